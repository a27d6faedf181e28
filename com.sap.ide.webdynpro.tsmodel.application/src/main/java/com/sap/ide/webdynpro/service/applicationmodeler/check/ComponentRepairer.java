/*
 * Repairs a component after the component check and records each step's outcome in the
 * RepairResult. It creates the empty view and the component controller when they are missing, then
 * hands each view to ViewRepairer and each component usage to ComponentUsageRepair, so one call
 * repairs the whole component tree. A step that cannot create its object adds a failed entry, and
 * the remaining steps still run.
 */
package com.sap.ide.webdynpro.service.applicationmodeler.check;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.view.View;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.mmservices.wd.general.repos.ComponentRepositoryManager;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.controllereditor.usage.ComponentUsageRepair;
import com.sap.ide.webdynpro.service.viewdesigner.repair.ViewRepairer;

/**
 * Repairs what the component check reports as missing: the empty view, the component controller,
 * the controllers of the views and the controller usages of the component usages.
 */
public class ComponentRepairer {

	/**
	 * Returns a one-element array holding the repository object of the complete component at its
	 * project location; ComponentInterfaceRepairer and ComponentUsageRepair reuse this result.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByComponentReparation(Component component) {
		return new MMRepositoryObject[] {MMRepositoryObject.valueOf(ComponentRepositoryManager.getRepositoryObjectForCompleteComponent(
			component, MMRepositoryObject.getProjectLocation(component)))};
	}

	public static void repair(Component component, RepairResult result) {
		// The CreateException is caught here, so a failed empty view still lets the controller,
		// views and usages be repaired in the same call.
		if (!component.hasEmptyView()) {
			try {
				component.createEmptyView();
				result.addEntry(component, true, "Empty view created");
			} catch (CreateException e) {
				result.addEntry(component, false, "Empty view not created: " + e.getMessage());
			}
		}
		if (!component.hasComponentController()) {
			WindowRepairer.run(ControllerCreationService.createComponentControllerCreationService(component,
				((CoreMainDevelopmentObject) component).getSourcePathIdentifier()), component, "Component controller", result);
		}
		// Views and usages are repaired one after another, whatever the outcome of the steps
		// above, and each adds its own entries to the same result.
		View[] views = component.getViews();
		for (int i = 0; i < views.length; i++) {
			ViewRepairer.repair(views[i], result);
		}
		ComponentUsage[] usages = component.getComponentUsages();
		for (int i = 0; i < usages.length; i++) {
			ComponentUsageRepair.repair(usages[i], result);
		}
	}
}
