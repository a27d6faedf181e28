/*
 * Holds the data of an abstract view. This covers lifespan and type strings with their set
 * markers, three owned child collections (inbound plugs, outbound plugs and view containers), and
 * an external reference to a view controller. The child collections are created on first get and
 * can be dropped with the free methods, so a null field means nothing was requested since creation
 * or the last free. Clone, reference removal, clipboard refactoring and inner-reference
 * refactoring each walk the three collections and pass the call on to every child state, while the
 * controller reference is handled separately. setProperty and addData route incoming values by
 * property or role name.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectState;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnrecognizedState;
import com.sap.ide.metamodel.core.clipboard.ClipboardService;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.collection.StateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.refactoring.RefactoringService;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.enums.ViewLifespanEnum;
import com.sap.ide.metamodel.webdynpro.enums.ViewTypeEnum;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * AbstractViewState
 */

abstract class AbstractViewState extends CommonDevelopmentObjectState {

  // properties
  private String mLifespan = "framework_controlled";
  /**
   * Each has-marker is set only by its setter, letting hasLifespan and hasType tell an explicitly
   * stored value from the field's default.
   */
  private boolean mHasLifespan = false;
  private String mType = "normal";
  private boolean mHasType = false;

  // internal references
  private StateCollection mInboundPlugs = null;
  private StateCollection mOutboundPlugs = null;
  /**
   * The view containers use an OrderedStateCollection, unlike the two plug collections.
   */
  private OrderedStateCollection mViewContainers = null;

  // external references
  private ReferenceManager.Reference mViewControllerRef = null;


  /**
   * getInboundPlugsCollection()
   *
   * @return StateCollection
   */
  StateCollection getInboundPlugsCollection() {
    // Creates the collection on first use, so any call to this getter, even one that only reads,
    // makes hasInboundPlug return true afterwards.
    if (mInboundPlugs == null) {
      mInboundPlugs = new StateCollection();
    }
    return mInboundPlugs;
  }

  /**
   * hasInboundPlug()
   *
   * @return boolean
   */
  boolean hasInboundPlug() {
    // True once the collection exists, even if it is empty, for example after
    // getInboundPlugsCollection was called without adding anything.
    return (mInboundPlugs != null);
  }

  /**
   * freeInboundPlugsCollection()
   *
   */
  void freeInboundPlugsCollection() {
    // After this call, hasInboundPlug is false and the next get starts a new, empty collection;
    // the previous children are not carried over.
    mInboundPlugs = null;
  }

  /**
   * getOutboundPlugsCollection()
   *
   * @return StateCollection
   */
  StateCollection getOutboundPlugsCollection() {
    // Lazy creation works the same way as for inbound plugs, with the same effect on
    // hasOutboundPlug.
    if (mOutboundPlugs == null) {
      mOutboundPlugs = new StateCollection();
    }
    return mOutboundPlugs;
  }

  /**
   * hasOutboundPlug()
   *
   * @return boolean
   */
  boolean hasOutboundPlug() {
    return (mOutboundPlugs != null);
  }

  /**
   * freeOutboundPlugsCollection()
   *
   */
  void freeOutboundPlugsCollection() {
    mOutboundPlugs = null;
  }

  /**
   * getViewContainersCollection()
   *
   * @return OrderedStateCollection
   */
  OrderedStateCollection getViewContainersCollection() {
    // Lazy creation works the same way as for the plug collections, with the same effect on
    // hasViewContainer.
    if (mViewContainers == null) {
      mViewContainers = new OrderedStateCollection();
    }
    return mViewContainers;
  }

  /**
   * hasViewContainer()
   *
   * @return boolean
   */
  boolean hasViewContainer() {
    return (mViewContainers != null);
  }

  /**
   * freeViewContainersCollection()
   *
   */
  void freeViewContainersCollection() {
    mViewContainers = null;
  }


