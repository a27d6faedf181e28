package com.sap.ide.metamodel.core.actions;

import com.sap.ide.metamodel.Metamodel;
import com.sap.ide.metamodel.core.actions.contextmenu.ActionCategories;
import com.sap.ide.metamodel.core.plugin.MetamodelCoreEclipsePlugin;
import com.sap.ide.metamodel.core.plugin.MetamodelManager;
import com.sap.ide.metamodel.core.services.MetamodelImage;
import com.sap.ide.metamodel.core.services.ServicesUI;
import com.sap.ide.metamodel.core.services.TextPool;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.Category;
import com.tssap.util.action.ICategory;
import com.tssap.util.ui.image.SapIdeUtilImages;

import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 *	Implementation of IElementMultiAction interface for reloading the metamodel defined by a Model element.
 */
public class ReloadMetadataAction implements IElementMultiAction {
	
	private static final TextPool mTextPool = new TextPool();	
	private static final String NAME = mTextPool.getText(400);	
	private static final String INFO = NAME;
	private static final String DESCRIPTION = mTextPool.getText(401);
	private static final Image IMAGE = SapIdeUtilImages.getSapImage(MetamodelImage.ICON_RELOAD);
	private static final ICategory CATEGORY = Category.createDisplayableCategory(ActionCategories.getMainProjectCategory(), DESCRIPTION, NAME, INFO, IMAGE);

	/**
	 * Returns the category of this action. This implementation returns a common category shared by different actions.
	 * 
	 * @return the category of the action.
	 * 
	 * @see com.tssap.util.action.ICategory
	 * @see #ActionCategories.getMainProjectCategory
	 * @see com.tssap.util.action.IAction#getCategory()
	 */
	public ICategory getCategory() {
		return CATEGORY;
	}
	
	/**
	 * Returns true is the action is available, i.e., visible.
	 * Indicates whether this action should be visible to the user in the menu and
	 * toolbar. A visible action can be enabled or disabled depending on whether it
	 * can be executed on the set of currently selected elements (see method {@link #isEnabled}).
	 * If it's not visible, it is necessarily not enabled. An action should be available
	 * only if the intended user can potentially execute it.
	 * 
	 * @param elements the current selection
	 * @return true if the action is available
	 * 
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isAvailable(Element[])
	 */
	public boolean isAvailable(Element[] elements) {
		// A null or empty selection never makes the action available, so run only sees non-empty
		// selections when the client honours this check.
		if (elements == null || elements.length == 0) {
			return false; // No element selected
		}
		for (int i = 0; i < elements.length; i++) { 
			// One non-Model element in the selection makes the whole selection unavailable, not
			// just that element.
			if (!(elements[i] instanceof Model)) {
				return false; // Only top level model element selection allowed
			}
		}
		return true;
	}

	/**
	 * Returns true if the action is enabled. Indicates whether the functionality of this
	 * object should be available to the user, i.e. if it's enabled, it has some
	 * effect on the model in the workbench. An available action can be disabled depending on whether it
	 * can be executed on the set of currently selected elements.
	 * If it's not available, it is necessarily not enabled (see method {@link #isAvailable}). 
	 * Note that it's up to the clients to check if the action is enabled
	 * in order to decide if the UI display the action as enabled. If the client doesn't check this,
	 * the action could be enabled although the method returned false.
	 * 
	 * @param elements the current selection
	 * @return true if the action is enabled
	 * 
	 * @see com.tssap.selena.model.extension.action.IElementMultiAction#isEnabled(Element[])
	 */
	public boolean isEnabled(Element[] elements) {
		// Enabled and available are always the same here, so any extra enable condition must be
		// added in this method.
		return isAvailable(elements);
	}
	
