package com.sap.ide.j2ee.extensionpoints.archive;

import java.io.File;

import org.eclipse.core.resources.IFile;

/**
 * Creates the files that contributions hand to the archive build.
 */
public class EARAwareDeployableFactory {

	/**
	 * A file named name that goes into the archive at location; given as workspace file or as
	 * file of the file system.
	 */
	public static IArchiveContentFile createArchiveContentFile(final String name, final String location, final IFile file, final File ioFile) {
		// All values are captured as given and not checked; either file may be null.
		return new IArchiveContentFile() {
			public IFile getFile() {
				return file;
			}

			public File getJavaIOFile() {
				return ioFile;
			}

			public String getLocation() {
				return location;
			}

			public String toString() {
				// For display only, e.g. "a.jar -> lib/a.jar".
				return name + " -> " + location;
			}
		};
	}
}
