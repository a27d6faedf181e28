/*
 * Represents one text-valued property attached to a dictionary table in the metamodel, with the
 * value kept in a separate DtDb6TablePropertyState held in _mState. A proxy starts HOLLOW with
 * only root, name, parent and aggregation key. It then gets its state fresh from _createState
 * (NEW), from storage through _injectState (SYNCED) or from a paste through
 * _injectStateFromClipboard (NEW). Public reads and writes lock on _mMetamodel and call
 * _prepareForRead or _prepareForModify before touching the state, and setText marks the proxy
 * MODIFIED and may fire a change event. The static metaclass declares one property, text, and one
 * incoming aggregation from DtDbTable through the role Db6Property.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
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
 * DtDb6TablePropertyProxy, proxy implementation
 */
class DtDb6TablePropertyProxy extends CommonDevelopmentObjectProxy implements DtDb6TableProperty {

  /**
   * Logging location named after the fully qualified class name.
   */
  private static final Location sLocation = Location
      .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb6TablePropertyProxy");

  /**
   * Builds a proxy with no root, name or parent; none of the setup done by the other constructor
   * happens here.
   */
  protected DtDb6TablePropertyProxy() {
  }

  /**
   * Constructs a new DtDb6TablePropertyProxy.
   * 
   * @param root The Root
   * @param dtDb6TablePropertyName The name of the DtDb6TableProperty
   * @param parent The parent of this DtDb6TableProperty
   */
  public DtDb6TablePropertyProxy(RootImpl root, String dtDb6TablePropertyName,
      DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtDb6TablePropertyName;
    _mParent = parent;
    // The key is computed from this proxy only after name and parent are assigned, so whatever
    // getKey reads from it is already in place.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW means no state object is attached yet; one arrives later through _createState or one
    // of the inject methods.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * @see com.sap.ide.metamodel.general.MetamodelElement#getDevelopmentObjectEnum()
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Fixed constant identifying this kind of development object.
    return DtDictionaryDevelopmentObjectEnum.DTDB6TABLEPROPERTY;
  }

  /**
   * @see com.sap.ide.metamodel.general.MetamodelElement#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that do not implement DtDictionaryVisitor are ignored without error.
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor) visitor).visitDtDb6TableProperty(this);
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
   */
  protected DevelopmentObjectState _createState() {
    // A new state starts with text unset; it is marked NEW and receives the proxy's name so proxy
    // and state agree on the name from the start.
    _mState = new DtDb6TablePropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // The result is a new Vector filled only with the superclass children; this type adds none of
    // its own, matching the empty outgoing aggregation list in its metaclass.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty#getDbTable()
   */
  public DtDbTable getDbTable() {
    // Returns the parent only when the parent reports holding this proxy under the role
    // "Db6Property{1}"; a null parent or any other role gives null. The cast assumes a parent
    // using that role is a DtDbTable.
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db6Property{1}")) {
        return (DtDbTable) _mParent;
      } else {
        return null;
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // After the read preparation, the result equals whatever the superclass returns for a
    // non-empty role and "" otherwise; this class adds no roles of its own.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectState(java.lang.String,
   *      com.sap.ide.metamodel.core.DevelopmentObjectState)
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is assigned before the superclass call so that code reached from there already
    // sees it; SYNCED afterwards marks the proxy as matching stored data.
    _mState = state;
    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState,
   *      HashMap, HashMap, SourcePathIdentifier)
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;

