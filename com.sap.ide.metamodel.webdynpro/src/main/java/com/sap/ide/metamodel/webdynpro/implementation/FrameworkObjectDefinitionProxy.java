/*
 * Exposes a framework object definition (abstract flag, documentation text, aggregated events and
 * methods, and a single super class association) as a proxy over a FrameworkObjectDefinitionState
 * held in _mState. Event and method proxies live in two lazily created collections, mEvents
 * (ordered) and mMethods. Each change to these collections is mirrored in the matching state
 * collection, and an emptied collection is set back to null. Most public accessors lock
 * _mMetamodel and call _prepareForRead or _prepareForModify before touching state; changes set the
 * data state to MODIFIED and fire notifications when eventing is enabled. Documentation text is
 * stored in the text pool rather than the state, and the super class is stored as a reference that
 * is resolved on each read.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkEvent;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkMethod;
import com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 Abstract class for all proxy objects implementing the <code>FrameworkObjectDefinition</code> interface.
 For further information on this class and its methods see javadocs of {@link FrameworkObjectDefinition}.
 */
abstract class FrameworkObjectDefinitionProxy extends com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy
 implements com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition
{
  /**
   * Logging location; error messages are built and written through sCategoryMisc only when it
   * reports beError.
   */
  private final static com.sap.tc.logging.Location sLocation 
   = com.sap.tc.logging.Location.getLocation(FrameworkObjectDefinitionProxy.class.getName());

  /**
   * Holder for the meta class description. Java initializes this nested class, and so runs its
   * static block, only on first access to metaClass, which happens through _getMetaClass.
   */
  private static class MetaClassHolder
  {
    static WebDynproMetaClass metaClass;
  
    static
    {
      // Each row describes one property of the meta class; the documentation row carries the same
      // 16384 length that setDocumentation uses as its default maximum length when the text pool
      // has no entry yet.
      String[][] lProperties =
      {
          {"abstract", "Boolean", "boolean", "false", "255", "false"},
          {"documentation", "TranslatableText", "String", "", "16384", "false"}
      };
      
      String[][] lOverriddenDefaultValues =
      {
      };
      
      // The relation names "Events" and "Methods" are the ones matched in getRelationCollection
      // and passed to notifications, while the role names "Event" and "Method" are the ones tested
      // in _addChildObject, _removeChildObject and returned by _getAggregatedViaRole.
      String[][] lOutgoingAggregations =
      {
          {"Events", "Event", "multiple", "FrameworkEvent", "true", "EventSourceType", "normal", "EventSourceType"},
          {"Methods", "Method", "multiple", "FrameworkMethod", "false", "FrameworkObject", "normal", "FrameworkObject"}
      };
      
      String[][] lIncomingAggregations =
      {
      };
      
      // Single association to another FrameworkObjectDefinition; its name "SuperClass" is what
      // getRelationVariable, setSuperClass notifications and _compareTo use.
      String[][] lAssociations =
      {
          {"SuperClass", "SuperClass", "single", "FrameworkObjectDefinition", "false", "normal", "", "false"}
      };
      
      // Declares that this meta class can itself be the target of the SuperClass association of
      // another FrameworkObjectDefinition.
      String[][] lIncomingAssociations = 
      {
          {"FrameworkObjectDefinition", "SuperClass"}
      };

      String[] lSubClasses =
      {
        "ViewElementDefinition"
      };
      // The parent name "CommonDevelopmentObject" corresponds to the extended
      // CommonDevelopmentObjectProxy; the two trailing empty strings are passed as given.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.framework.FrameworkObjectDefinition", 
        "CommonDevelopmentObject", 
        lSubClasses,
        true,
        false,
        lProperties, 
        lOverriddenDefaultValues, 
        lOutgoingAggregations, 
        lIncomingAggregations, 
        lAssociations,
        lIncomingAssociations, "", "");
    }
  }

  /**
   * Event proxies in their defined order. Null means no events: readers treat null as empty,
   * getEventsCollection creates it on demand, and removals set it back to null once it is empty.
   */
  private com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl mEvents = null;
  /**
   * Method proxies, looked up by name; follows the same null-means-empty rule as mEvents, with
   * getMethodsCollection creating it on demand.
   */
  private com.sap.ide.metamodel.core.collection.AggregationCollectionImpl mMethods = null;

