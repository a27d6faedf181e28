/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): a set of files going into an
 * archive.
 */
package com.tssap.tools.archive;

public interface IFileSet {
  /** The places whose files make up the set. */
  IFileLocation[] getFileLocations();
}
