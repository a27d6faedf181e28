// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.core.jmi.reflect;

import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.MriReference;
import com.sap.tc.moin.repository.core.SynchronizationManager;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A view of a core object bound to one connection: calls check the connection, attach it to the
 * session, pass core objects down and hand views of the results back.
 */
public abstract class RefBaseObjectWrapperImpl<T> implements Wrapper<T>, RefBaseObject {

    protected final CoreConnection connection;

    protected final boolean synchronize;

    protected final SynchronizationManager synchronizationManager;

    protected final MriReference mriReference;

    private final RefBaseObjectImpl wrappedObject;

    protected RefBaseObjectWrapperImpl(CoreConnection conn, RefBaseObjectImpl wrappedObject, boolean synchronize) {
        this.connection = conn;
        this.wrappedObject = wrappedObject;
        this.synchronize = synchronize;
        this.synchronizationManager = conn.getSession().getSynchronizationManager();
        this.mriReference = new MriReference(conn.getSession(), wrappedObject);
    }

    public RefBaseObjectImpl getWrappedObject() {
        return wrappedObject;
    }

    protected void assertConnectionAlive() {
        if (!connection.isAlive()) {
            throw new JmiException("Connection is closed");
        }
    }

    protected void attachConnectionIfRequired() {
        connection.getSession().attach(connection);
    }

    /** The core object of a view (element-wise for a collection); other values as they are. */
    protected Object unwrapArg(Object arg) {
        if (arg instanceof RefBaseObjectWrapperImpl) {
            return ((RefBaseObjectWrapperImpl<?>) arg).getWrappedObject();
        }
        if (arg instanceof Collection) {
            List<Object> result = new ArrayList<Object>();
            for (Object o : (Collection<?>) arg) {
                result.add(unwrapArg(o));
            }
            return result;
        }
        return arg;
    }

    /** A view bound to this connection of a core object (element-wise for a collection). */
    protected Object wrapResult(Object result) {
        if (result instanceof RefBaseObjectImpl) {
            return ((RefBaseObjectImpl) result).createWrapper(connection, synchronize);
        }
        if (result instanceof Collection) {
            List<Object> wrapped = new ArrayList<Object>();
            for (Object o : (Collection<?>) result) {
                wrapped.add(wrapResult(o));
            }
            return wrapped;
        }
        return result;
    }

    protected void wrapJmiExceptionArgs(JmiException exception) {
        if (exception.getElementInError() instanceof RefBaseObjectImpl) {
            exception.setElementInError((RefObject) wrapResult(exception.getElementInError()));
        }
    }

    protected abstract String metaObjectToString();

    public abstract Class<?> get___JmiInterface();

    public String refMofId() {
        return wrappedObject.refMofId();
    }

    public RefObject refMetaObject() {
        return wrappedObject.refMetaObject();
    }

    public RefPackage refImmediatePackage() {
        return (RefPackage) wrapResult(wrappedObject.refImmediatePackage());
    }

    public RefPackage refOutermostPackage() {
        return (RefPackage) wrapResult(wrappedObject.refOutermostPackage());
    }

    public boolean equals(Object o) {
        return o instanceof RefBaseObjectWrapperImpl && ((RefBaseObjectWrapperImpl<?>) o).wrappedObject == wrappedObject;
    }

    public int hashCode() {
        return System.identityHashCode(wrappedObject);
    }

    public String toString() {
        return metaObjectToString() + "\n" + refMofId();
    }
}
