/*
 * Removes a dependency from a development component's metadata, without asking for confirmation.
 * `run` resolves the project, the `IDCModel` and the `Dependency` object, and saves only this
 * project's sensitive editors. It then removes the dependency and reports the element as deleted.
 * Last, it rebuilds the project from its development component within the configuration.
 */
package com.sap.ide.eclipse.component.provider.actions.dcmetadata;

import com.sap.ide.eclipse.component.core.Util;
import com.sap.ide.eclipse.component.dcmetadata.model.IDCModel;
import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentUtil;
import com.sap.ide.eclipse.component.provider.DCProjectUtil;
import com.sap.ide.eclipse.component.provider.UpdateUtil;
import com.sap.ide.eclipse.component.provider.objects.ObjectUtil;
import com.sap.tc.complib.Dependency;
import com.sap.tc.complib.DevelopmentComponent;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.DCUtil;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.util.delta.ModelDeltaNodeKind;
import com.tssap.util.action.ICategory;
import com.tssap.util.trace.TracerI;
import com.tssap.util.trace.TracingManager;

import org.eclipse.core.resources.IProject;

public class DeleteDependencyAction extends ModifyDCAction {

	/**
	 * Tracer used to log a failed project update.
	 */
	private TracerI theTracer;

	public DeleteDependencyAction() {
		super();
		theTracer = TracingManager.getTracer(AddDependencyAction.class);
	}

	@Override
	public void run(Element element) {
		IProject theProject = getDCProject(element);
		if (theProject == null) {
			return;
		}
		IDCModel theDCModel = getDCModel(theProject);
		if (theDCModel == null) {
			return;
		}
		Object aDependency = ObjectUtil.getComponentObject(element);
		// Anything other than a `Dependency`, including null, ends the action with the model
		// unchanged.
		if(aDependency == null || !(aDependency instanceof Dependency)) {
			return;
		}
		// The save is scoped to the project, not to the whole configuration. If it does not
		// succeed, the dependency is kept.
		if (!DCProjectUtil.saveSensitiveEditors(theProject)) {
			return;
		}		
		Dependency theDependency = (Dependency) aDependency;
		theDCModel.removeDependency(theDependency);
		// update element
		UpdateUtil.updateElement(element, ModelDeltaNodeKind.DELETED);
		// update project
		IDevelopmentConfiguration config = ComponentUtil.getParentDevConf(element);
		IDevelopmentComponentNode dcNode = ComponentUtil.getParentDCNode(element);
		// By the time the project update runs, the model change and the delete notification have
		// already happened. A failure here is only logged, and the project is left without a
		// refresh.
		try {
			DevelopmentComponent dc = dcNode.getDevelopmentComponent(false);
			DCProjectUtil.updateProject(config, dc);
		} catch (Exception e) {
			Util.logExceptionMessage(theTracer, 2, getMessageUtil().getString("Error.Project.Update.Failed"), null);
		}
	}

	@Override
	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DC_DEPENDENCY_DELETE;
	}

	@Override
	public boolean isAvailable(Element element) {
		// The action is offered only on dependency elements inside DC projects.
		String[] subDomains = new String[]{"com.sap.ide.eclipse.component.DCMetaData.DCDependency"};
		if (!isAvailable(element, subDomains)) {
			return false;
		}
		IProject dcProject = getDCProject(element);
		if (dcProject != null) {
			return DCUtil.isDCProject(dcProject);
		}
		return false;
	}
}
