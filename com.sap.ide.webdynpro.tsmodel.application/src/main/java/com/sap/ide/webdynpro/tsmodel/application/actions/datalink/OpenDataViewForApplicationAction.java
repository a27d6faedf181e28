/*
 * Opens the data view of the component that a selected application refers to. getComponentEntity
 * resolves the selection to an Application through the project's DataSourceManager, takes its
 * component and finds that component's entity in the same model; run then hands that entity to an
 * internal OpenDataViewAction. isEnabled performs the same resolution and also asks the delegate,
 * which succeeds only when a DataLinkSourceManager exists for the project. Each failed step
 * returns null after reporting through internalError, except a missing component, which returns
 * null without a report.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.datalink;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.webdynpro.tsmodel.application.actions.BaseAction;
import com.sap.ide.webdynpro.tsmodel.application.plugin.TsmodelWebDynproPlugin;
import com.sap.ide.webdynpro.tsmodel.application.provider.DataSourceManager;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.UniqueName;

import org.eclipse.core.resources.IWorkspaceRunnable;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.action.IAction;

/**
 * Action to open the data view for an application's component
 */
public class OpenDataViewForApplicationAction extends BaseAction {

	/**
	 * One delegate per instance, reused across runs; each run replaces its selected entity with
	 * the resolved component entity.
	 */
	private BaseAction mOpenDataViewAction = new OpenDataViewAction();

	public boolean isEnabled(Entity contextEntity) {
	
		Entity entity = getComponentEntity(contextEntity, true);
	
		// The component entity comes from the context entity's own model, so the delegate resolves
		// the same project name; for a model named X, both a DataSourceManager and a
		// DataLinkSourceManager for X must exist.
		return ((entity != null) && mOpenDataViewAction.isEnabled(entity));
	}

	@Override
	public void run(IAction action) {
	
		if (mEntity == null)
			return;
	
		IWorkspaceRunnable wsRunnable = new IWorkspaceRunnable() {
			public void run(IProgressMonitor monitor) throws CoreException {
	
				openDataViewForUsedComponent(mEntity);
	
			}
		};
	
		try {
	
			ResourcesPlugin.getWorkspace().run(wsRunnable, null);
	
		} catch (CoreException coreException) {
	
			TsmodelWebDynproPlugin.internalError(getClass(), "run",
					"run failed", coreException, false);
	
		}
	}

	private void openDataViewForUsedComponent(Entity contextEntity) {
	
		// Passes false for onlyLogErrors where isEnabled passes true, so the same failures reach
		// internalError with a different flag depending on the caller.
		Entity componentEntity = getComponentEntity(contextEntity, false);
		if (componentEntity != null) {
			mOpenDataViewAction.setSelectedEntity(componentEntity);
			mOpenDataViewAction.run(null);
		}
	
	}

	/**
	 * Returns entity of component that is referenced in the application
	 */
	private Entity getComponentEntity(Entity contextEntity,
			boolean onlyLogErrors) {
	
		String projectName = ((Element) ((Element) contextEntity).getModel()).getUniqueName()
				.getName();
	
		DataSourceManager sourceManager = DataSourceManager
				.getDataSourceManager(projectName);
	
		if (sourceManager == null) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"getComponentEntity", "no data source manager found",
					null, onlyLogErrors);
			return null;
		}
	
		DevelopmentObject devObject = sourceManager
				.findDevelopmentObject(((Element) contextEntity).getUniqueName());
	
		// instanceof is also false for null, so a unique name with no development object ends here
		// too.
		if (!(devObject instanceof Application)) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"getComponentEntity",
					"found object is not an application", null, onlyLogErrors);
			return null;
		}
	
		Application application = (Application) devObject;
	
		Component component = application.getComponent();
		if (component == null)
			return null;
	
		// get entity for component
		UniqueName compUIN = DataSourceManager.createUniqueName(component,
				"Component");
		Entity componentEntity = ((Element) contextEntity).getModel().findEntity(compUIN);
		if (componentEntity == null) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"getComponentEntity",
					"no entity for component found", null, onlyLogErrors);
			return null;
		}
	
		return componentEntity;
	}
}
