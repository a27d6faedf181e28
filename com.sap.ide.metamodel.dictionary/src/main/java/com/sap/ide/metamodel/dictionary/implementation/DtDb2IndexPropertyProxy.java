/*
 * Acts as the model-facing handle for a DB2 index property, a named child of a DtDbIndex with one
 * text property, and keeps its values in a DtDb2IndexPropertyState. The proxy moves through data
 * states: HOLLOW when built by name, NEW when it creates or pastes a state, SYNCED when a state is
 * injected, and MODIFIED after edits or child changes. Public reads and writes lock on the shared
 * metamodel object and call _prepareForRead or _prepareForModify before touching the state.
 * Equality and comparison defer to the superclass first and then to the state objects, and a
 * lazily built metaclass describes the property and the aggregation through which DtDbIndex owns
 * it.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb2IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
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

////////////////////////////////////////////////////////////////////////////////
/**
 * DevelopmentObjectProxy implementation for DtDb2IndexProperty class.
 */
////////////////////////////////////////////////////////////////////////////////
class DtDb2IndexPropertyProxy extends CommonDevelopmentObjectProxy implements DtDb2IndexProperty {
  /**
   * Logging location named after this class.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb2IndexPropertyProxy");
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * DtDb2IndexPropertyProxy constructor.
   */
  ////////////////////////////////////////////////////////////////////////////////
  protected DtDb2IndexPropertyProxy() {
    super();
  }


