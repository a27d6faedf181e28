/*
 * Exposes one condition of a dictionary selection restriction as a lazily loaded proxy whose data
 * lives in a separate DtSelectionRestrictionConditionState held in _mState. The property and
 * association accessors lock the shared metamodel and call _prepareForRead or _prepareForModify
 * before touching that state. Setters skip unchanged values, mark the object MODIFIED and, when
 * the root has eventing enabled, send a change notification. The two join associations are stored
 * as references and resolved through the metamodel on every read, and the stored reference is
 * switched to or from an unresolvable form to match the outcome. Comparison, clipboard paste,
 * deletion and child bookkeeping extend the superclass logic with this type's state and
 * associations.
 */
package com.sap.ide.metamodel.dictionary.implementation;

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
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestriction;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestrictionCondition;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * A proxy starts HOLLOW and gets its state later, either created empty by _createState for a new
 * object or injected from loaded or pasted data.
 */
class DtSelectionRestrictionConditionProxy extends CommonDevelopmentObjectProxy implements DtSelectionRestrictionCondition {

  /**
   * Logging location keyed by the fully qualified class name.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSelectionRestrictionConditionProxy");
  // This class represents a DtSelectionRestrictionCondition proxy

  private static class MetaClassHolder {
    /**
     * Built in the holder's static initializer, so the meta description is created on first use of
     * _getMetaClass and, by class initialization rules, only once.
     */
    static DtDictionaryMetaClass metaClass = null;
    static {
      // Property names of DtSelectionRestrictionCondition
      String[][] lProperties = { {"compareValue", "String", "String", "", "255", "false"},
                                 {"fieldname", "String", "String", "", "255", "false"},
                                 {"linkOperator", "String", "String", "", "255", "false"},
                                 {"operator", "String", "String", "", "255", "false"},
                                 {"tabname", "String", "String", "", "255", "false"}
                               };

      // No property of the superclass gets a different default for this type.
      String[][] lOverriddenDefaultValues = new String[0][];

      // Owns no aggregations, so a condition has no children of its own.
      String[][] lOutgoingAggregations = new String[0][];
      // The only aggregating parent type is DtSelectionRestriction, under the role Conditions.
      String[][] lIncomingAggregations = new String[][] { { "DtSelectionRestriction", "Conditions" } };

      // Two single-valued references to DtJoin; their names are the ones matched in
      // getRelationVariable and used in change events.
      String[][] lAssociations = new String[][] {
        {"BelongingToJoinLeft", "BelongingToJoinLeft", "single", "DtJoin", "false", "normal", "", "false"},
        {"BelongingToJoinRight", "BelongingToJoinRight", "single", "DtJoin", "false", "normal", "", "false"}
      };

      // Nothing refers to a condition through an association declared here.
      String[][] lIncomingAssociations = new String[0][];

      // No subclasses are registered for this meta class.
      String[] lSubClasses = new String[0];

      // Registers the meta class under the interface name with CommonDevelopmentObject as its
      // parent meta class.
      metaClass = new DtDictionaryMetaClass(
        "com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestrictionCondition",
        "CommonDevelopmentObject",
        lSubClasses,
        false,
        false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "",  //$NON-NLS-1$
        ""); //$NON-NLS-1$
    }
  }

  /**
   * Relations known to the superclass are answered there first; only the two join associations are
   * handled here, matched by relation name.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }

    if (relation.getName().equals("BelongingToJoinLeft")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getBelongingToJoinLeft();
      // The reference is read after the getter on purpose: the getter may just have replaced an
      // unresolvable reference with a live one, or the reverse, so this read reflects the latest
      // resolution.
      ReferenceManager.Reference lReference = getDtSelectionRestrictionConditionState().getBelongingToJoinLeft();
      // an unresolvable reference is represented by a placeholder proxy
      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
        // Callers get a placeholder rather than null, so an association to a missing join can
        // still be told apart from an empty one.
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }

    if (relation.getName().equals("BelongingToJoinRight")) {
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getBelongingToJoinRight();
      ReferenceManager.Reference lReference = getDtSelectionRestrictionConditionState().getBelongingToJoinRight();
      // an unresolvable reference is represented by a placeholder proxy
      if ((lReference != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
        return new UnresolvableObjectProxy(lReference);
      }
      return lAssociatedObject;
    }

    // Relation names other than the two joins give null.
    return null;
  }

  // default Constructor
  protected DtSelectionRestrictionConditionProxy() {
  }

  // other Constructor
  public DtSelectionRestrictionConditionProxy(RootImpl root, String dtSelectionRestrictionConditionName, DevelopmentObjectProxy parent) {
    // Binds the proxy to its root before the name, parent and aggregation key are set.
    _initialize(root);
    
    // init this proxy
    _mName = dtSelectionRestrictionConditionName;
    _mParent = parent;
    // The aggregation key is taken from this proxy once name and parent are assigned.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // the state is HOLLOW until an update request is fired
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Fixed type tag for every condition proxy.
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTSELECTIONRESTRICTIONCONDITION;
  }

  /**
   * Double dispatch; visitors that are not DtDictionaryVisitor instances are ignored without
   * error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtSelectionRestrictionCondition(this);
    }
  }

  /**
   * Used for brand-new objects: the state starts empty and is marked NEW rather than SYNCED, since
   * it has never been persisted.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtSelectionRestrictionConditionState();
    _setDataState(DataState.NEW);

    // assign name known from proxy
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Adds no children of its own and returns the superclass list in a fresh Vector.
   */
  public Vector _getAllChildren(boolean includeMDOs)
  {
    Vector lResult = new Vector ();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Returns the parent only when the parent reports that it aggregates this object under the role
   * Condition; otherwise, and when there is no parent, the result is null.
   */
  public DtSelectionRestriction getSelectionRestriction() {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      if ((_mParent != null) && (_mParent._getAggregatedViaRole(this).equals("Condition"))) {
        return ((DtSelectionRestriction)_mParent);
      } else {
        return null;
      }
    }
  }

  /**
   * This type has no outgoing aggregations, so only a role known to the superclass can apply; an
   * empty string means the child is not aggregated here.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {

    _prepareForRead();

    // test whether child is aggregated via an incoming aggregation
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * Used for state loaded from persistence: the state is stored before the superclass injection
   * runs, and the proxy is marked SYNCED only afterwards because the data matches what is stored.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;

    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  /**
   * Paste variant of injection; the result is NEW since the pasted copy has not been persisted.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // Texts captured with the copied object are keyed by its state; if any exist they go into the
    // text pool of the owning main object.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // The entry is removed so that the superclass call below no longer sees these texts.
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    _setDataState(DataState.NEW);
  }

  /**
   * Any failure while preparing for modification is rethrown as CreateException, so callers only
   * deal with that one type.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws com.sap.ide.metamodel.general.exception.CreateException {
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException (ex);
    }

    ArrayList lResult = new ArrayList();

    if (aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation that this meta class does not list is handed to the superclass unchanged,
      // and its result is returned as is.
      if (!lAggregations.contains(aggregation)) {
        // aggregation not owned by this class: let the superclass handle the paste
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With no object states to paste nothing is delegated; for example a null aggregation and an
    // empty list give an empty result.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * Pure delegation; no state of this type depends on the child's aggregation key.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Modification is prepared before the superclass removes the child, and the object is marked
   * MODIFIED afterwards in every case.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

    _prepareForModify();

    super._removeChildObject(object, roleName);

    // a child has been removed, thus this object is flagged as modified
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Same order as removal: prepare, let the superclass add, then mark MODIFIED.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

    _prepareForModify();

    super._addChildObject(object, roleName);

    // a child has been added, thus this object is flagged as modified
    _setDataState(DataState.MODIFIED);
  }


  /**
   * Null-safe change check: old null and new null return early, old "EQ" and new "EQ" return
   * early, old null and new "EQ" store the value and notify with old value null. _prepareForModify
   * runs even for an unchanged value.
   */
  public void setCompareValue(String value) {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getDtSelectionRestrictionConditionState().getCompareValue();

      // don't change anything if attribute value is same as the given
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      else
      {
        if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
          return;
        }
      }

      getDtSelectionRestrictionConditionState().setCompareValue(value);
      _setDataState(DataState.MODIFIED);

      // send notification event about property change
      if (_mRoot.isEventingEnabled()) {
        // The event property name matches the metaclass property entry.
        _notifyPropertyChanged("compareValue", lOldValue, value); //$NON-NLS-1$
      }
    }
  }

  /**
   * _prepareForRead loads a HOLLOW proxy's state before the value is read.
   */
  public String getCompareValue() {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      String compareValue = getDtSelectionRestrictionConditionState().getCompareValue();

      return compareValue;
    }
  }

  /**
   * Same no-change check, MODIFIED marking and notification as setCompareValue, for the fieldname
   * property.
   */
  public void setFieldname(String value) {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getDtSelectionRestrictionConditionState().getFieldname();

      // don't change anything if attribute value is same as the given
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      else
      {
        if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
          return;
        }
      }

      getDtSelectionRestrictionConditionState().setFieldname(value);
      _setDataState(DataState.MODIFIED);

      // send notification event about property change
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("fieldname", lOldValue, value); //$NON-NLS-1$
      }
    }
  }

  public String getFieldname() {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      String fieldname = getDtSelectionRestrictionConditionState().getFieldname();

      return fieldname;
    }
  }

  /**
   * Same pattern as setCompareValue, applied to linkOperator.
   */
  public void setLinkOperator(String value) {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getDtSelectionRestrictionConditionState().getLinkOperator();

      // don't change anything if attribute value is same as the given
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      else
      {
        if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
          return;
        }
      }

      getDtSelectionRestrictionConditionState().setLinkOperator(value);
      _setDataState(DataState.MODIFIED);

      // send notification event about property change
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("linkOperator", lOldValue, value); //$NON-NLS-1$
      }
    }
  }

  public String getLinkOperator() {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      String linkOperator = getDtSelectionRestrictionConditionState().getLinkOperator();

      return linkOperator;
    }
  }

  /**
   * Same pattern as setCompareValue, applied to operator.
   */
  public void setOperator(String value) {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getDtSelectionRestrictionConditionState().getOperator();

      // don't change anything if attribute value is same as the given
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      else
      {
        if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
          return;
        }
      }

      getDtSelectionRestrictionConditionState().setOperator(value);
      _setDataState(DataState.MODIFIED);

      // send notification event about property change
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("operator", lOldValue, value); //$NON-NLS-1$
      }
    }
  }

  public String getOperator() {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      String operator = getDtSelectionRestrictionConditionState().getOperator();

      return operator;
    }
  }

  /**
   * Same pattern as setCompareValue, applied to tabname.
   */
  public void setTabname(String value) {
    synchronized(_mMetamodel)
    {
      _prepareForModify();

      String lOldValue = getDtSelectionRestrictionConditionState().getTabname();

      // don't change anything if attribute value is same as the given
      if ((lOldValue == null) && (value == null)) {
        return;
      }
      else
      {
        if ((lOldValue != null) && (value != null) && (lOldValue.equals(value))) {
          return;
        }
      }

      getDtSelectionRestrictionConditionState().setTabname(value);
      _setDataState(DataState.MODIFIED);

      // send notification event about property change
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("tabname", lOldValue, value); //$NON-NLS-1$
      }
    }
  }

  public String getTabname() {
    synchronized(_mMetamodel)
    {
      _prepareForRead();

      String tabname = getDtSelectionRestrictionConditionState().getTabname();

      return tabname;
    }
  }

  /**
   * True only if the reference currently resolves: a stored reference to a join that no longer
   * exists gives false, and the getter call may rewrite the stored reference as a side effect.
   */
  public boolean hasBelongingToJoinLeft() {
    synchronized(_mMetamodel)
    {
      return (getBelongingToJoinLeft() != null);
    }
  }

  public boolean hasBelongingToJoinRight() {
    synchronized(_mMetamodel)
    {
      return (getBelongingToJoinRight() != null);
    }
  }

  /**
   * Early return when clearing an already empty reference or when setting the proxy that is
   * already resolved. Any other DtJoin must be a DtJoinProxy of this metamodel, and only its
   * reference, not the proxy, is stored.
   */
  public void setBelongingToJoinLeft(DtJoin object)
  {
    synchronized(_mMetamodel) {
      _prepareForModify();

      DtJoinProxy lOldProxy = ((DtJoinProxy)getBelongingToJoinLeft());
      // The old value is compared by identity with the resolved proxy; if the stored reference is
      // unresolvable, lOldProxy is null, so passing null still clears it and passing any join
      // replaces it.
      if ((object == null && getDtSelectionRestrictionConditionState().getBelongingToJoinLeft() == null)
        || (object != null && object ==  lOldProxy))
      {
        return;
      }

      DtJoinProxy lNewProxy = ((DtJoinProxy)object);
      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          // the development object is in a different address space, the operation is aborted
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        // set proxy to new value
        getDtSelectionRestrictionConditionState().setBelongingToJoinLeft(lNewProxy._getReference());
      }
      else {
        getDtSelectionRestrictionConditionState().setBelongingToJoinLeft(null);
      }

      // flat state: persistent state = modified
      _setDataState(DataState.MODIFIED);

      // The event carries the old join's key, or null when there was none or it did not resolve,
      // together with the new proxy.
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("BelongingToJoinLeft", lKey, lNewProxy);
      }
    }
  }

  /**
   * Mirror of setBelongingToJoinLeft for the right-hand join, with the same early return,
   * metamodel check and event.
   */
  public void setBelongingToJoinRight(DtJoin object)
  {
    synchronized(_mMetamodel) {
      _prepareForModify();

      DtJoinProxy lOldProxy = ((DtJoinProxy)getBelongingToJoinRight());
      if ((object == null && getDtSelectionRestrictionConditionState().getBelongingToJoinRight() == null)
        || (object != null && object ==  lOldProxy))
      {
        return;
      }

      DtJoinProxy lNewProxy = ((DtJoinProxy)object);
      if (lNewProxy != null) {
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          // the development object is in a different address space, the operation is aborted
          throw new IllegalObjectException("Object belongs to different address space!");
        }

        // set proxy to new value
        getDtSelectionRestrictionConditionState().setBelongingToJoinRight(lNewProxy._getReference());
      }
      else {
        getDtSelectionRestrictionConditionState().setBelongingToJoinRight(null);
      }

      // flat state: persistent state = modified
      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        _notifyReferencedObjectChanged("BelongingToJoinRight", lKey, lNewProxy);
      }
    }
  }

  /**
   * Resolves the stored reference through the metamodel. An unresolved ordinary reference is
   * replaced with an unresolvable one built from the same package, name, type and path; an
   * unresolvable one that now resolves is replaced with the live proxy's reference. These rewrites
   * do not change the data state.
   */
  public DtJoin getBelongingToJoinLeft() {
    final String method = "getBelongingToJoinLeft()";

    synchronized(_mMetamodel) {
      _prepareForRead();

      DtJoinProxy lResult = null;
      if (getDtSelectionRestrictionConditionState().getBelongingToJoinLeft() != null) {
        // Try to resolve the object from metamodel
        ReferenceManager.Reference lReference = getDtSelectionRestrictionConditionState().getBelongingToJoinLeft();
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (DtJoinProxy)_mMetamodel.getObjectFromKey(lReference);
        }

        // keep the reference in the state in line with the resolution result
        if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getDtSelectionRestrictionConditionState().setBelongingToJoinLeft(unresolvableRef);
        } else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
          getDtSelectionRestrictionConditionState().setBelongingToJoinLeft(lResult._getReference());
        }
      }

      return lResult;
    }
  }

  /**
   * Mirror of getBelongingToJoinLeft for the right-hand join, with the same reference rewriting.
   */
  public DtJoin getBelongingToJoinRight() {
    final String method = "getBelongingToJoinRight()";

    synchronized(_mMetamodel) {
      _prepareForRead();

      DtJoinProxy lResult = null;
      if (getDtSelectionRestrictionConditionState().getBelongingToJoinRight() != null) {
        // Try to resolve the object from metamodel
        ReferenceManager.Reference lReference = getDtSelectionRestrictionConditionState().getBelongingToJoinRight();
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (DtJoinProxy)_mMetamodel.getObjectFromKey(lReference);
        }

        // keep the reference in the state in line with the resolution result
        if ((lResult == null) && (!(lReference instanceof ReferenceManager.UnresolvableReference))) {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getDtSelectionRestrictionConditionState().setBelongingToJoinRight(unresolvableRef);
        } else if ((lResult != null) && (lReference instanceof ReferenceManager.UnresolvableReference)) {
          getDtSelectionRestrictionConditionState().setBelongingToJoinRight(lResult._getReference());
        }
      }

      return lResult;
    }
  }

  /**
   * Superclass deletion runs first; then a DtSelectionRestrictionProxy parent drops this object
   * from its list of conditions.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);

    // parent handling
    if ((_mParent != null) && (_mParent instanceof DtSelectionRestrictionProxy)) {
      ((DtSelectionRestrictionProxy)_mParent)._removeCondition(this);
    }
  }

  /**
   * Checks in order: superclass equality, state equality and, only if the compare service includes
   * associations, both join associations; the first difference returns false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DtSelectionRestrictionConditionProxy lProxy = (DtSelectionRestrictionConditionProxy)object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    if (compareService.getIncludeAssociations()) {
      // compare the association BelongingToJoinLeft and BelongingToJoinRight
      if ((getMetamodel() == lProxy.getMetamodel())) {
        // compare initially inner objects
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBelongingToJoinLeft();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBelongingToJoinLeft();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        }
        else {
          if (object1 != object2) {
            return false;
          }
        }
      }
      else {
        // compare from metamodel
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBelongingToJoinLeft();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBelongingToJoinLeft();
        // For example, a left join on one side and none on the other gives false, while no join on
        // either side skips the check.
        if (!((object1 == null) && (object2 == null))) {
          // at least one of the objects is not null
          if ((object1 == null) ^ (object2 == null)) {
            // only one of the objects is null -> not equal
            return false;
          }

          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          }
          else {
            if (!(object1._getKey()).equals(object2._getKey())) {
              return false;
            }
          }
        }
      }

      // Same two-branch comparison as above, for the right-hand join.
      if ((getMetamodel() == lProxy.getMetamodel())) {
        // compare initially inner objects
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBelongingToJoinRight();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBelongingToJoinRight();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        }
        else {
          if (object1 != object2) {
            return false;
          }
        }
      }
      else {
        // compare from metamodel
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getBelongingToJoinRight();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getBelongingToJoinRight();
        if (!((object1 == null) && (object2 == null))) {
          // at least one of the objects is not null
          if ((object1 == null) ^ (object2 == null)) {
            // only one of the objects is null -> not equal
            return false;
          }

          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false;
            }
          }
          else {
            if (!(object1._getKey()).equals(object2._getKey())) {
              return false;
            }
          }
        }
      }
    }

    return true;
  }

  /**
   * Records differences instead of answering yes or no: superclass first, then the state, then
   * both associations.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DtSelectionRestrictionConditionProxy lProxy = (DtSelectionRestrictionConditionProxy)object;

    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    // Both the resolved proxies and the raw stored references are passed, so the service also sees
    // references that did not resolve.
    if (compareService.getIncludeAssociations()) {
      // compare the association BelongingToJoinLeft and BelongingToJoinRight
      compareService.computeDeltaForSingleAssociation(this,
                                                      "BelongingToJoinLeft",
                                                      (DevelopmentObjectProxy)getBelongingToJoinLeft(),
                                                      (DevelopmentObjectProxy)lProxy.getBelongingToJoinLeft(),
                                                      getDtSelectionRestrictionConditionState().getBelongingToJoinLeft(),
                                                      lProxy.getDtSelectionRestrictionConditionState().getBelongingToJoinLeft());

      compareService.computeDeltaForSingleAssociation(this,
                                                      "BelongingToJoinRight",
                                                      (DevelopmentObjectProxy)getBelongingToJoinRight(),
                                                      (DevelopmentObjectProxy)lProxy.getBelongingToJoinRight(),
                                                      getDtSelectionRestrictionConditionState().getBelongingToJoinRight(),
                                                      lProxy.getDtSelectionRestrictionConditionState().getBelongingToJoinRight());
    }
  }

  /**
   * Typed view of _mState; the callers prepare for read or modify first so that the state is in
   * place.
   */
  private DtSelectionRestrictionConditionState getDtSelectionRestrictionConditionState() {
    return (DtSelectionRestrictionConditionState)_mState;
  }

  /**
   * Instance access to the same shared meta class as the static method.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * The first call triggers the holder's static initializer.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  /**
   * Short type name without package, also used as the prefix in _toString.
   */
  public String _getClassName() {
    return "DtSelectionRestrictionCondition";
  }

  /**
   * Adds no checks of its own; the superclass results are collected under the metamodel lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized(_mMetamodel)
    {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * Each getter prepares for read, so printing a HOLLOW proxy loads its state; the join
   * associations are not part of the output.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // The data state is printed before any getter runs, so a HOLLOW proxy shows HOLLOW here even
    // though the lines below then load its state.
    lText.append("DtSelectionRestrictionCondition[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->compareValue: " + getCompareValue() + System.getProperty("line.separator"));
    lText.append(" ->fieldname: " + getFieldname() + System.getProperty("line.separator"));
    lText.append(" ->linkOperator: " + getLinkOperator() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->operator: " + getOperator() + System.getProperty("line.separator"));
    lText.append(" ->tabname: " + getTabname() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
