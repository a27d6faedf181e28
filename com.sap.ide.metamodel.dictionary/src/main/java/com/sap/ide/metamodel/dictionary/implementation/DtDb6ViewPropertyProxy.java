/*
 * Represents one text-valued property attached to a dictionary view in the metamodel, with the
 * value kept in a DtDb6ViewPropertyState held in _mState. A new proxy is HOLLOW with only root,
 * name, parent and aggregation key. It then takes a state created empty by _createState (NEW),
 * loaded through _injectState (SYNCED) or pasted through _injectStateFromClipboard (NEW). Public
 * reads and writes lock on _mMetamodel and call _prepareForRead or _prepareForModify first, and
 * setText marks the proxy MODIFIED and may fire a change event. The static metaclass declares one
 * property, text, and one incoming aggregation from DtDbView through the role Db6Property.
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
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
 * DtDb6ViewPropertyProxy, proxy implementation
 */
class DtDb6ViewPropertyProxy extends CommonDevelopmentObjectProxy implements DtDb6ViewProperty {

  /**
   * Logging location named after the fully qualified class name.
   */
  private static final Location sLocation = Location
      .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb6ViewPropertyProxy");

  /**
   * Builds a proxy with no root, name or parent; none of the setup done by the other constructor
   * happens here.
   */
  protected DtDb6ViewPropertyProxy() {
  }

  /**
   * Constructs a new DtDb6ViewPropertyProxy.
   * 
   * @param root The Root
   * @param dtDb6ViewPropertyName The name of the DtDb6ViewProperty
   * @param parent The parent of this DtDb6ViewProperty
   */
  public DtDb6ViewPropertyProxy(RootImpl root, String dtDb6ViewPropertyName,
      DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = dtDb6ViewPropertyName;
    _mParent = parent;
    // The key is computed from this proxy only after name and parent are assigned, so whatever
    // getKey reads from it is already set.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // HOLLOW: no state object yet; _createState or an inject method supplies it later.
    _setDataState(DataState.HOLLOW);
  }

  /**
   * @see com.sap.ide.metamodel.general.MetamodelElement#getDevelopmentObjectEnum()
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    // Fixed constant identifying this kind of development object.
    return DtDictionaryDevelopmentObjectEnum.DTDB6VIEWPROPERTY;
  }

  /**
   * @see com.sap.ide.metamodel.general.MetamodelElement#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors other than DtDictionaryVisitor are ignored without error.
    if (visitor instanceof DtDictionaryVisitor) {
      ((DtDictionaryVisitor) visitor).visitDtDb6ViewProperty(this);
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
   */
  protected DevelopmentObjectState _createState() {
    // The new state starts with text unset, is marked NEW and takes the proxy's name so both agree
    // on it.
    _mState = new DtDb6ViewPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // Returns a new Vector holding only the superclass children; the metaclass lists no outgoing
    // aggregations for this type.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * @see com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty#getDbView()
   */
  public DtDbView getDbView() {
    // The parent is returned only when it reports holding this proxy under "Db6Property{1}"; a
    // null parent or another role gives null. The cast assumes a parent using that role is a
    // DtDbView.
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db6Property{1}")) {
        return (DtDbView) _mParent;
      } else {
        return null;
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // Once read preparation is done, the result is the superclass role when non-empty and ""
    // otherwise, so no roles are added here.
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
    // The state is set before the superclass call so code reached from there sees it; SYNCED then
    // marks the proxy as matching stored data.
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

    // The language state is found by the object state; its texts go into the text pool of the MDO
    // and the map entry is removed so it is not handled again.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted content ends as NEW, whereas _injectState leaves SYNCED.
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
    // Failures while preparing for modification surface as CreateException, the only checked
    // exception this method declares.
    try {
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();

    // An aggregation not among this metaclass's aggregations is passed directly to the superclass,
    // whose list is returned as is.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered,
            objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // An empty objectStatesOrdered skips the superclass and yields an empty list; otherwise the
    // superclass results are copied into the new list.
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
    // Prepare first, let the superclass remove the child, then mark MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
   *      java.lang.String)
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // Prepare first, let the superclass add the child, then mark MODIFIED.
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty#setText(java.lang.String)
   */
  public void setText(String value) {
    // Null-safe change check: both null or equal strings leave state and data state untouched and
    // fire nothing. Example: old "X", new null clears the text through the state's unset path,
    // marks MODIFIED and reports ("text", "X", null).
    synchronized (_mMetamodel) {
      _prepareForModify();

      String lOldValue = getDtDb6ViewPropertyState().getText();
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }

      getDtDb6ViewPropertyState().setText(value);
      _setDataState(DataState.MODIFIED);

      // The event follows the state update and is sent only while eventing is enabled on the root.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("text", lOldValue, value);
      }
    }
  }

