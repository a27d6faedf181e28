/*
 * Repairs a component usage after the component check by creating the controller usages it lacks.
 * The public repair first requires a used component interface. It then runs the private repair
 * twice: once for the interface controller and once for the configuration controller, under the
 * names ComponentChecker defines. Each creation attempt is recorded in the RepairResult, and the
 * affected repository object is that of the complete using component.
 */
package com.sap.ide.webdynpro.service.controllereditor.usage;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.checklayer.component.ComponentChecker;
import com.sap.ide.webdynpro.service.applicationmodeler.check.ComponentRepairer;

/**
 * Repairs a component usage: creates the usages of the used component's interface and
 * configuration controllers that the component check reports as missing.
 */
public class ComponentUsageRepair {

	/**
	 * The controller usages are created inside the using component, so that component's repository
	 * object is the one affected.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByComponentReparation(ComponentUsage componentUsage) {
		return ComponentRepairer.getRepositoryObjectsAffectedByComponentReparation(componentUsage.getUsingComponent());
	}

	public static void repair(ComponentUsage componentUsage, RepairResult result) {
		ComponentInterface usedComponent = componentUsage.getUsedComponent();
		// Without a used component nothing can be repaired: one failure entry is recorded and
		// neither controller usage is checked.
		if (usedComponent == null) {
			result.addEntry(componentUsage, false, "The used component is missing");
			return;
		}
		repair(componentUsage, ComponentChecker.NAME_FOR_INTERFACE_CONTROLLER, usedComponent.getInterfaceController(), result);
		repair(componentUsage, ComponentChecker.NAME_FOR_CONFIGURATION_CONTROLLER, usedComponent.getConfigurationController(), result);
	}

	private static void repair(ComponentUsage componentUsage, String name, Controller usedController, RepairResult result) {
		// Returns without an entry when the used component has no such controller or the usage
		// already exists, so repeating a repair adds no duplicates.
		if (usedController == null || componentUsage.hasComponentControllerUsage(name)) {
			return;
		}
		try {
			// The usage is created under the checker's name and then pointed at the used
			// controller. A CreateException leaves nothing to link and becomes a failed entry.
			ComponentControllerUsage usage = componentUsage.createComponentControllerUsage(name);
			usage.setUsedComponentController(usedController);
			result.addEntry(componentUsage, true, "Usage of the " + name + " controller created");
		} catch (CreateException e) {
			result.addEntry(componentUsage, false, "Usage of the " + name + " controller not created: " + e.getMessage());
		}
	}
}
