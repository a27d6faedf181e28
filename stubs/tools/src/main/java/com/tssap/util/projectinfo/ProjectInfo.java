/*
 * Stand-in for the maker's project information store (com.tssap.util.projectinfo): named values
 * of a project, kept in the file .projectinfo of the project.
 */
package com.tssap.util.projectinfo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;

public class ProjectInfo {

  /** Why the last save failed: the file was read-only, or an exception. */
  public static class SaveFailedReason {
    private final boolean readOnly;
    private final Exception exception;

    SaveFailedReason(boolean readOnly, Exception exception) {
      this.readOnly = readOnly;
      this.exception = exception;
    }

    public boolean isReadOnly() {
      return readOnly;
    }

    public Exception getException() {
      return exception;
    }
  }

  public static final String FILE_NAME = ".projectinfo";

  private static SaveFailedReason lastSaveFailedReason;

  private static Properties load(IProject project) throws CoreException, IOException {
    Properties properties = new Properties();
    IFile file = project.getFile(FILE_NAME);
    if (file.exists()) {
      InputStream in = file.getContents(true);
      try {
        properties.load(in);
      } finally {
        in.close();
      }
    }
    return properties;
  }

  /** The value of the property; null if the project has none or its information cannot be read. */
  public static String getProperty(IProject project, String name) {
    try {
      return load(project).getProperty(name);
    } catch (Exception e) {
      return null;
    }
  }

  /** Sets the property and saves the project's information; false if it cannot be saved (see getLastSaveFailedReason). */
  public static synchronized boolean setProperty(IProject project, String name, String value) {
    IFile file = project.getFile(FILE_NAME);
    if (file.exists() && file.isReadOnly()) {
      lastSaveFailedReason = new SaveFailedReason(true, null);
      return false;
    }
    try {
      Properties properties = load(project);
      properties.setProperty(name, value);
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      properties.store(out, null);
      InputStream in = new ByteArrayInputStream(out.toByteArray());
      if (file.exists()) {
        file.setContents(in, true, false, null);
      } else {
        file.create(in, true, null);
      }
      return true;
    } catch (Exception e) {
      lastSaveFailedReason = new SaveFailedReason(false, e);
      return false;
    }
  }

  public static synchronized SaveFailedReason getLastSaveFailedReason() {
    return lastSaveFailedReason;
  }
}
