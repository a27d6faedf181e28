// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository;

/** Version of the repository runtime a metamodel was generated for. */
public interface Version {

    int getMajor();

    int getMinor();
}
