package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.tc.logging.Location;
import java.util.Iterator;

class ComponentProxy extends CommonDevelopmentObjectProxy
   implements Component,CoreMainDevelopmentObject
{
  //@@begin javadoc:ComponentProxy()
  /** Proxy implementation for Component.
   *  @see com.sap.ide.metamodel.webdynpro.component.Component
   */
   //@@end
   
  //@@begin others
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentProxy");

  //refs
  private AccessibilityInfoProxy mAccessibilityInfo = null;
  private ComponentInterfaceImplementationProxy mComponentInterface = null;
  private OrderedAggregationCollectionImpl mComponentUsageGroups = null;
  private AggregationCollectionImpl mComponentUsages = null;
  private AggregationCollectionImpl mControllers = null;
  private EmptyViewProxy mEmptyView = null;
  private LocalComponentInterfaceProxy mLocalInterface = null;
  private MessagePoolProxy mMessagePool = null;
  private OrderedAggregationCollectionImpl mUsedBackendResources = null;
  private AggregationCollectionImpl mViews = null;
  private AggregationCollectionImpl mWindows = null;
  //@@end

  //@@begin javadoc:_injectState(String, DevelopmentObjectState)
  //@@end
  @Override
  protected void _injectState(String pPath, DevelopmentObjectState pState)
  {
    //@@begin _injectState(String, DevelopmentObjectState)
    MetamodelCollection lCollection = null; // needed if collections are cloned
    Object lObject; // needed for many subelements
    
    // The caches are invalidated before the new state is taken over
    cacheInvalidate();
    
    // The new state must be set before any getComponentState() call below, since every child is
    // reconciled against it.
    _mState = pState;
    super._injectState(pPath, pState);
    
        // Usages
    // Cardinality: 1
    if (mAccessibilityInfo != null)
    {
      lObject = getComponentState().getAccessibilityInfo();
      // Aggregated children are matched by case-insensitive name. A renamed or replaced child
      // state causes the old proxy to be deleted and a new one to be built.
      if ( (lObject != null) == true && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mAccessibilityInfo.getName()) )
      {
        // Always true after the cast above succeeded. The path is rebuilt and the child
        // re-registered under it in the cache, because the parent path may have changed.
        if (lObject instanceof DevelopmentObjectState)
        {
          // Child paths are the parent path plus "/AccessibilityInfo". For a root with a null path
          // this is just "AccessibilityInfo".
          String lPath = pPath != null ? (pPath + "/AccessibilityInfo") : "AccessibilityInfo";
          (_getMDO()).cachePut(lPath, mAccessibilityInfo);
          mAccessibilityInfo._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mAccessibilityInfo._getDataState() != DataState.HOLLOW)
          mAccessibilityInfo._deleteInternal();
          
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
          mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
          String lPath = pPath != null ? (pPath + "/AccessibilityInfo") : "AccessibilityInfo";
          (_getMDO()).cachePut(lPath, mAccessibilityInfo);
          mAccessibilityInfo._injectState(lPath, lState);
        }
        else
          mAccessibilityInfo = null;
      }
    }
    else
    {
      // old state has been empty - create new child if non empty state
      if (getComponentState().getAccessibilityInfo() != null)
      {
        lObject = getComponentState().getAccessibilityInfo();
        DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
        mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
        String lPath = pPath != null ? (pPath + "/AccessibilityInfo") : "AccessibilityInfo";
        (_getMDO()).cachePut(lPath, mAccessibilityInfo);
        mAccessibilityInfo._injectState(lPath, lState);
      }
    }
    
    // Cardinality: 1
    if (mComponentInterface != null)
    {
      lObject = getComponentState().getComponentInterface();
      // Reference targets are compared by reference equality rather than by name. If the state now
      // points to a different development object, the old proxy is discarded and a new one
      // resolved.
      if ( (lObject != null) == true && ((ReferenceManager.Reference) lObject).equals(mComponentInterface._getReference()) )
      {
        // A Reference is not expected to also be a state object, so this branch normally does
        // nothing and the unchanged reference keeps its proxy as is.
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/ComponentInterface") : "ComponentInterface";
          (_getMDO()).cachePut(lPath, mComponentInterface);
          mComponentInterface._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mComponentInterface._getDataState() != DataState.HOLLOW)
          mComponentInterface._deleteInternal();
          
        if (lObject != null)
        {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
          // The referenced interface is a separate development object. It is resolved through the
          // shared object cache so it maps to the single proxy instance held there, if one exists.
          ComponentInterfaceImplementationProxy lComponentInterface = (ComponentInterfaceImplementationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
                lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lComponentInterface == null)
            lComponentInterface = new ComponentInterfaceImplementationProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lComponentInterface._isValid())
              lComponentInterface._dropState();
          // The existence check decides whether the reference is live. An invalid result leaves
          // the field null and writes an unresolvable marker back to the state.
          lComponentInterface._checkExistence();
          if (lComponentInterface._isValid())
            mComponentInterface = lComponentInterface;
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.ComponentInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            mComponentInterface = null;
            // unset reference in state
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            // Overwriting the state reference with an unresolvable marker keeps the dangling
            // target recorded in the state after the proxy field is cleared.
            getComponentState().setComponentInterface(lUnresolvableReference);
          }
        }
        else
          mComponentInterface = null;
      }
    }
    else
    {
      // old state has been empty - create new child
      if (getComponentState().getComponentInterface() != null)
      {
        lObject = getComponentState().getComponentInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
        ComponentInterfaceImplementationProxy lComponentInterface = (ComponentInterfaceImplementationProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
        if (lComponentInterface == null)
          lComponentInterface = new ComponentInterfaceImplementationProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
        else
          if (!lComponentInterface._isValid())
            lComponentInterface._dropState();
        lComponentInterface._checkExistence();
        if (lComponentInterface._isValid())
          mComponentInterface = lComponentInterface;
        else
        {
          // dead reference has been found
          if (sLocation.beInfo())
          {
            sCategoryIntegrity.infoT(sLocation, "_injectState()",
                      "could not resolve \"Component.ComponentInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
          } 
          mComponentInterface = null;
          // unset reference in state
          ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
          getComponentState().setComponentInterface(lUnresolvableReference);
        }
      }
    }
    
    // Compositions
    OrderedAggregationCollectionImpl lPreviousComponentUsageGroups = null;
    OrderedAggregationCollectionImpl lOrderedComponentUsageGroups = null;
    if (mComponentUsageGroups != null)
    {
      try
      {
        // Snapshot of the previous children taken before reconciling. Every proxy that is matched
        // again by the new state is removed from this snapshot, so what remains afterwards are
        // children that disappeared from the state and must be deleted.
        lPreviousComponentUsageGroups = (OrderedAggregationCollectionImpl) mComponentUsageGroups.clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasComponentUsageGroup())
    {
      // handle CompUsageGroups
      lOrderedComponentUsageGroups = new OrderedAggregationCollectionImpl(this, "ComponentUsageGroups");
      try
      {
        // The state collection is cloned before iterating. The loop itself does not modify the
        // group collection, but the same cloning pattern is used for controllers, views and
        // windows, where the loop replaces dead references in the state collection while
        // iterating.
        lCollection = (MetamodelCollection) getComponentState().getComponentUsageGroupsCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ComponentUsageGroupState lState = (ComponentUsageGroupState) lIterator.next();
        ComponentUsageGroupProxy lProxy = null;
        // Groups are looked up by the lowercase name computed by the state. This matches the key
        // case the collection stores, so the exact-case lookup is enough.
        if (mComponentUsageGroups != null) // if there existed a collection before we try to get out previous object from there
        {
          // We can use the ExactCase Version of get(..) since the _mState calculates the key in the expected case.
          lProxy = (ComponentUsageGroupProxy) mComponentUsageGroups.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
          // we have never had a proxy
          lProxy = new ComponentUsageGroupProxy(_mRoot, lState.getName(), this);
        else
          // remove already added object so that we don't lose orphan items
          lPreviousComponentUsageGroups.remove(lProxy);
        // Every group, reused or new, is added to a fresh ordered collection in state order. This
        // lets the proxy order follow the state order after a reorder.
        lOrderedComponentUsageGroups.add(lProxy);
        // The path encodes kind and name. For example, a parent path "C" and group "G1" give
        // "C/ComponentUsageGroup:G1". This is the key used to register the child in the cache.
        String lPath = pPath != null ? (pPath + "/ComponentUsageGroup:" + lState.getName()) : "ComponentUsageGroup:" + lState.getName();
        (_getMDO()).cachePut(lPath, lProxy);
        lProxy._injectState(lPath, lState);
      }
      // The old ordered collection is replaced only after all groups are reconciled. The loop
      // above reads the old collection through mComponentUsageGroups, so replacing it earlier
      // would break lookups of existing proxies.
      mComponentUsageGroups = lOrderedComponentUsageGroups;
    }
    else
    {
      // state empty
      mComponentUsageGroups = null;
    }

    // cleanup old CompUsageGroups
    if (lPreviousComponentUsageGroups != null)
    {
      Iterator lIterator = lPreviousComponentUsageGroups.iterator();
      while (lIterator.hasNext() == true)
      {
        ComponentUsageGroupProxy lProxy = (ComponentUsageGroupProxy) lIterator.next();
        // Hollow proxies carry no loaded data and are left alone. Only proxies holding data are
        // deleted when their element has disappeared from the state.
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }

        AggregationCollectionImpl lPreviousComponentUsages = null;
    if (mComponentUsages != null)
    {
      try
      {
        lPreviousComponentUsages = (AggregationCollectionImpl) mComponentUsages.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasComponentUsage())
    {
      // handle subelements
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getComponentUsagesCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ComponentUsageState lState = (ComponentUsageState) lIterator.next();
        ComponentUsageProxy lProxy = null;
        if (mComponentUsages != null) // if there existed a collection before we try to get out previous object from there
        {
          // We can use the ExactCase Version of get(..) since the _mState calculates the key in the expected case.
          lProxy = (ComponentUsageProxy) mComponentUsages.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = new ComponentUsageProxy(_mRoot, lState.getName(), this);
          // Unlike the ordered compositions, component usages are added to the existing collection
          // in place. A new usage therefore joins the current collection instead of a rebuilt one,
          // and there is no reordering.
          getComponentUsagesCollection().add(lProxy); // register to collection
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousComponentUsages.remove(lProxy);

        String lPath = pPath != null ? (pPath + "/ComponentUsage:" + lState.getName()) : "ComponentUsage:" + lState.getName();
        (_getMDO()).cachePut(lPath, lProxy);
        lProxy._injectState(lPath, lState);
      }
    }
    else
    {
      // state empty
      mComponentUsages = null;
    }

    // cleanup old subelements
    if (lPreviousComponentUsages != null)
    {
      Iterator lIterator = lPreviousComponentUsages.iterator();
      while (lIterator.hasNext() == true)
      {
        ComponentUsageProxy lProxy = (ComponentUsageProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }

        AggregationCollectionImpl lPreviousControllers = null;
    if (mControllers != null)
    {
      try
      {
        lPreviousControllers = (AggregationCollectionImpl) mControllers.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasController())
    {
      // handle subelements
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getControllersCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        ControllerProxy lProxy = null;
        if (mControllers != null) // if there existed a collection before we try to get out previous object from there
        {
          // Controllers are references to separate development objects, so they are matched by
          // package and name rather than by lowercase element name.
          lProxy = (ControllerProxy) mControllers.get(lReference.getMDOPackage(), lReference.getMDOName());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          // A controller not yet held by this component is first looked up in the shared object
          // cache. This lets another holder of the same development object get the same proxy
          // instance, and a new proxy is created only on a cache miss.
          lProxy = (ControllerProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lProxy == null)
            lProxy = new ControllerProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lProxy._isValid())
              lProxy._dropState();
          lProxy._checkExistence();
          if (lProxy._isValid())
            getControllersCollection().add(lProxy); // register to collection
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.Controllers\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // unset reference in state collection
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            // A reference that cannot be resolved is swapped in the state for an unresolvable
            // marker. This keeps the dangling entry in the state while no proxy is registered for
            // it. The modification is the reason the loop iterates over a clone of the state
            // collection.
            getComponentState().getControllersCollection().remove(lReference);
            getComponentState().getControllersCollection().add(lUnresolvableReference);
          }
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousControllers.remove(lProxy);
      }
    }
    else
    {
      // state empty
      mControllers = null;
    }

    // cleanup old subelements
    if (lPreviousControllers != null)
    {
      Iterator lIterator = lPreviousControllers.iterator();
      while (lIterator.hasNext() == true)
      {
        ControllerProxy lProxy = (ControllerProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }


    // Usages
    // Cardinality: 1
    if (mEmptyView != null)
    {
      lObject = getComponentState().getEmptyView();
      if ( (lObject != null) == true && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mEmptyView.getName()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/EmptyView") : "EmptyView";
          (_getMDO()).cachePut(lPath, mEmptyView);
          mEmptyView._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mEmptyView._getDataState() != DataState.HOLLOW)
          mEmptyView._deleteInternal();
          
        if (lObject != null)
        {
          DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
          mEmptyView = new EmptyViewProxy(_mRoot, lState.getName(), this);
          String lPath = pPath != null ? (pPath + "/EmptyView") : "EmptyView";
          (_getMDO()).cachePut(lPath, mEmptyView);
          mEmptyView._injectState(lPath, lState);
        }
        else
          mEmptyView = null;
      }
    }
    else
    {
      // old state has been empty - create new child if non empty state
      if (getComponentState().getEmptyView() != null)
      {
        lObject = getComponentState().getEmptyView();
        DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
        mEmptyView = new EmptyViewProxy(_mRoot, lState.getName(), this);
        String lPath = pPath != null ? (pPath + "/EmptyView") : "EmptyView";
        (_getMDO()).cachePut(lPath, mEmptyView);
        mEmptyView._injectState(lPath, lState);
      }
    }
    
    // Cardinality: 1
    if (mLocalInterface != null)
    {
      lObject = getComponentState().getLocalInterface();
      if ( (lObject != null) == true && ((ReferenceManager.Reference) lObject).equals(mLocalInterface._getReference()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/LocalInterface") : "LocalInterface";
          (_getMDO()).cachePut(lPath, mLocalInterface);
          mLocalInterface._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mLocalInterface._getDataState() != DataState.HOLLOW)
          mLocalInterface._deleteInternal();
          
        if (lObject != null)
        {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
          LocalComponentInterfaceProxy lLocalInterface = (LocalComponentInterfaceProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
                lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lLocalInterface == null)
            lLocalInterface = new LocalComponentInterfaceProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lLocalInterface._isValid())
              lLocalInterface._dropState();
          lLocalInterface._checkExistence();
          if (lLocalInterface._isValid())
            mLocalInterface = lLocalInterface;
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.LocalInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            mLocalInterface = null;
            // unset reference in state
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().setLocalInterface(lUnresolvableReference);
          }
        }
        else
          mLocalInterface = null;
      }
    }
    else
    {
      // old state has been empty - create new child
      if (getComponentState().getLocalInterface() != null)
      {
        lObject = getComponentState().getLocalInterface();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
        LocalComponentInterfaceProxy lLocalInterface = (LocalComponentInterfaceProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
        if (lLocalInterface == null)
          lLocalInterface = new LocalComponentInterfaceProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
        else
          if (!lLocalInterface._isValid())
            lLocalInterface._dropState();
        lLocalInterface._checkExistence();
        if (lLocalInterface._isValid())
          mLocalInterface = lLocalInterface;
        else
        {
          // dead reference has been found
          if (sLocation.beInfo())
          {
            sCategoryIntegrity.infoT(sLocation, "_injectState()",
                      "could not resolve \"Component.LocalInterface\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
          } 
          mLocalInterface = null;
          // unset reference in state
          ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
          getComponentState().setLocalInterface(lUnresolvableReference);
        }
      }
    }
    
    // Cardinality: 1
    if (mMessagePool != null)
    {
      lObject = getComponentState().getMessagePool();
      if ( (lObject != null) == true && ((ReferenceManager.Reference) lObject).equals(mMessagePool._getReference()) )
      {
        if (lObject instanceof DevelopmentObjectState)
        {
          String lPath = pPath != null ? (pPath + "/MessagePool") : "MessagePool";
          (_getMDO()).cachePut(lPath, mMessagePool);
          mMessagePool._injectState(lPath, (DevelopmentObjectState) lObject);
        }
      }
      else
      {
        // state has changed or got lost
        if (mMessagePool._getDataState() != DataState.HOLLOW)
          mMessagePool._deleteInternal();
          
        if (lObject != null)
        {
          ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
          MessagePoolProxy lMessagePool = (MessagePoolProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
                lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lMessagePool == null)
            lMessagePool = new MessagePoolProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lMessagePool._isValid())
              lMessagePool._dropState();
          lMessagePool._checkExistence();
          if (lMessagePool._isValid())
            mMessagePool = lMessagePool;
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.MessagePool\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            mMessagePool = null;
            // unset reference in state
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            getComponentState().setMessagePool(lUnresolvableReference);
          }
        }
        else
          mMessagePool = null;
      }
    }
    else
    {
      // old state has been empty - create new child
      if (getComponentState().getMessagePool() != null)
      {
        lObject = getComponentState().getMessagePool();
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lObject;
        MessagePoolProxy lMessagePool = (MessagePoolProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", 
              lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
        if (lMessagePool == null)
          lMessagePool = new MessagePoolProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
        else
          if (!lMessagePool._isValid())
            lMessagePool._dropState();
        lMessagePool._checkExistence();
        if (lMessagePool._isValid())
          mMessagePool = lMessagePool;
        else
        {
          // dead reference has been found
          if (sLocation.beInfo())
          {
            sCategoryIntegrity.infoT(sLocation, "_injectState()",
                      "could not resolve \"Component.MessagePool\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
          } 
          mMessagePool = null;
          // unset reference in state
          ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
          getComponentState().setMessagePool(lUnresolvableReference);
        }
      }
    }
    
    // Compositions
    OrderedAggregationCollectionImpl lPreviousUsedBackendResources = null;
    OrderedAggregationCollectionImpl lOrderedUsedBackendResources = null;
    if (mUsedBackendResources != null)
    {
      try
      {
        lPreviousUsedBackendResources = (OrderedAggregationCollectionImpl) mUsedBackendResources.clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasUsedBackendResource())
    {
      // handle UsedBackendResources
      lOrderedUsedBackendResources = new OrderedAggregationCollectionImpl(this, "UsedBackendResources");
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getUsedBackendResourcesCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        BackendResourceState lState = (BackendResourceState) lIterator.next();
        BackendResourceProxy lProxy = null;
        if (mUsedBackendResources != null) // if there existed a collection before we try to get out previous object from there
        {
          // We can use the ExactCase Version of get(..) since the _mState calculates the key in the expected case.
          lProxy = (BackendResourceProxy) mUsedBackendResources.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
          // we have never had a proxy
          lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
        else
          // remove already added object so that we don't lose orphan items
          lPreviousUsedBackendResources.remove(lProxy);
        lOrderedUsedBackendResources.add(lProxy);
        String lPath = pPath != null ? (pPath + "/UsedBackendResource:" + lState.getName()) : "UsedBackendResource:" + lState.getName();
        (_getMDO()).cachePut(lPath, lProxy);
        lProxy._injectState(lPath, lState);
      }
      // Same rebuild-then-swap pattern as the usage groups, keeping the proxy order equal to the
      // state order.
      mUsedBackendResources = lOrderedUsedBackendResources;
    }
    else
    {
      // state empty
      mUsedBackendResources = null;
    }

    // cleanup old UsedBackendResources
    if (lPreviousUsedBackendResources != null)
    {
      Iterator lIterator = lPreviousUsedBackendResources.iterator();
      while (lIterator.hasNext() == true)
      {
        BackendResourceProxy lProxy = (BackendResourceProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }

        AggregationCollectionImpl lPreviousViews = null;
    if (mViews != null)
    {
      try
      {
        lPreviousViews = (AggregationCollectionImpl) mViews.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasView())
    {
      // handle subelements
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getViewsCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        ViewProxy lProxy = null;
        if (mViews != null) // if there existed a collection before we try to get out previous object from there
        {
          lProxy = (ViewProxy) mViews.get(lReference.getMDOPackage(), lReference.getMDOName());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = (ViewProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lProxy == null)
            lProxy = new ViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lProxy._isValid())
              lProxy._dropState();
          lProxy._checkExistence();
          if (lProxy._isValid())
            getViewsCollection().add(lProxy); // register to collection
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.Views\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // unset reference in state collection
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            // Dead view references are replaced by unresolvable markers in the state, the same way
            // as for controllers.
            getComponentState().getViewsCollection().remove(lReference);
            getComponentState().getViewsCollection().add(lUnresolvableReference);
          }
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousViews.remove(lProxy);
      }
    }
    else
    {
      // state empty
      mViews = null;
    }

    // cleanup old subelements
    if (lPreviousViews != null)
    {
      Iterator lIterator = lPreviousViews.iterator();
      while (lIterator.hasNext() == true)
      {
        ViewProxy lProxy = (ViewProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }

        AggregationCollectionImpl lPreviousWindows = null;
    if (mWindows != null)
    {
      try
      {
        lPreviousWindows = (AggregationCollectionImpl) mWindows.clone(); 
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
    }
    
    if (getComponentState().hasWindow())
    {
      // handle subelements
      try
      {
        lCollection = (MetamodelCollection) getComponentState().getWindowsCollection().clone();
      }
      catch (CloneNotSupportedException ex) //should never happen
      {}
        
      Iterator lIterator = lCollection.iterator();
        
      while (lIterator.hasNext() == true)
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference) lIterator.next();
        WindowProxy lProxy = null;
        if (mWindows != null) // if there existed a collection before we try to get out previous object from there
        {
          lProxy = (WindowProxy) mWindows.get(lReference.getMDOPackage(), lReference.getMDOName());
        }
        if (lProxy == null)
          // we have never had a proxy
        {
          lProxy = (WindowProxy) _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
          if (lProxy == null)
            lProxy = new WindowProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
          else
            if (!lProxy._isValid())
              lProxy._dropState();
          lProxy._checkExistence();
          if (lProxy._isValid())
            getWindowsCollection().add(lProxy); // register to collection
          else
          {
            // dead reference has been found
            if (sLocation.beInfo())
            {
              sCategoryIntegrity.infoT(sLocation, "_injectState()",
                        "could not resolve \"Component.Windows\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
            } 
            // unset reference in state collection
            ReferenceManager.UnresolvableReference lUnresolvableReference = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
            // Dead window references are replaced by unresolvable markers in the state, the same
            // way as for controllers.
            getComponentState().getWindowsCollection().remove(lReference);
            getComponentState().getWindowsCollection().add(lUnresolvableReference);
          }
        }
        else
          // remove already added object so that we don't lose orphan items
          lPreviousWindows.remove(lProxy);
      }
    }
    else
    {
      // state empty
      mWindows = null;
    }

    // cleanup old subelements
    if (lPreviousWindows != null)
    {
      Iterator lIterator = lPreviousWindows.iterator();
      while (lIterator.hasNext() == true)
      {
        WindowProxy lProxy = (WindowProxy) lIterator.next();
        if (lProxy._getDataState() != DataState.HOLLOW)
        {
          lProxy._deleteInternal();
        }
      }
    }


    
    // The component is marked synced only after every child has been reconciled and orphans
    // deleted.
    _setDataState(DataState.SYNCED);
    
    //@@end
  }

}
