package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;

/**
 * Sets the class path of a UI5 project.
 */
public interface IUI5ClassPath {

	/**
	 * The class path is built from the folders of the given structure.
	 */
	void setClassPathFor(IJavaProject javaProject, IFolderStructure folderStructure, IProgressMonitor monitor) throws CoreException;
}
