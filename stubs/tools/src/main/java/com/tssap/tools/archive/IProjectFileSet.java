/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): files of project folders
 * going into an archive, optionally under a folder of the archive.
 */
package com.tssap.tools.archive;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;

public interface IProjectFileSet extends IFileSet {

  void addProjectFiles(IFolder folder, IPattern pattern);

  void addProjectFiles(IFolder folder, IPattern pattern, String pathInArchive);

  void addRelativeFile(IProject project, RelativePath path, IPattern pattern);

  void addRelativeFile(IProject project, RelativePath path, IPattern pattern, String pathInArchive);
}
