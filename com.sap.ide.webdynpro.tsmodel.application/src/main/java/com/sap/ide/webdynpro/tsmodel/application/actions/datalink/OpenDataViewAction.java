/*
 * Opens the diagram of the selected entity through Utils.openDiagram, run as one workspace
 * operation whose CoreException is reported through internalError. The action is enabled for an
 * entity only when a DataLinkSourceManager exists for the project named by the entity's model.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.datalink;

import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.Utils;
import com.sap.ide.webdynpro.tsmodel.application.provider.datalink.DataLinkSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

public class OpenDataViewAction extends BaseAction implements
	IObjectActionDelegate {

	public boolean isEnabled(Entity contextEntity) {
	
		// Same project name as the other data-link actions use: the name of the unique name of the
		// entity's model.
		String projectName = ((Element) ((Element) contextEntity).getModel()).getUniqueName().getName();
	
		DataLinkSourceManager sourceManager = DataLinkSourceManager
				.getDataSourceManager(projectName);
	
		if (sourceManager != null)
			return true;
	
		return false;
	}

	@Override
	public void run(IAction action) {
		IWorkspaceRunnable wsRunnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
				// mEntity is the inherited selection; the application and used-component actions
				// call setSelectedEntity on this action and then run(null), since the IAction
				// argument is not used.
				Utils.openDiagram(mEntity);

			}
		};
	
		try {
	
			ResourcesPlugin.getWorkspace().run(wsRunnable, null);
	
		} catch (CoreException coreException) {
	
			TsmodelWebDynproPlugin.internalError(getClass(), "run",
					"run failed", coreException, false);
	
		}
	}
}
