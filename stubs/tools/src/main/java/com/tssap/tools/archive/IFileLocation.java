/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): files of one place of the file
 * system that go into an archive.
 */
package com.tssap.tools.archive;

import java.util.Map;

public interface IFileLocation {
  /** Puts entry name -> file of every selected file into <code>entries</code>; a name taken twice fails. */
  void collect(Map entries) throws ArchiveBuildException;
}
