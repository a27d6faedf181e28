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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.base.Parameter;
import com.sap.ide.metamodel.webdynpro.event.EventBinding;
import com.sap.ide.metamodel.webdynpro.event.ParameterMapping;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

//--------------------------------------------------------
/**
 *     Metamodel API Class<br>
 *     This API Class represents the development object <b>ParameterMapping</b>.<br>
 */
class ParameterMappingProxy extends CommonDevelopmentObjectProxy implements ParameterMapping {
  private static final Location sLocation = Location.getLocation(ParameterMappingProxy.class.getName());

  //--------------------------------------------------------
  /**
   *     Returns the proxy for the given relation; unresolvable references yield an UnresolvableObjectProxy.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }
    // Only reached when the superclass does not resolve the relation, so "From" and "To" are the
    // relations this class adds on top of it.
    if (relation.getName().equals("From")) { //$NON-NLS-1$
      // Resolve first: getFrom may swap the stored reference for an unresolvable one, so the state
      // is read after it to see the updated reference.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getFrom();
      ReferenceManager.Reference lReference = getParameterMappingState().getFrom();
      // An unresolvable reference gives a placeholder proxy instead of null, so callers can still
      // see which parameter was meant.
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    } else if (relation.getName().equals("To")) { //$NON-NLS-1$
      // Resolved before the state is read, for the same reason as "From" above.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getTo();
      ReferenceManager.Reference lReference = getParameterMappingState().getTo();
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    } else {
      // Any other relation name is unknown to this class and yields null.
      return null;
    }
  }

  //--------------------------------------------------------
  protected ParameterMappingProxy() {
  }

  //--------------------------------------------------------
  /**
   *   creates a new ParameterMappingProxy
   */
  public ParameterMappingProxy(RootImpl root, String parameterMappingName, DevelopmentObjectProxy parent) {
    // The root is initialized before the aggregation key is computed, since that key is derived
    // from this proxy.
    _initialize(root);
    _mName = parameterMappingName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Starts HOLLOW: no state object exists yet, and it is created or injected later.
    _setDataState(DataState.HOLLOW);
  }

  //--------------------------------------------------------
  /**
   * Returns the enum constant of this type
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.PARAMETERMAPPING;
  }

  //--------------------------------------------------------
  /**
   * Provide access to the visitor for the current development object
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitParameterMapping(this);
    }
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD: creates the state of the MDO
   */
  protected DevelopmentObjectState _createState() {
    // create own state object
    _mState = new ParameterMappingState();
    // A freshly created state is NEW, unlike an injected one, which is SYNCED.
    _setDataState(DataState.NEW);

    // copy data into own state
    _mState.setName(_mName);

    // return own state
    return _mState;
  }

