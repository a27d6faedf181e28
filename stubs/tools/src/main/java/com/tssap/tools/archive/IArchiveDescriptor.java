/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): description of one archive
 * (destination in a project, compression, file sets, nested archives, component build).
 */
package com.tssap.tools.archive;

import org.eclipse.core.resources.IProject;

import com.tssap.tools.archive.internal.impl.ComponentBuildInfo;

public interface IArchiveDescriptor extends INestableArchive {
  /** The archive is written to <code>path</code> relative to the project's folder. */
  void setDestPath(IProject project, String path);
  /** The archive is written to <code>path</code> relative to the workspace root ("/project/..."). */
  void setDestPath(String path);
  /** The destination relative to the workspace root ("/project/..."). */
  String getDestPath();
  void setCompressed(boolean compressed);
  void addFileSet(IFileSet fileSet);
  /** With the component build asked for, the archive is left to the component build. */
  void setComponentBuildInfo(ComponentBuildInfo info);
}
