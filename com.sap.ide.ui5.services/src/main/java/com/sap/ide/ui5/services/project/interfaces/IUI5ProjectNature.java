package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * A project nature that can be added to and removed from a project's description.
 */
public interface IUI5ProjectNature {

	/**
	 * Both change the nature set in the project's description, which can fail with CoreException.
	 */
	void addToProject(IProject project, IProgressMonitor monitor) throws CoreException;

	void removeFromProject(IProject project, IProgressMonitor monitor) throws CoreException;
}
