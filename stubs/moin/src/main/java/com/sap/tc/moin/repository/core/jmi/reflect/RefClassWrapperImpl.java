// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;

import java.util.Collection;

/** Connection-bound view of a class proxy. */
public class RefClassWrapperImpl extends RefBaseObjectWrapperImpl<RefClassImpl> implements RefClass {

    public RefClassWrapperImpl(CoreConnection conn, RefClassImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    public RefClassImpl unwrap() {
        return (RefClassImpl) getWrappedObject();
    }

    public RefObject refCreateInstance() {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (RefObject) wrapResult(unwrap().refCreateInstance(connection));
    }

    @SuppressWarnings("unchecked")
    public Collection<RefObject> refAllOfClass() {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection<RefObject>) wrapResult(unwrap().refAllOfClass());
    }

    public Class<RefClass> get___JmiInterface() {
        return RefClass.class;
    }

    protected String metaObjectToString() {
        return refMetaObject() + " (class proxy)";
    }
}
