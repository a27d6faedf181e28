package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * The Java nature of a UI5 project, with the class path of its folders.
 */
public interface IJavaNature {

	/**
	 * Adds the Java nature, with the class path taken from the given folder structure.
	 */
	void addNature(IProject project, IFolderStructure folderStructure, IProgressMonitor monitor) throws CoreException;
}
