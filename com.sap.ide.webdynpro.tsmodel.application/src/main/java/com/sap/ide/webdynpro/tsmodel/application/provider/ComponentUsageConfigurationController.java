/*
 * Pairs a component usage with the configuration controller reached through it, so callers receive
 * both as one result.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;

public class ComponentUsageConfigurationController {

    ComponentUsage mComponentUsage;
    Controller mConfigurationController;

    /**
     * Package-private, so it is built only inside this package; here the node provider's static
     * lookup builds it after both parts have resolved.
     */
    ComponentUsageConfigurationController(ComponentUsage componentUsage, Controller configurationController) {
        mComponentUsage = componentUsage;
        mConfigurationController = configurationController;
    }

    public ComponentUsage getComponentUsage() {
        return mComponentUsage;
    }

    public Controller getConfigurationController() {
        return mConfigurationController;
    }
}
