package com.sap.ide.j2ee.extensionpoints.archive;

import com.tssap.tools.archive.IArchive;

/**
 * The description of an enterprise application archive.
 */
public interface IEarDescriptor extends IJ2eeDescriptor {

	/**
	 * The archive is built into the EAR under location; a temporary one is not kept at its own
	 * destination.
	 */
	void addJar(IArchive jar, String location, boolean buildTemporary);
}
