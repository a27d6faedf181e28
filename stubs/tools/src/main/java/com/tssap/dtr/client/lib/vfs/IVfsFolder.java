/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsFolder extends com.tssap.dtr.client.lib.vfs.IVfsGenericFolder {

  String getLocalPath();

  com.tssap.dtr.client.lib.vfs.IVfsFolder getParent();

  com.tssap.dtr.client.lib.vfs.IVersionedFileSystemManager getVersionedFileSystemManager();

  Object refreshFolderItems() throws com.tssap.dtr.client.lib.vfs.VfsException;

  Object refreshState();
}
