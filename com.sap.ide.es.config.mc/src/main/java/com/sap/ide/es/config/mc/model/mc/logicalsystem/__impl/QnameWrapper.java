/*
 * Gives connection-bound access to one qualified-name model element by delegating to a wrapped
 * QnameImpl. Getters first try the element already resolved through mriReference and read from it
 * directly, with no lock or connection check. Only when nothing is resolved do they take the read
 * lock (if synchronize is set), check and attach the connection, and read from the wrapped object.
 * Setters always take the connection route and, when synchronized, hold the prohibit-write monitor
 * instead of the read lock. JmiExceptions go through wrapJmiExceptionArgs and are rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

public class QnameWrapper extends RefObjectWrapperImpl<QnameImpl> implements Qname, Partitionable {

    public QnameWrapper(CoreConnection conn, QnameImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    private QnameImpl getCastWrappedObject() {
        return (QnameImpl) getWrappedObject();
    }

    /**
     * Casts the partitionable returned by mriReference.getIfResolved() to QnameImpl; any other
     * type raises ClassCastException here.
     */
    private QnameImpl getCastWrappedObject(CorePartitionable resolvedPartitionable) {
        return (QnameImpl) resolvedPartitionable;
    }

   /*
    * Overwritten to return the non-wrapped original object.
    */
    @Override
    public QnameImpl unwrap() {
        return (QnameImpl) getWrappedObject();
    }

    public String getName() throws JmiException{
        // Fast path: a resolved reference is read without locking or attaching the connection,
        // since QnameImpl.getName only returns its field.
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getName();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getName();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getName();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Writes call QnameImpl.setName(connection, value), which passes feature id 0, the old value
     * and the new value to ___changeDataTypeAttribute on this wrapper's connection. Writes have no
     * resolved-reference shortcut.
     */
    public void setName(String newValue) throws JmiException{
        try {
            if (synchronize) {
                // The write path synchronizes on the prohibit-write object rather than taking the
                // read lock used by the getters.
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setName(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setName(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same resolved-first read as getName, applied to the namespace field.
     */
    public String getNamespace() throws JmiException{
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getNamespace();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getNamespace();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getNamespace();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same as setName, but with feature id 1 for the namespace attribute.
     */
    public void setNamespace(String newValue) throws JmiException{
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setNamespace(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setNamespace(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 


    public Class<Qname> get___JmiInterface() {
        return Qname.class;
    }

    /**
     * Names the Java interface and the MOF type QName it represents.
     */
    protected String metaObjectToString() {
        return "com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname (Java Type)\n"
         + "mc.logicalsystem.QName (MOF Type)";
    }

}
