/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): an archive to build into
 * another one at a path.
 */
package com.tssap.tools.archive.internal.impl;

import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.internal.INestedArchiveDescriptor;

public class NestedArchive implements INestedArchiveDescriptor {
  private final IArchive archive;
  private final boolean temporary;
  private final String pathInArchive;

  public NestedArchive(IArchive archive, boolean temporary, String pathInArchive) {
    this.archive = archive;
    this.temporary = temporary;
    this.pathInArchive = pathInArchive;
  }

  public IArchive getArchiveDescriptor() {
    return archive;
  }

  public boolean isTemporary() {
    return temporary;
  }

  public String getPathInArchive() {
    return pathInArchive;
  }
}
