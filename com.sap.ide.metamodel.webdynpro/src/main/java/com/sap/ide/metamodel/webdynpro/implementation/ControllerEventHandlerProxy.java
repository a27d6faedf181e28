package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler;
import com.sap.ide.metamodel.webdynpro.component.controller.FieldGroup;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

class ControllerEventHandlerProxy extends EventHandlerProxy implements ControllerEventHandler
{
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ControllerEventHandlerProxy");

  /**
   * The meta class lives in a nested holder so it is built lazily on the first call to
   * _getMetaClass and only once, by the JVM's class initialization rules.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;

    static {
      String[][] lProperties            = new String[][]{
        
      };
      String[][] lOverriddenDefaultValues = new String[][]{
        
      };
      String[][] lOutgoingAggregations  = new String[][]{
        
      };
      String[][] lIncomingAggregations  = new String[][]{
                                                      new String[]{"Controller","EventHandlers"}
                                                    };
      String[][] lAssociations          = new String[][]{
        new String[]{"Preconditions","Precondition","multiple","FieldGroup","true","normal","","false"},   // $JL-I18N$
                                                    };
      String[][] lIncomingAssociations  = new String[][]{
                                                      new String[]{"IncomingEvent","EventHandler"}
                                                    };
      String[]   lSubClasses            = new String[]{
        
      };

      metaClass = new WebDynproMetaClass( "com.sap.ide.metamodel.webdynpro.component.controller.ControllerEventHandler",
                        "EventHandler",
                        lSubClasses,
                        false,
                        false,
                        lProperties,
                        lOverriddenDefaultValues,
                        lOutgoingAggregations,
                        lIncomingAggregations,
                        lAssociations,
                        lIncomingAssociations,
                        "",      // $JL-I18N$
                        "" );      // $JL-I18N$
    }
  }

  /**
   * Hook method to get the relation collection. Subclasses may override this method
   * to provide non-symmetric relation handling.
   * 
   * @param relation the relation whose collection is requested
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    // The superclass gets the first chance to supply the collection; only when it returns null is
    // the Preconditions relation handled here.
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if(lProxyCollection != null)
    {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    // Any relation other than Preconditions, or an empty precondition list, leaves both
    // collections null and the method returns null.
    if (relation.getName().equals("Preconditions") && getControllerEventHandlerState().hasPrecondition())
    {
      lProxyCollection = _getPreconditions();
      lStateCollection = getControllerEventHandlerState().getPreconditionsCollection();
    }

    if (lStateCollection != null && lProxyCollection != null)
    {
      // _getPreconditions drops references that cannot be resolved, so they are added back here as
      // UnresolvableObjectProxy entries to keep the collection complete.
      for (Iterator it = lStateCollection.iterator(); it.hasNext(); )
      {
        ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
        if (lReference instanceof ReferenceManager.UnresolvableReference)
        {
          UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
          // For an ordered collection the placeholder is inserted at the reference's index in the
          // state collection, so it appears in its stored position. Example: state [A, X, B] with
          // X unresolvable yields proxies [A, B], and X is inserted at index 1.
          if (lProxyCollection instanceof MetamodelOrderedCollection)
          {
            ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
          }
          else
          {
            lProxyCollection.add(lProxy);
          }
        }
      } // end for
    }
    return lProxyCollection;
  }

  // hide default constructor
  protected ControllerEventHandlerProxy()
  {    
  }
  
  /**
   * Creates a new instance of a ControllerEventHandler belonging to the specified metamodel root.
   *
   * @param root                        The development object root this controllerEventHandler instance belongs to
   * @param controllerEventHandlerName  Unique development object name.
   * @param parent                      The parent object of the ControllerEventHandler instance.
   */
  public ControllerEventHandlerProxy(RootImpl root, String controllerEventHandlerName, DevelopmentObjectProxy parent)
  {
    // The root must be set first; the aggregation key is computed from this object, so name and
    // parent are assigned before calling getKey.
    _initialize(root);
    _mName                   = controllerEventHandlerName;
    _mParent                 = parent;
    _mAggregationKey         = AggregationCollectionImpl.getKey(this);
    // A new proxy starts HOLLOW: it has no state until one is created or injected.
    _setDataState(DataState.HOLLOW);
  }
  
