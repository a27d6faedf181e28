/*
 * Wraps one Sybase-specific index property in the dictionary metamodel as a proxy whose data lives
 * in a separate DtSybaseIndexPropertyState holding a name and an optional text value. The proxy
 * starts HOLLOW, gets a NEW state from _createState, becomes SYNCED when a loaded state is
 * injected or NEW when one is pasted, and turns MODIFIED on each accepted change. Public readers
 * and writers lock the shared metamodel object and call _prepareForRead or _prepareForModify
 * before touching the state. Its parent is a DtDbIndex, and _delete asks a DtDbIndexProxy parent
 * to drop this entry.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseIndexProperty;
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

class DtSybaseIndexPropertyProxy extends CommonDevelopmentObjectProxy implements DtSybaseIndexProperty {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtSybaseIndexPropertyProxy");

  //holds the metaclass information singleton
  private static class MetaClassHolder {
    static DtDictionaryMetaClass metaClass = null;

    static {
      // One declared property, "text", typed String; the remaining row entries are passed to
      // DtDictionaryMetaClass as given.
      String[][] lProperties = { { "text", "String", "String", "", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][];

      String[][] lOutgoingAggregations = new String[0][];

      // The only incoming aggregation: a DtDbIndex holds this type under the role
      // "SybaseIndexProperty", the same role getDbIndex checks for.
      String[][] lIncomingAggregations = { { "DtDbIndex", "SybaseIndexProperty" } };

      String[][] lAssociations = new String[0][];

      String[][] lIncomingAssociations = new String[0][];

      String[] lSubClasses = new String[0];

      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtSybaseIndexProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  protected DtSybaseIndexPropertyProxy() {
  }

  /**
   * No state is built here; the object stays HOLLOW until the framework loads or creates one. The
   * aggregation key is taken only after name and parent are assigned, so it is computed from a
   * proxy that already has both.
   */
  public DtSybaseIndexPropertyProxy(RootImpl root, String dtSybaseIndexPropertyName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtSybaseIndexPropertyName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTSYBASEINDEXPROPERTY;
  }

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor) visitor).visitDtSybaseIndexProperty(this);
    }
  }

  /**
   * Used for a newly created object: the fresh state is marked NEW and receives the proxy's name,
   * so the proxy and its state agree from the start.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtSybaseIndexPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Adds no children of its own; returns a new Vector holding only what the superclass reports.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  public DtDbIndex getDbIndex() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // The parent is returned only if it reports this child under the role
      // "SybaseIndexProperty{1}"; any other parent, or none, gives null. The cast relies on that
      // role belonging to DtDbIndex.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("SybaseIndexProperty{1}")) {
        return (DtDbIndex) _mParent;
      }
      return null;
    }
  }

  /**
   * Only inherited roles apply because this type aggregates nothing; an empty string means the
   * child is not held here.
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
    // The state is stored before delegating, and SYNCED is set only after the superclass has
    // finished, marking the loaded data as unchanged.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // Translatable texts copied with this state are looked up by the state itself; when present
    // they go into the text pool of the owning main object and are taken out of the map before the
    // superclass runs.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object has never been saved, so it ends as NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // prepare this object for modification before pasting into it
    try {
      // Any failure while preparing for change is rethrown as CreateException, the only checked
      // exception this method declares.
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }
    ArrayList lResult = new ArrayList();

    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation this metaclass does not list is handed whole to the superclass, whose
      // result is returned directly.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With nothing to paste the superclass is skipped and an empty list is returned.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Both child edits prepare the object first and mark it MODIFIED only after the superclass
    // call returns, so an exception there leaves the data state as it was.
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

      // Equal values, including two nulls, return early, so no MODIFIED flag and no change event
      // follow. Example: old "A", new "A" stops here; old null, new "A" goes on, the state stores
      // "A", and a "text" event from null to "A" fires if the root has eventing on. Passing null
      // clears the text in the state.
      String lOldValue = getDtSybaseIndexPropertyState().getText();
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }

      getDtSybaseIndexPropertyState().setText(value);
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
      // Returns null when no text was ever set or it was cleared.
      return getDtSybaseIndexPropertyState().getText();
    }
  }

  //also removes this object from its parent index
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass deletes first; afterwards a DtDbIndexProxy parent removes this entry from its
    // list. The instanceof test alone already rules out a null parent.
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
      ((DtDbIndexProxy) _mParent)._removeSybaseIndexProperty(this);
    }
  }

  //comparison
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // The cast assumes the other object is of this type; inherited checks run first, then the
    // state compares the text values.
    DtSybaseIndexPropertyProxy lProxy = (DtSybaseIndexPropertyProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // Same cast assumption; inherited differences are recorded before the state adds a "text"
    // delta when the values differ.
    DtSybaseIndexPropertyProxy lProxy = (DtSybaseIndexPropertyProxy) object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  //convenience
  private DtSybaseIndexPropertyState getDtSybaseIndexPropertyState() {
    // Casts the shared state field; every caller here first calls _prepareForRead or
    // _prepareForModify.
    return (DtSybaseIndexPropertyState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    // The first call loads MetaClassHolder and builds the metaclass; later calls return the same
    // instance.
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtSybaseIndexProperty";
  }

  public Vector _validate() {
    // Adds no checks of its own; collects only the inherited messages under the metamodel lock.
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  // toString
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Produces three lines, each ending in the platform line separator:
    // "DtSybaseIndexProperty[<data state>]: Key=<key>", then " ->name: ..." and " ->text: ...".
    // The text is read through getText, so it takes the lock and prepares for reading.
    lText.append("DtSybaseIndexProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->" + "name" + ": " + getName() + System.getProperty("line.separator"));
    lText.append(" ->" + "text" + ": " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
