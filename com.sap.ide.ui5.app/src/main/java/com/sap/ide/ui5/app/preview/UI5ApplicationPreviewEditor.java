/*
 * Web preview editor that accepts only file inputs from dynamic web projects and serves them
 * through JettyServerUI5Preview. validateInput stores the project wrapper in deployedProject, and
 * createServer hands that wrapper to the server. createServer therefore reads whatever
 * validateInput last stored, and it passes null if no input has been validated yet.
 */
package com.sap.ide.ui5.app.preview;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.common.services.MissingFeatureException;
import com.sap.ide.ui5.common.webPreview.IWebPreviewServer;
import com.sap.ide.ui5.common.webPreview.WebPreviewEditor;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;

/**
 * Editor showing the preview of a file of a dynamic web project, served by an
 * embedded Jetty server.
 */
public class UI5ApplicationPreviewEditor extends WebPreviewEditor {

	/** The ID of this editor. */
	public static final String UI5_APPL_PREVIEW_EDITOR_ID = "com.sap.ide.ui5.app.preview.UI5ApplicationPreviewEditor"; //$NON-NLS-1$
	/**
	 * Holds the project of the most recently accepted input.
	 */
	private UI5ApplicationPreviewProjectAccess deployedProject;

	protected void validateInput(IEditorInput input) throws PartInitException {
		// set deployedProject if it changed
		if (!(input instanceof FileEditorInput)) {
			throwNotDynamicProjectPartInitException();
		} else {
			UI5ApplicationPreviewProjectAccess projectAccess = new UI5ApplicationPreviewProjectAccess(getFileOfEditorInput(input).getProject());
			// When this throws, deployedProject keeps its previous value.
			if (!projectAccess.isDynamicWebProject()) {
				throwNotDynamicProjectPartInitException();
			}
			// An equal wrapper leaves the existing instance in place.
			if (deployedProject == null || !deployedProject.equals(projectAccess)) {
				deployedProject = projectAccess;
			}
		}
	}

	/**
	 * Always throws, so callers never continue past it.
	 */
	private void throwNotDynamicProjectPartInitException() throws PartInitException {
		throw new PartInitException(Messages.Preview_UI5ApplicationPreview_OnlyForDynWebProjectFiles);
	}

	protected IWebPreviewServer createServer(IFile htmlFile) throws CoreException, MissingFeatureException {
		return new JettyServerUI5Preview(deployedProject, htmlFile);
	}

}
