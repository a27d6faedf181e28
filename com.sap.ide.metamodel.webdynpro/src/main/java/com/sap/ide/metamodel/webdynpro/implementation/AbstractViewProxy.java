/*
 * Represents an abstract view in the metamodel on the proxy side. Child proxies for inbound plugs,
 * outbound plugs and an ordered list of view containers are kept in step with matching collections
 * inside the AbstractViewState held in _mState. A single ViewController association is stored in
 * that state as a reference. Most public methods lock on _mMetamodel and call _prepareForRead or
 * _prepareForModify before touching state. Each mutation updates both the proxy collection and the
 * state collection, marks the object MODIFIED and fires events only when the root has eventing
 * enabled. _injectState rebuilds child proxies from a loaded state, reusing existing proxies by
 * name; clipboard paste, comparison and sorting follow the same proxy/state pairing.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectNotModifiableException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.component.controller.Controller;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.component.navigation.OutboundPlug;
import com.sap.ide.metamodel.webdynpro.component.view.AbstractView;
import com.sap.ide.metamodel.webdynpro.component.view.ViewContainer;
import com.sap.ide.metamodel.webdynpro.enums.ViewLifespanEnum;
import com.sap.ide.metamodel.webdynpro.enums.ViewTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Base proxy for view-like objects; the metaclass table lists EmptyView, InterfaceView, View and
 * Window as its subclasses. Across this class a null child collection means "no children of that
 * kind": collections are created on first add and set back to null when their last element is
 * removed, so every reader checks for null before use.
 */
abstract class AbstractViewProxy extends CommonDevelopmentObjectProxy implements AbstractView
{
  /**
   * Logging location for this class; error traces below are written only after sLocation.beError()
   * confirms the error severity is enabled, so the message strings are built only when they will
   * be logged.
   */
  private static final Location sLocation = Location.getLocation(AbstractViewProxy.class.getName());

  /**
   * Holder idiom: the JVM runs the static initializer only when metaClass is first read, which
   * happens through _getMetaClass(). Class initialization is guaranteed to run once, so the
   * metaclass is built lazily without extra locking.
   */
  static private class MetaClassHolder
  {
    /**
     * Stays null only while the static block below is running; after class initialization it
     * always holds the built metaclass.
     */
    static WebDynproMetaClass metaClass = null;
    static
    {
      //properties
      String[][] lProperties = new String[][]
        {
          { "lifespan", "ViewLifespanEnum", ViewLifespanEnum.class.getName(), "framework_controlled", "255", "false" },
          { "type", "ViewTypeEnum", ViewTypeEnum.class.getName(), "normal", "255", "false" }
        };

      // No property defaults are overridden for this class; the empty table is still passed so
      // WebDynproMetaClass receives every positional argument.
      String[][] lOverriddenDefaultValues = new String[][]
        {
        };

      //outgoing aggregations
      String[][] lOutgoingAggregations = new String[][]
        {
          { "InboundPlugs", "InboundPlug", "multiple", "InboundPlug", "false", "View", "normal", "View" },
          { "OutboundPlugs", "OutboundPlug", "multiple", "OutboundPlug", "false", "View", "normal", "View" },
          { "ViewContainers", "ViewContainer", "multiple", "ViewContainer", "true", "View", "normal", "View" }
        };

      //incoming aggregations
      String[][] lIncomingAggregations = new String[][]
        {
        };

      //associations
      String[][] lAssociations = new String[][]
        {
          { "ViewController", "ViewController", "single", "Controller", "false", "normal", "View", "false" }
        };

      //incoming associations
      String[][] lIncomingAssociations = new String[][]
        {
          { "Controller", "View" },
          { "ViewsetHierarchyNode", "View" }
        };

      //sub classes
      String[] lSubClasses = new String[]
        {
          "EmptyView",
          "InterfaceView",
          "View",
          "Window"
        };

      // The aggregation names InboundPlugs, OutboundPlugs and ViewContainers and the association
      // name ViewController given here are the same strings the methods below compare with
      // relation.getName() and pass to the notify methods, so renaming one side breaks the lookup.
      // The tables are passed positionally, so their order in this call must not change.
      metaClass = new WebDynproMetaClass
        (
          "com.sap.ide.metamodel.webdynpro.component.view.AbstractView",
          "CommonDevelopmentObject",
          lSubClasses,
          true,
          false,
          lProperties,
          lOverriddenDefaultValues,
          lOutgoingAggregations,
          lIncomingAggregations,
          lAssociations,
          lIncomingAssociations,
          "",
          ""
        );
    }
  }

  /**
   * Proxy collection of inbound plugs, keyed by name. It is null until the first plug is added
   * through getInboundPlugsCollection or rebuilt by _injectState, and reset to null when the last
   * plug is removed.
   */
  private         AggregationCollectionImpl                   mInboundPlugs              = null;
  /**
   * Proxy collection of outbound plugs, managed exactly like mInboundPlugs: lazily created, and
   * null again once empty.
   */
  private         AggregationCollectionImpl                   mOutboundPlugs             = null;
  /**
   * Ordered collection of view container proxies. Unlike the plug collections it is addressed by
   * position as well as name, and its order must match the order of the ViewContainers state
   * collection; every insert, move and sort is applied to both.
   */
  private         OrderedAggregationCollectionImpl            mViewContainers            = null;

  //##########################################################################
  // getRelationVariable implementation
  //##########################################################################

