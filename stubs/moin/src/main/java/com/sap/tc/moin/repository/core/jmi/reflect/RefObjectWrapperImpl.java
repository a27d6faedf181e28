// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

/** Connection-bound view of an element; the generated subclasses add the typed features. */
public abstract class RefObjectWrapperImpl<T> extends RefBaseObjectWrapperImpl<T> implements RefObject {

    protected RefObjectWrapperImpl(CoreConnection conn, RefObjectImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    private RefObjectImpl element() {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (RefObjectImpl) getWrappedObject();
    }

    public Object refGetValue(String featureName) {
        return wrapResult(element().refGetValue(connection, featureName));
    }

    public void refSetValue(String featureName, Object value) {
        element().refSetValue(connection, featureName, unwrapArg(value));
    }

    public RefClass refClass() {
        return (RefClass) wrapResult(element().refClass());
    }

    public void refDelete() {
        element().refDelete(connection);
    }
}
