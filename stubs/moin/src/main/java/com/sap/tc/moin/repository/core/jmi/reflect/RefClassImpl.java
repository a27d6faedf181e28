// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** Class proxy of one metamodel class; creates its elements from the generated implementation class. */
public class RefClassImpl extends RefBaseObjectImpl implements RefClass {

    private final Class<?> implClass;

    public RefClassImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject, Class<?> implClass) {
        super(workspace, mofId, immediatePackage, metaObject);
        this.implClass = implClass;
    }

    public RefObject refCreateInstance() {
        return refCreateInstance(get___CurrentConnection());
    }

    public RefObject refCreateInstance(CoreConnection connection) {
        if (!connection.isAlive()) {
            throw new JmiException("Connection is closed");
        }
        RefObjectImpl element;
        try {
            element = (RefObjectImpl) implClass.getConstructor(Object.class, String.class, RefPackage.class, RefObject.class, RefClass.class)
                .newInstance(___workspace, ___workspace.createMofId(), ___immediatePackage, ___metaObject, this);
        } catch (Exception e) {
            throw new JmiException(e);
        }
        ___workspace.addElement(element);
        return element;
    }

    public Collection<RefObject> refAllOfClass() {
        List<RefObject> result = new ArrayList<RefObject>();
        for (CorePartitionable element : ___workspace.getElements()) {
            if (element instanceof RefObject && ((RefObject) element).refClass() == this) {
                result.add((RefObject) element);
            }
        }
        return result;
    }

    public Class<RefClass> get___JmiInterface() {
        return RefClass.class;
    }

    public Wrapper<RefClassImpl> createWrapper(CoreConnection conn, boolean synchronize) {
        return new RefClassWrapperImpl(conn, this, synchronize);
    }
}
