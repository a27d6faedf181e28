/*
 * Stand-in for the maker's archive builder (com.tssap.tools.archive): builds a described archive as
 * a zip file with its file sets and nested archives.
 */
package com.tssap.tools.archive;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

import com.tssap.tools.archive.internal.impl.ComponentBuildInfo;

class ArchiveDescriptor implements IArchiveDescriptor {
  private IProject project;
  private String destPath;
  private boolean compressed;
  private ComponentBuildInfo componentBuildInfo;
  private final List fileSets = new ArrayList();
  private final List nested = new ArrayList();

  public void setDestPath(IProject project, String path) {
    this.project = project;
    this.destPath = path;
  }

  public void setDestPath(String path) {
    this.project = null;
    this.destPath = path;
  }

  public String getDestPath() {
    return project == null ? destPath : project.getFullPath().append(destPath).toString();
  }

  public void setCompressed(boolean compressed) {
    this.compressed = compressed;
  }

  public void setComponentBuildInfo(ComponentBuildInfo info) {
    this.componentBuildInfo = info;
  }

  public void addFileSet(IFileSet fileSet) {
    fileSets.add(fileSet);
  }

  public void addNestedArchive(IArchive archive, boolean temporary, String pathInArchive) {
    nested.add(new Object[] {archive, Boolean.valueOf(temporary), pathInArchive});
  }

  /** The archive file in the file system. */
  File file() {
    if (project != null) {
      return project.getLocation().append(destPath).toFile();
    }
    return ResourcesPlugin.getWorkspace().getRoot().getLocation().append(destPath).toFile();
  }

  public void performBuild() throws ArchiveBuildException {
    if (componentBuildInfo != null && componentBuildInfo.isUseComponentBuild()) {
      // no component build server here: the archive is built by this builder only when asked to
      throw new ArchiveBuildException("The component build of " + componentBuildInfo.getComponent().getName()
          + " is not available; build the archive locally", null);
    }
    File file = file();
    file.getParentFile().mkdirs();
    try {
      OutputStream out = new FileOutputStream(file);
      try {
        write(out);
      } finally {
        out.close();
      }
    } catch (IOException e) {
      file.delete();
      throw new ArchiveBuildException(file + ": " + e.getMessage(), e);
    } catch (ArchiveBuildException e) {
      file.delete();
      throw e;
    }
  }

  private void write(OutputStream out) throws IOException, ArchiveBuildException {
    Map entries = new TreeMap();
    for (int i = 0; i < fileSets.size(); i++) {
      IFileLocation[] locations = ((IFileSet) fileSets.get(i)).getFileLocations();
      for (int l = 0; l < locations.length; l++) {
        locations[l].collect(entries);
      }
    }
    ZipOutputStream zip = new ZipOutputStream(out);
    for (Iterator it = entries.entrySet().iterator(); it.hasNext();) {
      Map.Entry entry = (Map.Entry) it.next();
      putEntry(zip, (String) entry.getKey(), Files.readAllBytes(((File) entry.getValue()).toPath()));
    }
    for (int i = 0; i < nested.size(); i++) {
      Object[] n = (Object[]) nested.get(i);
      String name = ((String) n[2]).replace('\\', '/');
      while (name.startsWith("/")) {
        name = name.substring(1);
      }
      if (entries.containsKey(name)) {
        throw new ArchiveBuildException("duplicate entry: " + name, null);
      }
      byte[] content;
      if (n[0] instanceof ArchiveDescriptor) {
        ArchiveDescriptor archive = (ArchiveDescriptor) n[0];
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        archive.write(bytes);
        content = bytes.toByteArray();
        if (!((Boolean) n[1]).booleanValue()) {
          archive.performBuild();
        }
      } else {
        // another kind of archive is built to its destination and taken from there
        IArchiveDescriptor archive = (IArchiveDescriptor) n[0];
        archive.performBuild();
        File built = ResourcesPlugin.getWorkspace().getRoot().getLocation().append(archive.getDestPath()).toFile();
        content = Files.readAllBytes(built.toPath());
        if (((Boolean) n[1]).booleanValue()) {
          built.delete();
        }
      }
      putEntry(zip, name, content);
    }
    zip.finish();
  }

  private void putEntry(ZipOutputStream zip, String name, byte[] content) throws IOException {
    ZipEntry entry = new ZipEntry(name);
    if (!compressed) {
      CRC32 crc = new CRC32();
      crc.update(content);
      entry.setMethod(ZipEntry.STORED);
      entry.setSize(content.length);
      entry.setCrc(crc.getValue());
    }
    zip.putNextEntry(entry);
    zip.write(content);
    zip.closeEntry();
  }
}
