package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * The folders of a UI5 project: sources, tests and output.
 */
public interface IFolderStructure {

	/**
	 * Ties the structure to one project; workspace failures pass on as CoreException.
	 */
	void associate(IProject project) throws CoreException;

	IFolder getTestFolder();

	IFolder getSourceFolder();

	IFolder getOutputFolder();

	IPath getSourcePath();

	IPath getTestSourcePath();
}