  /**
   * @see com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty#getText()
   */
  public String getText() {
    // Returns null when the text is unset.
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDtDb6ViewPropertyState().getText();
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    // The superclass deletes first; only a DtDbViewProxy parent is asked to drop this proxy.
    super._delete(unsetAssociations);

    if ((_mParent != null) && (_mParent instanceof DtDbViewProxy)) {
      ((DtDbViewProxy) _mParent)._removeDb6Property(this);
    }
  }

  /**
   * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject, com.sap.ide.metamodel.core.compare.CompareService, boolean)
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService,
      boolean isRootObject) {
    // Inherited checks run first; the cast then assumes the same proxy type and the states compare
    // the text.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }

    DtDb6ViewPropertyProxy lProxy = (DtDb6ViewPropertyProxy) object;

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

    // Casting before the superclass call means a foreign type throws ClassCastException before any
    // delta is added.
    DtDb6ViewPropertyProxy lProxy = (DtDb6ViewPropertyProxy) object;

    super._compareTo(object, compareService, isRootObject);

    this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);
  }

  /**
   * Returns the state of this DtDb6ViewProperty.
   * 
   * @return the DtDb6ViewPropertyState
   */
  private DtDb6ViewPropertyState getDtDb6ViewPropertyState() {
    // Valid once _mState holds a DtDb6ViewPropertyState from _createState or an inject method.
    return (DtDb6ViewPropertyState) _mState;
  }

  /**
   * Gets the <code>MetaClass</code> of this DtDb6ViewProperty.
   * 
   * @return The meta class of this DtDb6ViewProperty
   */
  public MetaClass getMetaClass() {
    // Returns the same shared metaclass as the static accessor.
    return _getMetaClass();
  }

  /**
   * Gets the static <code>MetaClass</code> of this <code>DtDb6ViewProperty</code>.
   * 
   * @return the static <code>MetaClass</code> of this <code>DtDb6ViewProperty</code>
   */
  public static MetaClassImpl _getMetaClass() {
    // The holder is initialised by the JVM on first access, building the metaclass lazily and
    // once.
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
        {"DtDbView", "Db6Property"}
      };
      // 5. Associations (String[][])
      String[][] lAssociations = {};
      // 6. IncomingAssociations (String[][])
      String[][] lIncomingAssociations = {};
      // 7. Subclasses (String[])
      String[] lSubClasses = {};

      // The metaclass has superclass name CommonDevelopmentObject, the single text property row,
      // no outgoing aggregations, and the incoming aggregation from DtDbView through Db6Property
      // that getDbView checks.
      metaClass =
          new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty",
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
    return "DtDb6ViewProperty";
  }

  /**
   * Validates the contens of the DtDb6ViewProperty.
   * 
   * @return A Vector of ValidationResultProxy objects.
   * @see com.sap.ide.metamodel.dictionary.implementation.DtDb6ViewPropertyProxy
   */
  public Vector _validate() {
    // No checks of its own; the superclass results are collected under the metamodel lock.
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
    // Multi-line debug text using the platform line separator; getText prepares the proxy for
    // reading and locks the metamodel.
    StringBuffer lText = new StringBuffer();
    lText.append("DtDb6ViewProperty[" + _getDataState() + "]:" + " Key=" + _getKey()
        + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->text: " + getText() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
