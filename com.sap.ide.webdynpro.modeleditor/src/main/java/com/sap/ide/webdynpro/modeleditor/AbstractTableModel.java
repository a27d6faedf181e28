/*
 * Base for Swing table models that list entries of a model class and drive dependent detail
 * tables. Subclasses supply rows through getDataTableEntry, getValueAt and updateDataTable, and
 * declare column count, names and classes through the setters. selectionChanged and refresh pass
 * the selected object, or null, to every registered detail model. Each detail model then reloads,
 * fires a data change and forwards the object to its table section. Edit, copy and delete are
 * refused by default, and the do* actions do nothing.
 */
package com.sap.ide.webdynpro.modeleditor;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.base.AppClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;

import java.util.HashMap;
import java.util.Iterator;

public abstract class AbstractTableModel extends javax.swing.table.AbstractTableModel {

    protected static final TextPool mTextPool = TextPool.getInstance();
    
    public static final String ERROR = mTextPool.getText(14);
    
	ModelClass mModelClass;
    private int mNumberOfColumns = 0;
    /**
     * The column arrays start empty and are indexed directly, so setNumberOfColumns must match the
     * lengths given to setColumnNames and setColumnClasses, or an ArrayIndexOutOfBoundsException
     * follows.
     */
    private String[] mColumnNames = new String[0];
    private Class[] mColumnClasses = new Class[0];

	/**
	 * Detail models are keyed by getInternalName, which is the runtime class name, so at most one
	 * detail model per concrete class is held.
	 */
	private HashMap mDetailTableModels = new HashMap();
	/**
	 * -1 means no row is selected.
	 */
	protected int mSelectionIndex = -1;
    private AbstractTableSection mTableSection = null;
    
    // flag, if inherited entries shall be visible or not
    private boolean mShowInherited = true;

    public AbstractTableModel(ModelClass modelClass) {
		mModelClass = modelClass;
	}

	public ModelClass getModelClass() {
		return mModelClass;
	}

    public void setTableSection(AbstractTableSection section) {
        mTableSection = section;
    }

	public void addDetailTableModel(AbstractTableModel tableModel) {

		// A later model of the same class is ignored and the first one stays registered.
		if (mDetailTableModels.get(tableModel.getInternalName()) == null) {
			mDetailTableModels.put(tableModel.getInternalName(), tableModel);
		}
	}

	public void removeDetailTableModel(AbstractTableModel tableModel) {

		mDetailTableModels.remove(tableModel.getInternalName());
	}

    public abstract DevelopmentObject getDataTableEntry(int index);

	public abstract int getRowCount();

	public int getColumnCount() {

		return mNumberOfColumns;
	}

	public String getColumnName(int columnIndex) {

		return mColumnNames[columnIndex];
	}

	public Class getColumnClass(int columnIndex) {

		return mColumnClasses[columnIndex];
	}

	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}

    public boolean isEditable(int index) {
        return isEditAllowed(index);
    }

    public boolean isCopyable(int index) {
        return isCopyAllowed(index);
    }

    public boolean isDeleteable(int index) {
        return isDeleteAllowed(index);
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return isEditCellAllowed(rowIndex, columnIndex);
    }

    public abstract Object getValueAt(int rowIndex, int columnIndex);

    protected String getInternalName() {
        return getClass().getName();
    }

    public void selectionChanged(int newSelection) {
        // Accepts -1 (no selection) through getRowCount()-1 and ignores anything else entirely.
        // Example: with 3 rows, 2 selects the third entry and notifies the details, while 3 or -2
        // leaves the selection and the details unchanged.
        if (newSelection > -2 && newSelection < getRowCount()) {
            mSelectionIndex = newSelection;

            DevelopmentObject selectedObject = null;
            if (mSelectionIndex > -1) {
                selectedObject = getDataTableEntry(mSelectionIndex);
            }

            Iterator it = mDetailTableModels.values().iterator();
            while( it.hasNext() ) {
                AbstractTableModel tableModel = (AbstractTableModel) it.next();
                tableModel.masterObjectChanged(selectedObject);
            }
        }
    }

    protected void masterObjectChanged(DevelopmentObject newMasterObject) {
        // The detail selection is reset, and its own details are not notified here.
        // setTableSection must have been called before this model is registered as a detail,
        // because the section is used without a null check.
        mSelectionIndex = -1;
        updateDataTable();
        fireTableDataChanged();
        mTableSection.update(newMasterObject);
    }

    // set or get if inherited entries shall be visible or not
    protected boolean getShowInherited(){
        return mShowInherited;
    }
    protected void showInherited (boolean state){
        // A repeated state does nothing; a changed state reloads only when the model class (taken
        // as an AppClass) has a superclass, since otherwise there are no inherited entries to show
        // or hide.
        if(mShowInherited == state) return;
        mShowInherited = state;
        if ((((AppClass)getModelClass()).getSuperClass())!=null){
            refresh();
        }
    }

    protected abstract void updateDataTable();

    protected void doNew() {
    }

    protected void doEdit(int index) {
    }

    protected void doCopy(int index) {
    }

    protected void doDelete(int index) {
    }

    protected void setNumberOfColumns(int numberOfColumns) {

        mNumberOfColumns = numberOfColumns;
    }

    protected void setColumnNames(String[] columnNames) {

        mColumnNames = columnNames;
    }

    protected void setColumnClasses(Class[] columnClasses) {

        mColumnClasses = columnClasses;
    }

    protected abstract boolean isRefreshNeeded(final MetamodelEvent event);

    protected boolean isEditAllowed(int index) {
        return false;
    }

    protected boolean isCopyAllowed(int index) {
        return false;
    }

    protected boolean isDeleteAllowed(int index) {
        return false;
    }

    protected boolean isEditCellAllowed(int rowIndex, int columnIndex) {
        return false;
    }

    public void refresh() {

        updateDataTable();

        // The selection is cleared only if the reload made it out of range. Example: with row 4
        // selected and 3 rows left, every detail gets a null master. An index still in range is
        // kept, and the details are not notified again.
        if (mSelectionIndex >= getRowCount()) {

            mSelectionIndex = -1;

            DevelopmentObject selectedObject = null;

            Iterator it = mDetailTableModels.values().iterator();
            while (it.hasNext()) {
                AbstractTableModel tableModel = (AbstractTableModel) it.next();
                tableModel.masterObjectChanged(selectedObject);
            }
        }

        fireTableDataChanged();
    }

}