	/**
	 * Returns true if at least one Metamodel among the selected ones contains unsaved data.
	 * Otherwise returns false.  
	 * 
	 * @param elements The elements of which the Metamodels are to be verified.
	 * @return True if at least one metamodel contains unsaved data.
	 */
	private boolean containsModifiedMetamodels(Element[] elements) {
		// Non-Model elements are skipped. The check stops at the first modified metamodel, so
		// later metamodels are not looked up.
		for (int i = 0; i < elements.length; i++) { 
			if (elements[i] instanceof Model) {
				Model model = (Model) elements[i];
       			String projectName = model.getUniqueName().getName();
				Metamodel metamodel = MetamodelManager.getMetamodel(projectName);
				// This assumes MetamodelManager returns a metamodel for every Model's project
				// name; a null result would fail here.
				if(metamodel.isModified()) {
					return true;
				}
			}
		}
		return false; 
	}

	/**
	 * Reloads the metamodel(s).
	 * 
	 * @param elements The elements of which the Metamodels are to be reloaded.
	 */
	public void run(Element[] elements) {
		// An empty array passes this check, and the user is still asked to confirm even though
		// nothing will be reloaded.
		if (elements == null) {
			return; // no elements selected
		}

		// Checks if any of the Metamodels is modified
		boolean containsModifiedMetamodels = containsModifiedMetamodels(elements);
		
		// Prompts dialog for confirmation of the reload
		ReloadConfirmation reloadConfirmation = confirmReload(containsModifiedMetamodels);
		
		// If the reload was not confirmed, stops the reload processing
		if(! reloadConfirmation.reload) {
			return; // user rejected the action
		}
		
		// Each Model is reloaded and built one after another, so a failure reported for one
		// project does not stop the others.
		for (int i = 0; i < elements.length; i++) { 
			// Retrieves the project name of the model
			if (elements[i] instanceof Model) {
				Model model = (Model) elements[i];
       			String projectName = model.getUniqueName().getName();
				
       			// Reloads the Metamodel
				MetamodelManager.reloadMetamodel(projectName);
				
				// Retrieves the Project element for building of the project
      			IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
				
				// With the current dialog rebuild is always true when reload is true, so the
				// marker-deletion branch is not reached.
				if(reloadConfirmation.rebuild) {
					rebuildProject(project);
				} else {
					deleteAllProblemMarkers(project);					
				}
			}
		}
	}
	
	/**
	 * Rebuilds the Project with a full build.
	 * Unlike the run method, this one does not reload the Metamodel before 
	 * issuing the project build.
	 * 
	 * @param project The project whose full build will be issued.
	 */

	public void rebuildProject(IProject project) {
		// This requires an active workbench window, so the method must be called on the UI thread
		// with a window open.
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell());
		
