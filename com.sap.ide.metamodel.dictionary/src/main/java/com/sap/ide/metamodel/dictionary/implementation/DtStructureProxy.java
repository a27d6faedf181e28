/*
 * Proxy for a dictionary structure. It keeps an ordered list of child element proxies, each either
 * a field or an import from another structure, and mirrors that list in an ordered collection held
 * by the structure's state. Changes go through _prepareForModify and update the proxy list and the
 * state list together, keeping their positions aligned. After a change the code marks the object
 * MODIFIED and, if eventing is on, fires notifications. The scalar properties live in the state,
 * while the description lives in the text pool under the object's path plus "@description".
 * _injectState rebuilds the proxy list from fresh state and reuses existing proxies by lower-cased
 * name. Public accessors lock on _mMetamodel.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.dictionary.datatype.DtField;
import com.sap.ide.metamodel.dictionary.datatype.DtImportFromOtherStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructure;
import com.sap.ide.metamodel.dictionary.datatype.DtStructureElement;
import com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Abstract base for structure-like types; the metaclass lists DtDbTable, DtDbView and
 * DtGeneralStructure as subclasses. Most changes touch both mStructureElements and the state's
 * StructureElements collection at the same index, so a proxy at position i matches the state at
 * position i.
 */
abstract class DtStructureProxy extends DtComplexTypeProxy implements DtStructure {
  /**
   * Logging location; the error paths write a trace here before throwing CreateException.
   */
  private final static Location sLocation =
    com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtStructureProxy");

