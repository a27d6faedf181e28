/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): a file set whose files go into
 * the archive below a folder.
 */
package com.tssap.tools.archive.internal.impl;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import com.tssap.tools.archive.ArchiveBuildException;
import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IFileSet;

public class FileSetPrefixSetter implements IFileSet {
  private final IFileSet fileSet;
  private final String prefix;

  public FileSetPrefixSetter(IFileSet fileSet, String prefix) {
    this.fileSet = fileSet;
    this.prefix = prefix;
  }

  public IFileLocation[] getFileLocations() {
    final IFileLocation[] inner = fileSet.getFileLocations();
    IFileLocation[] prefixed = new IFileLocation[inner.length];
    for (int i = 0; i < inner.length; i++) {
      final IFileLocation location = inner[i];
      prefixed[i] = new IFileLocation() {
        public void collect(Map entries) throws ArchiveBuildException {
          Map own = new TreeMap();
          location.collect(own);
          String folder = FileLocationImpl.prefix(prefix);
          if (folder.length() > 0 && !folder.endsWith("/")) {
            folder += "/";
          }
          for (Iterator it = own.entrySet().iterator(); it.hasNext();) {
            Map.Entry entry = (Map.Entry) it.next();
            FileLocationImpl.put(entries, folder + entry.getKey(), (java.io.File) entry.getValue());
          }
        }
      };
    }
    return prefixed;
  }
}
