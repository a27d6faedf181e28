/*
 * Declares one call that sets the natures of a UI5 project on a project, given its folder
 * structure and a progress monitor.
 */
package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

/**
 * All natures of a UI5 project.
 */
public interface IUI5Natures {

	void setTo(IProject project, IFolderStructure folderStructure, IProgressMonitor monitor) throws CoreException;
}
