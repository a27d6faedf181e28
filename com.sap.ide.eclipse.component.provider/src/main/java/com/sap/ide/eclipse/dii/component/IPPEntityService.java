package com.sap.ide.eclipse.dii.component;

import java.util.Iterator;

/**
 * Offers the entities of a DC project that can be published in a public part, by entity type.
 * Contributed through the extension point <code>com.sap.ide.eclipse.dii.ppentityservices</code>.
 */
public interface IPPEntityService {

    /** The entity types this service offers. */
    String[] getTypes();

    /** The entities (<code>com.sap.tc.complib.Entity</code>) of the given type. */
    Iterator getEntities(String aType);
}
