package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.BusinessGraphics;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Caption;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Category;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBox;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.CheckBoxGroup;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ViewElementAggregation;
import com.sap.tc.logging.Location;

/**
 * Proxy for an aggregation of view elements. It keeps two parallel lists: the proxies in
 * mAggregatedObjects and the states in the ViewElementAggregationState. Every add, remove or key
 * update must touch both lists in the same order, so that an index in one list names the same
 * element in the other.
 */
class ViewElementAggregationProxy extends CommonDevelopmentObjectProxy implements ViewElementAggregation {

  /** Logging location. */
  private static final Location sLocation = Location.getLocation(ViewElementAggregationProxy.class.getName());

  /** Proxies of the aggregated objects. */
  private OrderedAggregationCollectionImpl mAggregatedObjects = null;

  /**
   * {@inheritDoc}
   */
  public void _childObjectRefactored(final String pOldAggregationKey, final DevelopmentObjectProxy pChildObject) {
    super._childObjectRefactored(pOldAggregationKey, pChildObject);

    // Reads the field once, so the null check and the calls below work on the same collection.
    final OrderedAggregationCollectionImpl lAggregatedObjects = mAggregatedObjects;
    if (lAggregatedObjects != null) {
      // A child that is not in this aggregation is left alone, and this object is not marked
      // MODIFIED for it.
      if (lAggregatedObjects.contains(pChildObject)) {
        _prepareForModify();
        // The key is updated on the proxy list and then on the state list, so lookups by the new
        // name agree on both sides.
        lAggregatedObjects.updateKey(pChildObject);
        getViewElementAggregationState().getAggregatedObjectsCollection().updateKey(pChildObject._getState());
        _setDataState(DataState.MODIFIED);
      }
    }
  }

