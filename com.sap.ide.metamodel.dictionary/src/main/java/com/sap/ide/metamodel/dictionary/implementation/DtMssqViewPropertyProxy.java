/*
 * Serves as a lazily loaded proxy for a dictionary view property whose only own property is a text
 * string, kept in a DtMssqViewPropertyState. A new proxy holds only a name, parent and aggregation
 * key and starts HOLLOW. Its state is then built fresh and marked NEW, injected from storage and
 * marked SYNCED, or pasted from the clipboard and marked NEW. Writes call _prepareForModify and
 * mark the object MODIFIED, while reads call _prepareForRead, and the public accessors lock on the
 * shared metamodel. getDbView and _delete both tie this object to a DtDbView parent, which
 * aggregates it under the MssqlProperty role.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtMssqViewProperty;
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

/**
 * This class implements a proxy for metamodel objects of class DtMssqViewProperty.
 */
class DtMssqViewPropertyProxy extends CommonDevelopmentObjectProxy implements DtMssqViewProperty {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtMssqViewPropertyProxy");

  /**
   * Provides the meta class describing this object type.
   */
  private static class MetaClassHolder {

    /**
     * The static block runs on the first access to MetaClassHolder, through _getMetaClass, so the
     * meta class is built once, lazily and thread-safely by class initialization.
     */
    static DtDictionaryMetaClass metaClass = null;

    static {
      // There is one property row, for text of type String. DtDictionaryMetaClass interprets the
      // remaining columns.
      String[][] lProperties = { {"text","String","String","","255","false"} };
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      // The only incoming aggregation is DtDbView through the role MssqlProperty, which is the
      // role that getDbView and _delete depend on.
      String[][] lIncomingAggregations = { {"DtDbView","MssqlProperty"} };
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {};
      String[] lSubClasses = { };
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtMssqViewProperty",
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
                                            "",
                                            "");
    }

  }

  /**
   * Default constructor.
   */
  protected DtMssqViewPropertyProxy() {
  }

  /**
   * Creates a new proxy with the given name and parent in the hollow data state.
   */
  public DtMssqViewPropertyProxy(RootImpl root, String dtMssqViewPropertyName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtMssqViewPropertyName;
    _mParent = parent;
    // The key is computed from the proxy only after its name and parent are stored.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means the state is not yet loaded. _prepareForRead or _prepareForModify must supply
    // it before the text accessors cast _mState.
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return (DtDictionaryDevelopmentObjectEnum.DTMSSQVIEWPROPERTY);
  }

  public void accept(MetamodelVisitor visitor) {
    // Visitors other than DtDictionaryVisitor instances are skipped without any callback.
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor)visitor).visitDtMssqViewProperty(this);
    }
  }

  protected DevelopmentObjectState _createState() {
    // The new state takes the proxy's name and is marked NEW, because nothing came from storage.
    _mState = new DtMssqViewPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // With no outgoing aggregations, the result is a new Vector that holds only the superclass's
    // children.
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * This method returns the dbView of this Mssql Property. 
   * 
   * @return this dbView or <code>null</code> if this mssql property has no dbView
   */
  public DtDbView getDbView() {
    // This returns the parent only if that parent reports the role string "MssqlProperty{1}" for
    // this child. Any other role, or no parent, gives null, so the cast to DtDbView is reached
    // only for that role.
    synchronized (_mMetamodel) {
      _prepareForRead();
      if ((_mParent != null) && _mParent._getAggregatedViaRole(this).equals("MssqlProperty{1}")) {
        return (DtDbView)_mParent;
      }
      return null;
    }
  }


  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // Both branches return the superclass role as it is, because this type defines no child roles.
    if (!lRole.equals("")){
      return(lRole);
    }
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The injected state is stored before the superclass call so that the call sees it. The SYNCED
    // mark comes only after injection.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state,
                                                       HashMap objectStates,
                                                       HashMap languageStates,
                                                       SourcePathIdentifier sourcePathIdentifier)
  throws CreateException {
    _mState = state;
    // Texts of this state's language entry go into the text pool. The entry is then removed so
    // that the superclass, which receives the same map, does not add them twice.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      // add texts in text pool
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted copy is NEW, not SYNCED.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation,
                                   HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   HashMap objectStates,
                                   HashMap languageStates,
                                   SourcePathIdentifier sourcePathIdentifier)
    throws CreateException {

    // Any preparation failure is rethrown as the declared CreateException.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();
    //copy context objects
    if (aggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation this meta class does not own is handled fully by the superclass, and its
      // result is returned as is.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation,
                                     targetAggregations,
                                     objectStatesOrdered,
                                     objectStates,
                                     languageStates,
                                     sourcePathIdentifier);
      }
    }
    //ordered sub objects -> correspond to aggregation
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation,
                                           targetAggregations,
                                           objectStatesOrdered,
                                           objectStates,
                                           languageStates,
                                           sourcePathIdentifier));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The state is loaded before the child is removed, and the object is flagged MODIFIED
    // afterwards.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // The same order applies when adding: load, delegate, then flag MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void setText(String value) {
    // Writes are serialized through the metamodel lock shared with the other accessors.
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getDtMssqViewPropertyState().getText();
      // Equal values, including two nulls, return early with no MODIFIED flag and no event. For
      // example, old "x" and new "x" stops here, while old "x" and new null goes on and unsets the
      // text.
      if (lOldValue == null && value == null) return;
      if (lOldValue != null && value != null && lOldValue.equals(value)) return;
      getDtMssqViewPropertyState().setText(value);
      // The object is flagged MODIFIED only after the state really changed.
      _setDataState(DataState.MODIFIED);
      // A property-change event with the old and new text is sent only when the root has eventing
      // enabled.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("text", lOldValue, value);
      }
      return;
    }
  }

  public String getText() {
    synchronized (_mMetamodel) {
      // Reading first ensures that a HOLLOW proxy has its state before the cast.
      _prepareForRead();
      return getDtMssqViewPropertyState().getText();
    }
  }

  public void _delete(boolean unsetAssociations) throws DeleteException {
    // After the superclass deletion, a DtDbViewProxy parent removes this object from its
    // MssqlProperty collection.
    super._delete(unsetAssociations);

    if (_mParent != null && _mParent instanceof DtDbViewProxy) {
      ((DtDbViewProxy)_mParent)._removeMssqlProperty(this);
    }
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The superclass check must pass before the object is cast to this type.
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    DtMssqViewPropertyProxy lProxy = (DtMssqViewPropertyProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DtMssqViewPropertyProxy lProxy = (DtMssqViewPropertyProxy)object;
    super._compareTo(object, compareService, isRootObject);
    // Differing texts make the state add a text property delta carrying the other object's value.
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  /**
   * Returns the state object.
   *
   * @return the state object
   */
  private DtMssqViewPropertyState getDtMssqViewPropertyState() {
    // _mState must already be a DtMssqViewPropertyState, from _createState or injection.
    return (DtMssqViewPropertyState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtMssqViewProperty";
  }

  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      // No checks of its own, so the result holds only the superclass messages, gathered under the
      // lock.
      lResult.addAll(super._validate());
    }
    return lResult;
  }


  /**
   * This method returns a textual representation of this metamodel object.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each line ends with the platform line separator. getName and getText may trigger loading
    // through _prepareForRead.
    lText.append("DtMssqViewProperty" + "[" + _getDataState() + "]:" + " Key=" + _getKey()+ System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