    // The language state is looked up by the object state; its texts are pasted into the text pool
    // of the MDO and the entry is removed so later handling of the same map does not find it
    // again.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted content ends as NEW, unlike _injectState, which leaves the proxy SYNCED.
    _setDataState(DataState.NEW);
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl,
   *      java.util.HashMap, java.util.ArrayList, java.util.HashMap, java.util.HashMap,
   *      com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
      ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Any failure while preparing for modification is wrapped, so callers only see the declared
    // CreateException.
    try {
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    // An aggregation that is not among this metaclass's aggregations is handed straight to the
    // superclass and its list returned unchanged.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
            objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With nothing in objectStatesOrdered the superclass is not called and an empty list is
    // returned; otherwise its results are copied into the new list.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
          objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String,
   *      com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
   *      java.lang.String)
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // The proxy is prepared for change before the superclass updates the children, and is marked
    // MODIFIED afterwards.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
   *      java.lang.String)
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Same order as removal: prepare, let the superclass add the child, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty#setText(java.lang.String)
   */
  public void setText(String value) {
    // Null-safe change check: if old and new are both null or are equal strings, nothing changes
    // and no event fires. Example: old "A", new "A" returns at once; old null, new "A" stores "A",
    // marks MODIFIED and reports ("text", null, "A"). Passing null clears the value, since the
    // state's setText unsets it.
    synchronized (_mMetamodel) {
      _prepareForModify();

      String lOldValue = getDtDb6TablePropertyState().getText();
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }

      getDtDb6TablePropertyState().setText(value);
      _setDataState(DataState.MODIFIED);

      // The event goes out only after the state is updated and only while eventing is enabled on
      // the root.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty#getText()
   */
  public String getText() {
    // May return null when the text is unset.
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDtDb6TablePropertyState().getText();
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass deletion runs first; only a DtDbTableProxy parent is told to drop this proxy,
    // any other parent is left untouched.
    super._delete(unsetAssociations);

    if ((_mParent != null) && (_mParent instanceof DtDbTableProxy)) {
      ((DtDbTableProxy) _mParent)._removeDb6Property(this);
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
      boolean isRootObject) {
    // The superclass check comes first; the cast after it assumes the object is the same proxy
    // type, then the states decide on the text value.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DtDb6TablePropertyProxy lProxy = (DtDb6TablePropertyProxy) object;

    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }

    return true;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_compareTo(com.sap.ide.metamodel.core.DevelopmentObjectProxy, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService,
      boolean isRootObject) {

    // The cast comes before the superclass call, so an object of another type throws
    // ClassCastException before any delta is recorded.
    DtDb6TablePropertyProxy lProxy = (DtDb6TablePropertyProxy) object;

    super._compareTo(object, compareService, isRootObject);

    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  /**
   * Returns the state of this DtDb6TableProperty.
   * 
   * @return the DtDb6TablePropertyState
   */
  private DtDb6TablePropertyState getDtDb6TablePropertyState() {
    // Valid once _createState or an inject method has placed a DtDb6TablePropertyState in _mState.
    return (DtDb6TablePropertyState) _mState;
  }

  /**
   * Gets the <code>MetaClass</code> of this DtDb6TableProperty.
   * 
   * @return The meta class of this DtDb6TableProperty
   */
  public MetaClass getMetaClass() {
    // The instance accessor returns the same shared metaclass as the static one.
    return _getMetaClass();
  }

  /**
   * Gets the static <code>MetaClass</code> of this <code>DtDb6TableProperty</code>.
   * 
   * @return the static <code>MetaClass</code> of this <code>DtDb6TableProperty</code>
   */
  public static MetaClassImpl _getMetaClass() {
    // The holder class is initialised by the JVM on first access, so the metaclass is built
    // lazily, once, under class-initialisation locking.
    return MetaClassHolder.metaClass;
  }

  /**
   * Holder for the static meta class
   */
  private static class MetaClassHolder {
    /**
     * Assigned by the static block below.
     */
    static DtDictionaryMetaClass metaClass = null;
    static {
      // 1. Properties (String[][])
      String[][] lProperties =
          {
            {"text", "String", "String", "", "255", "false"}
      };
      // 2. Overridden Default Values (String[][])
      String[][] lOverriddenDefaultValues = {};
      // 3. Aggregations (String[][])
      String[][] lOutgoingAggregations = {};
      // 4. IncomingAggregations (String[][])
      String[][] lIncomingAggregations = {
        {"DtDbTable", "Db6Property"}
      };
      // 5. Associations (String[][])
      String[][] lAssociations = {};
      // 6. IncomingAssociations (String[][])
      String[][] lIncomingAssociations = {};
      // 7. Subclasses (String[])
      String[] lSubClasses = {};

      // The metaclass has superclass name CommonDevelopmentObject, the single text property row,
      // no outgoing aggregations, and the incoming aggregation from DtDbTable through Db6Property
      // that getDbTable relies on.
      metaClass =
          new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty",
              "CommonDevelopmentObject", lSubClasses, false, false, lProperties,
              lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations,
              lIncomingAssociations, "", "");
    }
  }

  /**
   * Returns the name of the meta class
   * 
   * @return A <code>String</code> with the name of the meta class
   */
  public String _getClassName() {
    // The plain metaclass name, without package.
    return "DtDb6TableProperty";
  }

  /**
   * Validates the contens of the DtDb6TableProperty.
   * 
   * @return A Vector of ValidationResultProxy objects.
   * @see com.sap.ide.metamodel.dictionary.implementation.DtDb6TablePropertyProxy
   */
  public Vector _validate() {
    // Adds no checks of its own; the superclass results are gathered while holding the metamodel
    // lock.
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }

    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_toString()
   */
  public String _toString() {
    // Builds a multi-line debug text with the platform line separator; getText here prepares the
    // proxy for reading and takes the metamodel lock.
    StringBuffer lText = new StringBuffer();
    lText.append("DtDb6TableProperty[" + _getDataState() + "]:" + " Key=" + _getKey()
        + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
