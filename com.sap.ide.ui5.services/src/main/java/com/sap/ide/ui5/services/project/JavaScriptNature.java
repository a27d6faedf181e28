package com.sap.ide.ui5.services.project;

import com.sap.ide.ui5.services.project.interfaces.IJavaScriptNature;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * JavaScriptNature represents the attributes for a JavaScript project that are persisted in the *.project file. These can
 * be shared with other developers or serialized in a code repository.
 */
public class JavaScriptNature extends BaseUI5Nature implements IJavaScriptNature
{
	private static final String JAVA_SCRIPT_NATURE = "org.eclipse.wst.jsdt.core.jsNature";

	/**
	 * Adds the JavaScript nature and saves the description; the change lands in the .project file.
	 */
	@Override
	public void addToProject(IProject project, IProgressMonitor monitor) throws CoreException
	{
		final IProjectDescription projectDescription = project.getDescription();
		addNatureToProject(JAVA_SCRIPT_NATURE, projectDescription);
		project.setDescription(projectDescription, monitor);
	}

	/**
	 * Removes the nature and saves, mirroring addToProject with the same nature id.
	 */
	@Override
	public void removeFromProject(IProject project, IProgressMonitor monitor) throws CoreException
	{
		final IProjectDescription projectDescription = project.getDescription();
		removeNatureFromProject(JAVA_SCRIPT_NATURE, projectDescription);
		project.setDescription(projectDescription, monitor);
	}

}
