/*
 * Repairs a component's interface when the repair step runs, and records each outcome in the given
 * RepairResult. It looks up the component's interface first. If there is none, it creates a local
 * interface through a creation service; otherwise it only creates a missing interface controller.
 * Either service runs through WindowRepairer.run, which executes it or records its error message.
 */
package com.sap.ide.webdynpro.service.applicationmodeler.check;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterface;
import com.sap.ide.mmservices.wd.componentinterface.ComponentInterfaceService;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;

import com.sap.ide.webdynpro.checklayer.RepairResult;

/**
 * Repairs the interface of a component: creates the local interface (with its interface
 * controller) when missing, or the interface controller of an existing interface.
 */
public class ComponentInterfaceRepairer {

	/**
	 * Delegates to ComponentRepairer, so repairing the interface counts as changing the repository
	 * object of the complete component.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByComponentInterfaceReparation(Component component) {
		return ComponentRepairer.getRepositoryObjectsAffectedByComponentReparation(component);
	}

	public static void repair(Component component, RepairResult result) {
		ComponentInterface componentInterface = ComponentInterfaceService.getComponentInterface(component);
		// At most one service runs per call; a local interface created in the first branch is not
		// checked for its interface controller in the same call.
		if (componentInterface == null) {
			WindowRepairer.run(ComponentInterfaceService.createLocalComponentInterfaceCreationService(component,
				((CoreMainDevelopmentObject) component).getSourcePathIdentifier()), component, "Component interface", result);
		} else if (!componentInterface.hasInterfaceController()) {
			WindowRepairer.run(ControllerCreationService.createInterfaceControllerCreationService(componentInterface,
				((CoreMainDevelopmentObject) component).getSourcePathIdentifier()), component, "Interface controller", result);
		}
	}
}
