/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class ActivityViewerInput {
  public com.tssap.dtr.client.lib.vfs.IVfsWorkspace fWorkspace;

  public ActivityViewerInput(com.tssap.dtr.client.lib.vfs.IVfsWorkspace workspace, Object arg1) {
    this.fWorkspace = workspace;
  }
}