  ////////////////////////////////////////////////////////////////////////////////
  /**
   * DtDb2IndexPropertyProxy constructor.
   */
  ////////////////////////////////////////////////////////////////////////////////
  public DtDb2IndexPropertyProxy(RootImpl root, String dtDb2IndexPropertyName, DevelopmentObjectProxy parent) {
    // Starts HOLLOW with no state object; _mState is filled later by _createState or one of the
    // inject methods.
    super();
    _initialize(root);
    _mName = dtDb2IndexPropertyName;
    _mParent = parent;
    // The aggregation key is taken only after the name and parent fields are assigned on this
    // proxy.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }


  ////////////////////////////////////////////////////////////////////////////////
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTDB2INDEXPROPERTY;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not DtDictionaryVisitor instances are ignored without any callback.
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtDb2IndexProperty(this);
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Create a new state.
   */
  ////////////////////////////////////////////////////////////////////////////////
  protected DevelopmentObjectState _createState() {
    // The proxy's name is copied into the fresh state so both agree from the start.
    _mState = new DtDb2IndexPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }


  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Get all nested proxies.
   */
  ////////////////////////////////////////////////////////////////////////////////
  public Vector _getAllChildren(boolean includeMDOs) {
    // Adds no children of its own; it returns a new Vector holding what the superclass reports.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public DtDbIndex getDbIndex() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Returns the parent only when it aggregates this object through the single-valued
      // Db2IndexProperty role; with no parent or any other role the result is null.
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db2IndexProperty{1}")) {
        return (DtDbIndex)_mParent;
      }
      return null;
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Initialize the proxy from a state.
   */
  ////////////////////////////////////////////////////////////////////////////////
  protected void _injectState (String parentPath, DevelopmentObjectState state) {
    // The state is stored on this proxy before the superclass processes it, and the proxy ends up
    // SYNCED.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }


  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Initialize the proxy from a state from clipboard and process all text pool
   * states.
   */
  ////////////////////////////////////////////////////////////////////////////////
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // Texts belonging to this state are added to the main object's text pool and removed from the
    // map, so the same texts are not pasted a second time.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object is marked NEW, unlike an injected one, which is SYNCED.
    _setDataState(DataState.NEW);
  }


  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Paste the objects from the clipboard.
   */
  ////////////////////////////////////////////////////////////////////////////////
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown as a CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
   if (aggregation != null) {
     // An aggregation not declared by this metaclass is handed to the superclass in full and its
     // result returned directly.
     ArrayList lAggregations = _getMetaClass()._getAggregations();
     if (lAggregations.contains(aggregation)) {
     }
   else {
        // call super class, to also paste general children
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
      // The superclass is called only while ordered states remain to paste; with none left the
      // result stays an empty list.
      if (!objectStatesOrdered.isEmpty()) {
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
    return lResult;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Remove a child object.
   */
  ////////////////////////////////////////////////////////////////////////////////
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Preparation runs before the child is removed so the change applies to a loaded state.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    // parent becomes MODIFIED due to removal of a child
    _setDataState(DataState.MODIFIED);
  }
  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Add a new child object.
   */
  ////////////////////////////////////////////////////////////////////////////////
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    // parent becomes MODIFIED due to addition of a child
    _setDataState(DataState.MODIFIED);
  }

  ////////////////////////////////////////////////////////////////////////////////
  public void setText(String value) {
    // The whole check-and-set runs under the metamodel lock, so the old value read cannot change
    // before the write.
    synchronized(_mMetamodel) {
      _prepareForModify();
      // The update is skipped when old and new are equal, both null included; for example old "A"
      // and new "A" returns at once, while old null and new "A" is a change.
      String lOldValue  =  getDtDb2IndexPropertyState().getText();
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null) {
        if (lOldValue.equals(value)) {
          return;
        }
      }
      // Passing null here unsets the text in the state rather than storing null.
      getDtDb2IndexPropertyState().setText(value);
      _setDataState(DataState.MODIFIED);
      // The state and data state change even when eventing is off; only the listener notification,
      // carrying old and new values, depends on it.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  public String getText() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getDtDb2IndexPropertyState().getText();
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  /**
   * Delete this object.
   */
  ////////////////////////////////////////////////////////////////////////////////
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // After the inherited delete, the object detaches itself from a DtDbIndexProxy parent; the
    // instanceof test also covers a null parent.
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof DtDbIndexProxy) {
     ((DtDbIndexProxy)_mParent)._removeDb2IndexProperty(this);
    }
  }

  ////////////////////////////////////////////////////////////////////////////////
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;      
    }
    // The argument must be a DtDb2IndexPropertyProxy; any other type throws ClassCastException
    // once the superclass check has passed.
    DtDb2IndexPropertyProxy lProxy = (DtDb2IndexPropertyProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;      
    }
    return true;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // The cast comes before the superclass call, so an argument of the wrong type fails before any
    // delta is recorded.
    DtDb2IndexPropertyProxy lProxy = (DtDb2IndexPropertyProxy)object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  ////////////////////////////////////////////////////////////////////////////////
  private DtDb2IndexPropertyState getDtDb2IndexPropertyState() {
    // Assumes _mState has already been set to a DtDb2IndexPropertyState by _createState or one of
    // the inject methods.
    return (DtDb2IndexPropertyState)_mState;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  ////////////////////////////////////////////////////////////////////////////////
  public static MetaClassImpl _getMetaClass() {
    // Reading the holder's field triggers its class initialization on first use, which the JVM
    // performs once, so the metaclass is built lazily and only one time.
    return MetaClassHolder.metaClass;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public String _getClassName() {
    return "DtDb2IndexProperty";
  }

  ////////////////////////////////////////////////////////////////////////////////
  private static class MetaClassHolder {
    private static DtDictionaryMetaClass metaClass = null;

    static {
      // Declares one property, text, plus the incoming aggregation from DtDbIndex through the
      // Db2IndexProperty role; there are no outgoing aggregations, associations or subclasses.
      String[][] lProperties = {
        {"text", "String", "String", "", "255", "false"}
        };

        String[][] lOverriddenDefaultValues = new String[0][];

        String[][] lOutgoingAggregations = new String[0][];
        String[][] lIncomingAggregations = {
          {"DtDbIndex", "Db2IndexProperty"}
        };
        String[][] lAssociations = new String[0][];
        String[][] lIncomingAssociations = new String[0][];
        String[] lSubClasses = new String[0];
        metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb2IndexProperty", "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }
  ////////////////////////////////////////////////////////////////////////////////
  public Vector _validate() {
    // Adds no checks of its own; the inherited results are gathered under the metamodel lock.
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  ////////////////////////////////////////////////////////////////////////////////
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Produces one line each for the header, name and text, ended with the platform line
    // separator.
    lText.append("DtDb2IndexProperty[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
;
