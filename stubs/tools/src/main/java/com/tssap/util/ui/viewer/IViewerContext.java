/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui): the context of a viewer: its current selection.
 */
package com.tssap.util.ui.viewer;

import com.tssap.util.ui.IContext;
import org.eclipse.jface.viewers.IStructuredSelection;

public interface IViewerContext extends IContext {

  IStructuredSelection getStructuredSelection();

  /** The selected elements, in selection order. */
  default Object[] getSelectedElements() {
    return getStructuredSelection().toArray();
  }
}