  /**
   * Holder for the metaclass, built once when the holder class is first initialised by
   * _getMetaClass. The string tables are passed unchanged to the DtDictionaryMetaClass
   * constructor, which interprets them.
   */
  static private class MetaClassHolder {
    static DtDictionaryMetaClass metaClass = null;;
    static {
      String[][] lProperties = {
        {"description","TranslatableText","String","","255","false"},
        {"multiClientEnabled","Boolean","boolean","","255","false"},
        {"structureType","StructureTypeEnum","com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum","flat","255","false"}
      };
      String[][] lOverriddenDefaultValues = new String[0][];
      // The single outgoing aggregation is "StructureElements" with role "StructureElement". These
      // same literals are used below as the aggregation name for events and as the role name in
      // child paths and role lookups.
      String[][] lOutgoingAggregations = {
        {"StructureElements","StructureElement","multiple","DtStructureElement","true","Structure","normal","Structure"}
      };
      String[][] lIncomingAggregations = new String[0][];
      String[][] lAssociations = new String[0][];
      String[][] lIncomingAssociations = {
        {"DtImportFromOtherStructure","UsedStructure"}
      };
      String[] lSubClasses = { "DtDbTable", "DtDbView", "DtGeneralStructure" };
      metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtStructure",
                    "DtComplexType", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
                    lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Proxies of the structure's elements in order, or null while there are none.
   * getStructureElementsCollection creates it on demand, and removals set it back to null once
   * empty, so every reader checks for null first.
   */
  private OrderedAggregationCollectionImpl mStructureElements = null;

  /**
   * The superclass answers first. For "StructureElements" a clone is returned, so callers cannot
   * change the internal list. For any other relation, with no elements, or if cloning fails, the
   * result is the superclass's null.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) return lProxyCollection;
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("StructureElements") && (mStructureElements != null))
      try {
        return (MetamodelCollection)mStructureElements.clone();
      } catch (CloneNotSupportedException ex) {}
    return lProxyCollection;
  }

  /**
   * Adds this structure's element proxies after the superclass's children; includeMDOs is only
   * passed on to the superclass.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    if (mStructureElements != null) lResult.addAll(mStructureElements);
    return lResult;
  }

  /**
   * An empty string means the child is not aggregated by this object. The superclass is checked
   * before the structure elements.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) return lRole;
    if (mStructureElements != null && mStructureElements.contains(child)) return "StructureElement";
    return "";
  }

  /**
   * Reconciles the proxy list with newly injected state. For each element state it looks up an
   * existing proxy by the lower-cased name, or creates one. It registers the proxy in the MDO
   * cache under its path and injects the child state. Example: old proxies A and B, and the state
   * holds A and C. A is reused and C is new. B is left in the previous-list copy and is deleted
   * unless it is HOLLOW. The new list follows the order of the state collection.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    super._injectState(parentPath, state);
    // children injection starts here
    MetamodelCollection stateCollection = null;
    OrderedAggregationCollectionImpl lPreviousStructureElements = null;
    OrderedAggregationCollectionImpl lOrderedStructureElements = null;
    // A copy of the old list: reused proxies are removed from it, and whatever remains afterwards
    // counts as deleted.
    if (mStructureElements != null) try {
      lPreviousStructureElements = (OrderedAggregationCollectionImpl)mStructureElements.clone();
    } catch (CloneNotSupportedException ex) {}
    // Without element state the list becomes null, and every previous proxy goes to the deletion
    // pass below.
    if (getDtStructureState().hasStructureElement()) {
      lOrderedStructureElements = new OrderedAggregationCollectionImpl(this, "StructureElements");
      try {
        // Iterates over a clone of the state collection, not over the live state collection.
        stateCollection = (MetamodelCollection)getDtStructureState().getStructureElementsCollection().clone();
      } catch (CloneNotSupportedException ex) {}
      for (Iterator it = stateCollection.iterator(); it.hasNext();) {
        // The instanceof operator cannot be used here. We must check against the exact class
        // in order to avoid the acceptance of any module from the inheritance hierarchy of the
        // current module (i.e. even in case a module of this class is missing in this level of the
        // inheritance!)
        Object lObject = it.next();
        if (lObject.getClass() == DtFieldState.class) {
          DtFieldState lState = (DtFieldState)lObject;
          DtStructureElementProxy lProxy = null;
          // Lookup uses the lower-cased name, so a state "Field1" finds a proxy keyed "field1".
          if (mStructureElements != null) lProxy = (DtStructureElementProxy)mStructureElements.getWithExactCase(lState.getNameToLower());
          if (lProxy == null) lProxy = new DtFieldProxy(_mRoot, lState.getName(), this);
          else lPreviousStructureElements.remove(lProxy);
          lOrderedStructureElements.add(lProxy);
          String childPath;
          // Child path is the parent path plus "/StructureElement:" plus the element name. For
          // example, parent "S" and element "F1" give "S/StructureElement:F1", and a null parent
          // gives "StructureElement:F1".
          if (parentPath != null)
            childPath = (parentPath) + "/" + "StructureElement" + ":" + lState.getName();
          else
            childPath = "StructureElement" + ":" + lState.getName();
          // Caches the proxy under its path in the MDO, then injects its state with the same path,
          // so deeper children build their paths on it.
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == DtImportFromOtherStructureState.class) {
          DtImportFromOtherStructureState lState = (DtImportFromOtherStructureState)lObject;
          DtStructureElementProxy lProxy = null;
          if (mStructureElements != null) lProxy = (DtStructureElementProxy)mStructureElements.getWithExactCase(lState.getNameToLower());
          if (lProxy == null) lProxy = new DtImportFromOtherStructureProxy(_mRoot, lState.getName(), this);
          else lPreviousStructureElements.remove(lProxy);
          lOrderedStructureElements.add(lProxy);
          String childPath;
          if (parentPath != null)
            childPath = (parentPath) + "/" + "StructureElement" + ":" + lState.getName();
          else
            childPath = "StructureElement" + ":" + lState.getName();
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
      }
      // The rebuilt list replaces the old one in one step, so lookups during the loop still see
      // the old proxies.
      mStructureElements = lOrderedStructureElements;
    } else mStructureElements = null;
    // delete deleted children
    if (lPreviousStructureElements != null) {
      for (Iterator it = lPreviousStructureElements.iterator(); it.hasNext();) {
        DtStructureElementProxy proxy = (DtStructureElementProxy)it.next();
        // HOLLOW proxies are skipped; every other leftover proxy is deleted internally.
        if (proxy._getDataState() != DataState.HOLLOW)
          proxy._deleteInternal();
      }
    }
  }

  /**
   * Used when a structure is created from clipboard data. Unlike _injectState, it never reuses
   * proxies. It builds a new proxy for every element state, appends it in state order and hands
   * the element its state. The state collection is already populated, so only proxies are added
   * here.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
    com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    // children injection starts here
    Vector lVector = null;
    if (getDtStructureState().hasStructureElement()) {
      for (Iterator it = getDtStructureState().getStructureElementsCollection().iterator(); it.hasNext();) {
        Object lObject = it.next();
        if (lObject.getClass() == DtFieldState.class) {
          DtFieldState lState = (DtFieldState)lObject;
          // create proxy and state and inject data
          DtStructureElementProxy lProxy = new DtFieldProxy(_mRoot, lState.getName(), this);
          // getStructureElementsCollection creates the list if it is still null.
          getStructureElementsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } else if (lObject.getClass() == DtImportFromOtherStructureState.class) {
          DtImportFromOtherStructureState lState = (DtImportFromOtherStructureState)lObject;
          // create proxy and state and inject data
          DtStructureElementProxy lProxy = new DtImportFromOtherStructureProxy(_mRoot, lState.getName(), this);
          getStructureElementsCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }
  }

  /**
   * Pastes clipboard states into this structure. If an aggregation is given and this metaclass
   * does not own it, the whole paste goes to the superclass. Otherwise each field or import state
   * is checked for a name clash and wrapped in a new proxy. Both the proxy and the state are
   * appended, and the state is removed from objectStatesOrdered. States this class does not handle
   * stay in the list and go to the superclass at the end. The result lists this class's new
   * proxies first, then those returned by the superclass.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
    HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure to prepare for modification is wrapped in CreateException before anything is
      // changed.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // aggregations not owned by this class are handled by the superclass
      if (!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
          languageStates, sourcePathIdentifier);
    }
    boolean lModified = false;
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      // The instanceof operator cannot be used here. We must check against the exact class
      // in order to avoid the acceptance of any module from the inheritance hierarchy of the
      // current module (i.e. even in case a module of this class is missing in this level of the
      // inheritance!)
      if (lState.getClass() == DtFieldState.class) {
        // A clash with an existing element aborts the paste with CreateException. Elements pasted
        // earlier in this loop stay in place.
        if (hasStructureElement(lState.getName())) {
          String lMessage = "DtField \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        DtFieldProxy lProxy = new DtFieldProxy(_mRoot, lState.getName(), this);
        getStructureElementsCollection().add(lProxy);
        // The pasted state object itself is appended to this structure's state collection, at the
        // same index as its proxy.
        getDtStructureState().getStructureElementsCollection().add((DtFieldState)lState);
        try {
          // If injection fails, the new proxy is deleted internally and the exception is passed on
          // unchanged.
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // delete DtField again
          lProxy._deleteInternal();
          throw ex;
        }
        // keep DtField
        it.remove();
        // By now the handled state has been removed from objectStatesOrdered. Creation events fire
        // only after injection has succeeded.
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("StructureElements", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      } else if (lState.getClass() == DtImportFromOtherStructureState.class) {
        // Same handling as for fields, applied to imports from another structure.
        if (hasStructureElement(lState.getName())) {
          String lMessage = "DtImportFromOtherStructure \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }
        DtImportFromOtherStructureProxy lProxy = new DtImportFromOtherStructureProxy(_mRoot, lState.getName(), this);
        getStructureElementsCollection().add(lProxy);
        getDtStructureState().getStructureElementsCollection().add((DtImportFromOtherStructureState)lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // delete DtImportFromOtherStructure again
          lProxy._deleteInternal();
          throw ex;
        }
        // keep DtImportFromOtherStructure
        it.remove();
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("StructureElements", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    // set change status
    if (lModified) _setDataState(DataState.MODIFIED);
    // Only states no branch above handled are left in the list, so the superclass sees just those.
    if (!objectStatesOrdered.isEmpty()) lResult.addAll(super._clipboardPaste(aggregation, targetAggregations,
      objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    return lResult;
  }

  /**
   * Called after a child's key has changed. For one of this structure's elements, the key is
   * updated in both the proxy list and the state collection, and the structure is marked MODIFIED.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if (mStructureElements != null && mStructureElements.contains(childObject)) {
      _prepareForModify();
      mStructureElements.updateKey(childObject);
      getDtStructureState().getStructureElementsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * Detaches a child without firing a deletion event. For the "StructureElement" role the proxy
   * and its state are removed. An empty list becomes null, and an empty state collection is freed,
   * keeping both sides consistent. The object is marked MODIFIED whatever the role.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    if (roleName.equals("StructureElement")) {
      if (mStructureElements != null) {
        mStructureElements.remove(object);
        if (mStructureElements.isEmpty()) mStructureElements = null;
      }
      getDtStructureState().getStructureElementsCollection().remove((DtStructureElementState)object._getState());
      if (getDtStructureState().getStructureElementsCollection().isEmpty()) getDtStructureState().freeStructureElementsCollection();
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Re-attaches a child at the end of both the proxy list and the state collection; it fires no
   * creation event.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    if (roleName.equals("StructureElement")) {
      getStructureElementsCollection().add(object);
      getDtStructureState().getStructureElementsCollection().add((DtStructureElementState)object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Reads the description in the default language from the text pool; an absent entry gives "",
   * never null.
   */
  public String getDescription() {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
      TextData lTextData = lTextPool.getTextData(lKey);
      if (lTextData != null) return lTextData.getText();
      return "";
    }
  }

