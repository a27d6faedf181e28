/*
 * Stand-in for the maker's UI utilities (com.tssap.util): an SWT table showing the columns and rows of
 * a Swing table model, shown again whenever the model tells of a change.
 */
package com.tssap.util.ui.viewer.table;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;

public class SapTableViewer implements ISapTableViewer, TableModelListener {
  private final Table table;
  private final TableModel model;
  private final java.util.Map<Integer, com.tssap.util.ui.viewer.table.column.IColumnHandler> handlers =
      new java.util.HashMap<Integer, com.tssap.util.ui.viewer.table.column.IColumnHandler>();

  public SapTableViewer(Composite parent, int style, TableModel model) {
    this.table = new Table(parent, style);
    this.model = model;
    table.setHeaderVisible(true);
    table.setLinesVisible(true);
    for (int c = 0; c < model.getColumnCount(); c++) {
      TableColumn column = new TableColumn(table, SWT.LEFT);
      column.setText(model.getColumnName(c));
      column.setWidth(200);
    }
    model.addTableModelListener(this);
    table.addDisposeListener(e -> model.removeTableModelListener(this));
    refresh();
  }

  public Table getTable() {
    return table;
  }

  public void refresh() {
    table.removeAll();
    for (int r = 0; r < model.getRowCount(); r++) {
      TableItem item = new TableItem(table, SWT.NONE);
      for (int c = 0; c < model.getColumnCount(); c++) {
        com.tssap.util.ui.viewer.table.column.IColumnHandler handler = handlers.get(c);
        if (handler != null) {
          String text = handler.getText(r);
          item.setText(c, text == null ? "" : text);
          item.setImage(c, handler.getImage(r));
          continue;
        }
        Object value = model.getValueAt(r, c);
        item.setText(c, value == null ? "" : value.toString());
      }
    }
  }

  public void setColumnHandler(int column, com.tssap.util.ui.viewer.table.column.IColumnHandler handler) {
    handlers.put(column, handler);
    refresh();
  }

  public void tableChanged(TableModelEvent e) {
    if (!table.isDisposed()) {
      refresh();
    }
  }
}
