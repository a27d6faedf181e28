// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.spi.core;

/** A connection-bound view of a repository object. */
public interface Wrapper<T> {

    T unwrap();
}
