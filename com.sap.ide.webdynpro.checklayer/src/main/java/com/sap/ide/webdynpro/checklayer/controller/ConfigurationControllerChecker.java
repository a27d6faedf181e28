/*
 * Checks that a controller is a component configuration controller and that its context matches
 * the contexts of the configuration controllers of the interfaces its parent implements. The
 * instance check drops non-Controller objects and calls the static check. A wrong type yields only
 * a type entry. When the parent is not a ComponentInterfaceImplementation, nothing further is
 * checked or reported. The context comparison is left to ContextChecker, which receives the same
 * CheckResult and check context.
 */
package com.sap.ide.webdynpro.checklayer.controller;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.enums.ControllerTypeEnum;
import com.sap.ide.mmservices.core.checklayer.CheckResult;
import com.sap.ide.mmservices.core.checklayer.ICheckContext;
import com.sap.ide.webdynpro.Messages;
import com.sap.ide.webdynpro.checklayer.context.ContextChecker;

/**
 * Checks configuration controllers for their type and the contexts of the implemented interfaces.
 */
public class ConfigurationControllerChecker {
	private static final String ID =
		"webdynpro.controller.configuration.";

	static ConfigurationControllerChecker mInstance =
		new ConfigurationControllerChecker();

	public static ConfigurationControllerChecker getInstance() {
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
		if (!controller.getType().equals(ControllerTypeEnum.COMPONENT_CONFIGURATION)) {
			checkResult.addEntry(
				ID + "type",
				controller,
				0,
				null,
				"",
				Messages.getString("WDCheckLayer.ConfigurationControllerChecker.NoConfigurationController_XMSG"),
				"",
				null);
		} else {
			DevelopmentObject parent = controller.getParent();
			// instanceof is false for null, so a controller without a parent ends here silently.
			if (parent instanceof ComponentInterfaceImplementation) {
				ComponentInterfaceImplementation cii = (ComponentInterfaceImplementation) parent;
				ComponentInterfaceDefinition[] definitions = cii.getImplementedInterfaces();
				for (int i = 0; i < definitions.length; i++) {
					Controller definition = definitions[i].getConfigurationController();
					// Interfaces without a configuration controller are skipped; each remaining
					// one is compared separately, so an implementation of three interfaces can be
					// checked three times.
					if (definition != null) {
						doesConfigurationControllerImplementConfigurationController(
							definition,
							controller,
							checkResult,
							checkContext);
					}
				}
			}
		}
	}

	private static void doesConfigurationControllerImplementConfigurationController(
		Controller definition,
		Controller implementation,
		CheckResult checkResult,
		ICheckContext checkContext) {
		// Compares the interface definition's context with this controller's context, with the
		// definition passed first.
		ContextChecker.checkContextImplementation(
			definition.getContext(),
			implementation.getContext(),
			checkResult,
			checkContext);
	}
}
