/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public interface IDevConfListener {

  void onDCActivityStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode node, com.sap.tc.devconf.DCActivityState state);

  void onDCChanged(com.sap.tc.devconf.IDevelopmentComponentNode node);

  void onDCCreated(com.sap.tc.devconf.IDevelopmentComponentNode node);

  void onDCDeleted(com.sap.tc.devconf.IDevelopmentComponentNode node);

  void onDCSyncModeChanged(com.sap.tc.devconf.IDevelopmentComponentNode node, com.sap.tc.devconf.DCNodeSyncMode mode);

  void onDCSyncStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode node, com.sap.tc.devconf.DCNodeSyncState state);

  void onDCsBuildStatusChanged(com.sap.tc.devconf.IDevelopmentComponentNode[] nodes);
}