  /**
   * Detaches a child from this aggregation and marks this object MODIFIED. _prepareForModify runs
   * before super, so the object is ready for change before any part of the removal happens.
   */
  public void _removeChildObject(final DevelopmentObjectProxy pDevelopmentObject, final String pRoleName) {
    // prepare for modification.
    _prepareForModify();

    super._removeChildObject(pDevelopmentObject, pRoleName);
    // Only the "AggregatedObject" role touches the two lists; other roles go only through super.
    // pRoleName must not be null, or equals throws a NullPointerException.
    if (pRoleName.equals("AggregatedObject")) {
      if (mAggregatedObjects != null) {
        mAggregatedObjects.remove(pDevelopmentObject);
        // Once the last proxy is removed, the field goes back to null, the same as before anything
        // was added.
        if (mAggregatedObjects.isEmpty()) {
          mAggregatedObjects = null;
        }
      }

      // The child's state must be a ViewElementState; any other state type throws a
      // ClassCastException here, after super has already removed the child.
      getViewElementAggregationState().getAggregatedObjectsCollection().remove(
        (ViewElementState)pDevelopmentObject._getState());

      // Frees the state list when it becomes empty, which mirrors the proxy field going back to
      // null above.
      if (getViewElementAggregationState().getAggregatedObjectsCollection().isEmpty()) {
        getViewElementAggregationState().freeAggregatedObjectsCollection();
      }
    }
    // Set for every role, because super has changed this object even when the role is not
    // "AggregatedObject".
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Attaches a child and appends it at the end of both lists. getAggregatedObjectsCollection() is
   * used rather than the field, because the field is null while the aggregation is empty.
   */
  public void _addChildObject(final DevelopmentObjectProxy pDevelopmentObject, final String pRoleName) {
    // prepare for modification.
    _prepareForModify();

    super._addChildObject(pDevelopmentObject, pRoleName);
    if (pRoleName.equals("AggregatedObject")) {
      getAggregatedObjectsCollection().add(pDevelopmentObject);
      getViewElementAggregationState().getAggregatedObjectsCollection().add(
        (ViewElementState)pDevelopmentObject._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Creates a BusinessGraphics element with the given name and appends it. Every
   * createAggregatedObjectAs... method below follows the same steps: lock, prepare, validate the
   * name, reject duplicates, create the proxy, add the proxy and then its state, and fire events.
   * Any DataStateException raised inside the try reaches the caller as a CreateException.
   */
  public BusinessGraphics createAggregatedObjectAsBusinessGraphics(final String pBusinessGraphicsName)
    throws CreateException {
    final String method = "createAggregatedObjectAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;

    // Holding the metamodel lock over the duplicate check and both adds means that two creators
    // cannot both pass the check with the same name.
    synchronized (_mMetamodel) {
      try {
        // Runs before validation, so an object that cannot be modified fails before any name
        // checks are made.
        _prepareForModify();

        // check that the BusinessGraphics name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pBusinessGraphicsName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "BusinessGraphics name \"" + pBusinessGraphicsName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          // The IllegalNamingException is kept as the cause, so the caller can see why the name
          // was rejected.
          throw new CreateException(lMessage, ex);
        }

        // check if the BusinessGraphics is valid within the current aggregation.
        if (hasAggregatedObject(pBusinessGraphicsName)) {
          final String lMessage = "BusinessGraphics \"" + pBusinessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        // The new proxy is given this aggregation as its parent.
        lProxy = new BusinessGraphicsProxy(_mRoot, pBusinessGraphicsName, this);
        getAggregatedObjectsCollection().add(lProxy);
        // The state comes from the new proxy's _createState and is added right after the proxy, at
        // the matching index.
        getViewElementAggregationState().getAggregatedObjectsCollection().add((BusinessGraphicsState)lProxy._createState());

        // ***** eventing *****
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
   * Same steps as the appending variant, but the element is inserted at pPosition.
   */
  public BusinessGraphics createAggregatedObjectAsBusinessGraphics(final String pBusinessGraphicsName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsBusinessGraphics()";
    BusinessGraphicsProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the BusinessGraphics name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pBusinessGraphicsName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "BusinessGraphics name \"" + pBusinessGraphicsName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the BusinessGraphics is valid within the current aggregation.
        if (hasAggregatedObject(pBusinessGraphicsName)) {
          final String lMessage = "BusinessGraphics \"" + pBusinessGraphicsName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new BusinessGraphicsProxy(_mRoot, pBusinessGraphicsName, this);
        // The same pPosition is used for the proxy list and the state list so the two stay
        // aligned. For example, inserting at 0 into [a, b] gives [new, a, b] in both lists.
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (BusinessGraphicsState)lProxy._createState());

        // ***** eventing *****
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
   * Appends a Button; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public Button createAggregatedObjectAsButton(final String pButtonName)
    throws CreateException {
    final String method = "createAggregatedObjectAsButton()";
    ButtonProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Button name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pButtonName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Button name \"" + pButtonName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Button is valid within the current aggregation.
        if (hasAggregatedObject(pButtonName)) {
          final String lMessage = "Button \"" + pButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ButtonProxy(_mRoot, pButtonName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((ButtonState)lProxy._createState());

        // ***** eventing *****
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
   * Inserts a Button at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public Button createAggregatedObjectAsButton(final String pButtonName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsButton()";
    ButtonProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Button name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pButtonName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Button name \"" + pButtonName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Button is valid within the current aggregation.
        if (hasAggregatedObject(pButtonName)) {
          final String lMessage = "Button \"" + pButtonName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new ButtonProxy(_mRoot, pButtonName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (ButtonState)lProxy._createState());

        // ***** eventing *****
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
   * Appends a Caption; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public Caption createAggregatedObjectAsCaption(final String pCaptionName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCaption()";
    CaptionProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Caption name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCaptionName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Caption name \"" + pCaptionName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Caption is valid within the current aggregation.
        if (hasAggregatedObject(pCaptionName)) {
          final String lMessage = "Caption \"" + pCaptionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CaptionProxy(_mRoot, pCaptionName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CaptionState)lProxy._createState());

        // ***** eventing *****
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
   * Inserts a Caption at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public Caption createAggregatedObjectAsCaption(final String pCaptionName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsCaption()";
    CaptionProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Caption name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCaptionName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Caption name \"" + pCaptionName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Caption is valid within the current aggregation.
        if (hasAggregatedObject(pCaptionName)) {
          final String lMessage = "Caption \"" + pCaptionName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CaptionProxy(_mRoot, pCaptionName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CaptionState)lProxy._createState());

        // ***** eventing *****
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
   * Appends a Category; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public Category createAggregatedObjectAsCategory(final String pCategoryName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCategory()";
    CategoryProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Category name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCategoryName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Category name \"" + pCategoryName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Category is valid within the current aggregation.
        if (hasAggregatedObject(pCategoryName)) {
          final String lMessage = "Category \"" + pCategoryName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CategoryProxy(_mRoot, pCategoryName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CategoryState)lProxy._createState());

        // ***** eventing *****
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
   * Inserts a Category at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public Category createAggregatedObjectAsCategory(final String pCategoryName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsCategory()";
    CategoryProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the Category name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCategoryName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "Category name \"" + pCategoryName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the Category is valid within the current aggregation.
        if (hasAggregatedObject(pCategoryName)) {
          final String lMessage = "Category \"" + pCategoryName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CategoryProxy(_mRoot, pCategoryName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CategoryState)lProxy._createState());

        // ***** eventing *****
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
   * Appends a CheckBox; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public CheckBox createAggregatedObjectAsCheckBox(final String pCheckBoxName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCheckBox()";
    CheckBoxProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the CheckBox name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCheckBoxName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "CheckBox name \"" + pCheckBoxName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the CheckBox is valid within the current aggregation.
        if (hasAggregatedObject(pCheckBoxName)) {
          final String lMessage = "CheckBox \"" + pCheckBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxProxy(_mRoot, pCheckBoxName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxState)lProxy._createState());

        // ***** eventing *****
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
   * Inserts a CheckBox at pPosition in both lists; the steps match the positional BusinessGraphics
   * variant.
   */
  public CheckBox createAggregatedObjectAsCheckBox(final String pCheckBoxName, final int pPosition)
    throws CreateException {
    final String method = "createAggregatedObjectAsCheckBox()";
    CheckBoxProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the CheckBox name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCheckBoxName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "CheckBox name \"" + pCheckBoxName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the CheckBox is valid within the current aggregation.
        if (hasAggregatedObject(pCheckBoxName)) {
          final String lMessage = "CheckBox \"" + pCheckBoxName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxProxy(_mRoot, pCheckBoxName, this);
        getAggregatedObjectsCollection().add(pPosition, lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add(pPosition, (CheckBoxState)lProxy._createState());

        // ***** eventing *****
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
   * Appends a CheckBoxGroup; the steps match createAggregatedObjectAsBusinessGraphics.
   */
  public CheckBoxGroup createAggregatedObjectAsCheckBoxGroup(final String pCheckBoxGroupName)
    throws CreateException {
    final String method = "createAggregatedObjectAsCheckBoxGroup()";
    CheckBoxGroupProxy lProxy;

    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        // check that the CheckBoxGroup name is a development object name
        try {
          sNamingService.checkDevelopmentObjectName(pCheckBoxGroupName);
        } catch (IllegalNamingException ex) {
          final String lMessage = "CheckBoxGroup name \"" + pCheckBoxGroupName
            + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // check if the CheckBoxGroup is valid within the current aggregation.
        if (hasAggregatedObject(pCheckBoxGroupName)) {
          final String lMessage = "CheckBoxGroup \"" + pCheckBoxGroupName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new CheckBoxGroupProxy(_mRoot, pCheckBoxGroupName, this);
        getAggregatedObjectsCollection().add(lProxy);
        getViewElementAggregationState().getAggregatedObjectsCollection().add((CheckBoxGroupState)lProxy._createState());

        // ***** eventing *****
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
