/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr): a file of this machine as
 * the repository stand-in (LocalRepository) knows it.
 */
package com.tssap.dtr.client.lib.vfs;
public class LocalVfsFile implements com.tssap.dtr.client.lib.vfs.IVfsFile, com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem {
  public java.io.File file;

  public LocalVfsFile(java.io.File arg0) {
    this.file = arg0;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFile asFile() {
    return this;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsFolderItem asFolder() throws com.tssap.dtr.client.lib.vfs.VfsException {
    return null;
  }

  public Object createAndCheckout(com.tssap.dtr.client.lib.vfs.IVfsActivity arg0, int arg1) throws com.tssap.dtr.client.lib.vfs.VfsException {
    return null;
  }

  public String getAbsoluteRemotePath() {
    return null;
  }

  public com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState getActivityState() {
    String purpose = LocalRepository.getInstance().getCheckOutPurpose(file);
    if (purpose == null) return VfsFolderItemActivityState.NOT_CHECKED_OUT;
    if (purpose.equals("add")) return VfsFolderItemActivityState.CHECKED_OUT_FOR_CREATE;
    if (purpose.equals("delete")) return VfsFolderItemActivityState.CHECKED_OUT_FOR_DELETE;
    return VfsFolderItemActivityState.CHECKED_OUT_FOR_EDIT;
  }

  public com.tssap.dtr.client.lib.vfs.IVfsContext getContext() {
    return null;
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

  public com.tssap.dtr.client.lib.vfs.IVfsFolderItem getParent() {
    return null;
  }

  public com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVersionedFileSystemManager() {
    return null;
  }

  public boolean isDeleted() {
    return "delete".equals(LocalRepository.getInstance().getCheckOutPurpose(file));
  }

  public boolean isReleased() {
    return false;
  }

  public Object refreshState() {
    return null;
  }

  public Object uncheckout() throws com.tssap.dtr.client.lib.vfs.VfsException {
    return null;
  }
}
