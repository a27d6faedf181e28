/*
 * Backs a three-column table listing the methods of a model class (visibility, name and return
 * type) and runs the copy, delete, edit and new actions on its rows. The constructor sets the
 * column metadata and fills mProcedures through updateDataTable, which fetches the methods, with
 * or without inherited ones, and sorts them. getRowCount, getValueAt, the action methods and the
 * permission checks all index into that array by row. Each modifying action first checks that the
 * affected repository objects are writeable and returns without a message if they are not.
 * isRefreshNeeded picks the metamodel events on methods or model classes that reload the table.
 */
package com.sap.ide.webdynpro.modeleditor.methods;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.base.Method;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.base.ParameterizedFeature;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.sap.ide.webdynpro.modeleditor.EditDialog;
import com.sap.ide.webdynpro.modeleditor.ModelEditorPlugin;
import com.sap.ide.webdynpro.modeleditor.wizards.method.creation.MethodWizard;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.ModelRepositoryService;
import com.sap.ide.webdynpro.service.modeleditor.ServiceCreation;

import org.eclipse.jface.window.Window;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.PlatformUI;

public class MethodsTableModel extends AbstractTableModel
{
	/**
	 * Cache for the visibility column class, filled while COLUMN_CLASSES is initialised.
	 */
	static Class visibilityEnumClass;
	static Class stringClass;

