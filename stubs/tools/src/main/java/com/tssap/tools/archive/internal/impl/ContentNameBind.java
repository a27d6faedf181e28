/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): a content of an archive (an
 * archive to build or a workspace file), its location in the archive and its kind (a number the
 * descriptor chooses).
 */
package com.tssap.tools.archive.internal.impl;

import com.tssap.tools.archive.IArchive;

public class ContentNameBind {
  private final IArchive archive;
  private final boolean archiveTemporary;
  private final String relFilePath;
  private final String location;
  private final int contentType;

  public ContentNameBind(IArchive archive, boolean archiveTemporary, String location, int contentType) {
    this.archive = archive;
    this.archiveTemporary = archiveTemporary;
    this.relFilePath = null;
    this.location = location;
    this.contentType = contentType;
  }

  /** A workspace file given by its workspace path ("/project/..."). */
  public ContentNameBind(String relFilePath, String location, int contentType) {
    this.archive = null;
    this.archiveTemporary = false;
    this.relFilePath = relFilePath;
    this.location = location;
    this.contentType = contentType;
  }

  public IArchive getArchive() {
    return archive;
  }

  public boolean isArchiveTemporary() {
    return archiveTemporary;
  }

  public String getRelFilePath() {
    return relFilePath;
  }

  public String getLocation() {
    return location;
  }

  public int getContentType() {
    return contentType;
  }
}
