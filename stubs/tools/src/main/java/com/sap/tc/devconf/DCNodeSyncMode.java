/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public enum DCNodeSyncMode {
  SYNCHED_AS_ARCHIVE, SYNCHED_AS_ACTIVE_SOURCE, SYNCHED_AS_INACTIVE_SOURCE, LOCAL_ONLY, NOT_SYNCHED, UNKNOWN;
}
