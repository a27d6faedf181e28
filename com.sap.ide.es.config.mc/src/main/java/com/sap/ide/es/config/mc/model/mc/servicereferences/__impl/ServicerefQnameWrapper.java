/*
 * Gives one connection typed access to the link between a ServiceReference and a Qname, forwarding
 * every call to the wrapped association implementation. Each method unwraps its arguments,
 * confirms the connection is alive and attached, calls the implementation's overload that takes
 * the stored connection, and wraps any returned model object. With synchronization on, exists,
 * getPorttype and getServiceref run under the manager's read lock, while add and remove run inside
 * the monitor returned by getProhibitWriteSyncObject. Any JmiException gets its arguments wrapped
 * before it is rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

/**
 * Connection-aware wrapper for the association
 * @see com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname
 */
public class ServicerefQnameWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname> implements com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname, com.sap.tc.moin.repository.Partitionable {

    /**
     * Constructor.
     *
     * @param conn The current CoreConnection.
     * @param baseObject The base object that was created before.
     * @param isSyncEnabled Defining if sync is to be done or not.
     */
    public ServicerefQnameWrapper (com.sap.tc.moin.repository.core.CoreConnection conn,  ServicerefQnameImpl baseObject, boolean isSyncEnabled) {
        super(conn, baseObject, isSyncEnabled);
    }
    
    /**
     * Narrows the wrapped object to the association implementation so its connection-taking
     * overloads are reachable; the constructor accepts only that implementation type and passes it
     * to the superclass.
     */
    private ServicerefQnameImpl getCastWrappedObject() {
        return (ServicerefQnameImpl) getWrappedObject();
    }
    
    /**
     * Returns the wrapped association typed as the association interface, letting callers leave
     * this connection-bound view.
     */
    @Override
    public com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname unwrap() {
        return (com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname) getWrappedObject();
    }
    
    /**
     * Method: exists.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean exists(com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Porttype, com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // One handler covers both the locked and the unlocked branch, so exceptions from either
        // get the same treatment.
        try {
            boolean result;
            // The inherited synchronize flag chooses the branch; the branches run the same steps
            // and differ only in the locking around them.
            if(synchronize) {
                // Acquired before the connection check so that the check and the lookup happen
                // under the same lock.
                synchronizationManager.acquireReadLock();
                try {
                    // The liveness check comes before attaching, so a closed connection fails here
                    // instead of deep in the lookup.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation hands the service reference ahead of the _Porttype end to
                    // its single-valued existence check, so this call's argument order follows the
                    // interface rather than that check.
                    result = getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
                } finally {
                    // Releasing in finally keeps the read lock from staying held when the check or
                    // the lookup throws.
                    synchronizationManager.releaseReadLock();
                }
            } else {
                    // Same checks and call as the locked branch; keep the two branches in step
                    // when editing either.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            // The caught exception is rethrown as is once its arguments have been wrapped, so
            // callers see wrapper objects.
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Gets the linked element at the other end (method should only be used for association ends with maximum multiplicity 1).
     * 
     * @param _Serviceref   Association end of a Servicereference.
     * @return Porttype.
     */
    public com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname getPorttype(com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname result;
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation casts the service reference to a partitionable repository
                    // object and fetches the single element at the _Porttype end; wrapResult turns
                    // it into a typed Qname for the caller.
                    result = (com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname) wrapResult(getCastWrappedObject().getPorttype(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = (com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname) wrapResult(getCastWrappedObject().getPorttype(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref)));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Gets the composite parent element for the given _Porttype.
     * 
     * @param _Porttype   Element for which the composite parent element is requested.
     * @return Servicereference.
     */
    public com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference getServiceref(com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Porttype) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference result;
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Unlike the collection query in the logical-system association, this end
                    // yields one object: the implementation resolves the composite parent of the
                    // given Qname through association end 0, and the result is wrapped as a
                    // ServiceReference.
                    result = (com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference) wrapResult(getCastWrappedObject().getServiceref(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = (com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference) wrapResult(getCastWrappedObject().getServiceref(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype)));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Method: add.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean add(com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Porttype, com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Alters the link set, so it uses the write-prohibiting monitor rather than the read lock
        // taken by the queries.
        try {
            boolean result;
            if(synchronize) {
                // Leaving a synchronized block always frees the monitor, which is why this path
                // has no finally.
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Both unwrapped ends are cast to RefObject inside the implementation before
                    // the link is added, so each argument must unwrap to a full repository object;
                    // the flag comes back unchanged.
                    result = getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Method: remove.
     * 
     * @param _Porttype   Association end of a Porttype.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean remove(com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Porttype, com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Same locking and checks as add, but removes the link between the two given ends.
        try {
            boolean result;
            if(synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation also casts both ends to RefObject here before removing
                    // the link.
                    result = getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Porttype), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }
    
    /**
     * Returns the Java interface that is modelled by this MOFAPI class
     * (as there is a potential one-to-many mapping between MOF and the Java interfaces).
     */
    public Class<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname> get___JmiInterface() {
        // Reports the same interface as the wrapped implementation, keeping wrapper and
        // implementation on one JMI type.
        return com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname.class;
    }
    
    /**
     * Returns the Java type and MOF type names of this association.
     * 
     * @return String representation
     */
    @Override
    protected String metaObjectToString() {
        // A newline splits the Java interface name from the MOF association name in the returned
        // text.
        return "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefQname (Java Type)\nmc.servicereferences.serviceref_qname (MOF Type)";
    }
}
