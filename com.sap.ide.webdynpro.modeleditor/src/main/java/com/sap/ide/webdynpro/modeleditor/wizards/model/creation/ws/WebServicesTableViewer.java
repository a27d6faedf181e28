/*
 * Wraps a pane-created JFace table viewer that lists deployed web services in one 500-pixel
 * column. Construction gives it default providers. Same-package classes or subclasses then call
 * the protected createColumns and setUpCellEditors, and any caller may set providers, a cell
 * modifier and column properties through the public setters. Unlike the two name tables, no editor
 * here accepts typing.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.ws;

import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.reuse.table.impl.TableContentProvider;
import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

/**
 * Class responsible for Choose WebService pane.
 *
 */
public class WebServicesTableViewer {
    
    private IGridLayoutPane mGLP;
    
    private IGridLayoutData gridData;
    
    private TableViewer mTableViewer;
    
    private Table mTable;
    
    private Button mBtSelectAll;
    
    private Button mBtDeSelectAll;
    
    private TableContentProvider mTableContentProvider;
    
    private TableLabelProvider mTableLabelProvider;
    
    private ICellModifier mTableCellModifier;

    public WebServicesTableViewer(IGridLayoutPane mPane, IGridLayoutData layoutData) {
        mGLP = mPane;
        gridData = layoutData;
        init();
    }
    
    private void init() {
       // Passes false, where the model class and namespace viewers pass true; the pane decides
       // what the flag changes.
       mTableViewer  = mGLP.addTableViewer(false, gridData);
       GridData layoutData = new GridData(GridData.FILL_BOTH);
       // Preferred height of 200 pixels, taller than the other two tables; it is set after the
       // pane has added the viewer.
       layoutData.heightHint = 200;
       mTable = mTableViewer.getTable();
       mTable.setLayoutData(layoutData);
       // These defaults stay until setContentProvider and setLabelProvider are called.
       mTableViewer.setContentProvider(new TableContentProvider());
       mTableViewer.setLabelProvider(new TableLabelProvider());
    }
    
    /**
     * @return Returns the table.
     */
    protected Table getTable() {
        return mTable;
    }
    
    
    /**
     * @return Returns the tableViewer.
     */
    public TableViewer getTableViewer() {
        return mTableViewer;
    }
    
    /**
     * Clears existing rows and adds the single column at index 0.
     */
    protected void createColumns() {
        mTable.setHeaderVisible(true);
        // remove all items
        mTable.removeAll();
        // add new  columns
        TableColumn wsColumn = new TableColumn(mTable,SWT.NONE,0);
        wsColumn.setResizable(true);
        wsColumn.setText("Deployed Web Services");
        wsColumn.setWidth(500);
    }
    
    protected void setUpCellEditors() {
        // Both editors created are read-only, so no cell accepts typed text.
        CellEditor[] editors = new CellEditor[3];
        editors[0] = new TextCellEditor(mTable,SWT.READ_ONLY);
        editors[1] = new TextCellEditor(mTable,SWT.READ_ONLY);
        mTableViewer.setCellEditors(editors);
    }
    
    /**
     * A null argument reapplies whatever was stored before, or null if nothing was; the other two
     * setters behave the same way.
     */
    public void setContentProvider(TableContentProvider contentProvider) {
        if(contentProvider != null) {
            mTableContentProvider = contentProvider;
        }
        if(mTableViewer != null){
            mTableViewer.setContentProvider(mTableContentProvider);
        }
    }
    
    public void setLabelProvider(TableLabelProvider labelProvider) {
        if(labelProvider != null) {
            mTableLabelProvider = labelProvider;
        }
        if(mTableViewer != null){
                mTableViewer.setLabelProvider(mTableLabelProvider);
        }
    }
    
    public void setCellModifier(ICellModifier cellModifier) {
        if(cellModifier != null) {
            mTableCellModifier = cellModifier;
        }
        if(mTableViewer != null){
            mTableViewer.setCellModifier(mTableCellModifier);
        }
    }
    
    /**
     * Null headers are ignored; otherwise each name is the property the cell modifier receives for
     * the column at the same position.
     */
    public void setColumnProperties(String[] headers) {
        if((headers != null) && (mTableViewer != null)) {
            mTableViewer.setColumnProperties(headers);
        }
    }

    
}
