/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public enum VfsFolderItemActivityState {
  NOT_CHECKED_OUT, CHECKED_OUT_FOR_CREATE, CHECKED_OUT_FOR_EDIT, CHECKED_OUT_FOR_DELETE;
}
