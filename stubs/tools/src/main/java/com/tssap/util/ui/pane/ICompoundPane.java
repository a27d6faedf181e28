/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a pane holding child panes and controls,
 * added in order.
 */
package com.tssap.util.ui.pane;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public interface ICompoundPane extends IBasicPane {

  ISimplePane addSimplePane();

  IGridLayoutPane addGridLayoutPane(int columns);

  /** A pane framed by a group with the title. */
  IGridLayoutPane addGridLayoutPane(String title, int columns);

  IGridLayoutPane addGridLayoutPane(String title, int columns, boolean equalWidth);

  /** An empty cell. */
  Control addPlaceholder();

  Label addTextLabel(String text);

  Button addPushButton(String text);

  Button addCheckBox(String text);

  Button addCheckBox(String text, boolean checked);
}
