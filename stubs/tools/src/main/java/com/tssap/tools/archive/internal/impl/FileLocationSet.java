/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): a file set made of file
 * locations.
 */
package com.tssap.tools.archive.internal.impl;

import java.util.ArrayList;
import java.util.List;

import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IFileSet;

public class FileLocationSet implements IFileSet {
  private final List locations = new ArrayList();

  public void addFileLocation(IFileLocation location) {
    locations.add(location);
  }

  public IFileLocation[] getFileLocations() {
    return (IFileLocation[]) locations.toArray(new IFileLocation[locations.size()]);
  }
}
