/*
 * Decides whether a library may be created in the project held by a LibraryDetails, posting an
 * error to the wizard page on each failed check. libraryCanBeCreated runs the checks in order and
 * records the latest error text, which getMessage returns.
 */
package com.sap.ide.ui5.services.core;

import com.sap.ide.ui5.core.ILibrary;
import com.sap.ide.ui5.core.IUILibraryProject;
import com.sap.ide.ui5.core.UI5EntityCore;
import com.sap.ide.ui5.internal.core.UILibraryProject;
import com.sap.ide.ui5.services.Messages;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;

public class ProjectState {
	private final LibraryDetails mLibraryDetails;
	private final WizardPage mWizardPage;
	/**
	 * Text of the most recent failed check; it is null until a check fails, and a later successful
	 * check does not clear it.
	 */
	private String message;

	public ProjectState(final LibraryDetails libraryDetails,final WizardPage wizardPage) {
		mLibraryDetails = libraryDetails;
		mWizardPage = wizardPage;
	}

	public boolean libraryCanBeCreated() {
		final IProject project = mLibraryDetails.getProject();
		// The selection check runs first, so the library lookup only ever receives a non-null
		// project that has the nature.
		if (projectHasBeenSelectedInExplorer(project) && projectContainsNoLibrary(project)) {
			if (UILibraryProject.natureHasBeenAddedTo(project)) {
				return true;
			}
		}
		return false;
	}

	private boolean projectHasBeenSelectedInExplorer(final IProject project) {
		if (project == null || !UILibraryProject.natureHasBeenAddedTo(project)) {
			message = Messages.getString("UI5ServicePlugin.NewLibraryWizardPage.SelectUI5Project_XMSG");
			mWizardPage.setErrorMessage(message);
			return false;
		}

		return true;
	}

	private boolean projectContainsNoLibrary(final IProject project) {
		final IUILibraryProject uiLibraryProject = UI5EntityCore.getUILibraryProject(project);
		final ILibrary library = uiLibraryProject.getControlLibraryModule().getLibrary();
		if (library != null) {
			message = Messages.getString("NewLibraryCreation.ErrorProjectAlreadyContainsLibrary_YMSG");
			mWizardPage.setErrorMessage(message);
			return false;
		}
		return true;
	}

	public String getMessage() {
		return message;
	}

}
