/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): an archive to build into
 * another one at a path.
 */
package com.tssap.tools.archive.internal;

import com.tssap.tools.archive.IArchive;

public interface INestedArchiveDescriptor {
  IArchive getArchiveDescriptor();
  /** A temporary archive is not kept at its own destination. */
  boolean isTemporary();
  String getPathInArchive();
}
