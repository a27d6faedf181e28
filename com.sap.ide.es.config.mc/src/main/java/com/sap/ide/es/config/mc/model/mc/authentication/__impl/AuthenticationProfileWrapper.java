/*
 * Exposes an authentication profile's name, display name, description and type through a wrapper
 * that guards each access to a wrapped AuthenticationProfileImpl. Getters first ask mriReference
 * for an already resolved object and read from it directly. Otherwise they check that the
 * connection is alive, attach it if required and read from the wrapped object, under the read lock
 * when synchronize is set. Setters skip the resolved shortcut, run the same checks under the
 * prohibit-write sync object and hand the connection to the implementation's setter. Every
 * JmiException is passed to wrapJmiExceptionArgs before the same exception is rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.authentication.__impl;

import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile;
import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationType;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.textverticalization.TranslatableText;

public class AuthenticationProfileWrapper extends RefObjectWrapperImpl<AuthenticationProfileImpl> implements AuthenticationProfile, Partitionable {

    public AuthenticationProfileWrapper(CoreConnection conn, AuthenticationProfileImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    /**
     * Fetched anew on every access rather than cached; the cast throws ClassCastException if the
     * wrapped object is not an AuthenticationProfileImpl.
     */
    private AuthenticationProfileImpl getCastWrappedObject() {
        return (AuthenticationProfileImpl) getWrappedObject();
    }

    /**
     * Casts the object that mriReference has already resolved, which lets the getters' fast path
     * read it without locking or connection checks.
     */
    private AuthenticationProfileImpl getCastWrappedObject(CorePartitionable resolvedPartitionable) {
        return (AuthenticationProfileImpl) resolvedPartitionable;
    }

    /**
     * Hands out the wrapped implementation itself, so callers of unwrap bypass the lock and
     * connection checks that the accessors apply.
     */
    @Override
    public AuthenticationProfileImpl unwrap() {
        return (AuthenticationProfileImpl) getWrappedObject();
    }

    public String getName() throws JmiException{
        // Fast path: when the reference is already resolved, the value is read straight from that
        // object, with no lock, no liveness check and no JmiException handling.
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getName();
        }
        // The try encloses the whole locked block, so wrapJmiExceptionArgs runs only after the
        // finally has released the read lock.
        try {
            if (synchronize) {
                // The lock is taken before the liveness check, so the check and the read happen
                // under one lock; the finally releases it on every exit, including a thrown
                // exception.
                synchronizationManager.acquireReadLock();
                try {
                    // Liveness is checked before attaching, so a dead connection fails before any
                    // attach is tried.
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
            // The exception is handed to wrapJmiExceptionArgs and then the same instance is
            // rethrown, so callers still see its original type.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Unlike the getter, a write has no resolved fast path: both branches check and attach the
     * connection before the value is set.
     */
    public void setName(String newValue) throws JmiException{
        try {
            if (synchronize) {
                // Writers synchronize on the prohibit-write sync object instead of taking the read
                // lock, and the implementation's setter receives the connection along with the new
                // value.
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
     * Same resolved-then-locked read path as getName; the TranslatableText comes straight from the
     * implementation.
     */
    public TranslatableText getDisplayName() throws JmiException{
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getDisplayName();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getDisplayName();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getDisplayName();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same locked write path as setName, with the connection passed to the implementation's
     * setter.
     */
    public void setDisplayName(TranslatableText newValue) throws JmiException{
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDisplayName(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDisplayName(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    public TranslatableText getDescription() throws JmiException{
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getDescription();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getDescription();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getDescription();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    public void setDescription(TranslatableText newValue) throws JmiException{
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setDescription(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setDescription(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same read path as getName; returns the AuthenticationType the implementation holds.
     */
    public AuthenticationType getType() throws JmiException{
        CorePartitionable resolvedPartitionable = mriReference.getIfResolved();
        if (resolvedPartitionable != null) {
            return getCastWrappedObject(resolvedPartitionable).getType();
        }
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return getCastWrappedObject().getType();
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return getCastWrappedObject().getType();
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same write path as setName, carrying the new AuthenticationType.
     */
    public void setType(AuthenticationType newValue) throws JmiException{
        try {
            if (synchronize) {
                synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    getCastWrappedObject().setType(connection, newValue);
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                getCastWrappedObject().setType(connection, newValue);
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 


    /**
     * Reports AuthenticationProfile as the JMI interface this wrapper stands for.
     */
    public Class<AuthenticationProfile> get___JmiInterface() {
        return AuthenticationProfile.class;
    }

    /**
     * A fixed two-line text naming the Java interface and the MOF type; it does not depend on the
     * wrapped object's state.
     */
    protected String metaObjectToString() {
        return "com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationProfile (Java Type)\n"
         + "mc.authentication.AuthenticationProfile (MOF Type)";
    }

}
