package com.sap.ide.eclipse.dii.component;

import java.util.Iterator;

import com.sap.tc.devconf.ICompartmentNode;
import com.sap.tc.devconf.IDevelopmentComponentNode;
import com.sap.tc.devconf.IDevelopmentConfiguration;
import com.tssap.dii.component.IDCProject;

/**
 * The nature of a DC project: the development component behind the project, its software
 * component and development configuration, and the entities the project can publish.
 */
public interface IDCExtendedProject extends IDCProject {

    /**
     * The development component node that the project stands for.
     */
    IDevelopmentComponentNode getDCNode();

    /**
     * The development configuration that the project's DC belongs to.
     */
    IDevelopmentConfiguration getConfiguration();

    /**
     * The compartment node of the DC's software component.
     */
    ICompartmentNode getCompartmentNode();

    /** The entity types that the project's entity services offer. */
    Iterator getEntityTyps();

    /** The entities of the given type that the project's entity services offer. */
    Iterator getEntities(String anEntityType);
}
