/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr): a file of this machine as
 * the repository stand-in (LocalRepository) knows it.
 */
package com.tssap.dtr.client.lib.vfs;
public class LocalVfsFile implements com.tssap.dtr.client.lib.vfs.IVfsFile, com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem, com.tssap.dtr.client.lib.vfs.IVfsFolder {
  public java.io.File file;

  public LocalVfsFile(java.io.File file) {
    this.file = file;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFile asFile() {
    return this;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFolder asFolder() {
    return file.isDirectory() ? this : null;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem asActivityRecordedFolderItem() {
    return this;
  }

  public Object createAndCheckout(com.tssap.dtr.client.lib.vfs.IVfsActivity activity, int arg1) throws com.tssap.dtr.client.lib.vfs.VfsException {
    return createAndCheckout(activity);
  }

  public Object createAndCheckout(com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.tssap.dtr.client.lib.vfs.VfsException {
    if (LocalRepository.getInstance().isVersioned(file)) {
      throw new VfsException(file + " is in the repository already");
    }
    LocalRepository.getInstance().add(file, activity);
    return null;
  }

  public Object checkOutForEdit(com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.tssap.dtr.client.lib.vfs.VfsException {
    if (!LocalRepository.getInstance().isVersioned(file)) {
      throw new VfsException(file + " is not in the repository");
    }
    LocalRepository.getInstance().checkOut(file, activity, "edit");
    file.setWritable(true);
    return null;
  }

  /** The actions the repository stand-in allows on the item in its current state. */
  public com.tssap.dtr.client.lib.vfs.VfsActionOnFolderItem[] getActionsForCurrentState() {
    if (LocalRepository.getInstance().getCheckOutPurpose(file) != null) {
      return new VfsActionOnFolderItem[] {VfsActionOnFolderItem.UNCHECKOUT};
    }
    if (LocalRepository.getInstance().isVersioned(file)) {
      return new VfsActionOnFolderItem[] {VfsActionOnFolderItem.CHECKOUT};
    }
    return new VfsActionOnFolderItem[] {VfsActionOnFolderItem.CREATE_AND_CHECKOUT};
  }

  public com.tssap.dtr.client.lib.vfs.IVfsActivity[] getOpenActivities() {
    IVfsActivity activity = LocalRepository.getInstance().getActivity(file);
    return activity == null ? new IVfsActivity[0] : new IVfsActivity[] {activity};
  }

  public com.tssap.dtr.client.lib.vfs.IVfsWorkspace getWorkspace() {
    return LocalVfsWorkspace.INSTANCE;
  }

  /** A file's path is its name in the repository stand-in, so local and remote names never clash. */
  public boolean hasLocalRemoteNameClash() {
    return false;
  }

  /** This machine holds the checkouts of its own user only. */
  public boolean isCheckedOutByOthers() {
    return false;
  }

  /** None: see isCheckedOutByOthers. */
  public String[] getOtherCheckouters() {
    return new String[0];
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFolderItem[] getFolderItems() {
    java.io.File[] children = file.listFiles();
    if (children == null) return new IVfsFolderItem[0];
    IVfsFolderItem[] items = new IVfsFolderItem[children.length];
    for (int i = 0; i < children.length; i++) items[i] = new LocalVfsFile(children[i]);
    return items;
  }

  /** The folder items are read from the disk each time: nothing to refresh. */
  public Object refreshFolderItems() {
    return null;
  }

  public String getAbsoluteRemotePath() {
    return getLocalPath();
  }

  public com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState getActivityState() {
    String purpose = LocalRepository.getInstance().getCheckOutPurpose(file);
    if (purpose == null) return VfsFolderItemActivityState.NOT_CHECKED_OUT;
    if (purpose.equals("add")) return VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE;
    if (purpose.equals("delete")) return VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE;
    return VfsFolderItemActivityState.CHECKED_OUT_FOR_EDIT;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsContext getContext() {
    return LocalVfsManager.INSTANCE;
  }

  public java.io.File getLocalFile() {
    return file;
  }

  public String getLocalPath() {
    return file.getAbsolutePath();
  }

  public com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState getLocationState() {
    return LocalRepository.getInstance().isVersioned(file) ? VfsFolderItemLocationState.SYNCED_TO_LATEST : VfsFolderItemLocationState.LOCAL_ONLY;
  }

  public String getName() {
    return file.getName();
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFolder getParent() {
    java.io.File parent = file.getAbsoluteFile().getParentFile();
    return parent == null ? null : new LocalVfsFile(parent);
  }

  public com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVersionedFileSystemManager() {
    return LocalVfsManager.INSTANCE;
  }

  public boolean isDeleted() {
    return "delete".equals(LocalRepository.getInstance().getCheckOutPurpose(file));
  }

  /** False: releasing a file is the repository's work; the stand-in releases none. */
  public boolean isReleased() {
    return false;
  }

  /** The state is read from the repository stand-in each time: nothing to refresh. */
  public Object refreshState() {
    return null;
  }

  public Object uncheckout() throws com.tssap.dtr.client.lib.vfs.VfsException {
    LocalRepository.getInstance().uncheckOut(file);
    return null;
  }

  public boolean equals(Object o) {
    return o instanceof LocalVfsFile && ((LocalVfsFile) o).file.getAbsoluteFile().equals(file.getAbsoluteFile());
  }

  public int hashCode() {
    return file.getAbsoluteFile().hashCode();
  }
}
