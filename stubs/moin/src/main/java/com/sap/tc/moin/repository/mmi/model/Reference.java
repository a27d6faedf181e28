// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.model;

public interface Reference extends ModelElement {
}
