/*
 * Pairs a component usage with the interface controller reached through it, so the node provider's
 * lookup can return both as one result.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentUsage;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;

public class ComponentUsageInterfaceController {

    ComponentUsage mComponentUsage;
    Controller mInterfaceController;

    /**
     * Package-private; it is built in this package once both parts have resolved.
     */
    ComponentUsageInterfaceController(ComponentUsage componentUsage, Controller interfaceController) {
        mComponentUsage = componentUsage;
        mInterfaceController = interfaceController;
    }

    public ComponentUsage getComponentUsage() {
        return mComponentUsage;
    }

    public Controller getInterfaceController() {
        return mInterfaceController;
    }
}
