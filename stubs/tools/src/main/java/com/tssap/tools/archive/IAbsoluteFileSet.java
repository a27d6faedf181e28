/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): files of the file system
 * (outside the workspace) going into an archive.
 */
package com.tssap.tools.archive;

import java.io.File;

public interface IAbsoluteFileSet extends IFileSet {
  /** The file goes into the archive's root under its own name. */
  void addAbsoluteFile(File file);
  /** The file goes into the archive under <code>pathInArchive</code> (its entry name). */
  void addAbsoluteFile(File file, String pathInArchive);
  /** The files of the folder (and its subfolders) that the pattern selects, by their path below it. */
  void addAbsoluteFiles(File folder, IPattern pattern);
}
