// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository;

/** Marks the connection-bound views of model elements, packages and associations. */
public interface Partitionable {
}
