/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): description of one archive
 * (destination in a project, compression, file sets).
 */
package com.tssap.tools.archive;

import org.eclipse.core.resources.IProject;

public interface IArchiveDescriptor extends IArchive {

  /** The archive is written to <code>path</code> relative to the project's folder. */
  void setDestPath(IProject project, String path);

  void setCompressed(boolean compressed);

  void addFileSet(IFileSet fileSet);
}
