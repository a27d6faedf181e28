// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** Common view of model elements, class proxies, packages and associations. */
public interface RefBaseObject {

    String refMofId();

    RefObject refMetaObject();

    RefPackage refImmediatePackage();

    RefPackage refOutermostPackage();
}
