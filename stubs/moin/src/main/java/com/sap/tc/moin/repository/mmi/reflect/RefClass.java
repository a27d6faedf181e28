// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

import java.util.Collection;

/** Class proxy: creates and lists the instances of one metamodel class. */
public interface RefClass extends RefBaseObject {

    RefObject refCreateInstance();

    Collection<RefObject> refAllOfClass();
}