  /**
   * isEqualTo()
   *
   * @param object
   * @param isRootObject
   * @return boolean
   */
  public boolean isEqualTo(DevelopmentObjectState object, boolean isRootObject) {
    if (!super.isEqualTo(object, isRootObject)) {
      return false;
    }

    // Only lifespan and type are compared here; the child collections and the controller reference
    // take no part in this check. String.valueOf turns a null field into "null", so two null
    // values count as equal without a NullPointerException.
    AbstractViewState lState = (AbstractViewState)object;

    // properties
    if (!String.valueOf(mLifespan).equals(String.valueOf(lState.mLifespan))) {
      return false;
    }

    if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
      return false;
    }

    return true;
  }


  /**
   * compareTo()
   *
   * @param sourceObject
   * @param object
   * @param compareService
   * @param isRootObject
   */
  public void compareTo(DevelopmentObject sourceObject, DevelopmentObjectState object, CompareService compareService, boolean isRootObject) {
    super.compareTo(sourceObject, object, compareService, isRootObject);

    AbstractViewState lState = (AbstractViewState)object;

    // properties
    if (!String.valueOf(mLifespan).equals(String.valueOf(lState.mLifespan))) {
      // Each delta carries the other state's value converted with the enum's valueOf, the same
      // lookup setProperty uses to accept lifespan and type values.
      compareService.addPropertyDelta(sourceObject, "lifespan", ViewLifespanEnum.valueOf(lState.mLifespan));
    }

    if (!String.valueOf(mType).equals(String.valueOf(lState.mType))) {
      compareService.addPropertyDelta(sourceObject, "type", ViewTypeEnum.valueOf(lState.mType));
    }
  }


  /**
   * clone()
   *
   * @throws CloneNotSupportedException
   * @return Object
   */
  public Object clone() throws CloneNotSupportedException {
    // After the inherited clone, each non-null child collection in the copy is replaced by a new
    // collection of cloned child states, so the copy's plugs and containers are separate objects
    // from the original's. A null collection stays null in the copy.
    AbstractViewState lState = (AbstractViewState)super.clone();

    // internal references
    if (mInboundPlugs != null) {
      lState.mInboundPlugs = new StateCollection();
      for (Iterator it = mInboundPlugs.iterator(); it.hasNext(); ) {
        lState.mInboundPlugs.add(((InboundPlugState)it.next()).clone());
      }
    }
    if (mOutboundPlugs != null) {
      lState.mOutboundPlugs = new StateCollection();
      for (Iterator it = mOutboundPlugs.iterator(); it.hasNext(); ) {
        lState.mOutboundPlugs.add(((OutboundPlugState)it.next()).clone());
      }
    }
    if (mViewContainers != null) {
      lState.mViewContainers = new OrderedStateCollection();
      for (Iterator it = mViewContainers.iterator(); it.hasNext(); ) {
        lState.mViewContainers.add(((ViewContainerState)it.next()).clone());
      }
    }

    return lState;
  }


  /**
   * removeExternalReferences()
   *
   * @param innerObjectKeys
   */
  public void removeExternalReferences(ArrayList innerObjectKeys) {
    super.removeExternalReferences(innerObjectKeys);

    // The controller reference is dropped only when it is resolvable and its reference string is
    // not in innerObjectKeys, while an unresolvable reference is always kept. For example, with
    // keys [A], a reference whose string is B becomes null and one whose string is A is kept.
    if (mViewControllerRef != null) {
      if (!(mViewControllerRef instanceof ReferenceManager.UnresolvableReference)) {
        if (!innerObjectKeys.contains(mViewControllerRef.toReferenceString())) {
          mViewControllerRef = null;
        }
      }
    }

    // internal references
    if (mInboundPlugs != null) {
      // Each child state in all three collections receives the same key list.
      for (Iterator it = mInboundPlugs.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        lState.removeExternalReferences(innerObjectKeys);
      }
    }
    if (mOutboundPlugs != null) {
      for (Iterator it = mOutboundPlugs.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        lState.removeExternalReferences(innerObjectKeys);
      }
    }
    if (mViewContainers != null) {
      for (Iterator it = mViewContainers.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        lState.removeExternalReferences(innerObjectKeys);
      }
    }
  }

  /**
   * refactor()
   *
   * @param clipboardService
   */
  public void refactor(ClipboardService clipboardService) {
    if (mProxyRef != null) {
      setName(clipboardService.getNewName(mProxyRef));
      mProxyRef = null;
    }
    super.refactor(clipboardService);

    // internal references
    if (mInboundPlugs != null) {
      // Children whose proxy reference the clipboard service excludes are removed from the
      // collection through the iterator. Every remaining child is refactored with the same
      // service, and the outbound plugs and containers below are handled the same way.
      for (Iterator it = mInboundPlugs.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        if (clipboardService.isExcluded(lState.getProxyReference())) {
          it.remove();
        }
        else {
          lState.refactor(clipboardService);
        }
      }
    }
    if (mOutboundPlugs != null) {
      for (Iterator it = mOutboundPlugs.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        if (clipboardService.isExcluded(lState.getProxyReference())) {
          it.remove();
        }
        else {
          lState.refactor(clipboardService);
        }
      }
    }
    if (mViewContainers != null) {
      for (Iterator it = mViewContainers.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        if (clipboardService.isExcluded(lState.getProxyReference())) {
          it.remove();
        }
        else {
          lState.refactor(clipboardService);
        }
      }
    }

  }

  /**
   * refactorInnerReferences()
   *
   * @param innerObjectKeys
   * @param clipboardService
   */
  public void refactorInnerReferences(ArrayList innerObjectKeys, ClipboardService clipboardService) {
    super.refactorInnerReferences(innerObjectKeys, clipboardService);

    // internal references
    if (mInboundPlugs != null) {
      for (Iterator it = mInboundPlugs.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        lState.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
    if (mOutboundPlugs != null) {
      for (Iterator it = mOutboundPlugs.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        lState.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
    if (mViewContainers != null) {
      for (Iterator it = mViewContainers.iterator(); it.hasNext(); ) {
        DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
        lState.refactorInnerReferences(innerObjectKeys, clipboardService);
      }
    }
    // Children are processed first, then the controller reference. An excluded reference is
    // cleared, one whose string is in innerObjectKeys is replaced by the clipboard service's
    // refactored reference, and any other is left unchanged.
    if (mViewControllerRef != null) {
      if (clipboardService.isExcluded(mViewControllerRef)) {
        mViewControllerRef = null;
      }
      else if (innerObjectKeys.contains(mViewControllerRef.toReferenceString())) {
        mViewControllerRef = clipboardService.refactor(mViewControllerRef);
      }
    }

  }


  /**
   * _hasReferencesToRefactor()
   *
   * @param oldReference
   * @return boolean
   */
  public boolean _hasReferencesToRefactor(ReferenceManager.Reference oldReference) {
    if (super._hasReferencesToRefactor(oldReference)) {
      return true;
    }

    // Matching is by prefix. For example, an old reference string "ab" matches controller strings
    // "ab" and "abc" but not "a".
    if (mViewControllerRef != null) {
      if (mViewControllerRef.toReferenceString().startsWith(oldReference.toReferenceString())) {
        return true;
      }
    }

    return false;
  }

  /**
   * refactorReferences()
   *
   * @param refactoringService
   */
  public void refactorReferences(RefactoringService refactoringService) {
    super.refactorReferences(refactoringService);

    // external references
    if (mViewControllerRef != null) {
      // Replaces the controller reference with whatever the refactoring service maps it to. The
      // child collections are not visited here.
      mViewControllerRef = refactoringService.refactor(mViewControllerRef);
    }

  }

  /**
   * setReferenceVariable()
   *
   * @param relation
   * @param reference
   */
  public void setReferenceVariable(Relation relation, ReferenceManager.Reference reference) {
    // Only the relation named ViewController is stored here; every other relation goes to the
    // superclass.
    if (relation.getName().equals("ViewController")) {
      mViewControllerRef = reference;
    }
    else {
      super.setReferenceVariable(relation, reference);
    }
  }

  /**
   * getReferenceCollection()
   *
   * @param relation
   * @return MetamodelCollection
   */
  public MetamodelCollection getReferenceCollection(Relation relation) {
    MetamodelCollection lCollection = super.getReferenceCollection(relation);
    if (lCollection != null) {
      return lCollection;
    }

    return null;
  }

  /**
   * hasReference()
   *
   * @param relation
   * @return boolean
   */
  public boolean hasReference(Relation relation) {
    boolean result = super.hasReference(relation);
    if (result) {
      return true;
    }

    return false;
  }


  /**
   * Setter for attribute "lifespan"
   * @param value
   */
  void setLifespan(String value) {
    // Stores any string without checking it and marks the lifespan as explicitly set. Only the
    // setProperty path checks values against ViewLifespanEnum.
    mLifespan = value;
    mHasLifespan = true;
  }

  /**
   * Getter for attribute "lifespan"
   * @return String
   */
  String getLifespan() {
    return mLifespan;
  }

  /**
   * hasLifespan()
   *
   * @return boolean
   */
  boolean hasLifespan() {
    return mHasLifespan;
  }

  /**
   * Setter for attribute "type"
   * @param value
   */
  void setType(String value) {
    mType = value;
    mHasType = true;
  }

  /**
   * Getter for attribute "type"
   * @return String
   */
  String getType() {
    return mType;
  }

  /**
   * hasType()
   *
   * @return boolean
   */
  boolean hasType() {
    return mHasType;
  }


  /**
   * Getter for role "ViewController"
   * @return ReferenceManager.Reference
   */
  ReferenceManager.Reference getViewController() {
    return mViewControllerRef;
  }

  /**
   * Setter for role "ViewController"
   * @param reference
   */
  void setViewController(ReferenceManager.Reference reference) {
    // Unlike the property setters, this keeps no has-marker; the reference field alone shows
    // whether a controller is set.
    mViewControllerRef = reference;
  }


  /**
   * setProperty()
   *
   * @param propertyName
   * @param value
   */
  public void setProperty(String propertyName, Object value) {
    if (propertyName.equals("lifespan")) {
      // A value for which ViewLifespanEnum.valueOf returns null is ignored silently, leaving the
      // lifespan and its set marker unchanged. Type values are handled the same way below.
      if (ViewLifespanEnum.valueOf((String)value) != null) {
        setLifespan((String)value);
      }
    }
    else if (propertyName.equals("name")) {
      setName((String)value);
    }
    else if (propertyName.equals("type")) {
      if (ViewTypeEnum.valueOf((String)value) != null) {
        setType((String)value);
      }
    }
    else {
      super.setProperty(propertyName, value);
    }
  }

  /**
   * addData()
   *
   * @param roleName
   * @param data
   */
  public void addData(String roleName, Object data) {
    // UnrecognizedState objects are set aside before any role is examined. Each child state is
    // appended to the collection for its role, which is created on the first add. ViewController
    // data must be a ReferenceManager.Reference and replaces any earlier reference, and unknown
    // roles go to the superclass.
    if (data instanceof UnrecognizedState) {
      addUnrecognizedData(roleName, data);
    }
    else {
      if (roleName.equals("InboundPlugs")) {
        getInboundPlugsCollection().add(data);
      }
      else if (roleName.equals("OutboundPlugs")) {
        getOutboundPlugsCollection().add(data);
      }
      else if (roleName.equals("ViewContainers")) {
        getViewContainersCollection().add(data);
      }
      else if (roleName.equals("ViewController")) {
        setViewController((ReferenceManager.Reference)data);
      }
      else {
        super.addData(roleName, data);
      }
    }
  }

}
