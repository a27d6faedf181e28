package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;

/**
 * One folder of a UI5 project, created below its parent.
 */
public interface IUI5Folder {

	/**
	 * The parent can be a workspace container or another UI5 folder.
	 */
	void setParent(IContainer parentFolder) throws CoreException;

	void setParent(IUI5Folder ui5Folder) throws CoreException;

	IFolder folder();

	void markAsDerived() throws CoreException;
}
