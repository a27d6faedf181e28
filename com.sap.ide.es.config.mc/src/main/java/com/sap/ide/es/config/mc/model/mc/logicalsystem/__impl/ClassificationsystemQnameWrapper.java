/*
 * Gives callers a typed view of the Qname-to-ClassificationSystemValue association by forwarding
 * each call to the wrapped ClassificationsystemQnameImpl with this wrapper's connection. Typed
 * arguments go through unwrapArg and a RefBaseObject cast before delegation, and object results go
 * through wrapResult before a cast back to the typed interface. The exists, getQname and getValue
 * queries hold the synchronization manager's read lock, released in finally. The add and remove
 * calls hold the prohibit-write monitor instead. On both paths the connection is asserted alive
 * and attached before delegation, and a JmiException has its arguments wrapped before it is
 * rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;

public class ClassificationsystemQnameWrapper extends RefAssociationWrapperImpl<ClassificationsystemQname> implements ClassificationsystemQname, Partitionable {

  /**
   * The synchronize flag passed on here decides whether the methods below take the read lock or
   * the write monitor.
   */
  public ClassificationsystemQnameWrapper(CoreConnection conn, ClassificationsystemQnameImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts the generic wrapped object to the concrete implementation, whose connection-taking
   * overloads are the only ones the methods below call.
   */
  @SuppressWarnings("unused")
  private ClassificationsystemQnameImpl getCastWrappedObject() { return (ClassificationsystemQnameImpl) getWrappedObject(); }


  /**
   * Returns the wrapped object typed as the ClassificationsystemQname interface, not as the
   * implementation class.
   */
  @Override
  public ClassificationsystemQname unwrap() {
    return (ClassificationsystemQname)getWrappedObject();
  }
  /**
   * Both ends are unwrapped in parameter order and handed to the implementation's
   * connection-taking exists, which reorders them itself for its lookup.
   */
  public boolean exists(
    com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Qname,
    com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    try {
      if (this.synchronize) {
        // The lock is released in finally, so a failed connection assertion or lookup cannot leave
        // it held.
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return this.getCastWrappedObject().exists(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return this.getCastWrappedObject().exists(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  /**
   * Unwraps the value, asks the implementation for the Qname at the other end, and wraps the
   * result before the cast to Qname.
   */
  public com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname getQname(
    com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname) this.wrapResult(this.getCastWrappedObject().getQname(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value)));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname) this.wrapResult(this.getCastWrappedObject().getQname(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value)));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  /**
   * Unwraps the Qname and returns the wrapped ClassificationSystemValue that the implementation
   * finds for it.
   */
  public com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue getValue(
    com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Qname) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException{
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue) this.wrapResult(this.getCastWrappedObject().getValue(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname)));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue) this.wrapResult(this.getCastWrappedObject().getValue(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname)));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  /**
   * Returns the implementation's boolean from add unchanged; both typed ends are unwrapped and
   * cast to RefBaseObject first.
   */
  public boolean add(
    com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Qname,
    com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
       if (this.synchronize) {
        // Mutations hold the prohibit-write monitor for the connection checks and the delegate
        // call, rather than the read lock the queries take.
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return this.getCastWrappedObject().add(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value));
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return this.getCastWrappedObject().add(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }

  /**
   * Mirrors add: the same guards and unwrapping, delegating to the implementation's
   * connection-taking remove and returning its boolean.
   */
  public boolean remove(
    com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname _Qname,
    com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue _Value) 
    throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
       if (this.synchronize) {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return this.getCastWrappedObject().remove(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value));
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return this.getCastWrappedObject().remove(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Qname), (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(_Value));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
      wrapJmiExceptionArgs(ex);
      throw ex;
    }
  }
  /**
   * Reports ClassificationsystemQname as the JMI interface this wrapper implements.
   */
  public Class<ClassificationsystemQname> get___JmiInterface() {
      return com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname.class;
  }
  /**
   * Names the Java interface and the MOF association type, separated by a newline.
   */
  protected String metaObjectToString() {
    return "com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationsystemQname (Java Type)\n" + "mc.logicalsystem.classificationsystem_qname (MOF Type)";
  }
}
