// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefEnum;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;

/** Connection-bound view of a package extent. */
public abstract class RefPackageWrapperImpl<T> extends RefBaseObjectWrapperImpl<T> implements RefPackage {

    protected RefPackageWrapperImpl(CoreConnection conn, RefPackageImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    private RefPackageImpl extent() {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (RefPackageImpl) getWrappedObject();
    }

    public RefPackage refPackage(String name) {
        return (RefPackage) wrapResult(extent().refPackage(connection, name));
    }

    public RefClass refClass(String name) {
        return (RefClass) wrapResult(extent().refClass(connection, name));
    }

    public RefAssociation refAssociation(String name) {
        return (RefAssociation) wrapResult(extent().refAssociation(connection, name));
    }

    public RefEnum refGetEnum(String enumName, String literalName) {
        return extent().refGetEnum(enumName, literalName);
    }
}
