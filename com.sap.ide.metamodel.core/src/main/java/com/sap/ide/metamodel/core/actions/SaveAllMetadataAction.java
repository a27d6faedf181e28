package com.sap.ide.metamodel.core.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.core.services.TextPool;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Handles actions and contributions related to the save of all metadata.
 */
public class SaveAllMetadataAction implements IWorkbenchWindowActionDelegate {

	private static final TextPool mTPool = new TextPool();

	/**
	 * The call back method is used, to set the current <code>IAction</code> available
	 * to the <code>SaveActionManager</code>.
	 * Therefore, the manager is able to enable/disable the appropriate action
	 * if a relevant change in the metadata has happened.
	 * 
	 * @see #SaveActionManager.setSaveAllAction
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Every selection change registers the action again, so enable and disable calls reach the
		// most recent IAction.
		SaveActionManager.setSaveAllAction(action);
	}
	
	public void run(IAction action) {
		run();
	}
		
	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	public SaveAllMetadataAction getDelegate() {
		return this;
	}
   
	/**
	 * Delegates the call to the <code>MetamodelManager</code>-class to save the
	 * modified data. If more than one metamodel is modified, a selection dialog is
	 * shown. 
	 */
	private void run() {
		// Retrieves all Metamodels that have unsaved modifications
		Metamodel [] modifiedMetamodels = MetamodelManager.getModifiedMetamodels();
		
	    Metamodel [] selectedMetamodels = null;
	    if (modifiedMetamodels == null || modifiedMetamodels.length == 0) {
			return;
	    }
	    else if (modifiedMetamodels.length == 1) {
	    	selectedMetamodels = modifiedMetamodels;
	    }
	    else if (modifiedMetamodels.length >= 1 ) {
			// A null result from the dialog means the user cancelled, and nothing is saved.
			selectedMetamodels = ServicesUI.showSelectMetamodelDialog(modifiedMetamodels, mTPool.getText(214), mTPool.getText(212));
		}
	    
		if (selectedMetamodels != null) {
			for (int i = 0; i < selectedMetamodels.length; i++) {
				MetamodelManager.saveAllMetaData(selectedMetamodels[i]);
			}
		}
	}
}
