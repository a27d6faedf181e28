/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): files of project folders
 * going into an archive, optionally under a folder of the archive.
 */
package com.tssap.tools.archive;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

public interface IProjectFileSet extends IFileSet {

  /** All files of the folder (or project). */
  void addProjectFiles(IContainer folder);

  void addProjectFiles(IContainer folder, IPattern pattern);

  void addProjectFiles(IContainer folder, IPattern pattern, String pathInArchive);

  /** The file goes into the archive under <code>pathInArchive</code> (its entry name). */
  void addProjectFile(IFile file, String pathInArchive);

  void addRelativeFile(IProject project, RelativePath path, IPattern pattern);

  void addRelativeFile(IProject project, RelativePath path, IPattern pattern, String pathInArchive);
}
