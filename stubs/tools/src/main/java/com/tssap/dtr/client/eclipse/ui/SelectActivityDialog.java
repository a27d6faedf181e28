/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class SelectActivityDialog {
  public org.eclipse.swt.widgets.Shell shell;

  public SelectActivityDialog(org.eclipse.swt.widgets.Shell shell, com.tssap.dtr.client.lib.vfs.IVfsWorkspace workspace) {
    this(shell, workspace, false, null, null, 0);
  }

  public SelectActivityDialog(org.eclipse.swt.widgets.Shell shell, com.tssap.dtr.client.lib.vfs.IVfsWorkspace workspace, boolean arg2, Object arg3, Object arg4, int arg5) {
    this.shell = shell;
  }

  /** None: the dialog offers no activity to select (see open). */
  public com.tssap.dtr.client.lib.vfs.IVfsActivity[] getActivitySelection() {
    return new com.tssap.dtr.client.lib.vfs.IVfsActivity[0];
  }

  public int open() {
    org.eclipse.jface.dialogs.MessageDialog.openInformation(shell, "Activities", "No open activity of the repository is held on this machine.");
    return org.eclipse.jface.window.Window.CANCEL;
  }
}
