/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDevConfListener {

  void onDCActivityStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0, com.sap.tc.devconf.DCActivityState arg1);

  void onDCChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0);

  void onDCCreated(com.sap.tc.devconf.IDevelopmentComponentNode arg0);

  void onDCDeleted(com.sap.tc.devconf.IDevelopmentComponentNode arg0);

  void onDCSyncModeChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0, com.sap.tc.devconf.DCNodeSyncMode arg1);

  void onDCSyncStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0, com.sap.tc.devconf.DCNodeSyncState arg1);

  void onDCsBuildStatusChanged(com.sap.tc.devconf.IDevelopmentComponentNode[] arg0);
}
