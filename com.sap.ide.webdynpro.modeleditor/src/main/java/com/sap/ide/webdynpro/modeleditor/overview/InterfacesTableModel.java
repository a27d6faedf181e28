/*
 * Backs a one-column table that lists the interfaces of a model class by name and lets the user
 * add or remove them. updateDataTable fills and sorts mInterfaces, with or without inherited
 * interfaces, and all row access goes through that array. Adding and removing both check first
 * that the model class's repository object is writeable. doNew passes the interfaces already
 * present to ModelHelper.getInterfaces as a filter, plus the class itself when it is an interface.
 * It refuses any choice whose own interfaces already contain this interface.
 */
package com.sap.ide.webdynpro.modeleditor.overview;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.core.repository.RepositoryServices;
import com.sap.ide.metamodel.core.services.TextPoolBase;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassRepositoryManager;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.webdynpro.checklayer.model.ModelHelper;
import com.sap.ide.webdynpro.modeleditor.AbstractTableModel;
import com.sap.ide.webdynpro.service.core.MetamodelServices;
import com.sap.ide.webdynpro.service.core.UIHelper;
import com.sap.ide.webdynpro.service.modeleditor.TextPool;
import com.tssap.util.ui.dialog.ObjectSelectionDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.ViewerSorter;
import org.eclipse.ui.PlatformUI;

public class InterfacesTableModel extends AbstractTableModel
{
	static Class stringClass;

	private static final String[] COLUMN_NAMES   = {
		mTextPool.getText(342) /* Name */
	};
	/**
	 * The cache field is still null during class initialisation, so the String class is loaded
	 * here.
	 */
	private static final Class[] COLUMN_CLASSES = {		
		stringClass != null ? stringClass : (stringClass = classForName("java.lang.String")),
	};		
	// This field describes the index of the
	// COLUMN_NAMES to access the column for Name of ModelClass
	private static final int NAME = 0;
	private static final int[] COLUMN_WIDTHS = { Integer.MAX_VALUE, 
	};
	/**
	 * Stays null until a valid model class has been loaded; getRowCount reads null as zero rows.
	 */
	protected ModelClass mInterfaces[] = null;

	public InterfacesTableModel(ModelClass modelClass)
	{
		super(modelClass);
		setNumberOfColumns(COLUMN_NAMES.length);
		setColumnNames(COLUMN_NAMES);
		setColumnClasses(COLUMN_CLASSES);
		updateDataTable();
	}

	public DevelopmentObject getDataTableEntry(int rowIndex)
	{
		// A negative index or one past the end yields null instead of throwing.
		if (rowIndex < 0 | rowIndex >= mInterfaces.length)
			return null;
		return mInterfaces[rowIndex];
	}
	
	public int getRowCount()
	{
		if (mInterfaces == null)
			return 0;
		else
			return mInterfaces.length;
	}


	public int[] getColumnWidths()
	{
		return COLUMN_WIDTHS;
	}

	/**
	 * A null array, a row past the end or a null entry gives ERROR, while a column other than NAME
	 * gives null.
	 */
	public Object getValueAt(int rowIndex, int columnIndex)
	{
		if (mInterfaces == null) 
			return ERROR;
		if (rowIndex >= mInterfaces.length)
			return ERROR;
		if (mInterfaces[rowIndex] == null) 
			return ERROR;

		switch (columnIndex)
		{
			case NAME :
				return mInterfaces[rowIndex].getName(); 
		}

		return null;
	}
	
	protected void updateDataTable()
	{
		// For an invalid model class the previous rows are kept.
		if (((DevelopmentObject) getModelClass()).isValid())
		{
			mInterfaces = ModelClassService.getInterfaces(getModelClass(), getShowInherited());
			ModelClassService.sort(getModelClass(), mInterfaces);

		}
	}

	protected boolean isRefreshNeeded(MetamodelEvent event)
	{
		// Only ModelClass events with the listed ids reload the table; events on any other object
		// type are ignored.
		if (event.getModifiedObject() instanceof ModelClass)
		{
			switch (event.getEventId())
			{
				case 128 :
				case 256 :
				case 512 :
					return true;
			}
		}
		return false;
	}
	
