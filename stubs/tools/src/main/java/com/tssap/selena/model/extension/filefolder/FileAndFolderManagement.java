/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the workspace resource behind an element.
 */
package com.tssap.selena.model.extension.filefolder;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.ModelUinSupport;

public final class FileAndFolderManagement {

  private static final FileAndFolderManagement INSTANCE = new FileAndFolderManagement();

  private FileAndFolderManagement() {
  }

  public static FileAndFolderManagement getInstance() {
    return INSTANCE;
  }

  /** The project of a project model; null for other elements. */
  public IResource getResource(Element element) {
    String project = element == null ? null : ModelUinSupport.getProjectId(element.getUniqueName());
    return project == null ? null : ResourcesPlugin.getWorkspace().getRoot().getProject(project);
  }
}
