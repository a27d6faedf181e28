/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): an archive could not be built
 * (unchecked: the J2EE descriptors build without a throws clause).
 */
package com.tssap.tools.archive;

public class ArchiveBuildException extends RuntimeException {

  public ArchiveBuildException(String message, Throwable cause) {
    super(message, cause);
  }
}
