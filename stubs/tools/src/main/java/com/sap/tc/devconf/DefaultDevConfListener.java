/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 * A listener that ignores every event: subclasses override those they want.
 */
package com.sap.tc.devconf;
public class DefaultDevConfListener implements com.sap.tc.devconf.IDevConfListener {

  public void onDCActivityStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode node, com.sap.tc.devconf.DCActivityState state) {
  }

  public void onDCChanged(com.sap.tc.devconf.IDevelopmentComponentNode node) {
  }

  public void onDCCreated(com.sap.tc.devconf.IDevelopmentComponentNode node) {
  }

  public void onDCDeleted(com.sap.tc.devconf.IDevelopmentComponentNode node) {
  }

  public void onDCSyncModeChanged(com.sap.tc.devconf.IDevelopmentComponentNode node, com.sap.tc.devconf.DCNodeSyncMode mode) {
  }

  public void onDCSyncStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode node, com.sap.tc.devconf.DCNodeSyncState state) {
  }

  public void onDCsBuildStatusChanged(com.sap.tc.devconf.IDevelopmentComponentNode[] nodes) {
  }
}
