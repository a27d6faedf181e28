package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAggregation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigAssociation;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject;
import com.sap.ide.metamodel.webdynpro.configuration.SimpleConfigProperty;
import com.sap.ide.metamodel.webdynpro.configuration.TranslatableConfigProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy for a ConfigurationObject. It keeps three ordered child collections (configuration
 * properties, outgoing aggregations, outgoing associations) in step with the matching collections
 * of its ConfigurationObjectState, and holds a single "ConfigModelClass" reference to a ModelClass
 * in the state.
 */
abstract class ConfigurationObjectProxy extends CommonDevelopmentObjectProxy implements ConfigurationObject {

  // Trace/Log Location
  private static final Location sLocation = Location.getLocation(
      "com.sap.ide.metamodel.webdynpro.implementation.ConfigurationObjectProxy");

  /**
   * Builds the meta class once, when this holder class is first loaded, so it is not created until
   * _getMetaClass() is first called.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      String[][] lProperties = new String[0][];
      String[][] lOverriddenDefaultValues = new String[0][];
      // Each row describes one multiple aggregation: relation name, role name, cardinality, target
      // type and the parent role. These role names must match the role strings used in
      // _getAggregatedViaRole, _addChildObject and _removeChildObject.
      String[][] lOutgoingAggregations = {
        { "ConfigurationProperties", "ConfigurationProperty", "multiple", "ConfigProperty", "true",
          "ParentObject", "normal", "ParentObject" },
        { "OutgoingAggregations", "OutgoingAggregation", "multiple", "ConfigAggregation", "true",
          "ParentObject", "normal", "ParentObject" },
        { "OutgoingAssociations", "OutgoingAssociation", "multiple", "ConfigAssociation", "true",
          "ParentObject", "normal", "ParentObject" }
      };
      String[][] lIncomingAggregations = new String[0][];
      // The single, non-aggregating association to ModelClass. _validate reports its absence as an
      // error.
      String[][] lAssociations = {
        { "ConfigModelClass", "ConfigModelClass", "single", "ModelClass", "false", "normal", "", "false" }
      };
      String[][] lIncomingAssociations = {
        { "ConfigAssociation", "AssociatedConfigObjects" }
      };
      String[] lSubClasses = { "LocalConfigObject", "MainConfigObject" };
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObject",
        "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations,
        lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
    }
  }

  /**
   * These collections are null while they have no entries. Readers must treat null as empty, and
   * the removal paths set them back to null when they become empty.
   */
  private OrderedAggregationCollectionImpl mConfigurationProperties = null;
  private OrderedAggregationCollectionImpl mOutgoingAggregations = null;
  private OrderedAggregationCollectionImpl mOutgoingAssociations = null;

  /**
   * Resolves the "ConfigModelClass" relation for generic relation access. Relations known to the
   * superclass take precedence.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
    DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
    if (lProxy != null) {
      return lProxy;
    }
    if (relation.getName().equals("ConfigModelClass")) {
      // getConfigModelClass runs first because it may replace the stored reference with an
      // unresolvable one. The reference must therefore be read after this call.
      DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getConfigModelClass();
      ReferenceManager.Reference lReference = getConfigurationObjectState().getConfigModelClass();
      // A reference that cannot be resolved is handed out as an UnresolvableObjectProxy, so
      // callers still get an object that carries the reference instead of null.
      if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
        return new UnresolvableObjectProxy(lReference);
      } else {
        return lAssociatedObject;
      }
    }
    return null;
  }

  /**
   * Returns a clone of the requested child collection, so callers cannot change the live
   * collection. If the collection is null, or cloning fails, null is returned.
   */
  public MetamodelCollection getRelationCollection(Relation relation) {
    MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
    if (lProxyCollection != null) {
      return lProxyCollection;
    }
    MetamodelCollection lStateCollection = null;
    if (relation.getName().equals("ConfigurationProperties")) {
      if (mConfigurationProperties != null) {
        try {
          // A CloneNotSupportedException falls through and yields null, just like an absent
          // collection.
          return (MetamodelCollection)mConfigurationProperties.clone();
        } catch (CloneNotSupportedException ex) {
        }
      }
    } else if (relation.getName().equals("OutgoingAggregations")) {
      if (mOutgoingAggregations != null) {
        try {
          return (MetamodelCollection)mOutgoingAggregations.clone();
        } catch (CloneNotSupportedException ex) {
        }
      }
    } else if (relation.getName().equals("OutgoingAssociations")) {
      if (mOutgoingAssociations != null) {
        try {
          return (MetamodelCollection)mOutgoingAssociations.clone();
        } catch (CloneNotSupportedException ex) {
        }
      }
    }
    return lProxyCollection;
  }

  /**
   * Returns a <code>Vector</code> of all aggregated children.
   */
  public Vector _getAllChildren(boolean includeMDOs) {
    // Fill collection with standard children
    Vector lResult = new Vector();
    lResult.addAll(super._getAllChildren(includeMDOs));
    // Fill collection with aggregated objects
    if (mConfigurationProperties != null) {
      lResult.addAll(mConfigurationProperties);
    }
    if (mOutgoingAggregations != null) {
      lResult.addAll(mOutgoingAggregations);
    }
    if (mOutgoingAssociations != null) {
      lResult.addAll(mOutgoingAssociations);
    }
    return lResult;
  }

