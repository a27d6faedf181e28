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
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleTableProperty;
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

//--------------------------------------------------------------------
class DtOracleTablePropertyProxy extends CommonDevelopmentObjectProxy implements DtOracleTableProperty {

  //-----Static private attributes:
  // Trace and location
  final private static Location sLocation =
    Location.getLocation(DtOracleTablePropertyProxy.class.getName());

  //-----Static inner class, holding lazy loading instance of meta class:
  private static class MetaClassHolder {
    /**
     * Built once in the static initializer below, so every proxy shares this meta class and it is
     * never null after the holder class loads.
     */
    static DtDictionaryMetaClass metaClass;
    static {
      // Create meta class
      metaClass = null;
      // Initialize meta class directly at class load time
      // DtOracleTableProperty
      String[][] lProperties = {
        {"text", "String", "String", "", "255", "false"}
      };
      // Each property row has six fields; the text property row uses "255" and "false".
      String[][] lOverriddenDefaultValues = {
    };
      String[][] lOutgoingAggregations = {
    };
      // The only aggregation into this class is the OracleProperty role of DtDbTable.
      String[][] lIncomingAggregations = {
        {"DtDbTable", "OracleProperty"}
      };
      String[][] lAssociations = {
    };
      String[][] lIncomingAssociations = {
    };
      String[] lSubClasses = {
      };
      // Create meta class
      metaClass = new DtDictionaryMetaClass(
        "com.sap.ide.metamodel.dictionary.datatype.DtOracleTableProperty",
        "CommonDevelopmentObject",
        lSubClasses,
        false, false,
        lProperties,
        lOverriddenDefaultValues,
        lOutgoingAggregations,
        lIncomingAggregations,
        lAssociations,
        lIncomingAssociations,
        "",
        "");
    }
  }
  // -----Constructor:
  protected DtOracleTablePropertyProxy() {
  }

  /**
   * Proxies start HOLLOW: no state is loaded until first read or modify.
   */
  public DtOracleTablePropertyProxy(RootImpl root, String dtOracleTablePropertyName, DevelopmentObjectProxy parent) {
    // Initialize
    _initialize(root);
    // Set name and parent
    _mName = dtOracleTablePropertyName;
    _mParent = parent;
    // Set aggregation key
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // Reset state
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTORACLETABLEPROPERTY;
  }

  public void accept(MetamodelVisitor visitor) {
    if(visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtOracleTableProperty(this);
    }
  }

  /**
   * A freshly created state marks the object NEW and copies the proxy's name into it.
   */
  protected DevelopmentObjectState _createState() {
    // Create and store state object
    _mState = new DtOracleTablePropertyState();
    // Set state changed
    _setDataState(DataState.NEW);
    // Set state members:
    _mState.setName(_mName);
    return _mState;
  }

  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  // accessors for 0..1 to 1 (parent) associations
  //----------------------------------------------
  // Role DbTable 0..1
  public DtDbTable getDbTable() {
    // All access is serialized on the shared metamodel lock.
    synchronized(_mMetamodel) {
      _prepareForRead();
      if(_mParent != null) { // either 1 or 0..1
        String lRole = _mParent._getAggregatedViaRole((DevelopmentObjectProxy)this);
        // Only the single-valued role "OracleProperty{1}" yields a parent; any other role returns
        // null.
        if(lRole.equals("OracleProperty{1}")) { // parent is connected via 0..1 to 1
          return (DtDbTable)_mParent;
        }
      }
      return null; // no parent or parent is connected via 0..1 to *
    }
  }

  // accessor for role in child to parent direction:
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // This class aggregates no children of its own, so any role comes only from the superclass,
    // and the empty result is returned unchanged.
    if(!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  // Override methods for injecting states
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is stored before the superclass call, which may read it; it is marked SYNCED
    // afterwards.
    _mState = state;
    super._injectState(parentPath, state);
    // Set state
    _setDataState(DataState.SYNCED);
  }

  // Override methods for copy and paste to add handling of LanguageStates
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
    HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Inject New state
    _mState = state;
    // Add text of whole object
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // Texts belonging to this state are moved into the text pool and removed from the map, so they
    // are added only once.
    if(lLanguageState != null) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      lTextPool.addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // Set state changed
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
      ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // make sure object is in edit mode
    try {
      // Any failure to enter edit mode is wrapped as a CreateException.
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if(aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // Child structures not found in direct aggregations
      if(!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // An empty ordered list yields an empty result without calling the superclass.
    if(!objectStatesOrdered.isEmpty()) {
      // Proceed with super class implementation:
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
        objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    // Super method:
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Edit mode is entered first so the change is recorded and the object is then marked MODIFIED.
    _prepareForModify();
    // Super method:
    super._removeChildObject(object, roleName);
    // Set changed
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    // Super method:
    super._addChildObject(object, roleName);
    // Set changed
    _setDataState(DataState.MODIFIED);
  }

  // Properties:
  public void setText(String value) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = getDtOracleTablePropertyState().getText();
      // Setting the value it already has, including null to null, changes nothing and raises no
      // event.
      if(lOldValue == null && value == null) {
        return;
      }
      if(lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }
      // Set new value in state
      getDtOracleTablePropertyState().setText(value);
      // Set state changed
      _setDataState(DataState.MODIFIED);
      // Issue property changed event
      if(_mRoot.isEventingEnabled()) {
        // The event reports the old and new values; it is sent only while eventing is enabled on
        // the root.
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }

  public String getText() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getDtOracleTablePropertyState().getText();
    }
  }

  // Deletion method:
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // Super method:
    super._delete(unsetAssociations);

    // Remove from parent:
    if(_mParent != null) {
      // Only a DtDbTableProxy parent is told to drop this object; other parents are left as they
      // are.
      if(_mParent instanceof DtDbTableProxy) {
        ((DtDbTableProxy)_mParent)._removeOracleProperty(this);
      }
    }
  }

  // compare methods
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // Super method:
    if(!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // Get proxy
    DtOracleTablePropertyProxy lProxy = (DtOracleTablePropertyProxy)object;

    // Text equality is delegated to the state, which treats two null texts as equal.
    if(!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    // --------------------------
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    // Get proxy
    DtOracleTablePropertyProxy lProxy = (DtOracleTablePropertyProxy)object;
    // Super method:
    super._compareTo(object, compareService, isRootObject);
    // ----------------------------------------
    // - Analyse differences in simple value states
    // ----------------------------------------
    // This code needs access to the special implementation of the state.
    // -> dispatch to equivalent state compare method for further comparison:
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  // Helper methods:
  // ---------------
  private DtOracleTablePropertyState getDtOracleTablePropertyState() {
    // The cast assumes _mState was created or injected as a DtOracleTablePropertyState.
    return(DtOracleTablePropertyState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtOracleTableProperty";
  }

  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      // Super method
      lResult.addAll(super._validate());
      // Issue no error
    }
    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Example output: "DtOracleTableProperty[MODIFIED]: Key=..." followed by name and text lines.
    lText.append("DtOracleTableProperty[" + _getDataState() + "]:" + " Key=" + _getKey()
      + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    // Properties
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
