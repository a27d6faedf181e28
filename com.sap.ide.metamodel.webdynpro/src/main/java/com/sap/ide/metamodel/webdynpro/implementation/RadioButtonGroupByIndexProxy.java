/*
 * Gives a radio button group by index UI element its metamodel interface while its values live in
 * a separate RadioButtonGroupByIndexState held in _mState. A proxy starts HOLLOW; creating a state
 * marks it NEW, injecting a loaded state marks it SYNCED, pasting from the clipboard marks it NEW,
 * and any real change marks it MODIFIED. Every property accessor locks _mMetamodel and calls
 * _prepareForRead or _prepareForModify before touching the state. Setters return early when the
 * value is unchanged and fire a property change event only when the root has eventing enabled. The
 * metaclass describing the three own properties is built once in a nested holder.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class RadioButtonGroupByIndexProxy extends UIElementProxy implements RadioButtonGroupByIndex {

  private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.RadioButtonGroupByIndexProxy");


  /**
   * The static initializer runs when the holder is first used, that is on the first _getMetaClass
   * call, so the metaclass is built once and shared by all instances.
   */
  private static class MetaClassHolder {

    static WebDynproMetaClass metaClass = null;

    static {
      String lClassName = "com.sap.ide.metamodel.webdynpro.component.view.uielement.RadioButtonGroupByIndex";
      String lSuperClass = "UIElement";
      String[] lSubClasses = (new String[] {

      });

      // Each row gives property name, type name, Java type, default value and two more fields
      // passed as they are to WebDynproMetaClass; the defaults "1" and "normal" match the initial
      // values in the state class.
      String[][] lProperties = new String[][] {
        new String[]{"colCount", "Integer", "int", "1", "255", "false"},
        new String[]{"state", "State", "com.sap.ide.metamodel.webdynpro.component.view.uielement.State", "normal", "255", "false"},
        new String[]{"width", "String", "String", "", "255", "false"},
      };
      // All aggregation and association tables are empty, so this class adds no children or links
      // of its own beyond those of UIElement.
      String[][] lOverriddenDefaultValues = new String[][] {
      };
      String[][] lOutgoingAggregations = new String[][] {
      };
      String[][] lIncomingAggregations = new String[][] {
      };
      String[][] lAssociations = new String[][] {
      };
      String[][] lIncomingAssociations = new String[][] {
      };
      String lRelationsSchemaId = "";
      String lExpressionsSchemaId = "";

            metaClass = new WebDynproMetaClass(lClassName, lSuperClass, lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, lRelationsSchemaId, lExpressionsSchemaId);
    }

  }

  protected RadioButtonGroupByIndexProxy() {}

  /**
   * The proxy starts HOLLOW with only name, parent and aggregation key set; the key is taken after
   * name and parent are assigned.
   */
  public RadioButtonGroupByIndexProxy(RootImpl root, String radioButtonGroupByIndexName, DevelopmentObjectProxy parent) {

    _initialize(root);

    _mName = radioButtonGroupByIndexName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    _setDataState(DataState.HOLLOW);
  }

  // general MDOImpl methods
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.RADIOBUTTONGROUPBYINDEX;
  }

  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not WebDynproVisitor instances are ignored.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitRadioButtonGroupByIndex(this);
    }
  }

  /**
   * A freshly created state carries the proxy's name and puts the proxy into the NEW data state.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new RadioButtonGroupByIndexState();
    _setDataState(DataState.NEW);

    _mState.setName(_mName);
    return _mState;
  }

  /**
   * No own children exist, so the result is a new vector holding just the superclass's children.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();

    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    // With no own aggregations any role comes from the superclass; an empty string means the child
    // is not aggregated here.
    if (!lRole.equals("")) return lRole;

    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {

    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    _mState = state;

    // Language states are keyed by the object state; matching texts go into the text pool of this
    // object's development object and the entry is removed, leaving only states not yet handled.
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }

  /**
   * Paste (read: set respective states in several objects).
   * @param aggregation
   * @param targetAggregations contains all MDOToBePasted (key) and their target aggregations (value)
   * @param objectStatesOrdered children of the object to be pasted in the right order
   * @param objectStates the object states to be pasted
   * @param languageStates the states of the language objects
   * @param sourcePathIdentifier the sourcePathIdentifier of the pasted objects
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

     // A failure while preparing for modification is rethrown wrapped in CreateException, the only
     // exception this method declares.
     try {
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

   // aggregations not declared by this class are handled by the superclass
    if (aggregation != null) {
      // A non-null aggregation that this metaclass does not list is handed whole to the superclass
      // and its result returned directly.
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if (!(lAggregations.contains(aggregation))) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // With nothing to paste the result stays an empty list and the superclass is not called.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }

    return lResult;
 }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {

    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

     super._removeChildObject(object, roleName);

    _setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  public void setColCount(int value) {

     // All accessors synchronize on the shared metamodel object, so reads and writes of the state
     // never overlap across threads.
     synchronized(_mMetamodel) {
    _prepareForModify();

    String lOldValue = String.valueOf(getRadioButtonGroupByIndexState().getColCount());
    // Compared as strings: with colCount 1, setColCount(1) returns without marking MODIFIED or
    // firing an event, while setColCount(3) stores 3, marks MODIFIED and reports "1" to "3".
    if (lOldValue.equals(String.valueOf(value))) {
      return;
    }
    getRadioButtonGroupByIndexState().setColCount(value);
    _setDataState(DataState.MODIFIED);
    // Listeners hear about the change only when eventing is enabled on the root; the state is
    // updated either way.
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("colCount", lOldValue, String.valueOf(value));
    }
     }
  }

  public int getColCount() {

     synchronized(_mMetamodel) {
     _prepareForRead();

      return getRadioButtonGroupByIndexState().getColCount();
    }
  }

  public void setState(State value) {

     synchronized(_mMetamodel) {
    _prepareForModify();

    String lOldValue = String.valueOf(getRadioButtonGroupByIndexState().getState());
    if (lOldValue.equals(value.toString())) {
      return;
    }
    // The state keeps the enum's string form, and getState turns it back with State.valueOf.
    getRadioButtonGroupByIndexState().setState(value.toString());
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("state", lOldValue, String.valueOf(value));
    }
     }
  }

  public State getState() {

     synchronized(_mMetamodel) {
     _prepareForRead();

      return State.valueOf(getRadioButtonGroupByIndexState().getState());
    }
  }

  public void setWidth(String value) {

     synchronized(_mMetamodel) {
    _prepareForModify();

    String lOldValue = getRadioButtonGroupByIndexState().getWidth();
    // Nulls are handled first so equals is never called on null; two nulls, or two equal strings,
    // count as no change.
    if (lOldValue == null && value == null) {
      return;
    }
    if (lOldValue != null && value != null && lOldValue.equals(value)) {
      return;
    }
    // Passing null clears the width in the state, which also resets its has-flag, and the event
    // then reports null as the new value.
    getRadioButtonGroupByIndexState().setWidth(value);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("width", lOldValue, value);
    }
     }
  }

  public String getWidth() {

     synchronized(_mMetamodel) {
     _prepareForRead();

      return getRadioButtonGroupByIndexState().getWidth();
    }
  }

  public void _delete(boolean unsetAssociations) throws DeleteException {

    super._delete(unsetAssociations);
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;

    RadioButtonGroupByIndexProxy lProxy = (RadioButtonGroupByIndexProxy)object;

    // Only reached when the superclass finds the objects equal; then the two states decide, using
    // their value-only comparison.
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {

    RadioButtonGroupByIndexProxy lProxy = (RadioButtonGroupByIndexProxy)object;
    super._compareTo(object, compareService, isRootObject);

  }

  /**
   * Assumes _mState holds this proxy's state type, as created in _createState or injected.
   */
  private RadioButtonGroupByIndexState getRadioButtonGroupByIndexState() {
    return ((RadioButtonGroupByIndexState)_mState);
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static so the metaclass can be reached without an instance; getMetaClass returns the same
   * object.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "RadioButtonGroupByIndex";
  }

  public Vector _validate() {
    Vector lResult = new Vector();

    // No checks of its own: the result is the superclass's validation messages, gathered under the
    // metamodel lock.
    synchronized(_mMetamodel) {


      lResult.addAll(super._validate());
    }

    return lResult;
  }

  public String _toString(){
    StringBuffer lText = new StringBuffer();

    // Every value is read through its public getter, so each line takes the same lock and read
    // preparation as a normal access.
    lText.append("RadioButtonGroupByIndex["+_getDataState()+"]:"+" Key="+_getKey()+System.getProperty("line.separator"));
    lText.append(" ->colCount: "+getColCount()+System.getProperty("line.separator"));
    lText.append(" ->enabled: "+getEnabled()+System.getProperty("line.separator"));
    lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
    lText.append(" ->state: "+getState()+System.getProperty("line.separator"));
    lText.append(" ->tooltip: "+getTooltip()+System.getProperty("line.separator"));
    lText.append(" ->tooltip_isDependent: "+getTooltip_isDependent()+System.getProperty("line.separator"));
    lText.append(" ->visible: "+getVisible()+System.getProperty("line.separator"));
    lText.append(" ->width: "+getWidth()+System.getProperty("line.separator"));

    return lText.toString();
  }
}
