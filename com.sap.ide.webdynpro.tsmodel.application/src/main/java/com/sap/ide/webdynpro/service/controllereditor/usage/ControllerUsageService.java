package com.sap.ide.webdynpro.service.controllereditor.usage;

import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.webdynpro.component.ComponentControllerUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.controller.context.ContextDeletionService;
import com.sap.ide.webdynpro.service.applicationmodeler.ServiceApplicationModelerPlugin;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;

/**
 * Rules and changes of the usages of required controllers (the data links of the data modeler).
 */
public class ControllerUsageService {

	/**
	 * A controller may require another controller of the same component, except itself, view and
	 * window controllers, and a controller it requires already.
	 */
	public static boolean isRequiredControllerRelationshipAllowed(Controller source, Controller target) {
		// Self-links, and sources that may not have outgoing usages, are refused before the target
		// is looked at. The fully qualified call is the mmservices class of the same simple name.
		if (source == target || !com.sap.ide.mmservices.wd.controller.ControllerUsageService.canHaveOutgoingControllerUsages(source, null)) {
			return false;
		}
		return isAllowedTarget(target, source.getOutgoingControllerUsages());
	}

	/**
	 * The controller used through a component usage may require controllers of the using component.
	 */
	public static boolean isRequiredControllerRelationshipAllowed(ComponentControllerUsage source, Controller target) {
		// Only the target's type and existing usages are checked here; there is no self-link or
		// outgoing-usage check for a component controller usage.
		return isAllowedTarget(target, source.getOutgoingControllerUsages());
	}

	private static boolean isAllowedTarget(Controller target, ControllerUsage[] existingUsages) {
		if (target.getType() == ControllerTypeEnum.VIEW || target.getType() == ControllerTypeEnum.WINDOW) {
			return false;
		}
		for (int i = 0; i < existingUsages.length; i++) {
			// Compared by identity: a source requires each controller at most once.
			if (existingUsages[i].getUsedController() == target) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Deletes the usage together with the context mappings made through it.
	 */
	public static void deleteControllerUsage(ControllerUsage usage) {
		// The mappings made through the usage are removed before the usage itself, so none is left
		// referring to a deleted usage.
		IMMService mappingsDeletion = ContextDeletionService.createMappingsDeletionService(usage);
		if (mappingsDeletion.canExecute()) {
			mappingsDeletion.execute();
		}
		try {
			((DevelopmentObject) usage).delete();
		} catch (DeleteException e) {
			// A failed delete is reported as an internal error and not thrown; the mappings
			// already deleted stay deleted.
			ServiceApplicationModelerPlugin.internalError(ControllerUsageService.class, "deleteControllerUsage", e.getMessage(), e, false);
		}
	}

	/**
	 * The usage is created in the source, so the source's main development object changes.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByControllerUsageCreation(DevelopmentObject source) {
		// The application modeler's window-modification helper yields the source's main
		// development object.
		return ServicesDeletion.getRepositoryObjectsAffectedByWindowModification(source);
	}
}
