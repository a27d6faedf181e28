/*
 * Pairs a component interface implementation with one interface definition it implements, set once
 * by the constructor and read through two getters.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceDefinition;
import com.sap.ide.metamodel.webdynpro.component.ComponentInterfaceImplementation;

public class ImplementedInterface
{
    ComponentInterfaceImplementation mComponentInterfaceImplementation;
    ComponentInterfaceDefinition mComponentInterfaceDefinition;

    /**
     * Package-private, so instances are created inside this package, for example by
     * ImplementedInterfaceNodeProvider.getImplementedInterface; neither argument is checked for
     * null.
     */
    ImplementedInterface(ComponentInterfaceImplementation componentInterfaceImplementation,
            ComponentInterfaceDefinition componentInterfaceDefinition)
    {
        super();
        this.mComponentInterfaceImplementation = componentInterfaceImplementation;
        this.mComponentInterfaceDefinition = componentInterfaceDefinition;
    }

    public ComponentInterfaceImplementation getComponentInterfaceImplementation()
    {
        return this.mComponentInterfaceImplementation;
    }
    
    public ComponentInterfaceDefinition getComponentInterfaceDefinition()
    {
        return this.mComponentInterfaceDefinition;
    }
}
