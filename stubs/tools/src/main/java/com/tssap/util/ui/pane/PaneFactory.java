/*
 * Stand-in for the maker's UI utilities (com.tssap.util): creates panes.
 */
package com.tssap.util.ui.pane;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;

public final class PaneFactory {

  private PaneFactory() {
  }

  public static IGridLayoutPane createGridLayoutPane(Composite parent, int columns) {
    return new GridPane(parent, columns);
  }

  private static final class GridPane extends Composite implements IGridLayoutPane {
    GridPane(Composite parent, int columns) {
      super(parent, SWT.NONE);
      setLayout(new GridLayout(columns, false));
    }
  }
}
