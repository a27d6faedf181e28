/*
 * Gives typed access to the system-classifications association between ClassificationSystemValue
 * and LogicalSystem objects by forwarding each call, with the wrapper's connection, to a
 * SystemClassificationsImpl. Every interface method runs the same steps: confirm the connection is
 * alive, attach it if needed, unwrap the arguments, call the implementation's connection-taking
 * overload and wrap any object result. With the synchronize flag set, queries hold the
 * synchronization manager's read lock, and add and remove hold the monitor of its prohibit-write
 * object.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemClassifications;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class SystemClassificationsWrapper 
                    extends RefAssociationWrapperImpl<SystemClassifications>   
                    implements SystemClassifications, Partitionable 
{

  /**
   * The base object is the implementation that every call below is forwarded to; synchronize is
   * handed to the superclass and picks the locked or unlocked branch in each method.
   */
  public SystemClassificationsWrapper(CoreConnection conn, SystemClassificationsImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }


  /**
   * The constructor accepts only a SystemClassificationsImpl as base object, so this downcast
   * reaches the implementation's overloads that take an explicit CoreConnection.
   */
  private SystemClassificationsImpl getCastWrappedObject()
  {
    return (SystemClassificationsImpl)getWrappedObject();
  }

  @Override
  public SystemClassifications unwrap()
  {
    // Returns the same wrapped object as getCastWrappedObject, typed as the public interface
    // rather than the implementation.
    return (SystemClassifications)getWrappedObject();
  }

//--------------- methods from interface  

  public boolean exists(ClassificationSystemValue _SystemClassifications, LogicalSystem _System) throws JmiException
  {
    try {
      if (synchronize)
      {
        // The read lock is released in the finally block, so it is let go on both normal return
        // and exception.
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Each typed argument is unwrapped and cast to RefBaseObject to fit the implementation's
          // connection-taking overload; the boolean result is returned without wrapping.
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_SystemClassifications), (RefBaseObject)unwrapArg(_System));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_SystemClassifications), (RefBaseObject)unwrapArg(_System));
      }
    }
    catch (JmiException e) {
        // Any JmiException first has its arguments handled by wrapJmiExceptionArgs and is then
        // rethrown as the same object, whichever branch raised it.
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public Collection getSystemClassifications(LogicalSystem _System) throws JmiException
  {
    try {
      if (synchronize)
      {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Whatever the implementation returns passes through wrapResult; the raw Collection cast
          // matches this method's raw Collection return type.
          return (Collection)wrapResult(getCastWrappedObject().getSystemClassifications(connection, (RefBaseObject)unwrapArg(_System)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getSystemClassifications(connection, (RefBaseObject)unwrapArg(_System)));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public LogicalSystem getSystem(ClassificationSystemValue _SystemClassifications) throws JmiException
  {
    try {
      if (synchronize)
      {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return (LogicalSystem)wrapResult(getCastWrappedObject().getSystem(connection, (RefBaseObject)unwrapArg(_SystemClassifications)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (LogicalSystem)wrapResult(getCastWrappedObject().getSystem(connection, (RefBaseObject)unwrapArg(_SystemClassifications)));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }


  public boolean add(ClassificationSystemValue _SystemClassifications, LogicalSystem _System) throws JmiException
  {
    try {
      if (synchronize)
      {
        // Writes do not take the read lock; instead the whole check, attach and delegate sequence
        // runs while holding the monitor of the manager's prohibit-write object.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_SystemClassifications), (RefBaseObject)unwrapArg(_System));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_SystemClassifications), (RefBaseObject)unwrapArg(_System));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public boolean remove(ClassificationSystemValue _SystemClassifications, LogicalSystem _System) throws JmiException
  {
    try {
      if (synchronize)
      {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_SystemClassifications), (RefBaseObject)unwrapArg(_System));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_SystemClassifications), (RefBaseObject)unwrapArg(_System));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public Class<SystemClassifications> get___JmiInterface()
  {
    return SystemClassifications.class;
  }

  /**
   * Describes the association by its Java interface name on the first line and its MOF type name
   * on the second.
   */
  @Override protected String metaObjectToString()
    {
      return "com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemClassifications (Java Type)\n"
                    +"mc.logicalsystem.system_classifications (MOF Type)";
    }

}
