package com.sap.ide.ui5.services.project.interfaces;

import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.JavaModelException;

/**
 * The class path entries of a UI5 project.
 */
public interface IUI5ClassPathEntries {

	/**
	 * Entries come from the structure's folders; Java model failures pass on.
	 */
	IClasspathEntry[] getEntries(IFolderStructure folderStructure) throws JavaModelException;
}
