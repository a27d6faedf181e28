package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.Element;
import com.sap.ide.metamodel.composition.composition.Resource;
import com.sap.ide.metamodel.composition.composition.Toolbar;
import com.sap.ide.metamodel.composition.composition.Translation;
import com.sap.ide.metamodel.composition.composition.UnboundControl;
import com.sap.ide.metamodel.composition.composition.Unit;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a Unit. It owns two lazily created aggregations, Elements and Resources, each mirrored
 * by a collection in UnitState. Public accessors synchronize on _mMetamodel.
 */
abstract class UnitProxy extends TransObjectProxy implements Unit {
	private static final Location sLocation =
		Location.getLocation("com.sap.ide.metamodel.composition.implementation.UnitProxy");
	
  /** Child elements; created on first use, reset to null when empty. */
  private AggregationCollectionImpl mElements = null;

  /** Child resources; created on first use, reset to null when empty. */
  private AggregationCollectionImpl mResources = null;

  public Toolbar createElementAsToolbar(String pToolbarName)
    throws CreateException {
    final String method = "createElementAsToolbar()";

    synchronized (_mMetamodel) {
      try {
        // Any DataStateException from here or from _createState is wrapped into a CreateException
        // at the outer catch.
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pToolbarName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Toolbar name \""
              + pToolbarName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        // The duplicate check covers Elements only. A Resource or resource-side Translation with
        // the same name does not block creation.
        if (hasElement(pToolbarName)) {
          String lMessage =
            "Toolbar \""
              + pToolbarName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        // The proxy goes into the buffer and its state into UnitState. Both collections must stay
        // in step, because _removeElement removes from both.
        ToolbarProxy lProxy = new ToolbarProxy(_mRoot, pToolbarName, this);

        // add child to buffer
        getElementsCollection().add(lProxy);

        // add child state as well
        getUnitState().getElementsCollection().add((ToolbarState)lProxy._createState());    
      
        // Events fire only after both collections hold the child, so listeners can already find
        // it. The parent's sub-object event precedes the child's own creation event.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public Translation createElementAsTranslation(String pTranslationName)
    throws CreateException {
    final String method = "createElementAsTranslation()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pTranslationName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Translation name \""
              + pTranslationName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasElement(pTranslationName)) {
          String lMessage =
            "Translation \""
              + pTranslationName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        TranslationProxy lProxy = new TranslationProxy(_mRoot, pTranslationName, this);

        // add child to buffer
        getElementsCollection().add(lProxy);

        // add child state as well
        getUnitState().getElementsCollection().add((TranslationState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public UnboundControl createElementAsUnboundControl(
    String pUnboundControlName)
    throws CreateException {
    final String method = "createElementAsUnboundControl()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pUnboundControlName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "UnboundControl name \""
              + pUnboundControlName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasElement(pUnboundControlName)) {
          String lMessage =
            "UnboundControl \""
              + pUnboundControlName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        UnboundControlProxy lProxy =
          new UnboundControlProxy(_mRoot, pUnboundControlName, this);

        // add child to buffer
        getElementsCollection().add(lProxy);

        // add child state as well
        getUnitState().getElementsCollection().add((UnboundControlState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Elements", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  public Resource createResourceAsResource(String pResourceName)
    throws CreateException {
    final String method = "createResourceAsResource()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pResourceName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Resource name \""
              + pResourceName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasResource(pResourceName)) {
          String lMessage =
            "Resource \""
              + pResourceName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        ResourceProxy lProxy = new ResourceProxy(_mRoot, pResourceName, this);

        // add child to buffer
        getResourcesCollection().add(lProxy);

        // add child state as well
        getUnitState().getResourcesCollection().add((ResourceState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Resources", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * This creates the same TranslationProxy type as createElementAsTranslation but files it under
   * Resources. Name uniqueness is checked only against Resources.
   */
  public Translation createResourceAsTranslation(String pTranslationName)
    throws CreateException {
    final String method = "createResourceAsTranslation()";

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(pTranslationName);
        } catch (IllegalNamingException ex) {
          String lMessage =
            "Translation name \""
              + pTranslationName
              + "\" is empty or contains illegal characters";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage, ex);
        }

        if (hasResource(pTranslationName)) {
          String lMessage =
            "Translation \""
              + pTranslationName
              + "\" already exists (ignoring case)";

          if (sLocation.beError())
            sCategoryMisc.errorT(
              sLocation,
              method,
              lMessage);

          throw new CreateException(lMessage);
        }

        TranslationProxy lProxy = new TranslationProxy(_mRoot, pTranslationName, this);

        // add child to buffer
        getResourcesCollection().add(lProxy);

        // add child state as well
        getUnitState().getResourcesCollection().add((TranslationState)lProxy._createState());    
      
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Resources", lProxy);
          lProxy._notifyObjectCreated();
        }
        
        return lProxy;
      
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }
  
  /**
   * Returns null without creating the collection, so a read never turns an empty aggregation into
   * a non-null one.
   */
  public Element getElement(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mElements == null)
        return null;

      return (Element) mElements.get(pName);
    }
  }

  public Element[] getElements() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mElements == null)
        return new Element[0];

      //noinspection RedundantCast 
      return (Element[]) mElements.toArray(new Element[0]);
    }
  }

  /**
   * Creates the collection on first use. There is no locking here, so only call it while holding
   * the metamodel lock, as the create methods do.
   */
  MetamodelCollection getElementsCollection() {
    if (mElements == null)
      mElements = new AggregationCollectionImpl(this, "Elements");

    return mElements;
  }

  public Resource getResource(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mResources == null)
        return null;

      return (Resource) mResources.get(pName);
    }
  }

  public Resource[] getResources() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mResources == null)
        return new Resource[0];

      //noinspection RedundantCast
      return (Resource[]) mResources.toArray(new Resource[0]);
    }
  }

