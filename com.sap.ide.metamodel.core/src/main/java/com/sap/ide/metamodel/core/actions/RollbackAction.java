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
 * Handles actions and contributions related to the rollback of the metadata.
 */
public class RollbackAction implements IWorkbenchWindowActionDelegate {
	
	private static final TextPool mTPool = new TextPool();

	/**
	 * The call back methods are used, to set the current <code>IAction</code> available
	 * to the <code>SaveActionManager</code>.
	 * Therefore, the manager is able to enable/disable the appropriate action
	 * if a relevant change in the metadata has happened.
	 * 
	 * @see #SaveActionManager.setRollbackAction
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Every selection change registers the action again, so the manager always holds the
		// latest IAction instance the workbench passes in.
		SaveActionManager.setRollbackAction(action);
	}
	
	public void run(IAction action) {
		run();
	}
		  
	private void run() {
		// Retrieves all Metamodels that have unsaved modifications
		Metamodel [] modifiedMetamodels = MetamodelManager.getModifiedMetamodels();
		
	    Metamodel [] selectedMetamodels = null;
	    // With nothing modified the method returns without showing a dialog.
	    if (modifiedMetamodels == null || modifiedMetamodels.length == 0) {
			return;
	    }
		// Unlike saving, a selection dialog is shown even when only one metamodel is modified. A
		// null result means the user cancelled, and nothing is rolled back.
		selectedMetamodels = ServicesUI.showSelectMetamodelDialog(modifiedMetamodels, mTPool.getText(215), mTPool.getText(213));
		if (selectedMetamodels != null) {
			for (int i = 0; i < selectedMetamodels.length; i++) {
				MetamodelManager.rollbackMetaData(selectedMetamodels[i]);
			}
		}
	}
	
	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
	}

	/**
	 * Returns this same instance, not a copy.
	 */
	public RollbackAction getDelegate() {
		return this;
	}
}
