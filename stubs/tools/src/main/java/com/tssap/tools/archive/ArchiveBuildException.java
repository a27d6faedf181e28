/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): an archive could not be built.
 */
package com.tssap.tools.archive;

public class ArchiveBuildException extends Exception {

  public ArchiveBuildException(String message, Throwable cause) {
    super(message, cause);
  }
}
