/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsFolderItem {

  com.tssap.dtr.client.lib.vfs.IVfsFile asFile();

  com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem asActivityRecordedFolderItem();

  com.tssap.dtr.client.lib.vfs.IVfsFolder asFolder();

  Object createAndCheckout(com.tssap.dtr.client.lib.vfs.IVfsActivity activity, int arg1) throws com.tssap.dtr.client.lib.vfs.VfsException;

  Object createAndCheckout(com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.tssap.dtr.client.lib.vfs.VfsException;

  com.tssap.dtr.client.lib.vfs.VfsActionOnFolderItem[] getActionsForCurrentState();

  String getAbsoluteRemotePath();

  com.tssap.dtr.client.lib.vfs.IVfsContext getContext();

  java.io.File getLocalFile();

  String getLocalPath();

  com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState getLocationState();

  String getName();

  com.tssap.dtr.client.lib.vfs.IVfsGenericFolder getParent() throws com.tssap.dtr.client.lib.vfs.VfsException;

  com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVersionedFileSystemManager();

  boolean isReleased();
}
