/*
 * Exposes the link between a logical system and a service reference to callers bound to one
 * connection, passing every call through to the association object it wraps. Each public method
 * follows the same path: it unwraps its typed arguments, checks that the connection is alive and
 * attached, calls the matching connection-taking method of the wrapped association with the stored
 * connection, and wraps any object result before returning it. When synchronization is on, the
 * three query methods hold the manager's read lock, while add and remove hold the manager's
 * write-prohibiting monitor for the whole call. A JmiException from the delegate has its arguments
 * wrapped and is then rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.servicereferences.__impl;

/**
 * Connection-aware wrapper for the association
 * @see com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem
 */
public class ServicerefLogicalSystemWrapper extends com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem> implements com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem, com.sap.tc.moin.repository.Partitionable {

    /**
     * Constructor.
     *
     * @param conn The current CoreConnection.
     * @param baseObject The base object that was created before.
     * @param isSyncEnabled Defining if sync is to be done or not.
     */
    public ServicerefLogicalSystemWrapper (com.sap.tc.moin.repository.core.CoreConnection conn,  ServicerefLogicalSystemImpl baseObject, boolean isSyncEnabled) {
        super(conn, baseObject, isSyncEnabled);
    }
    
    /**
     * Narrows the wrapped object to the association implementation so its connection-taking
     * overloads can be called; the constructor accepts only that implementation type and hands it
     * to the superclass.
     */
    private ServicerefLogicalSystemImpl getCastWrappedObject() {
        return (ServicerefLogicalSystemImpl) getWrappedObject();
    }
    
    /**
     * Hands back the wrapped association itself, typed as the association interface, so callers
     * can step out of this connection-bound view.
     */
    @Override
    public com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem unwrap() {
        return (com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem) getWrappedObject();
    }
    
    /**
     * Method: exists.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean exists(com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem _LogicalSystem, com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // The try spans both branches so that a JmiException from either the locked or the
        // unlocked path reaches the same handler.
        try {
            boolean result;
            // The inherited synchronize flag picks the path; both paths run the same checks and
            // the same call, and differ only in taking the read lock.
            if(synchronize) {
                // Taken before the connection check so that the check and the lookup happen under
                // one lock.
                synchronizationManager.acquireReadLock();
                try {
                    // Checking the connection before attaching it means a closed connection fails
                    // here rather than inside the repository lookup.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // Arguments are unwrapped to the repository's own objects first; the
                    // implementation then passes the service reference ahead of the logical system
                    // to its single-valued existence check, so the order here follows the
                    // interface, not that check.
                    result = getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
                } finally {
                    // Released in finally so an exception from the check or the lookup never
                    // leaves the read lock held.
                    synchronizationManager.releaseReadLock();
                }
            } else {
                    // The unlocked path repeats the checks and the call exactly, so a change to
                    // one branch has to be made in the other too.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = getCastWrappedObject().exists(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            // The caught exception object itself is rethrown after its arguments are wrapped, so
            // callers see wrapper objects rather than internal ones.
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Gets the linked element at the other end (method should only be used for association ends with maximum multiplicity 1).
     * 
     * @param _Serviceref   Association end of a Servicereference.
     * @return LogicalSystem.
     */
    public com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem getLogicalSystem(com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        try {
            com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem result;
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation casts the service reference to a partitionable repository
                    // object and reads the single element at the logical-system end; wrapResult
                    // then turns it into the typed object the caller expects.
                    result = (com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem) wrapResult(getCastWrappedObject().getLogicalSystem(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = (com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem) wrapResult(getCastWrappedObject().getLogicalSystem(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref)));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Gets the linked elements at the other end.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @return Servicereference.
     */
    public java.util.Collection getServiceref(com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem _LogicalSystem) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Returns a raw Collection; the element type is stated only in the doc comment, so callers
        // have to cast each element.
        try {
            java.util.Collection result;
            if(synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation queries the elements linked at association end 0 for the
                    // given logical system; the whole collection goes through wrapResult before
                    // the cast.
                    result = (java.util.Collection) wrapResult(getCastWrappedObject().getServiceref(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem)));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = (java.util.Collection) wrapResult(getCastWrappedObject().getServiceref(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem)));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Method: add.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean add(com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem _LogicalSystem, com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Changes the link set, so it takes the write-prohibiting monitor instead of the read lock
        // used by the queries.
        try {
            boolean result;
            if(synchronize) {
                // A synchronized block releases the monitor on any exit, so no finally is needed
                // here, unlike the read-lock paths.
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    // The implementation casts both unwrapped ends to RefObject before adding the
                    // link, so each argument must unwrap to a full repository object; the returned
                    // flag is passed through unchanged.
                    result = getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = getCastWrappedObject().add(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
            }
            return result;
        } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException jmiException) {
            wrapJmiExceptionArgs(jmiException); throw jmiException;
        }
    }

    /**
     * Method: remove.
     * 
     * @param _LogicalSystem   Association end of a LogicalSystem.
     * @param _Serviceref   Association end of a Servicereference.
     * @return boolean.
     */
    public boolean remove(com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem _LogicalSystem, com.sap.ide.es.config.mc.model.mc.servicereferences.ServiceReference _Serviceref) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
        // Mirrors add under the same monitor but removes the link between the two given ends.
        try {
            boolean result;
            if(synchronize) {
                synchronized(synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    result = getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
                }
            } else {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                result = getCastWrappedObject().remove(connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_LogicalSystem), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) unwrapArg(_Serviceref));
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
    public Class<com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem> get___JmiInterface() {
        // Matches the interface the wrapped implementation reports, so wrapper and implementation
        // describe the same JMI type.
        return com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem.class;
    }
    
    /**
     * Returns the Java type and MOF type names of this association.
     * 
     * @return String representation
     */
    @Override
    protected String metaObjectToString() {
        // The newline separates the Java interface name from the MOF association name in the text
        // this produces.
        return "com.sap.ide.es.config.mc.model.mc.servicereferences.ServicerefLogicalSystem (Java Type)\nmc.servicereferences.serviceref_logicalSystem (MOF Type)";
    }
}
