/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): a group of workspace
 * resources that is checked out of, or added to, the source repository together. The repository
 * server is not rebuilt: checking out makes the local files writable, adding records them as
 * versioned on this machine (com.tssap.dtr.client.lib.vfs.LocalRepository).
 */
package com.tssap.dii.dtri.util;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.CoreException;

import com.tssap.dtr.client.lib.vfs.IVfsActivity;
import com.tssap.dtr.client.lib.vfs.LocalRepository;

public class RepositoryObject {

  /** Outcome of a repository operation: whether it succeeded, and why not. */
  public static class ResourceRepositoryStatus {
    public boolean status;
    public String message;

    ResourceRepositoryStatus(boolean status, String message) {
      this.status = status;
      this.message = message;
    }
  }

  private final String kind;
  private final String name;
  private final IProject project;
  private final List<IResource> resources = new ArrayList<IResource>();
  private IVfsActivity activity;

  public RepositoryObject(String kind, String name, IProject project) throws RepositoryServiceException {
    if (project == null || !project.exists()) {
      throw new RepositoryServiceException(kind + " " + name + ": project does not exist");
    }
    this.kind = kind;
    this.name = name;
    this.project = project;
  }

  /** The activity that operations given none record their changes in. */
  public void setActivity(IVfsActivity activity) {
    this.activity = activity;
  }

  public void addlResource(IResource resource) throws RepositoryServiceException {
    if (!project.equals(resource.getProject())) {
      throw new RepositoryServiceException(resource.getFullPath() + " is not in project " + project.getName());
    }
    resources.add(resource);
  }

  public ResourceRepositoryStatus checkOut(boolean forceDialog, IVfsActivity activity) {
    return open(activity, "edit");
  }

  public ResourceRepositoryStatus checkOutForDelete(boolean forceDialog, IVfsActivity activity) {
    return open(activity, "delete");
  }

  private ResourceRepositoryStatus open(IVfsActivity activity, String purpose) {
    for (IResource r : resources) {
      if (!r.exists()) {
        return new ResourceRepositoryStatus(false, r.getFullPath() + " does not exist");
      }
      ResourceAttributes attributes = r.getResourceAttributes();
      if (attributes != null && attributes.isReadOnly()) {
        attributes.setReadOnly(false);
        try {
          r.setResourceAttributes(attributes);
        } catch (CoreException e) {
          return new ResourceRepositoryStatus(false, e.getMessage());
        }
      }
      LocalRepository.getInstance().checkOut(r.getLocation().toFile(), activity != null ? activity : this.activity, purpose);
    }
    return new ResourceRepositoryStatus(true, kind + " " + name + " checked out for " + purpose);
  }

  public void addToSourceControll(boolean forceDialog, IVfsActivity activity) throws RepositoryServiceException {
    for (IResource r : resources) {
      if (!r.exists()) {
        throw new RepositoryServiceException(r.getFullPath() + " does not exist");
      }
      LocalRepository.getInstance().add(r.getLocation().toFile(), activity != null ? activity : this.activity);
    }
  }

  public IProject getProject() {
    return project;
  }
}
