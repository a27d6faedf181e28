/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a dialog that lets the user pick objects from a list.
 */
package com.tssap.util.ui.dialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ListViewer;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class ObjectSelectionDialog extends Dialog {

  private final String title;
  private final String message;
  private boolean singleSelection;
  private Object[] objects = new Object[0];
  private Object[] result;
  private ILabelProvider labelProvider = new LabelProvider();
  private ViewerSorter sorter;
  private ListViewer viewer;

  public ObjectSelectionDialog(Shell shell, String title, String message) {
    super(shell);
    this.title = title;
    this.message = message;
  }

  public void setSingleSelection(boolean single) {
    singleSelection = single;
  }

  public void setLabelProvider(ILabelProvider labelProvider) {
    this.labelProvider = labelProvider;
  }

  public void setObjectSorter(ViewerSorter sorter) {
    this.sorter = sorter;
  }

  /** Shows the objects; returns the ones chosen, or null if the dialog was cancelled. */
  public Object[] openDialog(Object[] objects) {
    this.objects = objects == null ? new Object[0] : objects;
    result = null;
    open();
    return result;
  }

  protected void configureShell(Shell shell) {
    super.configureShell(shell);
    shell.setText(title);
  }

  protected Control createDialogArea(Composite parent) {
    Composite area = (Composite) super.createDialogArea(parent);
    new Label(area, SWT.WRAP).setText(message == null ? "" : message);
    viewer = new ListViewer(area, (singleSelection ? SWT.SINGLE : SWT.MULTI) | SWT.BORDER | SWT.V_SCROLL);
    viewer.getControl().setLayoutData(new GridData(GridData.FILL_BOTH));
    viewer.setContentProvider(new ArrayContentProvider());
    viewer.setLabelProvider(labelProvider);
    viewer.setSorter(sorter);
    viewer.setInput(objects);
    return area;
  }

  protected void okPressed() {
    result = ((IStructuredSelection) viewer.getSelection()).toArray();
    super.okPressed();
  }
}
