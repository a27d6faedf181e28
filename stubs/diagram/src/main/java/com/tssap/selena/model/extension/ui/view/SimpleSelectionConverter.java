/*
 * Stand-in for the maker's model framework (com.tssap.selena): hands a tree viewer's selection on to the workbench as it is.
 */
package com.tssap.selena.model.extension.ui.view;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.StructuredViewer;

public class SimpleSelectionConverter implements ISelectionProvider {

  private final StructuredViewer viewer;

  public SimpleSelectionConverter(StructuredViewer viewer) {
    this.viewer = viewer;
  }

  public void addSelectionChangedListener(ISelectionChangedListener listener) {
    viewer.addSelectionChangedListener(listener);
  }

  public void removeSelectionChangedListener(ISelectionChangedListener listener) {
    viewer.removeSelectionChangedListener(listener);
  }

  public ISelection getSelection() {
    return viewer.getSelection();
  }

  public void setSelection(ISelection selection) {
    viewer.setSelection(selection, true);
  }
}
