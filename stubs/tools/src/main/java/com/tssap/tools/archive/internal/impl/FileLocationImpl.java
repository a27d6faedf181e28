/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): the files of a folder that a
 * pattern selects, going into an archive below a path, or one file under its own entry name.
 */
package com.tssap.tools.archive.internal.impl;

import java.io.File;
import java.util.Map;

import org.eclipse.core.resources.ResourcesPlugin;

import com.tssap.tools.archive.ArchiveBuildException;
import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IPattern;

public class FileLocationImpl implements IFileLocation {
  private final String folder;
  private final IPattern pattern;
  private final String pathInArchive;
  private final String entryName;
  private final boolean recursive;
  private final boolean workspacePath;

  /**
   * @param folder the folder, a workspace path ("/project/...") with workspacePath, else a path of the file system
   * @param pathInArchive the archive folder of the selected files (null for the root)
   * @param entryName the entry name of the one selected file (null to keep the files' paths)
   * @param recursive whether the files of subfolders are taken too
   */
  public FileLocationImpl(String folder, IPattern pattern, String pathInArchive, String entryName,
      boolean recursive, boolean workspacePath) {
    this.folder = folder;
    this.pattern = pattern;
    this.pathInArchive = pathInArchive;
    this.entryName = entryName;
    this.recursive = recursive;
    this.workspacePath = workspacePath;
  }

  public void collect(Map entries) throws ArchiveBuildException {
    File dir = workspacePath
        ? ResourcesPlugin.getWorkspace().getRoot().getLocation().append(folder).toFile()
        : new File(folder);
    if (entryName != null) {
      File[] files = dir.listFiles();
      for (int i = 0; files != null && i < files.length; i++) {
        if (files[i].isFile() && pattern.matches(files[i].getName())) {
          put(entries, prefix(entryName), files[i]);
        }
      }
      return;
    }
    String prefix = prefix(pathInArchive);
    if (prefix.length() > 0 && !prefix.endsWith("/")) {
      prefix += "/";
    }
    collect(dir, "", pattern, prefix, recursive, entries);
  }

  /** The archive path without leading slashes, with '/' as separator ("" for null). */
  static String prefix(String path) {
    String prefix = path == null ? "" : path.replace('\\', '/');
    while (prefix.startsWith("/")) {
      prefix = prefix.substring(1);
    }
    return prefix;
  }

  /** Adds the entry; a name collected again keeps its first file (as the sources' copies in the output folder). */
  static void put(Map entries, String name, File file) throws ArchiveBuildException {
    if (!entries.containsKey(name)) {
      entries.put(name, file);
    }
  }

  static void collect(File dir, String relative, IPattern pattern, String prefix, boolean recursive, Map entries)
      throws ArchiveBuildException {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (int i = 0; i < files.length; i++) {
      String name = relative + files[i].getName();
      if (files[i].isDirectory()) {
        if (recursive) {
          collect(files[i], name + "/", pattern, prefix, true, entries);
        }
      } else if (pattern.matches(name)) {
        put(entries, prefix + name, files[i]);
      }
    }
  }
}
