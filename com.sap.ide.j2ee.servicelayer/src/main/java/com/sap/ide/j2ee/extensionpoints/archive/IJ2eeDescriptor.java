package com.sap.ide.j2ee.extensionpoints.archive;

import org.eclipse.core.resources.IFile;

import com.tssap.tools.archive.IArchiveDescriptor;

/**
 * The description of a J2EE archive that contributions add files to.
 */
public interface IJ2eeDescriptor extends IArchiveDescriptor {

	/**
	 * The workspace file goes into the archive under location.
	 */
	void addFile(IFile file, String location);
}
