/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): base of the descriptions of
 * archives that hold file sets and single files (destination, compression, component build).
 */
package com.tssap.tools.archive.internal.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;

import com.tssap.tools.archive.IArchive;
import com.tssap.tools.archive.IArchiveDescriptor;
import com.tssap.tools.archive.IFileLocation;
import com.tssap.tools.archive.IFileSet;
import com.tssap.tools.archive.Pattern;
import com.tssap.tools.archive.RelativePath;

public abstract class FileContainDescriptor implements IArchiveDescriptor {
  private String destPath;
  private boolean compressed;
  private ComponentBuildInfo componentBuildInfo;
  private final List fileSets = new ArrayList();
  private final FileLocationSet files = new FileLocationSet();

  public void setDestPath(IProject project, String path) {
    destPath = project.getFullPath().append(path).toString();
  }

  public void setDestPath(String path) {
    destPath = path;
  }

  public String getDestPath() {
    return destPath;
  }

  public void setCompressed(boolean compressed) {
    this.compressed = compressed;
  }

  public boolean isCompressed() {
    return compressed;
  }

  public ComponentBuildInfo getComponentBuildInfo() {
    return componentBuildInfo;
  }

  public void setComponentBuildInfo(ComponentBuildInfo info) {
    componentBuildInfo = info;
  }

  public void addFileSet(IFileSet fileSet) {
    fileSets.add(fileSet);
  }

  /** The workspace file goes into the archive under <code>location</code> (its entry name). */
  public void addFile(IFile file, String location) {
    String path = RelativePath.getRelativePath(file);
    files.addFileLocation(new FileLocationImpl(RelativePath.removeLastSegment(path),
        Pattern.getPattern(new String[] {RelativePath.getLastSegment(path)}, null), null, location, false, true));
  }

  /** The file sets added, and the set of the single files added. */
  public IFileSet[] getFileSets() {
    List all = new ArrayList(fileSets);
    all.add(files);
    return (IFileSet[]) all.toArray(new IFileSet[all.size()]);
  }

  public IFileLocation[] getFileLocations() {
    List all = new ArrayList();
    IFileSet[] sets = getFileSets();
    for (int i = 0; i < sets.length; i++) {
      all.addAll(java.util.Arrays.asList(sets[i].getFileLocations()));
    }
    return (IFileLocation[]) all.toArray(new IFileLocation[all.size()]);
  }

  /** The J2EE descriptions take their nested archives through their own methods. */
  public void addNestedArchive(IArchive nested, boolean temporary, String pathInArchive) {
    throw new UnsupportedOperationException("nested archives are added through the archive kind's methods");
  }
}
