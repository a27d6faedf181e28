/*
 * Proxy for a backend resource in the metamodel: it wraps a BackendResourceState holding four
 * properties (entity name, name space, node name, type) and owns an ordered list of
 * BackendOperationProxy children in the "UsedOperations" aggregation. Each child proxy has a
 * matching BackendOperationState in the resource state's own ordered collection, and every add,
 * remove, move, sort and rename updates both collections at the same positions so proxy and state
 * order stay aligned. Public accessors take the _mMetamodel lock and call _prepareForRead or
 * _prepareForModify before touching state; mutators then mark the proxy MODIFIED and, when
 * eventing is enabled on the root, fire change events. State arrives from three paths:
 * _createState for a fresh object, _injectState when loading, and the clipboard methods when
 * pasting.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.BackendOperation;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.enums.BackendResourceTypeEnum;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * An empty set of used operations is represented by a null mUsedOperations, and the state side
 * frees its collection when emptied, so most readers test for null before using the list.
 */
class BackendResourceProxy extends CommonDevelopmentObjectProxy implements BackendResource {

  /**
   * Holder class: the JVM runs its static initializer only on the first access to metaClass, so
   * the metaclass tables are built lazily, once, on the first _getMetaClass call.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;

    static {

      // Each row describes one property; the four names match the property accessors of this
      // proxy, and the type row names BO_NODE as its default.
      String[][] lProperties = { { "entityName", "String", "String", "", "255", "false" },
          { "nameSpace", "String", "String", "", "255", "false" },
          { "nodeName", "String", "String", "", "255", "false" },
          { "type", "BackendResourceTypeEnum", "com.sap.ide.metamodel.webdynpro.enums.BackendResourceTypeEnum",
          "BO_NODE", "255", "false" } };

      String[][] lOverriddenDefaultValues = new String[0][0];

      // One outgoing aggregation, collection name "UsedOperations" with role "UsedOperation" and
      // target class BackendOperation; the proxy code below uses these same two strings.
      String[][] lOutgoingAggregations = { { "UsedOperations", "UsedOperation", "multiple", "BackendOperation",
          "true", "", "normal", "" } };

      // The two incoming aggregations correspond to the two parent types handled in _delete.
      String[][] lIncomingAggregations = { { "Component", "UsedBackendResources" },
          { "ComponentConfiguration", "UsedBackendResources" } };

      String[][] lAssociations = new String[0][0];

      String[][] lIncomingAssociations = new String[0][0];

      String[] lSubClasses = {};

      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.BackendResource",
          "CommonDevelopmentObject", lSubClasses, false, false, lProperties, lOverriddenDefaultValues,
          lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Logging location checked with beError() before each error message is written.
   */
  private static final Location sLocation = Location.getLocation(BackendResourceProxy.class.getName());
  /**
   * Proxy-side list of child operation proxies; null until the first child is added or injected,
   * and reset to null when it becomes empty.
   */
  private OrderedAggregationCollectionImpl mUsedOperations = null;

