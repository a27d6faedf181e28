/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVersionedFileSystemManager {

  void addFolderItemListener(com.tssap.dtr.client.lib.vfs.IVfsFolderItemListener listener);

  void addVersionListener(com.tssap.dtr.client.lib.vfs.IVfsFolderItemListener listener);

  com.tssap.dtr.client.lib.vfs.IVfsContext getCurrentContext();

  com.tssap.dtr.client.lib.vfs.IVfsFolderItem getFolderItem(String path) throws com.tssap.dtr.client.lib.vfs.VfsException;
}
