/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsActivityRecordedFolderItem extends com.tssap.dtr.client.lib.vfs.IVfsFolderItem {

  com.tssap.dtr.client.lib.vfs.VfsFolderItemActivityState getActivityState();

  boolean isDeleted();

  Object checkOutForEdit(com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.tssap.dtr.client.lib.vfs.VfsException;

  com.tssap.dtr.client.lib.vfs.IVfsActivity[] getOpenActivities();

  com.tssap.dtr.client.lib.vfs.IVfsWorkspace getWorkspace();

  boolean hasLocalRemoteNameClash();

  Object uncheckout() throws com.tssap.dtr.client.lib.vfs.VfsException;
}