  /**
   * Returns the development object enum belonging to this instance.
   * 
   * @return the development object enum (Do not modify!)
   */
   public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.CONTROLLEREVENTHANDLER;
  }
  
  /** 
   * Accepts the given vistor. This method calls the corresponding visit method on the visitor
   * @param visitor the visitor to be accepted
   */
  public void accept(MetamodelVisitor visitor) {
    if(visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitControllerEventHandler(this);
    }
  } 

  protected DevelopmentObjectState _createState() {
    // The new state gets the proxy's name so both stay in step; the data state moves to NEW
    // because nothing has been persisted yet.
    _mState = new ControllerEventHandlerState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }
  
  /**
   * This method creates a vector with all subitems, i.e. all contained objects.
   *
   * @param includeMDOs whether MDOs are included
   *
   * @return a vector with all subitems
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }


  /**
   * Returns the role of the aggregation, in which the child object is
   * contained.
   *
   * @param child the child object
   * @return the aggregation role of this object technically implemented by the child
   */
  public String _getAggregatedViaRole (DevelopmentObjectProxy child)
  {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if(!lRole.equals("")) {
      return lRole;
    }
    
    return "";
  }


  /**
   * Injects a new DevelopmentObjectState.
   * Note: the state object only contains the local attributes of this MDO.
   *
   * @param parentPath  The path of the parent object.
   * @param state       The state to be injected (must not be null)
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state)
  {
    // The state is assigned before the super call so the superclass works on the injected state;
    // SYNCED marks it as matching its stored source.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }


  /**
   * Injects a new DevelopmentObjectState. Used for clipboard copy.
   * Note: the state object only contains the local attributes of this MDO.
   *
   * @param state                The state to be injected (must not be null)
   * @param objectStates         The hashmap with states, where the inner objects are copied to
   * @param languageStates       The textpool states
   * @param sourcePathIdentifier The identifier to be used for this object
   *
   * @exception CreateException if the state could not be injected
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
  throws CreateException
  {
    _mState = state;

    // just move out all language states
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null)
    {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted objects are NEW because they do not yet exist in storage.
    _setDataState(DataState.NEW);
  }


  /**
   * Paste from clipboard. This method receives all objects to be pasted.
   *
   * @param aggregation               The aggregation role into which the objects are pasted.
   * @param targetAggregations        The target occurrences of the clipboard data, which are to be filled.
   * @param objectStatesOrdered       The objects to be pasted
   * @param objectStates              All origin objects plus the further objects.
   * @param languageStates            All objects with the attached text-states.
   * @param sourcePathIdentifier      The path identifier, which identifies the source data stored in the clipboard.
   *
   * @return A list with restored objects.
   * @exception CreateException if the paste could not be processed
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap    objectStates,
                                   HashMap    languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
    throws CreateException
  {
    try
    {
      // Any failure while preparing for modification is wrapped so callers only have to handle
      // CreateException.
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }
        
    ArrayList lResult = new ArrayList();

    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregations this meta class does not own are delegated wholesale to the superclass. This
      // class declares no outgoing aggregations, so a non-null aggregation always takes that path.
      if (!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // An empty list skips the superclass call and returns an empty list.
    if (!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }
    
  /**
   * Notifies this aggregating DevelopmentObjectProxy, that an aggregated refactored object might be moved
   * from one aggregation collection to another.
   * 
   * @param oldAggregationKey                the old aggregation key
   * @param childObject                      the refactored child object
   */  
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  
  /** 
   * Removes the given child from the receiver.
   * Note: This is a callback method DO NOT call this method directly.
   *
   * @param object   The child to be removed.
   * @param roleName the aggregation role where this child is removed from.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }
  
  /** 
   * Adds the given child to the receiver.
   * The given child becomes owned by the reveiver.
   * Note: This is a callback method DO NOT call this method directly.
   *
   * @param object   The child to be added.
   * @param roleName the aggregation role where this child to be added.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName)
  {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /* ====== precondition [start] ====== */
  
  /** 
   * This method checks if the given object is contained in this association end.
   */
  public boolean hasPrecondition(
    FieldGroup object)
  {      
    // All precondition operations lock the shared metamodel so reads and writes on the state
    // collection do not interleave with other threads.
    synchronized (_mMetamodel) {    
      
      _prepareForRead();
      
      // if list is empty, return false
      if(!getControllerEventHandlerState().hasPrecondition())
      {
         return false;
      }
      
      return _getPreconditions().contains(object);  
    }
  }
  
  /** 
   * This method returns the index of the first occurrence of the specified element in 
   * this association end, or -1 if this list does not contain the element.
   */
  public int getPreconditionPosition(FieldGroup object)
  {
    synchronized (_mMetamodel) {    
      
      _prepareForRead();
      
      // Invalid objects are rejected before the emptiness check, so a deleted object throws even
      // when the list is empty.
      if (!((DevelopmentObjectProxy)object)._isValid()) 
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      
      // if list is empty, return 
      if(!getControllerEventHandlerState().hasPrecondition())
      {
        return -1;
      }

      return _getPreconditions().indexOf(object);
    }
  }  
  
  /**
   * Moves the element at "fromPosition" to the "toPosition".
   */
  public void movePrecondition(int fromPosition, int toPosition)
  {
    synchronized(_mMetamodel) {
      
      _prepareForRead();
      
      // return if list is empty
      if(!getControllerEventHandlerState().hasPrecondition())
      {
        return;
      }
      else {
        MetamodelOrderedCollection lCollection = _getPreconditions();
        
        // Throw exception if "fromPosition" not within allowed range
        if(fromPosition < 0 || fromPosition > lCollection.size()-1)
        {
          throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size()-1));
        }
        // Throw exception if "toPosition" not within allowed range 
        else if(toPosition < 0 || toPosition > lCollection.size()-1) 
        {
          throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size()-1));
        }
        // Move 
        else 
        {                       
          // The moved proxy is fetched before the move so listeners are told which object actually
          // moved.
          DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)lCollection.get(fromPosition);
          _prepareForModify();

          AssociationHelper.move(getControllerEventHandlerState().getPreconditionsCollection(), fromPosition, toPosition);
          
          _setDataState(DataState.MODIFIED);
          
          // notify listeners
          if (_mRoot.isEventingEnabled()) {          
            _notifyReferencedObjectMoved("Preconditions", lProxy, fromPosition, toPosition);
            
          }
        }
      }
    }
  }
  
  /** 
   * This methode adds the given object to this association-end as last element.
   */
  public void addPrecondition(FieldGroup object)
  {      
    synchronized (_mMetamodel) {    
      
      if (object == null) return;

      // Only objects from the same root can be referenced; identity comparison is used.
      if (object.getRoot() != _mRoot) 
      {
        throw new IllegalObjectException("Object belongs to different address space!");        
      }
      
      if (!((DevelopmentObjectProxy)object)._isValid()) 
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      
      _prepareForRead(); 
      
      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

      // do not add if object is already in list      
      if (getControllerEventHandlerState().getPreconditionsCollection().get(lReference) != null) 
      {
         return;
      }

      // _prepareForModify runs only after all checks pass, so a rejected or duplicate add leaves
      // the object unmodified.
      _prepareForModify();
      getControllerEventHandlerState().getPreconditionsCollection().add(lReference);
      _setDataState(DataState.MODIFIED);        
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("Preconditions", (DevelopmentObjectProxy)object);
      }
    }
  }
  
  /** 
   * This methode inserts the givent object at the given position within this association-end.
   */
  public void addPrecondition(FieldGroup object, int position)
  {
    synchronized (_mMetamodel) {    
      
      if (object == null) return;

      if (object.getRoot() != _mRoot) 
      {
        throw new IllegalObjectException("Object belongs to different address space!");
      }

      if (!((DevelopmentObjectProxy)object)._isValid()) 
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }

      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)object;
      ReferenceManager.Reference lReference = lProxy._getReference();

      _prepareForRead(); 
      if (getControllerEventHandlerState().getPreconditionsCollection().get(lReference) != null) 
      {
         return;
      }

      _prepareForModify();
      // Insertion at the position is delegated to AssociationHelper; range handling for the
      // position is left to it.
      AssociationHelper.add(getControllerEventHandlerState().getPreconditionsCollection(), lReference, position);
      
      _setDataState(DataState.MODIFIED);        
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectAdded("Preconditions", lProxy);
      }
    }
  }

  /** 
   * This method returns all elements of this association-end as array.
   * (If association-end is empty, an empty array will returned) 
   */
  public FieldGroup[] getPreconditions()
  {      
    synchronized (_mMetamodel) {    
      
      _prepareForRead();
      
      // return empty array if list is empty
      if(!getControllerEventHandlerState().hasPrecondition())
      {
         // An empty list yields a zero-length array, never null.
         return new FieldGroup[0];      
      }
 
      return (FieldGroup[])_getPreconditions().toArray(new FieldGroup[0]); 
    }
  }
  
  /** 
   * This method returns all elements of this association-end as collection. 
   * (with the wrapped version of all objects) 
   */  
  private MetamodelOrderedCollection _getPreconditions() {
    final String method = "_getPreconditions()";
    
    // The result is a fresh wrapper collection built on every call; adding to it does not change
    // the stored references, which live only in the state collection.
    MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "Preconditions");
    
    MetamodelOrderedCollection lCollection = null;
    
    try {
      // The clone is iterated because the loop below may exchange references in the live state
      // collection; iterating the live collection while exchanging would disturb the iteration. If
      // cloning fails the exception is swallowed and lCollection stays null, so the loop would
      // then throw a NullPointerException.
      lCollection = (MetamodelOrderedCollection)getControllerEventHandlerState().getPreconditionsCollection().clone();
    }
    catch (CloneNotSupportedException ex) {
    }
    
    for (Iterator it = lCollection.iterator(); it.hasNext(); )
    {
      ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
      // Each stored reference is resolved to its proxy through the metamodel; a null result means
      // the target object is not currently loaded or no longer exists.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
      
      if (lProxy == null)
      {        
        // An unresolved plain reference is replaced in the state by an unresolvable reference
        // built from the same package, name, type and path, so later reads treat it consistently.
        // It is left out of the returned collection either way.
        if (!(lReference instanceof ReferenceManager.UnresolvableReference))
        {
          AssociationHelper.exchangeReferences(getControllerEventHandlerState().getPreconditionsCollection(), lReference, _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));   
        }
        continue;
      }
   
      lResult.add(lProxy);
      // A previously unresolvable reference that now resolves is swapped back for the proxy's live
      // reference, so the state heals itself as targets become available again.
      if (lReference instanceof ReferenceManager.UnresolvableReference)
      {
        AssociationHelper.exchangeReferences(getControllerEventHandlerState().getPreconditionsCollection(), lReference, lProxy._getReference());
      }
    }
    return lResult;
  }

  /** 
   * This method returns the number of elements in this association-end. 
   */
  public int getPreconditionCount()
  {      
    synchronized (_mMetamodel) {    
      
      _prepareForRead();
      
      // return zero if list is empty
      if(!getControllerEventHandlerState().hasPrecondition())
      {
         return 0;      
      }
      return (_getPreconditions()).size(); 
    }
  }
  
  /**
   * This method removes the given element from this association-end.
   */
  public void removePrecondition(
    FieldGroup object)
  {      
    synchronized (_mMetamodel) { 
      
      if (object == null) return;
      
      if (object.getRoot() != _mRoot) 
      {
        throw new IllegalObjectException("Object belongs to different address space!");        
      }

      if (!((DevelopmentObjectProxy)object)._isValid()) 
      {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      
      ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();

      _prepareForRead(); 
      
      // do nothing if list is empty
      if(!getControllerEventHandlerState().hasPrecondition())
      {
         return;
      }
      
      // do nothing if object is not in list
      if (getControllerEventHandlerState().getPreconditionsCollection().get(lReference) == null) 
      {
         return;
      }

      _prepareForModify();
      getControllerEventHandlerState().getPreconditionsCollection().remove(((DevelopmentObjectProxy)object)._getReference());  
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectRemoved("Preconditions", (DevelopmentObjectProxy)object);
      }
    }
  }  
  
  /**
   * This methode deletes the element at the given position in this association-end.
   */
  public void removePrecondition(int position)
  {      
    synchronized (_mMetamodel) {
      
      // Unlike the other accessors this calls _prepareForModify before checking for an empty list,
      // so it may prepare for modification even when nothing is removed.
      _prepareForModify();

      if(!getControllerEventHandlerState().hasPrecondition())
      {
         return;
      }

      // The proxy is looked up by position in the resolved list; AssociationHelper maps the same
      // position to the state collection, skipping the unresolvable references that
      // _getPreconditions marked.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)_getPreconditions().get(position);

      AssociationHelper.remove(getControllerEventHandlerState().getPreconditionsCollection(), position);           
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyReferencedObjectRemoved("Preconditions", lProxy);
      }
    }
  }
  
  /** 
   * This method removes all elements of this association-end.
   */
  public void removeAllPreconditions()
  {      
    synchronized (_mMetamodel) {          
      _prepareForRead();
      
      // do nothing if list is empty
      if(!getControllerEventHandlerState().hasPrecondition())
      {
         return;
      }

      _prepareForModify();

      // Only resolvable references are removed by this loop, because _getPreconditions skips the
      // others.
      Iterator it =  _getPreconditions().iterator();     
      while (it.hasNext())
      {
        FieldGroupProxy lProxy = (FieldGroupProxy)it.next();
        ReferenceManager.Reference lReference = lProxy._getReference();
        getControllerEventHandlerState().getPreconditionsCollection().remove(lReference);
      }  

      if (_mRoot.isEventingEnabled()) { 
      	// A single bulk event is fired instead of one per removed element.
      	_notifyAllReferencedObjectsRemoved("Preconditions");
      }
      
      _setDataState(DataState.MODIFIED);              
    }
  }
    
  /** 
   * This method deletes the development object and removes it from
   * its parent controller.
   * 
   * @param unsetAssociations true, if object should be removed from the association.
   * 
   * @throws DeleteException if the given object could not be deleted.
   */
  public void _delete(boolean unsetAssociations)
    throws DeleteException
  {
    super._delete(unsetAssociations);
    
    // After the superclass delete the parent controller is told to drop this handler from its
    // event handler list.
    if(_mParent != null && _mParent instanceof ControllerProxy)
    {
      ((ControllerProxy) _mParent)._removeEventHandler(this);
    }
  }
  
 /**
  * Compares two DevelopmentObjects.
  *
  * @param object object to be compared with this object
  * @param compareService compare service configuration
  * @param isRootObject true, if it is the root object.
  * @return true, if the objects don't have any differences.
  */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
  {
    if(!super._isEqualTo(object, compareService, isRootObject)) return false;
    ControllerEventHandlerProxy lProxy = (ControllerEventHandlerProxy)object;
    // The cast assumes the superclass check already guaranteed the same type.
    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    if(compareService.getIncludeAssociations())
    { 
      // Within one metamodel the associated proxies are compared by identity; across metamodels
      // they are compared by key, since identical objects cannot be shared.
      if(getMetamodel() == lProxy.getMetamodel())
      { 
       	// One side with preconditions and the other without means the objects differ.
       	if ((!getControllerEventHandlerState().hasPrecondition() && lProxy.getControllerEventHandlerState().hasPrecondition()) ||
            (getControllerEventHandlerState().hasPrecondition()  && !lProxy.getControllerEventHandlerState().hasPrecondition()))
        {
          return false;
        }
        if (getControllerEventHandlerState().hasPrecondition())
        {  
          MetamodelOrderedCollection proxies1 = _getPreconditions();
          MetamodelOrderedCollection proxies2 = lProxy._getPreconditions();
          if(proxies1.size() != proxies2.size()) return false;
          for(int i=0; i<proxies1.size(); i++) 
          {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
            DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);      
            // Objects that are inner to both compared trees are matched through the compare
            // service rather than by identity or key.
            if(compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2))
            {
              if(!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
              { 
                return false;
              }
            }
            else
            {
              if(lAssociatedProxy1 != lAssociatedProxy2) 
              {
                return false;
              }
            }
          }
        }        
      }
      else
      { 
      	if ((!getControllerEventHandlerState().hasPrecondition() && lProxy.getControllerEventHandlerState().hasPrecondition()) ||
            (getControllerEventHandlerState().hasPrecondition()  && !lProxy.getControllerEventHandlerState().hasPrecondition()))
        {
          return false;
        }
        if (getControllerEventHandlerState().hasPrecondition())
        {  
          MetamodelOrderedCollection proxies1 = _getPreconditions();
          MetamodelOrderedCollection proxies2 = lProxy._getPreconditions();
          if(proxies1.size() != proxies2.size()) return false;
          for(int i=0; i<proxies1.size(); i++) 
          {
            DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy)proxies1.get(i);
            DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy)proxies2.get(i);      
            if(compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2))
            {
              if(!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
              { 
                return false;
              }
            }
            else
            {
              if(lAssociatedProxy2 == null || !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey())) 
              {
                return false;
              }
            }
          }
        }        
      }
    }
    return true;
  }

  /**
   * Compares two DevelopmentObjects and calculates the delta between them.
   *
   * @param object object to be compared with this object
   * @param compareService compare service configuration. 
   * @param isRootObject true, if it is the root object.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
  {
    ControllerEventHandlerProxy lProxy = (ControllerEventHandlerProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if(compareService.getIncludeAssociations())
    { 
      // The delta is computed when either side has preconditions, so additions and removals are
      // both reported.
      if(getControllerEventHandlerState().hasPrecondition() || lProxy.getControllerEventHandlerState().hasPrecondition())
      {
        compareService.computeDeltaForMultipleAssociation(this, "Preconditions", _getPreconditions(), lProxy._getPreconditions(), getControllerEventHandlerState().getPreconditionsCollection(), lProxy.getControllerEventHandlerState().getPreconditionsCollection());
      }
    }
  }
  
  /**
   *  Sorts all elements of this association end using the specified comparator
   */
   public void sortPreconditions(Comparator comparator)
   {
    synchronized (_mMetamodel) {    
      _prepareForModify();
      
      if(!getControllerEventHandlerState().hasPrecondition()) {
        return;
      }
      
      // The resolved proxies are sorted with the comparator and the state collection is reordered
      // to match. Unlike the other mutators it fires no listener notification.
      AssociationHelper.sort(_getPreconditions(), getControllerEventHandlerState().getPreconditionsCollection(), comparator);
      _setDataState(DataState.MODIFIED);
    }
   }
  /* ====== precondition [end] ====== */  

  private ControllerEventHandlerState getControllerEventHandlerState()
  {
    return (ControllerEventHandlerState)_mState;
  }

  
  

  /*===================================================================
     MetaInformation
  ===================================================================*/

  /**
   * Returns the meta class of the current development object instance <br>.
   *
   * @return The meta class of this dev. object.<br>
   */
  public MetaClass getMetaClass()
  {
    return _getMetaClass();
  }

  /**
   * Retrieves the static meta information of the current development object class <br>.
   *
   * @return The static meta object of this dev. object<br>
   */
  public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass()
  {
    return MetaClassHolder.metaClass;
  }

  /**
   * Retrieves the class name <br>.
   *
   * @return The class name <br>
   */
  public String _getClassName()
  {
    return "ControllerEventHandler";
  }  
  
  /*===================================================================
    Validate
  ===================================================================*/
  public Vector _validate() {
    Vector lResult = new Vector();
    // Validation of the inherited parts runs under the metamodel lock.
    synchronized(_mMetamodel)
    {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /*===================================================================
     Debugging
  ===================================================================*/

  /**
   * Returns a textual description of this object
   *
   * @return textual description of this object
   */
  public String _toString()
  {
    StringBuffer lText = new StringBuffer();
    lText.append("ControllerEventHandler[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->codeBody: " + getCodeBody() + System.getProperty("line.separator") );
    lText.append(" ->name: " + getName() + System.getProperty("line.separator") );
    lText.append(" ->visibility: " + getVisibility() + System.getProperty("line.separator") );
    return lText.toString();
  }

}
