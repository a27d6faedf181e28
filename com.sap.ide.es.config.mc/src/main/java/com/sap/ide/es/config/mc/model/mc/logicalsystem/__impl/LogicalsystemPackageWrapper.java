/*
 * Exposes the logical-system model package through a connection-bound wrapper around a
 * LogicalsystemPackageImpl. Every accessor follows one pattern. It takes the synchronization
 * manager's read lock if synchronize is set, checks and attaches the connection, and asks the
 * wrapped package for a class proxy or association using this wrapper's connection. The answer
 * goes through wrapResult and is cast to the interface type. On any path, a JmiException has
 * wrapJmiExceptionArgs applied to it and is then rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ChildrenParent;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemClassifications;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemContextRestrictions;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefClass;

public class LogicalsystemPackageWrapper extends RefPackageWrapperImpl<LogicalsystemPackageImpl> implements LogicalsystemPackage, Partitionable {

    /**
     * The synchronize flag decides, in each accessor below, whether the locked or the unlocked
     * path is taken.
     */
    public LogicalsystemPackageWrapper(CoreConnection conn, LogicalsystemPackageImpl wrappedObject, boolean synchronize) {
        super(conn, wrappedObject, synchronize);
    }

    /**
     * Narrows getWrappedObject to the implementation type so the package-specific getters, which
     * take an explicit connection, can be called on it.
     */
    private LogicalsystemPackageImpl getCastWrappedObject() {
        return (LogicalsystemPackageImpl) getWrappedObject();
    }

   /*
    * Overwritten to return the non-wrapped original object.
    */
    @Override
    public LogicalsystemPackageImpl unwrap() {
        // Returns the implementation itself rather than this wrapper, so callers reach the methods
        // that require a connection argument.
        return (LogicalsystemPackageImpl) getWrappedObject();
    }

    /**
     * Returns the class proxy for logical systems, resolved by the wrapped package against this
     * wrapper's connection rather than a current connection.
     */
    public RefClass getLogicalSystem() {
        try {
            // Locked path: the read lock is released in finally, so it is freed even when the
            // connection check or the lookup throws.
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    // The connection is checked and attached before the wrapped package is
                    // queried, because the query passes that same connection on.
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getLogicalSystem(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                // Unlocked path for wrappers built with synchronize false: the same steps without
                // taking the read lock.
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getLogicalSystem(connection));
            }
        } catch (JmiException ex) {
            // wrapJmiExceptionArgs is applied to the caught instance, and that same instance is
            // rethrown, so its type and stack trace are kept.
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same pattern as getLogicalSystem, returning the class proxy for the classification-system
     * value.
     */
    public RefClass getClassificationSystemValue() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getClassificationSystemValue(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getClassificationSystemValue(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Same pattern, returning the class proxy under the Qname feature.
     */
    public RefClass getQname() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (RefClass) wrapResult(getCastWrappedObject().getQname(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (RefClass) wrapResult(getCastWrappedObject().getQname(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Association accessors use the same lock and connection steps, but the wrapped result is cast
     * to the association interface instead of RefClass. A result that does not implement that
     * interface fails here with ClassCastException.
     */
    public SystemContextRestrictions getSystemContextRestrictions() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (SystemContextRestrictions) wrapResult(getCastWrappedObject().getSystemContextRestrictions(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (SystemContextRestrictions) wrapResult(getCastWrappedObject().getSystemContextRestrictions(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    /**
     * Returns the association handled by SystemClassificationsImpl, whose System end is resolved
     * as the composite parent of a classification.
     */
    public SystemClassifications getSystemClassifications() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (SystemClassifications) wrapResult(getCastWrappedObject().getSystemClassifications(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (SystemClassifications) wrapResult(getCastWrappedObject().getSystemClassifications(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    public ClassificationsystemQname getClassificationsystemQname() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (ClassificationsystemQname) wrapResult(getCastWrappedObject().getClassificationsystemQname(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (ClassificationsystemQname) wrapResult(getCastWrappedObject().getClassificationsystemQname(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 

    public ChildrenParent getChildrenParent() {
        try {
            if (synchronize) {
                synchronizationManager.acquireReadLock();
                try {
                    assertConnectionAlive();
                    attachConnectionIfRequired();
                    return (ChildrenParent) wrapResult(getCastWrappedObject().getChildrenParent(connection));
                } finally {
                    synchronizationManager.releaseReadLock();
                }
            } else {
                assertConnectionAlive();
                attachConnectionIfRequired();
                return (ChildrenParent) wrapResult(getCastWrappedObject().getChildrenParent(connection));
            }
        } catch (JmiException ex) {
            wrapJmiExceptionArgs(ex);
            throw ex;
        }
    } 


    /**
     * Reports the JMI interface this wrapper implements, the same one named in its implements
     * clause.
     */
    public Class<LogicalsystemPackage> get___JmiInterface() {
        return LogicalsystemPackage.class;
    }

    /**
     * Two-line description: the Java interface name first, then the MOF package name it maps to.
     */
    protected String metaObjectToString() {
        return "com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage (Java Type)\n"
         + "mc.logicalsystem (MOF Type)";
    }

}
