/*
 * Presents one text-edit UI element of the metamodel as a proxy whose property values live in a
 * TextEditState held in _mState, while the proxy tracks that state's lifecycle through data states
 * (HOLLOW at construction, NEW when created or pasted, SYNCED when injected, MODIFIED after
 * changes). Every public getter and setter locks _mMetamodel and calls _prepareForRead or
 * _prepareForModify before touching the state. Setters store enums as strings and fire a
 * property-change event only when the value really changes. Class-level metadata (four properties
 * with defaults) is built once in a nested holder class and served through _getMetaClass.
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
import com.sap.ide.metamodel.webdynpro.component.view.uielement.State;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.TextWrapping;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

class TextEditProxy extends UIElementProxy implements TextEdit {

  static final private Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.TextEditProxy");

  /**
   * The static initializer of this holder runs the first time metaClass is read, which happens
   * through _getMetaClass, so the meta class is built once and lazily under the JVM's
   * class-initialization guarantee.
   */
  static private class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;

    static {
    // declaration of properties with: name, type, class, defaultValue, length, isStatic
    final String lProperties[][] = {
      { "cols", "Integer", "int", "40", "255", "false" },
      { "rows", "Integer", "int", "5", "255", "false" },
      { "state", "State", "com.sap.ide.metamodel.webdynpro.component.view.uielement.State", "normal", "255", "false" },
      { "wrapping", "TextWrapping", "com.sap.ide.metamodel.webdynpro.component.view.uielement.TextWrapping", "soft", "255", "false" },
    };

    // declaration of overridden default values
    final String lOverriddenDefaultValues[][] = {
    };

    // declaration of out-going aggregations
    final String lOutgoingAggregations[][] = {
        
    };

    // declaration of incoming aggregations
    final String lIncomingAggregations[][] = {
        
    };

    // declaration of out-going associations
    final String lAssociations[][] = {
        
    };

    // declaration of incoming associations
    final String lIncomingAssociations[][] = {
    };

    // declaration of names of sub-classes
    final String lSubClasses[] = {
    };

    // The defaults declared above ("40", "5", "normal", "soft") are the same values TextEditState
    // uses as field initializers, so a fresh state and the meta description agree.
    metaClass = new WebDynproMetaClass(
      "com.sap.ide.metamodel.webdynpro.component.view.uielement.TextEdit",
      "UIElement",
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
      ""
    );
    }
  }

  protected TextEditProxy() {
  }

  /**
   * No state object exists yet; the proxy starts HOLLOW, and getKey receives this proxy only after
   * its name and parent have been assigned.
   */
  public TextEditProxy(final RootImpl root, final String textEditName, final DevelopmentObjectProxy parent) {

    _initialize(root);
    _mName = textEditName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.TEXTEDIT;
  }

  /**
   * Visitors that are not WebDynproVisitor instances are ignored without error.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor)visitor).visitTextEdit(this);
    }
  }

  /**
   * The new state carries cols 40, rows 5, state "normal" and wrapping "soft" until set, and takes
   * the proxy's name.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new TextEditState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * TextEdit declares no aggregations of its own, so the result holds only the inherited children,
   * copied into a new Vector.
   */
  public Vector _getAllChildren(final boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    return lResult;
  }

  /**
   * Both branches return the superclass's role, since a non-empty role is passed through and an
   * empty one yields the same empty string.
   */
  public String _getAggregatedViaRole(final DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
    return "";
  }

  /**
   * SYNCED is set after the superclass call, so it is the data state the proxy ends with.
   */
  protected void _injectState(final String parentPath, final DevelopmentObjectState state) {
    _mState = state;
    super._injectState(parentPath, state);
    _setDataState(DataState.SYNCED);
  }

  /**
   * Texts for the pasted state are moved into the model's text pool and the entry is removed from
   * languageStates, so later processing of the same map does not find it again; the proxy ends as
   * NEW.
   */
  protected void _injectStateFromClipboard(final DevelopmentObjectState state, HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier)
                   throws CreateException {
    _mState = state;
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    if(lLanguageState != null) {
      // add the texts from the clipboard to the text pool
      ((TextPoolProxy)_getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    _setDataState(DataState.NEW);
  }

  /**
   * Any failure while preparing for modification is rethrown as CreateException. With a null
   * aggregation or one of this meta class's aggregations, the superclass is asked only when
   * objectStatesOrdered is non-empty, otherwise an empty list comes back; an aggregation not in
   * this meta class is handed straight to the superclass, even with an empty list.
   */
  public ArrayList _clipboardPaste(final AggregationImpl aggregation, final HashMap targetAggregations, final ArrayList objectStatesOrdered, final HashMap objectStates, final HashMap languageStates, final SourcePathIdentifier sourcePathIdentifier)
                                throws CreateException {
    ArrayList lResult = new ArrayList();
    
  	//prepare for modify
    try {
      _prepareForModify();
    }
    catch(Exception ex) {
      throw new CreateException(ex);
    }
    
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();

      if (lAggregations.contains(aggregation)) {
        if (!objectStatesOrdered.isEmpty()) {
          lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
      }
      else {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    else {
      if (!objectStatesOrdered.isEmpty()) {
        lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
      }
    }

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }
  
  /**
   * MODIFIED is set only after the superclass has removed the child, so a failure in the removal
   * leaves the data state unchanged.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }
  // a new child is added
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Old and new values are compared as strings; with cols at 40, setCols(40) compares "40" to "40"
   * and returns without marking MODIFIED or firing an event, while setCols(60) stores 60, marks
   * MODIFIED and, with eventing on, reports "40" to "60". The lock keeps the check and the write
   * together.
   */
  public void setCols(final int value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      final String lOldValue = String.valueOf(getTextEditState().getCols());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getTextEditState().setCols(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("cols", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * _prepareForRead runs before the state is read, so callers never read _mState without it.
   */
  public int getCols() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getTextEditState().getCols();
    }
  }

  public void setRows(final int value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      final String lOldValue = String.valueOf(getTextEditState().getRows());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      getTextEditState().setRows(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("rows", lOldValue, String.valueOf(value));
      }
    }
  }

  public int getRows() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getTextEditState().getRows();
    }
  }

  /**
   * value must not be null, because value.toString() is called for the comparison; the enum's
   * string form is what the state stores.
   */
  public void setState(final State value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      final String lOldValue = String.valueOf(getTextEditState().getState());
      if (lOldValue.equals(value.toString())) {
        return;
      }
      getTextEditState().setState(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("state", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * The stored string is turned back into a State through State.valueOf.
   */
  public State getState() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return State.valueOf(getTextEditState().getState());
    }
  }

  /**
   * Same pattern as setState: compare string forms, store value.toString(), and mark and notify
   * only on a real change.
   */
  public void setWrapping(final TextWrapping value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      final String lOldValue = String.valueOf(getTextEditState().getWrapping());
      if (lOldValue.equals(value.toString())) {
        return;
      }
      getTextEditState().setWrapping(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("wrapping", lOldValue, String.valueOf(value));
      }
    }
  }

  /**
   * The stored string is turned back into a TextWrapping through TextWrapping.valueOf.
   */
  public TextWrapping getWrapping() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return TextWrapping.valueOf(getTextEditState().getWrapping());
    }
  }

  public void _delete(final boolean unsetAssociations) throws DeleteException {
      super._delete(unsetAssociations);
  }

  /**
   * Method for comparing two different instances of TextEdit objects. 
   * @param object Object to compare to
   * @return Result of comparison
   */
  public boolean _isEqualTo(final DevelopmentObject object, final CompareService compareService, final boolean isRootObject){
    // object must be a TextEditProxy, since it is cast after the superclass check; the states are
    // compared only when the superclass already reports equality.
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    final TextEditProxy lProxy = (TextEditProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    return true;
  }

  /**
   * Method for creating a delta between two objects of type TextEdit. 
   *
   * @param   object          Instance to compare with.
   * @param   compareService  Instance of CompareService for additions.
   * @param   isRootObject    Indicates whether this object is root.
   */
  public void _compareTo(final DevelopmentObjectProxy object, final CompareService compareService, final boolean isRootObject) {
    final TextEditProxy lProxy = (TextEditProxy) object;
    super._compareTo(object, compareService, isRootObject);
  }

  /**
   * Method returns actual TextEditState.
   * @return Actual TextEditState
   */
  private TextEditState getTextEditState() {
    // The cast holds for states made by _createState; states passed to the inject methods must
    // also be TextEditState instances.
    return (TextEditState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Calling this is what first initializes MetaClassHolder and builds the meta class.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "TextEdit";
  }

  /**
   * No TextEdit-specific checks are added; the superclass's findings are collected while holding
   * the metamodel lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Each getter used here takes the metamodel lock and calls _prepareForRead separately, so the
   * text is assembled from several independent reads.
   */
  public String _toString() {
    final StringBuffer lText = new StringBuffer();
    lText.append("TextEdit[" + _getDataState() + "]:" + " Key=" +_getKey() + System.getProperty("line.separator"));
    lText.append(" ->cols: " + getCols()+System.getProperty("line.separator"));
    lText.append(" ->enabled: " + getEnabled()+System.getProperty("line.separator"));
    lText.append(" ->name: " + getName()+System.getProperty("line.separator"));
    lText.append(" ->rows: " + getRows()+System.getProperty("line.separator"));
    lText.append(" ->state: " + getState()+System.getProperty("line.separator"));
    lText.append(" ->tooltip: " + getTooltip()+System.getProperty("line.separator"));
    lText.append(" ->tooltip_isDependent: " + getTooltip_isDependent()+System.getProperty("line.separator"));
    lText.append(" ->visible: " + getVisible()+System.getProperty("line.separator"));
    lText.append(" ->wrapping: " + getWrapping()+System.getProperty("line.separator"));
    return lText.toString();
  }
}
