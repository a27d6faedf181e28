package com.sap.ide.es.config.mc.model.mc.__impl;

import com.sap.ide.es.config.mc.model.mc.McPackage;
import com.sap.ide.es.config.mc.model.mc.authentication.AuthenticationPackage;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalsystemPackage;
import com.sap.ide.es.config.mc.model.mc.servicereferences.ServicereferencesPackage;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefPackageWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;

/**
 * This class provides the signature implementation of the RefPackage
 * <code>McPackage</code> as well as its "package factory"
 * functionality.
 */
public class McPackageWrapper extends RefPackageWrapperImpl<McPackageImpl> implements McPackage, Partitionable {

  /**
   * The default wrapper constructor
   */
  public McPackageWrapper(CoreConnection conn, McPackageImpl mofPackImpl, boolean synchronize) {
    super(conn, mofPackImpl, synchronize);
  }

  /**
   * Returns the package implementation by casting it to the needed type.
   * 
   * @return McPackageImpl
   */
  private McPackageImpl getCastWrappedObject() {
    // The cast holds because the constructor only accepts an McPackageImpl.
    return (McPackageImpl) this.getWrappedObject();
  }

  /**
   * Returns the package implementation by casting it to the needed type.
   */
  @Override
  public McPackageImpl unwrap() {
    return (McPackageImpl) this.getWrappedObject();
  }

  /**
   * Returns the Java interface of this package, <code>McPackage</code>.
   * 
   * @return the JMI interface class
   */
  @Override
  public Class<McPackage> get___JmiInterface() {
    return McPackage.class;
  }

  /**
   * Returns an instance of the interface RefPackage representing the immediate
   * subpackage <code>logicalsystem</code> of this package.
   */
  @Override
  public LogicalsystemPackage getLogicalsystem() {
    try {
      // In synchronized mode the read lock is held across the liveness check, the attach and the
      // delegation, and the finally block releases it even when an exception is thrown.
      if (synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          // wrapResult turns the implementation-level package into a connection-bound wrapper,
          // which is why the cast to the interface type holds.
          return (LogicalsystemPackage) this.wrapResult(this.getCastWrappedObject().getLogicalsystem(connection));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        // The unsynchronized branch does the same steps without locking; keep both branches
        // identical when changing either one.
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (LogicalsystemPackage) this.wrapResult(this.getCastWrappedObject().getLogicalsystem(connection));
      }
    } catch (JmiException je) {
      // The exception arguments are wrapped before the same exception is rethrown, so callers
      // still get the original JmiException.
      wrapJmiExceptionArgs(je);
      throw je;
    }
  }

  /**
   * Returns an instance of the interface RefPackage representing the immediate
   * subpackage <code>servicereferences</code> of this package.
   */
  @Override
  public ServicereferencesPackage getServicereferences() {
    try {
      if (synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (ServicereferencesPackage) this.wrapResult(this.getCastWrappedObject().getServicereferences(connection));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (ServicereferencesPackage) this.wrapResult(this.getCastWrappedObject().getServicereferences(connection));
      }
    } catch (JmiException je) {
      wrapJmiExceptionArgs(je);
      throw je;
    }
  }

  /**
   * Returns an instance of the interface RefPackage representing the immediate
   * subpackage <code>authentication</code> of this package.
   */
  @Override
  public AuthenticationPackage getAuthentication() {
    try {
      if (synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (AuthenticationPackage) this.wrapResult(this.getCastWrappedObject().getAuthentication(connection));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (AuthenticationPackage) this.wrapResult(this.getCastWrappedObject().getAuthentication(connection));
      }
    } catch (JmiException je) {
      wrapJmiExceptionArgs(je);
      throw je;
    }
  }

  @Override
  protected String metaObjectToString() {
    // The text names both the Java interface and the MOF type name "mc".
    return "com.sap.ide.es.config.mc.model.mc.McPackage (Java Type)\nmc (MOF Type)";
  }

}
