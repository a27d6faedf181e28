/*
 * Base for read-only column handlers that read cell values from a Swing table model at one fixed
 * column and leave image and text to subclasses. Cells cannot be modified, and no cell editor is
 * supplied.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.tssap.util.ui.viewer.table.column.IColumnHandler;

import javax.swing.table.TableModel;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Composite;

public abstract class ImageColumnHandler implements IColumnHandler {

    protected TableModel mTableModel = null;
    protected int mColumn = 0;

    public ImageColumnHandler(TableModel tableModel, int column) {

        mTableModel = tableModel;
        mColumn = column;
    }

    public boolean canModify(int row) {

        return false;
    }

    public void modify(int row, Object newValue) {

        // No implementation
    }

    public abstract Image getImage(int row);

    public abstract String getText(int row);

    public Object getValue(int row) {

        // The row goes straight to the table model, so it must be below that model's row count.
        return mTableModel.getValueAt(row, mColumn);
    }

    public CellEditor getCellEditor(Composite parent) {

        return null;
    }
}