	// this method is called, if an item of the context menu is pressed
	protected void doDelete(int selectedRow)
	{
		// Writeability is checked only on the repository object of the shown model class, because
		// the change is made on that class.
		MMRepositoryObject repositoryObjects[] = new MMRepositoryObject[] {MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(getModelClass(), MMRepositoryObject.getProjectLocation(getModelClass()), false))};
		// check write access on model class
		if (!RepositoryServices.checkWriteability(repositoryObjects))
		{
			return;
		}

		ModelClass modelClass = mInterfaces[selectedRow];
		// The user must confirm before ModelClassService removes the interface from the shown
		// class.
		if (UIHelper.askUserToDelete(modelClass.getName(), mTextPool.getText(422)))
		{
			ModelClassService.removeInterface(getModelClass(), modelClass);
		}
	}

	protected void doNew()
	{
		MMRepositoryObject repositoryObjects[] = new MMRepositoryObject[] {MMRepositoryObject.valueOf(ModelClassRepositoryManager.getRepositoryObject(getModelClass(), MMRepositoryObject.getProjectLocation(getModelClass()), false))};
		// check write access on model class
		if (!RepositoryServices.checkWriteability(repositoryObjects))
		{
			return;
		}
		// The dialog's title and message differ for interfaces and classes. Several entries can be
		// picked, and the dialog blocks until it is closed.
		ObjectSelectionDialog dialog = new ObjectSelectionDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
				TextPool.getInstance().getText(getModelClass().getIsInterface() ? 345 : 346), TextPool.getInstance().getText(getModelClass().getIsInterface() ? 222 : 223));
		dialog.setSingleSelection(false);
		dialog.setBlockOnOpen(true);
		dialog.setLabelProvider(new InterfaceLabelProvider());
		dialog.setObjectSorter(new ViewerSorter()
		{});
		
		List filter = new ArrayList();
		// The interfaces already present are fetched with the inherited flag set to false.
		filter.addAll(Arrays.asList(ModelClassService.getInterfaces(getModelClass(), false)));
		if(getModelClass().getIsInterface()) {
			filter.add(getModelClass());
		}
		ModelClass[] availableInterfaces = ModelHelper.getInterfaces(getModelClass().getModel(), true, ((ModelClass[])filter.toArray(new ModelClass[filter.size()])));
		Object[] selInterfaces = dialog.openDialog(availableInterfaces);
		// A null result from the dialog adds nothing.
		if (selInterfaces != null ) {
			for (int i = 0; i < selInterfaces.length; i++) { 
				// When the shown class is an interface, a chosen interface whose interfaces
				// already contain it is reported in an error dialog and skipped. For example, if B
				// already lists A, adding B to A is refused. The remaining selections are still
				// added.
				if (getModelClass().getIsInterface()) {
					List interfaces = Arrays.asList(ModelClassService.getInterfaces((ModelClass) selInterfaces[i]));
					if (interfaces.contains(getModelClass())) {
						MessageDialog.openError(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),TextPool.getInstance().getText(359),((TextPoolBase)TextPool.getInstance()).getText(25, ((ModelClass) selInterfaces[i]).getName()));
						continue;
					}
				}
				getModelClass().addInterface((ModelClass) selInterfaces[i]);
			}
		}
	}
	
	protected boolean isDeleteAllowed(int selectedRow)
	{		
		// Removal needs the class to be deletable according to MetamodelServices, a non-empty
		// list, and the row's interface held by the class through hasInterface.
		return MetamodelServices.isModelClassDeletable(getModelClass()) &&  (mInterfaces.length > 0) && getModelClass().hasInterface(mInterfaces[selectedRow]);
	}

	// loads a class by name for the column class table
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Labels dialog entries with the model class name and shows an empty string for any other
	 * object.
	 */
	private static class InterfaceLabelProvider extends LabelProvider
	{
		public String getText(Object element)
		{
			if(element instanceof ModelClass)
				return ((ModelClass)element).getName();
			return "";
		}
	}
}
