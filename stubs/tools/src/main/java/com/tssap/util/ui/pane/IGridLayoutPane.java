/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a composite laid out in a grid, which adds
 * child panes and controls in grid order.
 */
package com.tssap.util.ui.pane;

import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public interface IGridLayoutPane extends IBasicPane {

  GridData createGridLayoutData(int horizontalAlignment, int verticalAlignment, boolean grabHorizontal,
      boolean grabVertical, int horizontalSpan, int verticalSpan);

  IGridLayoutPane addGridLayoutPane(int columns, GridData data);

  IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth);

  IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth, GridData data);

  /** A pane framed by a group with the title. */
  IGridLayoutPane addGridLayoutPane(String title, int columns, GridData data);

  IGridLayoutPane addGridLayoutPane(String title, int columns, boolean equalWidth, GridData data);

  ISashPane addHorizontalSashPane(GridData data);

  ISashPane addVerticalSashPane(GridData data);

  ITabbedPane addTabbedPane(GridData data);

  IToolBarPane addHorizontalToolBar(GridData data);

  List addList(String[] items, boolean multiSelection, GridData data);

  TableViewer addTableViewer(boolean multiSelection);

  TableViewer addTableViewer(boolean multiSelection, GridData data);

  CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection);

  CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection, GridData data);

  Button addPushButton(String text);

  Combo addComboBox(String[] items, String text, boolean readOnly, GridData data);

  Text addTextField(String text, boolean readOnly, GridData data);

  Label addTextLabel(String text, GridData data);
}
