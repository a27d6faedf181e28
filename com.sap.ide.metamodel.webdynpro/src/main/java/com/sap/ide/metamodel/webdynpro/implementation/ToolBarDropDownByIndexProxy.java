/*
 * Represents a toolbar drop-down-by-index UI element and adds one translatable property,
 * labelText, to what AbstractDropDownByIndexProxy provides. The label text is not kept in the
 * state object: it lives in the owning MDO's text pool under this object's path plus "@labelText",
 * and the getters, setter, delete, compare and equality methods all go through that key. The
 * element's data state starts HOLLOW, becomes NEW when a state is created or pasted, SYNCED when
 * one is injected, and MODIFIED when children are added or removed. Everything else is delegated
 * to the supertype.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/**
 * Proxy for the ToolBarDropDownByIndex UI element.
 */
class ToolBarDropDownByIndexProxy extends AbstractDropDownByIndexProxy implements
    ToolBarDropDownByIndex {

  private static final Location sLocation = Location
      .getLocation(ToolBarDropDownByIndexProxy.class.getName());

  // MetaClass initialization (inner class holder for lazy loading)
  private static class MetaClassHolder {
    /**
     * Set once by the static initializer below, which Java runs the first time the holder class is
     * touched, which happens through _getMetaClass.
     */
    static WebDynproMetaClass metaClass = null;
    static {

      // The single row declares labelText as a TranslatableText backed by a String, with an empty
      // default and a length of 255, the same default length that setLabelText falls back on.
      String[][] lProperties =
          { { "labelText", "TranslatableText", "String", "", "255", "false" } };
      // No overridden defaults, aggregations, associations or subclasses are declared, so all
      // aggregation roles come from the supertype.
      String[][] lOverriddenDefaultValues = new String[][] {};
      String[][] lOutgoingAggregations = new String[][] {};
      String[][] lIncomingAggregations = new String[][] {};
      String[][] lAssociations = new String[][] {};
      String[][] lIncomingAssociations = new String[][] {};
      String[] lSubClasses = new String[] {};

      metaClass =
          new WebDynproMetaClass(
              "com.sap.ide.metamodel.webdynpro.component.view.uielement.ToolBarDropDownByIndex",
              "AbstractDropDownByIndex", lSubClasses, false, false, lProperties,
              lOverriddenDefaultValues, lOutgoingAggregations,
              lIncomingAggregations, lAssociations, lIncomingAssociations, "",
              "");
    }
  }

  /**
   * Constructor.
   */
  protected ToolBarDropDownByIndexProxy() {
    super();
  }

  /**
   * Constructor.
   * 
   * @param root
   *          The root object
   * @param toolBarDropDownByIndexName
   *          The name of the drop down
   * @param parent
   *          The parent object
   */
  public ToolBarDropDownByIndexProxy(RootImpl root,
      String toolBarDropDownByIndexName, DevelopmentObjectProxy parent) {

    // The root is attached before name, parent and aggregation key are assigned.
    _initialize(root);
    _mName = toolBarDropDownByIndexName;
    _mParent = parent;
    // The key is computed from this object only after _mName and _mParent are set, so whatever of
    // them getKey reads is already in place.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // set data state (hollow instance)
    _setDataState(DataState.HOLLOW);
  }

  /**
   * Gets the development object enum
   * 
   * @return The development object enum
   */
  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.TOOLBARDROPDOWNBYINDEX;
  }

  /**
   * Redirection to specific visitor method in Webdynpro visitor.
   * 
   * @param ldvVisitor
   *          The visitor; only Webdynpro visitors are served
   */
  public void accept(MetamodelVisitor ldvVisitor) {
    // Visitors of any other type are ignored without error.
    if (ldvVisitor instanceof WebDynproVisitor) {
      ((WebDynproVisitor) ldvVisitor).visitToolBarDropDownByIndex(this);
    }
  }

  /**
   * Creates a ToolBarDropDownByIndexState
   * 
   * @return The ToolBarDropDownByIndexState
   */
  protected DevelopmentObjectState _createState() {
    // The new state is marked NEW and gets the proxy's name copied in, because a fresh state has
    // no name of its own.
    _mState = new ToolBarDropDownByIndexState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Gets all children. Do not override if there aren't any.
   * 
   * @param includeMdos
   *          A boolean value, which determines if the mdos have to be included
   *          or not
   * @return The all children vector
   */
  public Vector _getAllChildren(boolean includeMdos) {
    // With no own children, the result is a new Vector holding exactly the supertype's children.
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMdos));
    return lResult;
  }

  /**
   * To determine via which role a given object is aggregated in this object.
   * 
   * @param childObject
   *          Child object for which the role has to be returned
   * @return The role with which the object is aggregated in this object,
   *         otherwise "".
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy childObject) {
    // Data is loaded before the lookup; since no own roles exist, the result is the supertype's
    // role or "".
    _prepareForRead();
    // check inherited roles
    String lRole = super._getAggregatedViaRole(childObject);
    if (!lRole.equals("")) {
      return lRole;
    }

    return "";
  }

  /**
   * API internal
   */
  protected void _injectState(String path, DevelopmentObjectState state) {
    // The state is stored on this proxy before the supertype processes it, and SYNCED is set only
    // after super returns.
    _mState = state;
    super._injectState(path, state);
    _setDataState(DataState.SYNCED);
  }

  /**
   * API internal
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state,
      HashMap states, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // Language states are looked up by the state object itself; a matching entry's texts are added
    // to the MDO text pool and the entry is removed from the shared map, so later lookups in it no
    // longer find it.
    _mState = state;

    // paste properties of the texts
    LanguageState ls = (LanguageState) languageStates.get(state);
    if (ls != null) {
      ((TextPoolProxy) _getMDO().getTextPool())
          .addTextsOnClipboardPaste(ls);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, states, languageStates,
        sourcePathIdentifier);
    // A pasted object counts as NEW, the same as one built by _createState.
    _setDataState(DataState.NEW);
  }

  /**
   * API internal
   */
  public ArrayList _clipboardPaste(AggregationImpl targetAggregation,
      HashMap objInfos, ArrayList orderedStates, HashMap states,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
      throws CreateException {
    try {
      // Any failure while preparing for modification is wrapped in a CreateException.
      _prepareForModify();
    } catch (Exception e) {
      throw new CreateException(e);
    }

    ArrayList result = new ArrayList();

    // A null target skips the role check and goes straight to the paste below.
    if (targetAggregation != null) {
      ArrayList aggregations = _getMetaClass()._getAggregations();
      // A target role not declared by this metaclass is pasted entirely by the supertype and
      // returned as is.
      if (!aggregations.contains(targetAggregation)) {
        // aggregated via supertype roles
        return super._clipboardPaste(targetAggregation, objInfos,
            orderedStates, states, languageStates, sourcePathIdentifier);
      }
    }

    // paste only if there are states to paste
    if (!orderedStates.isEmpty()) {
      // add the children
      result.addAll(super._clipboardPaste(targetAggregation, objInfos,
          orderedStates, states, languageStates, sourcePathIdentifier));
    }
    // Empty when orderedStates is empty, since nothing is pasted then.
    return result;
  }

  // internal services start

  /**
   * API internal
   */
  public void _childObjectRefactored(String oldAggregationKey,
      DevelopmentObjectProxy child) {
    super._childObjectRefactored(oldAggregationKey, child);
  }

  public void _removeChildObject(DevelopmentObjectProxy child,
      String aggregationOrAssociation) {

    // The supertype removes the child between preparation and marking this object MODIFIED.
    _prepareForModify();
    // set the state to modified
    super._removeChildObject(child, aggregationOrAssociation);
    _setDataState(DataState.MODIFIED);

  }

  /**
   * API internal
   */
  public void _addChildObject(DevelopmentObjectProxy object,
      String aggregationOrAssociation) {

    // Same order as removal: prepare, let the supertype add, then mark MODIFIED.
    _prepareForModify();

    super._addChildObject(object, aggregationOrAssociation);

    // set the state to modified
    _setDataState(DataState.MODIFIED);
  }

  // internal services end
  // public services start

  public String getLabelText() {
    // Reads the text for the default language under the metamodel lock; a missing text entry gives
    // "" rather than null.
    synchronized (_mMetamodel) {
      TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();

      String path =
          sObjectPathResolver.getPathFromObject(this)
              + "@labelText";
      TextData data = textPool.getTextData(path);

      if (data != null) {
        return data.getText();
      } else {
        return "";
      }
    }
  }

  /**
   * Same as getLabelText() but reads the text for the given language.
   */
  public String getLabelText(String language) {
    synchronized (_mMetamodel) {
      TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();

      String path =
          sObjectPathResolver.getPathFromObject(this)
              + "@labelText";
      TextData data = textPool.getTextData(path, language);

      if (data != null) {
        return data.getText();
      } else {
        return "";
      }
    }
  }

  public void setLabelText(String strtextText) {
    synchronized (_mMetamodel) {
      // These defaults apply only when no text exists yet; for an existing entry, its stored max
      // length and type are kept, so a text created with length "100" keeps "100" on every later
      // set.
      String dataLength = "255";
      String type = "label";

      TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();

      String path =
          sObjectPathResolver.getPathFromObject(this)
              + "@labelText";

      TextData oldData = textPool.getTextData(path);
      if (oldData != null) {
        dataLength = oldData.getMaxLength();
        type = (oldData.getType());
      }

      textPool.setTextData(path, strtextText, type, dataLength);

      // Listeners are told of the change only when eventing is on; the old value is null if no
      // text existed before.
      if (_mRoot.isEventingEnabled()) {
        _notifyPropertyChanged("labelText", oldData != null ? oldData.getText()
            : null, strtextText);
      }
    }
  }

  /**
   * Returns the text pool's text object for this element's label path, which _delete checks for
   * null.
   */
  public TranslatableText getLabelTextAsTranslatableText() {
    synchronized (_mMetamodel) {
      TextPoolProxy textPool = (TextPoolProxy) _getMDO().getTextPool();

      return textPool.getText(sObjectPathResolver
          .getPathFromObject(this)
          + "@labelText");
    }
  }

  public void _delete(boolean deleteFromRole) throws DeleteException {
    // delete the text objects first
    TranslatableText textObject1 = null;
    // The label text in the MDO text pool is deleted first, then the supertype deletes the element
    // itself.
    textObject1 = getLabelTextAsTranslatableText();
    if (textObject1 != null) {
      textObject1.delete();
    }
    super._delete(deleteFromRole);
  }

  // public services end

  /**
   * API external
   */
  public boolean _isEqualTo(DevelopmentObject secondObject,
      CompareService lcsComparisonService, boolean considerOID) {

    if (!super._isEqualTo(secondObject, lcsComparisonService, considerOID)) {
      return false;
    }

    // After the supertype's checks pass, the other object is cast to this type; the states must
    // match and then the default-language label texts, where a missing text counts as "".
    ToolBarDropDownByIndexProxy secondObjectProxy = (ToolBarDropDownByIndexProxy) secondObject;

    // process own data
    if (!_mState.isEqualTo(secondObjectProxy._mState, considerOID)) {
      return false;
    }

    // compare labelText attribute
    if (!getLabelText().equals(secondObjectProxy.getLabelText())) {
      return false;
    }

    return true;
  }

  /**
   * API external
   */
  public void _compareTo(DevelopmentObjectProxy deltaObject,
      CompareService lcsComparisonService, boolean considerOID) {

    ToolBarDropDownByIndexProxy deltaObjectProxy = (ToolBarDropDownByIndexProxy) deltaObject;

    // process super class
    super._compareTo(deltaObjectProxy, lcsComparisonService, considerOID);

    // The label delta is computed by the comparison service as a translatable property, since the
    // text is held in the text pool, not in the state.
    lcsComparisonService.computeDeltaForTranslatableProperty(this,
        deltaObjectProxy, "labelText");
  }

  /**
   * Typed view of _mState; valid only after a state has been created or injected.
   */
  private ToolBarDropDownByIndexState getToolBarDropDownByIndexState() {
    return (ToolBarDropDownByIndexState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Calling this triggers the holder's static initializer on first use.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ToolBarDropDownByIndex";
  }

  /**
   * No own checks are added; the supertype's results are gathered under the metamodel lock into a
   * new Vector.
   */
  public Vector _validate() {

    Vector result = new Vector();

    synchronized (_mMetamodel) {
      result.addAll(super._validate());
    }

    return result;
  }

  /**
   * Builds one line per property using the platform line separator, prefixed by the data state and
   * key; labelText is read from the text pool.
   */
  public String _toString() {
    StringBuffer text;

    text = new StringBuffer();

    text.append("ToolBarDropDownByIndex[" + _getDataState() + "]:" + " Key="
        + _getKey() + System.getProperty("line.separator"));
    text.append(" ->enabled: " + getEnabled()
        + System.getProperty("line.separator"));
    text.append(" ->labelText: " + getLabelText()
        + System.getProperty("line.separator"));
    text.append(" ->name: " + getName() + System.getProperty("line.separator"));
    text.append(" ->state: " + getState() + System.getProperty("line.separator"));
    text.append(" ->tooltip: " + getTooltip()
        + System.getProperty("line.separator"));
    text.append(" ->tooltip_isDependent: " + getTooltip_isDependent()
        + System.getProperty("line.separator"));
    text.append(" ->visible: " + getVisible()
        + System.getProperty("line.separator"));
    text.append(" ->width: " + getWidth() + System.getProperty("line.separator"));

    return text.toString();
  }
}
