/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsGenericFolder extends com.tssap.dtr.client.lib.vfs.IVfsFolderItem {

  Object refreshFolderItems() throws com.tssap.dtr.client.lib.vfs.VfsException;

  com.tssap.dtr.client.lib.vfs.IVfsFolderItem[] getFolderItems() throws com.tssap.dtr.client.lib.vfs.VfsException;
}
