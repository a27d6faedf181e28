package com.sap.ide.j2ee.extensionpoints.archive;

import java.util.SortedSet;

import org.eclipse.core.resources.IProject;

import com.tssap.tools.archive.IArchive;

/**
 * A contribution that may also add whole archives, built from descriptions, into the archive.
 */
public abstract class NestedArchiveAware extends ArchiveAware {

	/**
	 * The descriptions of the archives to nest for the project, none unless a contribution
	 * gives some; the paths inside the archive go into relativePaths, one for each archive.
	 */
	public IArchive[] getArchiveDescriptions(IProject project, SortedSet relativePaths) {
		// Adds nothing to relativePaths, which keeps it in step with the empty array.
		return new IArchive[0];
	}
}
