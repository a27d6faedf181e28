/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.workspaceMonitor;
public class WorkspaceMonitor {
  private static com.tssap.dtr.client.eclipse.workspaceMonitor.WorkspaceMonitor INSTANCE = new WorkspaceMonitor();
  public java.util.Map monitored;

  public static com.tssap.dtr.client.eclipse.workspaceMonitor.WorkspaceMonitor getInstance() {
    return INSTANCE;
  }

  public Object setMonitorResource(org.eclipse.core.resources.IResource resource, boolean arg1, int arg2) {
    if (monitored == null) monitored = new java.util.HashMap();
    return monitored.put(resource, new Object[] {Boolean.valueOf(arg1), Integer.valueOf(arg2)});
  }
}
