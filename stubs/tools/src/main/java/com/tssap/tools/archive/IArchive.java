/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): an archive that can be built.
 */
package com.tssap.tools.archive;

public interface IArchive {

  /** Writes the archive with all its file sets and nested archives. */
  void performBuild() throws ArchiveBuildException;
}
