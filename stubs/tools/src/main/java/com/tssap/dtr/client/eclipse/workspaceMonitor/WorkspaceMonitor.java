/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.workspaceMonitor;
public class WorkspaceMonitor {

  public static com.tssap.dtr.client.eclipse.workspaceMonitor.WorkspaceMonitor getInstance() {
    return null;
  }

  public Object setMonitorResource(org.eclipse.core.resources.IFolder arg0, boolean arg1, int arg2) {
    return null;
  }
}
