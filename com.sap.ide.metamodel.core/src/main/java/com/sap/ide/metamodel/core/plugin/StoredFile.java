package com.sap.ide.metamodel.core.plugin;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;

import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;

/**
 * Instances of this class store the content of files in the project 
 * that have to be saved later in one atomic transaction.
 *
 */
public class StoredFile {
	/**
	 * Buffers one file's content for a development object so that it can be rewritten later.
	 */
	private IProject mProject;
	private DevelopmentObject mDevelopmentObject;
	private IPath mFilePath;
	private StringBuffer mFileContent;

	
	/**
	 * Constructor.
	 */
	StoredFile(IProject project, DevelopmentObject developmentObject, IPath filePath) {
		mProject = project;
		mDevelopmentObject = developmentObject;
		mFilePath = filePath;
		mFileContent = new StringBuffer();
	}
	
	/**
	 * This method writes the new file content into the corresponding file.
	 */
	boolean persist() {
		// Objects deleted in the meantime are not written back.
		if (mDevelopmentObject.isDeleted()) {
			return false;
		}
		IFile file = ((IContainer) mProject).getFile(mFilePath);
		// Read-only files are skipped rather than overwritten, and the method returns false.
		if (file.exists() && file.isReadOnly()) {
			return false;
		} else {
			return writeFile(file, mFileContent);
		}
	}

	/**
	 * This method writes the content of a StringBuffer into an IFile.
	 * @param file
	 * @return true if successful, false otherwise
	 */
	public static boolean writeFile(IFile file, StringBuffer fileContent) {
		FileWriter fileWriter = null;
		try {
			// Writes through java.io at the file system location, bypassing the workspace API, so
			// refreshLocal is needed afterwards.
			fileWriter = new FileWriter(file.getLocation().toFile());
		} catch (IOException ioException) {
			String message = "IOException";
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "writeFile", message, ioException, false);
			return false;
		}
		boolean doFailureCleanup = false;

		try {
			fileWriter.write(fileContent.toString());
		} catch (IOException ioException) {
			String message = "IOException";
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "writeFile", message, ioException, false);
			doFailureCleanup = true;
		}
	
		// This code makes sure to close the file before refreshing it
		try {
			// Close is attempted even after a failed write, so the handle is released.
			fileWriter.close();
		} catch (IOException ioException) {
			String message = "IOException";
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "writeFile", message, ioException, false);
			doFailureCleanup = true;
		}
		
		try {
			// The refresh must come after close, so the workspace sees the flushed content.
			file.refreshLocal(IResource.DEPTH_ZERO, null);
		} catch (CoreException coreException) {
			String message = "refreshLocal failed";
			// A failed refresh is logged but does not change the result.
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "writeFile", message, coreException, false);
		}
		// Returns false if writing or closing failed.
		return !doFailureCleanup;  // success only if we didn't do failure cleanup
	}

	/**
	 * This method reads the content of an IFile into a StringBuffer.
	 * @param file
	 * @return true if successful, false otherwise
	 */
	public static boolean readFile(IFile file, StringBuffer fileContent) {
		FileReader fileReader = null;
		try {
			fileReader = new FileReader(file.getLocation().toFile());
		} catch (FileNotFoundException notFoundException) {
			String message = "FileNotFoundException";
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "readFile", message, notFoundException, false);
			return false;
		}
		
		boolean doFailureCleanup = false;

		// Read in 10000-character chunks and appended until read returns -1 at end of file.
		final int FILE_BUFFER_SIZE = 10000;
		char [] buffer = new char [FILE_BUFFER_SIZE];
		int numberOfCharsRead;
		try {
			// Appends to whatever the buffer already holds; a failed read can leave partial
			// content in it.
			while ((numberOfCharsRead = fileReader.read(buffer)) > 0) {
				fileContent.append(buffer,0,numberOfCharsRead);
			}
		} catch (IOException ioException) {
			String message = "IOException";
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "readFile", message, ioException, false);
			doFailureCleanup = true;
		}
		
		try {
			fileReader.close();
		} catch (IOException ioException) {
			String message = "IOException";
			MetamodelCoreEclipsePlugin.internalError(StoredFile.class, "readFile", message, ioException, false);
			doFailureCleanup = true;
		}
		return !doFailureCleanup;  // success only if we didn't do failure cleanup
	}

	
	/**
	 * This method initializes the content of this StoreFile instance
	 * from the stored file content
	 * @return true if successful, false otherwise
	 */
	boolean init() {
		IFile file = ((IContainer) mProject).getFile(mFilePath);
		// A missing file returns false, so addStoredFile does not keep an entry for it.
		if (!file.exists()) {
			return false;
		} else {
			return readFile(file,mFileContent);
		}
	}
	
	
	public String toString() {
		// Example output form: "<enum> <name>: <os path>".
		StringBuffer result = new StringBuffer(mDevelopmentObject.getDevelopmentObjectEnum().toString());
		result.append(" ");
		result.append(((MetamodelObject) mDevelopmentObject).getName());
		result.append(": ");
		result.append(mFilePath.toOSString());
		return result.toString();
	}
}
