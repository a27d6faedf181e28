/*
 * Creates a new library in a source folder. It builds the folder chain named by the package path,
 * writes the library's XML metamodel file in the deepest folder, and adds a themes folder with a
 * base subfolder. canExecute refuses to run when the library file already exists on disk.
 * doExecute walks the path segments, creating each missing folder, and handles the file and themes
 * only at the last segment. Failures are stored as error statuses and the walk goes on.
 * getCreatedLibraryFile returns the file only when this run wrote it, and null otherwise.
 */
package com.sap.ide.ui5.internal.services.creation;

import com.sap.ide.ui5.common.services.FileUtils;
import com.sap.ide.ui5.services.AbstractService;
import com.sap.ide.ui5.services.Messages;
import com.sap.ide.ui5.services.common.LibraryServices;
import com.sap.ide.ui5.services.creation.ILibraryCreationService;

import java.io.File;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;

/**
 * A creation service to add a new library. Sets the new library metamodel file
 * in the project and the theme folder.
 * 
 */
public class LibraryCreationService extends AbstractService implements
		ILibraryCreationService {

	private final String mLibraryName;
	private final String mVendor;
	private final String mLibraryPackage;
	private final IFolder mSourceFolder;
	/**
	 * Stays null when the library file already existed, so callers can tell whether a new file was
	 * written.
	 */
	private IFile mCreatedLibFile;
	
	/**
	 * Constructor
	 * @param libraryName
	 * @param libraryPackage
	 * @param sourceFodler
	 * @param vendor
	 */
	public LibraryCreationService(final String libraryName,
			final String libraryPackage, final IFolder sourceFodler, final String vendor) {
		mLibraryName = libraryName;
		mLibraryPackage = libraryPackage;
		mSourceFolder = sourceFodler;
		mVendor = vendor;
	}

	@Override
	public boolean canExecute() {
		// The inherited checks run first, and the duplicate check then blocks creating a second
		// copy of the same library file.
		if (!super.canExecute() || projectContainsLibrary()) {
			// we must not run the creation if the project contains yet the same
			// library
			return false;
		}
		return true;
	}

	@Override
	protected boolean prepare() { 
		// nothing to prepare
		return true;
	}

	private boolean projectContainsLibrary() {
		// The path is built from the folder's file system location and checked with java.io.File.
		// This looks at the local disk directly instead of going through the workspace resource
		// model.
		String libraryFilePath = mSourceFolder.getLocation() + "/"
				+ mLibraryPackage + "/"
				+ LibraryServices.getLibFileName(mLibraryName);
		File libraryFile = new File(libraryFilePath);
		return libraryFile.exists();
	}

	@Override
	protected void doExecute() {
		IFolder parentFolder = mSourceFolder;
		String[] subFoldersName = null;

		// First check that the path is not passed as name
		if (mLibraryPackage.contains("/")) {
			Pattern sepPattern = Pattern.compile("/");
			subFoldersName = sepPattern.split(mLibraryPackage);
		} else {
			subFoldersName = new String[1];
			subFoldersName[0] = mLibraryPackage;
		}
		for (int i = 0; i < subFoldersName.length; i++) {
			// Each pass goes one level deeper by resolving the next segment under the previous
			// folder.
			IFolder controlFolder = parentFolder.getFolder(subFoldersName[i]);
			if (!controlFolder.exists()) {
				try {
					controlFolder.create(true, true, new NullProgressMonitor());
				} catch (CoreException e) {
					// A failed folder creation is recorded and the loop still continues to the
					// next segment.
					setMessage(new Status(IStatus.ERROR,
							"com.sap.ide.ui5.services", e.getMessage(), e));
				}
			}
			parentFolder = controlFolder;
			// The library file and themes are handled only once, at the deepest folder of the
			// package path.
			if (i == subFoldersName.length - 1) {
				String libraryFileName = LibraryServices
						.getLibFileName(mLibraryName);
				IFile libFile = controlFolder.getFile(libraryFileName);
				try {
					// An existing library file is not rewritten, and mCreatedLibFile then stays
					// null.
					if (!libFile.exists()) {
						createLibraryFile(libFile, mLibraryName, mVendor);
						mCreatedLibFile = libFile;
					}
					// The themes step runs whether or not the file was newly written, and it
					// relies on the file now being on disk.
					createThemesFolder(mSourceFolder);
				} catch (Exception e) {
					setMessage(new Status(IStatus.ERROR,
							"com.sap.ide.ui5.services", e.getMessage(), e));
				}
			}
		}
	}

	private String createLibraryContent(final String libraryName, final String vendor) {
		StringBuilder buf = new StringBuilder();
		String nl = FileUtils.getLineDelimiterAccordingToPreferences(mSourceFolder);
		buf.append("<?xml version=\"1.0\" ?>").append(nl);
		buf.append("<library xmlns=\"http://www.sap.com/sap.ui.library.xsd\" >")
				.append(nl);
		buf.append(nl);
		buf.append("	<name>").append(libraryName).append("</name>")
				.append(nl);
		// The vendor is written as given, so a null vendor appears as the text "null".
		buf.append("	<vendor>").append(vendor).append("</vendor>");
		buf.append(nl);
		// A new library always starts at version 0.0.
		buf.append("	<version>0.0</version>").append(nl);
		buf.append(nl);
		buf.append(
				"	<documentation>")
				.append(Messages.getString("UI5ServicePlugin.LibraryCreationService.AddDocumentationComment_XMSG",
				libraryName)).append("</documentation>").append(nl);
		buf.append(nl);
		// generate dependency to sap.ui.core library as default
		buf.append("<dependencies>");
		buf.append(nl);
		buf.append("	<dependency>");
		buf.append(nl);
		buf.append("		<libraryName>sap.ui.core</libraryName>");
		buf.append(nl);
		buf.append("	</dependency>");
		buf.append(nl);
		buf.append("</dependencies>");
		buf.append(nl);
		buf.append("</library>").append(nl);
		return buf.toString();
	}

	private void createLibraryFile(final IFile libFile, final String libraryName, final String vendor) throws CoreException {
		// The file is written only when absent, so this method never replaces existing content.
		if (!libFile.exists()) {
			String libraryContent = createLibraryContent(libraryName, vendor);
			FileUtils.createOrUpdateFile(libFile, libraryContent,
					new NullProgressMonitor());
		}
	}

	/*
	 * Create a root themes folder with a base subfolder in the library folder.
	 */
	private void createThemesFolder(final IFolder sourceFolder) throws CoreException {
		IFolder libraryFolder = null;
		// The themes folder is created only when the library file exists on disk. If writing the
		// file failed, the method returns without creating any folders.
		if (projectContainsLibrary()) {
			// The whole package string, which may contain slashes, is passed as one relative path,
			// so it resolves to the same deepest folder that doExecute created.
			libraryFolder = sourceFolder.getFolder(mLibraryPackage);
		}
		if (libraryFolder == null) {
			return;
		}
		IFolder themes = libraryFolder.getFolder("themes");
		// The base subfolder is created only together with a new themes folder. An existing themes
		// folder that lacks base is left as it is.
		if (!themes.exists()) {
			themes.create(true, true, new NullProgressMonitor());
			IFolder defaultFolder = themes.getFolder("base");
			if (!defaultFolder.exists()) {
				defaultFolder.create(true, true, new NullProgressMonitor());
			}
		}
	}
	
	@Override
	public IFile getCreatedLibraryFile() {
		return mCreatedLibFile;
	}
}
