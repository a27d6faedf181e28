/*
 * Implements the association between context restrictions and a context system as repository
 * links, offering a link check, lookups from either end, and link add and remove. Each operation
 * has an overload without a connection, which fetches the current connection and delegates to the
 * overload that takes one; the wrapper made by createWrapper calls the connection-taking overloads
 * directly.
 */
package com.sap.ide.es.config.mc.model.mc.logicalsystem.__impl;

import com.sap.ide.es.config.mc.model.mc.logicalsystem.SystemContextRestrictions;
import com.sap.tc.moin.repository.core.CoreConnection;
import com.sap.tc.moin.repository.core.CorePartitionable;
import com.sap.tc.moin.repository.core.EndAndMetaObject;
import com.sap.tc.moin.repository.core.jmi.reflect.RefAssociationImpl;
import com.sap.tc.moin.repository.mmi.reflect.JmiException;
import com.sap.tc.moin.repository.mmi.reflect.RefBaseObject;
import com.sap.tc.moin.repository.mmi.reflect.RefObject;
import com.sap.tc.moin.repository.mmi.reflect.RefPackage;
import com.sap.tc.moin.repository.spi.core.Wrapper;

import java.util.Collection;

public final class SystemContextRestrictionsImpl extends RefAssociationImpl
{

  // default constructor
  public SystemContextRestrictionsImpl()
  {
  }

  // constructor for properties
  public SystemContextRestrictionsImpl(Object workspace, String mofId, RefPackage immediatePackage, RefObject metaObject)
  {
    super(workspace, mofId, immediatePackage, metaObject);
  }

  // methods from RefAssociation

  /**
   * Check, whether the links specified by the AssociationPair already exists in the link list.
   */
  @Override
  public boolean refLinkExists(CoreConnection connection, RefObject firstEnd, RefObject secondEnd) throws JmiException
  {
    // Null at either end returns false before any type check, so a missing end is never reported
    // as an error here.
    if (firstEnd == null || secondEnd == null)
      return false;
    // Types are checked before the lookup, so ends of the wrong kind are handled by
    // checkTypesForRefLinkExists rather than reaching exists.
    checkTypesForRefLinkExists(connection, firstEnd, secondEnd);
    return exists(connection, firstEnd, secondEnd);
  }
  
//------------ methods from interface [SystemContextRestrictions]

  public boolean exists(RefBaseObject _ContextRestrictions, RefBaseObject _ContextSysten) throws JmiException
  {
    return exists(get___CurrentConnection(), _ContextRestrictions, _ContextSysten);
  }

  public boolean exists(CoreConnection connection, RefBaseObject _ContextRestrictions, RefBaseObject _ContextSysten)
      throws JmiException
  {
    // The context system is passed first and the restriction second, the reverse of this method's
    // parameter order; the fixed string is handed to ___existsMultN unchanged.
    return ___existsMultN(connection, _ContextSysten, _ContextRestrictions, "471DAFAC55EE2500814111DCA020003005C6B92C");
  }

  // association role getters
  public Collection<RefBaseObject> getContextRestrictions(RefBaseObject _ContextSysten) throws JmiException
  {
    return getContextRestrictions(get___CurrentConnection(), _ContextSysten);
  }

  public Collection<RefBaseObject> getContextRestrictions(CoreConnection connection, RefBaseObject _ContextSysten)
      throws JmiException
  {
    // Looks up the objects at the other end from the context system using link end 1; the argument
    // is cast to CorePartitionable, so an object that is not one fails with ClassCastException.
    return ___getElementsAtOtherLinkEnd(connection, (CorePartitionable)_ContextSysten, get___EndAndMetaObject(1));
  }

  // association role getter
  public RefBaseObject getContextSysten(RefBaseObject _ContextRestrictions) throws JmiException
  {
    return getContextSysten(get___CurrentConnection(), _ContextRestrictions);
  }

  public RefBaseObject getContextSysten(CoreConnection connection, RefBaseObject _ContextRestrictions)
  throws JmiException
  {
    // End 0 is resolved, and the composite parent of the restriction for that end is returned,
    // giving a single object rather than a collection.
    EndAndMetaObject endAndMetaObject = get___EndAndMetaObject(0);
    return get___CompositeParentForEndAndMetaObject(connection, _ContextRestrictions, endAndMetaObject);
  }

  public boolean add(RefBaseObject _ContextRestrictions, RefBaseObject _ContextSysten) throws JmiException
  {
    // Both ends are cast to RefObject, restriction first and system second; this overload and the
    // matching remove call the refAddLink and refRemoveLink forms that take no connection.
    return refAddLink((RefObject)_ContextRestrictions, (RefObject)_ContextSysten);
  }

  public boolean add(CoreConnection connection, RefBaseObject _ContextRestrictions, RefBaseObject _ContextSysten)
      throws JmiException
  {
    return refAddLink(connection, (RefObject)_ContextRestrictions, (RefObject)_ContextSysten);
  }

  public boolean remove(RefBaseObject _ContextRestrictions, RefBaseObject _ContextSysten) throws JmiException
  {
    return refRemoveLink((RefObject)_ContextRestrictions, (RefObject)_ContextSysten);
  }

  public boolean remove(CoreConnection connection, RefBaseObject _ContextRestrictions, RefBaseObject _ContextSysten)
      throws JmiException
  {
    return refRemoveLink(connection, (RefObject)_ContextRestrictions, (RefObject)_ContextSysten);
  }


//------------ other methods

  @Override public Class<SystemContextRestrictions> get___JmiInterface()
  {
    return SystemContextRestrictions.class;
  }

  /**
   * Each call builds a new SystemContextRestrictionsWrapper around this instance, bound to the
   * given connection and synchronize flag.
   */
  @Override public Wrapper<SystemContextRestrictions> createWrapper(CoreConnection conn, boolean synchronize)
  {
    return new SystemContextRestrictionsWrapper(conn, this, synchronize);
  }
}
