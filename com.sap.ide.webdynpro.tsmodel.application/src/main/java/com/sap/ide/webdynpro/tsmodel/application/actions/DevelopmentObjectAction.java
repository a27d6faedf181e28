package com.sap.ide.webdynpro.tsmodel.application.actions;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

/**
 * Base class for all actions, that are working on DevelopmentObjects.
 */
public abstract class DevelopmentObjectAction extends BaseAction implements IObjectActionDelegate {

	public DevelopmentObjectAction() {
	}
	
	/**
	 * Runs runInternal inside a workspace runnable so the whole action holds the workspace lock
	 * and resource change events are batched until it returns. A CoreException from the workspace
	 * run is only logged, never rethrown to the caller.
	 */
	public void run(IAction action) {
		//	Wrapping entire runInternal into an WorkspaceRunnable in order to implicitly lock the workspace.
		IWorkspaceRunnable workspaceRunnable = new IWorkspaceRunnable() {
			
			public void run(IProgressMonitor monitor) throws CoreException {
				runInternal();
			}
		};
		
		try {
			ResourcesPlugin.getWorkspace().run(workspaceRunnable,null);
		}
		catch (CoreException ex) {
			TsmodelWebDynproPlugin.internalError(getClass(),"run","run failed",ex,false);
		}
	}
		
	/**
	 * Looks up the DevelopmentObject of the current entity and passes it to run(DevelopmentObject).
	 */
	protected void runInternal() {
		// Without a selected entity there is nothing to look up, so the action silently does
		// nothing.
		if (mEntity == null) {
			return;
		}
		
		// The project name is taken from the unique name of the entity's model and selects the
		// data source manager to query.
		String projectName = mEntity.getModel().getUniqueName().getName();
		
		DevelopmentObject developmentObject = DataSourceManager.getDataSourceManager(projectName)
				.getDevelopmentObject(mEntity.getUniqueName());
		
		// An entity with no development object behind it is logged as an internal error rather
		// than passed on, so subclasses never receive null.
		if (developmentObject == null) {
			TsmodelWebDynproPlugin.internalError(getClass(),"runInternal","developmentObject == null",null,false);
			return;
		}
		
		// Any Throwable from a subclass is caught and logged so a failing editor launch cannot
		// escape the workspace runnable.
		try {
			run(developmentObject);
		} catch (Throwable t) {
			TsmodelWebDynproPlugin.internalError(getClass(),"runInternal","Exception occured",t,false);
		}
	}
	
	  /**
	 * Do your stuff.
	 * developmentObject is the DevelopmentObject itself or its "root element"
	 * @param developmentObject
	 */	
	public abstract void run(DevelopmentObject developmentObject);
}
