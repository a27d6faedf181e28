/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.eclipse.ui;
public class ActivitySelectionViewer {

  public ActivitySelectionViewer() {
  }

  public ActivitySelectionViewer(org.eclipse.swt.widgets.Composite arg0, boolean arg1, Object arg2, Object arg3) {
  }

  public void addSelectionChangedListener(org.eclipse.jface.viewers.ISelectionChangedListener arg0) {
  }

  public org.eclipse.swt.widgets.Control getControl() {
    return null;
  }

  public org.eclipse.jface.action.IAction getCreateActivityAction() {
    return null;
  }

  public Object getInput() {
    return null;
  }

  public org.eclipse.jface.viewers.ISelection getSelection() {
    return null;
  }

  public boolean isSelectionValid() {
    return false;
  }

  public void setInput(com.tssap.dtr.client.eclipse.ui.ActivityViewerInput arg0) {
  }
}
