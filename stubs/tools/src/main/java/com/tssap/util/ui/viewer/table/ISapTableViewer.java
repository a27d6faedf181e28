/*
 * Stand-in for the maker's UI utilities (com.tssap.util): a table viewer showing a Swing table model.
 */
package com.tssap.util.ui.viewer.table;

import org.eclipse.swt.widgets.Table;

public interface ISapTableViewer {

  Table getTable();

  /** Shows the model's rows again. */
  void refresh();

  /** Lets the handler give the text and image of the column's cells. */
  void setColumnHandler(int column, com.tssap.util.ui.viewer.table.column.IColumnHandler handler);
}
