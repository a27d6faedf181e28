// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.RefAssociation;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/** Connection-bound view of an association extent. */
public abstract class RefAssociationWrapperImpl<T> extends RefBaseObjectWrapperImpl<T> implements RefAssociation {

    protected RefAssociationWrapperImpl(CoreConnection conn, RefAssociationImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    private RefAssociationImpl extent() {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (RefAssociationImpl) getWrappedObject();
    }

    public boolean refAddLink(RefObject firstEnd, RefObject secondEnd) {
        return extent().refAddLink(connection, (RefObject) unwrapArg(firstEnd), (RefObject) unwrapArg(secondEnd));
    }

    public boolean refRemoveLink(RefObject firstEnd, RefObject secondEnd) {
        return extent().refRemoveLink(connection, (RefObject) unwrapArg(firstEnd), (RefObject) unwrapArg(secondEnd));
    }

    public boolean refLinkExists(RefObject firstEnd, RefObject secondEnd) {
        return extent().refLinkExists(connection, (RefObject) unwrapArg(firstEnd), (RefObject) unwrapArg(secondEnd));
    }
}
