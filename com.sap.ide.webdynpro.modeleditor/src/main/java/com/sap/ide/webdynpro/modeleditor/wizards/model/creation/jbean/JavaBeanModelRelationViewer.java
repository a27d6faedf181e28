/*
 * Builds and configures the table in which the JavaBean model wizard lists relations. The
 * constructor creates a table viewer inside the given grid pane with plain default providers.
 * createColumns and setUpCellEditors then add four columns and their matching editors. The setters
 * install the real content provider, label provider, cell modifier and column properties. Columns,
 * editors and column properties share one index order (status, relation name, target role, model
 * class), so the column names passed in must follow that same order.
 */
package com.sap.ide.webdynpro.modeleditor.wizards.model.creation.jbean;

import com.sap.ide.metamodel.importers.javabean.JavaBeanModelData;
import com.tssap.util.ui.pane.IGridLayoutData;
import com.tssap.util.ui.pane.IGridLayoutPane;
import com.tssap.util.ui.reuse.table.impl.TableContentProvider;
import com.tssap.util.ui.reuse.table.impl.TableLabelProvider;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.CheckboxCellEditor;
import org.eclipse.jface.viewers.ComboBoxCellEditor;
import org.eclipse.jface.viewers.ICellModifier;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;
import org.eclipse.jface.wizard.IWizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class JavaBeanModelRelationViewer {

	
	  // Members
	  private IWizardPage         mWizardPage           = null;
	  /**
	   * Pane that owns the table viewer; init creates the viewer inside it.
	   */
	  private IGridLayoutPane     mParentComposite      = null; //parent
	  private IGridLayoutPane     mGLP                  = null; // our own pane
	  private TableViewer         mTableViewer          = null;
	  private Table               mTable                = null;
	  private Button              mBtSelectAll          = null;
	  private Button              mBtDeSelectAll        = null;
	  private TableContentProvider mTableContentProvider= null;
	  private TableLabelProvider  mTableLabelProvider   = null;
	  private ICellModifier       mTableCellModifier    = null;
	/**
	 * Supplies the model class names for the combo editor built in setUpCellEditors.
	 */
	private JavaBeanModelData mJavaBeanModelData;

	  /** 
	   * Constructs an instance of JavaBeanModelRelationViewer
	   *@param parent
	   */
	  public JavaBeanModelRelationViewer (IWizardPage page, IGridLayoutPane parent,JavaBeanModelData mData) {
	    mWizardPage = page;
	    mParentComposite = parent;
	    mJavaBeanModelData = mData;
	    // Must run here because getTable, createColumns and setUpCellEditors all use the mTable
	    // and mTableViewer that init assigns; without it they would hit null.
	    init();
	  }

	  /** 
	   * Constructs an instance of JavaBeanModelRelationViewer
	   *@param parent
	   */
	  public JavaBeanModelRelationViewer (IGridLayoutPane parent, JavaBeanModelData mData) {
	    // Same as the full constructor, with a null wizard page.
	    this(null, parent,mData);
	  }

	  // initialize Table
	  private void init () {
	    // Creating the table viewer
	    IGridLayoutData layData = mParentComposite.createGridLayoutData(
	        4, 4, true, true, 1, 2);
	    // The viewer takes the grid cell described by layData in the parent pane.
	    mTableViewer = mParentComposite.addTableViewer(false, layData);

	    //Define the display for the table
	    final GridData gd = new GridData(GridData.FILL_BOTH);
	    // A preferred height of 100 pixels, while FILL_BOTH lets the table grow with the pane.
	    gd.heightHint = 100;
	    mTable = mTableViewer.getTable();
	    mTable.setLayoutData(gd);

	    // setting up the table
	    mTableViewer.setContentProvider(new TableContentProvider());
	    mTableViewer.setLabelProvider(new TableLabelProvider());
	  }

	  /**
	   * Returns the Table
	   * @return Table
	   */
	  protected Table getTable() {
	    return mTable;
	  }

	  /**
	   * Returns the TableViewer
	   * @return TableViewer
	   */
	  protected TableViewer getTableViewer() {
	    return mTableViewer;
	  }

	  /**
	   *  Creates the status, relation name, target role and model class columns
	   */
	  protected void createColumns() {
	    mTable.setHeaderVisible(true);
	    // Clears existing rows; columns already added are not removed by this call.
	    mTable.removeAll();

	    //Status Icon colunmn
	    TableColumn column1 = new TableColumn(mTable, SWT.NONE, 0);
	    column1.setWidth(25);

	    TableColumn column2 = new TableColumn(mTable, SWT.NONE, 1);
	    column2.setResizable(true);
	    column2.setText(JavaBeanModelData.MODEL_RELATION_NAME);
	    column2.setWidth(125);
	    
	    TableColumn column3 = new TableColumn(mTable, SWT.NONE, 2);
	    column3.setResizable(true);
	    column3.setText(JavaBeanModelData.MODEL_TARGET_ROLE);
	    column3.setWidth(150);
	    
	    TableColumn column4 = new TableColumn(mTable, SWT.NONE, 3);
	    column4.setResizable(true);
	    column4.setText(JavaBeanModelData.MODEL_MODEL_CLASS);
	    column4.setWidth(125);
	    
	  }

	  /**
	   *  Sets up the cell editors for the four columns
	   */
	  protected void setUpCellEditors() {
	    // Slot i edits column i, so this order must match createColumns and the column properties.
	    final CellEditor[] editors = new CellEditor[4];
	    editors[0] = new CheckboxCellEditor(mTable);
	    editors[1] = new TextCellEditor(mTable);
	    editors[2] = new TextCellEditor(mTable);
	    // READ_ONLY limits input to the listed names; the combo's value is an item index, not a
	    // name.
	    editors[3] = new ComboBoxCellEditor(mTable,
							mJavaBeanModelData.getModelClassNames(),
	    			SWT.READ_ONLY);
	    mTableViewer.setCellEditors(editors);
	    
	  }

	  /**
	   * Sets the content provider
	   * @param contentProvider
	   */
	  public void setContentProvider(TableContentProvider contentProvider) {
	    // A null argument keeps the previously stored provider and applies it again; that field
	    // stays null until a non-null provider is passed.
	    if (contentProvider != null) {
	      mTableContentProvider = contentProvider;
	    }
	    if (mTableViewer != null) {
	      mTableViewer.setContentProvider(mTableContentProvider);
	    }
	  }

	  /**
	   * Sets the label provider
	   * @param labelProvider
	   */
	  public void setLabelProvider(TableLabelProvider labelProvider) {
	    if (labelProvider != null) {
	      mTableLabelProvider = labelProvider;
	    }
	    if (mTableViewer != null) {
	      mTableViewer.setLabelProvider(mTableLabelProvider);
	    }
	  }

	  /**
	   * Sets the cell modifier
	   * @param cellModifier
	   */
	  public void setCellModifier(ICellModifier cellModifier) {
	    // JavaBeanRelationCellModifier reads the viewer's column properties and cell editors in
	    // its constructor, so build it after setUpCellEditors and setColumnProperties.
	    if (cellModifier != null) {
	      mTableCellModifier = cellModifier;
	    }
	    if (mTableViewer != null) {
	      mTableViewer.setCellModifier(mTableCellModifier);
	    }
	  }

	  /**
	   * Sets the column properties
	   * @param columnNames
	   */
	  public void setColumnProperties(String[] columnNames) {
	    // A null array, or no viewer yet, is ignored, leaving the earlier properties in place.
	    if (columnNames != null && mTableViewer != null) {
	      mTableViewer.setColumnProperties(columnNames);
	    }
	  }

	}
