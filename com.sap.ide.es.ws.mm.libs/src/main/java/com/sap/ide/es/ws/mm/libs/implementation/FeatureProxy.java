/*
 * Represents one Feature node in a metamodel tree and keeps two views of its children in step:
 * proxy collections of child Features and Properties, and the matching collections inside its
 * FeatureState. _injectState builds or reuses child proxies from loaded state and recurses. The
 * create, add, remove and paste methods change both views together and then mark the object
 * MODIFIED. Public reads and creates take the metamodel-wide _mMetamodel lock and call
 * _prepareForRead or _prepareForModify first. The metaclass description is built once, in a nested
 * holder, on first access.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.variant.Feature;
import com.sap.ide.es.ws.mm.libs.variant.Property;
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
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy class for Feature.
 *
 */
class FeatureProxy extends DevelopmentObjectProxy implements Feature {

  /**
   * Used in the create and paste methods to check whether error logging is on and to route error
   * messages to the inherited sCategoryMisc category.
   */
  private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.FeatureProxy");

  /**
   * The metaclass sits in a nested class, so its tables are built only when _getMetaClass first
   * touches MetaClassHolder. The JVM's class initialization then runs the static block exactly
   * once.
   */
  private static class MetaClassHolder {

    /**
     * Assigned by the static block below and read by _getMetaClass.
     */
    static WebServicesMetaClass metaClass = null;

