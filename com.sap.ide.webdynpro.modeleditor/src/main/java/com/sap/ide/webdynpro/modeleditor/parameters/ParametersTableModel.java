/*
 * Backs a two-column table (name, type) listing the parameters of one selected parameterized
 * feature of a model class. A master-object change stores the feature in mSelectedParent and
 * reloads mParameters through updateDataTable, which the row accessors then read. The edit, copy,
 * delete and new actions each first ask the repository whether the affected objects are writable,
 * then open a dialog or wizard and write the result into the metamodel. The allow checks require
 * the feature's parent to be this model class and cast the feature to ModelClassMethod.
 */
package com.sap.ide.webdynpro.modeleditor.parameters;

import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.parameter.creation.ParameterWizard;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.ModelRepositoryService;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public abstract class ParametersTableModel extends AbstractTableModel 
{
  // table column names    
  private static final String COLUMN_NAMES[] = 
    { AbstractTableModel.mTextPool.getText(317), 
      AbstractTableModel.mTextPool.getText(318) };    
  /**
   * Must have one entry per name in COLUMN_NAMES; the constructor sizes the table from
   * COLUMN_NAMES.length.
   */
  private static final Class COLUMN_CLASSES[] =
    { String.class, String.class };
  
  /* Column Constants */
  private static final int COLUMN_NAME = 0;
  private static final int COLUMN_TYPE = 1;
  
  /**
   * The parameters currently shown in the table.
   */
  protected Parameter[] mParameters = null;
  
  /**
   * The selected ParameterizedFeature object; the Parameters of this object are shown in the table.
   */
  protected ParameterizedFeature mSelectedParent = null;
  
  
  /**
   * Constructs a new ParametersTableModel.
   * @param modelClass the ModelClass containing the ParameterizedFeature
   */
  public ParametersTableModel(ModelClass modelClass) 
  {
    super(modelClass);
    setNumberOfColumns(COLUMN_NAMES.length);
    setColumnNames(COLUMN_NAMES);  
    setColumnClasses(COLUMN_CLASSES);
    // Field initializers have run by now, so mSelectedParent is null here and this call only
    // installs an empty array; rows appear after the first masterObjectChanged.
    updateDataTable();
  }
   
   
  /**
   * Returns the parameter shown in the given row, or null if the row is out of range.
   */     
  public DevelopmentObject getDataTableEntry(int curRow)
  {
    // Rejects negative rows and rows at or past the end, so row 3 of a three-parameter table
    // yields null.
    if (curRow < 0|curRow >= mParameters.length)
    {
      return null;
    }
    return mParameters[curRow];
  }
    
    
  //overwrite to know when the selected masterobject changes
  protected void masterObjectChanged(DevelopmentObject newMasterObject)
  {
    super.masterObjectChanged(newMasterObject); 
    if (newMasterObject instanceof ParameterizedFeature) {
      mSelectedParent =(ParameterizedFeature) newMasterObject;
      // The old selection index would point into the previous feature's rows, so it is cleared
      // before reloading.
      mSelectionIndex = -1;
      updateDataTable();
    }
  }
	
  protected void updateDataTable()
  {
    //show no parameters if no ParameterizedFeature (or none at all)
    if(mSelectedParent == null) {
      mParameters = new Parameter[0];
      return;
    }
		
    //get parameters of the selected feature
    mSelectionIndex = -1;
    ParameterizedFeature parameterizedFeature = mSelectedParent;
    // An invalid feature is treated like no feature and shows an empty table.
    if (parameterizedFeature != null && ((DevelopmentObject) parameterizedFeature).isValid()) {
      try {
        mParameters = parameterizedFeature.getParameters();
      }
      catch (DataStateException e) {
        // Returns before fireTableDataChanged, so listeners get no change event on a read failure.
        mParameters = new Parameter[0];
        return;
      }
      fireTableDataChanged();
    }
    else {
      mParameters = new Parameter[0];
    }
  }
  
  public int getRowCount() 
  {
    // Guards calls made before any data table was built.
    if (mParameters == null) {
      return 0;
    }
    return mParameters.length;
  }
  
  
  public Object getValueAt(int rowIndex, int columnIndex) 
  {
    // Stays the result for any column index other than name or type.
    Object retVal = AbstractTableModel.ERROR;
    if (mParameters == null) {
      return AbstractTableModel.ERROR;
    }
    if (rowIndex >= mParameters.length) {
      return AbstractTableModel.ERROR;
    }
    final Parameter parameter = mParameters[rowIndex];
    if (parameter == null) {
      return AbstractTableModel.ERROR;
    }
    switch (columnIndex) {
      case COLUMN_NAME:
        return ((MetamodelObject) parameter).getName();
      case COLUMN_TYPE:
        if (parameter.getType() != null) {
          // Native Java types are shown with their qualified name, other types with their plain
          // name.
          MetamodelServices.CompoundType type = new MetamodelServices.CompoundType(parameter.getType());
          if (type.isJavaNativeType()) {
            return type.getQualifiedName();
          }
          else {
            return type.getName();
          }
        }
        else {
          return AbstractTableModel.ERROR;
        }
    }
    return retVal;
  }     
        
  
  /**
   * Edit a parameter.
   */
  protected void doEdit(int selectedRow) {

    // open dialog with edit values
    Parameter param = mParameters[selectedRow];
    // Aborts silently when the repository objects touched by changing this parameter are not
    // writable.
    if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByParameterModification(param))) {
      return;
    }
    ParameterEditDialog dialog = new ParameterEditDialog(param, EditDialog.MODE_EDIT);
    if (dialog.open() == Window.OK)
    {
      // set values
      MetamodelServices.CompoundType newType = dialog.getType();
      // Only the type is written back; the name from the dialog is not read in edit mode.
      DevelopmentObject curType = param.getType();

      // change type if necessary
      if (newType != null && 
	      (curType == null 
	       || !newType.equals(new MetamodelServices.CompoundType(curType)))) {
	    // Skipped when the dialog type equals the current one, compared as CompoundType wrappers,
	    // so an unchanged OK writes nothing.
	    MetamodelServices.setType(param, dialog.getType());
	  }
    }
  }

  /**
   * Copy a parameter.
   */
  protected void doCopy(int selectedRow)
  {
    if (mSelectedParent == null) {
      return;    
    }
    // Writeability is checked for parameter creation on the model class, since copying creates a
    // new parameter.
    if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByParameterCreation(getModelClass()))) {
      return;
    }
    ParameterizedFeature object = mSelectedParent;
    Parameter param = mParameters[selectedRow];

    Parameter newParam = null;
    
    // open dialog with edit values
    ParameterEditDialog dialog = new ParameterEditDialog(param, EditDialog.MODE_COPY);
    if (dialog.open() == Window.OK) {
      // create the copy with the values from the dialog
      try {
        // The dialog prefills the name as "copyOf" plus the source name; for a parameter "id" this
        // creates "copyOfid" unless the user changes it.
        newParam = object.createParameter(dialog.getName());
      }
      catch (CreateException e) {
        // Reported without rethrowing, and the return skips setting a type on a parameter that was
        // not created.
        ModelEditorPlugin.internalError(getClass(), "doCopy(int)", e.getMessage(), e, false);
        return;
      }
      MetamodelServices.setType(newParam, dialog.getType());
    }
  }
   
  protected void doDelete(int selectedRow)
  {
    Parameter param = mParameters[selectedRow];
    if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByParameterDeletion(param))) {
      return;
    }
    // Deletion happens only after the user confirms in a dialog naming the parameter.
    if (UIHelper.askUserToDelete(((MetamodelObject) param).getName(), AbstractTableModel.mTextPool.getText(417)) == true) {
      try {
        ((DevelopmentObject) param).delete();
      }
      catch (DeleteException e) {
        ModelEditorPlugin.internalError(getClass(), "doDelete(int)", e.getMessage(), e, false);
      }
    }
  }
  
  protected void doNew() {
    if (!RepositoryServices.checkWriteability(ModelRepositoryService.getRepositoryObjectsAffectedByParameterCreation(getModelClass()))) {
      return;
    }

    // The wizard creates the parameter under mSelectedParent, on the active workbench window's
    // shell.
    WizardDialog paramDialog = new WizardDialog(
      PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
      new ParameterWizard(mSelectedParent));
    
    paramDialog.open();
    paramDialog.close();
    // Runs whether the wizard finished or was cancelled, since the dialog result is not checked.
    this.refresh();
  }
  
  protected boolean isEditAllowed(int selectedRow) {
    // Editing needs the feature to belong directly to this model class and the method to be
    // deletable.
    return (((DevelopmentObject) mSelectedParent).getParent().equals(getModelClass()) &&
		    MetamodelServices.isModelClassMethodDeletable((ModelClassMethod) mSelectedParent));
  }

  protected boolean isDeleteAllowed(int selectedRow) 
  {
    // Same condition as isEditAllowed; the selected row is not consulted.
    return (((DevelopmentObject) mSelectedParent).getParent().equals(getModelClass()) &&
            MetamodelServices.isModelClassMethodDeletable((ModelClassMethod) mSelectedParent));
  }  

  protected boolean isCopyAllowed(int selectedRow) {
    // Copying instead requires that the model class can accept a new method.
    return (((DevelopmentObject) mSelectedParent).getParent().equals(getModelClass()) && 
		    MetamodelServices.canCreateModelClassMethod(getModelClass()));
  }
  
}
