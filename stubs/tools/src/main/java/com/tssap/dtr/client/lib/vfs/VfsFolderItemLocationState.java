/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs;
public enum VfsFolderItemLocationState {
  LOCAL_ONLY, SERVER_ONLY, SYNCED_TO_LATEST, SYNCED_TO_FORMER;
}
