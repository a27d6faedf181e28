/*
 * Stand-in for the maker's J2EE model plug-in: copies a file template that the plug-in ships
 * (resources templates/<name> beside this class) into a workspace file.
 */
package com.tssap.j2ee.model.ext;

import java.io.IOException;
import java.io.InputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ModelPlugin {

  /**
   * Copies template <code>name</code> to <code>file</code>; an existing file is kept (the one caller
   * passes <code>overwrite</code> false).
   */
  public static void copyTemplate(String name, IFile file, boolean overwrite) {
    try (InputStream in = ModelPlugin.class.getResourceAsStream("templates/" + name)) {
      if (in == null) {
        throw new CoreException(Status.error("No template " + name));
      }
      if (file.exists()) {
        return;
      }
      createFolders(file.getParent());
      file.create(in, true, null);
    } catch (CoreException | IOException e) {
      ILog.of(ModelPlugin.class).log(new Status(IStatus.ERROR, "com.tssap.j2ee.model.ext", "Could not copy template " + name, e));
    }
  }

  private static void createFolders(IContainer container) throws CoreException {
    if (container instanceof IFolder && !container.exists()) {
      createFolders(container.getParent());
      ((IFolder) container).create(true, true, null);
    }
  }
}