	private static final String[] COLUMN_NAMES = {
			mTextPool.getText(312), // VISIBILITY
			mTextPool.getText(310), // NAME
			mTextPool.getText(313) // RETURN_VALUE
	};
	/**
	 * Column classes are resolved by name through classForName. Both cache fields are still null
	 * at this point, so the first two entries load their class, and the third entry reuses the
	 * String class the second one stored.
	 */
	private static final Class[] COLUMN_CLASSES = {
			visibilityEnumClass != null ? visibilityEnumClass : (visibilityEnumClass = classForName("com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum")), // VISIBILITY
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), // NAME
			stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")), // RETURN_VALUE
	};
	/**
	 * The visibility column gets a fixed width of 16, while Integer.MAX_VALUE is given for the
	 * name and return value columns.
	 */
	private static final int[] COLUMN_WIDTHS             = {
			16, // VISIBILITY
			Integer.MAX_VALUE, // NAME
			Integer.MAX_VALUE, // RETURN_VALUE
	};

	/**
	 * The indices follow the order of COLUMN_NAMES, COLUMN_CLASSES and COLUMN_WIDTHS, and
	 * getValueAt switches on them.
	 */
	public static final int COLUMN_VISIBILITY = 0;
	private static final int COLUMN_NAME      = 1;
	private static final int COLUMN_RETURN_VALUE = 2;
	
	/**
	 * Stays null until updateDataTable runs on a valid model class; getRowCount reads null as zero
	 * rows and getValueAt returns ERROR for it.
	 */
	private ModelClassMethod mProcedures[] = null;

	public MethodsTableModel(ModelClass modelClass)
	{
		super(modelClass);
		setNumberOfColumns(COLUMN_NAMES.length);
		setColumnNames(COLUMN_NAMES);
		setColumnClasses(COLUMN_CLASSES);
		// Loads the rows at once so the table has data before any refresh happens.
		updateDataTable();
	}

	public DevelopmentObject getDataTableEntry(int rowIndex)
	{
		// A negative index or one past the end yields null instead of throwing.
		if (rowIndex < 0 | rowIndex >= mProcedures.length)
			return null;
		return mProcedures[rowIndex];
	}

	protected void masterObjectChanged(DevelopmentObject newMasterObject)
	{
		super.masterObjectChanged(newMasterObject);
	}

	protected void updateDataTable()
	{
		// For an invalid model class the previous array is kept, so the earlier rows stay in the
		// table.
		if ((((DevelopmentObject)getModelClass()).isValid()))
		{
			// getShowInherited decides whether inherited methods are included; getValueAt labels
			// those rows with their owning class.
			mProcedures = ModelClassService.getMethods(getModelClass(),getShowInherited());
			ModelClassService.sort(getModelClass(), mProcedures);
		}
	}

	public int getRowCount()
	{
		if (mProcedures == null)
			return 0;
		else
			return mProcedures.length;
	}

	public int[] getColumnWidths()
	{
		return COLUMN_WIDTHS;
	}

	/**
	 * Returns the value at the specified position in the table.
	 * 
	 * @param rowIndex
	 *            index of row
	 * @param columnIndex
	 *            index of column
	 * 
	 * @return ERROR if something went wrong or the attribute at the specified position in case of success
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		// A null array or a row past the end returns ERROR.
		if (mProcedures == null || mProcedures.length <= rowIndex)
			return ERROR;

		Procedure method = mProcedures[rowIndex];
		if (method == null)
			return ERROR;

		switch (columnIndex)
		{
			case COLUMN_VISIBILITY :
				return method.getVisibility();
			case COLUMN_NAME :
				// and prepare the name column
				if((((DevelopmentObject)mProcedures[rowIndex]).getParent()).equals(getModelClass()))
				{					
					return mProcedures[rowIndex].getName();
				}
				else
				{
					return mProcedures[rowIndex].getName()+" (from "+ ((MetamodelObject)(((DevelopmentObject)(mProcedures[rowIndex])).getParent())).getName() +")";
				}
			case COLUMN_RETURN_VALUE :
				MetamodelServices.CompoundType parameterT = null;
				
				// A null return type is shown as "void". Java native types show their qualified
				// name and other types show only their simple name.
				if (method.getReturnType() != null) {
					try {
						parameterT = new MetamodelServices.CompoundType(method.getReturnType());
					} catch (Exception e) {
						// A failing type lookup is reported through internalError, and the cell
						// shows ERROR instead of throwing.
						ModelEditorPlugin.internalError(getClass(), "getValueAt(int , int )","Failed to read return type of method " + method.getName(), e, true);
						return ERROR;
					}

					if (parameterT.isJavaNativeType())
					{
						return parameterT.getQualifiedName();
					}
					else
					{
						return parameterT.getName();
					}
				} else {
					return "void";
				}
			default :
				return ERROR;
		}
	}

	protected void doCopy(int selectedRow)
	{
		// Copying needs the objects affected by method creation to be writeable, because the copy
		// is created in the shown model class.
		Procedure method = mProcedures[selectedRow];

		// check write access on model class
		MMRepositoryObject repositoryObjects[] = ModelRepositoryService.getRepositoryObjectsAffectedByMethodCreation(getModelClass());
		if (!RepositoryServices.checkWriteability(repositoryObjects))
		{
			return;
		}

		// start dialog to ask for method parameters
		MethodEditDialog dialog = new MethodEditDialog(method, EditDialog.MODE_COPY);
		// The copy dialog starts from the selected method. On OK the table is refreshed even when
		// no copy was made.
		if (dialog.open() == Window.OK)
		{
			// only create a new method if the name has changed
			if (!(mProcedures[selectedRow]).getName().equals(dialog.getMethodName()))
			{
				Procedure resultMethod = null;
				try
				{
					// The new method takes its name, visibility and return type from the dialog.
					// The parameters are copied one by one from the source method, keeping the
					// same names and types. A CreateException is reported and skips the refresh.
					resultMethod = ServiceCreation.createMethod(getModelClass(), dialog.getMethodName(), dialog.getVisibility(), dialog.getReturnType());
					Parameter[] parameters = ((ParameterizedFeature)method).getParameters();
					for(int i=0;i<parameters.length;i++)
					{
						Parameter p = ((ParameterizedFeature)resultMethod).createParameter(parameters[i].getName());
						p.setType(parameters[i].getType());
					}
				}
				catch (CreateException e)
				{
					ModelEditorPlugin.internalError(getClass(), "doCopy(int)", e.getMessage(), e, false);
					return;
				}
			}
			refresh();
		}
	}

	protected void doDelete(int selectedRow)
	{
		// Writeability is checked on the objects affected by removing this method, and the user
		// must confirm before the method is deleted.
		Procedure method = mProcedures[selectedRow];

		// check write access on model class and method class
		MMRepositoryObject repositoryObjects[] = ModelRepositoryService.getRepositoryObjectsAffectedByMethodDeletion(method);
		if (!RepositoryServices.checkWriteability(repositoryObjects))
		{
			return;
		}

		String methodName = null;

		// The text pool entry is passed as the second argument of the confirmation prompt, next to
		// the method name.
		methodName = mTextPool.getText(414);

		if (UIHelper.askUserToDelete(method.getName(), methodName))
		{
			try
			{
				((DevelopmentObject)method).delete();
			}
			catch (DeleteException de)
			{
				ModelEditorPlugin.internalError(getClass(), "doDelete", de.getMessage(), de, false);
				return;
			}
		}
	}

	protected void doEdit(int selectedRow)
	{
		Procedure method = mProcedures[selectedRow];

		// check write access on model class and method class
		MMRepositoryObject repositoryObjects[] = ModelRepositoryService.getRepositoryObjectsAffectedByMethodModification(method);
		if (!RepositoryServices.checkWriteability(repositoryObjects))
		{
			return;
		}

		MethodEditDialog dialog = new MethodEditDialog(method, EditDialog.MODE_EDIT);

		if (dialog.open() == Window.OK)
		{			
			// Visibility is written back only when it differs from the current value. A method
			// with no visibility gets the dialog's value only if that value is non-null.
			if (method.getVisibility() != null ) {
				if (!((method.getVisibility()).equals(dialog.getVisibility())))
				{
					method.setVisibility(dialog.getVisibility());
				}
			} else {
				if(dialog.getVisibility() != null) {
					method.setVisibility(dialog.getVisibility());
				}
			}

			// The current return type is wrapped in a CompoundType and compared with the dialog's
			// type, and MetamodelServices.setType runs only on a change. A method without a return
			// type gets one only when the dialog supplies a non-null type.
			if (method.getReturnType() != null) {
				if (!(
						new MetamodelServices.CompoundType(method.getReturnType())).equals(dialog.getReturnType())) {
					MetamodelServices.setType(method,dialog.getReturnType());
				}
			} else {
				if(dialog.getReturnType() != null) {
					MetamodelServices.setType(method,dialog.getReturnType());
				}
			}
		}
	}

	protected void doNew()
	{
		MMRepositoryObject repositoryObjects[] = ModelRepositoryService.getRepositoryObjectsAffectedByMethodCreation(getModelClass());
		if (!RepositoryServices.checkWriteability(repositoryObjects))
		{
			return;
		}

		// The wizard runs in the shell of the active workbench window, and this class takes no
		// action after it returns.
		WizardDialog dialog = new WizardDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), new MethodWizard(getModelClass()));

		dialog.open();

		dialog.close();
	}

	protected boolean isRefreshNeeded(MetamodelEvent event)
	{
		// Only events whose modified object is a Method or a ModelClass are considered, and only
		// the listed event ids trigger a reload.
		if ((event.getModifiedObject() instanceof Method) || (event.getModifiedObject() instanceof ModelClass))
		{
			switch (event.getEventId())
			{
				case 1 :
				case 2 :
				case 4 :
				case 128 :
				case 256 :
				case 512 :
				{
					return true;
				}
			}
		}
		return false;
	}

	protected boolean isEditAllowed(int selectedRow)
	{
		// Editing is limited to methods declared by the shown class itself, and MetamodelServices
		// must also report the method as deletable, so inherited rows can't be edited.
		return ((mProcedures[selectedRow]).getParent()).equals(getModelClass()) && MetamodelServices.isModelClassMethodDeletable(mProcedures[selectedRow]);
	}

	protected boolean isDeleteAllowed(int selectedRow)
	{
		// The same rule as editing: only methods the shown class owns, and that MetamodelServices
		// reports as deletable, can be removed.
		return ((mProcedures[selectedRow]).getParent()).equals(getModelClass()) && MetamodelServices.isModelClassMethodDeletable(mProcedures[selectedRow]);
	}

	protected boolean isCopyAllowed(int selectedRow)
	{
		// This depends only on whether the class may receive new methods, so inherited rows can be
		// copied as well.
		return MetamodelServices.canCreateModelClassMethod(getModelClass());
	}

	// loads a class by name for the column class table
	static Class classForName(String className)
	{
		// A missing class becomes a NoClassDefFoundError, which is an Error and so passes out of
		// the static initialiser.
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
