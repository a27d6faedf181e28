/*
 * Provides the proxy for a viewset property that adds an alias string and three integer
 * coordinates x, y and z to what ViewsetPropertyProxy already handles. The values live in a
 * separate DimensionedViewsetPropertyState held in _mState. The proxy starts HOLLOW, becomes NEW
 * when a fresh state is created, SYNCED when a loaded state is injected and MODIFIED on any real
 * change. Each getter and setter here locks the shared _mMetamodel object and calls
 * _prepareForRead or _prepareForModify before touching the state. Setters skip unchanged values
 * and fire a property-change event only when the root has eventing enabled, while child handling,
 * validation and comparison mostly defer to the superclass.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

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
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewsetProperty;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * DimensionedViewsetProperty
 */
class DimensionedViewsetPropertyProxy extends ViewsetPropertyProxy implements DimensionedViewsetProperty {
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.DimensionedViewsetPropertyProxy");

  /**
   * Keeps the meta class in a nested class so that its static initializer runs only when
   * MetaClassHolder is first touched, which here happens through _getMetaClass.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // Holds one row per property of this class: alias as String, and x, y and z as Integer with
      // int as the primitive form; the remaining columns are passed through unchanged.
      String[][] lProperties = {
        { "alias", "String", "String", "", "255", "false" },
        { "x", "Integer", "int", "", "255", "false" },
        { "y", "Integer", "int", "", "255", "false" },
        { "z", "Integer", "int", "", "255", "false" },

      };
      // No overridden defaults, aggregations, associations or subclasses are declared, so these
      // arrays stay empty.
      String[][] lOverriddenDefaultValues = new String[][]
      {

      };
      String[][] lOutgoingAggregations = new String[][]
      {

      };
      String[][] lIncomingAggregations = new String[][]
      {

      };
      String[][] lAssociations = new String[][]
      {

      };
      String[][] lIncomingAssociations = new String[][]
      {

      };
      String[] lSubClasses = new String[]
      {

      };
      // Registers the meta class under the interface's full name and names ViewsetProperty next to
      // it, which matches the Java superclass of this proxy.
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.viewset.DimensionedViewsetProperty", "ViewsetProperty", lSubClasses, false, false,
        lProperties, lOverriddenDefaultValues,
        lOutgoingAggregations, lIncomingAggregations,
        lAssociations, lIncomingAssociations,
        "", ""
      );
    }
  }

  /**
   * For internal use only.
   */
  protected DimensionedViewsetPropertyProxy() {
  }

  /**
   * Public constructor.
   */
  public DimensionedViewsetPropertyProxy(
    RootImpl root,
    String dimensionedViewsetPropertyName,
    DevelopmentObjectProxy parent
  ) {
    // Only records identity here; no state object is created, so the proxy starts HOLLOW and
    // _mState stays unset until _createState or _injectState assigns it.
    _initialize(root);
    _mName = dimensionedViewsetPropertyName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Returns the development object enumeration value of this object.
   */
  public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.DIMENSIONEDVIEWSETPROPERTY;
  }