		try {
			progressMonitorDialog.open();
			project.build(IncrementalProjectBuilder.FULL_BUILD, progressMonitorDialog.getProgressMonitor()); // rebuilds project
		} catch (Throwable t) {
			// The cast assumes every Throwable caught here is an Exception; an Error would cause a
			// ClassCastException inside the catch.
			MetamodelCoreEclipsePlugin.internalError(ReloadMetadataAction.class, "rebuildProject", "Exception ocurred ", (Exception) t, true);
		} finally {
			// The dialog is closed in finally so a failed build never leaves the progress dialog
			// open.
			progressMonitorDialog.close();			
		}
	}
	
	/**
	 * Opens a dialog in order to prompt the user for confirmation of the Metamodel reload.
	 * If the metamodel contains modifications then the confirmation dialog will also warn
	 * that unsaved data will be lost by reloading.
	 * 
	 * @param containsModifiedMetamodels Whether the metamodel contains modifications or not. 
	 * @return The reloadConfirmation based on whether the Metamodel is modified or not and the user decision.
	 */
	private ReloadConfirmation confirmReload(boolean containsModifiedMetamodels) {
		String message = mTextPool.getText(405);
		
		if(containsModifiedMetamodels) {
			message += "\n" + mTextPool.getText(406);
		}
				
		// Button 0 is the only confirming choice; adding buttons requires matching cases in the
		// switch below, since every other index cancels.
		String[] buttonLabels = {"Reload+Rebuild", IDialogConstants.CANCEL_LABEL};
		
		ReloadConfirmation reloadConfirmation = new ReloadConfirmation();
		MessageDialog md = ServicesUI.createMessageDialog(mTextPool.getText(404) /* NAME */, message, buttonLabels, MessageDialog.QUESTION, null /* iconImage */, 0 /* defaultButtonIndex */);
		
		// Closing the dialog without pressing a button also falls into default and cancels the
		// reload.
		switch(md.open()) {
			case 0: // Reload+Rebuild
				reloadConfirmation.reload = true;
				reloadConfirmation.rebuild = true;
				break;
			default: 
				reloadConfirmation.reload = false; // Canceled
				reloadConfirmation.rebuild = false;
				break;
		}
		
		return reloadConfirmation;
	}

	public void closeAndReopenProject(String projectName) {
		IProject project = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
		// Error reports in this method use the name reloadMetamodel rather than this method's
		// name.
		if (project == null) {
			String message = "getting project failed. projectName = " + projectName;
			MetamodelCoreEclipsePlugin.internalError(getClass(), "reloadMetamodel", message, null, false);	
			return;
		}
		final Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
		ProgressMonitorDialog progressMonitorDialog = new ProgressMonitorDialog(shell);
		// Every exit path after this line closes the dialog, including the early return when
		// closing fails.
		progressMonitorDialog.open();
		try {
			project.close(progressMonitorDialog.getProgressMonitor());
		}  catch (CoreException e) {
			String message = "closing project failed. projectName = " + projectName;
			MetamodelCoreEclipsePlugin.internalError(getClass(), "reloadMetamodel", message, e, false);	
			progressMonitorDialog.close();
			return;
		}
		
		// The save and rollback buttons are turned off only while the project is closed and no
		// metamodel has unsaved changes.
		if(! MetamodelManager.modifiedMetamodelsExist()) {
			SaveActionManager.disableSaveAllButton();
			SaveActionManager.disableRollbackButton();
		}
		
		// Opens project
		try {
			// A failed open is reported but the method still returns normally, leaving the project
			// closed.
			project.open(progressMonitorDialog.getProgressMonitor());
		} catch (CoreException e) {
			String message = "opening project failed. projectName = " + projectName;
			MetamodelCoreEclipsePlugin.internalError(getClass(), "reloadMetamodel", message, e, false);	
		} 
		// Closes the progress monitor dialog
		progressMonitorDialog.close();
	}
	
	/**
	 *  Deletes all problem markers of this project.
	 * 
	 *	@param project the project whose problem markers are deleted
	 *
	 *	@see org.eclipse.core.resources.IResource#findMarkers(
	 *				java.lang.String, boolean, int)
	 */
	private static final void deleteAllProblemMarkers(final IProject project) {
		if (project == null) {
			return;
		}

		try {
			// DEPTH_INFINITE with includeSubtypes true removes every problem marker in the
			// project, including subtype markers from other builders.
			IMarker[] markers = ((IResource) project).findMarkers(
					IMarker.PROBLEM, true, IResource.DEPTH_INFINITE);

			for (int i = 0; i < markers.length; i++) {
				markers[i].delete();
			}

			return;
		} catch (Exception ex) {
			// Any failure, including a failure part way through the loop, leaves the markers that
			// were not yet deleted in place.
			MetamodelCoreEclipsePlugin.internalError(ReloadMetadataAction.class,
					"deleteAllProblemMarkers",
					"Exception ocurred getting Project Nature", ex, true);
		}
	}
	
	
	/**
	 * Both flags default to false, so a new instance means no reload and no rebuild.
	 */
	private class ReloadConfirmation {
		boolean reload;
		boolean rebuild;
	}
}
