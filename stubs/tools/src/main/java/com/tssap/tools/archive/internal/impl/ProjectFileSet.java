/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): project folders with their
 * patterns, and single project files; the files are taken from the file system when the archive
 * is built.
 */
package com.tssap.tools.archive.internal.impl;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.JavaModelException;

import com.tssap.tools.archive.ArchiveBuildException;
import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IPattern;
import com.tssap.tools.archive.IProjectFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.RelativePath;

public class ProjectFileSet implements IProjectFileSet {
  private final List parts = new ArrayList();

  private static class Part {
    IContainer folder;
    IProject project;
    RelativePath relativePath;
    IPattern pattern;
    String pathInArchive;
    IFile file;
  }

  public void addProjectFiles(IContainer folder) {
    addProjectFiles(folder, Pattern.getPattern(Pattern.ALL_FILES), null);
  }

  public void addProjectFiles(IContainer folder, IPattern pattern) {
    addProjectFiles(folder, pattern, null);
  }

  public void addProjectFiles(IContainer folder, IPattern pattern, String pathInArchive) {
    Part part = new Part();
    part.folder = folder;
    part.pattern = pattern;
    part.pathInArchive = pathInArchive;
    parts.add(part);
  }

  /** The file goes into the archive under <code>pathInArchive</code> (its entry name). */
  public void addProjectFile(IFile file, String pathInArchive) {
    Part part = new Part();
    part.file = file;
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

  public IFileLocation[] getFileLocations() {
    return new IFileLocation[] {new IFileLocation() {
      public void collect(Map entries) {
        ProjectFileSet.this.collect(entries);
      }
    }};
  }

  /** Puts entry name -> file of every selected file into <code>entries</code>; a name taken twice fails. */
  void collect(Map entries) throws ArchiveBuildException {
    for (int i = 0; i < parts.size(); i++) {
      Part part = (Part) parts.get(i);
      if (part.file != null) {
        if (part.file.getLocation() != null) {
          FileLocationImpl.put(entries, FileLocationImpl.prefix(part.pathInArchive), part.file.getLocation().toFile());
        }
        continue;
      }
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
      String prefix = FileLocationImpl.prefix(part.pathInArchive);
      if (prefix.length() > 0 && !prefix.endsWith("/")) {
        prefix += "/";
      }
      for (int f = 0; f < folders.length; f++) {
        IPath location = folders[f].getLocation();
        if (location != null) {
          FileLocationImpl.collect(location.toFile(), "", part.pattern, prefix, true, entries);
        }
      }
    }
  }
}