  //--------------------------------------------------------
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  //--------------------------------------------------------
  /**
   *     Get inverse relation: returns the EventBinding this ParameterMapping belongs to
   *     @return EventBinding
   */
  public EventBinding getEventBinding() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The parent is returned only when it aggregates this object under the "ParameterMapping"
      // role; any other parent role gives null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("ParameterMapping")) { //$NON-NLS-1$
        return (EventBinding) _mParent;
      } else {
        return null;
      }
    }
  }

  //--------------------------------------------------------
  // LOW_LEVEL_METHOD
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // Adds no roles of its own, so both branches return the superclass result, with an empty
    // string for no role.
    if (!lRole.equals("")) { //$NON-NLS-1$
      return lRole;
    }

    return ""; //$NON-NLS-1$
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD:
   * Inject a new state in this Proxy.
   * @param parentPath
   * @param state
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is assigned before the superclass runs, so the superclass already sees the new
    // state.
    _mState = state;

    super._injectState(parentPath, state);

    // Injected state is taken to match persisted data, hence SYNCED rather than NEW.
    _setDataState(DataState.SYNCED);
  }

  //--------------------------------------------------------
  /**
  * LOW_LEVEL_METHOD:
  * Inject a new state from clipboard into this Proxy.
  */
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // write back textpool
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // A missing language entry means there are no texts to write back for this state.
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // remove the language state from the language states map so the texts are not pasted twice
      languageStates.remove(state);
    }

    // Called after the language state is removed, so the superclass cannot paste the same texts a
    // second time.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted objects are new content and are NEW, not SYNCED.
    _setDataState(DataState.NEW);
  }

  //--------------------------------------------------------
  /**
  * PUBLIC_API method
  * Overloading of _clipboardPaste to check the target aggregation explicitly. If the target aggregation
  * is not one of this class, the call is forwarded to the super class; otherwise the objects are pasted
  * via the super class if there are any (else an empty ArrayList is returned).
  *
  * @param aggregation
  * @param targetAggregations
  * @param objectStatesOrdered
  * @param objectStates
  * @param languageStates
  * @param sourcePathIdentifier
  * @return ArrayList
  * @throws CreateException
  */
  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown wrapped in a CreateException, the
      // only checked exception this method declares.
      _prepareForModify();
    } catch (Exception ex) {
      throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation not declared on this meta class goes to the superclass as is; a null
      // aggregation falls through to the local path.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // paste objects
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD:
   * Standard implementation of _childObjectRefactored: just forward the call to the super implementation
   *
   * @param oldAggregationKey
   * @param childObject
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD:
   * Remove the given object from this MDO.
   * @param object The object to be removed
   * @param roleName The role name as it is defined in the relation type
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD:
   * Adds the given object to this MDO.
   * @param object The object to be added
   * @param roleName The role name as it is defined in the relation type
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  //--------------------------------------------------------
  /**
   *     Set constant value: Set the event parameter to the given value
   *     @param value
   */
  public void setConstantValue(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getParameterMappingState().getConstantValue();
      // Two nulls, or two equal strings, count as no change: no MODIFIED state and no event.
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }

      // set new value
      getParameterMappingState().setConstantValue(value);
      _setDataState(DataState.MODIFIED);
      // Events are fired only after the state is updated, and only when eventing is on for the
      // root.
      if (_mRoot.isEventingEnabled()) {
        // fire property changed event
        _notifyPropertyChanged("constantValue", lOldValue, value); //$NON-NLS-1$
      }
    }
  }

  //--------------------------------------------------------
  /**
   *     Get constant value: Get the constant value of the event parameter
   *     @return String
   */
  public String getConstantValue() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getParameterMappingState().getConstantValue();
    }
  }

  //--------------------------------------------------------
  /**
   *     Check if 'From' is set
   *     @return boolean
   */
  public boolean hasFrom() {
    synchronized (_mMetamodel) {
      // Resolves through getFrom, so a dangling reference counts as not set here, and the stored
      // reference may be rewritten as a side effect.
      return getFrom() != null;
    }
  }

  //--------------------------------------------------------
  /**
   *     Check if 'To' is set
   *     @return boolean
   */
  public boolean hasTo() {
    synchronized (_mMetamodel) {
      return getTo() != null;
    }
  }

  //--------------------------------------------------------
  /**
   *     Set 'From': Associated source parameter
   *     @param object
   */
  public void setFrom(Parameter object) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      ParameterProxy lOldProxy = (ParameterProxy) getFrom();
      // Skip when clearing a reference that is already null, or when setting the parameter already
      // resolved. A dangling reference with a null argument still gets cleared.
      if (object == null && getParameterMappingState().getFrom() == null || (object != null) && (object == lOldProxy)) {
        return;
      }

      ParameterProxy lNewProxy = (ParameterProxy) object;
      if (lNewProxy != null) {
        // Only parameters of the same metamodel instance can be referenced.
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!"); //$NON-NLS-1$
        }
        getParameterMappingState().setFrom(lNewProxy._getReference());
      } else {
        getParameterMappingState().setFrom(null);
      }
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          // The event carries the old target's key, not its proxy, and a null key when there was
          // no old target.
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("From", lKey, lNewProxy); //$NON-NLS-1$
      }
    }
  }

  //--------------------------------------------------------
  /**
   *     Set 'To': Associated target parameter
   *     @param object
   */
  public void setTo(Parameter object) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      ParameterProxy lOldProxy = (ParameterProxy) getTo();
      // Same no-change rules as setFrom.
      if (object == null && getParameterMappingState().getTo() == null || (object != null) && (object == lOldProxy)) {
        return;
      }

      ParameterProxy lNewProxy = (ParameterProxy) object;
      if (lNewProxy != null) {
        // Same rule as setFrom: only parameters of the same metamodel instance can be referenced.
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!"); //$NON-NLS-1$
        }
        getParameterMappingState().setTo(lNewProxy._getReference());
      } else {
        getParameterMappingState().setTo(null);
      }
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          // The old target is passed as a key, as in setFrom.
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("To", lKey, lNewProxy); //$NON-NLS-1$
      }
    }
  }

  //--------------------------------------------------------
  /**
   *     Get 'From': Associated source parameter
   *     @return Parameter
   */
  public Parameter getFrom() {
    final String method = "getFrom()"; //$NON-NLS-1$
    synchronized (_mMetamodel) {
      _prepareForRead();
      ParameterProxy lResult = null;
      // Even a read can change the state: a reference whose target has disappeared becomes
      // unresolvable, and an unresolvable one whose target exists again becomes a normal
      // reference.
      if (getParameterMappingState().getFrom() != null) {
        ReferenceManager.Reference lReference = getParameterMappingState().getFrom();
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (ParameterProxy) _mMetamodel.getObjectFromKey(lReference);
        }
        // Conversion happens only once; a reference that is already unresolvable stays as it is
        // while the target is missing.
        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          // target no longer exists: replace by an unresolvable reference
          ReferenceManager.UnresolvableReference unresolvableRef =
            _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                        lReference.getMDOName(),
                                                        lReference.getMDOType(),
                                                        lReference.getPath());
          getParameterMappingState().setFrom(unresolvableRef);
        } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          // unresolvable reference has meanwhile been resolved
          getParameterMappingState().setFrom(lResult._getReference());
        }
      }
      // Null when nothing is set or the target cannot be resolved; the two cases are told apart
      // only through the state.
      return lResult;
    }
  }

  //--------------------------------------------------------
  /**
   *     Get 'To': Associated target parameter
   *     @return Parameter
   */
  public Parameter getTo() {
    final String method = "getTo()"; //$NON-NLS-1$
    synchronized (_mMetamodel) {
      _prepareForRead();
      ParameterProxy lResult = null;
      // Same resolve-and-rewrite behaviour as getFrom.
      if (getParameterMappingState().getTo() != null) {
        ReferenceManager.Reference lReference = getParameterMappingState().getTo();
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (ParameterProxy) _mMetamodel.getObjectFromKey(lReference);
        }
        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          // target no longer exists: replace by an unresolvable reference
          ReferenceManager.UnresolvableReference unresolvableRef =
            _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),
                                                        lReference.getMDOName(),
                                                        lReference.getMDOType(),
                                                        lReference.getPath());
          getParameterMappingState().setTo(unresolvableRef);
        } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
          // unresolvable reference has meanwhile been resolved
          getParameterMappingState().setTo(lResult._getReference());
        }
      }
      return lResult;
    }
  }

  //--------------------------------------------------------
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass delete runs first, then the parent EventBinding drops this mapping from its
    // collection.
    super._delete(unsetAssociations);

    if (_mParent != null && _mParent instanceof EventBindingProxy) {
      ((EventBindingProxy) _mParent)._removeParameterMapping(this);
    }
  }

  //--------------------------------------------------------
  /**
   *   API method to compare two MDO instances.<br>
   *   Compares the super class data, the state and optionally the associations.
   *
   *     @return boolean
   *     @param object DevelopmentObject
   *     @param compareService CompareService
   *     @param isRootObject boolean
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The cast below assumes the superclass already rejected objects of a different type.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    ParameterMappingProxy lProxy = (ParameterMappingProxy) object;
    // compare the state
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeAssociations()) {
      // Within one metamodel, proxies for outer objects can be compared by identity; across
      // metamodels only their keys can be compared.
      if (getMetamodel() == lProxy.getMetamodel()) {
        // compare the association getFrom
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getFrom();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getFrom();
        // Objects inside the compared trees are matched through the compare service's association
        // map, not by identity.
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          // this function will check that there is an association created between the two Objects
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        } else if (object1 != object2) {
          return false;
        }
        // compare the association getTo
        object1 = (DevelopmentObjectProxy) getTo();
        object2 = (DevelopmentObjectProxy) lProxy.getTo();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          // this function will check that there is an association created between the two Objects
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        } else if (object1 != object2) {
          return false;
        }
      } else {
        // compare the association getFrom
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getFrom();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getFrom();
        if (object1 != null || object2 != null) {
          // Exactly one side being null is a mismatch, and this check also keeps the key
          // comparison below from seeing a null.
          if (object1 == null ^ object2 == null) {
            return false;
          }
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            // this function will check that there is an association created between the two Objects
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          } else if (!object1._getKey().equals(object2._getKey())) {
            return false;
          }
        }
        // compare the association getTo
        object1 = (DevelopmentObjectProxy) getTo();
        object2 = (DevelopmentObjectProxy) lProxy.getTo();
        if (object1 != null || object2 != null) {
          if (object1 == null ^ object2 == null) {
            return false;
          }
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            // this function will check that there is an association created between the two Objects
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          } else if (!object1._getKey().equals(object2._getKey())) {
            return false;
          }
        }
      }
    }
    return true;
  }

  //--------------------------------------------------------
  /**
   * Deep compare of the two MDOs (including delta calculation).
   * API method
   *
   * @param object
   * @param compareService
   * @param isRootObject
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ParameterMappingProxy lProxy = (ParameterMappingProxy) object;
    // The cast comes first, so a wrong type fails before any delta is recorded.
    super._compareTo(object, compareService, isRootObject);
    // compare the state
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeAssociations()) {
      // Raw state references are passed as well, so the delta can still describe targets that do
      // not resolve.
      compareService.computeDeltaForSingleAssociation(this,
                                                      "From", 
                                                      (DevelopmentObjectProxy) getFrom(),
                                                      (DevelopmentObjectProxy) lProxy.getFrom(),
                                                      getParameterMappingState().getFrom(),
                                                      lProxy.getParameterMappingState().getFrom());
      compareService.computeDeltaForSingleAssociation(this,
                                                      "To", 
                                                      (DevelopmentObjectProxy) getTo(),
                                                      (DevelopmentObjectProxy) lProxy.getTo(),
                                                      getParameterMappingState().getTo(),
                                                      lProxy.getParameterMappingState().getTo());
    }
  }

  //--------------------------------------------------------
  /**
   * Returns the ParameterMappingState instance.
   * @return ParameterMappingState
   */
  private ParameterMappingState getParameterMappingState() {
    return (ParameterMappingState) _mState;
  }

  //--------------------------------------------------------
  /**
   * API method used to get the meta information of an MDO class
   * @return MetaClass
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  //--------------------------------------------------------
  /**
   * INTERNAL API method used to get the meta information of an MDO class
   * @return MetaClass
   */
  public static MetaClassImpl _getMetaClass() {
    // Metadata is built lazily in a holder class, on first access.
    return MetaClassHolder.metaClass;
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD
   * @return String
   */
  public String _getClassName() {
    return "ParameterMapping"; //$NON-NLS-1$
  }

  //--------------------------------------------------------
  /**
   * Validate the instance.
   *
   * @return Vector
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  //--------------------------------------------------------
  /**
   * LOW_LEVEL_METHOD
   *
   * Helper method for debugging. 
   * 
   * @return String
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("ParameterMapping[" + _getDataState() + "]: Key=" + _getKey() + System.getProperty("line.separator")); //$NON-NLS-1$

    lText.append(" ->constantValue: " + getConstantValue() + System.getProperty("line.separator")); //$NON-NLS-1$
    lText.append(" ->name: " + getName() + System.getProperty("line.separator")); //$NON-NLS-1$
    return lText.toString();
  }

  //--------------------------------------------------------
  /**
   * Metainformation initialized on demand
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // properties
      String [][] lProperties =
        {{"constantValue", "String", "String", "", "255", "false"}
         };
      String [][] lOverriddenDefaultValues =
        {
         };
      // aggregations
      String [][] lOutgoingAggregations =
        {
         };
      String [][] lIncomingAggregations =
        {{"EventBinding", "ParameterMappings"}
         };
      String [][] lAssociations =
        {{"From", "From", "single", "Parameter", "false", "normal", "", "false"},
         {"To", "To", "single", "Parameter", "false", "normal", "", "false"}
         };
      String [][] lIncomingAssociations =
        {
         };
      // sub classes
      String [] lSubClasses = {};

      metaClass = new WebDynproMetaClass(
            "com.sap.ide.metamodel.webdynpro.event.ParameterMapping",
            "CommonDevelopmentObject",
            lSubClasses,
            false,
            false,
            lProperties,
            lOverriddenDefaultValues,
            lOutgoingAggregations, lIncomingAggregations,
            lAssociations, lIncomingAssociations,
            "",
            "");
    }
  }
}
