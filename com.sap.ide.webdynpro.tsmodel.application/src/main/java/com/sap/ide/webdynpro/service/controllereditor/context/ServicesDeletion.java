package com.sap.ide.webdynpro.service.controllereditor.context;

import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.controller.context.ContextDeletionService;

/**
 * Deletion of context content of the controller editor.
 */
public class ServicesDeletion {

	/**
	 * Deletes the mapping of the context element made through one of the controller usages;
	 * refactor adapts the element to its former origin, recursive deletes the mappings of its
	 * sub elements as well. Does nothing when the element has no such mapping.
	 */
	public static void deleteMapping(ContextElement element, ControllerUsage[] controllerUsages, boolean refactor, boolean recursive) {
		IMMService service = ContextDeletionService.createMappingDeletionService(element, controllerUsages, refactor, recursive);
		// When the service cannot execute, nothing is deleted and no error is reported.
		if (service.canExecute()) {
			service.execute();
		}
	}
}
