/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public enum VfsExceptionCategory {
  CANT_DELETE_MOUNTPOINT_IF_THERE_ARE_STILL_FILES_SYNCED;
}
