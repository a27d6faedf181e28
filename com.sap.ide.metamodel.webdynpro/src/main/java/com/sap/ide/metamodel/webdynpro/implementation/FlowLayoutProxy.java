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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * WebDynpro FlowLayout proxy class
 */
class FlowLayoutProxy extends LayoutProxy implements FlowLayout {
  private static final Location sLocation = Location
      .getLocation("com.sap.ide.metamodel.webdynpro.implementation.FlowLayoutProxy");

  /**
   * This holder builds the meta class once, on first use, through class initialization, which the
   * JVM guarantees is thread-safe.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // Each row lists name, object type, primitive type, default value, length and a flag. The
      // paddings default to an empty string, and wrapping defaults to "true".
      String[][] lProperties = { { "defaultPaddingBottom", "String", "String", "", "255", "false" },
          { "defaultPaddingLeft", "String", "String", "", "255", "false" },
          { "defaultPaddingRight", "String", "String", "", "255", "false" },
          { "defaultPaddingTop", "String", "String", "", "255", "false" },
          { "wrapping", "Boolean", "boolean", "true", "255", "false" }, };
      String[][] lOverriddenDefaultValues = new String[0][];
      String[][] lOutgoingAggregations = new String[0][];
      String[][] lIncomingAggregations = new String[0][];
      String[][] lAssociations = new String[0][];
      String[][] lIncomingAssociations = new String[0][];
      String[] lSubClasses = new String[0];
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.view.uielement.FlowLayout",
          "Layout", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
          lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Protected constructor to prevent external instantiation
   */
  protected FlowLayoutProxy() {
    super();
  }

  /**
   * Create FlowLayout under parent with given name.<br>
   *
   * @param name
   *          The name of the FlowLayout
   * @param parent
   *          The parent object
   */
  public FlowLayoutProxy(RootImpl root, String name, DevelopmentObjectProxy parent) {
    // The new proxy starts HOLLOW: it has a name and parent but no state until _createState or
    // _injectState supplies one.
    super();

    _initialize(root);
    _mName = name;
    _mParent = parent;

    // The aggregation key is computed after _mName and _mParent are set, since it is derived from
    // this proxy.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  /**
   * Get DevelopmentObjectEnum enumeration value for dev object.
   *
   * @return The FlowLayout development object enum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.FLOWLAYOUT;
  }