  MetamodelCollection getResourcesCollection() {
    if (mResources == null)
      mResources = new AggregationCollectionImpl(this, "Resources");

    return mResources;
  }

  /**
   * getElement takes the same monitor again; Java monitors are reentrant, so this cannot deadlock.
   */
  public boolean hasElement(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return getElement(pName) != null;
    }
  }

  public int getElementCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mElements == null)
        return 0;
      else
        return mElements.size();
    }
  }

  public boolean hasResource(String pName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      return getResource(pName) != null;
    }
  }

  public int getResourceCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mResources == null)
        return 0;
      else
        return mResources.size();
    }
  }

  /**
   * getGmlParent performs the read preparation and may rewrite the stored reference.
   */
  public boolean hasGmlParent() {
    synchronized (_mMetamodel) {
      return getGmlParent() != null;
    }
  }

  public void setGmlParent(Unit pObject) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // getGmlParent() may itself rewrite the stored reference before the comparison below.
      UnitProxy lOldProxy = (UnitProxy) getGmlParent();
      // The null case tests the stored reference, not the resolved proxy. Clearing an unresolvable
      // parent (resolved proxy null, stored reference non-null) therefore still proceeds and fires
      // an event.
      if ((pObject == null && getUnitState().getGmlParent() == null)
        || (pObject != null && pObject == lOldProxy))
        return;

      UnitProxy lNewProxy = (UnitProxy) pObject;
      
      if (lNewProxy != null) {
        // check if both objects are in the same address space
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          // IllegalObjectException is not declared in the throws clause, so it reaches the caller
          // as an unchecked exception. By then nothing has been changed.
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        // Only the reference is stored, not the proxy, so the parent can later be unloaded and
        // resolved again.
        getUnitState().setGmlParent(lNewProxy._getReference());
      } else {
        getUnitState().setGmlParent(null);
      }
      // The object is marked MODIFIED only after the reference is written. The event carries the
      // old key (null when there was no parent or it was unresolved) and the new proxy, which may
      // be null.
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null)
          lKey = lOldProxy._getKey();
        
        _notifyReferencedObjectChanged("GmlParent", lKey, lNewProxy);
      }
    }
  }

  /**
   * Reading has a side effect on the stored reference. If the target is not in memory and the
   * reference is not yet unresolvable, it is replaced by an unresolvable reference built from
   * package, name, type and path, and null is returned. If the target is found and the stored
   * reference was unresolvable, it is swapped back to the target's normal reference. Neither swap
   * marks the data state MODIFIED.
   */
  public Unit getGmlParent() {
    final String method = "getGmlParent()";

    synchronized (_mMetamodel) {
      _prepareForRead();

      UnitProxy lResult = null;
      if (getUnitState().getGmlParent() != null) {
        ReferenceManager.Reference lReference = getUnitState().getGmlParent();
        if (_mMetamodel.objectExists(lReference)) {
          // object is in memory
          lResult = (UnitProxy) _mMetamodel.getObjectFromKey(lReference);
        }

        // A reference that is already unresolvable is left as it is when the target is still
        // missing.
        if (lResult == null 
          && ! (lReference instanceof ReferenceManager.UnresolvableReference)) {
            
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                                                                  lReference.getMDOName(),
                                                                                                  lReference.getMDOType(),
                                                                                                 lReference.getPath());
          getUnitState().setGmlParent(unresolvableRef);
        }	
        else if (lResult != null) {
          if (lReference instanceof ReferenceManager.UnresolvableReference) {
            getUnitState().setGmlParent(lResult._getReference());
          }
        }
      }

      return lResult;
    }
  }

  @Override
  public void _delete(boolean pUnsetAssociations) throws DeleteException {
    // delegate to super class
    super._delete(pUnsetAssociations);
  }

  /**
   * Not synchronized here; callers are expected to hold the metamodel lock. Removing a child that
   * is absent, or from an empty collection, is a silent no-op with no event and no state change.
   */
  void _removeElement(ElementProxy pChild) {
    _prepareForModify();

    if (mElements == null || !mElements.contains(pChild))
      return;

    mElements.remove(pChild);
    // Resetting to null keeps the rule that an empty aggregation is represented as null, which
    // getElement, getElementCount and _isEqualTo rely on.
    if (mElements.isEmpty())
      mElements = null;

    // remove state
    getUnitState().getElementsCollection().remove((ElementState)pChild._getState());
    
    // check if state subcollection should be freed
    if (getUnitState().getElementsCollection().isEmpty())
         getUnitState().freeElementsCollection();
      
    if (_mRoot.isEventingEnabled())
      _notifySubObjectDeleted("Elements", pChild);

    _setDataState(DataState.MODIFIED);
  }

  void _removeResource(ResourceProxy pChild) {
    _prepareForModify();

    if (mResources == null || !mResources.contains(pChild))
      return;

    mResources.remove(pChild);
    // Same null-when-empty rule as for Elements; the state subcollection is freed to match.
    if (mResources.isEmpty())
      mResources = null;

    // remove state
    getUnitState().getResourcesCollection().remove((ResourceState)pChild._getState());
    
    // check if state subcollection should be freed
    if (getUnitState().getResourcesCollection().isEmpty())
      getUnitState().freeResourcesCollection();

    if (_mRoot.isEventingEnabled())
      _notifySubObjectDeleted("Resources", pChild);

    _setDataState(DataState.MODIFIED);
  }

  @Override
  public boolean _isEqualTo(final DevelopmentObject pObject,
                            final CompareService pCompareService,
                            final boolean pIsRootObject) {
    // check primitive properties of super class
    if (!super._isEqualTo(pObject, pCompareService, pIsRootObject))
      return false;

    UnitProxy lProxy = (UnitProxy) pObject;

    // check primitive properties of this class
    if (!_mState.isEqualTo(lProxy._mState, pIsRootObject))
      return false;

    // first check if children are taken into account
    if (pCompareService.getIncludeChildren()) {
      // check multiple aggregation Elements
      // handle null values
      if ((mElements == null && lProxy.mElements != null)
        || (mElements != null && lProxy.mElements == null))
        return false;

      if (mElements != null && lProxy.mElements != null) {
        // check size
        if (mElements.size() != lProxy.mElements.size())
          return false;
          
        // Children are matched by name, not position, so ordering does not matter. Equal sizes
        // plus every name found on the other side give a one-to-one match as long as names are
        // unique within the collection.
        Iterator it = mElements.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mElements.get(lFirstProxy.getName());
          if (lSecondProxy == null)
            return false;
              
          // Children are compared with pIsRootObject false, so only this call treats its object as
          // the root.
          if (!lFirstProxy._isEqualTo(lSecondProxy, pCompareService, false))
            return false;
        }
      }

      // check multiple aggregation Resources
      // handle null values
      if ((mResources == null && lProxy.mResources != null)
        || (mResources != null && lProxy.mResources == null))
        return false;
        
      if (mResources != null && lProxy.mResources != null) {
        // check size
        if (mResources.size() != lProxy.mResources.size())
          return false;
          
        Iterator it = mResources.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mResources.get(lFirstProxy.getName());
          if (lSecondProxy == null)
            return false;
              
          if (!lFirstProxy._isEqualTo(lSecondProxy, pCompareService, false))
            return false;
        }
      }
    }

    // now check if associations are taken into account
    if (pCompareService.getIncludeAssociations()) {
      // check single association GmlParent
        
      // if compared objects are in different address spaces
      if (getMetamodel() != lProxy.getMetamodel()) {
        // Proxies from different address spaces are never identical, so outside inner objects
        // parents are compared by key. The XOR rejects the case where exactly one side has a
        // parent.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getGmlParent();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getGmlParent(); 

        if (object1 != null || object2 != null) {
          if (object1 == null ^ object2 == null)
            return false;

          // Parents inside the compared trees are matched through the compare service rather than
          // by key, since their keys may differ between the two trees.
          if (pCompareService.isInnerObject1(object1)
            && pCompareService.isInnerObject2(object2)) {
            if (!pCompareService.associateSameInnerObject(object1, object2))
              return false;
          } else {
            if (!object1._getKey().equals(object2._getKey()))
              return false;
          }
        }
        
      // both objects are in same address space
      } else {
        // Within one address space, parents that are not inner objects must be the same proxy
        // instance. Two null parents fall through to the identity check and compare equal.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getGmlParent();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getGmlParent();       
          
        if (pCompareService.isInnerObject1(object1)
          && pCompareService.isInnerObject2(object2)) {
          if (!pCompareService.associateSameInnerObject(object1, object2))
            return false;
        } else {
          if (object1 != object2)
            return false;
        }
      }
    }
      
    return true;
  }

  @Override
  public void _compareTo(final DevelopmentObjectProxy pObject,
                         final CompareService pCompareService,
                         final boolean pIsRootObject) {
    // mElements and mResources may be null; they are passed as they are to the compare service.
    UnitProxy lProxy = (UnitProxy) pObject;

    // check primitive properties of super class
    super._compareTo(pObject, pCompareService, pIsRootObject);

    // first check if children are taken into account
    if (pCompareService.getIncludeChildren()) {
      // check multiple aggregation Elements
      pCompareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Elements",
        mElements,
        lProxy.mElements);

      // check multiple aggregation Resources
      pCompareService.computeDeltaForMultipleNonMDOAggregation(
        this,
        "Resources",
        mResources,
        lProxy.mResources);

    }

    // now check if associations are taken into account
    if (pCompareService.getIncludeAssociations()) {
      // check single association GmlParent
      pCompareService.computeDeltaForSingleAssociation(
        this,
        "GmlParent",
        (DevelopmentObjectProxy) getGmlParent(),
        (DevelopmentObjectProxy) lProxy.getGmlParent(),
          getUnitState().getGmlParent(),
          lProxy.getUnitState().getGmlParent());
    }
  }

  /**
   * Get short-cut to state as UnitState.
   * @return Returns the UnitState.
   */
  private UnitState getUnitState() {
    return (UnitState) _mState;
  }

  @Override
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Internal method to query static meta class.
   * @return Returns the MetaClass.
   */
  public static MetaClassImpl _getMetaClass() {
    // Shared by all instances, since it is static.
    return MetaClassHolder.metaClass;
  }

  /**
   * Internal method to get the class name as string.
   * @return class name
   */
  @Override
  public String _getClassName() {
    return "Unit";
  }

  /**
   * Runs the metamodel safeguards of the super class on the current object.
   * @return vector of exceptions
   */
  @Override
  public Vector _validate() {
    // Unit adds no checks of its own; only the super class result is returned.
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      // check primitive properties of super class
      lResult.addAll(super._validate());

      return lResult;
    }
  }

  /**
   * Internal method to get string representation of object.
   * @return string representation
   */
  @Override
  public String _toString() {
    // Every getter below takes the metamodel lock and prepares for read, so building this text can
    // trigger loading.
    StringBuffer lText = new StringBuffer();

    lText.append("Unit[" + _getDataState() + "]:" + " Key="
      + _getKey()
      + System.getProperty("line.separator"));

    // output primitive properties
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));

    return lText.toString();
  }

}
