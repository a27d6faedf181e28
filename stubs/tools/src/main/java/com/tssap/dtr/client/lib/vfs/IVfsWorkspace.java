/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public interface IVfsWorkspace {

  com.tssap.dtr.client.lib.vfs.IVfsActivity getDefaultActivity() throws com.tssap.dtr.client.lib.vfs.VfsException;

  boolean isModifiable();

  /** Undoes the checkouts of the items in the activity; returns the items that failed. */
  com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem[] uncheckout(com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem[] items, com.tssap.dtr.client.lib.vfs.IVfsActivity activity, boolean keepLocal) throws com.tssap.dtr.client.lib.vfs.VfsException;

  /** Checks the items out for delete in the activity and deletes them locally; returns the items that failed. */
  com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem[] checkoutAndDelete(com.tssap.dtr.client.lib.vfs.IVfsActivityRecordedFolderItem[] items, com.tssap.dtr.client.lib.vfs.IVfsActivity activity) throws com.tssap.dtr.client.lib.vfs.VfsException;
}
