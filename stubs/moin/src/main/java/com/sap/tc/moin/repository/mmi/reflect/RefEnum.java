// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

import java.io.Serializable;
import java.util.List;

/** A literal of a metamodel enumeration. */
public interface RefEnum extends Serializable {

    List<String> refTypeName();
}
