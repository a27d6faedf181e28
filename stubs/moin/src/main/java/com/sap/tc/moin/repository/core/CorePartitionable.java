// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

/** A repository object as the core holds it (not bound to a connection). */
public interface CorePartitionable extends RefBaseObject {
}