/*******************************************
* Methods of superclass overridden
*******************************************/
  
  public DevelopmentObjectProxy getRelationVariable(com.sap.ide.metamodel.general.metainfo.Relation relation)
  {
    // The parent class gets the first chance to answer; only relations it does not resolve fall
    // through to SuperClass handling here.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null)
    {
      return lProxy;
    }
    
    // getSuperClass runs first because it may rewrite the stored reference (to or from an
    // unresolvable one); the reference read afterwards is therefore current. An unresolvable
    // reference yields an UnresolvableObjectProxy placeholder instead of null.
    if (relation.getName().equals("SuperClass"))
    {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getSuperClass();
      com.sap.ide.metamodel.core.service.ReferenceManager.Reference lReference = getFrameworkObjectDefinitionState().getSuperClass();
      if (lReference != null && lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference)
      {
        lAssociatedObject =
          new com.sap.ide.metamodel.core.UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }
    // Unknown relation names return null so that subclasses calling this method can try their own
    // relations next.
    return null;
  }
  
  public com.sap.ide.metamodel.general.MetamodelCollection getRelationCollection(com.sap.ide.metamodel.general.metainfo.Relation relation)
  {
    // Parent relations are answered first; a non-null result from the superclass ends the lookup.
    com.sap.ide.metamodel.general.MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
    {
      return lProxyCollection;
    }
    com.sap.ide.metamodel.general.MetamodelCollection lStateCollection = null;
    
    // Returns a clone rather than the live field. When the collection is still null, or cloning
    // fails, the result is the null from the superclass, not an empty collection.
    if (relation.getName().equals("Events") &&  mEvents != null)
    {
      try
      {
        return (com.sap.ide.metamodel.general.MetamodelCollection) mEvents.clone();
      }
      catch (CloneNotSupportedException ex)
      {
        return lProxyCollection;
      }
    }
    
    // Same handling as for Events: a clone of mMethods, or null when no methods exist.
    if (relation.getName().equals("Methods") &&  mMethods != null)
    {
      try
      {
        return (com.sap.ide.metamodel.general.MetamodelCollection) mMethods.clone();
      }
      catch (CloneNotSupportedException ex)
      {
        return lProxyCollection;
      }
    }
    
    return lProxyCollection;
  }
  
  public Vector _getAllChildren(boolean includeMDOs)
  {
    // Children come in a fixed order: the superclass's children first, then events in their
    // defined order, then methods.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mEvents != null) lResult.addAll(mEvents);
    if (mMethods != null) lResult.addAll(mMethods);
    return lResult;
  }
  
  public String _getAggregatedViaRole(DevelopmentObjectProxy child)
  {
    // An empty string from the superclass means it does not aggregate the child; membership is
    // then tested by contains, events before methods, and "" is returned when neither holds it.
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) return lRole;
    if (mEvents != null && mEvents.contains(child)) return "Event";
    if (mMethods != null && mMethods.contains(child)) return "Method";
    return "";
  }

  /**
   * Rebuilds the child proxies from a new state while keeping existing proxy objects whose names
   * still appear. The superclass injects its part first, then events and methods are synchronized,
   * and proxies whose states disappeared are deleted afterwards.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    super._injectState(parentPath, state);
    // inject events
    com.sap.ide.metamodel.general.MetamodelCollection stateCollection = null;
    
    com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl lPreviousEvents = null;
    com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl lOrderedEvents = null;

    // Snapshot of the current event proxies. Each proxy reused below is removed from this
    // snapshot, so what is left after the loop are events that no longer exist in the new state.
    if (mEvents != null)
    {
      try
      {
        lPreviousEvents = (com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl) mEvents.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }
    // A fresh ordered collection is built so that event order follows the order of the state
    // collection, not the previous proxy order.
    if (getFrameworkObjectDefinitionState().hasEvent())
    {
      lOrderedEvents = new com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl(this, "Events");
      try
      {
        // Iteration runs over a clone of the state's event collection rather than the collection
        // itself.
        stateCollection = (com.sap.ide.metamodel.general.MetamodelCollection) getFrameworkObjectDefinitionState().getEventsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        FrameworkEventState lState = (FrameworkEventState) it.next();
        FrameworkEventProxy lProxy = null;
        if (mEvents != null)
        {
          // Existing proxies are matched by the lowercased state name; for example, a state named
          // "Click" is looked up as "click", so a proxy already held for that event is reused
          // instead of replaced.
          lProxy = (FrameworkEventProxy) mEvents.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new FrameworkEventProxy(_mRoot, lState.getName(), this);
        }
        else
        {
          lPreviousEvents.remove(lProxy);
        }
        lOrderedEvents.add(lProxy);
        // Child paths extend the parent path: parentPath "A/B" and event "Click" give
        // "A/B/Event:Click", and a null parentPath gives just "Event:Click". The proxy is cached
        // under this path before its own state is injected.
        String childPath = parentPath!=null?parentPath+"/Event:"+lState.getName():"Event:"+lState.getName();
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      // The rebuilt collection replaces the old one; if the new state has no events, mEvents
      // becomes null instead.
      mEvents = lOrderedEvents;
    }
    else
    {
      mEvents = null;
    }
    // Leftover proxies from the snapshot are deleted, except those in HOLLOW data state, which are
    // left untouched.
    if (lPreviousEvents != null)
    {
      Iterator it = lPreviousEvents.iterator();
      while (it.hasNext())
      {
        FrameworkEventProxy proxy = (FrameworkEventProxy)it.next();
        if (proxy._getDataState() != com.sap.ide.metamodel.core.DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }
    
    // Methods follow the same reuse and cleanup scheme as events, except that no new collection is
    // built: new method proxies are added to the existing mMethods through getMethodsCollection,
    // which creates it if needed.
    com.sap.ide.metamodel.core.collection.AggregationCollectionImpl lPreviousMethods = null;
    if (mMethods != null)
    {
      try
      {
        lPreviousMethods = (com.sap.ide.metamodel.core.collection.AggregationCollectionImpl) mMethods.clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
    }
    if (getFrameworkObjectDefinitionState().hasMethod())
    {
      try
      {
        stateCollection = (com.sap.ide.metamodel.general.MetamodelCollection) getFrameworkObjectDefinitionState().getMethodsCollection().clone();
      }
      catch (CloneNotSupportedException ex)
      {
      }
      Iterator it = stateCollection.iterator();
      while (it.hasNext())
      {
        FrameworkMethodState lState = (FrameworkMethodState) it.next();
        FrameworkMethodProxy lProxy = null;
        if (mMethods != null)
        {
          // Lookup by lowercased name, as for events, so a method state "Run" finds an existing
          // proxy stored under "run".
          lProxy = (FrameworkMethodProxy) mMethods.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null)
        {
          lProxy = new FrameworkMethodProxy(_mRoot, lState.getName(), this);
          getMethodsCollection().add(lProxy);
        }
        else
        {
          lPreviousMethods.remove(lProxy);
        }
        // Method child paths use the "Method:" segment, e.g. "A/B/Method:Run", or "Method:Run"
        // without a parent path.
        String childPath = parentPath!=null?parentPath+"/Method:"+lState.getName():"Method:"+lState.getName();
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
    }
    else
    {
      // A state without methods drops the whole method collection.
      mMethods = null;
    }
    // Method proxies not matched by any state are deleted unless they are HOLLOW.
    if (lPreviousMethods != null)
    {
      Iterator it = lPreviousMethods.iterator();
      while (it.hasNext())
      {
        FrameworkMethodProxy proxy = (FrameworkMethodProxy)it.next();
        if (proxy._getDataState() != com.sap.ide.metamodel.core.DataState.HOLLOW)
        {
          proxy._deleteInternal();
        }
      }
    }

  }

  /**
   * Unlike _injectState, this always creates new child proxies and never reuses existing ones. The
   * child states are read from this object's own state collections, so only the proxy collections
   * receive the new proxies here; each child then injects its own clipboard state recursively.
   */
  protected void _injectStateFromClipboard(
    DevelopmentObjectState state,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // The superclass part is injected first, so the state read below is already the pasted one.
    super._injectStateFromClipboard(
      state,
      objectStates,
      languageStates,
      sourcePathIdentifier
      );

    Vector lVector = null;

    // inject events
    if (getFrameworkObjectDefinitionState().hasEvent())
    {
      // Events are appended in the order of the state collection, which preserves their clipboard
      // order.
      Iterator it = getFrameworkObjectDefinitionState().getEventsCollection().iterator();
      while (it.hasNext())
      {
        FrameworkEventState lState = (FrameworkEventState) it.next();
        FrameworkEventProxy lProxy =
          new FrameworkEventProxy(_mRoot, lState.getName(), this);
        
        getEventsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(
          lState,
          objectStates,
          languageStates,
          sourcePathIdentifier
          );
      }
    }

    // inject methods
    if (getFrameworkObjectDefinitionState().hasMethod())
    {
      // Methods are recreated the same way, one new proxy per state, appended through
      // getMethodsCollection.
      Iterator it = getFrameworkObjectDefinitionState().getMethodsCollection().iterator();
      while (it.hasNext())
      {
        FrameworkMethodState lState = (FrameworkMethodState) it.next();
        FrameworkMethodProxy lProxy =
          new FrameworkMethodProxy(_mRoot, lState.getName(), this);
        
        getMethodsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(
          lState,
          objectStates,
          languageStates,
          sourcePathIdentifier
          );
      }
    }
  }

  /**
   * Pastes clipboard states into this object: event and method states are consumed here,
   * everything else is handed to the superclass. The returned list holds the created proxies,
   * events and methods first, then whatever the superclass creates.
   */
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation,
    HashMap targetAggregations,
    ArrayList objectStatesOrdered,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    // Any failure to prepare for modification is reported as a CreateException, the only checked
    // exception this method declares.
    try
    {
      _prepareForModify();
    }
    catch (Exception ex)
    {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // With a specific target aggregation that is not among this meta class's aggregations, the
    // whole paste is delegated to the superclass. A null aggregation means all states are
    // considered here.
    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(
          aggregation,
          targetAggregations,
          objectStatesOrdered,
          objectStates,
          languageStates,
          sourcePathIdentifier);
      }
    }

    boolean lModified = false;

    // States are consumed in list order. Only exact class matches count, so subclasses of
    // FrameworkEventState or FrameworkMethodState are not handled here and stay in the list for
    // the superclass.
    Iterator it = objectStatesOrdered.iterator();
    while (it.hasNext())
    {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      if (lState.getClass() == FrameworkEventState.class)
      {
        // Duplicate names abort the paste with a CreateException. Objects already pasted earlier
        // in the same call are not rolled back by this method.
        if (hasEvent(lState.getName()))
        {
          String lMessage =
             "FrameworkEvent \"" + lState.getName() + "\" already exists (ignoring case)";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
                                 lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }
        FrameworkEventProxy lProxy =
          new FrameworkEventProxy(_mRoot, lState.getName(), this);

        // Proxy and state are attached to both collections before the child's state is injected;
        // if that injection fails, the new proxy is removed through _deleteInternal and the
        // exception is rethrown.
        getEventsCollection().add(lProxy);        
        getFrameworkObjectDefinitionState().getEventsCollection().add((FrameworkEventState) lState);

        try
        {
          lProxy._injectStateFromClipboard(
            lState,
            objectStates,
            languageStates,
            sourcePathIdentifier
            );
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        
        // The consumed state is removed from the list so that the superclass only sees states not
        // handled here.
        it.remove();
        
        // Notifications fire only after the child's state has been injected successfully.
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Events", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
      else
      if (lState.getClass() == FrameworkMethodState.class)
      {
        // Method states are handled like event states: a name clash (ignoring case) aborts with a
        // CreateException.
        if (hasMethod(lState.getName()))
        {
          String lMessage =
             "FrameworkMethod \"" + lState.getName() + "\" already exists (ignoring case)";

          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
                                 lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        FrameworkMethodProxy lProxy =
          new FrameworkMethodProxy(_mRoot, lState.getName(), this);

        // The proxy and its state are attached before injection, and a failed injection deletes
        // the proxy and rethrows.
        getMethodsCollection().add(lProxy);
        getFrameworkObjectDefinitionState().getMethodsCollection().add((FrameworkMethodState) lState);

        try
        {
          lProxy._injectStateFromClipboard(
            lState,
            objectStates,
            languageStates,
            sourcePathIdentifier
            );
        }
        catch (CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }

        // The state is removed from the list so that it is not passed to the superclass as well.
        it.remove();
        
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Methods", lProxy);
          lProxy._notifyObjectCreated();
        }

        lModified = true;

        lResult.add(lProxy);
      }
    }

    // The data state is set once, only if at least one event or method was pasted.
    if (lModified)
    {
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
    }

    // The superclass is called only when unconsumed states remain; its results are appended after
    // those created here.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(
        aggregation,
        targetAggregations,
        objectStatesOrdered,
        objectStates,
        languageStates,
        sourcePathIdentifier));
    }

    return lResult;
  }
  
  /**
   * Called after a child changed its key, for example after a rename. The key is updated in both
   * the proxy collection and the state collection so that lookups by the new name work; only the
   * first aggregation that contains the child is updated.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if (mEvents != null && mEvents.contains(childObject))
    {
      _prepareForModify();
      mEvents.updateKey(childObject);
      getFrameworkObjectDefinitionState().getEventsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
    if (mMethods != null && mMethods.contains(childObject))
    {
      _prepareForModify();
      mMethods.updateKey(childObject);
      getFrameworkObjectDefinitionState().getMethodsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }
  
  /**
   * Detaches a child from the collection that matches roleName, in both proxy and state. An
   * emptied proxy collection is set to null and an emptied state collection is freed, keeping the
   * null-means-empty rule. No deletion notification is sent here, and MODIFIED is set even for
   * roles not handled here.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    if (roleName.equals("Event"))
    {
      if (mEvents != null)
      {
        mEvents.remove(object);
        if (mEvents.isEmpty())
        {
          mEvents = null;
        }
      }
      // The state removal runs even when mEvents was already null; the child's state must be a
      // FrameworkEventState for role "Event".
      getFrameworkObjectDefinitionState().getEventsCollection().remove((FrameworkEventState) object._getState());
      if (getFrameworkObjectDefinitionState().getEventsCollection().isEmpty())
      {
        getFrameworkObjectDefinitionState().freeEventsCollection();
      }
    }
    else
    if (roleName.equals("Method"))
    {
      if (mMethods != null)
      {
        mMethods.remove(object);
        if (mMethods.isEmpty())
        {
          mMethods = null;
        }
      }
      getFrameworkObjectDefinitionState().getMethodsCollection().remove((FrameworkMethodState) object._getState());
      if (getFrameworkObjectDefinitionState().getMethodsCollection().isEmpty())
      {
        getFrameworkObjectDefinitionState().freeMethodsCollection();
      }
    }

    _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
  }

  /**
   * Appends an existing child at the end of the matching collection in both proxy and state,
   * creating the proxy collection on demand. There is no duplicate check and no notification here;
   * MODIFIED is set for any role.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();

    super._addChildObject(object, roleName);

    if (roleName.equals("Event"))
    {
      getEventsCollection().add(object);
      getFrameworkObjectDefinitionState().getEventsCollection().add((FrameworkEventState) object._getState());
    }
    else
    if (roleName.equals("Method"))
    {
      getMethodsCollection().add(object);
      getFrameworkObjectDefinitionState().getMethodsCollection().add((FrameworkMethodState) object._getState());
    }

    _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
  }



 /*******************************************
  * Public methods implementing relation access
  *******************************************/
  /**
   Sets new value of concrete persistent scalar relation Abstract.
   @param value
     New value for relation.
   */
  public void setAbstract(boolean value)
  {
    // Values are compared as strings: a stored false and a new false both give "false", so the
    // method returns without marking the object modified or notifying. _prepareForModify still
    // runs before that comparison.
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      String lOldValue =
        String.valueOf(getFrameworkObjectDefinitionState().getAbstract());
      if (lOldValue.equals(String.valueOf(value)))
      {
        return;
      }
      getFrameworkObjectDefinitionState().setAbstract(value);
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged("abstract", lOldValue, String.valueOf(value));
      }
    }
  }
  
  /**
   Gets current value of concrete persistent scalar relation Abstract.
   @return
     Current value for relation.
   */
  public boolean getAbstract()
  {
    // Reads under the metamodel lock after preparing the object for reading.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      
      return getFrameworkObjectDefinitionState().getAbstract();
    }
  }
 /**
   Gets current value of concrete persistent scalar relation Documentation
   of this object.
   @return
     Current value for relation.
   */
  public String getDocumentation()
  {
    // The documentation lives in the text pool under this object's path plus "@documentation"; a
    // path "X/Y" gives the key "X/Y@documentation". A missing entry yields an empty string, never
    // null.
    synchronized (_mMetamodel)
    {
      TextPoolProxy lTextPool = 
        (TextPoolProxy)_getMDO().getTextPool();
      String lKey = 
        sObjectPathResolver.getPathFromObject(this) + "@documentation";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null)
      {
        return lTextData.getText();
      }
      else
      {
        return "";
      }
    }
  }

  /**
   * Same key as getDocumentation, but the text is looked up for the given language; a missing
   * entry again yields "".
   */
  public String getDocumentation(String language)
  {
    synchronized (_mMetamodel)
    {
      TextPoolProxy lTextPool = 
        (TextPoolProxy)_getMDO().getTextPool();
      String lKey = 
        sObjectPathResolver.getPathFromObject(this) + "@documentation";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null)
      {
        return lTextData.getText();
      }
      else
      {
        return "";
      }
    }
  }  
  
  /**
   Sets new value of concrete persistent scalar relation Documentation.
   @param text
     New value for relation.
   */
  public void setDocumentation(String text)
  {
    // Without an existing entry the text is created as type "technicaltextlong" with maximum
    // length "16384". An existing entry keeps its own type and length, so only the text changes.
    // The notification's old value is null when no entry existed before.
    synchronized (_mMetamodel)
    {
      String lMaxLength = "16384";
      String lTextType = "technicaltextlong";
      TextPoolProxy lTextPool = 
        (TextPoolProxy)_getMDO().getTextPool();
      String lKey = 
        sObjectPathResolver.getPathFromObject(this) + "@documentation";
      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null)
      {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }
      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
      if (_mRoot.isEventingEnabled())
      {
        _notifyPropertyChanged(
          "documentation",
          lOldData != null?lOldData.getText():null, text);
      }
    }
  }
  
  /**
   Gets current value of concrete persistent scalar relation Documentation
   as translatable text object. The difference to getDocumentation is that
   the returned object can be used for modifications immediately.
   @return
     Current value for relation.
   */
  public TranslatableText getDocumentationAsTranslatableText()
  {
    // Returns the text pool object for the same "@documentation" key; _delete uses it to remove
    // the text together with this object.
    synchronized (_mMetamodel)
    {
      TextPoolProxy lTextPool = 
        (TextPoolProxy)_getMDO().getTextPool();
      return lTextPool.getText(
        sObjectPathResolver.getPathFromObject(this) + "@documentation");
    }
  }
  
 /*******************************************
  * Public methods implementing collection relation access
  *******************************************/
  /**
   Create a FrameworkEvent with specified frameworkEventName as name,
   and add it to the collection of aggregated FrameworkEvents.
   @param frameworkEventName
     Name of created FrameworkEvent.
   @return
     Created FrameworkEvent.
   @throws CreateException
     If illegal FrameworkEvent name
     is specified or FrameworkEvent with specified name already
     exists.
   */
  public FrameworkEvent createEvent(String frameworkEventName) throws CreateException
  {
    // Steps run in a fixed order: prepare for modification, validate the name, reject duplicates,
    // then add the new proxy and a newly created state to both collections. A DataStateException
    // raised in this block becomes a CreateException.
    synchronized (_mMetamodel)
    {
      final String method = "createEvent()";

      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(frameworkEventName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage =
             "FrameworkEvent name " + "\"" + frameworkEventName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
  
        // hasEvent looks the name up in mEvents; the error text reports the clash as
        // case-insensitive.
        if (hasEvent(frameworkEventName))
        {
          String lMessage =
             "FrameworkEvent " + "\"" + frameworkEventName + "\"" +
             " already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        FrameworkEventProxy lProxy =
          new FrameworkEventProxy(_mRoot, frameworkEventName, this);
        // The proxy and its freshly created state are appended at the same end, so indexes in both
        // collections stay aligned.
        getEventsCollection().add(lProxy);
        getFrameworkObjectDefinitionState().getEventsCollection().add((FrameworkEventState)lProxy._createState());
        
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Events", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   Create a FrameworkEvent with specified frameworkEventName as name,
   and add it at the specified position to the collection of aggregated FrameworkEvents.
   @param frameworkEventName
     Name of created FrameworkEvent.
   @param position
     Position of created FrameworkEvent.
   @return
     Created FrameworkEvent.
   @throws CreateException
     If illegal FrameworkEvent name
     is specified or FrameworkEvent with specified name already
     exists.
   */
  public FrameworkEvent createEvent(String frameworkEventName, int position) throws CreateException
  {
    // Same steps as createEvent(String), but the new proxy and its state are inserted at the same
    // position in both collections, keeping indexes aligned. Out-of-range positions are left to
    // the collections' add methods.
    synchronized (_mMetamodel)
    {
      final String method = "createEvent()";

      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(frameworkEventName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage =
             "FrameworkEvent name " + "\"" + frameworkEventName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
  
        if (hasEvent(frameworkEventName))
        {
          String lMessage =
             "FrameworkEvent " + "\"" + frameworkEventName + "\"" +
             " already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        FrameworkEventProxy lProxy =
          new FrameworkEventProxy(_mRoot, frameworkEventName, this);
        getEventsCollection().add(position, lProxy);
        getFrameworkObjectDefinitionState().getEventsCollection().add(position, (FrameworkEventState)lProxy._createState());
        
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Events", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  
  /**
   Create a FrameworkMethod with specified frameworkMethodName as name,
   and add it to the collection of aggregated FrameworkMethods.
   @param frameworkMethodName
     Name of created FrameworkMethod.
   @return
     Created FrameworkMethod.
   @throws CreateException
     If illegal FrameworkMethod name
     is specified or FrameworkMethod with specified name already
     exists.
   */
  public FrameworkMethod createMethod(String frameworkMethodName) throws CreateException
  {
    // Same steps as createEvent(String) for methods; the new method is added through
    // getMethodsCollection, which creates the collection on first use.
    synchronized (_mMetamodel)
    {
      final String method = "createMethod()";

      try
      {
        _prepareForModify();

        try
        {
          sNamingService.checkDevelopmentObjectName(frameworkMethodName);
        }
        catch (IllegalNamingException ex)
        {
          String lMessage =
             "FrameworkMethod name " + "\"" + frameworkMethodName + "\"" + " is empty or contains illegal characters";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
  
        if (hasMethod(frameworkMethodName))
        {
          String lMessage =
             "FrameworkMethod " + "\"" + frameworkMethodName + "\"" +
             " already exists (ignoring case)";
          if (sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        FrameworkMethodProxy lProxy =
          new FrameworkMethodProxy(_mRoot, frameworkMethodName, this);
        getMethodsCollection().add(lProxy);
        getFrameworkObjectDefinitionState().getMethodsCollection().add((FrameworkMethodState)lProxy._createState());
        
        if (_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("Methods", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      }
      catch (DataStateException ex)
      {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   Returns FrameworkEvent identified by specified FrameworkEvent name.
   @param frameworkEventName
     Name of FrameworkEvent to be retrieved.
   @return
     Retrieved FrameworkEvent or <code>null</code> if no aggregated FrameworkEvent
     exists for specified FrameworkEvent name.
   */
  public FrameworkEvent getEvent(String frameworkEventName)
  {
    // Returns null when no events exist; otherwise the collection's name lookup decides the match.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mEvents == null)
      {
        return null;
      }
      else
      {
        return (FrameworkEvent) mEvents.get(frameworkEventName);
      }
    }
  }
  
  /**
   Returns FrameworkEvent at specified position.
   @param position
     Position of FrameworkEvent to be retrieved.
   @return
     Retrieved FrameworkEvent or <code>null</code> if no FrameworkEvents are aggregated.
   */
  public FrameworkEvent getEvent(int position)
  {
    // Null is returned only when no events exist; an index outside the collection is handled by
    // the collection's get.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mEvents == null)
      {
        return null;
      }
      else
      {
        return (FrameworkEvent) mEvents.get(position);
      }
    }
  }
  
  /**
   Returns all aggregated FrameworkEvents.
   @return Aggregated FrameworkEvents.
   */
  public FrameworkEvent[] getEvents()
  {
    // Always returns an array, empty when there are no events, never null.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mEvents == null)
      {
        return new FrameworkEvent[0];
      }
      else
      {
        return (FrameworkEvent[]) mEvents.toArray(
          new FrameworkEvent[0]);
      }
    }
  }
  
  /**
  * For internal use only!
  */
  MetamodelOrderedCollection getEventsCollection()
  {
    // Creates the collection on first use without locking or preparing the object. After a call,
    // mEvents is non-null even if nothing is added.
    if (mEvents == null)
    {
      mEvents = new com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl(this, "Events");
    }
    return mEvents;
  }
  
  /**
   Returns FrameworkMethod identified by specified FrameworkMethod name.
   @param frameworkMethodName
     Name of FrameworkMethod to be retrieved.
   @return
     Retrieved FrameworkMethod or <code>null</code> if no aggregated FrameworkMethod
     exists for specified FrameworkMethod name.
   */
  public FrameworkMethod getMethod(String frameworkMethodName)
  {
    // Returns null when no methods exist; otherwise the collection's name lookup decides.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mMethods == null)
      {
        return null;
      }
      else
      {
        return (FrameworkMethod) mMethods.get(frameworkMethodName);
      }
    }
  }
  
  /**
   Returns all aggregated FrameworkMethods.
   @return Aggregated FrameworkMethods.
   */
  public FrameworkMethod[] getMethods()
  {
    // Always returns an array, empty when there are no methods.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mMethods == null)
      {
        return new FrameworkMethod[0];
      }
      else
      {
        return (FrameworkMethod[]) mMethods.toArray(
          new FrameworkMethod[0]);
      }
    }
  }
  
  /**
  * For internal use only!
  */
  MetamodelCollection getMethodsCollection()
  {
    // Creates the method collection on first use; like getEventsCollection, it leaves mMethods
    // non-null even if nothing is added afterwards.
    if (mMethods == null)
    {
      mMethods = new com.sap.ide.metamodel.core.collection.AggregationCollectionImpl(this, "Methods");
    }    
    return mMethods;
  }
  
 /*******************************************
  * Public methods implementing further relation access
  *******************************************/

  /**
   Checks if a FrameworkEvent with specified name already exists.
   @param frameworkEventName
     Name of checked FrameworkEvent.
   @return
     <code>true</code> if a FrameworkEvent with specified
     name already exists, <code>false</code> elsewhere.
   */
  public boolean hasEvent(String frameworkEventName)
  {
    // The nested getEvent call locks _mMetamodel again, which is allowed because Java monitors are
    // reentrant.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getEvent(frameworkEventName) != null;
    }
  }

  /**
   Checks the count of aggregated FrameworkEvents.
   @return
     Number of aggregated FrameworkEvents.
   */
  public int getEventCount()
  {
    // Zero when the collection is null; otherwise its current size.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mEvents == null)
      {
        return 0;
      }
      else
      {
        return mEvents.size();
      }
    }
  }
  
  /**
   Checks if a FrameworkMethod with specified name already exists.
   @param frameworkMethodName
     Name of checked FrameworkMethod.
   @return
     <code>true</code> if a FrameworkMethod with specified
     name already exists, <code>false</code> elsewhere.
   */
  public boolean hasMethod(String frameworkMethodName)
  {
    // Delegates to getMethod, so the match rule is that of the method collection's name lookup.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      return getMethod(frameworkMethodName) != null;
    }
  }
  
  /**
   Checks the count of aggregated FrameworkMethods.
   @return
     Number of aggregated FrameworkMethods.
   */
  public int getMethodCount()
  {
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mMethods == null)
      {
        return 0;
      }
      else
      {
        return mMethods.size();
      }
    }
  }
  
  /**
   Checks if a super class exists.
   @return
     <code>true</code> if a super class exists,
     <code>false</code> elsewhere.
   */
  public boolean hasSuperClass()
  {
    // Goes through getSuperClass, so checking can also rewrite the stored reference between
    // resolvable and unresolvable forms; an unresolvable super class counts as absent.
    synchronized (_mMetamodel)
    {
      return getSuperClass() != null;
    }
  }

  /**
   Gets position of specified aggregated FrameworkEvent in collection of
   all FrameworkEvents.
   @param object
     Specified FrameworkEvent.
   @return Position of specified FrameworkEvent or -1 if specified FrameworkEvent has not been found.
   @throws IllegalObjectException
     If specified object is not valid.
   */
  public int getEventPosition(FrameworkEvent object)
  {
    // An invalid proxy is rejected with IllegalObjectException before any lookup; otherwise -1 is
    // returned when there are no events or the object is not in the collection.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid())
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }
      if (mEvents == null)
      {
        return -1;
      }
      return mEvents.indexOf(object);
    }
  }

  /**
   Move an aggregated FrameworkEvent from one position to another.
   @param fromPosition
     Source position.
   @param toPosition
     Destination position.
   @throws java.lang.IndexOutOfBoundsException
     If either source or destination position is invalid.
   */
  public void moveEvent(int fromPosition, int toPosition)
  {
    // Does nothing when there are no events. Both positions must lie in 0..size-1; with 3 events,
    // 0..2 are valid and a fromPosition of 3 throws.
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      if (mEvents == null)
      {
        return;
      }
      if ((fromPosition < 0) || (fromPosition > (mEvents.size() - 1))) {
        throw new IndexOutOfBoundsException(
          "fromPosition must be an integer value between 0 and " +
          (mEvents.size() - 1));
      }
      if ((toPosition < 0) || (toPosition > (mEvents.size() - 1))) {
        throw new IndexOutOfBoundsException(
          "toPosition must be an integer value between 0 and " + (mEvents.size() - 1));
      }
      // The moved proxy is read before the move so that the notification can name it; the proxy
      // and state collections are then moved in lockstep.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mEvents.get(fromPosition);
      _prepareForModify();
      mEvents.move(fromPosition, toPosition);
      getFrameworkObjectDefinitionState().getEventsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectMoved("Events", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   Sets new super class.
   @param object
     New super class to be associated.
   @throws IllegalObjectException
     If specified object belongs to different address space.
   */
  public void setSuperClass(FrameworkObjectDefinition object)
  {
    // Nothing changes when both the new and the stored value are null, or when the new object is
    // the currently resolved super class. Because the null test uses the stored reference, passing
    // null still clears an unresolvable reference.
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      FrameworkObjectDefinitionProxy lOldProxy = (FrameworkObjectDefinitionProxy) getSuperClass();
      if ((object == null && getFrameworkObjectDefinitionState().getSuperClass() == null) ||
           (object != null && object == lOldProxy))
      {
        return;
      }
      FrameworkObjectDefinitionProxy lNewProxy = (FrameworkObjectDefinitionProxy) object;
      if (lNewProxy != null)
      {
        // Only definitions from the same metamodel can be linked; the state stores their
        // reference, not the proxy.
        if (lNewProxy.getMetamodel() != getMetamodel())
        {
          throw new IllegalObjectException(
            "Object belongs to different address space!");
        }
        getFrameworkObjectDefinitionState().setSuperClass(lNewProxy._getReference());
      }
      else
      {
        getFrameworkObjectDefinitionState().setSuperClass(null);
      }
      _setDataState(DataState.MODIFIED);
  
      //Notify about the changed reference; the old key is null
      //if there was no previous super class.
      if (_mRoot.isEventingEnabled())
      {
        // The old key is taken from the previously resolved super class and stays null when there
        // was none or it could not be resolved.
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
        {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("SuperClass", lKey, lNewProxy);
      }
    }
  }
  
  /**
   Returns currently associated super class.
   @return Currently associated super class or <code>null</code>, if currently no
    super class is linked.
   */
  public FrameworkObjectDefinition getSuperClass()
  {
    // Resolves the stored reference on each call and may rewrite it. A reference whose object does
    // not exist is replaced by an unresolvable reference with the same package, name, type and
    // path; an unresolvable reference whose object now exists is replaced by that object's
    // resolved reference. Unresolved super classes are returned as null.
    final String method = "getSuperClass()";
    synchronized (_mMetamodel)
    {
      _prepareForRead();
      FrameworkObjectDefinitionProxy lResult = null;

      if (getFrameworkObjectDefinitionState().getSuperClass() != null)
      {
        com.sap.ide.metamodel.core.service.ReferenceManager.Reference lReference =
          getFrameworkObjectDefinitionState().getSuperClass();
        if (_mMetamodel.objectExists(lReference))
        {
          lResult = (FrameworkObjectDefinitionProxy)
            _mMetamodel.getObjectFromKey(lReference);
        }
        if (lResult == null &&
              !(lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference))
        {
          com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference unresolvableRef =
            _mReferenceManager.getUnresolvableReference(
              lReference.getMDOPackage(),
              lReference.getMDOName(),
              lReference.getMDOType(),
              lReference.getPath());
          getFrameworkObjectDefinitionState().setSuperClass(unresolvableRef);
        }
        else
        if (lResult != null && lReference instanceof com.sap.ide.metamodel.core.service.ReferenceManager.UnresolvableReference)
        {
          getFrameworkObjectDefinitionState().setSuperClass(lResult._getReference());
        }
      }

      return lResult;
    }
  }

  /*******************************************
  * Methods of superclass overridden
  *******************************************/
  
  public void _delete(boolean unsetAssociations) throws DeleteException
  {
    //Delete the documentation text
    TranslatableText lText = null;
    // The documentation text is deleted before super._delete, because its key is built from this
    // object's path.
    lText = getDocumentationAsTranslatableText();
    if (lText != null)
    {
      lText.delete();
    }
    super._delete(unsetAssociations);
  }
  

  /*******************************************
  * Package private methods
  *******************************************/

  /**
   * For internal use only!
   */
  void _removeEvent(FrameworkEventProxy child)
  {
    // Does nothing unless the child is in mEvents, although _prepareForModify runs first. Unlike
    // _removeChildObject, this sends a deletion notification and sets MODIFIED only when something
    // was removed; emptied collections are nulled or freed as elsewhere.
    _prepareForModify();
    if (mEvents != null && mEvents.contains(child)) 
    {
      mEvents.remove(child);
      if (mEvents.isEmpty())
      {
        mEvents = null;
      }
      getFrameworkObjectDefinitionState().getEventsCollection().remove((FrameworkEventState)child._getState());
      if (getFrameworkObjectDefinitionState().getEventsCollection().isEmpty())
      {
        getFrameworkObjectDefinitionState().freeEventsCollection();
      }
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("Events", child);
      }
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
    }    
  }
  
  /**
   * For internal use only!
   */
  void _removeMethod(FrameworkMethodProxy child)
  {
    // Method counterpart of _removeEvent with the same order of steps and the same null and free
    // handling.
    _prepareForModify();
    if (mMethods != null && mMethods.contains(child)) 
    {
      mMethods.remove(child);
      if (mMethods.isEmpty())
      {
        mMethods = null;
      }
      getFrameworkObjectDefinitionState().getMethodsCollection().remove((FrameworkMethodState)child._getState());
      if (getFrameworkObjectDefinitionState().getMethodsCollection().isEmpty())
      {
        getFrameworkObjectDefinitionState().freeMethodsCollection();
      }
      if (_mRoot.isEventingEnabled())
      {
        _notifySubObjectDeleted("Methods", child);
      }
      _setDataState(com.sap.ide.metamodel.core.DataState.MODIFIED);
    }
  }
  
  /**
   * Checks in order: superclass equality, state equality, documentation text, then children and
   * associations if the compare service asks for them. The first difference returns false.
   */
  public boolean _isEqualTo(
    DevelopmentObject object,
    CompareService compareService,
    boolean isRootObject)
  {
    if (!super._isEqualTo(
      object,
      compareService,
      isRootObject))
    {
      return false;
    }

    FrameworkObjectDefinitionProxy lProxy = 
      (FrameworkObjectDefinitionProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
    {
      return false;
    }

    if (!getDocumentation().equals(lProxy.getDocumentation()))
    {
      return false;
    }

    if (compareService.getIncludeChildren())
    {
      // A null collection on one side and a non-null one on the other count as different, even
      // when the non-null one is empty.
      if (mEvents != null || lProxy.mEvents != null)
      {
        if (mEvents == null && lProxy.mEvents != null ||
           mEvents != null && lProxy.mEvents == null)
        {
          return false;
        }
        if (mEvents != null && lProxy.mEvents != null)
        {
          if (mEvents.size() != lProxy.mEvents.size()) return false;
          DevelopmentObjectProxy lAggregatedProxy;
          // Events are compared by position, so order matters: [a, b] and [b, a] are unequal even
          // when each event matches.
          for (int i = 0; i < mEvents.size(); i++)
          {
            lAggregatedProxy =
              (DevelopmentObjectProxy) lProxy.mEvents.get(i);
            if (lAggregatedProxy == null)
            {
              return false;
            }
            if (!((DevelopmentObjectProxy) mEvents.get(i))._isEqualTo(
              lAggregatedProxy,
              compareService,
              false)) return false;
          }
        }
      }
      if (mMethods != null || lProxy.mMethods != null)
      {
        if (mMethods == null && lProxy.mMethods != null ||
           mMethods != null && lProxy.mMethods == null)
        {
          return false;
        }
        if (mMethods != null && lProxy.mMethods != null)
        {
          if (mMethods.size() != lProxy.mMethods.size()) return false;
          // Methods are paired by name, so order does not matter: {a, b} and {b, a} are equal when
          // each same-named pair is equal.
          Iterator it = mMethods.iterator();
          while (it.hasNext())
          {
            DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
            DevelopmentObjectProxy lSecondProxy =
              (DevelopmentObjectProxy) lProxy.mMethods.get(lFirstProxy.getName());
            if (lSecondProxy == null)
            {
              return false;
            }
            if (!lFirstProxy._isEqualTo(
              lSecondProxy,
              compareService,
              false)) return false;
          }
        }
      }
    }

    if (compareService.getIncludeAssociations())
    {
      DevelopmentObjectProxy object1; 
      DevelopmentObjectProxy object2;
      // Within one metamodel, super classes inside both compared trees are matched through the
      // compare service; otherwise they must be the same proxy object.
      if (getMetamodel() == lProxy.getMetamodel())
      {
        object1 = (DevelopmentObjectProxy) getSuperClass(); 
        object2 = (DevelopmentObjectProxy) lProxy.getSuperClass();
        if (compareService.isInnerObject1(object1) 
          && compareService.isInnerObject2(object2))
        {
          if (!compareService.associateSameInnerObject(
            object1, 
            object2))
          {
            return false;
          }
        }
        else
        {
          if (object1 != object2) return false;
        }
      }
      else
      {
        // Across metamodels, proxy identity cannot match, so super classes outside the compared
        // trees are compared by key instead.
        object1 = (DevelopmentObjectProxy) getSuperClass(); 
        object2 = (DevelopmentObjectProxy) lProxy.getSuperClass();
        if (object1 != null || object2 != null)
        {
          // Exactly one side having a super class makes the objects unequal.
          if (object1 == null ^ object2 == null)
          {
            return false;
          }
          if (compareService.isInnerObject1(object1) 
            && compareService.isInnerObject2(object2))
          {
            if (!compareService.associateSameInnerObject(
              object1, 
              object2))
            {
              return false;
            }
          }
          else
          {
            if (!object1._getKey().equals(
              object2._getKey())) return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Records differences in the compare service instead of returning a result. The documentation is
   * compared as translatable text, and the raw collections, which may be null, are passed for
   * Events and Methods.
   */
  public void _compareTo(
    DevelopmentObjectProxy object,
    CompareService compareService,
    boolean isRootObject)
  {
    FrameworkObjectDefinitionProxy lProxy = 
      (FrameworkObjectDefinitionProxy) object;
    super._compareTo(object, compareService, isRootObject);
    compareService.computeDeltaForTranslatableProperty(
      this,
      lProxy,
      "documentation");
    if (compareService.getIncludeChildren())
    {
      compareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Events",
        mEvents,
        lProxy.mEvents);
      compareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Methods",
        mMethods,
        lProxy.mMethods);
    }

    if (compareService.getIncludeAssociations())
    {
      // Both the resolved super classes and the raw state references are passed, so the compare
      // service also receives references that do not resolve to an object.
      compareService.computeDeltaForSingleAssociation(
        this, 
        "SuperClass", 
        (DevelopmentObjectProxy) getSuperClass(), 
        (DevelopmentObjectProxy) lProxy.getSuperClass(),
        getFrameworkObjectDefinitionState().getSuperClass(),
        lProxy.getFrameworkObjectDefinitionState().getSuperClass());
    }
  }

  /*******************************************
  * Public methods managing the order of aggregated objects
  *******************************************/

  public void sortEvents(Comparator comparator)
  {
    // Sorts the event proxies with the comparator, then rebuilds the state collection in the same
    // order by matching states to proxies by name. For example, proxies sorted to [b, a] clear the
    // state collection and re-add state b, then state a.
    synchronized (_mMetamodel)
    {
      _prepareForModify();
      if (mEvents == null)
      {
        return;
      }
      mEvents.sort(comparator);
      OrderedStateCollection osc = 
        getFrameworkObjectDefinitionState().getEventsCollection();
      HashMap map = new HashMap();
      Iterator it = osc.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectState state = (DevelopmentObjectState) it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      it = mEvents.iterator();
      while (it.hasNext())
      {
        DevelopmentObjectProxy proxy =
          (DevelopmentObjectProxy) it.next();
        osc.add(map.get(proxy.getName()));
      }
      _setDataState(DataState.MODIFIED);
    }
  }
  
  /*******************************************
  * State and meta information access
  *******************************************/
  private FrameworkObjectDefinitionState getFrameworkObjectDefinitionState()
  {
    // _mState is cast on each access; this proxy requires its state to be a
    // FrameworkObjectDefinitionState.
    return (FrameworkObjectDefinitionState) _mState;
  }
  
  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Static access to the shared meta class; the first call triggers the holder's static
   * initialization.
   */
  public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }
  /**
   Returns the name of the class as a string.
   @return Class name as string.
   */
  public String _getClassName()
  {
    return "FrameworkObjectDefinition";
  }
  
  /**
   * Adds no checks of its own; it returns the superclass's results, gathered while holding the
   * metamodel lock.
   */
  public Vector _validate()
  {
    Vector lResult = new Vector();
    
    synchronized (_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Builds a text dump of the data state and key, followed by the abstract flag, documentation and
   * name, each ended by the platform line separator.
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append(
      "FrameworkObjectDefinition[" + _getDataState() + "]:" +
      " Key=" + _getKey() + 
      System.getProperty("line.separator"));
    lText.append(" ->abstract: " + getAbstract() + System.getProperty("line.separator"));
    lText.append(" ->documentation: " + getDocumentation() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
