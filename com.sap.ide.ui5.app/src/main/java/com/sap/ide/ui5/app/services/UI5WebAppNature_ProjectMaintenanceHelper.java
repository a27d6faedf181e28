/*
 * Adds or removes the UI5 web app nature on a project. Each method reads the project description,
 * lets the inherited BaseUI5Nature helper change its nature list, and writes the description back.
 */
package com.sap.ide.ui5.app.services;

import com.sap.ide.ui5.services.project.BaseUI5Nature;
import com.sap.ide.ui5.services.project.interfaces.IUI5ProjectNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class UI5WebAppNature_ProjectMaintenanceHelper extends BaseUI5Nature implements IUI5ProjectNature {

	// The ID, which identifies this project nature
	private static final String UI5_WEB_APP_PROJECT_NATURE = "com.sap.ide.ui5.app.plugin.webappnature"; //$NON-NLS-1$

	public void addToProject(IProject project, IProgressMonitor monitor) throws CoreException {
		// getDescription returns a copy, so the edit takes effect only through the setDescription
		// call that follows.
		IProjectDescription description = project.getDescription();
		addNatureToProject(UI5_WEB_APP_PROJECT_NATURE, description);
		// Passes null instead of the received monitor, so no progress is reported for this write.
		project.setDescription(description, null);
	}

	public void removeFromProject(IProject project, IProgressMonitor monitor) throws CoreException {
		IProjectDescription description = project.getDescription();
		removeNatureFromProject(UI5_WEB_APP_PROJECT_NATURE, description);
		project.setDescription(description, null);
	}

}
