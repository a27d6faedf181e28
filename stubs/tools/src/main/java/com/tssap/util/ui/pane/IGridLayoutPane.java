/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a composite laid out in a grid, which adds
 * child panes and controls in grid order.
 */
package com.tssap.util.ui.pane;

import org.eclipse.jface.text.TextViewer;
import org.eclipse.jface.viewers.CheckboxTableViewer;
import org.eclipse.jface.viewers.CheckboxTreeViewer;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.List;
import org.eclipse.swt.widgets.Text;

public interface IGridLayoutPane extends ICompoundPane {

  IGridLayoutData createGridLayoutData(int horizontalAlignment, int verticalAlignment, boolean grabHorizontal,
      boolean grabVertical, int horizontalSpan, int verticalSpan);

  IGridLayoutData createGridLayoutData(int horizontalAlignment, int verticalAlignment, boolean grabHorizontal,
      boolean grabVertical);

  IGridLayoutData createGridLayoutData(int horizontalAlignment, int verticalAlignment);

  void setSpacing(int horizontalSpacing, int verticalSpacing);

  IGridLayoutPane addGridLayoutPane(int columns, IGridLayoutData data);

  IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth);

  IGridLayoutPane addGridLayoutPane(int columns, boolean equalWidth, IGridLayoutData data);

  /** A pane framed by a group with the title. */
  IGridLayoutPane addGridLayoutPane(String title, int columns, IGridLayoutData data);

  IGridLayoutPane addGridLayoutPane(String title, int columns, boolean equalWidth, IGridLayoutData data);

  ISimplePane addSimplePane(boolean grabHorizontal, boolean grabVertical);

  ISashPane addHorizontalSashPane(IGridLayoutData data);

  ISashPane addVerticalSashPane(IGridLayoutData data);

  ITabbedPane addTabbedPane(IGridLayoutData data);

  IToolBarPane addHorizontalToolBar(IGridLayoutData data);

  /** An empty cell of the given size. */
  Control addPlaceholder(int width, int height);

  Control addPlaceholder(IGridLayoutData data);

  /** A line across all columns. */
  Label addHorizontalSeparator();

  List addList(String[] items, boolean multiSelection, IGridLayoutData data);

  TableViewer addTableViewer(boolean multiSelection);

  TableViewer addTableViewer(boolean multiSelection, IGridLayoutData data);

  /** A table showing the columns and rows of the model, kept up to date with it. */
  com.tssap.util.ui.viewer.table.ISapTableViewer addSapTableViewer(javax.swing.table.TableModel model,
      IGridLayoutData data, boolean multiSelection);

  CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection);

  CheckboxTableViewer addCheckboxTableViewer(boolean multiSelection, IGridLayoutData data);

  TreeViewer addTreeViewer(boolean multiSelection, IGridLayoutData data);

  CheckboxTreeViewer addCheckboxTreeViewer(boolean multiSelection, IGridLayoutData data);

  /** A viewer of a text document of several lines, with scroll bars. */
  TextViewer addTextViewer(boolean readOnly, boolean wrap, IGridLayoutData data);

  Button addPushButton(String text, IGridLayoutData data);

  Button addCheckBox(String text, boolean checked, IGridLayoutData data);

  Button addRadioButton(String text, IGridLayoutData data);

  /** Radio buttons one below the other, in a group with the title. */
  Button[] addVerticalRadioButtonGroup(String title, String[] texts, IGridLayoutData data);

  Button[] addVerticalRadioButtonGroup(String[] texts);

  Combo addComboBox(String[] items, String text, boolean readOnly, IGridLayoutData data);

  Text addTextField(String text, boolean readOnly, IGridLayoutData data);

  Text addTextField(boolean readOnly, IGridLayoutData data);

  Combo addComboBox();

  /** A text of several lines, with scroll bars. */
  Text addTextPane(String text, boolean readOnly, boolean wrap, IGridLayoutData data);

  Label addTextLabel(String text, IGridLayoutData data);

  Label addImage(Image image, boolean border, IGridLayoutData data);

  /** Places the container in a grid pane of its own here and lets it build itself there. */
  default void addGridLayoutPaneContainer(com.tssap.util.ui.glpc.AbstractGridLayoutPaneContainer container, IGridLayoutData data) {
    container.establish(addGridLayoutPane(container.getColumns(), data));
  }
}
