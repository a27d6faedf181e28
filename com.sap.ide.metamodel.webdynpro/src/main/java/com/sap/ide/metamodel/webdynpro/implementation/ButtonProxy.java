/*
 * A lazily filled proxy for a Button UI element in the metamodel: it keeps the name, parent,
 * aggregation key and a data state, and holds the property values in a ButtonState. That state is
 * created fresh, injected, or taken from a clipboard paste. Setters lock the shared metamodel
 * object, call _prepareForModify, store the value as a string, mark the proxy MODIFIED and fire a
 * property-change event when the root has eventing on. Getters lock, call _prepareForRead and turn
 * the stored string back into an enum. The data state goes HOLLOW on construction, NEW on create
 * or paste, SYNCED on injection and MODIFIED on any change.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.Button;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ButtonDesign;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ButtonSize;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class ButtonProxy extends AbstractButtonProxy implements Button {

  private final static Location sLocation = Location.getLocation(ButtonProxy.class.getName());

  /**
   * Java initializes this nested class only when metaClass is first read through _getMetaClass, so
   * the metadata is built once, on demand, under the JVM's class-initialization locking.
   */
  private static class MetaClassHolder {

    static WebDynproMetaClass metaClass = null;
    static {
      // Three properties of its own. Each row gives the property name, a short type name, the full
      // type name and a default ("standard" for design and size, empty for width), then two
      // further settings passed as strings.
      String[][] lProperties = {{"design", "ButtonDesign", "com.sap.ide.metamodel.webdynpro.component.view.uielement.ButtonDesign", "standard", "255", "false"}, {"size", "ButtonSize", "com.sap.ide.metamodel.webdynpro.component.view.uielement.ButtonSize", "standard", "255", "false"}, {"width", "String", "String", "", "255", "false"}};
      // Empty tables: Button declares no overridden defaults, aggregations, associations or
      // subclasses of its own here.
      String[][] lOverriddenDefaultValues = {};
      String[][] lOutgoingAggregations = {};
      String[][] lIncomingAggregations = {};
      String[][] lAssociations = {};
      String[][] lIncomingAssociations = {};
      String[] lSubClasses = {};
      metaClass = new WebDynproMetaClass(
        "com.sap.ide.metamodel.webdynpro.component.view.uielement.Button", 
        "AbstractButton", 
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
   * Leaves root, name, parent and key unset; only the public constructor below fills them in.
   */
  protected ButtonProxy() {
  }

  public ButtonProxy(RootImpl root, String buttonName, DevelopmentObjectProxy parent) {
    this._initialize(root);
    this._mName = buttonName;
    this._mParent = parent;
    // The aggregation key is taken from this proxy only after the name and parent have been
    // assigned.
    this._mAggregationKey = AggregationCollectionImpl.getKey(this);
    // No state object exists yet; one arrives later through _createState, _injectState or
    // _injectStateFromClipboard.
    this._setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.BUTTON;
  }

  public void accept(MetamodelVisitor visitor) {
    // Visitors that are not WebDynproVisitor instances are ignored without a call.
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) visitor).visitButton(this);
    }
  }

  protected DevelopmentObjectState _createState() {
    this._mState = new ButtonState();
    this._setDataState(DataState.NEW);
    // Copies the proxy's name into the new state so both report the same name.
    this._mState.setName(this._mName);
    return this._mState;
  }
  
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Prepares for reading, then returns the role the superclass finds for the child, or an empty
   * string when it finds none.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    this._prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {

      return lRole;
    }
    return "";
  }

  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The state is stored before the superclass runs, and the proxy is marked SYNCED only after
    // that call returns.
    this._mState = state;
    super._injectState(parentPath, state);
    this._setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    this._mState = state;
    // Texts are looked up by the state object itself. When texts exist, they are added to the text
    // pool of the object returned by _getMDO, and the entry is removed so it is consumed only
    // once.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) this._getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    this._setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // A failure to prepare for modification surfaces as a CreateException, the only checked
    // exception this method declares.
    try {
      this._prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      ArrayList lAggregations = this._getMetaClass()._getAggregations();
      // An aggregation that is not in this metaclass's list hands the whole paste to the
      // superclass, and its result is returned directly.
      if (!lAggregations.contains(aggregation)) {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Otherwise the superclass is called only when there is something to paste. For example, a
    // null aggregation with an empty objectStatesOrdered returns an empty list without calling
    // super.
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    // Prepares before the change and marks MODIFIED only after the superclass call; if that call
    // throws, the data state is left as it was.
    this._prepareForModify();
    super._removeChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }

  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    this._prepareForModify();
    super._addChildObject(object, roleName);
    this._setDataState(DataState.MODIFIED);
  }



  /**
   * All reads and writes of button properties synchronize on the shared _mMetamodel object, so
   * they are serialized with other proxies that use the same object.
   */
  public void setDesign(ButtonDesign value) {
    synchronized (this._mMetamodel) {
      this._prepareForModify();
      String lOldValue = String.valueOf(this.getButtonState().getDesign());
      // Compares string forms, so a value equal to the stored string returns without marking
      // MODIFIED or firing an event. _prepareForModify has still run by this point.
      if (lOldValue.equals(value.toString())) {
        return;
      }
      this.getButtonState().setDesign(value.toString());
      this._setDataState(DataState.MODIFIED);
      if (this._mRoot.isEventingEnabled()) {
        // The event carries the old and new values as strings, not as enum values.
        this._notifyPropertyChanged("design", lOldValue, String.valueOf(value));
      }
    }
  }

  public ButtonDesign getDesign() {
    synchronized (this._mMetamodel) {
      this._prepareForRead();
      // The stored string, which defaults to "standard", is converted back through
      // ButtonDesign.valueOf.
      return ButtonDesign.valueOf(this.getButtonState().getDesign());
    }
  }


  public void setSize(ButtonSize value) {
    synchronized (this._mMetamodel) {
      this._prepareForModify();
      String lOldValue = String.valueOf(this.getButtonState().getSize());
      if (lOldValue.equals(value.toString())) {
        return;
      }
      this.getButtonState().setSize(value.toString());
      this._setDataState(DataState.MODIFIED);
      if (this._mRoot.isEventingEnabled()) {
        this._notifyPropertyChanged("size", lOldValue, String.valueOf(value));
      }
    }
  }

  public ButtonSize getSize() {
    synchronized (this._mMetamodel) {
      this._prepareForRead();
      return ButtonSize.valueOf(this.getButtonState().getSize());
    }
  }


  public void setWidth(String value) {
    synchronized (this._mMetamodel) {
      this._prepareForModify();
      String lOldValue = this.getButtonState().getWidth();
      // Two null checks make every case with a null safe to compare: null to null is a no-op.
      // Setting null on a stored width, such as "100px", clears it through ButtonState.setWidth,
      // marks MODIFIED and fires an event from "100px" to null.
      if (lOldValue == null && value == null) {
        return;
      }
      if ((lOldValue != null && value != null) && lOldValue.equals(value)) {
        return;
      }
      this.getButtonState().setWidth(value);
      this._setDataState(DataState.MODIFIED);
      if (this._mRoot.isEventingEnabled()) {
        this._notifyPropertyChanged("width", lOldValue, value);
      }
    }
  }

  public String getWidth() {
    synchronized (this._mMetamodel) {
      this._prepareForRead();
      return this.getButtonState().getWidth();
    }
  }


  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    // The superclass check must pass first. The states are then compared through
    // ButtonState.isEqualTo, which also covers the inherited fields.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    ButtonProxy lProxy = (ButtonProxy) object;
    if (!this._mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ButtonProxy lProxy = (ButtonProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }


  /**
   * Narrows the shared _mState field; this works only after a ButtonState has been created or
   * injected.
   */
  private ButtonState getButtonState() {
    return (ButtonState) this._mState;
  }

  public MetaClass getMetaClass() {
    return this._getMetaClass();
  }

  /**
   * Reading the holder's field is what triggers its one-time static initialization.
   */
  public static MetaClassImpl _getMetaClass() {
    return ButtonProxy.MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Button";
  }

  public Vector _validate() {
    Vector lResult = new Vector();
    // Only the superclass's checks run, under the metamodel lock; Button adds no validation
    // messages of its own.
    synchronized (this._mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * A multi-line debug dump with one property per line, separated by the system line separator.
   * Each getter used here goes through its own lock and _prepareForRead.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("Button[" + this._getDataState() + "]:" + " Key=" + this._getKey() + (System.getProperty("line.separator")));
    lText.append(" ->design: " + this.getDesign() + (System.getProperty("line.separator")));
    lText.append(" ->enabled: " + this.getEnabled() + (System.getProperty("line.separator")));
    lText.append(" ->imageAlt: " + this.getImageAlt() + (System.getProperty("line.separator")));
    lText.append(" ->imageFirst: " + this.getImageFirst() + (System.getProperty("line.separator")));
    lText.append(" ->imageSource: " + this.getImageSource() + (System.getProperty("line.separator")));
    lText.append(" ->imageSource_isDependent: " + this.getImageSource_isDependent() + (System.getProperty("line.separator")));
    lText.append(" ->name: " + this.getName() + (System.getProperty("line.separator")));
    lText.append(" ->size: " + this.getSize() + (System.getProperty("line.separator")));
    lText.append(" ->text: " + this.getText() + (System.getProperty("line.separator")));
    lText.append(" ->text_isDependent: " + this.getText_isDependent() + (System.getProperty("line.separator")));
    lText.append(" ->tooltip: " + this.getTooltip() + (System.getProperty("line.separator")));
    lText.append(" ->tooltip_isDependent: " + this.getTooltip_isDependent() + (System.getProperty("line.separator")));
    lText.append(" ->visible: " + this.getVisible() + (System.getProperty("line.separator")));
    lText.append(" ->width: " + this.getWidth() + (System.getProperty("line.separator")));
    return lText.toString();
  }

}
