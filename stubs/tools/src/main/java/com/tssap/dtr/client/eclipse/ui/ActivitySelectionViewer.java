/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class ActivitySelectionViewer {
  public org.eclipse.jface.viewers.ListViewer viewer;
  public com.tssap.dtr.client.eclipse.ui.ActivityViewerInput input;

  public ActivitySelectionViewer(org.eclipse.swt.widgets.Composite parent, boolean arg1, Object arg2, Object arg3) {
    viewer = new org.eclipse.jface.viewers.ListViewer(parent, org.eclipse.swt.SWT.SINGLE | org.eclipse.swt.SWT.BORDER | org.eclipse.swt.SWT.V_SCROLL);
    viewer.setContentProvider(org.eclipse.jface.viewers.ArrayContentProvider.getInstance());
  }

  public void addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener listener) {
    viewer.addSelectionChangedListener(listener);
  }

  public org.eclipse.swt.widgets.Control getControl() {
    return viewer.getControl();
  }

  /** Activities are opened in the repository; none answers on this machine. */
  public org.eclipse.jface.action.IAction getCreateActivityAction() {
    return new org.eclipse.jface.action.Action("New Activity...") {
      public void run() {
        org.eclipse.jface.dialogs.MessageDialog.openError(viewer.getControl().getShell(), "New Activity", "Activities are opened in the repository; no repository answers on this machine.");
      }
    };
  }

  public Object getInput() {
    return input;
  }

  public org.eclipse.jface.viewers.ISelection getSelection() {
    return viewer.getSelection();
  }

  public boolean isSelectionValid() {
    return !viewer.getSelection().isEmpty();
  }

  /** Lists the open activities of the input's workspace: this machine holds none. */
  public void setInput(com.tssap.dtr.client.eclipse.ui.ActivityViewerInput viewerInput) {
    input = viewerInput;
    viewer.setInput(new com.tssap.dtr.client.lib.vfs.IVfsActivity[0]);
  }
}
