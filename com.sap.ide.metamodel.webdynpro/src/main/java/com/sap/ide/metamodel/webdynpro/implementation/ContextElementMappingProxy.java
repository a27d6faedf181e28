/*
 * Represents one context element mapping as a lazily loaded proxy whose data lives in a
 * ContextElementMappingState, which a ControllerUsage parent aggregates. Reads and writes lock the
 * shared metamodel and call _prepareForRead or _prepareForModify before touching the state; writes
 * then move the data state to MODIFIED and, when eventing is on, send change notifications. The
 * mappingType property is stored as a string. The MappedElement and OwnElement associations are
 * stored as references, which each getter resolves against the metamodel. A getter swaps a
 * reference for an unresolvable one when its target is missing, and back again once the target
 * exists. Validation requires both associations, and equality and delta comparison cover the state
 * plus both associations.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElement;
import com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping;
import com.sap.ide.metamodel.webdynpro.component.controller.ControllerUsage;
import com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ContextElementMappingProxy extends CommonDevelopmentObjectProxy implements ContextElementMapping {

  /**
   * Logging location; _validate checks it to decide whether to log missing associations.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ContextElementMappingProxy");

  /**
   * Holds the metaclass in a nested class, so the static block below runs only when _getMetaClass
   * first reads the field.
   */
  private static class MetaClassHolder {
     private static WebDynproMetaClass metaClass;
    
    static { 
        // Declares the single mappingType property, typed by ContextElementMappingTypeEnum, with
        // the default not_applicable.
        String[][] lProperties = new String[][] {
            { "mappingType", "ContextElementMappingTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.ContextElementMappingTypeEnum", "not_applicable", "255", "false" }
        };
    
        String[][] lOverriddenDefaultValues = new String[][] {
    
        };
    
        String[][] lOutgoingAggregations = new String[][] {
    
        };
    
        // Declares that a ControllerUsage aggregates this class through its ContextMappings role;
        // the class declares no outgoing aggregations.
        String[][] lIncomingAggregations = new String[][] {
    
            { "ControllerUsage", "ContextMappings" }
        };
    
        // Declares two single-valued associations, MappedElement and OwnElement, each targeting a
        // ContextElement.
        String[][] lAssociations = new String[][] {
    
            { "MappedElement", "MappedElement", "single", "ContextElement", "false", "normal", "", "false" },
            { "OwnElement", "OwnElement", "single", "ContextElement", "false", "normal", "", "false" }
        };
        
        String[][] lIncomingAssociations = new String[][] {
    
        };
  
        String[] lSubClasses = new String[] {};
        
        metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.controller.ContextElementMapping", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

/*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationVariable(Relation)
   */
  public DevelopmentObjectProxy getRelationVariable(final Relation relation) {
    // Relations the superclass knows take precedence; only the two associations are handled here,
    // and any other name yields null.
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);

    if (lProxy != null) {
      return(lProxy);
    }

    if (relation.getName().equals("MappedElement")) {
      // The getter runs before the reference is read, because getMappedElement may replace a
      // dangling reference with an unresolvable one. Reading afterwards therefore returns an
      // UnresolvableObjectProxy placeholder for a missing target instead of null.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getMappedElement();
      ReferenceManager.Reference lReference = getContextElementMappingState().getMappedElement();

      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
        return(new UnresolvableObjectProxy(lReference));
      }

      return(lAssociatedObject);
    }

    if (relation.getName().equals("OwnElement")) {
      // Same order as for MappedElement: resolve first so that a dangling reference has already
      // been converted when it is read.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getOwnElement();
      ReferenceManager.Reference lReference = getContextElementMappingState().getOwnElement();

      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
        return(new UnresolvableObjectProxy(lReference));
      }

      return(lAssociatedObject);
    }

    return(null);
  }

  /**
   * No-argument constructor that sets nothing itself; the public constructor fills in root, name,
   * parent and aggregation key.
   */
  protected ContextElementMappingProxy() {
    super();
  }

  /**
   * The proxy starts HOLLOW with no state; _createState or _injectState supplies the state later.
   */
  public ContextElementMappingProxy(final RootImpl root, final String contextElementMappingName, final DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = contextElementMappingName;
    _mParent = parent;
    // Computes the key this object has inside its parent's aggregation collection, after name and
    // parent are set, since the key is derived from this object.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return(WebDynproDevelopmentObjectEnum.CONTEXTELEMENTMAPPING);
  }


  /**
   * Only a WebDynproVisitor gets a callback; any other visitor passes through without effect.
   */
  public void accept(final MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitContextElementMapping(this);
    }
  }

  /**
   * Creates an empty state for a new object, marks it NEW and copies the constructor's name into
   * it.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ContextElementMappingState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return(_mState);
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // Adds no children of its own, because the metaclass declares no outgoing aggregations; the
    // result is a fresh copy of the superclass's list.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return(lResult);
  }

  public ControllerUsage getControllerUsage() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // Returns the parent only when it reports the role "ContextMapping" for this child; any
      // other parent or role yields null.
      if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("ContextMapping"))) {
        return((ControllerUsage)_mParent);
      }
      else {
        return(null);
      }
    }
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
    _prepareForRead();

    // Both branches return the superclass's role or the empty string, so the result equals the
    // superclass's answer.
    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals("")) {
      return(lRole);
    }

    return("");
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectState)
   */
  protected void _injectState(String parentPath, final DevelopmentObjectState state) {
    // The state is assigned before the superclass call, and the object becomes SYNCED only
    // afterwards, as loaded data.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }
	
  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(com.sap.ide.metamodel.core.DevelopmentObjectState, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  protected void _injectStateFromClipboard(final DevelopmentObjectState state, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Texts copied with this object are moved into the text pool of the receiving main development
    // object. The map entry is then removed, so these texts are not added a second time.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);

    if (lLanguageState != null) {
      ((TextPoolProxy)(_getMDO().getTextPool())).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object counts as NEW, so it is saved as a creation rather than treated as already
    // persisted.
    _setDataState(DataState.NEW);
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap, com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, final HashMap targetAggregations, final ArrayList objectStatesOrdered, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // A failure while preparing for modification is rethrown as CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    // An aggregation that is not among this metaclass's aggregations goes straight to the
    // superclass, and its result is returned unchanged.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      if (!lAggregations.contains(aggregation)) {
        return(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
    }

    // With no states to paste the superclass is skipped, and the result is an empty list.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return(lResult);
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public void _childObjectRefactored(final String oldAggregationKey, final DevelopmentObjectProxy childObject) {
    // Nothing is kept here about aggregation keys, so the superclass does all the work.
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
  public void _removeChildObject(final DevelopmentObjectProxy object, final String roleName) {
    // The lock preparation comes first and the MODIFIED mark last, so the change is recorded only
    // after the superclass has removed the child.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }
  
  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
  public void _addChildObject(final DevelopmentObjectProxy object, final String roleName) {
    // Same order as removal: prepare, let the superclass add the child, then mark the object
    // MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void setMappingType(final ContextElementMappingTypeEnum value) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // Compares string forms of the stored and new values, so value must be non-null. Setting the
      // current value returns early, with no MODIFIED mark and no event.
      String lOldValue = String.valueOf(getContextElementMappingState().getMappingType());
      if (lOldValue.equals(value.toString())) {
        return;
      }

      getContextElementMappingState().setMappingType(value.toString());
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        // The event carries the old and new values as strings, matching how the value is stored in
        // the state.
        _notifyPropertyChanged("mappingType", lOldValue, String.valueOf(value));
      }
    }
  }

  public ContextElementMappingTypeEnum getMappingType() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // The stored string is turned back into the enum through valueOf.
      return(ContextElementMappingTypeEnum.valueOf(getContextElementMappingState().getMappingType()));
    }
  }

  public boolean hasMappedElement() {
    synchronized (_mMetamodel) {
      // Goes through the resolving getter, so a reference whose target cannot be found counts as
      // absent.
      return(getMappedElement() != null);
    }
  }

  public boolean hasOwnElement() {
    synchronized (_mMetamodel) {
      return(getOwnElement() != null);
    }
  }

  public void setMappedElement(final ContextElement object) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      ContextElementProxy lOldProxy = (ContextElementProxy)getMappedElement();

      // The null case tests the raw stored reference, not the resolved proxy. Clearing an
      // association that holds an unresolvable reference therefore still proceeds. A non-null
      // argument returns early only if it is the very proxy already resolved.
      if ((((object == null) && (getContextElementMappingState().getMappedElement() == null)) || ((object != null) && (object == lOldProxy)))) {
        return;
      }

      ContextElementProxy lNewProxy = (ContextElementProxy)object;

      if (lNewProxy != null) {
        // Rejects an element from another metamodel instance; only elements of the same metamodel
        // may be referenced.
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        // The state keeps the element's reference rather than the proxy, which lets the getter
        // later find it again or mark it unresolvable.
        getContextElementMappingState().setMappedElement(lNewProxy._getReference());
      }
      else {
        getContextElementMappingState().setMappedElement(null);
      }

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        // The old key is null when the association was empty or its target could not be resolved;
        // the new proxy is null when clearing.
        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }

        _notifyReferencedObjectChanged("MappedElement", lKey, lNewProxy);
      }
    }
  }

  public void setOwnElement(final ContextElement object) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      ContextElementProxy lOldProxy = (ContextElementProxy)getOwnElement();

      // Same early-return rules as setMappedElement, applied to the OwnElement reference.
      if ((((object == null) && (getContextElementMappingState().getOwnElement() == null)) || ((object != null) && (object == lOldProxy)))) {
        return;
      }

      ContextElementProxy lNewProxy = (ContextElementProxy)object;

      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        // Stores the reference, not the proxy, as for MappedElement.
        getContextElementMappingState().setOwnElement(lNewProxy._getReference());
      }
      else {
        getContextElementMappingState().setOwnElement(null);
      }

      // The MODIFIED mark comes before the event, so listeners see the object already changed.
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;

        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }

        _notifyReferencedObjectChanged("OwnElement", lKey, lNewProxy);
      }
    }
  }

  public ContextElement getMappedElement() {
    String method = "getMappedElement()";

    synchronized (_mMetamodel) {
      _prepareForRead();

      ContextElementProxy lResult = null;

      // Resolution updates the state itself. Example: if the referenced element is deleted,
      // objectExists fails, lResult stays null, and the reference is replaced by an unresolvable
      // one built from the same package, name, type and path. If an element with that key appears
      // again, the next call finds it and restores a live reference. The data state is not changed
      // by these swaps.
      if (getContextElementMappingState().getMappedElement() != null) {
        ReferenceManager.Reference lReference = getContextElementMappingState().getMappedElement();

        if (_mMetamodel.objectExists(lReference)) {
          lResult = (ContextElementProxy)_mMetamodel.getObjectFromKey(lReference);
        }

        // Only a plain reference is converted; an unresolvable reference that still cannot be
        // resolved is left as it is.
        if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getContextElementMappingState().setMappedElement(unresolvableRef);
        }
        else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
          getContextElementMappingState().setMappedElement(lResult._getReference());
        }
      }

      return(lResult);
    }
  }

  public ContextElement getOwnElement() {
    String method = "getOwnElement()";

    synchronized (_mMetamodel) {
      _prepareForRead();

      ContextElementProxy lResult = null;

      // Resolves OwnElement exactly as getMappedElement does, including both reference swaps.
      if (getContextElementMappingState().getOwnElement() != null) {
        ReferenceManager.Reference lReference = getContextElementMappingState().getOwnElement();

        if (_mMetamodel.objectExists(lReference)) {
          lResult = (ContextElementProxy)_mMetamodel.getObjectFromKey(lReference);
        }

        if ((lResult == null) && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getContextElementMappingState().setOwnElement(unresolvableRef);
        }
        else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
          getContextElementMappingState().setOwnElement(lResult._getReference());
        }
      }

      return(lResult);
    }
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(final boolean unsetAssociations) throws DeleteException {
    // After the superclass delete, a ControllerUsageProxy parent is told to drop this mapping from
    // its context mappings; other parents are not notified.
    super._delete(unsetAssociations);

    if ((_mParent != null) && (_mParent instanceof ControllerUsageProxy)) {
    	((ControllerUsageProxy)_mParent)._removeContextMapping(this);
    }
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(DevelopmentObject, CompareService, boolean)
   */
  public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return(false);
    }

    // The cast relies on the superclass check having returned true for this object; state equality
    // is then checked before any association.
    ContextElementMappingProxy lProxy = (ContextElementMappingProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return(false);
    }

    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, objects that both lie inside the compared trees must be paired by
      // the compare service. Otherwise the targets must be the identical proxy, so two nulls count
      // as equal.
      if (getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getMappedElement();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getMappedElement();

        if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        }
        else if (object1 != object2)  {
          return false;
        }

        DevelopmentObjectProxy object11 = (DevelopmentObjectProxy)getOwnElement();
        DevelopmentObjectProxy object21 = (DevelopmentObjectProxy)lProxy.getOwnElement();

        if ((compareService.isInnerObject1(object11)) && (compareService.isInnerObject2(object21))) {
          if (!compareService.associateSameInnerObject(object11, object21)) {
            return false;
          }
        }
        else if (object11 != object21)  {
          return false;
        }
      }
      else {
        // Across metamodels proxies can't be compared by identity, so keys are compared instead.
        // For example, one null and one non-null target fail the XOR test, while two nulls skip
        // the block.
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getMappedElement();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getMappedElement();

        if ((object1 != null) || (object2 != null)) {
          if ((object1 == null) ^ (object2 == null)) {
            return false;
          }

          if ((compareService.isInnerObject1(object1)) && (compareService.isInnerObject2(object2))) {
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          }
          else if (!object1._getKey().equals(object2._getKey()))  {
            return false;
          }
        }

        // Same cross-metamodel rules for OwnElement: null on one side only is unequal, and
        // otherwise the compare service pairing or key equality decides.
        DevelopmentObjectProxy object11 = (DevelopmentObjectProxy)getOwnElement();
        DevelopmentObjectProxy object21 = (DevelopmentObjectProxy)lProxy.getOwnElement();

        if ((object11 != null) || (object21 != null)) {
          if ((object11 == null) ^ (object21 == null)) {
            return false;
          }

          if ((compareService.isInnerObject1(object11)) && (compareService.isInnerObject2(object21))) {
            if (!compareService.associateSameInnerObject(object11, object21)) {
              return false;
            }
          }
          else if (!object11._getKey().equals(object21._getKey()))  {
            return false;
          }
        }
      }
    }

    return(true);
  }

  /*
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_compareTo(DevelopmentObjectProxy, CompareService, boolean)
   */
  public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, boolean isRootObject) {
    ContextElementMappingProxy lProxy = (ContextElementMappingProxy)object;

    // The superclass delta comes first, then the property delta from the state, then the
    // association deltas.
    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeAssociations()) {
      // Passes both the resolved proxies and the raw references, so the compare service also
      // receives references whose targets cannot be resolved.
      compareService.computeDeltaForSingleAssociation(this, "MappedElement", (DevelopmentObjectProxy)getMappedElement(), (DevelopmentObjectProxy)lProxy.getMappedElement(), getContextElementMappingState().getMappedElement(), lProxy.getContextElementMappingState().getMappedElement());
      compareService.computeDeltaForSingleAssociation(this, "OwnElement", (DevelopmentObjectProxy)getOwnElement(), (DevelopmentObjectProxy)lProxy.getOwnElement(), getContextElementMappingState().getOwnElement(), lProxy.getContextElementMappingState().getOwnElement());
    }
  }

  /**
   * Valid only after _createState, _injectState or _injectStateFromClipboard has set _mState.
   */
  private ContextElementMappingState getContextElementMappingState() {
    return ((ContextElementMappingState)_mState);
  }
  
  /*
   * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
   */
  public MetaClass getMetaClass() {
    // Returns the same shared metaclass as the static accessor.
    return (_getMetaClass());
  }

  public static MetaClassImpl _getMetaClass() {
    // Reading this field is what first initializes MetaClassHolder and builds the metaclass.
    return (MetaClassHolder.metaClass);
  }

  /**
   * Fixed class name, also used by _toString and the validation messages.
   */
  public String _getClassName() {
    return ("ContextElementMapping");
  }

  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
      // Both checks run under the metamodel lock, so the superclass result and the association
      // checks are read together.
      lResult.addAll(super._validate());

    // An association whose target cannot be resolved counts as missing, because hasMappedElement
    // resolves through the getter. The entry gives the class, the association and the required
    // minimum of one.
    if (!hasMappedElement()) { 
      if (sLocation.beInfo()) {
        sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"MappedElement\", object: " + getKey());
      }

      lResult.add(new ObjectRequiredException(this, "ContextElementMapping", "MappedElement", "1"));
    }
    // The same check for OwnElement; with both associations missing the result gains two entries
    // beyond those from the superclass.
    if (!hasOwnElement()) { 
      if (sLocation.beInfo()) {
        sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"OwnElement\", object: " + getKey());
      }

      lResult.add(new ObjectRequiredException(this, "ContextElementMapping", "OwnElement", "1"));
    }
    }

    return (lResult);
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // One line each for data state with key, mapping type and name. getMappingType prepares the
    // object for reading, so a hollow proxy may be loaded here.
    lText.append("ContextElementMapping[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->mappingType: " + getMappingType() + System.getProperty("line.separator"));
	  lText.append(" ->name: " + getName() + System.getProperty("line.separator")); 

    return( lText.toString());
  }
}
