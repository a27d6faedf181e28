/*
 * Pairs a library name with a UI5Folder whose path is the source folder's full workspace path in
 * OS form, followed by "/" and the name.
 */
package com.sap.ide.ui5.services.core;

import com.sap.ide.ui5.services.project.UI5Folder;

import org.eclipse.core.resources.IFolder;

public class Library {
	private final String mName;

	private final UI5Folder mLibraryFolder;

	public Library(final String libraryName, final IFolder sourceFolder) {
		mName = libraryName;
		mLibraryFolder = new UI5Folder(sourceFolder.getFullPath().toOSString() + "/" + mName);
	}

	public UI5Folder getFolder() {
		return mLibraryFolder;
	}

	public UI5Folder getThemesFolder() {
		return null;
	}

}
