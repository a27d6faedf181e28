package com.sap.ide.metamodel.composition.implementation;
import com.sap.ide.metamodel.composition.composition.Action;
import com.sap.ide.metamodel.composition.composition.ActionGroup;
import com.sap.ide.metamodel.composition.composition.BOInfoshape;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUsage;
import com.sap.ide.metamodel.composition.composition.BaseUsage;
import com.sap.ide.metamodel.composition.composition.BindLink;
import com.sap.ide.metamodel.composition.extension.VCLConfigRelation;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.tc.logging.Location;

/**
 * Proxy side of a config relation. Each associated object is held twice: as a proxy in
 * mAggregatedObjects and as an element state in the state's aggregated-objects collection. Every
 * add, insert, rekey and remove below touches both, in the same order and at the same position, so
 * the two lists stay index-aligned.
 */
class VCLConfigRelationProxy extends DevelopmentObjectProxy implements VCLConfigRelation {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.VCLConfigRelationProxy");

  private OrderedAggregationCollectionImpl mAggregatedObjects = null;

  /**
   * When a child is renamed, its key is updated in both collections so lookups by the new name
   * find it. Children not held here are ignored, and the data state is then left unchanged.
   */
  @Override
  public void _childObjectRefactored(String pOldKey, DevelopmentObjectProxy pChildObject) {
    if (mAggregatedObjects != null && mAggregatedObjects.contains(pChildObject)) {
      _prepareForModify();
      mAggregatedObjects.updateKey(pChildObject);
      getVCLConfigRelationState().getAggregatedObjectsCollection().updateKey(pChildObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Only the "AssociatedObject" role changes the collections, but any role name still marks this
   * object MODIFIED. A null role name throws NullPointerException.
   */
  @Override
  public void _removeChildObject(DevelopmentObjectProxy pChild, String pRoleName) {
    _prepareForModify();
    if (pRoleName.equals("AssociatedObject")) {
    if (mAggregatedObjects != null) {
      mAggregatedObjects.remove(pChild);
      if (mAggregatedObjects.isEmpty()) {
        // Once empty, the proxy list is dropped to null, and the state collection is freed below
        // on the same condition. The null checks in this class treat a null list as having no
        // associated objects.
        mAggregatedObjects = null;
      }
    }
    // This runs even when mAggregatedObjects is already null, so the state entry is removed
    // whether or not a proxy list is held here.
    getVCLConfigRelationState().getAggregatedObjectsCollection().remove((ElementState) pChild._getState());
    if (getVCLConfigRelationState().getAggregatedObjectsCollection().isEmpty()) {
      getVCLConfigRelationState().freeAggregatedObjectsCollection();
    }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Appends the child to the end of both collections, proxy first. Other role names only mark this
   * object MODIFIED.
   */
  @Override
  public void _addChildObject(DevelopmentObjectProxy pChild, String pRoleName) {
    _prepareForModify();
    if (pRoleName.equals("AssociatedObject")) {
      getAggregatedObjectsCollection().add(pChild);
      getVCLConfigRelationState().getAggregatedObjectsCollection().add((ElementState) pChild._getState());
    }
    _setDataState(DataState.MODIFIED);
  }
  /**
   * Creates an Action, appends it to the associated objects and returns its proxy. All work runs
   * while holding the metamodel lock, so creates on the same metamodel run one at a time. Throws
   * CreateException for an illegal name or a duplicate name, or when the object cannot be prepared
   * for modification.
   */
  public Action createAssociatedObjectAsAction(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsAction()";
    ActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        // This runs before the name checks, so an object that cannot be modified fails before its
        // name is validated.
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Action name \"" + pName + "\" is empty or contains illegal characters";
          // The error is logged only when error severity is enabled for this location. The
          // exception is thrown either way.
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // Every create method uses this same check with only the name, so a name already used by
        // an associated object of any kind is refused, not just one of the same kind. The message
        // states the comparison ignores case.
        if (hasAssociatedObject(pName)) {
          String lMessage = "Action \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // Any DataStateException raised in this block is passed on as the cause of a
        // CreateException. Naming failures are already converted above.
        throw new CreateException(ex);
      }
    }

    // The proxy is returned after the lock is released. It is already in both collections and any
    // events have been sent.
    return lProxy;
  }

  /**
   * Works like the appending variant but inserts at position. The same index is used for the proxy
   * and for its state, so they stay at matching positions.
   */
  public Action createAssociatedObjectAsAction(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsAction()";
    ActionProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Action name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "Action \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(ActionState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }
  
  /**
   * Creates an ActionGroup and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public ActionGroup createAssociatedObjectAsActionGroup(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsActionGroup()";
    ActionGroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ActionGroup name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "ActionGroup \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionGroupProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((ActionGroupState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new ActionGroup at position in both collections. The rules match the positional
   * Action variant.
   */
  public ActionGroup createAssociatedObjectAsActionGroup(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsActionGroup()";
    ActionGroupProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ActionGroup name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "ActionGroup \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new ActionGroupProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(ActionGroupState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }  

  /**
   * Creates a BOInfoshape and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public BOInfoshape createAssociatedObjectAsBOInfoshape(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshape()";
    BOInfoshapeProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshape name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshape \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new BOInfoshape at position in both collections. The rules match the positional
   * Action variant.
   */
  public BOInfoshape createAssociatedObjectAsBOInfoshape(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshape()";
    BOInfoshapeProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshape name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshape \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(BOInfoshapeState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a BOInfoshapeUsage and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public BOInfoshapeUsage createAssociatedObjectAsBOInfoshapeUsage(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshapeUsage()";
    BOInfoshapeUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshapeUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshapeUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BOInfoshapeUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new BOInfoshapeUsage at position in both collections. The rules match the positional
   * Action variant.
   */
  public BOInfoshapeUsage createAssociatedObjectAsBOInfoshapeUsage(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsBOInfoshapeUsage()";
    BOInfoshapeUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BOInfoshapeUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BOInfoshapeUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BOInfoshapeUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(BOInfoshapeUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }
    
  /**
   * Creates a BaseUsage and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction.
   */
  public BaseUsage createAssociatedObjectAsBaseUsage(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBaseUsage()";
    BaseUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BaseUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BaseUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BaseUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BaseUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Inserts a new BaseUsage at position in both collections. The rules match the positional Action
   * variant.
   */
  public BaseUsage createAssociatedObjectAsBaseUsage(String pName,int position) throws CreateException {
    final String method = "createAssociatedObjectAsBaseUsage()";
    BaseUsageProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BaseUsage name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BaseUsage \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BaseUsageProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(position,lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add(position,(BaseUsageState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }

  /**
   * Creates a BindLink and appends it. The lock, checks, failures and events follow
   * createAssociatedObjectAsAction. No positional variant is offered for this kind.
   */
  public BindLink createAssociatedObjectAsBindLink(String pName) throws CreateException {
    final String method = "createAssociatedObjectAsBindLink()";
    BindLinkProxy lProxy;
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();
        // Check name
        try {
          sNamingService.checkDevelopmentObjectName(pName);
        } catch (IllegalNamingException ex) {
          String lMessage = "BindLink name \"" + pName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        if (hasAssociatedObject(pName)) {
          String lMessage = "BindLink \"" + pName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        } 
        // Create proxy and add it to hierachy
        lProxy = new BindLinkProxy(_mRoot, pName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getVCLConfigRelationState().getAggregatedObjectsCollection().add((BindLinkState) lProxy._createState());
        // Notify listeners of creation
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("AggregatedObjects", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }

    return lProxy;
  }
    

}
