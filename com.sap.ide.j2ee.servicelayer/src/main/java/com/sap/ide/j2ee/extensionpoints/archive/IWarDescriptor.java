package com.sap.ide.j2ee.extensionpoints.archive;

import org.eclipse.core.resources.IFile;

import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IFileSet;
import com.tssap.tools.archive.internal.impl.ComponentBuildInfo;

/**
 * The description of a web archive.
 */
public interface IWarDescriptor extends IJ2eeDescriptor {

	/** Files for WEB-INF/lib. */
	void addServerSideLibs(IFileSet files);

	/** Archives built into WEB-INF/lib under the given names (or their own). */
	void addServerSideLibs(IArchive[] archives, String[] locations);

	/** Files for WEB-INF/classes. */
	void addServerSideSources(IFileSet files);

	/**
	 * Unlike the server-side methods, this one names no WEB-INF target.
	 */
	void addClientSources(IFileSet files);

	void addAdditionalResources(IFileSet files);

	/**
	 * Sets the file used as this archive's web descriptor.
	 */
	void setWebDescriptor(IFile file);

	ComponentBuildInfo getComponentBuildInfo();
}
