package com.sap.ide.j2ee.extensionpoints.archive;

import java.io.File;

import org.eclipse.core.resources.IFile;

/**
 * A file to put into an archive at a location: a workspace file or a file of the file system.
 */
public interface IArchiveContentFile {

	IFile getFile();

	File getJavaIOFile();

	/**
	 * Path that the file gets inside the archive.
	 */
	String getLocation();
}
