package com.sap.ide.ui5.core;

import com.sap.ide.ui5.internal.core.UILibraryProject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

/**
 * Public API of the UI5 Core Service located in the UI5 Service Plugin.<br>
 * Its a bridge to the internal services.
 */
public class UI5EntityCore {

	public static IUILibraryProject getUILibraryProject(IProject iProject) {
		// A new wrapper is created on each call; nothing is cached here.
		return new UILibraryProject(iProject);
	}
	
	public static boolean isControlFile(IFile iFile){
		// Extension matching is case sensitive and excludes the dot; a file without extension
		// never matches.
		String fileExtension = iFile.getFileExtension();
		return IControl.CONTROL_FILE_EXTENSION.equals(fileExtension);
	}
	
	public static boolean isLibraryFile(IFile iFile){
		return ILibrary.LIBRARY_FILE_EXTENSION.equals(iFile.getFileExtension());
	}
	
	public static boolean isTypeFile(IFile iFile){
		// Same extension rule as for control files.
		return IType.TYPE_FILE_EXTENSION.equals(iFile.getFileExtension());
	}
	
	public static boolean isStyleFile(IFile iFile){
		return IStyle.STYLE_FILE_EXTENSION.equals(iFile.getFileExtension());
	}
}
