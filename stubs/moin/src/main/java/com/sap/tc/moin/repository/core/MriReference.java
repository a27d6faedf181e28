// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core;

/** Reference from a connection-bound view to its element; resolved while the element lives. */
public final class MriReference {

    private final CoreSession session;

    private final CorePartitionable element;

    public MriReference(CoreSession session, CorePartitionable element) {
        this.session = session;
        this.element = element;
    }

    public CorePartitionable getIfResolved() {
        return session.isAlive(element) ? element : null;
    }
}