  /**
   * Calls accept method of the corresponding visitor.
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not WebDynproVisitor instances are ignored without error, since only that
    // type offers visitDimensionedViewsetProperty.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitDimensionedViewsetProperty(this);
    }
  }

  /**
   * Creates a new DevelopmentObjectState for this proxy.
   */
  protected DevelopmentObjectState _createState() {
    // Creating a fresh, empty state marks the object NEW, and the cached name is copied in because
    // the new state does not hold it yet.
    _mState = new DimensionedViewsetPropertyState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Helper method for child traversal.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // Adds nothing of its own, since this class declares no aggregations, so the list is exactly
    // what the superclass returns.
    Vector lResult = new Vector();
    // from ViewsetPropertyProxy
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Get the aggregation role name.
   *
   */
  public java.lang.String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    // default
    String lRole;
    final String lDefault = "";
    // from ViewsetPropertyProxy
    lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(lDefault)) {
      return lRole;
    }
    return lDefault;
  }

  /**
   * Injects state into the object proxy.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // Assigned before calling super, so the superclass works on the injected state; SYNCED is set
    // last, once super has finished.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  /**
   * Clipboard paste.
   */
  protected void _injectStateFromClipboard(
    DevelopmentObjectState state,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier
  ) throws CreateException {
    // The language map is keyed by object state; when texts exist for this state, they are added
    // to the text pool of _getMDO() and the entry is removed, so super receives the map without
    // it.
    _mState = state;
    // Inject language state into metamodel
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // A pasted object ends up NEW, unlike _injectState, which leaves the proxy SYNCED.
    _setDataState(DataState.NEW);
  }


  /**
   * Clipboard paste.
   *
   */
  public ArrayList _clipboardPaste(
    AggregationImpl aggregation,
    HashMap targetAggregations,
    ArrayList objectStatesOrdered,
    HashMap objectStates,
    HashMap languageStates,
    SourcePathIdentifier sourcePathIdentifier
  ) throws CreateException {
    // Prepare for modify
    try {
      // Any failure while preparing for modification is rethrown as CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    // Paste
    ArrayList lResult = new ArrayList();
    // from ViewsetPropertyProxy
    if (aggregation != null) {
      // An aggregation that this meta class does not list is handed straight to super, and that
      // list is returned as it is.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // With an empty ordered list, super is not called and an empty list is returned; otherwise the
    // objects pasted by super are copied into lResult.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(
        super._clipboardPaste(
          aggregation,
          targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier
        )
      );
    }
    return lResult;
  }

  /**
   * Called when a child object was refactored.
   */
  public void _childObjectRefactored(
    String oldAggregationKey,
    DevelopmentObjectProxy childObject
  ) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Removes a child object.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Add and remove follow the same pattern: prepare, let super change the children, then mark
    // the proxy MODIFIED.
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds a child object.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Public setter for attribute alias.
   */
  public void setAlias(String value) {
    // Locking _mMetamodel makes the read, compare and write one step for all threads that share
    // that metamodel.
    synchronized (_mMetamodel) {
      _prepareForModify();
      // any changes?
      String lOldValue = getDimensionedViewsetPropertyState().getAlias();
      // Unchanged values return early: both null, or equal strings, leave the data state and
      // listeners untouched, so setting "a" when "a" is stored does nothing. Passing null for a
      // stored value unsets it in the state.
      if (lOldValue == null && value == null) {
        return;
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        return;
      }
      getDimensionedViewsetPropertyState().setAlias(value);
      _setDataState(DataState.MODIFIED);
      // The change and the MODIFIED mark happen even with eventing disabled; only the notification
      // depends on it, and it carries the old and new values.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("alias", lOldValue, value);
      }
    }
  }

  /**
   * Public getter for attribute alias.
   */
  public String getAlias() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDimensionedViewsetPropertyState().getAlias();
    }
  }

  /**
   * Public setter for attribute x.
   *
   */
  public void setX(int value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // any changes?
      String lOldValue = String.valueOf(getDimensionedViewsetPropertyState().getX());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getDimensionedViewsetPropertyState().setX(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("x", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Public getter for attribute x.
   *
   */
  public int getX() {
    // Like the other getters, reads under the metamodel lock after _prepareForRead; a coordinate
    // that was never set reads as 0.
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDimensionedViewsetPropertyState().getX();
    }
  }

  /**
   * Public setter for attribute y.
   *
   */
  public void setY(int value) {
    // Mirrors setX, using the y field and the event name "y".
    synchronized (_mMetamodel) {
      _prepareForModify();
      // any changes?
      String lOldValue = String.valueOf(getDimensionedViewsetPropertyState().getY());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getDimensionedViewsetPropertyState().setY(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("y", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Public getter for attribute y.
   *
   */
  public int getY() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDimensionedViewsetPropertyState().getY();
    }
  }

  /**
   * Public setter for attribute z.
   *
   */
  public void setZ(int value) {
    // Mirrors setX, using the z field and the event name "z".
    synchronized (_mMetamodel) {
      _prepareForModify();
      // any changes?
      String lOldValue = String.valueOf(getDimensionedViewsetPropertyState().getZ());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getDimensionedViewsetPropertyState().setZ(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("z", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Public getter for attribute z.
   *
   */
  public int getZ() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getDimensionedViewsetPropertyState().getZ();
    }
  }

  /**
   * Removes this object from the metamodel.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }

  /**
   * Checks if this object is equal to another object.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The superclass check runs first, and object is cast only if it passes; it must then be a
    // DimensionedViewsetPropertyProxy, and the two state objects decide the rest.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    DimensionedViewsetPropertyProxy lProxy = (DimensionedViewsetPropertyProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Compares this object to another object.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DimensionedViewsetPropertyProxy lProxy = (DimensionedViewsetPropertyProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }

  /**
   * Return DimensionedViewsetPropertyState object.
   */
  private DimensionedViewsetPropertyState getDimensionedViewsetPropertyState() {
    // Assumes _mState holds a DimensionedViewsetPropertyState, as set by _createState or by
    // injection; any other state type fails here with ClassCastException.
    return (DimensionedViewsetPropertyState) _mState;
  }

  /**
   * Get the metamodel class of this object.
   */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Get the metamodel class for this instance.
   */
  static public MetaClassImpl _getMetaClass() {

    // Reading the holder field triggers its one-time static initialization on the first call.
    return MetaClassHolder.metaClass;
  }

  /**
   * Get the metamodel class name for this instance.
   */
  public String _getClassName() {

    return "DimensionedViewsetProperty";
  }

  /**
   * Performs a consistency check of the object.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      // from ViewsetPropertyProxy
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * For debugging purposes.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Each getter below takes the lock and prepares for read, so printing goes through the same
    // read preparation as normal access; name, translatedValue and value come from the superclass.
    lText.append("DimensionedViewsetProperty" + "[" + _getDataState() + "]:" + " " + "Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->alias: " + getAlias() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->translatedValue: " + getTranslatedValue() + System.getProperty("line.separator"));
    lText.append(" ->value: " + getValue() + System.getProperty("line.separator"));
    lText.append(" ->x: " + getX() + System.getProperty("line.separator"));
    lText.append(" ->y: " + getY() + System.getProperty("line.separator"));
    lText.append(" ->z: " + getZ() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
