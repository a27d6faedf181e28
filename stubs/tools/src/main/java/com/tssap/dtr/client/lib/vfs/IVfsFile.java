/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsFile {

  com.tssap.dtr.client.lib.vfs.IVfsFolderItem getParent() throws com.tssap.dtr.client.lib.vfs.VfsException;

  Object refreshState();

  boolean isCheckedOutByOthers();

  String[] getOtherCheckouters();
}
