/*
 * Exposes a ClassificationSystemValue repository object through a wrapper that forwards every
 * attribute and reference access to the wrapped ClassificationSystemValueImpl. Reads of code and
 * value first try an already resolved object from mriReference. If there is none, they take the
 * guarded path the other reads use: the read lock when synchronize is set, then the
 * live-connection assertion and connection attachment, then delegation. Writes hold the
 * synchronization manager's prohibit-write monitor instead of the read lock. Reference getters
 * pass results through wrapResult and reference setters pass arguments through unwrapArg, and each
 * JmiException caught inside the try blocks has wrapJmiExceptionArgs run on it before it is
 * rethrown.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.jmi.reflect.RefObjectWrapperImpl;

public class ClassificationSystemValueWrapper extends RefObjectWrapperImpl<ClassificationSystemValueImpl> implements ClassificationSystemValue, Partitionable {

  /**
   * The synchronize flag handed to the superclass is what every accessor below tests as
   * this.synchronize; with false, calls skip both the read lock and the write monitor but still
   * assert and attach the connection.
   */
  public ClassificationSystemValueWrapper(CoreConnection conn, ClassificationSystemValueImpl baseObject, boolean synchronize) {
    super(conn, baseObject, synchronize);
  }

  /**
   * Casts the superclass's wrapped object to the concrete implementation; the guarded read and
   * write paths call it only after the connection has been asserted and attached.
   */
  @SuppressWarnings("unused")
  private ClassificationSystemValueImpl getCastWrappedObject() { return (ClassificationSystemValueImpl) getWrappedObject(); }

  /**
   * Casts an object already obtained from mriReference, so the shortcut read path never calls
   * getWrappedObject.
   */
  private ClassificationSystemValueImpl getCastWrappedObject(CorePartitionable resolved) { return (ClassificationSystemValueImpl) resolved; }


  /**
   * Returns the wrapped object typed as the implementation class rather than the
   * ClassificationSystemValue interface.
   */
  @Override
  public ClassificationSystemValueImpl unwrap() {
    return (ClassificationSystemValueImpl)getWrappedObject();
  }
  /**
   * Reads the code in two stages: a resolved object answers at once, and only otherwise is the
   * connection checked and the wrapped object used.
   */
  public String getCode() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    // On this shortcut no lock is taken and the connection is neither checked nor attached; an
    // exception thrown here is outside the try, so it reaches the caller without
    // wrapJmiExceptionArgs.
    if (resolved != null) {
      return getCastWrappedObject(resolved).getCode();
    }
    try {
      if (this.synchronize) {
        // The read lock is released in the finally block, so a failing connection assertion or
        // delegate call still frees it.
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return this.getCastWrappedObject().getCode();
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
          return this.getCastWrappedObject().getCode();
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        // The same exception object is rethrown after its arguments are wrapped, so callers catch
        // the original exception type.
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * Writes have no resolved shortcut: they always assert and attach the connection, and they pass
   * this.connection to the implementation's setter.
   */
  public void setCode(String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        // Writes synchronize on the prohibit-write object from the synchronization manager rather
        // than taking the read lock used by the getters.
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          this.getCastWrappedObject().setCode(this.connection, newValue);
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        this.getCastWrappedObject().setCode(this.connection, newValue);
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * Same two-stage read as getCode: the resolved object first, then the guarded path with lock,
   * connection checks and exception wrapping.
   */
  public String getValue() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    CorePartitionable resolved = mriReference.getIfResolved();
    if (resolved != null) {
      return getCastWrappedObject(resolved).getValue();
    }
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return this.getCastWrappedObject().getValue();
        } finally {
          this.synchronizationManager.releaseReadLock();
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
          return this.getCastWrappedObject().getValue();
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  public void setValue(String newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          this.getCastWrappedObject().setValue(this.connection, newValue);
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        this.getCastWrappedObject().setValue(this.connection, newValue);
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * Reference reads have no resolved shortcut; the implementation's result, fetched with
   * this.connection, goes through wrapResult before the cast to Qname.
   */
  public com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname getQname() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname) this.wrapResult(this.getCastWrappedObject().getQname(this.connection));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }

      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname) this.wrapResult(this.getCastWrappedObject().getQname(this.connection));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * unwrapArg converts the caller's Qname into the object the implementation expects, cast to
   * RefBaseObject for its connection-taking setter.
   */
  public void setQname(com.sap.ide.es.config.mc.model.mc.logicalsystem.Qname newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          this.getCastWrappedObject().setQname(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(newValue));
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        this.getCastWrappedObject().setQname(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(newValue));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * Reads the parent through the guarded path; the returned object is passed through wrapResult
   * and then cast back to the ClassificationSystemValue interface.
   */
  public com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue getParent() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue) this.wrapResult(this.getCastWrappedObject().getParent(this.connection));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }

      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue) this.wrapResult(this.getCastWrappedObject().getParent(this.connection));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * The new parent is passed through unwrapArg before delegation, the same conversion setQname
   * applies to its argument.
   */
  public void setParent(com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue newValue) throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        synchronized (this.synchronizationManager.getProhibitWriteSyncObject()) {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          this.getCastWrappedObject().setParent(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(newValue));
        }
      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        this.getCastWrappedObject().setParent(this.connection, (com.sap.tc.moin.repository.mmi.reflect.RefBaseObject) this.unwrapArg(newValue));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * The whole collection from the implementation goes through wrapResult in one call and is then
   * cast to a collection of ClassificationSystemValue.
   */
  public java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue> getChildren() throws com.sap.tc.moin.repository.mmi.reflect.JmiException {
    try {
      if (this.synchronize) {
        this.synchronizationManager.acquireReadLock();
        try {
          this.assertConnectionAlive();
          this.attachConnectionIfRequired();
          return (java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue> ) this.wrapResult(this.getCastWrappedObject().getChildren(this.connection));
        } finally {
          this.synchronizationManager.releaseReadLock();
        }

      } else {
        this.assertConnectionAlive();
        this.attachConnectionIfRequired();
        return (java.util.Collection<com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue> ) this.wrapResult(this.getCastWrappedObject().getChildren(this.connection));
      }
    } catch (com.sap.tc.moin.repository.mmi.reflect.JmiException ex) {
        wrapJmiExceptionArgs(ex);
        throw ex;
    }
  }
  /**
   * Reports ClassificationSystemValue as the JMI interface this wrapper implements.
   */
  public Class<ClassificationSystemValue> get___JmiInterface() {
      return com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue.class;
  }
  /**
   * Names both the Java interface and the MOF type, separated by a newline.
   */
  protected String metaObjectToString() {
    return "com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue (Java Type)\n" + "mc.logicalsystem.ClassificationSystemValue (MOF Type)";
  }
}