  /**
   * Returns the role under which the given object is aggregated. If the object is not aggregated, "" is returned.
   * @param child
   * @return role name
   */
  public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    } else if (mConfigurationProperties != null && mConfigurationProperties.contains(child)) {
      return "ConfigurationProperty";
    } else if (mOutgoingAggregations != null && mOutgoingAggregations.contains(child)) {
      return "OutgoingAggregation";
    } else if (mOutgoingAssociations != null && mOutgoingAssociations.contains(child)) {
      return "OutgoingAssociation";
    }
    return "";
  }

  /**
   * Injects the given {@link DevelopmentObjectState} into the underlying proxy structure
   * @param state {@link DevelopmentObjectState} to pass in
   * @param parentPath {@link String} defining the MDO path for the current MDO
   */
  protected void _injectState(String parentPath, DevelopmentObjectState state) {
    // The superclass must inject the state first, because getConfigurationObjectState() reads
    // _mState.
    super._injectState(parentPath, state);
    //
    // Process ConfigurationPropertiesCollection
    //
    MetamodelCollection stateCollection = null;
    OrderedAggregationCollectionImpl lPreviousConfigurationProperties = null;
    OrderedAggregationCollectionImpl lOrderedConfigurationProperties = null;
    if (mConfigurationProperties != null) {
      try {
        // Snapshot of the current proxies. Each proxy that gets reused is removed from this copy,
        // so that only the orphans are left when the loop finishes.
        lPreviousConfigurationProperties = (OrderedAggregationCollectionImpl)mConfigurationProperties.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    // When the state has no properties, the collection becomes null and every previous proxy is
    // treated as an orphan.
    if (getConfigurationObjectState().hasConfigurationProperty()) {
      lOrderedConfigurationProperties = new OrderedAggregationCollectionImpl(this, "ConfigurationProperties");
      // Get and copy the collection to avoid concurrent modifications
      try {
        stateCollection = (MetamodelCollection)getConfigurationObjectState().getConfigurationPropertiesCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }
      // Only the two concrete property state classes are handled. Any other state class is skipped
      // and gets no proxy.
      for (Iterator it = stateCollection.iterator(); it.hasNext(); ) {
        Object lObject = it.next();
        if (lObject.getClass() == SimpleConfigPropertyState.class) {
          SimpleConfigPropertyState lState = (SimpleConfigPropertyState)lObject;
          ConfigPropertyProxy lProxy = null;
          if (mConfigurationProperties != null) {
            // Lookup by lower-cased name, which keeps matching case-insensitive. For example, a
            // proxy "Foo" is reused for a state named "FOO".
            lProxy = (ConfigPropertyProxy)mConfigurationProperties.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new SimpleConfigPropertyProxy(_mRoot, lState.getName(), this);
          } else {
  	        // This branch only runs when mConfigurationProperties was not null, so the snapshot is
  	        // normally set here. If cloning failed, the snapshot is null.
  	        lPreviousConfigurationProperties.remove(lProxy);
          }
          lOrderedConfigurationProperties.add(lProxy);
          // The child path is "<parentPath>/ConfigurationProperty:<name>". With a null parentPath
          // it is just "ConfigurationProperty:<name>".
          String childPath = (parentPath != null) ? (parentPath + "/" + "ConfigurationProperty:" + lState.getName()):("ConfigurationProperty:" + lState.getName());
          // The proxy is cached under its path before its own state is injected, so grandchildren
          // that are injected below can rely on the cache entry.
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        } else if (lObject.getClass() == TranslatableConfigPropertyState.class) {
          TranslatableConfigPropertyState lState = (TranslatableConfigPropertyState)lObject;
          ConfigPropertyProxy lProxy = null;
          if (mConfigurationProperties != null) {
            lProxy = (ConfigPropertyProxy)mConfigurationProperties.getWithExactCase(lState.getNameToLower());
          }
          if (lProxy == null) {
            lProxy = new TranslatableConfigPropertyProxy(_mRoot, lState.getName(), this);
          } else {
            lPreviousConfigurationProperties.remove(lProxy);
          }
          lOrderedConfigurationProperties.add(lProxy);
          String childPath = (parentPath != null) ? (parentPath + "/" + "ConfigurationProperty:" + lState.getName()):("ConfigurationProperty:" + lState.getName());
          _getMDO().cachePut(childPath, lProxy);
          lProxy._injectState(childPath, lState);
        }
      }
      // The rebuilt collection replaces the old one and follows the order of the state collection.
      mConfigurationProperties = lOrderedConfigurationProperties;
    } else {
      mConfigurationProperties = null;
    }
    // Deletion happens only after the new collection is in place, so orphans are no longer
    // reachable through this object. HOLLOW proxies are left untouched.
    if (lPreviousConfigurationProperties != null) {
      // Only the remaining proxy structures are deleted
      for (Iterator it = lPreviousConfigurationProperties.iterator(); it.hasNext(); ) {
        ConfigPropertyProxy proxy = (ConfigPropertyProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    //
    // Process OutgoingAggregationsCollection
    //
    OrderedAggregationCollectionImpl lPreviousOutgoingAggregations = null;
    // The same reuse, rebuild and delete-orphans cycle as for configuration properties, applied to
    // outgoing aggregations.
    OrderedAggregationCollectionImpl lOrderedOutgoingAggregations = null;
    if (mOutgoingAggregations != null) {
      try {
        lPreviousOutgoingAggregations = (OrderedAggregationCollectionImpl)mOutgoingAggregations.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    if (getConfigurationObjectState().hasOutgoingAggregation()) {
      lOrderedOutgoingAggregations = new OrderedAggregationCollectionImpl(this, "OutgoingAggregations");
      // Get and copy the collection to avoid concurrent modifications
      try {
        stateCollection = (MetamodelCollection)getConfigurationObjectState().getOutgoingAggregationsCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }
      for (Iterator it = stateCollection.iterator(); it.hasNext(); ) {
        ConfigAggregationState lState = (ConfigAggregationState)it.next();
        ConfigAggregationProxy lProxy = null;
        if (mOutgoingAggregations != null) {
          lProxy = (ConfigAggregationProxy)mOutgoingAggregations.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new ConfigAggregationProxy(_mRoot, lState.getName(), this);
        } else {
          lPreviousOutgoingAggregations.remove(lProxy);
        }
        lOrderedOutgoingAggregations.add(lProxy);
        String childPath = (parentPath != null) ? (parentPath + "/" + "OutgoingAggregation:" + lState.getName()):("OutgoingAggregation:" + lState.getName());
        _getMDO().cachePut(childPath, lProxy);  
        lProxy._injectState(childPath, lState);
      }
      mOutgoingAggregations = lOrderedOutgoingAggregations;
    } else {
      mOutgoingAggregations = null;
    }
    if (lPreviousOutgoingAggregations != null) {
      // Only the remaining proxy structures are deleted
      for (Iterator it = lPreviousOutgoingAggregations.iterator(); it.hasNext(); ) {
        ConfigAggregationProxy proxy = (ConfigAggregationProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
    //
    // Process OutgoingAssociationsCollection
    //
    OrderedAggregationCollectionImpl lPreviousOutgoingAssociations = null;
    // The same reuse, rebuild and delete-orphans cycle, applied to outgoing associations.
    OrderedAggregationCollectionImpl lOrderedOutgoingAssociations = null;
    if (mOutgoingAssociations != null) {
      try {
        lPreviousOutgoingAssociations = (OrderedAggregationCollectionImpl)mOutgoingAssociations.clone();
      } catch (CloneNotSupportedException ex) {
      }
    }
    if (getConfigurationObjectState().hasOutgoingAssociation()) {
      lOrderedOutgoingAssociations = new OrderedAggregationCollectionImpl(this, "OutgoingAssociations");
      // Get and copy the collection to avoid concurrent modifications
      try {
        stateCollection = (MetamodelCollection)getConfigurationObjectState().getOutgoingAssociationsCollection().clone();
      } catch (CloneNotSupportedException ex) {
      }
      for (Iterator it = stateCollection.iterator(); it.hasNext(); ) {
        ConfigAssociationState lState = (ConfigAssociationState)it.next();
        ConfigAssociationProxy lProxy = null;
        if (mOutgoingAssociations != null) {
          lProxy = (ConfigAssociationProxy)mOutgoingAssociations.getWithExactCase(lState.getNameToLower());
        }
        if (lProxy == null) {
          lProxy = new ConfigAssociationProxy(_mRoot, lState.getName(), this);
        } else {
          lPreviousOutgoingAssociations.remove(lProxy);
        }
        lOrderedOutgoingAssociations.add(lProxy);
        String childPath = (parentPath != null) ? (parentPath + "/" + "OutgoingAssociation:" + lState.getName()):("OutgoingAssociation:" + lState.getName());
        _getMDO().cachePut(childPath, lProxy);
        lProxy._injectState(childPath, lState);
      }
      mOutgoingAssociations = lOrderedOutgoingAssociations;
    } else {
      mOutgoingAssociations = null;
    }
    if (lPreviousOutgoingAssociations != null) {
      // Only the remaining proxy structures are deleted
      for (Iterator it = lPreviousOutgoingAssociations.iterator(); it.hasNext(); ) {
        ConfigAssociationProxy proxy = (ConfigAssociationProxy)it.next();
        if (proxy._getDataState() != DataState.HOLLOW) {
          proxy._deleteInternal();
        }
      }
    }
  }

  /**
   * Injects the given {@link DevelopmentObjectState} from the clip board into the underlying proxy structure
   * @param state {@link DevelopmentObjectState} to inject
   * @param objectStates {@link HashMap} mapping all States to their keys
   * @param languageStates {@link HashMap} map of translatable language depended texts
   * @param sourcePathIdentifier the source path identifier passed on to the children
   */
  protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
    // The superclass sets _mState first, which is what the collection reads below rely on.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
    //
    // Create ConfigurationProperties
    //
    Vector lVector = null;
    if (getConfigurationObjectState().hasConfigurationProperty()) {
      for (Iterator it = getConfigurationObjectState().getConfigurationPropertiesCollection().iterator(); it.hasNext(); ) {
        Object lObject = it.next();
        if (lObject.getClass() == SimpleConfigPropertyState.class) {
          SimpleConfigPropertyState lState = (SimpleConfigPropertyState)lObject;
          ConfigPropertyProxy lProxy = new SimpleConfigPropertyProxy(_mRoot, lState.getName(), this);
          // The proxy collection is created lazily through the getter. The state collection is not
          // written here, because it already holds the pasted states.
          getConfigurationPropertiesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        } else if (lObject.getClass() == TranslatableConfigPropertyState.class) {
          TranslatableConfigPropertyState lState = (TranslatableConfigPropertyState)lObject;
          ConfigPropertyProxy lProxy = new TranslatableConfigPropertyProxy(_mRoot, lState.getName(), this);
          getConfigurationPropertiesCollection().add(lProxy);
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
      }
    }
    //
    // Create OutgoingAggregations
    //
    if (getConfigurationObjectState().hasOutgoingAggregation()) {
      for (Iterator it = getConfigurationObjectState().getOutgoingAggregationsCollection().iterator(); it.hasNext(); ) {
        ConfigAggregationState lState = (ConfigAggregationState)it.next();
        ConfigAggregationProxy lProxy = new ConfigAggregationProxy(_mRoot, lState.getName(), this);
        getOutgoingAggregationsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    //
    // Create OutgoingAssociations
    //
    if (getConfigurationObjectState().hasOutgoingAssociation()) {
      for (Iterator it = getConfigurationObjectState().getOutgoingAssociationsCollection().iterator(); it.hasNext(); ) {
        ConfigAssociationState lState = (ConfigAssociationState)it.next();
        ConfigAssociationProxy lProxy = new ConfigAssociationProxy(_mRoot, lState.getName(), this);
        getOutgoingAssociationsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
  }

  /**
   * Tries to paste the {@link DevelopmentObjectState}s of the given list to the aggregation represented by the
   * given {@link AggregationImpl}. If no aggregation object is given, one is searched out of all aggregation relations.
   * @param aggregation the aggregation where the {@link DevelopmentObject}s has to be pasted
   * @param objectStates {@link HashMap} mapping all States to their keys
   * @param languageStates {@link HashMap} map of translatable language depended texts
   * @param sourcePathIdentifier the source path identifier passed on to the pasted objects
   * @return a list containing the {@link DevelopmentObjectProxy}s which have been created out of the {@link DevelopmentObjectState}s
   */
  public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
	try {
      // Failures while preparing for modification are surfaced as a CreateException, matching the
      // declared contract.
      _prepareForModify();
    } catch(Exception ex) {
      throw new CreateException(ex);
	}
    ArrayList lResult = new ArrayList();
    if (aggregation != null) {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      // An aggregation owned by a superclass is handed over completely to the superclass.
      if (!lAggregations.contains(aggregation)) {
        // The aggregation is not contained in this class
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    //
    // Process collection
    //
    boolean lModified = false;
    // Each state type is routed by its exact runtime class, so subclasses of these state classes
    // are not matched here.
    for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      if (lState.getClass() == SimpleConfigPropertyState.class) {
        // Check if an object with the same name already exists
        if (hasConfigurationProperty(lState.getName())) {
          String lMessage = "SimpleConfigProperty \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        } else {
          SimpleConfigPropertyProxy lProxy = new SimpleConfigPropertyProxy(_mRoot, lState.getName(), this);
          getConfigurationPropertiesCollection().add(lProxy);
          // The pasted state object itself becomes the child state. Proxy and state are added at
          // the same position, which is the end of each collection.
          getConfigurationObjectState().getConfigurationPropertiesCollection().add((SimpleConfigPropertyState)lState);
          try {
	        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
          } catch (CreateException ex) {
            // Revoke object creation
            lProxy._deleteInternal();
            throw ex;
          }
          // Removing the handled state keeps the superclass from processing it again.
          it.remove();
          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectCreated("ConfigurationProperties", lProxy);
            lProxy._notifyObjectCreated();
          }
          lModified = true;
          lResult.add(lProxy);
        }
        continue;
      }
      if (lState.getClass() == TranslatableConfigPropertyState.class) {
        // Check if an object with the same name already exists
        if (hasConfigurationProperty(lState.getName())) {
          String lMessage = "TranslatableConfigProperty \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        } else {
          TranslatableConfigPropertyProxy lProxy = new TranslatableConfigPropertyProxy(_mRoot, lState.getName(), this);
          getConfigurationPropertiesCollection().add(lProxy);
          getConfigurationObjectState().getConfigurationPropertiesCollection().add((TranslatableConfigPropertyState)lState);
          try {
	        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
          } catch (CreateException ex) {
            // Revoke object creation
            lProxy._deleteInternal();
            throw ex;
          }
          it.remove();
          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectCreated("ConfigurationProperties", lProxy);
            lProxy._notifyObjectCreated();
          }
          lModified = true;
          lResult.add(lProxy);
        }
        continue;
      }
      if (lState.getClass() == ConfigAggregationState.class) {
        // Check if an object with the same name already exists
        if (hasOutgoingAggregation(lState.getName())) {
          String lMessage = "ConfigAggregation \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        } else {
          ConfigAggregationProxy lProxy = new ConfigAggregationProxy(_mRoot, lState.getName(), this);
          getOutgoingAggregationsCollection().add(lProxy);
          getConfigurationObjectState().getOutgoingAggregationsCollection().add((ConfigAggregationState)lState);
          try {
	        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
          } catch (CreateException ex) {
            // Revoke object creation
            lProxy._deleteInternal();
            throw ex;
          }
          it.remove();
          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectCreated("OutgoingAggregations", lProxy);
            lProxy._notifyObjectCreated();
          }
          lModified = true;
          lResult.add(lProxy);
        }
        continue;
      }
      if (lState.getClass() == ConfigAssociationState.class) {
        // Check if an object with the same name already exists
        if (hasOutgoingAssociation(lState.getName())) {
          String lMessage = "ConfigAssociation \"" + lState.getName() + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,"_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        } else {
          ConfigAssociationProxy lProxy = new ConfigAssociationProxy(_mRoot, lState.getName(), this);
          getOutgoingAssociationsCollection().add(lProxy);
          getConfigurationObjectState().getOutgoingAssociationsCollection().add((ConfigAssociationState)lState);
          try {
	        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
          } catch (CreateException ex) {
            // Revoke object creation
            lProxy._deleteInternal();
            throw ex;
          }
          it.remove();
          if (_mRoot.isEventingEnabled()) {
            _notifySubObjectCreated("OutgoingAssociations", lProxy);
            lProxy._notifyObjectCreated();
          }
          lModified = true;
          lResult.add(lProxy);
        }
        continue;
      }
    }
    // MODIFIED is set only when at least one object was pasted at this level.
    if (lModified) {
      _setDataState(DataState.MODIFIED);
    }
    // Call super method if there are still objects to process
    if (!objectStatesOrdered.isEmpty()) {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * Called after a child was renamed. The key of the child is updated in both the proxy collection
   * and the state collection, so that name lookups keep working.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
     super._childObjectRefactored(oldAggregationKey, childObject);

     if (mConfigurationProperties != null && mConfigurationProperties.contains(childObject))
     {
      _prepareForModify();
      mConfigurationProperties.updateKey(childObject);
      getConfigurationObjectState().getConfigurationPropertiesCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
     }
     else if (mOutgoingAggregations != null && mOutgoingAggregations.contains(childObject))
     {
      _prepareForModify();
      mOutgoingAggregations.updateKey(childObject);
      getConfigurationObjectState().getOutgoingAggregationsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
     }
     else if (mOutgoingAssociations != null && mOutgoingAssociations.contains(childObject))
     {
      _prepareForModify();
      mOutgoingAssociations.updateKey(childObject);
      getConfigurationObjectState().getOutgoingAssociationsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
     }
  }

  /**
   * Removes the given child object from this object.
   * @param object the {@link DevelopmentObjectProxy} to remove
   * @param roleName the name of the role where it is currently aggregated
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);
    if (roleName.equals("ConfigurationProperty")) {
      if (mConfigurationProperties != null) {
        mConfigurationProperties.remove(object);
        if (mConfigurationProperties.isEmpty()) {
          mConfigurationProperties = null;
        }
      }
      // The state collection is updated even when the proxy collection was already null.
      getConfigurationObjectState().getConfigurationPropertiesCollection().remove((ConfigPropertyState)object._getState());
      if (getConfigurationObjectState().getConfigurationPropertiesCollection().isEmpty()) {
        getConfigurationObjectState().freeConfigurationPropertiesCollection();
      }
    } else if (roleName.equals("OutgoingAggregation")) {
      if (mOutgoingAggregations != null) {
        mOutgoingAggregations.remove(object);
        if (mOutgoingAggregations.isEmpty()) {
          mOutgoingAggregations = null;
        }
      }
      getConfigurationObjectState().getOutgoingAggregationsCollection().remove((ConfigAggregationState)object._getState());
      if (getConfigurationObjectState().getOutgoingAggregationsCollection().isEmpty()) {
        getConfigurationObjectState().freeOutgoingAggregationsCollection();
      }
    } else if (roleName.equals("OutgoingAssociation")) {
      if (mOutgoingAssociations != null) {
        mOutgoingAssociations.remove(object);
        if (mOutgoingAssociations.isEmpty()) {
          mOutgoingAssociations = null;
        }
      }
      getConfigurationObjectState().getOutgoingAssociationsCollection().remove((ConfigAssociationState)object._getState());
      if (getConfigurationObjectState().getOutgoingAssociationsCollection().isEmpty()) {
        getConfigurationObjectState().freeOutgoingAssociationsCollection();
      }
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Adds the given child object to this object.
   * @param object the {@link DevelopmentObjectProxy} to add
   * @param roleName the name of the role where new object must be aggregated
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);
    if (roleName.equals("ConfigurationProperty")) {
      getConfigurationPropertiesCollection().add(object);
      getConfigurationObjectState().getConfigurationPropertiesCollection().add((ConfigPropertyState)object._getState());
    } else if (roleName.equals("OutgoingAggregation")) {
      getOutgoingAggregationsCollection().add(object);
      getConfigurationObjectState().getOutgoingAggregationsCollection().add((ConfigAggregationState)object._getState());
    } else if (roleName.equals("OutgoingAssociation")) {
      getOutgoingAssociationsCollection().add(object);
      getConfigurationObjectState().getOutgoingAssociationsCollection().add((ConfigAssociationState)object._getState());
    }
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Try to create a new SimpleConfigProperty aggregated by "ConfigurationProperties".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   */
  public SimpleConfigProperty createConfigurationPropertyAsSimpleConfigProperty(String simpleConfigPropertyName) throws CreateException {
	final String method = "createConfigurationPropertyAsSimpleConfigProperty()";
    // All reads and writes of the model are serialized on the shared metamodel monitor.
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(simpleConfigPropertyName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleConfigProperty name \"" + simpleConfigPropertyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasConfigurationProperty(simpleConfigPropertyName)) {
          String lMessage = "SimpleConfigProperty \"" + simpleConfigPropertyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        SimpleConfigPropertyProxy lProxy = new SimpleConfigPropertyProxy(_mRoot, simpleConfigPropertyName, this);
        getConfigurationPropertiesCollection().add(lProxy);
        // The proxy and state collections must stay index-aligned, because move and the
        // position-based getters rely on matching positions.
        getConfigurationObjectState().getConfigurationPropertiesCollection().add((SimpleConfigPropertyState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConfigurationProperties", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /* Try to create a new SimpleConfigProperty aggregated by "ConfigurationProperties".
  * This new object will be made persistent when the unit is saved (save on unit or on repository).
  * If the name is already used, a CreateException is thrown.
  * The object will be added to the collection at the given position (zero base).
  */
  public SimpleConfigProperty createConfigurationPropertyAsSimpleConfigProperty(String simpleConfigPropertyName, int position) throws CreateException {
    final String method = "createConfigurationPropertyAsSimpleConfigProperty()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(simpleConfigPropertyName);
        } catch (IllegalNamingException ex) {
          String lMessage = "SimpleConfigProperty name \"" + simpleConfigPropertyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasConfigurationProperty(simpleConfigPropertyName)) {
          String lMessage = "SimpleConfigProperty \"" + simpleConfigPropertyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        SimpleConfigPropertyProxy lProxy = new SimpleConfigPropertyProxy(_mRoot, simpleConfigPropertyName, this);
        // An invalid position fails here, before anything is added to the state collection.
        getConfigurationPropertiesCollection().add(position, lProxy);
        getConfigurationObjectState().getConfigurationPropertiesCollection().add(position, (SimpleConfigPropertyState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConfigurationProperties", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Try to create a new TranslatableConfigProperty aggregated by "ConfigurationProperties".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   */
  public TranslatableConfigProperty createConfigurationPropertyAsTranslatableConfigProperty(String translatableConfigPropertyName) throws CreateException {
	final String method = "createConfigurationPropertyAsTranslatableConfigProperty()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(translatableConfigPropertyName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TranslatableConfigProperty name \"" + translatableConfigPropertyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasConfigurationProperty(translatableConfigPropertyName)) {
          String lMessage = "TranslatableConfigProperty \"" + translatableConfigPropertyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        TranslatableConfigPropertyProxy lProxy = new TranslatableConfigPropertyProxy(_mRoot, translatableConfigPropertyName, this);
        getConfigurationPropertiesCollection().add(lProxy);
        getConfigurationObjectState().getConfigurationPropertiesCollection().add((TranslatableConfigPropertyState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConfigurationProperties", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Try to create a new TranslatableConfigProperty aggregated by "ConfigurationProperties".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   * The object will be added to the collection at the given position (zero base).
   */
  public TranslatableConfigProperty createConfigurationPropertyAsTranslatableConfigProperty(String translatableConfigPropertyName, int position) throws CreateException {
    final String method = "createConfigurationPropertyAsTranslatableConfigProperty()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(translatableConfigPropertyName);
        } catch (IllegalNamingException ex) {
          String lMessage = "TranslatableConfigProperty name \"" + translatableConfigPropertyName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasConfigurationProperty(translatableConfigPropertyName)) {
          String lMessage = "TranslatableConfigProperty \"" + translatableConfigPropertyName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        TranslatableConfigPropertyProxy lProxy = new TranslatableConfigPropertyProxy(_mRoot, translatableConfigPropertyName, this);
        getConfigurationPropertiesCollection().add(position, lProxy);
        getConfigurationObjectState().getConfigurationPropertiesCollection().add(position, (TranslatableConfigPropertyState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("ConfigurationProperties", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Try to create a new ConfigAggregation aggregated by "OutgoingAggregations".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   */
  public ConfigAggregation createOutgoingAggregation(String configAggregationName) throws CreateException {
	final String method = "createOutgoingAggregation()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(configAggregationName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ConfigAggregation name \"" + configAggregationName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasOutgoingAggregation(configAggregationName)) {
          String lMessage = "ConfigAggregation \"" + configAggregationName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        ConfigAggregationProxy lProxy = new ConfigAggregationProxy(_mRoot, configAggregationName, this);
        getOutgoingAggregationsCollection().add(lProxy);
        getConfigurationObjectState().getOutgoingAggregationsCollection().add((ConfigAggregationState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAggregations", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Try to create a new ConfigAggregation aggregated by "OutgoingAggregations".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   * The object will be added to the collection at the given position (zero base).
   */
  public ConfigAggregation createOutgoingAggregation(String configAggregationName, int position) throws CreateException {
    final String method = "createOutgoingAggregation()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(configAggregationName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ConfigAggregation name \"" + configAggregationName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasOutgoingAggregation(configAggregationName)) {
          String lMessage = "ConfigAggregation \"" + configAggregationName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        ConfigAggregationProxy lProxy = new ConfigAggregationProxy(_mRoot, configAggregationName, this);
        getOutgoingAggregationsCollection().add(position, lProxy);
        getConfigurationObjectState().getOutgoingAggregationsCollection().add(position, (ConfigAggregationState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAggregations", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Try to create a new ConfigAssociation aggregated by "OutgoingAssociations".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   */
  public ConfigAssociation createOutgoingAssociation(String configAssociationName) throws CreateException {
	final String method = "createOutgoingAssociation()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(configAssociationName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ConfigAssociation name \"" + configAssociationName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
                sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasOutgoingAssociation(configAssociationName)) {
          String lMessage = "ConfigAssociation \"" + configAssociationName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        ConfigAssociationProxy lProxy = new ConfigAssociationProxy(_mRoot, configAssociationName, this);
        getOutgoingAssociationsCollection().add(lProxy);
        getConfigurationObjectState().getOutgoingAssociationsCollection().add((ConfigAssociationState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAssociations", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Try to create a new ConfigAssociation aggregated by "OutgoingAssociations".
   * This new object will be made persistent when the unit is saved (save on unit or on repository).
   * If the name is already used, a CreateException is thrown.
   * The object will be added to the collection at the given position (zero base).
   */
  public ConfigAssociation createOutgoingAssociation(String configAssociationName, int position) throws CreateException {
    final String method = "createOutgoingAssociation()";
    synchronized(_mMetamodel) {
      try {
        _prepareForModify();
        // Check \"_name\" according to the naming convention
        try {
          sNamingService.checkDevelopmentObjectName(configAssociationName);
        } catch (IllegalNamingException ex) {
          String lMessage = "ConfigAssociation name \"" + configAssociationName + "\" is empty or contains illegal characters";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage, ex);
        }
        // Check name conflict (ignoring case)
        if (hasOutgoingAssociation(configAssociationName)) {
          String lMessage = "ConfigAssociation \"" + configAssociationName + "\" already exists (ignoring case)";
          if (sLocation.beError()) {
          		sCategoryMisc.errorT(sLocation,method, lMessage);
          }
          throw new CreateException(lMessage);
        }
        ConfigAssociationProxy lProxy = new ConfigAssociationProxy(_mRoot, configAssociationName, this);
        getOutgoingAssociationsCollection().add(position, lProxy);
        getConfigurationObjectState().getOutgoingAssociationsCollection().add(position, (ConfigAssociationState)lProxy._createState());
        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectCreated("OutgoingAssociations", lProxy);
          lProxy._notifyObjectCreated();
        }
        return lProxy;
      } catch (DataStateException ex) {
        throw new CreateException(ex);
      }
    }
  }

  /**
   * Returns the configuration property with the given name (ignoring case).
   * If there is no property with the suggested name, null will be returned.
   * @param configPropertyName name of the configuration property (ignoring case)
   * @return ConfigProperty instance, or null if no object exists with the given configuration property name
   */
  public ConfigProperty getConfigurationProperty(String configPropertyName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mConfigurationProperties == null) {
        return null;
      } else {
        // The name lookup of the collection is used here. The create methods call this through
        // hasConfigurationProperty to reject names that differ only in case.
        return (ConfigProperty)mConfigurationProperties.get(configPropertyName);
      }
    }
  }

  /**
   * Returns the configuration property with the given position (zero-based).
   * If the config properties collection is empty, null is returned.
   * An IndexOutOfBoundException is thrown if the position parameter is invalid.
   * @param position of the configuration property to retrieve
   * @return ConfigProperty instance, or null if no config properties exist
   */
  public ConfigProperty getConfigurationProperty(int position) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mConfigurationProperties == null) {
        return null;
      } else {
        // When the collection is not null, an out-of-range position is passed to the collection's
        // get.
        return (ConfigProperty)mConfigurationProperties.get(position);
      }
    }
  }

  /**
   * Return the array of configuration properties aggregated by "ConfigurationProperties".
   * @return the array of configuration properties; an empty array if no configuration
   * properties exist for this instance
   */
  public ConfigProperty[] getConfigurationProperties() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mConfigurationProperties == null) {
        return new ConfigProperty[0];
      } else {
        // Returns a new array, so changes to it do not affect the collection.
        return (ConfigProperty[])mConfigurationProperties.toArray(new ConfigProperty[0]);
      }
    }
  }

  /**
   * Returns the collection of configuration properties aggregated by "ConfigurationProperties".
   * @return collection of configuration properties; an empty collection if no configuration
   * properties exist for this instance
   */
  MetamodelOrderedCollection getConfigurationPropertiesCollection() {
    if (mConfigurationProperties == null) {
      mConfigurationProperties = new OrderedAggregationCollectionImpl(this, "ConfigurationProperties");
    }
    return mConfigurationProperties;
  }

  /**
   * Returns the outgoing aggregation with the given name (ignoring case).
   * If there is no aggregation with the suggested name, null will be returned.
   * @param configAggregationName name of the outgoing aggregation (ignoring case)
   * @return ConfigAggregation instance, or null if no object exists with the given aggregation name
   */
  public ConfigAggregation getOutgoingAggregation(String configAggregationName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAggregations == null) {
        return null;
      } else {
        return (ConfigAggregation)mOutgoingAggregations.get(configAggregationName);
      }
    }
  }

  /**
   * Returns the outgoing aggregation with the given position (zero-based).
   * If the outgoing aggregations collection is empty, null is returned.
   * An IndexOutOfBoundException is thrown if the position parameter is invalid.
   * @param position of the outgoing aggregation to retrieve
   * @return ConfigAggregation instance, or null if no outgoing aggregations exist
   */
  public ConfigAggregation getOutgoingAggregation(int position) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAggregations == null) {
        return null;
      } else {
        return (ConfigAggregation)mOutgoingAggregations.get(position);
      }
    }
  }

  /**
   * Return the array of outgoing aggregations aggregated by "OutgoingAggregations".
   * @return the array of outgoing aggregations; an empty array if no outgoing
   * aggregations exist for this instance
   */
  public ConfigAggregation[] getOutgoingAggregations() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAggregations == null) {
        return new ConfigAggregation[0];
      } else {
        return (ConfigAggregation[])mOutgoingAggregations.toArray(new ConfigAggregation[0]);
      }
    }
  }

  /**
   * Returns the collection of outgoing aggregations aggregated by "OutgoingAggregations".
   * @return collection of outgoing aggregations; an empty collection if no outgoing
   * aggregations exist for this instance
   */
  MetamodelOrderedCollection getOutgoingAggregationsCollection() {
    if (mOutgoingAggregations == null) {
      mOutgoingAggregations = new OrderedAggregationCollectionImpl(this, "OutgoingAggregations");
    }
    return mOutgoingAggregations;
  }

  /**
   * Returns the outgoing association with the given name (ignoring case).
   * If there is no association with the suggested name, null will be returned.
   * @param configAssociationName name of the outgoing association (ignoring case)
   * @return ConfigAssociation instance, or null if no object exists with the given association name
   */
  public ConfigAssociation getOutgoingAssociation(String configAssociationName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAssociations == null) {
        return null;
      } else {
        return (ConfigAssociation)mOutgoingAssociations.get(configAssociationName);
      }
    }
  }

  /**
   * Returns the outgoing association with the given position (zero-based).
   * If the outgoing associations collection is empty, null is returned.
   * An IndexOutOfBoundException is thrown if the position parameter is invalid.
   * @param position of the outgoing association to retrieve
   * @return ConfigAssociation instance, or null if no outgoing associations exist
   */
  public ConfigAssociation getOutgoingAssociation(int position) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAssociations == null) {
        return null;
      } else {
        return (ConfigAssociation)mOutgoingAssociations.get(position);
      }
    }
  }

  /**
   * Return the array of outgoing associations aggregated by "OutgoingAssociations".
   * @return the array of outgoing associations; an empty array if no outgoing
   * associations exist for this instance
   */
  public ConfigAssociation[] getOutgoingAssociations() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAssociations == null) {
        return new ConfigAssociation[0];
      } else {
        return (ConfigAssociation[])mOutgoingAssociations.toArray(new ConfigAssociation[0]);
      }
    }
  }

  /**
   * Returns the collection of outgoing associations aggregated by "OutgoingAssociations".
   * @return collection of outgoing associations; an empty collection if no outgoing
   * associations exist for this instance
   */
  MetamodelOrderedCollection getOutgoingAssociationsCollection() {
    if (mOutgoingAssociations == null) {
      mOutgoingAssociations = new OrderedAggregationCollectionImpl(this, "OutgoingAssociations");
    }
    return mOutgoingAssociations;
  }

  /**
   * Returns whether there is an configuration property with the given name (ignoring case).
   * @param configPropertyName name of the configuration property (ignoring case) to retrieve
   * @return true if there is a such an object, false if not
   */
  public boolean hasConfigurationProperty(String configPropertyName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getConfigurationProperty(configPropertyName) != null;
    }
  }

  /**
   * Returns the number of configuration properties aggregated by "ConfigurationProperties".
   * @return number of configuration properties, zero if no object is aggregated
   */
  public int getConfigurationPropertyCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mConfigurationProperties == null) {
        return 0;
      } else {
        return mConfigurationProperties.size();
      }
    }
  }

  /**
   * Returns whether there is an outgoing aggregation with the given name (ignoring case).
   * @param configAggregationName name of the outgoing aggregation (ignoring case) to retrieve
   * @return true if there is a such an object, false if not
   */
  public boolean hasOutgoingAggregation(String configAggregationName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getOutgoingAggregation(configAggregationName) != null;
    }
  }

  /**
   * Returns the number of outgoing aggregations aggregated by "OutgoingAggregations".
   * @return number of outgoing aggregations, zero if no object is aggregated
   */
  public int getOutgoingAggregationCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAggregations == null) {
        return 0;
      } else {
        return mOutgoingAggregations.size();
      }
    }
  }

  /**
   * Returns whether there is an outgoing association with the given name (ignoring case).
   * @param configAssociationName name of the outgoing association (ignoring case) to retrieve
   * @return true if there is a such an object, false if not
   */
  public boolean hasOutgoingAssociation(String configAssociationName) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      return getOutgoingAssociation(configAssociationName) != null;
    }
  }

  /**
   * Returns the number of outgoing associations aggregated by "OutgoingAssociations".
   * @return number of outgoing associations, zero if no object is aggregated
   */
  public int getOutgoingAssociationCount() {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAssociations == null) {
        return 0;
      } else {
        return mOutgoingAssociations.size();
      }
    }
  }

  /**
   * Returns whether there is a ModelClass associated via "ConfigModelClass".
   * @return true if there is a such an associated object, false if not
   */
  public boolean hasConfigModelClass() {
    // getConfigModelClass may rewrite the stored reference, so this check is not purely read-only.
    synchronized(_mMetamodel) {
      return getConfigModelClass() != null;
    }
  }

  /**
   * Return the position (zero-based index) of a given configuration property
   * in the array of configuration properties.
   * @param object configuration property object
   * @return position int value
   */
  public int getConfigurationPropertyPosition(ConfigProperty object) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      // An invalid object is rejected even when the collection is null.
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      if (mConfigurationProperties == null) {
        // Returns -1 for a null collection, the same value indexOf gives for an absent object.
        return -1;
      } else {
        return mConfigurationProperties.indexOf(object);
      }
    }
  }

  /**
   * Return the position (zero-based index) of a given outgoing aggregation
   * in the array of outgoing aggregations.
   * @param object outgoing aggregation object
   * @return position int value
   */
  public int getOutgoingAggregationPosition(ConfigAggregation object) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      if (mOutgoingAggregations == null) {
        return -1;
      } else {
        return mOutgoingAggregations.indexOf(object);
      }
    }
  }

  /**
   * Return the position (zero-based index) of a given outgoing association
   * in the array of outgoing associations.
   * @param object outgoing association object
   * @return position int value
   */
  public int getOutgoingAssociationPosition(ConfigAssociation object) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
      }
      if (mOutgoingAssociations == null) {
        return -1;
      } else {
        return mOutgoingAssociations.indexOf(object);
      }
    }
  }

  /**
   * Move a configuration property from fromPosition to toPosition within the collection.
   * @param fromPosition the zero-based index of the configuration property before the move
   * @param toPosition the zero-based index of the configuration property after the move
   */
  public void moveConfigurationProperty(int fromPosition, int toPosition) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mConfigurationProperties == null) {
        // On an empty (null) collection the call does nothing, even for out-of-range positions.
        return;
      }
      // Valid positions are 0 to size-1. With size 3, fromPosition 3 is rejected.
      if (fromPosition < 0 || fromPosition > (mConfigurationProperties.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mConfigurationProperties.size() - 1));
      }
      if (toPosition < 0 || toPosition > (mConfigurationProperties.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mConfigurationProperties.size() - 1));
      }
      // The moved proxy is captured before the move so the event can report it.
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mConfigurationProperties.get(fromPosition);
      _prepareForModify();
      mConfigurationProperties.move(fromPosition, toPosition);
      getConfigurationObjectState().getConfigurationPropertiesCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("ConfigurationProperties", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Move a outgoing aggregation from fromPosition to toPosition within the collection.
   * @param fromPosition the zero-based index of the outgoing aggregation before the move
   * @param toPosition the zero-based index of the outgoing aggregation after the move
   */
  public void moveOutgoingAggregation(int fromPosition, int toPosition) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAggregations == null) {
        return;
      }
      if (fromPosition < 0 || fromPosition > (mOutgoingAggregations.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mOutgoingAggregations.size() - 1));
      }
      if (toPosition < 0 || toPosition > (mOutgoingAggregations.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mOutgoingAggregations.size() - 1));
      }
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mOutgoingAggregations.get(fromPosition);
      _prepareForModify();
      mOutgoingAggregations.move(fromPosition, toPosition);
      getConfigurationObjectState().getOutgoingAggregationsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("OutgoingAggregations", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Move a outgoing association from fromPosition to toPosition within the collection.
   * @param fromPosition the zero-based index of the outgoing association before the move
   * @param toPosition the zero-based index of the outgoing association after the move
   */
  public void moveOutgoingAssociation(int fromPosition, int toPosition) {
    synchronized(_mMetamodel) {
      _prepareForRead();
      if (mOutgoingAssociations == null) {
        return;
      }
      if (fromPosition < 0 || fromPosition > (mOutgoingAssociations.size() - 1)) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mOutgoingAssociations.size() - 1));
      }
      if (toPosition < 0 || toPosition > (mOutgoingAssociations.size() - 1)) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mOutgoingAssociations.size() - 1));
      }
      DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mOutgoingAssociations.get(fromPosition);
      _prepareForModify();
      mOutgoingAssociations.move(fromPosition, toPosition);
      getConfigurationObjectState().getOutgoingAssociationsCollection().move(fromPosition, toPosition);
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectMoved("OutgoingAssociations", lProxy, fromPosition, toPosition);
      }
    }
  }

  /**
   * Associate a given ModelClass with this instance via "ConfigModelClass".
   * This operation replaces the existing associated ModelClass instance, if such an
   * object exists for this instance.
   * @param object ModelClass instance to set as the associated ModelClass
   */
  public void setConfigModelClass(ModelClass object) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      ModelClassProxy lOldProxy = (ModelClassProxy)getConfigModelClass();
      // Setting null when no reference is stored, or setting the current object again, changes
      // nothing and fires no event.
      if ((object == null && getConfigurationObjectState().getConfigModelClass() == null) ||
          (object != null && (object == lOldProxy))) {
        // Same object nothing to do
        return;
      }
      ModelClassProxy lNewProxy = (ModelClassProxy)object;
      if (lNewProxy != null) {
        // Only objects from the same metamodel may be referenced.
        if (lNewProxy.getMetamodel() != getMetamodel()) {
          throw new IllegalObjectException("Object belongs to different address space!");
        }
        getConfigurationObjectState().setConfigModelClass(lNewProxy._getReference());
      } else {
        getConfigurationObjectState().setConfigModelClass(null);
      }
      _setDataState(DataState.MODIFIED);
      if (_mRoot.isEventingEnabled()) {
        DevelopmentObjectKey lKey = null;
        if (lOldProxy != null) {
          lKey = lOldProxy._getKey();
        }
        // The event carries the key of the old object (null if there was none) together with the
        // new proxy.
        _notifyReferencedObjectChanged("ConfigModelClass", lKey, lNewProxy);
      }
    }
  }

  /**
   * Return the ModelClass instance associated with this ConfigurationObject
   * via "ConfigModelClass".
   */
  public ModelClass getConfigModelClass() {
    final String method = "getConfigModelClass()";
    synchronized(_mMetamodel) {
      _prepareForRead();
      ModelClassProxy lResult = null;
      if (getConfigurationObjectState().getConfigModelClass() != null) {
        ReferenceManager.Reference lReference = getConfigurationObjectState().getConfigModelClass();
        if (_mMetamodel.objectExists(lReference)) {
          lResult = (ModelClassProxy)_mMetamodel.getObjectFromKey(lReference);
        }
        // The reference is downgraded only once; a reference that is already unresolvable stays as
        // it is.
        if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
          ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
          getConfigurationObjectState().setConfigModelClass(unresolvableRef);
        } else {
          if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
            getConfigurationObjectState().setConfigModelClass(lResult._getReference());
          }
        }
      }
      return lResult;
    }
  }

  /**
   * Deletes this object
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
  }

  /**
   * Used to remove a configuration property from the collection; this is called after a request
   * to delete the configuration property itself.
   */
  void _removeConfigurationProperty(ConfigPropertyProxy child) {
    _prepareForModify();
    if (mConfigurationProperties != null && mConfigurationProperties.contains(child)) {
      mConfigurationProperties.remove(child);
      if (mConfigurationProperties.isEmpty()) {
        mConfigurationProperties = null;
      }
      getConfigurationObjectState().getConfigurationPropertiesCollection().remove((ConfigPropertyState)child._getState());
      if (getConfigurationObjectState().getConfigurationPropertiesCollection().isEmpty()) {
        getConfigurationObjectState().freeConfigurationPropertiesCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ConfigurationProperties", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Used to remove a outgoing aggregation from the collection; this is called after a request
   * to delete the outgoing aggregation itself.
   */
  void _removeOutgoingAggregation(ConfigAggregationProxy child) {
    _prepareForModify();
    if (mOutgoingAggregations != null && mOutgoingAggregations.contains(child)) {
      mOutgoingAggregations.remove(child);
      if (mOutgoingAggregations.isEmpty()) {
        mOutgoingAggregations = null;
      }
      getConfigurationObjectState().getOutgoingAggregationsCollection().remove((ConfigAggregationState)child._getState());
      if (getConfigurationObjectState().getOutgoingAggregationsCollection().isEmpty()) {
        getConfigurationObjectState().freeOutgoingAggregationsCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("OutgoingAggregations", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Used to remove a outgoing association from the collection; this is called after a request
   * to delete the outgoing association itself.
   */
  void _removeOutgoingAssociation(ConfigAssociationProxy child) {
    _prepareForModify();
    if (mOutgoingAssociations != null && mOutgoingAssociations.contains(child)) {
      mOutgoingAssociations.remove(child);
      if (mOutgoingAssociations.isEmpty()) {
        mOutgoingAssociations = null;
      }
      getConfigurationObjectState().getOutgoingAssociationsCollection().remove((ConfigAssociationState)child._getState());
      if (getConfigurationObjectState().getOutgoingAssociationsCollection().isEmpty()) {
        getConfigurationObjectState().freeOutgoingAssociationsCollection();
      }
      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("OutgoingAssociations", child);
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Compares this object with another version.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    ConfigurationObjectProxy lProxy = (ConfigurationObjectProxy)object;
    // Check all attributes
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // Check configuration properties (aggregation)
      if ((mConfigurationProperties == null && lProxy.mConfigurationProperties != null) ||
          (mConfigurationProperties != null && lProxy.mConfigurationProperties == null)) {
        return false;
      }
      if (mConfigurationProperties != null && lProxy.mConfigurationProperties != null) {
        if (mConfigurationProperties.size() != lProxy.mConfigurationProperties.size()) {
          return false;
        }
        for (int i = 0; i < mConfigurationProperties.size(); ++i) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mConfigurationProperties.get(i);
          if (lAggregatedProxy == null ||
             !((DevelopmentObjectProxy)mConfigurationProperties.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
      // Check outgoing aggregations (aggregation)
      if ((mOutgoingAggregations == null && lProxy.mOutgoingAggregations != null) ||
          (mOutgoingAggregations != null && lProxy.mOutgoingAggregations == null)) {
        return false;
      }
      if (mOutgoingAggregations != null && lProxy.mOutgoingAggregations != null) {
        if (mOutgoingAggregations.size() != lProxy.mOutgoingAggregations.size()) {
          return false;
        }
        for (int i = 0; i < mOutgoingAggregations.size(); ++i) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mOutgoingAggregations.get(i);
          if (lAggregatedProxy == null ||
             !((DevelopmentObjectProxy)mOutgoingAggregations.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
      // Check outgoing associations (aggregation)
      if ((mOutgoingAssociations == null && lProxy.mOutgoingAssociations != null) ||
          (mOutgoingAssociations != null && lProxy.mOutgoingAssociations == null)) {
        return false;
      }
      if (mOutgoingAssociations != null && lProxy.mOutgoingAssociations != null) {
        if (mOutgoingAssociations.size() != lProxy.mOutgoingAssociations.size()) {
          return false;
        }
        for (int i = 0; i < mOutgoingAssociations.size(); ++i) {
          DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mOutgoingAssociations.get(i);
          if (lAggregatedProxy == null ||
             !((DevelopmentObjectProxy)mOutgoingAssociations.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
            return false;
          }
        }
      }
    }
    if (compareService.getIncludeAssociations()) {
      // Check associated ModelClass (association)
      if (getMetamodel() == lProxy.getMetamodel()) {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getConfigModelClass();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getConfigModelClass();
        if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
          if (!compareService.associateSameInnerObject(object1, object2)) {
            return false;
          }
        } else if (object1 != object2) {
          return false; // Because one object is null or the objects haven't the same instance
        }
      } else {
        DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getConfigModelClass();
        DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getConfigModelClass();
        if (object1 != null || object2 != null) {
          // Exactly one side being null means the two are different.
          if ((object1 == null) ^ (object2 == null)) {
            return false; // Because one object is null
          }
          if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
            if (!compareService.associateSameInnerObject(object1, object2)) {
              return false; // Because different objects should be compared
            }
          } else if (!object1._getKey().equals(object2._getKey())) {
            return false; // Because objects haven't the same keys
          }
        }
      }
    }
    return true;
  }

  /**
   * Computes the delta between this object and another version.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ConfigurationObjectProxy lProxy = (ConfigurationObjectProxy)object;
    super._compareTo(object, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "ConfigurationProperties", mConfigurationProperties, lProxy.mConfigurationProperties);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingAggregations", mOutgoingAggregations, lProxy.mOutgoingAggregations);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "OutgoingAssociations", mOutgoingAssociations, lProxy.mOutgoingAssociations);
    }
    if (compareService.getIncludeAssociations()) {
      compareService.computeDeltaForSingleAssociation(this, "ConfigModelClass", (DevelopmentObjectProxy)getConfigModelClass(), (DevelopmentObjectProxy)lProxy.getConfigModelClass(), getConfigurationObjectState().getConfigModelClass(), lProxy.getConfigurationObjectState().getConfigModelClass());
    }
  }

  /**
   * Sorts this collection of ConfigProperty associations according to the given Comparator.
   * @param comparator the Comparator to use when sorting the collection
   */
  public void sortConfigurationProperties(Comparator comparator) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      if (mConfigurationProperties == null) {
        return;
      }
      mConfigurationProperties.sort(comparator);
      // Reorder the state collection of the MDO according the given comparator
      {
        OrderedStateCollection osc = getConfigurationObjectState().getConfigurationPropertiesCollection();
        // The map is keyed by state name. If two states had the same name, one of them would be
        // lost when the collection is rebuilt.
        HashMap map = new HashMap();
        for (Iterator it = osc.iterator(); it.hasNext();) {
          DevelopmentObjectState state = (DevelopmentObjectState)it.next();
          map.put(state.getName(), state);
        }
        osc.clear();
        for (Iterator it = mConfigurationProperties.iterator(); it.hasNext();) {
          DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
          osc.add(map.get(proxy.getName()));
        }
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Sorts this collection of ConfigAggregation associations according to the given Comparator.
   * @param comparator the Comparator to use when sorting the collection
   */
  public void sortOutgoingAggregations(Comparator comparator) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      if (mOutgoingAggregations == null) {
        return;
      }
      mOutgoingAggregations.sort(comparator);
      // Reorder the state collection of the MDO according the given comparator
      {
        OrderedStateCollection osc = getConfigurationObjectState().getOutgoingAggregationsCollection();
        HashMap map = new HashMap();
        for (Iterator it = osc.iterator(); it.hasNext();) {
          DevelopmentObjectState state = (DevelopmentObjectState)it.next();
          map.put(state.getName(), state);
        }
        osc.clear();
        for (Iterator it = mOutgoingAggregations.iterator(); it.hasNext();) {
          DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
          osc.add(map.get(proxy.getName()));
        }
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Sorts this collection of ConfigAssociation associations according to the given Comparator.
   * @param comparator the Comparator to use when sorting the collection
   */
  public void sortOutgoingAssociations(Comparator comparator) {
    synchronized(_mMetamodel) {
      _prepareForModify();
      if (mOutgoingAssociations == null) {
        return;
      }
      mOutgoingAssociations.sort(comparator);
      // Reorder the state collection of the MDO according the given comparator
      {
        OrderedStateCollection osc = getConfigurationObjectState().getOutgoingAssociationsCollection();
        HashMap map = new HashMap();
        for (Iterator it = osc.iterator(); it.hasNext();) {
          DevelopmentObjectState state = (DevelopmentObjectState)it.next();
          map.put(state.getName(), state);
        }
        osc.clear();
        for (Iterator it = mOutgoingAssociations.iterator(); it.hasNext();) {
          DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
          osc.add(map.get(proxy.getName()));
        }
      }
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * The cast relies on _mState always being a ConfigurationObjectState for this class.
   */
  private ConfigurationObjectState getConfigurationObjectState() {
    return (ConfigurationObjectState)_mState;
  }

  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "ConfigurationObject";
  }

  /**
   * Reports a missing ConfigModelClass as an ObjectRequiredException, in addition to the
   * superclass findings.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
    synchronized(_mMetamodel) {
      // Validation of superclass
      lResult.addAll(super._validate());
      // Check number of referenced and aggregated ModelClass
      if (!hasConfigModelClass()) {
        // Minimum of 1 object not fulfilled
        if (sLocation.beInfo()) {
          sCategoryValidation.infoT(sLocation,"_validate()", "a minimum of 1 object(s) is required for \"" + "ConfigModelClass" + "\", object: " + getKey());
        }
        lResult.add(new ObjectRequiredException(this, "ConfigurationObject", "ConfigModelClass", "1"));
      }
    }
    return lResult;
  }

  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("ConfigurationObject[" + _getDataState() + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }
}
