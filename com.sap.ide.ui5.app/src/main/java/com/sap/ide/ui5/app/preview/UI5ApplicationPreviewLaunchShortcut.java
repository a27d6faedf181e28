package com.sap.ide.ui5.app.preview;

import com.sap.ide.ui5.app.messages.Messages;
import com.sap.ide.ui5.app.services.BaseApplicationProject;
import com.sap.ide.ui5.app.services.EclipseUI5ApplicationProject;
import com.sap.ide.ui5.common.services.AdaptabilityUtility;

import java.io.IOException;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.debug.ui.ILaunchShortcut;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.statushandlers.StatusManager;

/**
 * Class that handles with the opening of the SAPUI5 Application Preview editor.
 */
public class UI5ApplicationPreviewLaunchShortcut implements ILaunchShortcut {

	private boolean toRunWithoutDialog = false;
	/**
	 * Opens the editor activated; MATCH_INPUT | MATCH_ID reuses an open preview of the same file.
	 */
	private static boolean ACTIVATE_EDITOR = true;

	public void launch(ISelection selection, String mode) {
		IWorkbench wb = PlatformUI.getWorkbench();
		IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
		IWorkbenchPage page = win.getActivePage();

		try {
			// The selection must be a TreeSelection; any other type ends in the warning path
			// through the cast failure.
			IFile fileToPreview = (IFile) AdaptabilityUtility.getAdapter(((TreeSelection) selection).getFirstElement(), IFile.class);
			if (launchFile(page, fileToPreview)) {
				return;
			}
			// This point is reached only when the element has no IFile adapter; the project's
			// welcome file is then previewed.
			IProject ui5ApplicationProject = (IProject) AdaptabilityUtility.getAdapter(((TreeSelection) selection).getFirstElement(), IProject.class);
			if (ui5ApplicationProject == null) {
				throw new Exception();
			}
			openSAPUI5ApplicationPreview(page, getWelcomeFile(ui5ApplicationProject));
		} catch (Exception e) {
			logErrorOrOpenMessage(win, e);
		}

	}

	private void logErrorOrOpenMessage(IWorkbenchWindow win, Exception e) {
		// Without a dialog, failures are rethrown as an unchecked exception rather than shown in a
		// warning.
		if (toRunWithoutDialog()) {
			throw new IllegalArgumentException(Messages.UI5ApplicationPreviewLaunchShortcut_UnableToOpen, e);
		}
		MessageDialog.openWarning(win.getShell(), Messages.UI5ApplicationPreviewLaunchShortcut_Problem, Messages.UI5ApplicationPreviewLaunchShortcut_UnableToOpen);
	}

	public void launch(IEditorPart editor, String mode) {
		IWorkbench wb = PlatformUI.getWorkbench();
		IWorkbenchWindow win = wb.getActiveWorkbenchWindow();
		IWorkbenchPage page = win.getActivePage();

		try {
			IEditorInput input = editor.getEditorInput();
			IFile fileBeingEdited = ((IFileEditorInput) input).getFile();
			// A non-HTML file still opens its project's welcome file; only a null file counts as
			// failure.
			if (!launchFile(page, fileBeingEdited)) {
				throw new Exception();
			}
		} catch (Exception e) {
			logErrorOrOpenMessage(win, e);
		}
	}

	private boolean launchFile(IWorkbenchPage page, IFile fileToOpen) throws CoreException, IOException {
		if (isHtmlFile(fileToOpen)) {
			openSAPUI5ApplicationPreview(page, fileToOpen);
			return true;
		}
		if (fileToOpen != null) {
			openSAPUI5ApplicationPreview(page, getWelcomeFile(fileToOpen.getProject()));
			return true;
		}
		return false;
	}

	private IFile getWelcomeFile(IProject project) throws CoreException {
		BaseApplicationProject ui5Application = new EclipseUI5ApplicationProject(project);
		return ui5Application.getWelcomeFile();
	}

	/**
	 * Open editor to show SAPUI5 Application preview
	 * 
	 * @param page
	 *            The page where to execute the open operation.
	 * @param htmlFile
	 *            html-File to open in preview editor.
	 */
	private void openSAPUI5ApplicationPreview(IWorkbenchPage page, IFile htmlFile) {
		try {
			page.openEditor(new FileEditorInput(htmlFile), UI5ApplicationPreviewEditor.UI5_APPL_PREVIEW_EDITOR_ID, ACTIVATE_EDITOR,
					IWorkbenchPage.MATCH_INPUT | IWorkbenchPage.MATCH_ID);
		} catch (PartInitException e) {
			StatusManager.getManager().handle(new Status(IStatus.WARNING, "com.sap.ide.ui5.app", Messages.UI5ApplicationPreviewLaunchShortcut_UnableToOpen, e), //$NON-NLS-1$
					StatusManager.SHOW | StatusManager.LOG);
		}
	}

	/**
	 * Verify if the requested file selected is a html-file for previewing whenever it is tried to
	 * open it in preview mode to avoid unsupported requests.
	 * 
	 * @param file
	 * 		The resource for the verification.
	 * @return boolean
	 * 		true (if the requested file is a html file), false (otherwise).
	 */
	private boolean isHtmlFile(IFile file) {

		if (file == null) {
			return false;
		}

		/*
		 * Only html files are opened directly in the preview.
		 */

		if (!("html".equals(file.getFileExtension())) && !("htm".equals(file.getFileExtension()))) { //$NON-NLS-1$ //$NON-NLS-2$

			return false;
		}

		return true;
	}

	public boolean toRunWithoutDialog() {
		return toRunWithoutDialog;
	}

	/**
	 * Returns this so calls can be chained onto the constructor.
	 */
	public UI5ApplicationPreviewLaunchShortcut toRunWithoutDialog(boolean onOff) {
		toRunWithoutDialog = onOff;
		return this;
	}
}