  /**
   * Same lookup as getDescription with a language argument; it also returns "" when there is no
   * text for that key and language.
   */
  public String getDescription(String language) {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";
      TextData lTextData = lTextPool.getTextData(lKey, language);
      if (lTextData != null) return lTextData.getText();
      return "";
    }
  }

  /**
   * Writes the description to the text pool. A new entry gets max length "255" and type
   * "description", and an existing entry keeps its own max length and type. The structure's state
   * and data state are not touched here. The change event carries the old text, or null if there
   * was none.
   */
  public void setDescription(String text) {
    synchronized(_mMetamodel) {

      String lMaxLength = "255";
      String lTextType = "description";

      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      String lKey = sObjectPathResolver.getPathFromObject(this) + "@description";

      TextData lOldData = lTextPool.getTextData(lKey);
      if (lOldData != null) {
        lMaxLength = lOldData.getMaxLength();
        lTextType = lOldData.getType();
      }

      lTextPool.setTextData(lKey, text, lTextType, lMaxLength);

      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("description", lOldData != null ? lOldData.getText() : null, text);
    }
  }

  public TranslatableText getDescriptionAsTranslatableText() {
    synchronized(_mMetamodel) {
      TextPoolProxy lTextPool = (TextPoolProxy)_getMDO().getTextPool();
      return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@description");
    }
  }

