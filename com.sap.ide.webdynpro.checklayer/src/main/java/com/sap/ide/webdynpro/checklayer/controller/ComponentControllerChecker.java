/*
 * Checks that a controller is a component controller and, if it is, that its parent is a Component
 * whose used models are all present. A wrong type yields only a type entry. Otherwise the check
 * adds either a parent entry or one entry for each null slot in the component's used models. The
 * instance check ignores objects that are not Controllers and passes the rest to the static check.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;

/**
 * Checks component controllers for their type, their parent component and the models it uses.
 */
public class ComponentControllerChecker  {

	private static ComponentControllerChecker mInstance =
		new ComponentControllerChecker();

	private static final String ID = "webdynpro.controller.component.";

	public static ComponentControllerChecker getInstance() {
		return mInstance;
	}

	public void check(
		ICheckContext checkContext,
		DevelopmentObject developmentObject,
		boolean fullCheck,
		CheckResult checkResult) {
		if (!(developmentObject instanceof Controller)) {
			return;
		}
		check(checkContext, (Controller) developmentObject, fullCheck, checkResult);
	}
	
	public static void check(
		ICheckContext checkContext,
		Controller controller,
		boolean fullCheck,
		CheckResult checkResult) {
		
		// A type mismatch is reported on the controller and skips the parent and model checks.
		if (!controller.getType().equals(ControllerTypeEnum.COMPONENT)) {
			checkResult.addEntry(
				ID + "type",
				controller,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.ComponentControllerChecker.NoComponentController_XMSG"),
				"",
				null);
		}
		else {
			DevelopmentObject parent = controller.getParent();
			if (parent != null && parent instanceof Component) {
				Component component = (Component) parent;
				Model[] models =
					component.getUsedModels();
				for(int i = 0; i < models.length; i++) {
					// One usedModel entry is added per null slot and is attached to the component,
					// so two null slots give two entries.
					if(models[i] == null) {
						checkResult.addEntry(
							ID + "usedModel",
							component,
							0,
							null,
							"",
							Messages.getString("WDCheckLayer.ComponentControllerChecker.InvalidModelUsed_XMSG"),
							"",
							null);
					}
				}
			}
			else {
				// Also reached when the parent is null, in which case the related object passed
				// here is null.
				checkResult.addEntry(
					ID + "parent",
					controller,
					0,
					parent,
					"",
					Messages.getString("WDCheckLayer.ComponentControllerChecker.NoComponentAsParent_XMSG"),
					"",
					null);
			}
		}
	}
}
