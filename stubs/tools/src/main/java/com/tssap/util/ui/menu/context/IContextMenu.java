/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.menu.context): the context menu of a viewer.
 */
package com.tssap.util.ui.menu.context;

import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.viewers.StructuredViewer;

import com.tssap.util.ui.viewer.IViewerContext;

public interface IContextMenu {

  /** Gives the viewer's control this menu, filled anew each time it is shown. */
  void attach(StructuredViewer viewer);

  /** Fills the menu with the entries for the context's selection. */
  void fillMenu(IMenuManager menu, IViewerContext context);
}
