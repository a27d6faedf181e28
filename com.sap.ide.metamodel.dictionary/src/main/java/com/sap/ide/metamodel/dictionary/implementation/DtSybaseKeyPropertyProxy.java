/*
 * Represents one Sybase-specific property of a primary key in the dictionary metamodel, as a proxy
 * that keeps its name and optional text in a DtSybaseKeyPropertyState made on demand. A new proxy
 * is HOLLOW; creating its state makes it NEW, injecting loaded state makes it SYNCED, pasting
 * makes it NEW, and each accepted change makes it MODIFIED. Reads and writes of text lock the
 * metamodel object and prepare the proxy first. It has no children of its own, and on deletion it
 * asks a DtPrimaryKeyProxy parent to drop it.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseKeyProperty;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class DtSybaseKeyPropertyProxy extends CommonDevelopmentObjectProxy implements DtSybaseKeyProperty {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSybaseKeyPropertyProxy");

  //holds the metaclass information singleton
  private static class MetaClassHolder {
    static DtDictionaryMetaClass metaClass = null;

    static {
      // Declares a single String property named "text".
      String[][] lProperties = { { "text", "String", "String", "", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];

      // Only a DtPrimaryKey aggregates this type, under the role "SybaseProperty"; this class
      // offers no typed getter for that parent.
      String[][] lIncomingAggregations = { { "DtPrimaryKey", "SybaseProperty" } };

      String[][] lAssociations = new String[0][];

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[0];

      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtSybaseKeyProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  protected DtSybaseKeyPropertyProxy() {
  }

  /**
   * Leaves the proxy HOLLOW with no state; name and parent are assigned before the aggregation key
   * is derived from this proxy.
   */
  public DtSybaseKeyPropertyProxy(RootImpl root, String dtSybaseKeyPropertyName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtSybaseKeyPropertyName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTSYBASEKEYPROPERTY;
  }

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor) visitor).visitDtSybaseKeyProperty(this);
    }
  }

  /**
   * Gives a brand-new object its state, marks it NEW and copies the proxy name into it.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtSybaseKeyPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Contributes no children; the result is a new Vector filled from the superclass.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Returns only a role known to the superclass, otherwise the empty string.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    //roles from super class
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // Stores the loaded state, lets the superclass finish injection, then marks the data SYNCED.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // Language texts tied to this state are added to the main object's text pool and removed from
    // the map before the generic paste handling runs; the object ends NEW because it has not been
    // saved.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // prepare this object for modification before pasting into it
    try {
      // Wraps any exception from preparation in CreateException so callers see only the declared
      // type.
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }
    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Aggregations not listed by this metaclass go straight to the superclass.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // An empty list of states returns an empty result without calling the superclass.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Prepares before and marks MODIFIED after the superclass edit; _addChildObject keeps the same
    // order.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  //================================ Property: text - setter =======================================

  public void setText(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();

      // No change, no effect: equal strings or two nulls return before the state, data state or
      // events are touched. Example: old null and new "x" stores "x", sets MODIFIED, and fires a
      // "text" event from null to "x" when eventing is on; a new null clears the stored text.
      String lOldValue = getDtSybaseKeyPropertyState().getText();
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }

      getDtSybaseKeyPropertyState().setText(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }

  //================================ Property: text - getter =======================================

  public String getText() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Null means no text is set.
      return getDtSybaseKeyPropertyState().getText();
    }
  }

  //also removes this object from its parent primary key
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // After the superclass deletion, a DtPrimaryKeyProxy parent is told to remove this property;
    // other parent types are left alone.
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof DtPrimaryKeyProxy) {
      ((DtPrimaryKeyProxy) _mParent)._removeSybaseProperty(this);
    }
  }

  //comparison
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // The cast assumes a proxy of the same type; the state then decides whether the text values
    // match.
    DtSybaseKeyPropertyProxy lProxy = (DtSybaseKeyPropertyProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // Inherited deltas are recorded first, then the state adds a "text" delta if the values
    // differ.
    DtSybaseKeyPropertyProxy lProxy = (DtSybaseKeyPropertyProxy) object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  //convenience
  private DtSybaseKeyPropertyState getDtSybaseKeyPropertyState() {
    // Casts the state field; callers prepare the proxy first.
    return (DtSybaseKeyPropertyState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    // Triggers the one-time build in MetaClassHolder.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtSybaseKeyProperty";
  }

  public Vector _validate() {
    // Only inherited validation, collected under the metamodel lock.
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  // toString
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Three lines with platform separators: type name, data state and key first, then name and
    // text.
    lText.append("DtSybaseKeyProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "text" + ": " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
