/*
 * Opens the editor for the data link that a selected model entity stands for. The entity's unique
 * name is looked up through the DataLinkSourceManager of the project its model belongs to, and the
 * link's source and target development objects go to ServiceWithUI.editDataLink. isEnabled repeats
 * the lookup that run() performs, so it agrees with what run() can resolve. run(DevelopmentObject,
 * DevelopmentObject) can also be called directly with a pair, skipping the lookup, and reports a
 * CoreException through internalError instead of throwing it.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.datalink;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodelsupplement.webdynpro.links.DataLink;
import com.sap.ide.webdynpro.service.controllereditor.ServiceWithUI;
import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.datalink.DataLinkSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IObjectActionDelegate;

public class EditDataLinkAction extends BaseAction implements IObjectActionDelegate {

	/**
	 * Endpoints last passed to run(DevelopmentObject, DevelopmentObject); the workspace runnable
	 * reads them from these fields when it executes.
	 */
	private DevelopmentObject mSourceObject;
	private DevelopmentObject mTargetObject;

	public boolean isEnabled(Entity entity) {
		// The project name is the name part of the unique name of the entity's model, and it keys
		// the per-project DataLinkSourceManager.
		String projectName = ((Element) ((Element) entity).getModel()).getUniqueName().getName();

		DataLinkSourceManager sourceManager = DataLinkSourceManager
				.getDataSourceManager(projectName);

		if (sourceManager == null)
			return false;

		DataLink dataLink = sourceManager.getDataLinkManager().findDataLink(
				((Element) entity).getUniqueName());

		if (dataLink == null)
			return false;

		return true;
	}

	@Override
	public void run(IAction action) {
		run();
	}

	public void run() {

		if (mEntity == null)
			return;

		String projectName = ((Element) ((Element) mEntity).getModel()).getUniqueName().getName();

		DataLinkSourceManager sourceManager = DataLinkSourceManager
				.getDataSourceManager(projectName);

		if (sourceManager == null)
			return;

		DataLink dataLink = sourceManager.getDataLinkManager().findDataLink(
				((Element) mEntity).getUniqueName());

		if (dataLink == null)
			return;

		mSourceObject = dataLink.getSource();
		mTargetObject = dataLink.getTarget();

		run(mSourceObject, mTargetObject);
	}

	public void run(DevelopmentObject sourceObject,
			DevelopmentObject targetObject) {
		mSourceObject = sourceObject;
		mTargetObject = targetObject;

		// Reference comparison, so a link from an object to itself, or a pair of two nulls, opens
		// no editor.
		if (mSourceObject == mTargetObject) {

			return;

		}

		IWorkspaceRunnable wsRunnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {

				ServiceWithUI.editDataLink(mSourceObject, mTargetObject);

			}
		};

		try {

			// IWorkspace.run executes the runnable as one workspace operation; the null monitor
			// means no progress is reported.
			ResourcesPlugin.getWorkspace().run(wsRunnable, null);

		} catch (CoreException coreException) {

			TsmodelWebDynproPlugin.internalError(getClass(), "run",
					"run failed", coreException, false);

		}
	}
}
