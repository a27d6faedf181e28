/*
 * Opens the data view of the component behind a selected component usage. getComponentEntity
 * resolves the selection to a ComponentUsage through the project's DataSourceManager, follows its
 * used component interface to the implementing Component, and finds that component's entity in the
 * same model. run hands that entity to an internal OpenDataViewAction inside a workspace
 * operation. isEnabled, and isAvailable, which returns the same value, repeat that resolution and
 * also require the delegate to be enabled. Each failed step returns null, reported through
 * internalError except when the used interface is missing or has no implementation.
 */
package com.sap.ide.webdynpro.tsmodel.application.actions.datalink;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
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

public class OpenDataViewForUsedComponentAction extends BaseAction {

	/**
	 * Delegate that opens the diagram; each run replaces its selected entity with the resolved
	 * component entity.
	 */
	private BaseAction mOpenDataViewAction = new OpenDataViewAction();

	public boolean isEnabled(Entity contextEntity) {
		Entity entity = getComponentEntity(contextEntity, true);

		return ((entity != null) && mOpenDataViewAction.isEnabled(entity));
	}

	public boolean isAvailable(Entity contextEntity) {
		return isEnabled(contextEntity);
	}

	public void run(IAction action) {

		if (mEntity == null)
			return;

		// mEntity is read when the runnable executes; the null check above keeps resolution from
		// starting without a selection.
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

		// Nothing happens on a null result, because the failure was already reported to
		// internalError with onlyLogErrors false, or, for a missing or unimplemented interface,
		// was not reported at all.
		Entity componentEntity = getComponentEntity(contextEntity, false);
		if (componentEntity != null) {
			mOpenDataViewAction.setSelectedEntity(componentEntity);
			mOpenDataViewAction.run(null);
		}

	}

	/**
	 * Returns entity of component that is referenced in the componentUsage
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

		if (!(devObject instanceof ComponentUsage)) {
			TsmodelWebDynproPlugin.internalError(getClass(),
					"getComponentEntity",
					"found object is not a component usage", null,
					onlyLogErrors);
			return null;
		}

		ComponentUsage componentUsage = (ComponentUsage) devObject;

		ComponentInterface usedComponentIntf = componentUsage.getUsedComponent();
		if (usedComponentIntf == null)
			return null;
		
		// Only a ComponentInterfaceImplementation leads to a Component, so a used interface of any
		// other kind makes isEnabled return false and run do nothing.
		if (!(usedComponentIntf instanceof ComponentInterfaceImplementation)) {
			// the used component interface has no implementation
			return null;
		}

		ComponentInterfaceImplementation componentIntfImpl = (ComponentInterfaceImplementation) usedComponentIntf;
		Component component = componentIntfImpl.getComponent();

		// get entity for component
		UniqueName compUIN = DataSourceManager.createUniqueName(component,
				"Component");
		// The lookup uses the context entity's own model, so the component's entity must exist in
		// that same model for the action to work.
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
