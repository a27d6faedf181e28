package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.Scenario;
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
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * This class is a proxy for a development object of type Scenario.
 */
class ScenarioProxy extends ComponentProxy implements Scenario {

  /** The location for tracing and logging. */
  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.composition.implementation.ScenarioProxy");

  /**
   * Default constructor.
   */
  protected ScenarioProxy() {
  }

  /** Creates a proxy. */
  public ScenarioProxy(RootImpl root, String scenarioName, DevelopmentObjectProxy parent) {
    // Initialization must come first so that the root and metamodel references exist before the
    // name, parent and aggregation key are set. The aggregation key is derived from this proxy, so
    // it is computed only after the name and parent are assigned.
    _initialize(root);
    _mName = scenarioName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    // initialize MDO state
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return CompositionDevelopmentObjectEnum.SCENARIO;
  }

  /**
   * @see DevelopmentObjectProxy#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
   */
  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not CompositionVisitors are silently ignored; only composition-aware
    // visitors learn about scenarios.
    if (visitor instanceof CompositionVisitor) {
      ((CompositionVisitor)visitor).visitScenario(this);
    }
  }

  /**
   * Called when no persisted state exists. The fresh state starts as NEW and takes over the
   * proxy's name, so a newly created scenario carries the name it was constructed with.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new ScenarioState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * @see DevelopmentObjectProxy#_getAllChildren(boolean)
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // first all children in own development object
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * @see DevelopmentObjectProxy#_getAggregatedViaRole(DevelopmentObjectProxy)
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    // The MDO is loaded before the role lookup so that children aggregated in persisted data can
    // be found. Either way, the result is the superclass role or the empty string when no role
    // matches.
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * @see DevelopmentObjectProxy#_injectState(java.lang.String,
   *      com.sap.ide.metamodel.core.DevelopmentObjectState)
   */
  protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
    // The state is stored on this proxy before the superclass call, which may read it. The SYNCED
    // mark comes last, so injected state counts as matching storage and not as a change.
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  /**
   * @see DevelopmentObjectProxy#_injectStateFromClipboard(DevelopmentObjectState, HashMap, HashMap,
   *      com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  protected void _injectStateFromClipboard(
                                           final DevelopmentObjectState state,
                                           final HashMap objectStates,
                                           final HashMap languageStates,
                                           final SourcePathIdentifier sourcePathIdentifier)
                                                                                           throws CreateException {
    // The state is assigned before the text pool lookup and the superclass call, because both work
    // against this object's MDO.
    _mState = state;
    // link the text pool with it's text pool proxy
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // The language state is keyed by the object state itself. It is removed from the map after
    // use, so the superclass paste does not add the same texts a second time.
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // remove text pool, otherwise it will be handled also by aggregated dependant
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // Pasted content has not been stored yet, so the object ends as NEW rather than SYNCED.
    _setDataState(DataState.NEW);
  }

  /**
   * @see DevelopmentObjectProxy#_clipboardPaste(com.sap.ide.metamodel.core.metainfo.AggregationImpl, java.util.HashMap,
   *      ArrayList, java.util.HashMap, java.util.HashMap,
   *      com.sap.ide.metamodel.general.SourcePathIdentifier)
   */
  public ArrayList _clipboardPaste(
                                   final AggregationImpl aggregation,
                                   final HashMap targetAggregations,
                                   ArrayList objectStatesOrdered,
                                   final HashMap objectStates,
                                   final HashMap languageStates,
                                   final SourcePathIdentifier sourcePathIdentifier)
                                                                                   throws CreateException {
    // Any failure while preparing for modification is wrapped, so callers only ever see a
    // CreateException.
    try {
      _prepareForModify();
    }
    catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    // evaluate handling for scenario aggregations
    if (aggregation != null) {
      // When the aggregation is not one of this meta class's own aggregations, the default result
      // is returned directly. With the properties table below, the outgoing aggregation list is
      // empty.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!lAggregations.contains(aggregation)) {
        // not a scenario aggregation: default handling
        return super._clipboardPaste(
          aggregation,
          targetAggregations,
          objectStatesOrdered,
          objectStates,
          languageStates,
          sourcePathIdentifier);
      }
    }
    // When there is nothing to paste, an empty list is returned without calling the superclass.
    // When there is something to paste, the superclass result is returned in a new list.
    if (!objectStatesOrdered.isEmpty()) {
      // paste through default handling
      lResult.addAll(super._clipboardPaste(
        aggregation,
        targetAggregations,
        objectStatesOrdered,
        objectStates,
        languageStates,
        sourcePathIdentifier));
    }
    return lResult;
  }

 
  /**
   * @see DevelopmentObjectProxy#_childObjectRefactored(java.lang.String,
   *      com.sap.ide.metamodel.core.DevelopmentObjectProxy)
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    // the standard name refactoring code in DevelopmentObjectProxy.
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * @see DevelopmentObjectProxy#_removeChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy,
   *      java.lang.String)
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // before setting the state to modified, we need to make sure that there is data to be written, i.e. we first have to
    // read in the MDO
    _prepareForModify();
    // The MODIFIED mark has to come after the superclass call, as the existing comment explains.
    // Moving it earlier would fire change notification before the child changes exist.
    super._removeChildObject(object, roleName);
    // Mark object as modified -> this must be the very last statement in the method to get proper change notification,
    // as all the other changes (to e.g. children) are done in _removeChildObject()
    _setDataState(DataState.MODIFIED);
  }

  /**
   * @see DevelopmentObjectProxy#_addChildObject(com.sap.ide.metamodel.core.DevelopmentObjectProxy, java.lang.String)
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    // before setting the state to modified, we need to make sure that there is data to be written, i.e. we first have to
    // read in the MDO
    _prepareForModify();
    super._addChildObject(object, roleName);
    // Mark object as modified -> this must be the very last statement in the method to get proper change notification,
    // as all the other changes (to e.g. children) are done in _addChildObject()
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Changes a property on a development object. Notifications are fired.
   * 
   * @param value The new value.
   */
  public void setLayoutReadonly(boolean value) {
    // Checking, writing, marking the state and notifying all happen under the metamodel lock, so
    // listeners see a consistent old/new pair. Old and new values are compared as the strings
    // "true" and "false", and those same strings are what the event carries.
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getScenarioState().getLayoutReadonly());
      if (lOldValue.equals(String.valueOf(value))) {
        // NOP if there is no change in the value
        return;
      }
      getScenarioState().setLayoutReadonly(value);
      // The data state is set before the notification, so listeners already see the object as
      // MODIFIED.
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("layoutReadonly", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Gets a property on a development object.
   * 
   * @return The value.
   */
  public boolean getLayoutReadonly() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getScenarioState().getLayoutReadonly();
    }
  }

  /**
   * Changes a property on a development object. Notifications are fired.
   * 
   * @param value The new value.
   */
  public void setLayoutType(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getScenarioState().getLayoutType();
      // Null on both sides counts as no change. Null on only one side counts as a change. Setting
      // null resets the state to the "VFLOW" default, but the event still reports null as the new
      // value.
      if ((lOldValue == null) && (value == null)) {
        return; 
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        // NOP if there is no change in the value
        return;
      }
      getScenarioState().setLayoutType(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("layoutType", lOldValue, value);
      }
    }
  }

  /**
   * Gets a property on a development object.
   * 
   * @return The value.
   */
  public String getLayoutType() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getScenarioState().getLayoutType();
    }
  }

  /**
   * Changes a property on a development object. Notifications are fired.
   * 
   * @param value The new value.
   */
  public void setPos(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // The null handling is the same as for layoutType. Passing null resets pos to "0 0", while
      // the event reports null.
      String lOldValue = getScenarioState().getPos();
      if ((lOldValue == null) && (value == null)) {
        return; 
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        // NOP if there is no change in the value
        return;
      }
      getScenarioState().setPos(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("pos", lOldValue, value);
      }
    }
  }

  /**
   * Gets a property on a development object.
   * 
   * @return The value.
   */
  public String getPos() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getScenarioState().getPos();
    }
  }

  /**
   * Changes a property on a development object. Notifications are fired.
   * 
   * @param value The new value.
   */
  public void setShowInLayout(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getScenarioState().getShowInLayout());
      if (lOldValue.equals(String.valueOf(value))) {
        // NOP if there is no change in the value
        return;
      }
      getScenarioState().setShowInLayout(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("showInLayout", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * Gets a property on a development object.
   * 
   * @return The value.
   */
  public boolean getShowInLayout() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getScenarioState().getShowInLayout();
    }
  }

  /**
   * Changes a property on a development object. Notifications are fired.
   * 
   * @param value The new value.
   */
  public void setSize(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      // The null handling is the same as for layoutType. Passing null resets size to "640 480",
      // while the event reports null.
      String lOldValue = getScenarioState().getSize();
      if ((lOldValue == null) && (value == null)) {
        return; 
      }
      if (lOldValue != null && value != null && lOldValue.equals(value)) {
        // NOP if there is no change in the value
        return;
      }
      getScenarioState().setSize(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("size", lOldValue, value);
      }
    }
  }

  /**
   * Gets a property on a development object.
   * 
   * @return The value.
   */
  public String getSize() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getScenarioState().getSize();
    }
  }

  /**
   * @see DevelopmentObjectProxy#_delete(boolean)
   */
  public void _delete(final boolean unsetAssociations) throws DeleteException {
    // The object is removed from the model's scenario list only after the superclass delete
    // completes. If that delete throws, the scenario stays in its parent model.
    super._delete(unsetAssociations);
    // remove the scenario from its parent model
    if (_mParent != null && _mParent instanceof ModelProxy) {
      ((ModelProxy)_mParent)._removeScenario(this);
    }
  }

  /**
   * This template method may be overwritten to perform specific comparison steps. The given object is already of the
   * same type as the current object.
   * 
   * @param object The object to compare with.
   * @return true if this object is equal to the other object so that no save is needed.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    // The cast is safe because the superclass check passed first, and callers pass an object of
    // the same type.
    ScenarioProxy lProxy = (ScenarioProxy)object;
    // check state properties
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * This template method may be overwritten to perform specific comparison steps. The given object is already of the
   * same type as the current object.
   * 
   * @param object The object to compare with.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ScenarioProxy lProxy = (ScenarioProxy)object;
    super._compareTo(object, compareService, isRootObject);
  }

  /**
   * Returns the state of the logical development object.
   * 
   * @return The state of the logical development object.
   */
  private ScenarioState getScenarioState() {
    return (ScenarioState)_mState;
  }

  /** @return the meta model descriptor for this development object */
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Scenario";
  }

  /**
   * Validates object data.
   * 
   * @return A collection of ValidationProblem objects.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Returns a string representation of the object, using object data.
   * 
   * @return A string representation of the object with the values of all data fields.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Every getter below takes the metamodel lock and prepares for read, so building this string
    // can load the MDO.
    lText.append("Scenario[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->gmlRealClass: " + getGmlRealClass() + System.getProperty("line.separator"));
    lText.append(" ->id: " + getId() + System.getProperty("line.separator"));
    lText.append(" ->layoutReadonly: " + getLayoutReadonly() + System.getProperty("line.separator"));
    lText.append(" ->layoutType: " + getLayoutType() + System.getProperty("line.separator"));
    lText.append(" ->modified: " + getModified() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->notes: " + getNotes() + System.getProperty("line.separator"));
    lText.append(" ->pos: " + getPos() + System.getProperty("line.separator"));
    lText.append(" ->roleName: " + getRoleName() + System.getProperty("line.separator"));
    lText.append(" ->showInLayout: " + getShowInLayout() + System.getProperty("line.separator"));
    lText.append(" ->size: " + getSize() + System.getProperty("line.separator"));
    lText.append(" ->tags: " + getTags() + System.getProperty("line.separator"));
    lText.append(" ->unitVersion: " + getUnitVersion() + System.getProperty("line.separator"));
    return lText.toString();
  }

  /**
   * The holder class delays building the meta class until it is first used. The JVM runs class
   * initialization exactly once.
   */
  private static class MetaClassHolder {

    /** the meta model descriptor for this development object */
    static CompositionMetaClass metaClass = null;

    static {
      // Each row lists the property name, its wrapper type, its primitive or Java type, its
      // default, the value 255 and the value false. The defaults here must match the field
      // initializers and unset values in ScenarioState.
      String[][] lProperties = {
        {"layoutReadonly","Boolean","boolean","false","255","false"},
        {"layoutType","String","String","VFLOW","255","false"},
        {"pos","String","String","0 0","255","false"},
        {"showInLayout","Boolean","boolean","true","255","false"},
        {"size","String","String","640 480","255","false"}};

      String[][] lOverriddenDefaultValues = {};

      String[][] lOutgoingAggregations = {};

      // A scenario is aggregated only by a Model, through the Scenarios role. This matches the
      // removal done in _delete.
      String[][] lIncomingAggregations = {
        {"Model","Scenarios"}};

      String[][] lAssociations = {};

      String[][] lIncomingAssociations = {};

      String [] lSubClasses = {
        };

      metaClass = new CompositionMetaClass(
        "com.sap.ide.metamodel.composition.composition.Scenario",
        "Component",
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
}
