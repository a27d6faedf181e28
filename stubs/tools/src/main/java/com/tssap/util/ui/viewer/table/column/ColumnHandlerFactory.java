/*
 * Stand-in for the maker's UI utilities (com.tssap.util.ui.viewer): column handlers of common kinds.
 */
package com.tssap.util.ui.viewer.table.column;

import javax.swing.table.TableModel;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public final class ColumnHandlerFactory {

  private ColumnHandlerFactory() {
  }

  /** A column of the model's Boolean values, edited with a check box where the model lets the cell be edited. */
  public static IColumnHandler createBooleanColumnHandler(final TableModel model, final int column) {
    return new IColumnHandler() {
      public String getText(int row) {
        return String.valueOf(Boolean.TRUE.equals(model.getValueAt(row, column)));
      }

      public Image getImage(int row) {
        return null;
      }

      public Object getValue(int row) {
        return Boolean.valueOf(Boolean.TRUE.equals(model.getValueAt(row, column)));
      }

      public boolean canModify(int row) {
        return model.isCellEditable(row, column);
      }

      public void modify(int row, Object newValue) {
        model.setValueAt(newValue, row, column);
      }

      public CellEditor getCellEditor(Composite parent) {
        return new CheckboxCellEditor(parent);
      }
    };
  }
}