  /**
   * Compares old and new values as strings. An unchanged value returns early, with no MODIFIED
   * flag and no event.
   */
  public void setMultiClientEnabled(boolean value) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getDtStructureState().getMultiClientEnabled());
      if (lOldValue.equals(String.valueOf(value))) return;

      getDtStructureState().setMultiClientEnabled(value);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("multiClientEnabled", lOldValue, String.valueOf(value));
    }
  }

  public boolean getMultiClientEnabled() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getDtStructureState().getMultiClientEnabled();
    }
  }

  /**
   * value must not be null, because toString is called on it. The enum's string form is stored in
   * the state. An equal value returns early, with no MODIFIED flag and no event.
   */
  public void setStructureType(com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum value) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getDtStructureState().getStructureType());
      if (lOldValue.equals(value.toString())) return;

      getDtStructureState().setStructureType(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("structureType", lOldValue, String.valueOf(value));
    }
  }

  public com.sap.ide.metamodel.dictionary.datatype.StructureTypeEnum getStructureType() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // Turns the stored string back into the enum with StructureTypeEnum.valueOf.
      return StructureTypeEnum.valueOf(getDtStructureState().getStructureType());
    }
  }

  /**
   * Creates a field at the end of the element list. The name is checked for legality, then for a
   * clash with an existing element. Only then are the proxy and its new state appended, so a
   * rejected name leaves both collections unchanged. A DataStateException from preparation is
   * wrapped in CreateException.
   */
  public DtField createStructureElementAsDtField(String dtFieldName) throws CreateException {
    final String method = "createStructureElementAsDtField()";
    DtFieldProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(dtFieldName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DtField name \"" + dtFieldName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtField()", lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasStructureElement(dtFieldName)) {
          String lMessage = "DtField \"" + dtFieldName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtField()", lMessage);
          throw new CreateException(lMessage);
        }
        lProxy = new DtFieldProxy(_mRoot, dtFieldName, this);
        getStructureElementsCollection().add(lProxy);
        // _createState builds the child's state, which goes into the structure state at the same
        // index as the proxy.
        getDtStructureState().getStructureElementsCollection().add((DtFieldState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("StructureElements", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Same as the single-argument form, but inserts at position. The same index is used in both
   * collections, so their alignment holds.
   */
  public DtField createStructureElementAsDtField(String dtFieldName, int position) throws CreateException {
    final String method = "createStructureElementAsDtField()";
    DtFieldProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(dtFieldName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DtField name \"" + dtFieldName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtField()", lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasStructureElement(dtFieldName)) {
          String lMessage = "DtField \"" + dtFieldName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtField()", lMessage);
          throw new CreateException(lMessage);
        }
        lProxy = new DtFieldProxy(_mRoot, dtFieldName, this);
        getStructureElementsCollection().add(position, lProxy);
        getDtStructureState().getStructureElementsCollection().add(position, (DtFieldState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("StructureElements", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Same steps as the field creator, but builds an import-from-other-structure element and appends
   * it at the end.
   */
  public DtImportFromOtherStructure createStructureElementAsDtImportFromOtherStructure(String dtImportFromOtherStructureName) throws CreateException {
    final String method = "createStructureElementAsDtImportFromOtherStructure()";
    DtImportFromOtherStructureProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(dtImportFromOtherStructureName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DtImportFromOtherStructure name \"" + dtImportFromOtherStructureName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtImportFromOtherStructure()", lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasStructureElement(dtImportFromOtherStructureName)) {
          String lMessage = "DtImportFromOtherStructure \"" + dtImportFromOtherStructureName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtImportFromOtherStructure()", lMessage);
          throw new CreateException(lMessage);
        }
        lProxy = new DtImportFromOtherStructureProxy(_mRoot, dtImportFromOtherStructureName, this);
        getStructureElementsCollection().add(lProxy);
        getDtStructureState().getStructureElementsCollection().add((DtImportFromOtherStructureState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("StructureElements", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Positional variant of the import creator; proxy and state are inserted at the same index.
   */
  public DtImportFromOtherStructure createStructureElementAsDtImportFromOtherStructure(String dtImportFromOtherStructureName, int position) throws CreateException {
    final String method = "createStructureElementAsDtImportFromOtherStructure()";
    DtImportFromOtherStructureProxy lProxy;
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        try {
          sNamingService.checkDevelopmentObjectName(dtImportFromOtherStructureName);
        } catch (IllegalNamingException ex) {
          String lMessage = "DtImportFromOtherStructure name \"" + dtImportFromOtherStructureName + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtImportFromOtherStructure()", lMessage);
          throw new CreateException(lMessage, ex);
        }
        if (hasStructureElement(dtImportFromOtherStructureName)) {
          String lMessage = "DtImportFromOtherStructure \"" + dtImportFromOtherStructureName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createStructureElementAsDtImportFromOtherStructure()", lMessage);
          throw new CreateException(lMessage);
        }
        lProxy = new DtImportFromOtherStructureProxy(_mRoot, dtImportFromOtherStructureName, this);
        getStructureElementsCollection().add(position, lProxy);
        getDtStructureState().getStructureElementsCollection().add(position, (DtImportFromOtherStructureState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("StructureElements", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
    return lProxy;
  }

  /**
   * Returns null when the structure has no elements or no element matches the name.
   */
  public DtStructureElement getStructureElement(String dtStructureElementName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mStructureElements == null) return null;
      return (DtStructureElement)mStructureElements.get(dtStructureElementName);
    }
  }

  /**
   * Positional access; null only when the structure has no element list at all.
   */
  public DtStructureElement getStructureElement(int position) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mStructureElements == null) return null;
      return (DtStructureElement)mStructureElements.get(position);
    }
  }

  /**
   * Returns an empty array, not null, when there are no elements.
   */
  public DtStructureElement[] getStructureElements() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mStructureElements == null) return new DtStructureElement[0];
      return (DtStructureElement[])(mStructureElements.toArray(new DtStructureElement[0]));
    }
  }

  /**
   * Unlike the public readers, this creates the list on demand and neither locks nor prepares for
   * read. Adding code uses it so the list exists before the first add.
   */
  MetamodelOrderedCollection getStructureElementsCollection() {
    if (mStructureElements == null)
      mStructureElements = new OrderedAggregationCollectionImpl(this, "StructureElements");
     return mStructureElements;
  }

  /**
   * Answers through getStructureElement(String), the same lookup used to reject clashing names on
   * create and paste.
   */
  public boolean hasStructureElement(String dtStructureElementName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getStructureElement(dtStructureElementName) != null;
    }
  }

  /**
   * Returns 0 while the list is null.
   */
  public int getStructureElementCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mStructureElements == null) return 0;
      return mStructureElements.size();
    }
  }

  /**
   * The argument must be a DevelopmentObjectProxy. An invalid object throws IllegalObjectException
   * before anything else is checked. Without an element list the result is -1.
   */
  public int getStructureElementPosition(com.sap.ide.metamodel.dictionary.datatype.DtStructureElement object) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy)object)._isValid())
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");

      if (mStructureElements == null) return -1;
      return mStructureElements.indexOf(object);
    }
  }

  /**
   * Both positions must lie between 0 and size - 1; for three elements, 0 to 2 are accepted, and 3
   * throws IndexOutOfBoundsException. Without elements the call does nothing. The moved proxy is
   * fetched before the move so the event can name it. Both collections are then moved with the
   * same indices.
   */
  public void moveStructureElement(int fromPosition, int toPosition) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mStructureElements == null) return;
      if (fromPosition < 0 ||
          fromPosition > mStructureElements.size() - 1)
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mStructureElements.size() - 1));
      if (toPosition < 0 ||
          toPosition > mStructureElements.size() - 1)
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mStructureElements.size() - 1));
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mStructureElements.get(fromPosition);
      _prepareForModify();
      mStructureElements.move(fromPosition, toPosition);
      getDtStructureState().getStructureElementsCollection().move(fromPosition, toPosition);

      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifySubObjectMoved("StructureElements", lProxy, fromPosition, toPosition);
    }
  }

  /**
   * Deletes the description text from the pool before the superclass deletes the object.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    TranslatableText lText = null;
    lText = getDescriptionAsTranslatableText();
    if (lText != null) lText.delete();
    super._delete(unsetAssociations);
  }

  /**
   * Removes an element this structure owns and fires a deletion event, unlike _removeChildObject.
   * A child not in the list causes no change, no MODIFIED flag and no event. Emptied collections
   * go back to null or are freed, as in _removeChildObject.
   */
  void _removeStructureElement(DtStructureElementProxy child) {
    _prepareForModify();
    if (mStructureElements != null && mStructureElements.contains(child)) {
      mStructureElements.remove(child);
      if (mStructureElements.isEmpty()) mStructureElements = null;
      getDtStructureState().getStructureElementsCollection().remove((DtStructureElementState)child._getState());
      if (getDtStructureState().getStructureElementsCollection().isEmpty()) getDtStructureState().freeStructureElementsCollection();
      if (_mRoot.isEventingEnabled())
        _notifySubObjectDeleted("StructureElements", child);
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * object is cast to DtStructureProxy, so it must be one. The comparison covers the superclass
   * fields, the state, and the description in the default language. When the compare service
   * includes children, the elements are compared pairwise by position, so the same elements in
   * another order compare unequal. A null list on one side only also gives false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) return false;
    DtStructureProxy lProxy = (DtStructureProxy)object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) return false;
    if (!getDescription().equals(lProxy.getDescription())) return false;
    if (compareService.getIncludeChildren()) {
      if ((mStructureElements == null && lProxy.mStructureElements != null) ||
          (mStructureElements != null && lProxy.mStructureElements == null))
        return false;
      if (mStructureElements != null && lProxy.mStructureElements != null) {
        if (mStructureElements.size() != lProxy.mStructureElements.size()) return false;
        for (int i = 0; i < mStructureElements.size(); i++) {
          final DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mStructureElements.get(i);
          if (lAggregatedProxy == null) return false;
          if (!((DevelopmentObjectProxy)mStructureElements.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) return false;
        }
      }
    }
    return true;
  }

  /**
   * Records the deltas for the description, and for the element list when children are included,
   * through the compare service.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    DtStructureProxy lProxy = (DtStructureProxy)object;
    super._compareTo(object, compareService, isRootObject);
    compareService.computeDeltaForTranslatableProperty(this, lProxy, "description");
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "StructureElements", mStructureElements, lProxy.mStructureElements);
    }
  }

  /**
   * Sorts the proxies with the comparator, then rebuilds the state collection in the same order.
   * It maps each state by name, clears the collection, and refills it in sorted proxy order.
   * Example: proxies B, A sort to A, B; the map holds B and A to their states, so the state
   * collection is refilled as A's state, then B's. Each proxy name must match its state's name
   * exactly for the lookup to find it.
   */
  public void sortStructureElements(Comparator comparator) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      if (mStructureElements == null) return;

      mStructureElements.sort(comparator);

      // rebuild the state collection in the order of the sorted proxies
      OrderedStateCollection osc = getDtStructureState().getStructureElementsCollection();
      HashMap map = new HashMap();
      for (Iterator it = osc.iterator(); it.hasNext();) {
        DevelopmentObjectState state = (DevelopmentObjectState)it.next();
        map.put(state.getName(), state);
      }
      osc.clear();
      for (Iterator it = mStructureElements.iterator(); it.hasNext();) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
        osc.add(map.get(proxy.getName()));
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * The shared state object, viewed as this type's state.
   */
  private DtStructureState getDtStructureState() {
    return  (DtStructureState)_mState;
  }

  public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Gives the metaclass built in MetaClassHolder; getMetaClass returns the same object.
   */
  public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "DtStructure";
  }

  /**
   * Adds no checks of its own and only copies the superclass's results under the metamodel lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * One line per property, each ended with the platform line separator, after a header line with
   * data state and key.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("DtStructure[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
    lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
    lText.append(" ->multiClientEnabled: " + getMultiClientEnabled() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
    lText.append(" ->structureType: " + getStructureType() + System.getProperty("line.separator"));
    lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
