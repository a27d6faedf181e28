/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): files of the file system going
 * into an archive.
 */
package com.tssap.tools.archive.internal.impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.tssap.tools.archive.ArchiveBuildException;
import com.tssap.tools.archive.IAbsoluteFileSet;
import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IPattern;

public class AbsoluteFileSet implements IAbsoluteFileSet {
  private final List locations = new ArrayList();

  public void addAbsoluteFile(File file) {
    addAbsoluteFile(file, file.getName());
  }

  public void addAbsoluteFile(final File file, final String pathInArchive) {
    locations.add(new IFileLocation() {
      public void collect(Map entries) throws ArchiveBuildException {
        FileLocationImpl.put(entries, FileLocationImpl.prefix(pathInArchive), file);
      }
    });
  }

  public void addAbsoluteFiles(File folder, IPattern pattern) {
    locations.add(new FileLocationImpl(folder.getPath(), pattern, null, null, true, false));
  }

  public IFileLocation[] getFileLocations() {
    return (IFileLocation[]) locations.toArray(new IFileLocation[locations.size()]);
  }
}
