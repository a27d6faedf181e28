/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class SelectActivityDialog {

  public SelectActivityDialog() {
  }

  public SelectActivityDialog(org.eclipse.swt.widgets.Shell arg0, com.tssap.dtr.client.lib.vfs.IVfsWorkspace arg1, boolean arg2, Object arg3, Object arg4, int arg5) {
  }

  public com.tssap.dtr.client.lib.vfs.IVfsActivity[] getActivitySelection() {
    return null;
  }

  public int open() {
    return 0;
  }
}
