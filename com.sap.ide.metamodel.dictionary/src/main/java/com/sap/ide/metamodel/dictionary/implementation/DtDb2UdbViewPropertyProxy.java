/*
 * Represents one named child object in a metamodel tree whose parent can be a database view, and
 * hands nearly all behavior to CommonDevelopmentObjectProxy. Its data lives in a separate
 * DtDb2UdbViewPropertyState, which is created fresh, injected from storage or injected from a
 * clipboard paste. Each path sets a different data state: HOLLOW on construction, NEW on creation
 * or paste, SYNCED on injection, and MODIFIED after a child is added or removed. Reads and edits
 * first call _prepareForRead or _prepareForModify, and getDbView and _validate hold the shared
 * _mMetamodel lock while they work.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbViewProperty;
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

class DtDb2UdbViewPropertyProxy extends CommonDevelopmentObjectProxy implements DtDb2UdbViewProperty {



  private static final Location sLocation = Location
          .getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDb2UdbViewPropertyProxy");

  /**
   * Cached meta class, null until the first _getMetaClass call builds it.
   */
  private static DtDictionaryMetaClass sMetaClass = null;

  protected DtDb2UdbViewPropertyProxy() {
  }

  /**
   * Starts HOLLOW, with no state object yet; the name must be non-null because it is lower-cased
   * into the aggregation key, so "ViewProp" is stored under "viewprop".
   */
  public DtDb2UdbViewPropertyProxy(RootImpl root, String dtDb2UdbViewPropertyName, DevelopmentObjectProxy parent) {
    _initialize(root);

    _mName = dtDb2UdbViewPropertyName;
    _mParent = parent;
    _mAggregationKey = _mName.toLowerCase();

    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return DtDictionaryDevelopmentObjectEnum.DTDB2UDBVIEWPROPERTY;
  }

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof DtDictionaryVisitor)
      ((DtDictionaryVisitor) visitor).visitDtDb2UdbViewProperty(this);
  }

  /**
   * Builds a state that carries only the proxy's name and marks the object NEW.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new DtDb2UdbViewPropertyState();
    _mState.setName(_mName);

    _setDataState(DataState.NEW);

    return _mState;
  }

  /**
   * Copies the superclass result into a new Vector and adds no children of its own.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    return lResult;
  }

  /**
   * Returns the parent as a view only if the parent reports that it holds this object via role
   * "Db2UdbProperty{1}"; with no parent, or with any other role, the result is null.
   */
  public DtDbView getDbView() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("Db2UdbProperty{1}"))
        return (DtDbView) _mParent;
      else
        return null;
    }
  }

  /**
   * Returns the superclass role when it is non-empty and the empty string otherwise, so this class
   * adds no role of its own.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();

    String lRole = super._getAggregatedViaRole(child);

    if (!lRole.equals(""))
      return lRole;

    return "";
  }

  /**
   * The state is assigned before the superclass call, and the object is marked SYNCED afterwards.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;
    super._injectState(parentPath, state);

    _setDataState(DataState.SYNCED);
  }

  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
          SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // Language texts are looked up by the state object itself; when one is found, it is added to
    // the text pool of this object's MDO and removed from the map, so later lookups for this state
    // find nothing.
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    // Pasted objects end up NEW, not SYNCED.
    _setDataState(DataState.NEW);
  }

  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
          ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
          SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    // Any failure to enter modify mode is rethrown wrapped in a CreateException.
    try {
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {

      ArrayList lAggregations = _getMetaClass()._getAggregations();

      // An aggregation that this meta class does not list goes straight to the superclass, and
      // that list is returned as is.
      if (!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
                languageStates, sourcePathIdentifier);
    }
    // With no ordered states nothing is pasted; for example, a null aggregation and an empty
    // objectStatesOrdered give an empty ArrayList without calling the superclass.
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
              languageStates, sourcePathIdentifier));

    return lResult;
  }

  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
  }

  /**
   * Modify mode is entered before the change and the object is marked MODIFIED after it;
   * _addChildObject follows the same order.
   */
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

  protected void _dropReferences() {
    super._dropReferences();
  }

  public void _invalidateAssociations() {
    super._invalidateAssociations();
  }

  /**
   * The superclass delete runs first, and only then, if the parent is a view proxy, is this object
   * removed from the parent's Db2Udb property list; an exception from the superclass leaves the
   * parent untouched.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    if (_mParent != null && _mParent instanceof DtDbViewProxy)
      ((DtDbViewProxy) _mParent)._removeDb2UdbProperty(this);
  }

  public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject) {
    // The cast below relies on the superclass check having passed; after it, the two state objects
    // decide equality.
    if (!super._isEqualTo(object, compareContext, isRootObject))
      return false;

    DtDb2UdbViewPropertyProxy lProxy = (DtDb2UdbViewPropertyProxy) object;

    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;

    return true;
  }

  /**
   * The cast comes before the superclass comparison, so a proxy of another class throws
   * ClassCastException before any comparison work is done.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject) {
    DtDb2UdbViewPropertyProxy lProxy = (DtDb2UdbViewPropertyProxy) object;

    super._compareTo(object, compareContext, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareContext, isRootObject);
  }

  private DtDb2UdbViewPropertyState getDtDb2UdbViewPropertyState() {
    return (DtDb2UdbViewPropertyState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * All four definition arrays are empty, and the optional parts get empty arrays and empty
   * strings. The meta class therefore declares no properties, aggregations, associations or
   * subclasses beyond its parent name "CommonDevelopmentObject". It is created by the first call
   * that finds the field null and returned on every later call.
   */
  public static MetaClassImpl _getMetaClass() {
    if (sMetaClass == null) {
      String[][] lProperties = {

      };

      String[][] lAggregations = {

      };

      String[][] lAssociations = {

      };

      String[] lSubClasses = {

      };

      sMetaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDb2UdbViewProperty",
              "CommonDevelopmentObject", lSubClasses, false, false, lProperties, new String[0][], lAggregations, new String[0][], lAssociations, new String[0][], "", "");
    }
    return sMetaClass;
  }

  public String _getClassName() {
    return "DtDb2UdbViewProperty";
  }

  /**
   * Adds no checks of its own and collects the superclass messages into a new Vector while holding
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
   * Produces two lines, "DtDb2UdbViewProperty[<data state>]: Key=<key>" and " ->name: <name>",
   * each ending with the platform line separator.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();

    lText.append("DtDb2UdbViewProperty[" + _getDataState() + "]:" + " Key=" + _getKey()
            + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));

    return lText.toString();
  }
}
