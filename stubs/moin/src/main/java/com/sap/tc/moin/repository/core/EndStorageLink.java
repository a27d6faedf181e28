// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

/** A link as one of its ends stores it: the element at the stored association end. */
public final class EndStorageLink {

    private final CorePartitionable element;

    /** The end's MOF ID is not kept: nothing asks a stored link for it. */
    public EndStorageLink(CorePartitionable element, String endMofId) {
        this.element = element;
    }

    public CorePartitionable getElement() {
        return element;
    }
}