  public com.sap.ide.metamodel.core.DevelopmentObjectProxy getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation relation)
  {
    // Relations declared higher in the hierarchy are resolved by the superclass first; a non-null
    // result means the relation is not one of this class's own.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
    {
      return lProxy;
    }

    // getViewController() is called before reading the raw reference on purpose: when the
    // referenced controller no longer exists, that call replaces the stored reference with an
    // UnresolvableReference, and the read that follows then picks up the replacement and returns
    // an UnresolvableObjectProxy instead of null.
    if (relation.getName().equals("ViewController"))
    {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getViewController();

      ReferenceManager.Reference lReference = ((AbstractViewState)_mState).getViewController();
      if ((null != lReference) && (lReference instanceof ReferenceManager.UnresolvableReference))
      {
        // Wraps the dangling reference so callers still get a proxy object that carries the
        // reference data, rather than a bare null.
        return new UnresolvableObjectProxy(lReference);
      }

      return lAssociatedObject;
    }

    // Null tells the caller that this class does not handle the relation name.
    return null;
  }

  public MetamodelCollection getRelationCollection(Relation relation)
  {
    // The superclass is asked first; only when it returns null are this class's three aggregations
    // checked.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
    {
      return lProxyCollection;
    }

    // Declared but not used; lProxyCollection is always null once this point is reached.
    MetamodelCollection lStateCollection = null;

    // A clone is returned instead of the field itself, so callers that add or remove items do not
    // change this proxy's own collection. A null field means the aggregation is empty and falls
    // through to return null.
    if (relation.getName().equals("InboundPlugs") && (mInboundPlugs != null))
    {
      try
      {
        return (MetamodelCollection)mInboundPlugs.clone();
      }
      catch (java.lang.CloneNotSupportedException ex)
      {
        // At this point lProxyCollection is known to be null, so a failed clone gives the same
        // null result as an empty aggregation.
        return lProxyCollection;
      }
    }

    if (relation.getName().equals("OutboundPlugs") && (mOutboundPlugs != null))
    {
      try
      {
        return (MetamodelCollection)mOutboundPlugs.clone();
      }
      catch (java.lang.CloneNotSupportedException ex)
      {
        return lProxyCollection;
      }
    }

    if (relation.getName().equals("ViewContainers") && (mViewContainers != null))
    {
      try
      {
        return (MetamodelCollection)mViewContainers.clone();
      }
      catch (java.lang.CloneNotSupportedException ex)
      {
        return lProxyCollection;
      }
    }

    // Reached when the relation is not one of this class's aggregations or the matching collection
    // is null; the result is null in both cases.
    return lProxyCollection;
  }

  //##########################################################################
  // _getAllChildren implementation
  //##########################################################################

  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Builds the child list in a fixed order: the superclass's children first, then inbound plugs,
    // outbound plugs and view containers. Empty aggregations contribute nothing because their
    // fields are null. includeMDOs is only passed on to the superclass.
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mInboundPlugs != null)
    {
      lResult.addAll(mInboundPlugs);
    }

    if (mOutboundPlugs != null)
    {
      lResult.addAll(mOutboundPlugs);
    }

    if (mViewContainers != null)
    {
      lResult.addAll(mViewContainers);
    }

    return lResult;
  }

  //##########################################################################
  // _getAggregatedViaRole implementation
  //##########################################################################

  public String _getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy child)
  {
    // The superclass returns an empty string when it does not own the child, so a non-empty answer
    // ends the search.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
    {
      return lRole;
    }

    // The role names returned here are singular (InboundPlug, OutboundPlug, ViewContainer) while
    // collection and relation names are plural; _removeChildObject and _addChildObject compare
    // against these singular strings.
    if (mInboundPlugs != null && mInboundPlugs.contains(child))
    {
      return "InboundPlug";
    }
    else
    if (mOutboundPlugs != null && mOutboundPlugs.contains(child))
    {
      return "OutboundPlug";
    }
    else
    if (mViewContainers != null && mViewContainers.contains(child))
    {
      return "ViewContainer";
    }

    // An empty string means the child is not aggregated by this object under any role.
    return "";
  }

  //##########################################################################
  // _injectState implementation
  //##########################################################################

  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The superclass injects its part first; each block below then reads its children from
    // getAbstractViewState(). Each block reconciles one aggregation: existing proxies are reused
    // by name, missing ones are created, and proxies whose state disappeared are deleted. Example:
    // existing plugs A and B, new state holds B and C, so B is reused, C is created and A is
    // deleted.
    super._injectState(parentPath, state);

    // aggregation InboundPlugs
    {
      // Working variables for the InboundPlugs reconciliation; lPreviousAggregations ends up
      // holding only proxies with no matching state.
      InboundPlugProxy lProxy = null;
      MetamodelCollection stateCollection = null;
      AggregationCollectionImpl lPreviousAggregations = null;

      // create previous aggregation collection
      if (mInboundPlugs != null)
      {
        try
        {
          // The snapshot is taken before the loop because the loop adds new proxies to
          // mInboundPlugs through getInboundPlugsCollection; the snapshot holds only the proxies
          // that existed beforehand.
          lPreviousAggregations = (AggregationCollectionImpl)mInboundPlugs.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
      }

      // When the state has no inbound plugs, the else branch drops the proxy collection and every
      // snapshot entry is treated as removed.
      if (getAbstractViewState().hasInboundPlug())
      {
        try
        {
          // The loop walks a clone of the state collection rather than the live collection held by
          // the state.
          stateCollection = (MetamodelCollection)getAbstractViewState().getInboundPlugsCollection().clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }

        // Each state child is matched to a proxy and then has its state injected recursively.
        Iterator i = stateCollection.iterator();
        while (i.hasNext())
        {
          // The state collection is expected to hold only InboundPlugState objects; the cast fails
          // otherwise.
          InboundPlugState lState = (InboundPlugState)i.next();
          // Reset on every pass so a proxy found for an earlier state is never reused for a later
          // one.
          lProxy = null;
          // Looks up the existing proxy with the lower-cased state name as key; a null collection
          // means no proxy exists yet.
          if (mInboundPlugs != null)
            lProxy = (InboundPlugProxy)mInboundPlugs.getWithExactCase(lState.getNameToLower()); 

          if (lProxy == null)
          {
            // no such object
            lProxy = new InboundPlugProxy(_mRoot, lState.getName(), this);
            // A new proxy goes into the live collection, which getInboundPlugsCollection creates
            // if it is still null.
            getInboundPlugsCollection().add(lProxy);
          }
          else
          {
            // object exists in proxy cache; remove from previous aggregation collection
            lPreviousAggregations.remove(lProxy);
          }
          // Builds the child's cache path by appending a typed segment. Example: parentPath
          // "View:Main" and plug "Start" give "View:Main/InboundPlug:Start"; with a null
          // parentPath the result is just "InboundPlug:Start".
          String childPath = (parentPath != null) ? parentPath + "/InboundPlug:" + lState.getName() : "InboundPlug:" + lState.getName();
          // Registers the proxy in the MDO cache under its path before its own state is injected,
          // so the child's recursive injection builds on a path that is already cached.
          _getMDO().cachePut(childPath, lProxy);
          // Recurses with the child's path so grandchildren get paths that extend this one.
          lProxy._injectState(childPath, (DevelopmentObjectState)lState);
        }
      }
      else
      {
        // No inbound plugs in the new state: the proxy collection is dropped, keeping the rule
        // that an empty aggregation is null.
        mInboundPlugs = null;
      }

      // remove previous objects which do no longer exists
      if (lPreviousAggregations != null)
      {
        // Everything still in the snapshot had no matching state in this injection.
        Iterator i = lPreviousAggregations.iterator();
        while (i.hasNext())
        {
          InboundPlugProxy proxy = (InboundPlugProxy)i.next();
          // Only proxies that are not HOLLOW are deleted through _deleteInternal; hollow ones are
          // left alone.
          if (proxy._getDataState() != DataState.HOLLOW)
          {
            proxy._deleteInternal();
          }
        }
      }
    }

    // aggregation OutboundPlugs
    {
      // Same reconciliation as for inbound plugs, applied to OutboundPlugs with the
      // "OutboundPlug:" path segment.
      OutboundPlugProxy lProxy = null;
      MetamodelCollection stateCollection = null;
      AggregationCollectionImpl lPreviousAggregations = null;

      // create previous aggregation collection
      if (mOutboundPlugs != null)
      {
        try
        {
          // Snapshot of the proxies that existed before this injection; reused proxies are removed
          // from it in the loop.
          lPreviousAggregations = (AggregationCollectionImpl)mOutboundPlugs.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
      }

      // With no outbound plugs in the state, the else branch clears the proxy collection and all
      // old proxies end up deleted below.
      if (getAbstractViewState().hasOutboundPlug())
      {
        try
        {
          stateCollection = (MetamodelCollection)getAbstractViewState().getOutboundPlugsCollection().clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }

        Iterator i = stateCollection.iterator();
        while (i.hasNext())
        {
          OutboundPlugState lState = (OutboundPlugState)i.next();
          lProxy = null;
          if (mOutboundPlugs != null)
            lProxy = (OutboundPlugProxy)mOutboundPlugs.getWithExactCase(lState.getNameToLower()); 

          if (lProxy == null)
          {
            // no such object
            lProxy = new OutboundPlugProxy(_mRoot, lState.getName(), this);
            getOutboundPlugsCollection().add(lProxy);
          }
          else
          {
            // object exists in proxy cache; remove from previous aggregation collection
            lPreviousAggregations.remove(lProxy);
          }
          // Child path example: parentPath "View:Main" and plug "Exit" give
          // "View:Main/OutboundPlug:Exit".
          String childPath = (parentPath != null) ? parentPath + "/OutboundPlug:" + lState.getName() : "OutboundPlug:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, (DevelopmentObjectState)lState);
        }
      }
      else
      {
        // Keeps the null-means-empty rule for outbound plugs.
        mOutboundPlugs = null;
      }

      // remove previous objects which do no longer exists
      if (lPreviousAggregations != null)
      {
        Iterator i = lPreviousAggregations.iterator();
        while (i.hasNext())
        {
          OutboundPlugProxy proxy = (OutboundPlugProxy)i.next();
          // Non-hollow leftovers are deleted; hollow ones are skipped.
          if (proxy._getDataState() != DataState.HOLLOW)
          {
            proxy._deleteInternal();
          }
        }
      }
    }

    // ordered aggregation ViewContainers
    {
      // Ordered variant: instead of adding new proxies to the existing collection, a fresh
      // collection is filled in state order and then replaces mViewContainers, so proxy order
      // always follows state order. Example: old proxies [X, Y], state [Y, Z, X] gives [Y, Z, X];
      // X and Y are reused, Z is created and nothing is deleted.
      ViewContainerProxy lProxy = null;
      MetamodelCollection stateCollection = null;
      OrderedAggregationCollectionImpl lPreviousAggregations = null;
      // Built fresh on each injection and assigned to mViewContainers only after the loop
      // finishes.
      OrderedAggregationCollectionImpl lOrderedViewContainers = null;

      // create previous aggregation collection
      if (mViewContainers != null)
      {
        try
        {
          // Snapshot of the old containers; since new proxies go into lOrderedViewContainers
          // rather than mViewContainers, the lookups in the loop see only the old set.
          lPreviousAggregations = (OrderedAggregationCollectionImpl)mViewContainers.clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }
      }

      if (getAbstractViewState().hasViewContainer())
      {
        // Created only when the state has containers, so an empty state leaves the field null.
        lOrderedViewContainers = new OrderedAggregationCollectionImpl(this, "ViewContainers");
        try
        {
          stateCollection = (MetamodelCollection)getAbstractViewState().getViewContainersCollection().clone();
        }
        catch (CloneNotSupportedException ex)
        {
        }

        Iterator i = stateCollection.iterator();
        while (i.hasNext())
        {
          ViewContainerState lState = (ViewContainerState)i.next();
          lProxy = null;
          if (mViewContainers != null)
            lProxy = (ViewContainerProxy)mViewContainers.getWithExactCase(lState.getNameToLower()); 

          if (lProxy == null)
          {
            // no such object
            lProxy = new ViewContainerProxy(_mRoot, lState.getName(), this);
          }
          else
          {
            // object exists in proxy cache; remove from previous aggregation collection
            lPreviousAggregations.remove(lProxy);
          }
          // add in state order to keep the ordering of the aggregation
          lOrderedViewContainers.add(lProxy);
          // Child path example: parentPath "View:Main" and container "Top" give
          // "View:Main/ViewContainer:Top".
          String childPath = (parentPath != null) ? parentPath + "/ViewContainer:" + lState.getName() : "ViewContainer:" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, (DevelopmentObjectState)lState);
        }
        // Swaps in the rebuilt collection; old proxies not reused exist now only in the snapshot.
        mViewContainers = lOrderedViewContainers;
      }
      else
      {
        // The state has no containers, so the ordered collection is dropped.
        mViewContainers = null;
      }

      // remove previous objects which do no longer exists
      if (lPreviousAggregations != null)
      {
        Iterator i = lPreviousAggregations.iterator();
        while (i.hasNext())
        {
          ViewContainerProxy proxy = (ViewContainerProxy)i.next();
          // Deletes non-hollow containers that no longer appear in the state.
          if (proxy._getDataState() != DataState.HOLLOW)
          {
            proxy._deleteInternal();
          }
        }
      }
    }
  }

  //##########################################################################
  // _injectStateFromClipboard implementation
  //##########################################################################

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Unlike _injectState, this path always creates a new proxy for every child state, reuses
    // nothing, deletes nothing and does not register the children in the MDO cache. The same
    // objectStates, languageStates and sourcePathIdentifier are handed down to each child.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    Vector lVector = null;
    // create aggregation InboundPlugs
    {
      // Nothing is created when the state holds no inbound plugs, so the proxy collection stays as
      // it was.
      if (getAbstractViewState().hasInboundPlug())
      {
        Iterator i = getAbstractViewState().getInboundPlugsCollection().iterator();
        while (i.hasNext())
        {
          InboundPlugState lState = (InboundPlugState)i.next();
          // Each child proxy is added to the live collection before its own state is injected.
          InboundPlugProxy lProxy = new InboundPlugProxy(_mRoot, lState.getName(), this);
          getInboundPlugsCollection().add(lProxy);
          lProxy._injectStateFromClipboard((DevelopmentObjectState)lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }

    // create aggregation OutboundPlugs
    {
      // Outbound plugs are rebuilt from the state in the same way as inbound plugs.
      if (getAbstractViewState().hasOutboundPlug())
      {
        Iterator i = getAbstractViewState().getOutboundPlugsCollection().iterator();
        while (i.hasNext())
        {
          OutboundPlugState lState = (OutboundPlugState)i.next();
          OutboundPlugProxy lProxy = new OutboundPlugProxy(_mRoot, lState.getName(), this);
          getOutboundPlugsCollection().add(lProxy);
          lProxy._injectStateFromClipboard((DevelopmentObjectState)lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }

    // create aggregation ViewContainers
    {
      // View containers are appended in state iteration order, so the proxy order follows the
      // state order.
      if (getAbstractViewState().hasViewContainer())
      {
        Iterator i = getAbstractViewState().getViewContainersCollection().iterator();
        while (i.hasNext())
        {
          ViewContainerState lState = (ViewContainerState)i.next();
          ViewContainerProxy lProxy = new ViewContainerProxy(_mRoot, lState.getName(), this);
          getViewContainersCollection().add(lProxy);
          lProxy._injectStateFromClipboard((DevelopmentObjectState)lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }
  }

  //##########################################################################
  // _clipboardPaste implementation
  //##########################################################################

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // A failure to prepare for modification is wrapped in CreateException, the only checked
    // exception this method declares.
    try
    {
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    // Collects the new proxies in the order their states are handled, followed by anything the
    // superclass pastes.
    ArrayList lResult = new ArrayList();

    // A null aggregation means states of any kind handled here may be pasted. A non-null one that
    // is not among this class's aggregations is passed to the superclass untouched.
    // _getMetaClass() is this class's static method, so the check uses the AbstractView metaclass.
    if (aggregation != null)
    {
      // check whether the aggregation belongs to this meta class
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      // look for aggregations
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Set once any child is pasted here, so the data state is changed only when this level
    // actually changed.
    boolean lModified = false;

    // Each state is matched by exact class via getClass(), so subclasses of the three state
    // classes are not handled here and stay in the list for the superclass.
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext())
    {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();

      if (lState.getClass() == InboundPlugState.class)
      {
        // check for unique name
        if (hasInboundPlug(lState.getName()))
        {
          // A duplicate name aborts the whole paste with CreateException; children pasted earlier
          // in the same call stay in place.
          String lMessage = "InboundPlug \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create the new proxy
        InboundPlugProxy lProxy = new InboundPlugProxy(_mRoot, lState.getName(), this);
        // Proxy and state are both added before injection, so the child is fully linked while its
        // own state is injected.
        getInboundPlugsCollection().add(lProxy);
        getAbstractViewState().getInboundPlugsCollection().add((InboundPlugState)lState);

        try
        {
          // If injection fails, the proxy is deleted before the exception is rethrown, so no
          // half-built plug stays in the aggregation.
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // delete proxy from aggregation collection if _injectStateFromClipboard() fails
          lProxy._deleteInternal();
          throw ex;
        }

        // Removing the consumed state from the caller's list leaves only unhandled states for the
        // superclass call at the end.
        it.remove();

        // call event if event support enabled
        if (_mRoot.isEventingEnabled())
        {
          // The parent's sub-object event fires before the child's own created event.
          _notifySubObjectCreated("InboundPlugs", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        // The result order follows the order of objectStatesOrdered.
        lResult.add(lProxy);
      }
      else
      if (lState.getClass() == OutboundPlugState.class)
      {
        // check for unique name
        if (hasOutboundPlug(lState.getName()))
        {
          // Duplicate outbound plug names abort the paste in the same way as inbound plugs.
          String lMessage = "OutboundPlug \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create the new proxy
        OutboundPlugProxy lProxy = new OutboundPlugProxy(_mRoot, lState.getName(), this);
        // The outbound proxy and its state are linked before injection; on failure the proxy is
        // deleted and the exception is rethrown.
        getOutboundPlugsCollection().add(lProxy);
        getAbstractViewState().getOutboundPlugsCollection().add((OutboundPlugState)lState);

        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // delete proxy from aggregation collection if _injectStateFromClipboard() fails
          lProxy._deleteInternal();
          throw ex;
        }

        // Consumed states are taken out of the list so the superclass does not paste them again.
        it.remove();

        // call event if event support enabled
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("OutboundPlugs", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
      else
      if (lState.getClass() == ViewContainerState.class)
      {
        // check for unique name
        if (hasViewContainer(lState.getName()))
        {
          // Duplicate view container names abort the paste with CreateException.
          String lMessage = "ViewContainer \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        // create the new proxy
        ViewContainerProxy lProxy = new ViewContainerProxy(_mRoot, lState.getName(), this);
        // Pasted containers are appended at the end of both the proxy list and the state list,
        // keeping the two in the same order.
        getViewContainersCollection().add(lProxy);
        getAbstractViewState().getViewContainersCollection().add((ViewContainerState)lState);

        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch (CreateException ex)
        {
          // delete proxy from aggregation collection if _injectStateFromClipboard() fails
          lProxy._deleteInternal();
          throw ex;
        }

        // Removes the consumed container state from the caller's list.
        it.remove();

        // call event if event support enabled
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ViewContainers", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
    }

    if (lModified)
    {
      // Marks this object modified only when at least one child was pasted at this level.
      _setDataState(DataState.MODIFIED);
    }

    // Leftover states go to the superclass and its results are appended. Example: [inbound plug
    // state p, container state c, other state s] leaves [s]; the result is [p proxy, c proxy] plus
    // whatever the superclass returns for s.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  //##########################################################################
  // _childObjectRefactored implementation
  //##########################################################################

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    // Called after a child's key changed. The first aggregation holding the child gets both its
    // proxy key and its state key updated, so lookups by the new name work in both collections.
    super._childObjectRefactored(oldAggregationKey, childObject);

    if (mInboundPlugs != null && mInboundPlugs.contains(childObject))
    {
      // Prepared before either collection is changed; the same order is used in each branch below.
      _prepareForModify();
      mInboundPlugs.updateKey(childObject);
      ((AbstractViewState)_mState).getInboundPlugsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      // A child belongs to at most one aggregation, so the method returns once it is handled.
      return;
    }
    if (mOutboundPlugs != null && mOutboundPlugs.contains(childObject))
    {
      _prepareForModify();
      mOutboundPlugs.updateKey(childObject);
      ((AbstractViewState)_mState).getOutboundPlugsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
    if (mViewContainers != null && mViewContainers.contains(childObject))
    {
      _prepareForModify();
      mViewContainers.updateKey(childObject);
      ((AbstractViewState)_mState).getViewContainersCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  //##########################################################################
  // _removeChildObject implementation
  //##########################################################################

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // roleName is expected to be one of the singular strings from _getAggregatedViaRole. The proxy
    // collection is nulled and the state collection freed when emptied, keeping the rule that an
    // empty aggregation is null.
    _prepareForModify();

    super._removeChildObject(object, roleName);

    if (roleName.equals("InboundPlug"))
    {
      if (mInboundPlugs != null)
      {
        mInboundPlugs.remove(object);
        // Null again after the last plug is gone, so readers keep treating null as empty.
        if (mInboundPlugs.isEmpty()) mInboundPlugs = null;
      }
      ((AbstractViewState)_mState).getInboundPlugsCollection().remove((InboundPlugState)object._getState());
      // The state collection is freed when empty, in the same way as the proxy field.
      if (((AbstractViewState)_mState).getInboundPlugsCollection().isEmpty()) ((AbstractViewState)_mState).freeInboundPlugsCollection();
    }
    else
    if (roleName.equals("OutboundPlug"))
    {
      if (mOutboundPlugs != null)
      {
        mOutboundPlugs.remove(object);
        if (mOutboundPlugs.isEmpty()) mOutboundPlugs = null;
      }
      ((AbstractViewState)_mState).getOutboundPlugsCollection().remove((OutboundPlugState)object._getState());
      // Frees the outbound state collection once it holds no more plugs.
      if (((AbstractViewState)_mState).getOutboundPlugsCollection().isEmpty()) ((AbstractViewState)_mState).freeOutboundPlugsCollection();
    }
    else
    if (roleName.equals("ViewContainer"))
    {
      if (mViewContainers != null)
      {
        mViewContainers.remove(object);
        if (mViewContainers.isEmpty()) mViewContainers = null;
      }
      ((AbstractViewState)_mState).getViewContainersCollection().remove((ViewContainerState)object._getState());
      // Frees the container state collection once it is empty.
      if (((AbstractViewState)_mState).getViewContainersCollection().isEmpty()) ((AbstractViewState)_mState).freeViewContainersCollection();
    }

    // The object is marked modified even when roleName matched none of the three roles.
    _setDataState(DataState.MODIFIED);
  }

  //##########################################################################
  // _addChildObject implementation
  //##########################################################################

  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    // Adds the child to both the proxy collection, created on demand, and the matching state
    // collection. View containers are appended at the end of both lists.
    _prepareForModify();

    super._addChildObject(object, roleName);

    if (roleName.equals("InboundPlug"))
    {
      // getInboundPlugsCollection creates the collection if needed, so no null check is required.
      getInboundPlugsCollection().add(object);
      ((AbstractViewState)_mState).getInboundPlugsCollection().add((InboundPlugState)object._getState());
    }
    else
    if (roleName.equals("OutboundPlug"))
    {
      getOutboundPlugsCollection().add(object);
      ((AbstractViewState)_mState).getOutboundPlugsCollection().add((OutboundPlugState)object._getState());
    }
    else
    if (roleName.equals("ViewContainer"))
    {
      getViewContainersCollection().add(object);
      ((AbstractViewState)_mState).getViewContainersCollection().add((ViewContainerState)object._getState());
    }

    // Marks the object modified even when roleName matched none of the three roles.
    _setDataState(DataState.MODIFIED);
  }

  //##########################################################################
  // Set attribute implementation
  //##########################################################################

  public void setLifespan(ViewLifespanEnum value)
  {
    // The old and new values are compared as strings; String.valueOf turns a null stored value
    // into "null". value must not be null because value.toString() is called. Example: stored
    // "framework_controlled" and the same value set again returns early with no state change and
    // no event.
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = String.valueOf(((AbstractViewState)_mState).getLifespan());
      if ( lOldValue.equals( value.toString() ) ) return;
      ((AbstractViewState)_mState).setLifespan(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("lifespan", lOldValue, String.valueOf(value));
    }
  }

  public ViewLifespanEnum getLifespan()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // The stored string is parsed back with valueOf, so it must be a name ViewLifespanEnum
      // accepts.
      return ViewLifespanEnum.valueOf(((AbstractViewState)_mState).getLifespan());
    }
  }

  /**
   * Same pattern as setLifespan: a string compare with early return, then the state write, the
   * MODIFIED mark and a property event when eventing is on.
   */
  public void setType(ViewTypeEnum value)
  {
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue = String.valueOf(((AbstractViewState)_mState).getType());
      if ( lOldValue.equals( value.toString() ) ) return;
      ((AbstractViewState)_mState).setType(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("type", lOldValue, String.valueOf(value));
    }
  }

  public ViewTypeEnum getType()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // Parses the stored type string; the string must be valid for ViewTypeEnum.valueOf.
      return ViewTypeEnum.valueOf(((AbstractViewState)_mState).getType());
    }
  }

  //##########################################################################
  // Method implementation
  //##########################################################################

  public InboundPlug createInboundPlug(String inboundPlugName) throws CreateException
  {
    String method = "createInboundPlug()";

    // Order: prepare, check the name's syntax, check uniqueness, then add the proxy and a newly
    // created state. A failure before the add leaves nothing behind.
    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check for good name
        try
        {
          // The naming service rejects bad names with IllegalNamingException, which is rethrown as
          // CreateException with the original as cause.
          sNamingService.checkDevelopmentObjectName(inboundPlugName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex)
        {
          String lMessage = "InboundPlug name \"" + inboundPlugName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createInboundPlug()", lMessage);
          throw new CreateException(lMessage, ex);
        }

        // check for unique name
        if (hasInboundPlug(inboundPlugName))
        {
          String lMessage = "InboundPlug \"" + inboundPlugName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createInboundPlug()", lMessage);
          throw new CreateException(lMessage);
        }

        // create the new proxy
        InboundPlugProxy lProxy = new InboundPlugProxy(_mRoot, inboundPlugName, this);
        // The proxy is added first; its _createState() result then goes into the state collection,
        // so both sides hold the new plug.
        getInboundPlugsCollection().add(lProxy);
        getAbstractViewState().getInboundPlugsCollection().add((InboundPlugState)lProxy._createState());

        // fire create event
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("InboundPlugs", lProxy);
          lProxy._notifyObjectCreated();
        }

        // return the object value
        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex)
      {
        // DataStateException raised inside the block is reported to callers as CreateException.
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same sequence as createInboundPlug, applied to the outbound plug collections.
   */
  public OutboundPlug createOutboundPlug(String outboundPlugName) throws CreateException
  {
    String method = "createOutboundPlug()";

    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check for good name
        try
        {
          sNamingService.checkDevelopmentObjectName(outboundPlugName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex)
        {
          String lMessage = "OutboundPlug name \"" + outboundPlugName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createOutboundPlug()", lMessage);
          throw new CreateException(lMessage, ex);
        }

        // check for unique name
        if (hasOutboundPlug(outboundPlugName))
        {
          String lMessage = "OutboundPlug \"" + outboundPlugName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createOutboundPlug()", lMessage);
          // A name already found by hasOutboundPlug aborts creation before any proxy exists.
          throw new CreateException(lMessage);
        }

        // create the new proxy
        OutboundPlugProxy lProxy = new OutboundPlugProxy(_mRoot, outboundPlugName, this);
        // The proxy collection and state collection both receive the new plug.
        getOutboundPlugsCollection().add(lProxy);
        getAbstractViewState().getOutboundPlugsCollection().add((OutboundPlugState)lProxy._createState());

        // fire create event
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("OutboundPlugs", lProxy);
          lProxy._notifyObjectCreated();
        }

        // return the object value
        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Appends a new view container at the end of both the proxy list and the state list after the
   * name checks pass.
   */
  public ViewContainer createViewContainer(String viewContainerName) throws CreateException
  {
    String method = "createViewContainer()";

    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check for good name
        try
        {
          sNamingService.checkDevelopmentObjectName(viewContainerName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex)
        {
          String lMessage = "ViewContainer name \"" + viewContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createViewContainer()", lMessage);
          throw new CreateException(lMessage, ex);
        }

        // check for unique name
        if (hasViewContainer(viewContainerName))
        {
          String lMessage = "ViewContainer \"" + viewContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createViewContainer()", lMessage);
          throw new CreateException(lMessage);
        }

        // create the new proxy
        ViewContainerProxy lProxy = new ViewContainerProxy(_mRoot, viewContainerName, this);
        // Appended at the end, so its position equals the count before the call.
        getViewContainersCollection().add(lProxy);
        getAbstractViewState().getViewContainersCollection().add((ViewContainerState)lProxy._createState());

        // fire create event
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ViewContainers", lProxy);
          lProxy._notifyObjectCreated();
        }

        // return the object value
        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Inserts at the given position; the same index is used for the proxy list and the state list so
   * that both orders stay aligned.
   */
  public ViewContainer createViewContainer(String viewContainerName, int position) throws CreateException
  {
    String method = "createViewContainer()";

    synchronized (_mMetamodel)
    {
      try
      {
        _prepareForModify();

        // check for good name
        try
        {
          sNamingService.checkDevelopmentObjectName(viewContainerName);
        }
        catch (com.sap.ide.metamodel.general.exception.IllegalNamingException ex)
        {
          String lMessage = "ViewContainer name \"" + viewContainerName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createViewContainer()", lMessage);
          throw new CreateException(lMessage, ex);
        }

        // check for unique name
        if (hasViewContainer(viewContainerName))
        {
          String lMessage = "ViewContainer \"" + viewContainerName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createViewContainer()", lMessage);
          throw new CreateException(lMessage);
        }

        // create the new proxy
        ViewContainerProxy lProxy = new ViewContainerProxy(_mRoot, viewContainerName, this);
        // The index is used on both lists so the proxy at a position always corresponds to the
        // state at that position.
        getViewContainersCollection().add(position, lProxy);
        getAbstractViewState().getViewContainersCollection().add(position, (ViewContainerState)lProxy._createState());

        // fire create event
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ViewContainers", lProxy);
          lProxy._notifyObjectCreated();
        }

        // return the object value
        return lProxy;
      }
      catch (com.sap.ide.metamodel.general.exception.DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }

  //##########################################################################
  // Relation methods
  //##########################################################################

  public InboundPlug getInboundPlug(String inboundPlugName)
  {
    // Returns null when the plug does not exist, including when no plug collection exists at all.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mInboundPlugs == null) return null;
      return (InboundPlug)mInboundPlugs.get(inboundPlugName);
    }
  }


  /**
   * Always returns an array, empty rather than null when there are no plugs.
   */
  public InboundPlug[] getInboundPlugs()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mInboundPlugs == null) return new InboundPlug[0];
      return (InboundPlug[])mInboundPlugs.toArray(new InboundPlug[0]);
    }
  }

  //this method is needed to easily support internal access to the collection
  MetamodelCollection getInboundPlugsCollection()
  {
    // Creates the collection on first use, so internal callers can add without a null check; it
    // never returns null.
    if (mInboundPlugs == null) mInboundPlugs = new AggregationCollectionImpl(this, "InboundPlugs");
    return mInboundPlugs;
  }

  /**
   * Returns null when the outbound plug is unknown or none exist.
   */
  public OutboundPlug getOutboundPlug(String outboundPlugName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mOutboundPlugs == null) return null;
      return (OutboundPlug)mOutboundPlugs.get(outboundPlugName);
    }
  }


  /**
   * Returns an empty array instead of null when there are no outbound plugs.
   */
  public OutboundPlug[] getOutboundPlugs()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mOutboundPlugs == null) return new OutboundPlug[0];
      return (OutboundPlug[])mOutboundPlugs.toArray(new OutboundPlug[0]);
    }
  }

  //this method is needed to easily support internal access to the collection
  MetamodelCollection getOutboundPlugsCollection()
  {
    // Lazily creates the outbound collection and never returns null.
    if (mOutboundPlugs == null) mOutboundPlugs = new AggregationCollectionImpl(this, "OutboundPlugs");
    return mOutboundPlugs;
  }

  /**
   * Looks a container up by name; null if absent or if there are no containers.
   */
  public ViewContainer getViewContainer(String viewContainerName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mViewContainers == null) return null;
      return (ViewContainer)mViewContainers.get(viewContainerName);
    }
  }

  /**
   * Positional lookup; returns null only when no container collection exists, while index checks
   * are left to the collection's get.
   */
  public ViewContainer getViewContainer(int position)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mViewContainers == null) return null;
      return (ViewContainer)mViewContainers.get(position);
    }
  }

  /**
   * The array follows the containers' stored order; it is empty when there are none.
   */
  public ViewContainer[] getViewContainers()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mViewContainers == null) return new ViewContainer[0];
      return (ViewContainer[])mViewContainers.toArray(new ViewContainer[0]);
    }
  }

  //this method is needed to easily support internal access to the collection
  MetamodelOrderedCollection getViewContainersCollection()
  {
    // Lazily creates the ordered collection; used by the create, paste and add paths so they need
    // no null check.
    if (mViewContainers == null) mViewContainers = new OrderedAggregationCollectionImpl(this, "ViewContainers");
    return mViewContainers;
  }

  // exists methods

  public boolean hasInboundPlug(String inboundPlugName)
  {
    // Existence is defined as getInboundPlug returning non-null; Java monitors are reentrant, so
    // the nested lock on _mMetamodel is allowed.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getInboundPlug(inboundPlugName) != null;
    }
  }

  public int getInboundPlugCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // A null collection counts as zero plugs.
      if (mInboundPlugs == null) return 0;
      return mInboundPlugs.size();
    }
  }

  public boolean hasOutboundPlug(String outboundPlugName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // True only when getOutboundPlug finds a plug under that name.
      return getOutboundPlug(outboundPlugName) != null;
    }
  }

  public int getOutboundPlugCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mOutboundPlugs == null) return 0;
      return mOutboundPlugs.size();
    }
  }

  public boolean hasViewContainer(String viewContainerName)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      // Checks for a container by name only, not by position.
      return getViewContainer(viewContainerName) != null;
    }
  }

  public int getViewContainerCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mViewContainers == null) return 0;
      return mViewContainers.size();
    }
  }

  /**
   * Delegates to getViewController, which may rewrite the stored reference, so this check can
   * change the reference kind held in the state.
   */
  public boolean hasViewController()
  {
    synchronized (_mMetamodel)
    {
      return getViewController() != null;
    }
  }

  // position management

  public int getViewContainerPosition(ViewContainer object)
  {
    // Throws IllegalObjectException when the given object is no longer valid; returns -1 when
    // there are no containers or the object is not among them.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (!((DevelopmentObjectProxy)object)._isValid()) throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      if (mViewContainers == null) return -1;
      return mViewContainers.indexOf(object);
    }
  }

  /**
   * Both positions must lie in 0..size-1, or IndexOutOfBoundsException is thrown. Example: with 3
   * containers, move(0, 2) puts the first one last. With no containers the call returns silently.
   * Proxy and state lists are moved with the same indices.
   */
  public void moveViewContainer(int fromPosition, int toPosition)
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();

      if (mViewContainers == null) return;

      // The bound check uses size-1 as the upper limit, so with 3 containers any fromPosition
      // outside 0..2 is rejected.
      if((fromPosition < 0)||( fromPosition > mViewContainers.size() - 1))
      {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mViewContainers.size() - 1));
      }

      if((toPosition < 0)||( toPosition > mViewContainers.size() - 1))
      {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mViewContainers.size() - 1));
      }

      // The moved proxy is captured before the move, so the event reports the object that was at
      // fromPosition.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mViewContainers.get(fromPosition);

      _prepareForModify();
      mViewContainers.move(fromPosition, toPosition);
      ((AbstractViewState)_mState).getViewContainersCollection().move(fromPosition, toPosition);

      // The move is recorded as a modification once both lists are reordered.
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled())
        _notifySubObjectMoved("ViewContainers", lProxy, fromPosition, toPosition);
    }
  }

  //##########################################################################
  // Association implementation
  //##########################################################################

  public void setViewController(Controller object)
  {
    // Sequence: reject controllers from another root, do nothing if unchanged, check write
    // permission, set this side, then link the inverse side on the controller. Passing null clears
    // the association.
    String method = "setViewController()";

    synchronized (_mMetamodel)
    {
      // check the object parameter
      if (object != null && object.getRoot() != _mRoot) throw new IllegalObjectException("Object belongs to different address space!");

      // if the current controller has been set, then don't bother
      if (getViewController() == object) return;

      // check whether this object may set the association
      if (!canSetViewController(object))
      {
        if (sLocation.beError())
          sCategoryObjectAccess.errorT(sLocation, "setViewController()", "attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + ((DevelopmentObjectProxy)object)._getKey());

        // Refuses the change with ObjectNotModifiableException when either end may not be written.
        throw new ObjectNotModifiableException(this, "Attempt to set bidirectional relation without necessary write permissions from: " + _getKey() + " to: " + ((DevelopmentObjectProxy)object)._getKey());
      }

      // we can set the association now
      _setViewController((com.sap.ide.metamodel.webdynpro.implementation.ControllerProxy)object);

      // link the inverse association
      if (object != null)
      {
        ((ControllerProxy)object)._setView(this);
      }
    }
  }

  /**
   * An unchanged controller is always allowed, even on a read-only view. Otherwise this view must
   * be writable, the new controller must accept canSetView(null), and any old controller must not
   * be read-only.
   */
  public boolean canSetViewController(Controller object)
  {
    synchronized (_mMetamodel)
    {
      // check the object parameter
      if (object != null && object.getRoot() != _mRoot) return false;

      // check whether the associated object was the same as the new one
      Controller lViewController = getViewController();

      if (lViewController == object)
        return true;

      // check for readonly
      return (       !isReadOnly()
                 && (object == null || object.canSetView(null))
                 && (lViewController == null || !lViewController.isReadOnly())
             );
    }
  }

  /*internal*/
  void _setViewController(com.sap.ide.metamodel.webdynpro.implementation.ControllerProxy object)
  {
    // Sets only this side of the association plus the old controller's inverse; the caller links
    // the new controller's inverse. An identical controller returns before _prepareForModify, so
    // no modification is recorded.
    ControllerProxy lOldProxy = (ControllerProxy)getViewController();

    // if the new proxy was the same as the old one, then don't bother
    if (object == lOldProxy) return;

    // call prepareForModify() before this object will be modified (set property, set association, ...)
    // but after canSetXxx() returned true and before the modifications will be made
    _prepareForModify();

    // unlink the inverse association
    if (lOldProxy != null)
    {
      // The old controller drops its back-reference before the new reference is stored, so it
      // never points at this view after the change.
      lOldProxy._unsetView();
    }

    // we can set the association now
    if (object != null)
    {
      ((AbstractViewState)_mState).setViewController(object._getReference());
    }
    else
    {
      ((AbstractViewState)_mState).setViewController(null);
    }

    // set the dataState again in case the above set-method raised an event
    _setDataState(DataState.MODIFIED);

    // call modified event if event support enabled
    if (_mRoot.isEventingEnabled())
    {
      // The event carries the old controller's key (null if there was none) and the new controller
      // object.
      DevelopmentObjectKey lKey = null;

      if (lOldProxy != null)
      {
        lKey = lOldProxy._getKey();
      }

      // Eventing is checked at call time, so with eventing off the change happens silently.
      _notifyReferencedObjectChanged("ViewController", lKey, object);
    }
  }

  /*internal*/
  void _unsetViewController()
  {
    // Clears only this side; unlike _setViewController it does not call back into the old
    // controller.
    _prepareForModify();

    ControllerProxy lOldProxy = (ControllerProxy)getViewController();

    ((AbstractViewState)_mState).setViewController(null);

    // set the dataState again in case the above unset-method raised an event
    _setDataState(DataState.MODIFIED);

    // call modified event if event support enabled
    if (_mRoot.isEventingEnabled())
    {
      // The old key is read before clearing so the event can report what was removed.
      DevelopmentObjectKey lKey = null;

      if (lOldProxy != null)
      {
        lKey = lOldProxy._getKey();
      }

      _notifyReferencedObjectChanged("ViewController", lKey, null);
    }
  }

  /**
   * Resolves the stored reference and heals it in place: a reference to a missing object is
   * replaced by an UnresolvableReference built from the same package, name, type and path, and an
   * unresolvable reference whose object now exists is replaced by that object's real reference.
   * The state is written here without changing the data state.
   */
  public Controller getViewController()
  {
    String method = "getViewController()";

    synchronized (_mMetamodel)
    {
      _prepareForRead();

      ControllerProxy lResult = null;

      if (((AbstractViewState)_mState).getViewController() != null)
      {
        ReferenceManager.Reference lReference = ((AbstractViewState)_mState).getViewController();
        // objectExists is checked first; getObjectFromKey is called only when the metamodel knows
        // the reference.
        if (_mMetamodel.objectExists(lReference))
          lResult = (ControllerProxy)_mMetamodel.getObjectFromKey(lReference);

        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
        {
          // The unresolvable reference is obtained from _mReferenceManager with the same four
          // parts as the original, so it still describes the same target.
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
              lReference.getMDOPackage(),
              lReference.getMDOName(),
              lReference.getMDOType(),
              lReference.getPath());
          ((AbstractViewState)_mState).setViewController(unresolvableRef);
        }
        else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
        {
          ((AbstractViewState)_mState).setViewController(lResult._getReference());
        }
      }

      // Null when no controller is set or the reference cannot be resolved.
      return lResult;
    }
  }

  //##########################################################################
  // Notification implementation
  //##########################################################################

  public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException
  {
    // delete aggregated objects with their owner
    super._delete(unsetAssociations);

    // The inverse link on the controller is removed only when the caller asks to unset
    // associations; otherwise the controller keeps pointing at this view.
    if (unsetAssociations)
    {
      // remove inversed associations
      ControllerProxy lOldProxy = (ControllerProxy)getViewController();
      if (lOldProxy != null)
      {
        lOldProxy._unsetView();
      }
    }
  }

  /**
   * Does nothing unless the child is in the collection, though _prepareForModify runs either way.
   * On removal the proxy and state collections are nulled or freed when they become empty, the
   * delete event fires, then the object is marked modified.
   */
  void _removeInboundPlug(InboundPlugProxy child)
  {
    _prepareForModify();

    if (mInboundPlugs != null && mInboundPlugs.contains(child))
    {
      mInboundPlugs.remove(child);
      if (mInboundPlugs.isEmpty()) mInboundPlugs = null;
      ((AbstractViewState)_mState).getInboundPlugsCollection().remove((InboundPlugState)child._getState());
      if (((AbstractViewState)_mState).getInboundPlugsCollection().isEmpty()) ((AbstractViewState)_mState).freeInboundPlugsCollection();

      // call modified event if event support enabled
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("InboundPlugs", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Same removal sequence for outbound plugs: both collections are updated, freed when empty, an
   * event fires and the object is marked modified.
   */
  void _removeOutboundPlug(OutboundPlugProxy child)
  {
    _prepareForModify();

    if (mOutboundPlugs != null && mOutboundPlugs.contains(child))
    {
      mOutboundPlugs.remove(child);
      if (mOutboundPlugs.isEmpty()) mOutboundPlugs = null;
      ((AbstractViewState)_mState).getOutboundPlugsCollection().remove((OutboundPlugState)child._getState());
      if (((AbstractViewState)_mState).getOutboundPlugsCollection().isEmpty()) ((AbstractViewState)_mState).freeOutboundPlugsCollection();

      // call modified event if event support enabled
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("OutboundPlugs", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Same removal sequence for view containers; removing an element shifts the positions of the
   * containers after it in both lists.
   */
  void _removeViewContainer(ViewContainerProxy child)
  {
    _prepareForModify();

    if (mViewContainers != null && mViewContainers.contains(child))
    {
      mViewContainers.remove(child);
      if (mViewContainers.isEmpty()) mViewContainers = null;
      ((AbstractViewState)_mState).getViewContainersCollection().remove((ViewContainerState)child._getState());
      if (((AbstractViewState)_mState).getViewContainersCollection().isEmpty()) ((AbstractViewState)_mState).freeViewContainersCollection();

      // call modified event if event support enabled
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("ViewContainers", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  //##########################################################################
  // Compare implementation
  //##########################################################################

  public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    // The superclass check runs first and decides whether the cast below can be made.
    if (!super._isEqualTo(object, compareService, isRootObject))
    {
      return false;
    }

    // The cast assumes the superclass comparison already rejected objects of another class.
    AbstractViewProxy lProxy = (AbstractViewProxy)object;

  // own state compare
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

  // child compare
    if (compareService.getIncludeChildren())
    {
      // aggregation InboundPlugs
      {
        // One side having a collection while the other is null counts as a mismatch, because null
        // means no children.
        if ((mInboundPlugs == null && lProxy.mInboundPlugs != null) ||
            (mInboundPlugs != null && lProxy.mInboundPlugs == null))
        {
          // only one aggregation exists
          return false;
        }

        if (mInboundPlugs != null && lProxy.mInboundPlugs != null)
        {

          if (mInboundPlugs.size() != lProxy.mInboundPlugs.size())
          {
            // different number of aggregated objects
            return false;
          }
          // check each aggregated pair for equality
          Iterator it = mInboundPlugs.iterator();
          while (it.hasNext())
          {
            DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
            // Unordered aggregations are matched by name, so plugs {A, B} and {B, A} compare
            // equal.
            DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mInboundPlugs.get(lFirstProxy.getName());
            if (lSecondProxy == null)
            {
              // last object has not this sub object
              return false;
            }
            if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
            {
              // aggregated objects does not match
              return false;
            }
          }
        }
      }

      // aggregation OutboundPlugs
      {
        if ((mOutboundPlugs == null && lProxy.mOutboundPlugs != null) ||
            (mOutboundPlugs != null && lProxy.mOutboundPlugs == null))
        {
          // only one aggregation exists
          return false;
        }

        if (mOutboundPlugs != null && lProxy.mOutboundPlugs != null)
        {

          if (mOutboundPlugs.size() != lProxy.mOutboundPlugs.size())
          {
            // different number of aggregated objects
            return false;
          }
          // check each aggregated pair for equality
          Iterator it = mOutboundPlugs.iterator();
          while (it.hasNext())
          {
            DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
            DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mOutboundPlugs.get(lFirstProxy.getName());
            if (lSecondProxy == null)
            {
              // last object has not this sub object
              return false;
            }
            if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
            {
              // aggregated objects does not match
              return false;
            }
          }
        }
      }

      // aggregation ViewContainers
      {
        if ((mViewContainers == null && lProxy.mViewContainers != null) ||
            (mViewContainers != null && lProxy.mViewContainers == null))
        {
          // only one aggregation exists
          return false;
        }

        if (mViewContainers != null && lProxy.mViewContainers != null)
        {

          // View containers are compared by index, so [A, B] and [B, A] are unequal even with
          // identical contents.
          if (mViewContainers.size() != lProxy.mViewContainers.size())
          {
            // different number of aggregated objects
            return false;
          }
          // check each aggregated pair for equality
          for (int i = 0; i < mViewContainers.size(); i++)
          {
            DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mViewContainers.get(i);
            if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mViewContainers.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
            {
              // aggregated objects does not match
              return false;
            }
          }
        }
      }

    }
    // end if includeChildren

  // association compare

    if (compareService.getIncludeAssociations())
    {
      // if both model types are the same, then we can directly call
      // compare for the referenced objects!
      if (getMetamodel() == lProxy.getMetamodel())
      {
        // association ViewController
        {
          DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getViewController();
          DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getViewController();
          // Inner objects are matched through the compare service; other controllers must be the
          // same instance.
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          {
            if (!compareService.associateSameInnerObject(object1, object2))
            {
              return false;
            }
          }
          else if (object1 != object2)
          {
            return false;
          }
        }
      }
      else
      {
        // existenz check needed!!
        // association ViewController
        {
          // Across different metamodels instances cannot match, so both must be null, or inner
          // objects paired by the compare service, or outer objects with equal keys.
          DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getViewController();
          DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getViewController();
          if (object1 == null && object2 == null)
          {
            // same
          }
          else if (object1 == null || object2 == null)
          {
            // one is there, other is not there
            return false;
          }
          else if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
          {
            if (!compareService.associateSameInnerObject(object1, object2))
            {
              return false;
            }
          }
          else if (!object1._getKey().equals(object2._getKey()))
          {
            return false;
          }
        }
      }
    }

    // Reached only when the state, every enabled child aggregation and the association all
    // matched.
    return true;
  }

  /**
   * Records differences in the compare service rather than returning a result. Null collections
   * are passed unchanged, and the association delta gets both proxies and raw references so
   * unresolved links can still be compared.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    AbstractViewProxy lProxy = (AbstractViewProxy)object;

    super._compareTo(object, compareService, isRootObject);

  // child compare

    if (compareService.getIncludeChildren())
    {

    // aggregation InboundPlugs
    compareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "InboundPlugs",
        mInboundPlugs,
        lProxy.mInboundPlugs
        );

    // aggregation OutboundPlugs
    compareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "OutboundPlugs",
        mOutboundPlugs,
        lProxy.mOutboundPlugs
        );

    // aggregation ViewContainers
    compareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "ViewContainers",
        mViewContainers,
        lProxy.mViewContainers
        );

    }

  // association compare

    if (compareService.getIncludeAssociations())
    {

    // association ViewController
    compareService.computeDeltaForSingleAssociation(
        this,
        "ViewController",
        (DevelopmentObjectProxy)getViewController(),
        (DevelopmentObjectProxy)lProxy.getViewController(),
        ((AbstractViewState)_mState).getViewController(),
        ((AbstractViewState)lProxy._mState).getViewController()
        );

    }
  }

  //##########################################################################
  // Sort implementation
  //##########################################################################

  public void sortViewContainers(Comparator comparator)
  {
    // Sorts the proxies with the comparator, then rebuilds the state list to match: states are
    // mapped by name, the list is cleared and the states are re-added in proxy order. Example:
    // proxies sorted to [B, A] give state order [B-state, A-state]. Proxy names must equal state
    // names for the lookup to work.
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      // With no containers there is nothing to sort, although _prepareForModify has already run.
      if (mViewContainers == null) return;

      //we sort the collection
      mViewContainers.sort(comparator);

      //the state collection is rebuilt in the order of the sorted proxies
      OrderedStateCollection osc = ((AbstractViewState)_mState).getViewContainersCollection();

      // Name-to-state map used to re-add the states in the new proxy order after the list is
      // cleared.
      HashMap map = new HashMap();
      //create a map of all our substates related to the name of the proxys
      //we later use it in order to rebuild our sorted statecollection
      Iterator it = osc.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }

      //clearing our state aggregation collection
      osc.clear();

      Iterator it1 = mViewContainers.iterator();
      while (it1.hasNext())
      {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it1.next();
        osc.add((DevelopmentObjectState)map.get(proxy.getName()));
      }
      // Marked modified after sorting even if the order did not change.
      _setDataState(DataState.MODIFIED);
    }
  }

  //##########################################################################
  // other methods
  //##########################################################################

  private AbstractViewState getAbstractViewState()
  {
    // Typed view of _mState; the whole class assumes the state is an AbstractViewState.
    return (AbstractViewState)_mState;
  }

  //##########################################################################
  // _getMetaClass implementation
  //##########################################################################

  public MetaClass getMetaClass()
  {
    // Returns the shared metaclass built once in MetaClassHolder.
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass()
  {
    // The first call triggers MetaClassHolder's initialization.
    return MetaClassHolder.metaClass;
  }

  //##########################################################################
  // _getClassName implementation
  //##########################################################################

  public String _getClassName()
  {
    // Fixed name also used as the prefix of _toString output.
    return "AbstractView";
  }

  //##########################################################################
  // _validate implementation
  //##########################################################################

  public Vector _validate()
  {
    // Adds no checks of its own; it returns the superclass's findings gathered under the metamodel
    // lock.
    Vector lResult = new Vector();

    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  //##########################################################################
  // _toString implementation
  //##########################################################################

  public String _toString()
  {
    // getLifespan and getType each call _prepareForRead, so building this text reads state just
    // like the normal getters.
    StringBuffer lText = new StringBuffer();

    // Default output of the class name and the state
    lText.append("AbstractView" + "[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->lifespan: "+ getLifespan() + System.getProperty("line.separator"));
    lText.append(" ->name: "+ getName() + System.getProperty("line.separator"));
    lText.append(" ->type: "+ getType() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
