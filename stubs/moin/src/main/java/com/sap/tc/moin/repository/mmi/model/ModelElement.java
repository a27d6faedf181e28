// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.model;

import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/** A metamodel element (class, package, association, attribute, ...). */
public interface ModelElement extends RefObject {

    String getName();
}