  /**
   * Lets the superclass answer first; only when it returns null is the "UsedOperations" relation
   * served here, as a clone of the proxy list rather than the field itself. Any other relation
   * name, a null list or a failed clone all yield null.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null)
      return lProxyCollection;

    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("UsedOperations") && (mUsedOperations != null))
      try {
        return (MetamodelCollection) mUsedOperations.clone();
      } catch (CloneNotSupportedException ex) {
        // lProxyCollection is known to be null here, so a failed clone reports no collection.
        return lProxyCollection;
      }

    return lProxyCollection;
  }

  protected BackendResourceProxy() {
  }

  /**
   * A new proxy starts HOLLOW: no state object is attached until _createState or _injectState
   * assigns _mState, so getBackendResourceState must not be used before then.
   */
  public BackendResourceProxy(RootImpl root, String backendResourceName, DevelopmentObjectProxy parent) {
    _initialize(root);

    _mName = backendResourceName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  }

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebDynproDevelopmentObjectEnum.BACKENDRESOURCE;
  }

  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebDynproVisitor)
      ((WebDynproVisitor) visitor).visitBackendResource(this);
  }

  /**
   * Used for freshly created objects: the state gets the proxy's name and the proxy is marked NEW,
   * unlike loaded objects which end SYNCED.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new BackendResourceState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Returns the superclass children followed by the used-operation proxies in their list order.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));

    if (mUsedOperations != null)
      lResult.addAll(mUsedOperations);

    return lResult;
  }

  /**
   * The superclass is asked first; an empty string from it means "not mine" and falls through to
   * the check for the singular role name "UsedOperation". An empty string is returned for a child
   * found in neither.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals(""))
      return lRole;

    if (mUsedOperations != null) {
      if (mUsedOperations.contains(child))
        return "UsedOperation";
    }

    return "";
  }

  /**
   * Reconciles the child proxies with a freshly loaded state so existing proxy objects survive
   * reloads. Example: old proxies {a, b}, new state {b, c}: b is found and reused, c gets a new
   * proxy, and a stays in the copy of the old list and is deleted at the end unless it is still
   * HOLLOW.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {

    // _mState must be assigned before anything calls getBackendResourceState, which simply casts
    // this field.
    _mState = state;
    super._injectState(parentPath, state);

    MetamodelCollection stateCollection = null;

    OrderedAggregationCollectionImpl lPreviousUsedOperations = null;

    OrderedAggregationCollectionImpl lOrderedUsedOperations = null;

    // Initialize previous aggregation collection
    if (mUsedOperations != null)
      try {
        // Snapshot of the old list; matched proxies are taken out of it, so whatever remains after
        // the loop is the set to delete.
        lPreviousUsedOperations = (OrderedAggregationCollectionImpl) mUsedOperations.clone();
      } catch (CloneNotSupportedException ex) {
      }

    // A new list is built rather than editing mUsedOperations in place, because the old list is
    // still read by name during the loop.
    if (getBackendResourceState().hasUsedOperation()) {
      lOrderedUsedOperations = new OrderedAggregationCollectionImpl(this, "UsedOperations");

      try {
        stateCollection = (MetamodelCollection) getBackendResourceState().getUsedOperationsCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }

      for (Iterator it = stateCollection.iterator(); it.hasNext();) {
        BackendOperationState lState = (BackendOperationState) it.next();
        BackendOperationProxy lProxy = null;
        if (mUsedOperations != null)
          lProxy = (BackendOperationProxy) mUsedOperations.getWithExactCase(lState.getNameToLower());

        if (lProxy == null)
          lProxy = new BackendOperationProxy(_mRoot, lState.getName(), this);
        else
          // remove from deletion list
          lPreviousUsedOperations.remove(lProxy);

        lOrderedUsedOperations.add(lProxy);
        // Child path is "<parentPath>/UsedOperation:<name>", or just "UsedOperation:<name>" at the
        // top; e.g. parent "Comp" and operation "Read" give "Comp/UsedOperation:Read".
        String childPath = (parentPath != null) ? parentPath + "/UsedOperation:" + lState.getName() : "UsedOperation:"
            + lState.getName();
        // The proxy is cached under its path before its own state is injected, so its children
        // build their paths from the same prefix.
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      mUsedOperations = lOrderedUsedOperations;
    } else
      mUsedOperations = null;

    //
    // Delete removed used operations
    //
    if (lPreviousUsedOperations != null) {
      for (Iterator it = lPreviousUsedOperations.iterator(); it.hasNext();) {
        BackendOperationProxy proxy = (BackendOperationProxy) it.next();
        // HOLLOW proxies never had state loaded, so they are skipped rather than deleted.
        if (proxy._getDataState() != DataState.HOLLOW)
          proxy._deleteInternal();
      }
    }

    // Set state
    _setDataState(DataState.SYNCED);
  }

  /**
   * Fills a new proxy from states copied to the clipboard; children are created from the state's
   * own operation collection, so only the proxy list has to be extended, not the state collection.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates,
      HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    _mState = state;

    // Apply language state (if present)
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    // Language states are keyed by the state object; the entry is removed after its texts are
    // added to the text pool so the same texts are not pasted a second time.
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      languageStates.remove(state);
    }

    // Parent implementation
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

    //
    // Process aggregated object(s): UsedOperations
    //
    Vector lVector = null;
    if (getBackendResourceState().hasUsedOperation()) {
      for (Iterator it = getBackendResourceState().getUsedOperationsCollection().iterator(); it.hasNext();) {

        BackendOperationState lState = (BackendOperationState) it.next();

        // Each operation state gets a fresh proxy whose state is injected recursively with the
        // same maps, which carries its own texts and children along.
        BackendOperationProxy lProxy = new BackendOperationProxy(_mRoot, lState.getName(), this);

        getUsedOperationsCollection().add(lProxy);

        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Update state
    _setDataState(DataState.NEW);
  }

  /**
   * Pastes states into this resource: states for the UsedOperations aggregation are attached here
   * and removed from objectStatesOrdered, and whatever states remain are handed to the superclass.
   * The returned list holds every proxy created by either level.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
      ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates,
      SourcePathIdentifier sourcePathIdentifier) throws CreateException {

    try {
      // Any failure to enter modify mode is reported to the caller as a CreateException.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }

    ArrayList lResult = new ArrayList();

    //
    // Delegate to the parent if the target aggregation is not one of mine
    //
    if (aggregation != null) {
      ArrayList lAggregations = (_getMetaClass())._getAggregations();
      // A target aggregation that this metaclass does not own is passed entirely to the
      // superclass, skipping the loop below.
      if (!lAggregations.contains(aggregation))
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates,
            sourcePathIdentifier);
    }

    //
    // Attach stati to proper aggregation role
    //
    boolean lModified = false;
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // Exact class comparison: only states whose runtime class is BackendOperationState itself
      // are placed here, not subclasses.
      if (lState.getClass() == BackendOperationState.class) {
        // Checked against the list that earlier iterations have already extended, so two pasted
        // operations with the same name also fail on the second one.
        if (hasUsedOperation(lState.getName())) {
          String lMessage = "BackendOperation \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          throw new CreateException(exceptionMessage(lMessage));
        }

        BackendOperationProxy lProxy = new BackendOperationProxy(_mRoot, lState.getName(), this);
        getUsedOperationsCollection().add(lProxy);
        // Unlike the clipboard-injection path, the state here is new to this resource, so it is
        // added to the state collection as well as the proxy list.
        getBackendResourceState().getUsedOperationsCollection().add((BackendOperationState) lState);
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          // A child whose injection fails is deleted before the exception is rethrown, so it does
          // not stay half-attached in the two collections.
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the state from the ordered list marks it as placed, so the superclass call at
        // the end does not place it again.
        it.remove();

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedOperations", lProxy);
          lProxy._notifyObjectCreated();
        }

        // mark as modified
        lModified = true;

        // add to result list
        lResult.add(lProxy);
      }
    }

    // The resource is marked MODIFIED only when at least one operation was pasted here.
    if (lModified)
      _setDataState(DataState.MODIFIED);

    //
    // Call parent for really unplaced objects (with attached corresponding states)
    //
    if (!objectStatesOrdered.isEmpty())
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates,
          languageStates, sourcePathIdentifier));
    // return all pasted objects
    return lResult;
  }

  /**
   * After a child is renamed, both collections re-key it so later lookups by the new name find it;
   * children not in the UsedOperations list leave this proxy untouched.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if (mUsedOperations != null) {
      if (mUsedOperations.contains(childObject)) {
        // Prepare for modify
        _prepareForModify();

        mUsedOperations.updateKey(childObject);
        getBackendResourceState().getUsedOperationsCollection().updateKey(childObject._getState());

        _setDataState(DataState.MODIFIED);
        return;
      }

    }
  }

  /**
   * Removes a child from both collections for role "UsedOperation", turning each into null/freed
   * when it empties; the proxy is marked MODIFIED for any role, including ones handled only by the
   * superclass.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._removeChildObject(object, roleName);

    if (roleName.equals("UsedOperation")) {
      if (mUsedOperations != null) {
        mUsedOperations.remove(object);
        if (mUsedOperations.isEmpty())
          mUsedOperations = null;
      }

      getBackendResourceState().getUsedOperationsCollection().remove((BackendOperationState) object._getState());
      if (getBackendResourceState().getUsedOperationsCollection().isEmpty())
        getBackendResourceState().freeUsedOperationsCollection();
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Appends the child to the end of both collections; getUsedOperationsCollection creates the
   * proxy list if it was null.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();

    super._addChildObject(object, roleName);

    if (roleName.equals("UsedOperation")) {
      getUsedOperationsCollection().add(object);
      getBackendResourceState().getUsedOperationsCollection().add((BackendOperationState) object._getState());
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Null-safe change check: null to null and equal strings return without marking MODIFIED or
   * firing an event, e.g. "A" to "A" does nothing while null to "A" or "A" to null both count as a
   * change. _prepareForModify has already run in every case.
   */
  public void setEntityName(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getBackendResourceState().getEntityName();
      // Check if new and old value are “null” (no need for any changes)
      if ((lOldValue == null) && (value == null))
        return;
      // Check if new and old value are different (require a change)
      if (lOldValue == null || value == null || !lOldValue.equals(value)) {

        getBackendResourceState().setEntityName(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
          _notifyPropertyChanged("entityName", lOldValue, value);
      }
    }
  }

  /**
   * The getters below take the same lock and call _prepareForRead before reading the state.
   */
  public String getEntityName() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getBackendResourceState().getEntityName();
    }
  }

  /**
   * Same null-safe comparison as setEntityName, for the name space.
   */
  public void setNameSpace(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getBackendResourceState().getNameSpace();
      // Check if new and old value are “null” (no need for any changes)
      if ((lOldValue == null) && (value == null))
        return;
      // Check if new and old value are different (require a change)
      if (lOldValue == null || value == null || !lOldValue.equals(value)) {

        getBackendResourceState().setNameSpace(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
          _notifyPropertyChanged("nameSpace", lOldValue, value);
      }
    }
  }

  public String getNameSpace() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getBackendResourceState().getNameSpace();
    }
  }

  /**
   * Same null-safe comparison as setEntityName, for the node name.
   */
  public void setNodeName(String value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = getBackendResourceState().getNodeName();
      // Check if new and old value are “null” (no need for any changes)
      if ((lOldValue == null) && (value == null))
        return;
      // Check if new and old value are different (require a change)
      if (lOldValue == null || value == null || !lOldValue.equals(value)) {

        getBackendResourceState().setNodeName(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
          _notifyPropertyChanged("nodeName", lOldValue, value);
      }
    }
  }

  public String getNodeName() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getBackendResourceState().getNodeName();
    }
  }

  /**
   * The type is kept in the state as a string; value must not be null since value.toString() is
   * called, while an unset old value compares as the text "null". Events carry the old and new
   * values as strings.
   */
  public void setType(BackendResourceTypeEnum value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getBackendResourceState().getType());
      // No need to set object data state to modified if property is set to the same value that is already set
      if (lOldValue.equals(value.toString()))
        return;

      getBackendResourceState().setType(value.toString());
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled())
        _notifyPropertyChanged("type", lOldValue, String.valueOf(value));
    }
  }

  public BackendResourceTypeEnum getType() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      // Converts the stored string back to the enum through BackendResourceTypeEnum.valueOf.
      return BackendResourceTypeEnum.valueOf(getBackendResourceState().getType());
    }
  }

  /**
   * Validates the name, rejects a duplicate, then appends a new proxy and its newly created state
   * at the end of both collections; _createState marks the child NEW.
   */
  public BackendOperation createUsedOperation(String backendOperationName) throws CreateException {
    final String method = "createUsedOperation()";
    synchronized (_mMetamodel) {
      try {
        // Set state of "this" to modify
        _prepareForModify();

        try {
          // Check name for empty or other illegal content
          sNamingService.checkDevelopmentObjectName(backendOperationName);
        } catch (IllegalNamingException ex) {
          // Log
          String lMessage = "BackendOperation name \"" + backendOperationName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createUsedOperation()", lMessage);
          // Throw
          throw new CreateException(lMessage, ex);
        }

        // Check for name collisions to prevent duplicate names within aggregation role "UsedOperations"
        if (hasUsedOperation(backendOperationName)) {
          // Log
          String lMessage = "BackendOperation \"" + backendOperationName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createUsedOperation()", lMessage);
          // Throw
          throw new CreateException(lMessage);
        }

        // Create object and aggregate to collection "UsedOperations"
        BackendOperationProxy lProxy = new BackendOperationProxy(_mRoot, backendOperationName, this);
        getUsedOperationsCollection().add(lProxy);
        getBackendResourceState().getUsedOperationsCollection().add((BackendOperationState) lProxy._createState());

        // Eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedOperations", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        // Throw
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Same as the method above, but inserts at position in both collections so the proxy and state
   * indices stay equal.
   */
  public BackendOperation createUsedOperation(String backendOperationName, int position) throws CreateException {
    final String method = "createUsedOperation()";
    synchronized (_mMetamodel) {
      try {
        // Set state of "this" to modify
        _prepareForModify();

        try {
          // Check name for empty or other illegal content
          sNamingService.checkDevelopmentObjectName(backendOperationName);
        } catch (IllegalNamingException ex) {
          // Log
          String lMessage = "BackendOperation name \"" + backendOperationName
              + "\" is empty or contains illegal characters";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createUsedOperation()", lMessage);
          // Throw
          throw new CreateException(lMessage, ex);
        }

        // Check for name collisions to prevent duplicate names within aggregation role "UsedOperations"
        if (hasUsedOperation(backendOperationName)) {
          // Log
          String lMessage = "BackendOperation \"" + backendOperationName + "\" already exists (ignoring case)";
          if (sLocation.beError())
            sCategoryMisc.errorT(sLocation, "createUsedOperation()", lMessage);
          // Throw
          throw new CreateException(lMessage);
        }

        // Create object and aggregate to collection "UsedOperations"
        BackendOperationProxy lProxy = new BackendOperationProxy(_mRoot, backendOperationName, this);
        getUsedOperationsCollection().add(position, lProxy);
        getBackendResourceState().getUsedOperationsCollection().add(position,
            (BackendOperationState) lProxy._createState());

        // Eventing
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("UsedOperations", lProxy);
          lProxy._notifyObjectCreated();
        }

        return lProxy;
      } catch (DataStateException ex) {
        // Throw
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Looks the name up through the proxy list's get; returns null when the list does not exist.
   */
  public BackendOperation getUsedOperation(String backendOperationName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedOperations == null)
        return null;
      else
        return (BackendOperation) mUsedOperations.get(backendOperationName);
    }
  }

  /**
   * Index lookup in the proxy list; null when there is no list.
   */
  public BackendOperation getUsedOperation(int position) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedOperations == null)
        return null;
      else
        return (BackendOperation) mUsedOperations.get(position);
    }
  }

  /**
   * Never returns null: an empty array stands for no operations.
   */
  public BackendOperation[] getUsedOperations() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedOperations == null)
        return new BackendOperation[0];
      else
        return (BackendOperation[]) mUsedOperations.toArray(new BackendOperation[0]);
    }
  }

  /**
   * Package-internal accessor that creates the list on demand; callers that only read use
   * mUsedOperations directly so that reading never creates an empty list.
   */
  MetamodelOrderedCollection getUsedOperationsCollection() {
    if (mUsedOperations == null)
      mUsedOperations = new OrderedAggregationCollectionImpl(this, "UsedOperations");
    return mUsedOperations;
  }

  /**
   * Existence test built on getUsedOperation(String), so it matches names the same way that lookup
   * does.
   */
  public boolean hasUsedOperation(String backendOperationName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getUsedOperation(backendOperationName) != null;
    }
  }

  public int getUsedOperationCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mUsedOperations == null)
        return 0;
      else
        return mUsedOperations.size();
    }
  }

  /**
   * An invalid proxy throws IllegalObjectException even when the list is null; a valid object not
   * in the list, or no list at all, gives -1.
   */
  public int getUsedOperationPosition(BackendOperation object) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (!((DevelopmentObjectProxy) object)._isValid())
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");

      if (mUsedOperations == null)
        return -1;
      return mUsedOperations.indexOf(object);
    }
  }

  /**
   * Both positions must lie in 0..size-1; with three operations, fromPosition 3 throws
   * "fromPosition must be an integer value between 0 and 2". Modify mode is entered only after the
   * bounds pass, and a null list makes the call a no-op.
   */
  public void moveUsedOperation(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mUsedOperations == null)
        return;
      // check for array bound exception
      if (fromPosition < 0 || fromPosition > mUsedOperations.size() - 1)
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "
            + (mUsedOperations.size() - 1));
      if (toPosition < 0 || toPosition > mUsedOperations.size() - 1)
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "
            + (mUsedOperations.size() - 1));
      // get development object proxy that will be moved
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mUsedOperations.get(fromPosition);
      _prepareForModify();
      mUsedOperations.move(fromPosition, toPosition);
      // The state collection is moved with the same indices, keeping it in step with the proxy
      // list.
      getBackendResourceState().getUsedOperationsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      // Eventing
      if (_mRoot.isEventingEnabled())
        _notifySubObjectMoved("UsedOperations", lProxy, fromPosition, toPosition);
    }
  }

  /**
   * After the superclass deletion, detaches this proxy from whichever of the two parent types
   * holds it.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);

    // Remove me from the parent's aggregation

    if (_mParent != null) {
      if (_mParent instanceof ComponentProxy)
        ((ComponentProxy) _mParent)._removeUsedBackendResource(this);

      if (_mParent instanceof ComponentConfigurationProxy)
        ((ComponentConfigurationProxy) _mParent)._removeUsedBackendResource(this);
    }
  }

  /**
   * Called with a child that is being removed; does nothing unless the child is in the list,
   * otherwise applies the same null-on-empty rule as _removeChildObject and fires a deletion
   * event.
   */
  void _removeUsedOperation(BackendOperationProxy child) {
    _prepareForModify();

    if (mUsedOperations != null) {
      if (mUsedOperations.contains(child)) {
        // Remove from aggregation collection
        mUsedOperations.remove(child);
        if (mUsedOperations.isEmpty())
          mUsedOperations = null;

        // Remove also from state
        getBackendResourceState().getUsedOperationsCollection().remove((BackendOperationState) child._getState());
        if (getBackendResourceState().getUsedOperationsCollection().isEmpty())
          getBackendResourceState().freeUsedOperationsCollection();

        // Eventing
        if (_mRoot.isEventingEnabled())
          _notifySubObjectDeleted("UsedOperations", child);

        _setDataState(DataState.MODIFIED);
        return;
      }
    }
  }

  /**
   * Equality needs equal superclass data and equal state, and, when children are included, the
   * same number of operations with each pair equal position by position, so [a, b] and [b, a]
   * differ. A null list matches only a null list.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject))
      return false;

    // The cast assumes the superclass check already rejected objects of another class.
    BackendResourceProxy lProxy = (BackendResourceProxy) object;

    // compare state
    if (!_mState.isEqualTo(lProxy._mState, isRootObject))
      return false;

    if (compareService.getIncludeChildren()) {
      if (((mUsedOperations == null) && (lProxy.mUsedOperations != null))
          || ((mUsedOperations != null) && (lProxy.mUsedOperations == null)))
        return false;
      if ((mUsedOperations != null) && (lProxy.mUsedOperations != null)) {
        if (mUsedOperations.size() != lProxy.mUsedOperations.size())
          return false;
        for (int i = 0; i < mUsedOperations.size(); i++) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mUsedOperations.get(i);
          if (lAggregatedProxy == null)
            return false;
          // compare UsedOperation objects
          if (!((DevelopmentObjectProxy) mUsedOperations.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
            return false;
        }
      }

    }
    return true;
  }

  /**
   * Records differences in the compare service: first the superclass part, then the state
   * properties, then, when children are included, the delta between the two UsedOperations lists.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    BackendResourceProxy lProxy = (BackendResourceProxy) object;

    super._compareTo(object, compareService, isRootObject);

    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);

    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "UsedOperations", mUsedOperations,
          lProxy.mUsedOperations);
    }
  }

  /**
   * Sorts the proxy list, then rebuilds the state collection in the same order. Example: states
   * [a, b] go into a name map, the sorted proxies come out as [b, a], and the states are re-added
   * as b, a.
   */
  public void sortUsedOperations(Comparator comparator) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      if (mUsedOperations == null)
        return;

      mUsedOperations.sort(comparator);

      OrderedStateCollection osc = getBackendResourceState().getUsedOperationsCollection();
      HashMap map = new HashMap();
      Iterator it;

      it = osc.iterator();
      while (it.hasNext()) {
        DevelopmentObjectState state = (DevelopmentObjectState) it.next();
        // Keyed by exact name, which relies on every state having the same name as its proxy.
        map.put(state.getName(), state);
      }
      osc.clear();

      it = mUsedOperations.iterator();
      while (it.hasNext()) {
        DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
        osc.add(map.get(proxy.getName()));
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Plain cast of _mState; only valid after _createState or _injectState has assigned a
   * BackendResourceState.
   */
  private BackendResourceState getBackendResourceState() {
    return (BackendResourceState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Accessing the holder here is what triggers building the metaclass.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "BackendResource";
  }

  /**
   * Adds no checks of its own; it returns the superclass results gathered under the metamodel
   * lock.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized (_mMetamodel) {
      lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * Each getter used here takes the metamodel lock and calls _prepareForRead, so building this
   * text goes through the same read path as normal access.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("BackendResource[" + _getDataState() + "]:" + " Key=" + _getKey()
        + System.getProperty("line.separator"));
    lText.append(" ->entityName: " + getEntityName() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    lText.append(" ->nameSpace: " + getNameSpace() + System.getProperty("line.separator"));
    lText.append(" ->nodeName: " + getNodeName() + System.getProperty("line.separator"));
    lText.append(" ->type: " + getType() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
