/*
 * Contract for a style sheet: its file, its control, its name and its owning library.
 */
package com.sap.ide.ui5.core;

import org.eclipse.core.resources.IFile;

public interface IStyle extends ILibraryEntity {

	public static final String STYLE_FILE_EXTENSION = "css";

	public IFile getFile();
	
	public IControl getControl();
	
	public String getName();

}
