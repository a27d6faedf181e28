package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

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
 * This class represents a table viewer that displays the jar files with their
 * path and dependency information.
 *  
 */

public class JarDetailsTableViewer {

	private IGridLayoutPane mGLP;
	private IGridLayoutData gridData;

	private TableViewer mTableViewer;

	private Table mTable;

	private Button mBtSelectAll;
	private Button mBtDeSelectAll;

	private TableContentProvider mTableContentProvider;
	private TableLabelProvider mTableLabelProvider;
	private ICellModifier mTableCellModifier;

	public JarDetailsTableViewer(IGridLayoutPane pane, IGridLayoutData data) {
		mGLP = pane;
		gridData = data;
		init();
	}

	/*
	 * 
	 * This Method creates the TableViewer Component.
	 * 
	 */
	private void init() {

		// create the table viewer
		mTableViewer = mGLP.addTableViewer(false, gridData);
		// The fixed height hint of 200 keeps the table at a set starting height inside a layout
		// that fills both ways.
		GridData tableGridData = new GridData(GridData.FILL_BOTH);
		tableGridData.heightHint = 200;

		// get the table from the table viewer
		mTable = mTableViewer.getTable();
		mTable.setLayoutData(tableGridData);

		// set the content provider
		mTableViewer.setContentProvider(new TableContentProvider());

		// set the label provider
		mTableViewer.setLabelProvider(new TableLabelProvider());
	}

	/*
	 *  
	 * Return the object of this table
	 * 
	 * @return Table
	 * 
	 */
	protected Table getTable() {
		return mTable;
	}

	/**
	 * Return the tableviewer contained by this tableviewer
	 * 
	 * @return TableViewer
	 * 
	 */
	protected TableViewer getTableViewer() {
		return mTableViewer;
	}

	/**
	 * Creates the columns for the table
	 * Two columns are added here, JarPath and Jar dependency Information
	 * 
	 */
	protected void createColumns() {

		/*
		 * Show Header for the table
		 */
		mTable.setHeaderVisible(true);

		/*
		 * Remove any items (if there are any) from the table
		 */
		mTable.removeAll();

		/*
		 * Create new column and initialize the column with a header
		 */
		TableColumn jarColumn = new TableColumn(mTable, SWT.NONE, 0);
		jarColumn.setResizable(true);
		jarColumn.setText("JAR Path");
		// Only the path column can be resized. The dependency column stays at a fixed width of 95.
		jarColumn.setWidth(330);

		/*
		 * Create the Dependency Column
		 */

		TableColumn jarNameColumn = new TableColumn(mTable, SWT.NONE, 1);
		jarNameColumn.setText("JAR Dependencys");
		jarNameColumn.setResizable(false);
		jarNameColumn.setWidth(95);
	}

	/*
	 * The setUpCellEditors creates and sets the editor for the rows This method
	 * creates TextCellEditors and assigns them to the viewer
	 * 
	 */
	protected void setUpCellEditors() {

		// Three slots are made, but only the first two columns get editors and the third stays
		// null.
		CellEditor[] editors = new CellEditor[3];

		editors[0] = new TextCellEditor(mTable, SWT.READ_ONLY);
		editors[1] = new TextCellEditor(mTable, SWT.READ_ONLY);

		mTableViewer.setCellEditors(editors);
	}

	/**
	 * Set a content provider for the TableViewer
	 * 
	 * @param contentProvider
	 *                TableContentProvider
	 * @see org.eclipse.jface.viewers.Viewer#setContentProvider( org.eclipse.jface.viewers.IContentProvider)
	 */
	public void setContentProvider(TableContentProvider contentProvider) {
		// A null argument keeps the provider stored earlier and sets that one on the viewer again.
		if (contentProvider != null)
			this.mTableContentProvider = contentProvider;

		if (mTableViewer != null) {
			mTableViewer.setContentProvider(this.mTableContentProvider);
		}
	}

	/**
	 * Set a label provider for the TableViewer
	 * 
	 * @param labelProvider
	 *                TableLabelProvider
	 */
	public void setLabelProvider(TableLabelProvider labelProvider) {
		if (labelProvider != null)
			this.mTableLabelProvider = labelProvider;

		if (mTableViewer != null) {
			mTableViewer.setLabelProvider(this.mTableLabelProvider);
		}
	}

	/**
	 * Set a cell modifier for the TableViewer
	 * 
	 * @param cellModifier
	 *                ICellModifier
	 */
	public void setCellModifier(ICellModifier cellModifier) {
		// Same rule as the provider setters: null re-applies the modifier stored earlier.
		if (cellModifier != null)
			this.mTableCellModifier = cellModifier;

		if (mTableViewer != null) {
			mTableViewer.setCellModifier(this.mTableCellModifier);
		}
	}

	/**
	 * Set the column properties for the TableViewer
	 * 
	 * @param columnProperties
	 *                the column property names
	 */
	public void setColumnProperties(String[] columnProperties) {
		if (columnProperties != null && mTableViewer != null) {

			mTableViewer.setColumnProperties(columnProperties);
		}
	}
}
