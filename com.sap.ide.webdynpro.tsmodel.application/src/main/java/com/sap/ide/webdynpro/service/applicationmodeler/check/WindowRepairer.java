/*
 * Repairs a window after the window check. It also provides run, the shared helper through which
 * ComponentRepairer, ComponentInterfaceRepairer and ViewRepairer execute their creation services.
 * Missing navigation links are created under the window's own name, then a missing window
 * controller is created by a service. Each attempt adds one success or failure entry to the
 * RepairResult.
 */
package com.sap.ide.webdynpro.service.applicationmodeler.check;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.repository.MMRepositoryObject;
import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.mmservices.core.IMMService;
import com.sap.ide.mmservices.wd.controller.ControllerCreationService;
import com.sap.ide.webdynpro.checklayer.RepairResult;
import com.sap.ide.webdynpro.service.applicationmodeler.ServicesDeletion;

/**
 * Repairs what the window check reports as missing: the navigation links of the window and its
 * window controller.
 */
public class WindowRepairer {

	/**
	 * Repairing a window changes the same repository objects as a window modification, so the
	 * deletion services' list is reused.
	 */
	public static MMRepositoryObject[] getRepositoryObjectsAffectedByWindowReparation(Window window) {
		return ServicesDeletion.getRepositoryObjectsAffectedByWindowModification(window);
	}

	public static void repair(Window window, RepairResult result) {
		if (!window.hasNavigationLinks()) {
			try {
				// The navigation links take the window's name. A CreateException becomes a failed
				// entry, and the controller step below still runs.
				window.createNavigationLinks(((MetamodelObject) window).getName());
				result.addEntry(window, true, "Navigation links created");
			} catch (CreateException e) {
				result.addEntry(window, false, "Navigation links not created: " + e.getMessage());
			}
		}
		if (!window.hasViewController()) {
			run(ControllerCreationService.createWindowControllerCreationService(window,
				((CoreMainDevelopmentObject) window).getSourcePathIdentifier()), window, "Window controller", result);
		}
	}

	/**
	 * Runs a repairing service and records its outcome for the object.
	 */
	public static void run(IMMService service, com.sap.ide.metamodel.general.DevelopmentObject object, String what, RepairResult result) {
		// The service is executed only when canExecute passes; otherwise nothing changes and the
		// entry carries its error message, e.g. "Window controller not created: " followed by that
		// message.
		if (service.canExecute()) {
			service.execute();
			result.addEntry(object, true, what + " created");
		} else {
			result.addEntry(object, false, what + " not created: " + service.getErrorMessage());
		}
	}
}
