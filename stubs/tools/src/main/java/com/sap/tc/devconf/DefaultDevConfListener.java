/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 * A listener that ignores every event: subclasses override those they want.
 */
package com.sap.tc.devconf;
public class DefaultDevConfListener implements com.sap.tc.devconf.IDevConfListener {

  public void onDCActivityStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0, com.sap.tc.devconf.DCActivityState arg1) {
  }

  public void onDCChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0) {
  }

  public void onDCCreated(com.sap.tc.devconf.IDevelopmentComponentNode arg0) {
  }

  public void onDCDeleted(com.sap.tc.devconf.IDevelopmentComponentNode arg0) {
  }

  public void onDCSyncModeChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0, com.sap.tc.devconf.DCNodeSyncMode arg1) {
  }

  public void onDCSyncStateChanged(com.sap.tc.devconf.IDevelopmentComponentNode arg0, com.sap.tc.devconf.DCNodeSyncState arg1) {
  }

  public void onDCsBuildStatusChanged(com.sap.tc.devconf.IDevelopmentComponentNode[] arg0) {
  }
}
