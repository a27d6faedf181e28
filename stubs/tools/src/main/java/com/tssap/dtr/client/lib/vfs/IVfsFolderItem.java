/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsFolderItem {

  com.tssap.dtr.client.lib.vfs.IVfsFile asFile();

  com.tssap.dtr.client.lib.vfs.IVfsFolderItem asFolder() throws com.tssap.dtr.client.lib.vfs.VfsException;

  Object createAndCheckout(com.tssap.dtr.client.lib.vfs.IVfsActivity arg0, int arg1) throws com.tssap.dtr.client.lib.vfs.VfsException;

  String getAbsoluteRemotePath();

  com.tssap.dtr.client.lib.vfs.IVfsContext getContext();

  java.io.File getLocalFile();

  String getLocalPath();

  com.tssap.dtr.client.lib.vfs.VfsFolderItemLocationState getLocationState();

  String getName();

  com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVersionedFileSystemManager();

  boolean isReleased();
}
