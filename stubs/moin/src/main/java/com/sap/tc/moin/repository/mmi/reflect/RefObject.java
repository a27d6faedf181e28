// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** A model element: reflective access to its attributes and references. */
public interface RefObject extends RefBaseObject {

    Object refGetValue(String featureName);

    void refSetValue(String featureName, Object value);

    RefClass refClass();

    void refDelete();
}
