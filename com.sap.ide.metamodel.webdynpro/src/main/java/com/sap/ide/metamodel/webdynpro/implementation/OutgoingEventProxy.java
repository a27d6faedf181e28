/*
 * Proxy side of outgoing events and the abstract base for the meta class subclasses "CustomEvent"
 * and "OutboundPlug". Most operations pass straight to ApplicationEventProxy. Modifying operations
 * (child add, child remove and clipboard paste) call _prepareForModify before changing anything,
 * and child add or remove also mark the data state MODIFIED afterwards. Equality needs the
 * superclass check and then the held states' isEqualTo to agree. The meta class is built once in a
 * holder class and declares no own properties, aggregations or associations, so all of them come
 * from "ApplicationEvent".
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.event.OutgoingEvent;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

abstract class OutgoingEventProxy extends ApplicationEventProxy
  implements OutgoingEvent
{

  ////////////////////////////////////////////////////////////////////////////
  // members
  ////////////////////////////////////////////////////////////////////////////

  // trace and logging
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.OutgoingEventProxy");

  ////////////////////////////////////////////////////////////////////////////
  // business methods
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Returns all children of proxy
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Copies the superclass children into a fresh Vector, so the caller gets a new list rather
    // than the one super returned.
    Vector lResult = new Vector();

    // get parent operation result
    lResult.addAll(super._getAllChildren(includeMDOs));

    // return result
    return lResult;
  }



  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    String lRole;

    // get super class result
    lRole = super._getAggregatedViaRole(child);
    // super must return a non-null role, since equals is called on it. A non-empty role is
    // returned as is; otherwise the result is an empty string.
    if (!lRole.equals(""))
    {
      return lRole;
    }

    return "";
  }

  protected void _injectState(String parentPath,
                              DevelopmentObjectState state)
  {
    super._injectState(parentPath, state);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
      HashMap objectStates,
      HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier)
  throws CreateException
  {
    // pass to super class
    super._injectStateFromClipboard(state,
                                    objectStates,
                                    languageStates,
                                    sourcePathIdentifier);
  }

  ////////////////////////////////////////////////////////////////////////////
  // internal business methods
  ////////////////////////////////////////////////////////////////////////////

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Prepare to add - we have a modification
    try
    {
      // Runs before any paste work; any failure is rethrown wrapped in a CreateException, the type
      // this method declares.
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult;
    lResult = new ArrayList();

    // sanity check for aggregation
    if (aggregation != null)
    {
      ArrayList lAggregations;
      lAggregations = _getMetaClass()._getAggregations();
      // An aggregation not among this meta class's aggregations is handed entirely to the
      // superclass, and its result is returned directly.
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation,
                                     targetAggregations,
                                     objectStatesOrdered,
                                     objectStates,
                                     languageStates,
                                     sourcePathIdentifier);
      }
    }

    // handle internal structure changes of target object
    if (!objectStatesOrdered.isEmpty())
    {
      // For a null or own aggregation, super's paste runs only when there are states to paste; an
      // empty objectStatesOrdered yields an empty result list. objectStatesOrdered must be
      // non-null.
      lResult.addAll(super._clipboardPaste(aggregation,
                                           targetAggregations,
                                           objectStatesOrdered,
                                           objectStates,
                                           languageStates,
                                           sourcePathIdentifier));
    }

    // return result
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey,
                                     DevelopmentObjectProxy childObject)
  {
    // pass to super class
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepare to remove - we have a modification
    _prepareForModify();

    // invoke super class operation
    super._removeChildObject(object, roleName);

    // The order is prepare, then remove through super, then mark MODIFIED, so the change is
    // recorded only after the removal has returned.
    _setDataState(DataState.MODIFIED);

    // return
    return;
  }

  /**
   * Mirrors _removeChildObject: prepare, add through super, then mark the data state MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Prepare to add - we have a modification
    _prepareForModify();

    // invoke super class operation
    super._addChildObject(object, roleName);

    // set the dev obj state to modified
    _setDataState(DataState.MODIFIED);

    // return
    return;
  }

  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    // invoke super class operation
    super._delete(unsetAssociations);
  }

  ////////////////////////////////////////////////////////////////////////////
  // service business methods
  ////////////////////////////////////////////////////////////////////////////

  /**
   * Performs service isEqualTo().<br/>
   */
  public boolean _isEqualTo(DevelopmentObject object,
                            CompareService compareService, 
                            boolean isRootObject)
  {
    // check super class
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }
    // cast
    OutgoingEventProxy lProxy = (OutgoingEventProxy) object;

    // compare self
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      // Reached when the held states differ. For example, two OutboundPlug proxies whose
      // OutboundPlugState types are "standard" and another value make OutboundPlugState.isEqualTo
      // return false, and so this returns false too.
      return false;
    }

    // if we reach here,
    // proxies may be equal
    return true;
  }

  /**
   * Performs service compareTo().<br/>
   */
  public void _compareTo(DevelopmentObjectProxy object,
                         CompareService compareService, boolean isRootObject)
  {
    // cast
    OutgoingEventProxy lProxy = (OutgoingEventProxy) object;

    // check super class
    super._compareTo(object, compareService, isRootObject);
  }

  ////////////////////////////////////////////////////////////////////////////
  // internal methods
  ////////////////////////////////////////////////////////////////////////////

  private OutgoingEventState getOutgoingEventState()
  {
    // Assumes _mState holds an OutgoingEventState; any other state class makes this cast throw.
    return (OutgoingEventState) _mState;
  }

  /**
   * Returns the meta class.
   */
  public MetaClass getMetaClass()
  {
    // get instance
    MetaClassImpl lResult = _getMetaClass();

    // return result
    return lResult;
  }

  ////////////////////////////////////////////////////////////////////////////
  // internal static methods
  ////////////////////////////////////////////////////////////////////////////

  public static MetaClassImpl _getMetaClass()
  {
    // The first access loads MetaClassHolder and runs its static initializer. The meta class is
    // therefore built lazily and only once, because the JVM initializes a class a single time.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName()
  {
    // Returns the same class name for every subclass unless one overrides this method.
    return "OutgoingEvent";
  }

  /**
   * Validates object.
   * @return list of validation failures
   */
  public Vector _validate()
  {
    Vector  lResult;

    lResult = new Vector();
    // super._validate runs while holding the _mMetamodel monitor, so it does not interleave with
    // other code that synchronizes on the same metamodel. Its failures are copied into a fresh
    // Vector.
    synchronized (_mMetamodel)
    {
      // invoke super class operation first
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * @return String the state of the object as string
   */
   public String _toString()
   {
     StringBuffer lText;

     lText = new StringBuffer();

     // Produces two lines, "OutgoingEvent[<data state>]: Key=<key>" and " ->name: <name>", each
     // ending with the platform line separator.
     lText.append("OutgoingEvent[" + _getDataState() + "]:"
        + " Key=" + _getKey() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));     return lText.toString();
   }


  ////////////////////////////////////////////////////////////////////////////
  // private making methods
  ////////////////////////////////////////////////////////////////////////////

  private static class MetaClassHolder
  {
    ////////////////////////////////////////////////////////////////////////////
    // members
    ////////////////////////////////////////////////////////////////////////////

    static WebDynproMetaClass metaClass = null;

    ////////////////////////////////////////////////////////////////////////////
    // inner class methods
    ////////////////////////////////////////////////////////////////////////////

    static
    {
      String lMetaClassName;
      String lSuperMetaClass;
      boolean lIsImplementable;
      boolean lIsLocatable;

      String[][] lProperties;
      String[][] lOverriddenDefaultValues;
      String[][] lOutgoingAggregations;
      String[][] lIncomingAggregations;
      String[][] lAssociations;
      String[][] lIncomingAssociations;
      String lDefaultForOOPlugin;
      String lDefaultForOO;
      String[] lSubClasses;

      // The meta class is named by the fully qualified name of the OutgoingEvent interface, while
      // the super meta class and the subclasses are given by short names.
      lMetaClassName = OutgoingEvent.class.getName();
      lSuperMetaClass = "ApplicationEvent";
      lSubClasses = new String[] {
        "CustomEvent", 
        "OutboundPlug"
      };
      // Declared implementable but not locatable.
      lIsImplementable = true;
      lIsLocatable = false;

      // Every table is empty: this meta class adds no properties, default overrides, aggregations
      // or associations of its own.
      lProperties = new String[][] {
      };
      lOverriddenDefaultValues = new String[][] {
      };

      lOutgoingAggregations = new String[][] {
      };
      lIncomingAggregations = new String[][] {
      };
      lAssociations = new String[][] {
      };
      lIncomingAssociations = new String[][] {
      };

      // No default plugin or default value strings are given.
      lDefaultForOOPlugin = "";
      lDefaultForOO = "";

      // Built once and stored in the static field that _getMetaClass reads.
      metaClass = new WebDynproMetaClass(lMetaClassName,
                                         lSuperMetaClass,
                                         lSubClasses,
                                         lIsImplementable,
                                         lIsLocatable,
                                         lProperties,
                                         lOverriddenDefaultValues,
                                         lOutgoingAggregations,
                                         lIncomingAggregations,
                                         lAssociations,
                                         lIncomingAssociations,
                                         lDefaultForOOPlugin,
                                         lDefaultForOO);
    }
  }
}
