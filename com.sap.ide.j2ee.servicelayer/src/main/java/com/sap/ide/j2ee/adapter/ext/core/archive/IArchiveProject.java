package com.sap.ide.j2ee.adapter.ext.core.archive;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

/**
 * The archive settings of a J2EE project: the name and extension of its archive and where the
 * archive is built.
 */
public interface IArchiveProject {

	void setProject(IProject project);

	/**
	 * In SapArchiveProjectNature, this is the full file name including the extension.
	 */
	String getArchiveName();

	void setArchiveName(String name);

	String getArchiveExtension();

	void setArchiveExtension(String extension);

	/** The archive file. */
	IFile getArchiveLocationFullPath() throws CoreException;
}
