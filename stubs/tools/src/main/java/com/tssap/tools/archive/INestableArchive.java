/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): an archive holding other archives.
 */
package com.tssap.tools.archive;

public interface INestableArchive extends IArchive {
  /**
   * Builds <code>nested</code> into this archive under <code>pathInArchive</code>; a temporary nested
   * archive is not kept at its own destination.
   */
  void addNestedArchive(IArchive nested, boolean temporary, String pathInArchive);
}
