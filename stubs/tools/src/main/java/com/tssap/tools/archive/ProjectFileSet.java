/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): project folders with their
 * patterns; the files are taken from the file system when the archive is built.
 */
package com.tssap.tools.archive;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaModelException;

class ProjectFileSet implements IProjectFileSet {

  private final List parts = new ArrayList();

  private static class Part {
    IContainer folder;
    IProject project;
    RelativePath relativePath;
    IPattern pattern;
    String pathInArchive;
  }

  public void addProjectFiles(IFolder folder, IPattern pattern) {
    addProjectFiles(folder, pattern, null);
  }

  public void addProjectFiles(IFolder folder, IPattern pattern, String pathInArchive) {
    Part part = new Part();
    part.folder = folder;
    part.pattern = pattern;
    part.pathInArchive = pathInArchive;
    parts.add(part);
  }

  public void addRelativeFile(IProject project, RelativePath path, IPattern pattern) {
    addRelativeFile(project, path, pattern, null);
  }

  public void addRelativeFile(IProject project, RelativePath path, IPattern pattern, String pathInArchive) {
    Part part = new Part();
    part.project = project;
    part.relativePath = path;
    part.pattern = pattern;
    part.pathInArchive = pathInArchive;
    parts.add(part);
  }

  /** Puts entry name -> file of every selected file into <code>entries</code>; a name taken twice fails. */
  void collect(Map entries) throws ArchiveBuildException {
    for (int i = 0; i < parts.size(); i++) {
      Part part = (Part) parts.get(i);
      IContainer[] folders;
      if (part.folder != null) {
        folders = new IContainer[] {part.folder};
      } else {
        try {
          folders = part.relativePath.getFolders(part.project);
        } catch (JavaModelException e) {
          throw new ArchiveBuildException(e.getMessage(), e);
        }
      }
      String prefix = part.pathInArchive == null ? "" : part.pathInArchive.replace('\\', '/');
      while (prefix.startsWith("/")) {
        prefix = prefix.substring(1);
      }
      if (prefix.length() > 0 && !prefix.endsWith("/")) {
        prefix += "/";
      }
      for (int f = 0; f < folders.length; f++) {
        IPath location = folders[f].getLocation();
        if (location != null) {
          collect(location.toFile(), "", part.pattern, prefix, entries);
        }
      }
    }
  }

  private static void collect(File dir, String relative, IPattern pattern, String prefix, Map entries)
      throws ArchiveBuildException {
    File[] files = dir.listFiles();
    if (files == null) {
      return;
    }
    for (int i = 0; i < files.length; i++) {
      String name = relative + files[i].getName();
      if (files[i].isDirectory()) {
        collect(files[i], name + "/", pattern, prefix, entries);
      } else if (pattern.matches(name)) {
        if (entries.put(prefix + name, files[i]) != null) {
          throw new ArchiveBuildException("duplicate entry: " + prefix + name, null);
        }
      }
    }
  }
}
