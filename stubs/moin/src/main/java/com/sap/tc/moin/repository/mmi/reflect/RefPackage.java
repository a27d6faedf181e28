// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** Package extent: gives its nested packages, class proxies and associations by name. */
public interface RefPackage extends RefBaseObject {

    RefPackage refPackage(String name);

    RefClass refClass(String name);

    RefAssociation refAssociation(String name);

    RefEnum refGetEnum(String enumName, String literalName);
}