  /**
   * Accept for metamodel visitor
   */
  public void accept(MetamodelVisitor metamodelVisitor) {
    if (metamodelVisitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) metamodelVisitor).visitFlowLayout(this);
    }
  }

  /**
   * Creates the state of the object<br>
   *
   * @return The created state
   */
  protected DevelopmentObjectState _createState() {
    // A freshly created state is NEW and takes the proxy's name, so the two agree from the start.
    _mState = new FlowLayoutState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Gets the aggregated children as a vector<br>
   *
   * @param includeMDOs
   *          boolean which is defining if MDO are part of result
   * @return vector with children of current dev object
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Retrieves the role with which a child object is aggregated<br>
   *
   * @param child
   *          Child object
   * @return The role of the parent
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // _prepareForRead runs first so the superclass sees a loaded state. An empty string means this
    // object aggregates the child under no role.
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * Injectes the state with the state object<br>
   *
   * @param keyInParent
   *          key in parents aggregation
   * @param state
   *          state object
   */
  protected void _injectState(String keyInParent, DevelopmentObjectState state) {
    // _mState is assigned before the superclass runs so that code in the superclass sees the
    // injected state. The object is then marked SYNCED because its state came from storage, not
    // from an edit.
    _mState = state;
    super._injectState(keyInParent, state);
    _setDataState(DataState.SYNCED);
  }

  /**
   * Injects state while pasting from clipboard<br>
   *
   * @param state
   *          Development object state object
   * @param objectStates
   *          object states
   * @param languageStates
   *          language states
   * @param srcPathIdentifier
   *          source path info
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier srcPathIdentifier) throws CreateException {
    _mState = state;

    // Get LanguageState for this DevelopmentObject
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Texts for this state are moved into the text pool once and then removed from the map, so
    // they are not added again later in the paste.
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, srcPathIdentifier);

    // Pasted objects end up NEW even though the superclass ran first, so they are treated as
    // unsaved.
    _setDataState(DataState.NEW);
  }

  /**
   * Pastes content of clipboard into target object.<br>
   *
   * @param aggregation
   *          type of aggregation
   * @param targetAggregations
   *          target aggregations
   * @param objectStatesOrdered
   *          ordered list of states
   * @param objectStates
   *          object states
   * @param languageStates
   *          language states
   * @param srcPathIdentifier
   *          source path info
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
      ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier srcPathIdentifier) throws CreateException {
    try {
      // Failures while preparing for modification are wrapped so callers only need to handle
      // CreateException.
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }

    ArrayList lResult = new ArrayList();
    // An aggregation this meta class does not declare goes straight to the superclass. A null
    // aggregation, or one declared here, only reaches the superclass when there are states to
    // paste; with none, an empty list is returned.
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
            srcPathIdentifier);
      }
    }
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
          languageStates, srcPathIdentifier));
    }
    return lResult;
  }

  /**
   * Notification from an aggregated child that it has been refactored<br>
   *
   * @param keyInParent
   *          key in parents aggregation
   * @param child
   *          Child object
   */
  public void _childObjectRefactored(String keyInParent, DevelopmentObjectProxy child) {
    super._childObjectRefactored(keyInParent, child);
  }

  /**
   * Remove the object aggregated via the given role.<br>
   *
   * @param object
   *          object to remove
   * @param keyInParent
   *          role under which the object is aggregated
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String keyInParent) {
    // The object is prepared before the change and marked MODIFIED afterwards. Adding a child
    // follows the same order.
    _prepareForModify();
    super._removeChildObject(object, keyInParent);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Add object under this with the given role.<br>
   *
   * @param object
   *          object to add
   * @param keyInParent
   *          role under which the object is aggregated
   */
  public void _addChildObject(DevelopmentObjectProxy object, String keyInParent) {
    _prepareForModify();
    super._addChildObject(object, keyInParent);
    _setDataState(DataState.MODIFIED);
  }

  /* -- defaultPaddingBottom -- */

  /**
   * Set the default padding below all children<br>
   *
   * @param defaultPaddingBottom
   *          The default padding below all children
   */
  public void setDefaultPaddingBottom(String defaultPaddingBottom) {
    // Every accessor locks on the metamodel, so reads and writes of the state are serialized
    // across threads.
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getFlowLayoutState().getDefaultPaddingBottom();

      // Equal values, including both being null, return early. In that case the state stays
      // untouched, it is not marked MODIFIED, and no event fires.
      if ((lOldValue == null) && (defaultPaddingBottom == null)) {
        return;
      }
      if ((lOldValue != null) && (defaultPaddingBottom != null) && (lOldValue.equals(defaultPaddingBottom))) {
        return;
      }
      getFlowLayoutState().setDefaultPaddingBottom(defaultPaddingBottom);

      _setDataState(DataState.MODIFIED);

      // The property-change event sends the old and new values, and it fires only when eventing is
      // enabled on the root.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultPaddingBottom", lOldValue, defaultPaddingBottom);
      }
    }
  }

  /**
   * Get the default padding below all children<br>
   *
   * @return The default padding below all children
   */
  public String getDefaultPaddingBottom() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getFlowLayoutState().getDefaultPaddingBottom();
    }
  }

  /* -- defaultPaddingLeft -- */

  /**
   * Set the default padding left of all children<br>
   *
   * @param defaultPaddingLeft
   *          The default padding left of all children
   */
  public void setDefaultPaddingLeft(String defaultPaddingLeft) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getFlowLayoutState().getDefaultPaddingLeft();

      // Same no-op rule as for defaultPaddingBottom.
      if ((lOldValue == null) && (defaultPaddingLeft == null)) {
        return;
      }
      if ((lOldValue != null) && (defaultPaddingLeft != null) && (lOldValue.equals(defaultPaddingLeft))) {
        return;
      }
      getFlowLayoutState().setDefaultPaddingLeft(defaultPaddingLeft);

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultPaddingLeft", lOldValue, defaultPaddingLeft);
      }
    }
  }

  /**
   * Get the default padding left of all children<br>
   *
   * @return The default padding left of all children
   */
  public String getDefaultPaddingLeft() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getFlowLayoutState().getDefaultPaddingLeft();
    }
  }

  /* -- defaultPaddingRight -- */

  /**
   * Set the default padding on the right side of all children<br>
   *
   * @param defaultPaddingRight
   *          The default padding on the right side of all children
   */
  public void setDefaultPaddingRight(String defaultPaddingRight) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getFlowLayoutState().getDefaultPaddingRight();

      // Same no-op rule as for defaultPaddingBottom.
      if ((lOldValue == null) && (defaultPaddingRight == null)) {
        return;
      }
      if ((lOldValue != null) && (defaultPaddingRight != null) && (lOldValue.equals(defaultPaddingRight))) {
        return;
      }
      getFlowLayoutState().setDefaultPaddingRight(defaultPaddingRight);

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultPaddingRight", lOldValue, defaultPaddingRight);
      }
    }
  }

  /**
   * Get the default padding on the right side of all children<br>
   *
   * @return The default padding on the right side of all children
   */
  public String getDefaultPaddingRight() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getFlowLayoutState().getDefaultPaddingRight();
    }
  }

  /* -- defaultPaddingTop -- */

  /**
   * Set the default padding above all children<br>
   *
   * @param defaultPaddingTop
   *          The default padding above all children
   */
  public void setDefaultPaddingTop(String defaultPaddingTop) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getFlowLayoutState().getDefaultPaddingTop();

      // Same no-op rule as for defaultPaddingBottom.
      if ((lOldValue == null) && (defaultPaddingTop == null)) {
        return;
      }
      if ((lOldValue != null) && (defaultPaddingTop != null) && (lOldValue.equals(defaultPaddingTop))) {
        return;
      }
      getFlowLayoutState().setDefaultPaddingTop(defaultPaddingTop);

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("defaultPaddingTop", lOldValue, defaultPaddingTop);
      }
    }
  }

  /**
   * Get the default padding above all children<br>
   *
   * @return The default padding above all children
   */
  public String getDefaultPaddingTop() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getFlowLayoutState().getDefaultPaddingTop();
    }
  }

  /* -- wrapping -- */

  /**
   * Set if the line wraps when the right margin is reached or when there are no
   * elements left in the available area<br>
   *
   * @param wrapping
   *          If the line wraps
   */
  public void setWrapping(boolean wrapping) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // Wrapping is compared and reported as a string ("true" or "false"), so listeners get
      // strings just like the padding properties.
      String lOldValue = String.valueOf(getFlowLayoutState().getWrapping());

      if (lOldValue.equals(String.valueOf(wrapping))) {
        return;
      }
      getFlowLayoutState().setWrapping(wrapping);

      _setDataState(DataState.MODIFIED);

      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("wrapping", lOldValue, String.valueOf(wrapping));
      }
    }
  }

  /**
   * Get if the line wraps when the right margin is reached or when there are no
   * elements left in the available area<br>
   *
   * @return If the line wraps
   */
  public boolean getWrapping() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getFlowLayoutState().getWrapping();
    }
  }

  /**
   * Delete object from parent and unset all associations to this object<br>
   *
   * @throws DeleteException
   *           Signals that object couldn't be deleted
   */
  public void _delete(boolean deleteWithReferences) throws DeleteException {
    super._delete(deleteWithReferences);
  }

  public boolean _isEqualTo(DevelopmentObject other, CompareService compareService, boolean bShallowOnly) {
    if (!super._isEqualTo(other, compareService, bShallowOnly)) {
      return false;
    }
    FlowLayoutProxy lProxy = (FlowLayoutProxy) other;

    // The second argument of the state check is bShallowOnly, even though that parameter is named
    // isRootObject on the state side.
    if (!_mState.isEqualTo(lProxy._mState, bShallowOnly)) {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy other, CompareService compareService, boolean bShallowOnly) {
    FlowLayoutProxy lProxy = (FlowLayoutProxy) other;

    super._compareTo(other, compareService, bShallowOnly);
  }

  private FlowLayoutState getFlowLayoutState() {
    // The cast holds because the state comes from _createState, which makes a FlowLayoutState, or
    // from injection, which supplies one.
    return (FlowLayoutState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "FlowLayout";
  }

  /**
   * Validate the development object by delegating to the parent class.<br>
   *
   * @return Vector with consistency check errors
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Return String object with this object's information. Method for debug purpose.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    // The getters below call _prepareForRead, so printing this object can load a HOLLOW object.
    lText.append(new StringBuilder().append("FlowLayout[").append(_getDataState()).append("]:").append(" Key=")
        .append(_getKey()).append(System.getProperty("line.separator")).toString());
    lText.append(" ->defaultPaddingBottom: " + getDefaultPaddingBottom() + System.getProperty("line.separator"));
    lText.append(" ->defaultPaddingLeft: " + getDefaultPaddingLeft() + System.getProperty("line.separator"));
    lText.append(" ->defaultPaddingRight: " + getDefaultPaddingRight() + System.getProperty("line.separator"));
    lText.append(" ->defaultPaddingTop: " + getDefaultPaddingTop() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->wrapping: " + getWrapping() + System.getProperty("line.separator"));

    return lText.toString();
  }

}
