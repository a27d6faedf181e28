/*
 * Exposes the context-restrictions association through its typed public interface by forwarding
 * each call to the SystemContextRestrictionsImpl it was built with, passing along the wrapper's
 * connection. Typed ClassificationSystemValue and LogicalSystem arguments are unwrapped before
 * delegation, and object results are wrapped on the way back. A synchronize flag chosen at
 * construction decides whether queries hold the synchronization manager's read lock and whether
 * add and remove hold the monitor of its prohibit-write object.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.ClassificationSystemValue;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.LogicalSystem;
import com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemContextRestrictions;
import com.sap.tc.moin.repository.Partitionable;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationWrapperImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;

import java.util.Collection;

public class SystemContextRestrictionsWrapper 
                    extends RefAssociationWrapperImpl<SystemContextRestrictions>   
                    implements SystemContextRestrictions, Partitionable 
{

  /**
   * createWrapper in SystemContextRestrictionsImpl passes itself here as base object, along with
   * its connection and flag.
   */
  public SystemContextRestrictionsWrapper(CoreConnection conn, SystemContextRestrictionsImpl baseObject, boolean synchronize)
  {
    super(conn, baseObject, synchronize);
  }


  /**
   * Downcast to the implementation type given to the constructor, whose overloads take a
   * CoreConnection.
   */
  private SystemContextRestrictionsImpl getCastWrappedObject()
  {
    return (SystemContextRestrictionsImpl)getWrappedObject();
  }

  @Override
  public SystemContextRestrictions unwrap()
  {
    return (SystemContextRestrictions)getWrappedObject();
  }

//--------------- methods from interface  

  public boolean exists(ClassificationSystemValue _ContextRestrictions, LogicalSystem _ContextSysten) throws JmiException
  {
    try {
      // Reads take the shared read lock only when synchronize is set; the unsynchronized branch
      // below repeats the same steps without it.
      if (synchronize)
      {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The implementation's exists receives the restriction and then the system, and it
          // passes them on to ___existsMultN in reversed order.
          return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_ContextRestrictions), (RefBaseObject)unwrapArg(_ContextSysten));
        }
        finally {
          // Releasing in finally keeps the lock balanced even when the check, attach or delegate
          // step throws.
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().exists(connection, (RefBaseObject)unwrapArg(_ContextRestrictions), (RefBaseObject)unwrapArg(_ContextSysten));
      }
    }
    catch (JmiException e) {
        // Exception arguments are adjusted by wrapJmiExceptionArgs before the same exception is
        // rethrown.
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public Collection getContextRestrictions(LogicalSystem _ContextSysten) throws JmiException
  {
    try {
      if (synchronize)
      {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The restrictions found from link end 1 are passed through wrapResult before they reach
          // the caller.
          return (Collection)wrapResult(getCastWrappedObject().getContextRestrictions(connection, (RefBaseObject)unwrapArg(_ContextSysten)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (Collection)wrapResult(getCastWrappedObject().getContextRestrictions(connection, (RefBaseObject)unwrapArg(_ContextSysten)));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public LogicalSystem getContextSysten(ClassificationSystemValue _ContextRestrictions) throws JmiException
  {
    try {
      if (synchronize)
      {
        synchronizationManager.acquireReadLock();
        try {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The composite parent found by the implementation is wrapped and cast to LogicalSystem.
          return (LogicalSystem)wrapResult(getCastWrappedObject().getContextSysten(connection, (RefBaseObject)unwrapArg(_ContextRestrictions)));
        }
        finally {
          synchronizationManager.releaseReadLock();
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return (LogicalSystem)wrapResult(getCastWrappedObject().getContextSysten(connection, (RefBaseObject)unwrapArg(_ContextRestrictions)));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }


  public boolean add(ClassificationSystemValue _ContextRestrictions, LogicalSystem _ContextSysten) throws JmiException
  {
    try {
      if (synchronize)
      {
        // Add and remove hold the prohibit-write monitor rather than the read lock for the full
        // check, attach and delegate sequence.
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // The link is added with the restriction as first end and the system as second; the
          // boolean from the implementation is returned without wrapping.
          return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_ContextRestrictions), (RefBaseObject)unwrapArg(_ContextSysten));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().add(connection, (RefBaseObject)unwrapArg(_ContextRestrictions), (RefBaseObject)unwrapArg(_ContextSysten));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public boolean remove(ClassificationSystemValue _ContextRestrictions, LogicalSystem _ContextSysten) throws JmiException
  {
    try {
      if (synchronize)
      {
        synchronized (synchronizationManager.getProhibitWriteSyncObject()) {
          assertConnectionAlive();
          attachConnectionIfRequired();
          // Removal forwards the two unwrapped ends in the same order as add.
          return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_ContextRestrictions), (RefBaseObject)unwrapArg(_ContextSysten));
        }
      }
      else
      {
        assertConnectionAlive();
        attachConnectionIfRequired();
        return getCastWrappedObject().remove(connection, (RefBaseObject)unwrapArg(_ContextRestrictions), (RefBaseObject)unwrapArg(_ContextSysten));
      }
    }
    catch (JmiException e) {
        wrapJmiExceptionArgs(e);
        throw e;
    }
  }

  public Class<SystemContextRestrictions> get___JmiInterface()
  {
    return SystemContextRestrictions.class;
  }

  @Override protected String metaObjectToString()
    {
      // Names the association as its Java interface on one line and its MOF type on the next.
      return "com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemContextRestrictions (Java Type)\n"
                    +"mc.logicalsystem.system_contextRestrictions (MOF Type)";
    }

}
