/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse;
public class DAVTeamProvider {
  private static java.util.List HOOKS = new java.util.ArrayList();
  private final org.eclipse.core.resources.IProject project;

  /** The provider of a project shared with the repository stand-in (LocalRepository). */
  public DAVTeamProvider(org.eclipse.core.resources.IProject project) {
    this.project = project;
  }

  public org.eclipse.core.resources.IProject getProject() {
    return project;
  }

  public com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVFSManager() {
    return com.tssap.dtr.client.lib.vfs.LocalVfsManager.INSTANCE;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFolderItem getFolderItem(org.eclipse.core.resources.IResource file) {
    return file.getLocation() == null ? null : new com.tssap.dtr.client.lib.vfs.LocalVfsFile(file.getLocation().toFile());
  }

  public static void addMoveDeleteHook(org.eclipse.core.resources.team.IMoveDeleteHook hook) {
    HOOKS.add(hook);
  }

  public static java.util.List getMoveDeleteHooks() {
    return java.util.Collections.unmodifiableList(HOOKS);
  }
}