    static {
      // Properties
      String[][] lProperties = {
        {"name", "String", "String", "", "255", "false"} };
      // Overridden Default Values
      String[][] lOverriddenDefaultValues = { };
      // Outgoing Aggregations
      String[][] lOutgoingAggregations = {
        {"Features",
         "Feature",
         "multiple",
         "Feature",
         "false",
         "",
         "normal",
         "" },
        {"Properties",
         "Property",
         "multiple",
         "Property",
         "false",
         "",
         "normal",
         "" } };
      // Incoming Aggregations
      String[][] lIncomingAggregations = {
        {"Feature",
         "Features" },
        {"FeatureSet",
         "Features" } };
      // Associations
      String[][] lAssociations = { };
      // Incoming Associations
      String[][] lIncomingAssociations = { };
      // Subclasses
      String[] lSubClasses = {};
      // The tables are positional descriptors: one String property "name", two "multiple" outgoing
      // aggregations named Features and Properties, and incoming aggregations from a Feature or a
      // FeatureSet through their Features role.
      metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.variant.Feature", "", lSubClasses, false, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * Child Feature proxies. This is null while there are none: getFeaturesCollection creates it
   * lazily, and removal sets it back to null when it empties, so every reader checks for null
   * first.
   */
  private AggregationCollectionImpl mFeatures = null;
  /**
   * Child Property proxies, with the same lazy-create and null-when-empty rule as mFeatures.
   */
  private AggregationCollectionImpl mProperties = null;

  /**
   * For the Features or Properties relation, returns a clone of the local proxy collection rather
   * than the field itself. If that collection is null, or the clone throws, it returns the
   * superclass result instead.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("Features")) {
      if (mFeatures != null) {
        try {
          return (MetamodelCollection) mFeatures.clone();
        } catch (CloneNotSupportedException ex) {
          return lProxyCollection;
        }
      }
    } if (relation.getName().equals("Properties")) {
      if (mProperties != null) {
        try {
          return (MetamodelCollection) mProperties.clone();
        } catch (CloneNotSupportedException ex) {
          return lProxyCollection;
        }
      }
    }
    return lProxyCollection;
  }

  protected FeatureProxy() {}

  /**
   * Creates a hollow proxy that has a name and a parent but no state. State arrives later, from
   * _createState for a new object or from _injectState for a loaded one.
   */
  public FeatureProxy(RootImpl root, String featureName, DevelopmentObjectProxy parent) {
    _initialize(root);
    _mName = featureName;
    _mParent = parent;
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
    _setDataState(DataState.HOLLOW);
  };

  public DevelopmentObjectEnum getDevelopmentObjectEnum() {
    return WebServicesDevelopmentObjectEnum.FEATURE;
  }

  /**
   * Only a WebServicesVisitor gets visitFeature; any other visitor is ignored.
   */
  public void accept(MetamodelVisitor visitor) {
    if (visitor instanceof WebServicesVisitor)
      ((WebServicesVisitor)visitor).visitFeature(FeatureProxy.this);
  }

  /**
   * Used for brand-new Features. It creates an empty FeatureState carrying the proxy's name and
   * marks the proxy NEW. createFeature then adds the returned state to the parent's state
   * collection.
   */
  protected DevelopmentObjectState _createState() {
    _mState = new FeatureState();
    _setDataState(DataState.NEW);
    _mState.setName(_mName);
    return _mState;
  }

  /**
   * Returns only the direct children, Features first and then Properties. includeMDOs is not
   * consulted, and the vector is empty when both collections are null.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    Vector lResult = new Vector();
    // features
    if (mFeatures != null) {
      lResult.addAll(mFeatures);
    }
    // properties
    if (mProperties != null) {
      lResult.addAll(mProperties);
    }
    return lResult;
  }

  /**
   * Returns the singular role name that _addChildObject and _removeChildObject expect, or "" when
   * the child is not aggregated here. _prepareForRead runs first so that a hollow proxy has its
   * children loaded before the lookup.
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    _prepareForRead();
    if (mFeatures != null && mFeatures.contains(child)) {
      return "Feature";
    }
    if (mProperties != null && mProperties.contains(child)) {
      return "Property";
    }
    return "";
  }

  /**
   * Reconciles the proxy tree with a loaded state. For each child state it reuses the proxy with
   * the same name or creates one, caches it in the MDO under its path, and recurses. Proxies that
   * existed before but have no matching state are then deleted if they were loaded, or simply
   * dropped if they are still hollow. Properties get the same treatment after Features.
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    _mState = state;
    MetamodelCollection stateCollection = null;
    // Snapshot of the current Feature proxies. Each proxy matched by a state is taken out of it,
    // so what is left afterwards is stale.
    AggregationCollectionImpl lPreviousFeatures = null;
    if (mFeatures != null) {
      try {
        lPreviousFeatures = (AggregationCollectionImpl) mFeatures.clone();
      } catch (CloneNotSupportedException ex) {};
    }
    if (getFeatureState().hasFeature()) {
      try {
        // The loop runs over a clone of the state's Features collection rather than the collection
        // itself.
        stateCollection = (MetamodelCollection) getFeatureState().getFeaturesCollection().clone();
      } catch (CloneNotSupportedException ex) {}
      for (Iterator it = stateCollection.iterator(); it.hasNext();) {
        FeatureState lState = (FeatureState) it.next();
        FeatureProxy lProxy = null;
        // The existing proxy is found by passing the state's lowercased name to getWithExactCase.
        if (mFeatures!= null) lProxy = (FeatureProxy) mFeatures.getWithExactCase(lState.getNameToLower());
        if (lProxy == null) {
          lProxy = new FeatureProxy(_mRoot, lState.getName(), this);
          getFeaturesCollection().add(lProxy);
        } else {
          lPreviousFeatures.remove(lProxy);
        }
        // For example, parentPath "S" and child "X" give "S/Feature:X", while a null parentPath
        // gives "Feature:X". The path is passed down, so grandchildren extend it.
        String childPath = (parentPath != null) ? (parentPath + "/Feature:" + lState.getName()) : ("Feature:" + lState.getName());
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
     } else {
       // The state has no child Features, so the proxy collection is dropped. The snapshot taken
       // earlier is still processed below.
       mFeatures = null;
     }
     if (lPreviousFeatures != null) {
       for (Iterator it = lPreviousFeatures.iterator(); it.hasNext();) {
         FeatureProxy proxy = (FeatureProxy) it.next();
         // A stale child that is no longer HOLLOW holds loaded data and is deleted through
         // _deleteInternal. A hollow one is only removed from the collection.
         if (proxy._getDataState() != DataState.HOLLOW) {
           proxy._deleteInternal();
         } else if (mFeatures != null) {
           mFeatures.remove(proxy);
         }
       }
     }
     // Same reconciliation as for Features, applied to the Properties aggregation with
     // PropertyState and PropertyProxy.
     AggregationCollectionImpl lPreviousProperties = null;
     if (mProperties != null) {
       try {
         lPreviousProperties = (AggregationCollectionImpl) mProperties.clone();
       } catch (CloneNotSupportedException ex) {};
     }
     if (getFeatureState().hasProperty()) {
       try {
         stateCollection = (MetamodelCollection) getFeatureState().getPropertiesCollection().clone();
       } catch (CloneNotSupportedException ex) {}
       for (Iterator it = stateCollection.iterator(); it.hasNext();) {
         PropertyState lState = (PropertyState) it.next();
         PropertyProxy lProxy = null;
         if (mProperties!= null) lProxy = (PropertyProxy) mProperties.getWithExactCase(lState.getNameToLower());
         if (lProxy == null) {
           lProxy = new PropertyProxy(_mRoot, lState.getName(), this);
           getPropertiesCollection().add(lProxy);
         } else {
           lPreviousProperties.remove(lProxy);
         }
         // For example, parentPath "S" and child "P" give "S/Property:P", while a null parentPath
         // gives "Property:P".
         String childPath = (parentPath != null) ? (parentPath + "/Property:" + lState.getName()) : ("Property:" + lState.getName());
         _getMDO().cachePut(childPath, lProxy);
         lProxy._injectState(childPath, lState);
       }
     } else {
       mProperties = null;
     }
     if (lPreviousProperties != null) {
       for (Iterator it = lPreviousProperties.iterator(); it.hasNext();) {
         PropertyProxy proxy = (PropertyProxy) it.next();
         // Non-hollow stale Property proxies are deleted, and hollow ones are only removed from
         // mProperties.
         if (proxy._getDataState() != DataState.HOLLOW) {
           proxy._deleteInternal();
         } else if (mProperties != null) {
           mProperties.remove(proxy);
         }
       }
     }
    // SYNCED is set only after both aggregations have been reconciled.
    _setDataState(DataState.SYNCED);
  }

  /**
   * Attaches a pasted state to this new proxy. Text-pool entries for the state are added to the
   * MDO text pool and removed from languageStates. A new proxy is then created and recursed into
   * for every child state. Unlike _injectState, it reuses no existing proxy and caches nothing by
   * path, and it ends in NEW.
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    _mState = state;
    // text pool
    LanguageState lLanguageState = (LanguageState) languageStates.get(state);
    if (lLanguageState != null) {
      ((TextPoolProxy) _getMDO().getTextPool()).addTextsOnClipboardPaste(lLanguageState);
      // Removing the state's entry means its texts cannot be added a second time.
      languageStates.remove(state);
    }
     // features
    Vector lVector = null;
    if (getFeatureState().hasFeature()) {
      for (Iterator it = getFeatureState().getFeaturesCollection().iterator(); it.hasNext();) {
        FeatureState lState = (FeatureState) it.next();
        FeatureProxy lProxy = new FeatureProxy(_mRoot, lState.getName(), this);
        getFeaturesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
     // properties
    if (getFeatureState().hasProperty()) {
      for (Iterator it = getFeatureState().getPropertiesCollection().iterator(); it.hasNext();) {
        PropertyState lState = (PropertyState) it.next();
        PropertyProxy lProxy = new PropertyProxy(_mRoot, lState.getName(), this);
        getPropertiesCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
     _setDataState(DataState.NEW);
  }

  /**
   * Pastes copied states under this Feature. It walks objectStatesOrdered and handles only entries
   * whose class is exactly FeatureState or PropertyState. Each one is checked for a name clash,
   * linked into both the proxy and the state collection, and filled recursively, and the handled
   * entry is removed from the list. It returns the created proxies and marks this object MODIFIED
   * only if at least one was pasted.
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    try {
      // Any failure while preparing for modification is rethrown as a CreateException, the only
      // checked exception this method declares.
      _prepareForModify();
    } catch (Exception ex) {
      throw new CreateException(ex);
    }
    ArrayList lResult = new ArrayList();
    boolean lModified = false;
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
      DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
      // This compares exact classes, so subclasses and unrelated states stay in the list, which
      // the iterator removal of handled entries leaves for other callers.
      if (lState.getClass() == FeatureState.class) {
        // A name clash aborts the paste with a CreateException, and children already pasted
        // earlier in this loop stay in place.
        if (hasFeature(lState.getName())) {
          String lMessage = "Feature \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
           // already exists (ignoring case)
          throw new CreateException(exceptionMessage(lMessage));
        }
         // collection
        FeatureProxy lProxy = new FeatureProxy(_mRoot, lState.getName(), this);
        getFeaturesCollection().add(lProxy);
        getFeatureState().getFeaturesCollection().add((FeatureState)lState);
         // children (recursive)
        try {
          // If the subtree cannot be injected, the new proxy is removed with _deleteInternal and
          // the exception is rethrown.
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
         // remove from list of states (all substates for every type)
        it.remove();
         // event
        if (_mRoot.isEventingEnabled()) {
          // Events fire only when eventing is on: first the parent's sub-object event for the
          // Features role, then the child's own created event.
          _notifySubObjectCreated("Features", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      } else if (lState.getClass() == PropertyState.class) {
        // Same handling as for Features: a duplicate name aborts, otherwise a proxy is created,
        // linked into both collections and filled recursively.
        if (hasProperty(lState.getName())) {
          String lMessage = "Property \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
           // already exists (ignoring case)
          throw new CreateException(exceptionMessage(lMessage));
        }
         // collection
        PropertyProxy lProxy = new PropertyProxy(_mRoot, lState.getName(), this);
        getPropertiesCollection().add(lProxy);
        getFeatureState().getPropertiesCollection().add((PropertyState)lState);
         // children (recursive)
        try {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } catch (CreateException ex) {
          lProxy._deleteInternal();
          throw ex;
        }
         // remove from list of states (all substates for every type)
        it.remove();
         // event
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }
    // An ordered list with no matching entries leaves the data state unchanged.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    return lResult;
  }

  /**
   * After a child is renamed, its key is updated in both the proxy collection and the state
   * collection, so that lookups by name find it under the new key. Only the collection that
   * contains the child is touched, and nothing happens if neither does.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    if (mFeatures != null && mFeatures.contains(childObject)) {
      _prepareForModify();
      mFeatures.updateKey(childObject);
      getFeatureState().getFeaturesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
    if (mProperties != null && mProperties.contains(childObject)) {
      _prepareForModify();
      mProperties.updateKey(childObject);
      getFeatureState().getPropertiesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
      return;
    }
  }

  /**
   * Removes a child by role name from both views and releases an emptied collection on each side.
   * Unlike _removeFeature it fires no event, and it sets MODIFIED even when roleName matches
   * neither role.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    if (roleName.equals("Feature")) {
      if (mFeatures != null) {
        mFeatures.remove(object);
        if (mFeatures.isEmpty()) {
          mFeatures = null;
        }
      }
      getFeatureState().getFeaturesCollection().remove((FeatureState) object._getState());
      if (getFeatureState().getFeaturesCollection().isEmpty()) {
        getFeatureState().freeFeaturesCollection();
      }
    } else
    if (roleName.equals("Property")) {
      if (mProperties != null) {
        mProperties.remove(object);
        if (mProperties.isEmpty()) {
          mProperties = null;
        }
      }
      getFeatureState().getPropertiesCollection().remove((PropertyState) object._getState());
      if (getFeatureState().getPropertiesCollection().isEmpty()) {
        getFeatureState().freePropertiesCollection();
      }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds a child by role name to both views, creating the proxy collection if needed. It performs
   * no name check and fires no event.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    if (roleName.equals("Feature")) {
      getFeaturesCollection().add(object);
      getFeatureState().getFeaturesCollection().add((FeatureState) object._getState());
    } else
    if (roleName.equals("Property")) {
      getPropertiesCollection().add(object);
      getFeatureState().getPropertiesCollection().add((PropertyState) object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  // creates a Feature object in this instance
  public Feature createFeature(String featureName) throws CreateException {
    String method = "createFeature()";
    FeatureProxy lProxy;
    // The whole creation holds the metamodel-wide lock, so the duplicate check and the insertion
    // are not split by other code that takes the same lock.
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          // An empty or illegal name is rejected before the duplicate check, and the resulting
          // CreateException keeps the IllegalNamingException as its cause.
          sNamingService.checkDevelopmentObjectName(featureName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Feature name \"" + featureName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // hasFeature takes the same lock again, which is allowed because Java monitors are
        // reentrant.
        if (hasFeature(featureName)) {
          String lMessage = "Feature \"" + featureName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new FeatureProxy(_mRoot, featureName, this);
        // The proxy and its freshly created state (marked NEW) are added to the two collections
        // one after the other, keeping them paired.
        getFeaturesCollection().add(lProxy);
        getFeatureState().getFeaturesCollection().add((FeatureState)lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Features", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        // A DataStateException raised by _prepareForModify reaches callers as a CreateException.
        throw new CreateException(ex);
      }
    };

    return lProxy;
  }

  // creates a Property object in this instance
  public Property createProperty(String propertyName) throws CreateException {
    String method = "createProperty()";
    PropertyProxy lProxy;
    // Mirrors createFeature for Properties, under the same lock, with the same name validation,
    // duplicate check and paired insertion.
    synchronized (_mMetamodel) {
      try {
        _prepareForModify();

        try {
          sNamingService.checkDevelopmentObjectName(propertyName);
        } catch (IllegalNamingException ex) {
          String lMessage = "Property name \"" + propertyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }

        // A duplicate is rejected with a CreateException, and nothing has been added to either
        // collection at that point.
        if (hasProperty(propertyName)) {
          String lMessage = "Property \"" + propertyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
            sCategoryMisc.errorT(sLocation, method, lMessage);
          }
          throw new CreateException(lMessage);
        }

        lProxy = new PropertyProxy(_mRoot, propertyName, this);
        getPropertiesCollection().add(lProxy);
        getFeatureState().getPropertiesCollection().add((PropertyState)lProxy._createState());

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("Properties", lProxy);
          lProxy._notifyObjectCreated();
        }
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    };

    return lProxy;
  }

  // returns null if a Feature object with the specified name does not exist
  public Feature getFeature(String featureName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mFeatures == null) {
        return null;
      }
      // Returns null when there are no Features at all; otherwise the lookup is left to the
      // collection's get.
      return (Feature) mFeatures.get(featureName);
    }
  }

  // gets all Feature objects of this instance
  public Feature[] getFeatures() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mFeatures == null) {
        // With no children this returns an empty array, never null.
        return new Feature[0];
      }
      return (Feature[]) mFeatures.toArray(new Feature[0]);
    }
  }

  /**
   * Package-private lazy creator that neither locks nor prepares. Callers in this class use it
   * after _prepareForModify or while injecting state.
   */
  MetamodelCollection getFeaturesCollection() {
    if (mFeatures == null) {
      mFeatures = new AggregationCollectionImpl(this, "Features");
    }
    return mFeatures;
  }

  // returns null if a Property object with the specified name does not exist
  public Property getProperty(String propertyName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mProperties == null) {
        return null;
      }
      // Returns null when there are no Properties; otherwise the collection's get does the lookup.
      return (Property) mProperties.get(propertyName);
    }
  }

