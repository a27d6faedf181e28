/*
 * Wraps a pane-created JFace table viewer that shows namespaces in two columns, the namespace and
 * its editable alias. Construction gives the viewer default providers. Callers then build the
 * columns, cell editors and column properties, and pass in providers and a cell modifier through
 * the setters. These are matched to columns by position, so they must keep the same order.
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
 * Class responsible for the NameSpace viewer.
 *
 */
public class NameSpaceTableViewer {
    
    private IGridLayoutPane mGLP;
    
    private IGridLayoutData gridData;
    
    private TableViewer mTableViewer;
    
    private Table mTable;
    
    private Button mBtSelectAll;
    
    private Button mBtDeSelectAll;
    
    private TableContentProvider mTableContentProvider;
    
    private TableLabelProvider mTableLabelProvider;
    
    private ICellModifier mTableCellModifier;

    public NameSpaceTableViewer(IGridLayoutPane mPane, IGridLayoutData layoutData) {
        mGLP = mPane;
        gridData = layoutData;
        init();
    }
    
    private void init() {
       mTableViewer  = mGLP.addTableViewer(true, gridData);
       GridData layoutData = new GridData(GridData.FILL_BOTH);
       // Preferred height of 80 pixels, lower than the model class table's 130; it is set after
       // the pane has added the viewer.
       layoutData.heightHint = 80;
       mTable = mTableViewer.getTable();
       mTable.setLayoutData(layoutData);
       // These defaults stay until the setters below replace them.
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
     * Clears existing rows, then adds the namespace column (200 pixels) at index 0 and the alias
     * column (150 pixels) at index 1, matching the label provider's column numbers.
     */
    public void createColumns() {
        mTable.setHeaderVisible(true);
        // remove all items
        mTable.removeAll();
        // add new  columns
        TableColumn jarPathColumn = new TableColumn(mTable,SWT.NONE,0);
        jarPathColumn.setResizable(true);
        jarPathColumn.setText("NameSpace");
        jarPathColumn.setWidth(200);
        
        TableColumn jarDependencyColumn = new TableColumn(mTable,SWT.NONE,1);
        jarDependencyColumn.setText("Editable Alias");
        jarDependencyColumn.setResizable(true);
        jarDependencyColumn.setWidth(150); 
    }
    
    public void setUpCellEditors() {
        CellEditor[] editors = new CellEditor[2];
        // Index 0 is read-only and index 1 is plain text, so only the alias can be typed.
        editors[0] = new TextCellEditor(mTable,SWT.READ_ONLY);
        editors[1] = new TextCellEditor(mTable);
        mTableViewer.setCellEditors(editors);
    }
    
    /**
     * Null keeps and reapplies the stored provider, which stays null until a non-null one is
     * passed. The label provider and cell modifier setters work the same way.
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
     * Ignored when headers is null; otherwise these names are what the cell modifier receives to
     * tell the two columns apart.
     */
    public void setColumnProperties(String[] headers) {
        if((headers != null) && (mTableViewer != null)) {
            mTableViewer.setColumnProperties(headers);
        }
    }

    
}
