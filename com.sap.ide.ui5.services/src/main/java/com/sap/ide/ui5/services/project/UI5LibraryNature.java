/*
 * Adds or removes the UI5 library project nature on an Eclipse project. Each call reads the
 * project description, changes its nature list through the BaseUI5Nature helpers, and writes the
 * description back. The write-back is needed because Eclipse hands out a copy of the description.
 */
package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IUI5Nature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class UI5LibraryNature extends BaseUI5Nature implements IUI5Nature {

	/**
	 * Nature id that the add and remove methods write into the project description.
	 */
	public static final String UI5_PROJECT_NATURE = "com.sap.ide.ui5.ctrl.project.uilibrarynature";

	@Override
	public void addToProject(IProject project, IProgressMonitor monitor) throws CoreException {
		IProjectDescription projectDescription = project.getDescription();
		addNatureToProject(UI5_PROJECT_NATURE, projectDescription);
		project.setDescription(projectDescription, monitor);
	}

	@Override
	public void removeFromProject(IProject project, IProgressMonitor monitor) throws CoreException {
		IProjectDescription projectDescription = project.getDescription();
		removeNatureFromProject(UI5_PROJECT_NATURE, projectDescription);
		project.setDescription(projectDescription, monitor);
	}

}
