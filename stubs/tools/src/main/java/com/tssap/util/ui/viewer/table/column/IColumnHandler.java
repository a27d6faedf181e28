/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.viewer): the text, image and editing of one column of a table viewer, by row.
 */
package com.tssap.util.ui.viewer.table.column;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public interface IColumnHandler {

  String getText(int row);

  Image getImage(int row);

  Object getValue(int row);

  boolean canModify(int row);

  void modify(int row, Object newValue);

  CellEditor getCellEditor(Composite parent);
}
