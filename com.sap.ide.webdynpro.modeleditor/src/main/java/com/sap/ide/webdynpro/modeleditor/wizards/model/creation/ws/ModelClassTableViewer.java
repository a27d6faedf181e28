/*
 * Wraps a JFace table viewer that a grid layout pane creates, and sets it up for three columns:
 * entity name, editable name and final name. The constructor only creates the viewer with default
 * providers. Callers then build the columns, cell editors and column properties, and pass in
 * providers and a cell modifier through the setters. Columns, editors and property names are
 * matched by position, so all three must keep the same order, with index 1 the only editor that is
 * not read-only.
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
 * Class responsible for the model class names viewer.
 *
 */
public class ModelClassTableViewer {
    
    private IGridLayoutPane mGLP;
    
    private IGridLayoutData gridData;
    
    private TableViewer mTableViewer;
    
    private Table mTable;
    
    private Button mBtSelectAll;
    
    private Button mBtDeSelectAll;
    
    private TableContentProvider mTableContentProvider;
    
    private TableLabelProvider mTableLabelProvider;
    
    private ICellModifier mTableCellModifier;

    public ModelClassTableViewer(IGridLayoutPane mPane, IGridLayoutData layoutData) {
        mGLP = mPane;
        gridData = layoutData;
        init();
    }
    
    private void init() {
       // This viewer and the namespace viewer pass true here, while the web services viewer passes
       // false; the pane decides what the flag changes.
       mTableViewer  = mGLP.addTableViewer(true, gridData);
       GridData layoutData = new GridData(GridData.FILL_BOTH);
       // Fills the free space with a preferred height of 130 pixels; it is set after the pane has
       // added the viewer, so it is the table's last layout data.
       layoutData.heightHint = 130;
       mTable = mTableViewer.getTable();
       mTable.setLayoutData(layoutData);
       // These defaults stay in place until setContentProvider and setLabelProvider replace them.
       mTableViewer.setContentProvider(new TableContentProvider());
       mTableViewer.setLabelProvider(new TableLabelProvider());
    }
    
    /**
     * @return Returns the table.
     */
    public Table getTable() {
        return mTable;
    }
    
    
    /**
     * @return Returns the tableViewer.
     */
    public TableViewer getTableViewer() {
        return mTableViewer;
    }
    
    /**
     * Clears existing rows, then adds three resizable 150-pixel columns at indices 0 to 2, in the
     * order ModelClassLabelProvider fills them.
     */
    public void createColumns() {
        mTable.setHeaderVisible(true);
        // remove all items
        mTable.removeAll();
        // add new  columns
        TableColumn entityNameColumn = new TableColumn(mTable,SWT.NONE,0);
        entityNameColumn.setResizable(true);
        entityNameColumn.setText("Entity Name");
        entityNameColumn.setWidth(150);
        
        TableColumn editModelClassColumn = new TableColumn(mTable,SWT.NONE,1);
        editModelClassColumn.setText("Editable Model Class Name");
        editModelClassColumn.setResizable(true);
        editModelClassColumn.setWidth(150); 
        
        TableColumn finalModelClassColumn = new TableColumn(mTable,SWT.NONE,2);
        finalModelClassColumn.setText("Final Model Class Name");
        finalModelClassColumn.setResizable(true);
        finalModelClassColumn.setWidth(150); 
    }
    
    public void setUpCellEditors() {
        CellEditor[] editors = new CellEditor[3];
        // Editors line up with the columns: entity name and final name are read-only, so only the
        // editable name at index 1 accepts typing.
        editors[0] = new TextCellEditor(mTable,SWT.READ_ONLY);
        editors[1] = new TextCellEditor(mTable);
        editors[2] = new TextCellEditor(mTable,SWT.READ_ONLY);
        mTableViewer.setCellEditors(editors);
    }
    
    /**
     * A null argument keeps the stored provider and applies it again; if none was ever stored, the
     * field is null and the viewer gets null. The other two setters follow the same rule.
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
     * The names become the column properties JFace passes to the cell modifier, one per column in
     * order; a null array leaves the current ones unchanged.
     */
    public void setColumnProperties(String[] headers) {
        if((headers != null) && (mTableViewer != null)) {
            mTableViewer.setColumnProperties(headers);
        }
    }

    
}