  // gets all Property objects of this instance
  public Property[] getProperties() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mProperties == null) {
        return new Property[0];
      }
      return (Property[]) mProperties.toArray(new Property[0]);
    }
  }

  /**
   * Lazy creator for mProperties, with the same contract as getFeaturesCollection.
   */
  MetamodelCollection getPropertiesCollection() {
    if (mProperties == null) {
      mProperties = new AggregationCollectionImpl(this, "Properties");
    }
    return mProperties;
  }

  // tells if a Feature object with the specified name exists within this
  // instance
  public boolean hasFeature(String featureName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // Delegates to getFeature, so create and paste use the same lookup as ordinary reads.
      return (getFeature(featureName) != null);
    }
  }

  // returns the number of Feature objects within this instance
  public int getFeatureCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // A null collection means zero children, matching the null-when-empty rule.
      if (mFeatures == null) {
        return 0;
      }
      return mFeatures.size();
    }
  }

  // tells if a Property object with the specified name exists within this
  // instance
  public boolean hasProperty(String propertyName) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      // Delegates to getProperty, which uses the collection's own name lookup.
      return (getProperty(propertyName) != null);
    }
  }

  // returns the number of Property objects within this instance
  public int getPropertyCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mProperties == null) {
        return 0;
      }
      return mProperties.size();
    }
  }

  /**
   * Detaches this Feature from its parent, which may be a Feature or a FeatureSet. With no parent
   * nothing happens, and this Feature's own children are not touched here.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    if (_mParent != null) {
      if (_mParent instanceof FeatureProxy) {
        ((FeatureProxy)_mParent)._removeFeature(this);
      }
      if (_mParent instanceof FeatureSetProxy) {
        ((FeatureSetProxy)_mParent)._removeFeature(this);
      }
    }
  }

  // deletes a Feature object contained in this instance
  void _removeFeature(FeatureProxy child) {
    // Does nothing unless this Feature actually holds the child; no event and no change of data
    // state follow in that case.
    _prepareForModify();
    if (mFeatures != null && mFeatures.contains(child)) {
      mFeatures.remove(child);
      // Nulling the emptied collection restores the no-children representation that the null
      // checks elsewhere expect.
      if (mFeatures.isEmpty()) {
        mFeatures = null;
      }
      getFeatureState().getFeaturesCollection().remove((FeatureState) child._getState());
      if (getFeatureState().getFeaturesCollection().isEmpty()) {
        getFeatureState().freeFeaturesCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        // The deleted event names the Features role and the child that was removed.
        _notifySubObjectDeleted("Features", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  void _removeProperty(PropertyProxy child) {
    // Removes a Property from both collections and releases either one that becomes empty. It
    // fires the deleted event for the Properties role and sets MODIFIED, but only if the child was
    // present.
    _prepareForModify();
    if (mProperties != null && mProperties.contains(child)) {
      mProperties.remove(child);
      if (mProperties.isEmpty()) {
        mProperties = null;
      }
      getFeatureState().getPropertiesCollection().remove((PropertyState) child._getState());
      if (getFeatureState().getPropertiesCollection().isEmpty()) {
        getFeatureState().freePropertiesCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("Properties", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Runs the superclass check, then state equality. When the compare service includes children,
   * each aggregation must be null on both sides or the same size, and every child of this object
   * must be found by name in the other and be recursively equal, with isRootObject false. For
   * example, Features A and B against A and C pass the size check but fail because B is not found.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    FeatureProxy lProxy = (FeatureProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // Emptied collections are set to null, so this rejects a pair where one side has children
      // and the other has none.
      if (mFeatures == null && lProxy.mFeatures != null || mFeatures != null && lProxy.mFeatures == null) {
        return false;
      }
      if (mFeatures != null && lProxy.mFeatures != null) {
        if (mFeatures.size() != lProxy.mFeatures.size()) {
          return false;
        }
        for (Iterator it = mFeatures.iterator(); it.hasNext();) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mFeatures.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      // Properties follow the same rules as Features: both null or neither, equal sizes, and a
      // recursive match for each child by name.
      if (mProperties == null && lProxy.mProperties != null || mProperties != null && lProxy.mProperties == null) {
        return false;
      }
      if (mProperties != null && lProxy.mProperties != null) {
        if (mProperties.size() != lProxy.mProperties.size()) {
          return false;
        }
        for (Iterator it = mProperties.iterator(); it.hasNext();) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mProperties.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
    }
    return true;
  }

  /**
   * Records differences into the compare service: first through the superclass and the state,
   * then, when children are included, through per-aggregation deltas that may receive null
   * collections.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    FeatureProxy lProxy = (FeatureProxy) object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Features", mFeatures, lProxy.mFeatures);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Properties", mProperties, lProxy.mProperties);
    }
  }

  /**
   * _createState and the inject methods put a FeatureState into _mState, and this cast relies on
   * that.
   */
  private FeatureState getFeatureState() {
    return (FeatureState) _mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Static, so the metaclass can be had without an instance; the first call triggers
   * MetaClassHolder's initialization.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Feature";
  }

  public Vector _validate() {
    Vector lResult = new Vector();

    synchronized (_mMetamodel) {
    }

    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();
    // Builds two lines, each ending with the platform line separator: the data state with the key,
    // then the name.
    lText.append(("Feature[" + _getDataState() + "]:") + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append((" ->name: " + getName()) + System.getProperty("line.separator"));
    return lText.toString();
  }
}
