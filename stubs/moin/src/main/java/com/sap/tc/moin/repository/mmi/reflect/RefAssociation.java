// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** Association extent: links between two model elements, first end and second end. */
public interface RefAssociation extends RefBaseObject {

    boolean refAddLink(RefObject firstEnd, RefObject secondEnd);

    boolean refRemoveLink(RefObject firstEnd, RefObject secondEnd);

    boolean refLinkExists(RefObject firstEnd, RefObject secondEnd);
}
