/*
 * Proxy for a component configuration object in the metamodel. It holds live child proxies for one
 * accessibility info, component usage configuration mappings, component usage configurations,
 * configuration object references and used backend resources, plus a single association to a
 * Component; the matching data lives in a ComponentConfigurationState reached through the
 * inherited state field. The create, add, remove, move and sort methods change the proxy
 * collection and the state collection together, so both keep the same members and, for the two
 * ordered aggregations, the same order. _injectState and _injectStateFromClipboard build or
 * reconcile the proxy tree from a state tree, while _clipboardPaste, the create methods and the
 * remove methods attach or drop single children. The public accessors lock on the shared metamodel
 * object, and most of them call _prepareForRead or _prepareForModify before touching the fields.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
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
import com.sap.ide.metamodel.webdynpro.accessibility.AccessibilityInfo;
import com.sap.ide.metamodel.webdynpro.component.BackendResource;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.CompUsgConfigurationMapping;
import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.metamodel.webdynpro.configuration.ConfigurationObjectReference;
import com.sap.ide.metamodel.webdynpro.configuration.ForeignConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.LocalConfigObjReference;
import com.sap.ide.metamodel.webdynpro.configuration.MainConfigObjReference;
import com.sap.tc.logging.Location;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Proxy class for Component Configuration objects.
 */
abstract class ComponentConfigurationProxy extends CommonDevelopmentObjectProxy implements ComponentConfiguration {
	/**
	 * Logging location for this class. The error and info traces below are written only when
	 * sLocation.beError() or beInfo() reports that level as enabled. The message strings are built
	 * either way, because they also go into the thrown exceptions.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ComponentConfigurationProxy");

	//META_MODEL: static constructor of nested class
	private static class MetaClassHolder {
		/**
		 * Holder class idiom: Java runs this static block once, the first time _getMetaClass reads
		 * metaClass. The relation tables are therefore built lazily, and the JVM's class
		 * initialization lock makes that one-time build thread-safe.
		 */
		static WebDynproMetaClass metaClass = null;		

		static {			
			// This class adds no properties and overrides no default values of its
			// CommonDevelopmentObject parent, so both of these tables are empty.
			String[][] lProperties = new String[][]{               
			};

			String[][] lOverriddenDefaultValues = new String[][]{                
			};							

			// One row per outgoing aggregation. The first column matches the aggregation names
			// used by the relation lookups, event calls and collection constructors below, for
			// example "CompUsgConfigurations". The second column matches the role strings that
			// _getAggregatedViaRole returns for multiple children. Only AccessibilityInfo is
			// marked "single". The two rows with "true" in the fifth column are the two
			// aggregations this class keeps in OrderedAggregationCollectionImpl.
			String[][] lOutgoingAggregations = new String[][]{
    			        new String[]{"AccessibilityInfo", "AccessibilityInfo", "single", "AccessibilityInfo", "false", "", "normal", ""},
        			new String[]{"CompUsgConfigurationMappings", "CompUsgConfigurationMapping", "multiple", "CompUsgConfigurationMapping", "false", "", "normal", ""},
        			new String[]{"CompUsgConfigurations", "CompUsgConfiguration", "multiple", "CompUsgConfiguration", "true", "", "normal", ""},
        			new String[]{"ConfigurationObjectReferences", "ConfigurationObjectReference", "multiple", "ConfigurationObjectReference", "true", "Configuration", "normal", "Configuration"},
        			new String[]{"UsedBackendResources", "UsedBackendResource", "multiple", "BackendResource", "false", "", "normal", ""}
			};

			String[][] lIncomingAggregations = new String[][]{
			};

			// The only association, to a Component, is marked "single". _validate reports an
			// ObjectRequiredException when it is unset. getRelationVariable, setComponent and
			// getComponent handle it through a reference stored in the state, not through a proxy
			// field.
			String[][] lAssociations = new String[][]{
    			new String[]{"Component", "Component", "single", "Component", "false", "normal", "", "false"}
			};

			String[][] lIncomingAssociations = new String[][]{
			};
			
			// Subclass names recorded in the meta class; the Java class itself is abstract.
			String[] lSubClasses = new String[] {"LocalComponentConfig", "MainComponentConfig"};


			// Built once from the tables above. _getMetaClass returns this instance, and
			// _clipboardPaste asks it for the aggregation list to decide whether a paste target
			// belongs to this class.
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration", "CommonDevelopmentObject", lSubClasses, true, false, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "", "");
        	}		
	}

    /**
     * Reference to inner object (aggregation relationship)
     */
	private AccessibilityInfoProxy mAccessibilityInfo = null;
	/**
	 * Child proxies by aggregation; a null field means there are no children of that kind. The
	 * remove methods set a collection back to null when it empties, and the package-private
	 * get...Collection methods create it on demand, so readers check for null first. The two
	 * OrderedAggregationCollectionImpl fields keep a position order that the state's ordered
	 * collections mirror. The other two collections are unordered and matched by name.
	 */
	private AggregationCollectionImpl mCompUsgConfigurationMappings = null;
	private OrderedAggregationCollectionImpl mCompUsgConfigurations = null;
	private OrderedAggregationCollectionImpl mConfigurationObjectReferences = null;
	private AggregationCollectionImpl mUsedBackendResources = null;

    /**
     * Resolves a single-valued relation to a proxy. The parent class is asked first; then
     * AccessibilityInfo returns the child field directly, and Component returns the associated
     * object. Any other relation name yields null, including the multiple-valued aggregations,
     * which getRelationCollection serves instead.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // first check if the root class already knows the relation
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null) {
            return lProxy;
        }
        // check association and aggregation relations
        if (relation.getName().equals("AccessibilityInfo")) {
           return mAccessibilityInfo;
        }
        if (relation.getName().equals("Component")) {
           // getComponent runs first on purpose. It may swap the stored reference for an
           // unresolvable one, or back to a normal one, so the state read on the next line already
           // reflects the result of that lookup.
           DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getComponent();
           // check for unresolvable references
           ReferenceManager.Reference lReference = getComponentConfigurationState().getComponent();
           if (lReference != null) {
              // After getComponent, the stored reference is still unresolvable only when the
              // lookup failed, so lAssociatedObject is null. In that case the caller gets an
              // UnresolvableObjectProxy wrapping the reference instead of null.
              if (lReference instanceof ReferenceManager.UnresolvableReference) {
                  return new UnresolvableObjectProxy(lReference);
              }
           }
           return lAssociatedObject;     
        }
        return null;
    }

    /**
     * Returns a clone of the requested child collection, so a caller that iterates or changes the
     * result does not alter this proxy's own collection. Each branch falls through when its field
     * is null or cloning fails, and ends at the final return.
     */
    public MetamodelCollection getRelationCollection(Relation relation) {
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null) {
            return lProxyCollection;
        }
        // check collection of composites and their states
        MetamodelCollection lStateCollection = null;
        if (relation.getName().equals("CompUsgConfigurationMappings")) {
            if (mCompUsgConfigurationMappings != null) {
                try {
                    return (MetamodelCollection)mCompUsgConfigurationMappings.clone();
                }catch (CloneNotSupportedException ex) {
                }
            }
        }
        if (relation.getName().equals("CompUsgConfigurations")) {
            if (mCompUsgConfigurations != null) {
                try {
                    return (MetamodelCollection)mCompUsgConfigurations.clone();
                }catch (CloneNotSupportedException ex) {
                }
            }
        }
        if (relation.getName().equals("ConfigurationObjectReferences")) {
            if (mConfigurationObjectReferences != null) {
                try {
                    return (MetamodelCollection)mConfigurationObjectReferences.clone();
                }catch (CloneNotSupportedException ex) {
                }
            }
        }
        if (relation.getName().equals("UsedBackendResources")) {
            if (mUsedBackendResources != null) {
                try {
                    return (MetamodelCollection)mUsedBackendResources.clone();
                }catch (CloneNotSupportedException ex) {
                }
            }
        }
        // Reached only when the parent returned null and no branch above returned. The result is
        // therefore null for unknown relations and for aggregations that currently hold no
        // collection.
        return lProxyCollection;
    }

    /**
     * Collects direct children in a fixed order: the parent's children first, then the
     * accessibility info, mappings, configurations, references and backend resources. The
     * includeMDOs flag is only passed on to the parent; the children held here are added
     * regardless of it.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mAccessibilityInfo != null) {
           lResult.add(mAccessibilityInfo);
        }
        if (mCompUsgConfigurationMappings != null) {
           lResult.addAll(mCompUsgConfigurationMappings);
        }
        if (mCompUsgConfigurations != null) {
           lResult.addAll(mCompUsgConfigurations);
        }
        if (mConfigurationObjectReferences != null) {
           lResult.addAll(mConfigurationObjectReferences);
        }
        if (mUsedBackendResources != null) {
           lResult.addAll(mUsedBackendResources);
        }
        return lResult;
    }

    /**
     * Answers under which role a given child is held. The strings returned are the same ones
     * _removeChildObject and _addChildObject dispatch on: "AccessibilityInfo{1}" for the single
     * child, and the singular element name for each collection. An empty string means the child
     * was found neither here nor in the parent.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals("")) {
            return lRole;
        }
        // now search for child in all aggregations
        if (mAccessibilityInfo == child) {
           return "AccessibilityInfo{1}";
        }
        if (mCompUsgConfigurationMappings != null) {
            if (mCompUsgConfigurationMappings.contains(child)) {
                return "CompUsgConfigurationMapping";
            }
        }
        if (mCompUsgConfigurations != null) {
            if (mCompUsgConfigurations.contains(child)) {
                return "CompUsgConfiguration";
            }
        }
        if (mConfigurationObjectReferences != null) {
            if (mConfigurationObjectReferences.contains(child)) {
                return "ConfigurationObjectReference";
            }
        }
        if (mUsedBackendResources != null) {
            if (mUsedBackendResources.contains(child)) {
                return "UsedBackendResource";
            }
        }
        return "";
    }

    /**
     * Reconciles the existing proxy tree with a fresh state after the parent class has taken that
     * state. For each aggregation it reuses proxies whose names match a child state and creates
     * proxies for new states. It caches every child under its path, pushes each child state down
     * recursively, and finally deletes the proxies left over from before. Reused proxies keep
     * their identity, so holders of those proxy objects keep the same instances.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        super._injectState(parentPath, state);

        String childPath = null;
        MetamodelCollection stateCollection = null;
        // Single child: the current proxy is kept only if the new state's name equals its name
        // ignoring case. Otherwise the old proxy is deleted, unless it is still HOLLOW. Then
        // either a new proxy is built from the state, or the field is cleared when the state has
        // no accessibility info.
        if (mAccessibilityInfo != null) {
            Object lObject = getComponentConfigurationState().getAccessibilityInfo();
            if (lObject != null && 
                ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mAccessibilityInfo.getName())) {
                if (lObject instanceof DevelopmentObjectState) {
                   // The cache key is the parent path plus "/AccessibilityInfo", or just
                   // "AccessibilityInfo" when the parent path is null. The same path is handed to
                   // the child's _injectState as its parent path, so its own children's keys
                   // extend this one.
                   childPath = (parentPath != null) ? parentPath+"/"+"AccessibilityInfo" : "AccessibilityInfo";
                   _getMDO().cachePut(childPath, mAccessibilityInfo);
                   mAccessibilityInfo._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            }else {
                if (mAccessibilityInfo._getDataState() != DataState.HOLLOW) {
                    mAccessibilityInfo._deleteInternal();
                }
                if (lObject != null) {
                     DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                     mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
                     childPath = (parentPath != null) ? parentPath+"/"+"AccessibilityInfo" : "AccessibilityInfo";
                     _getMDO().cachePut(childPath, mAccessibilityInfo);
                     mAccessibilityInfo._injectState(childPath, lState);
                }else {
                     mAccessibilityInfo = null;
                }
            }
        }else {
            // No accessibility proxy existed yet, so one is created only if the new state carries
            // an accessibility info.
            if (getComponentConfigurationState().getAccessibilityInfo() != null) {
               Object lObject = getComponentConfigurationState().getAccessibilityInfo();
               DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
               mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
               childPath = (parentPath != null) ? parentPath+"/"+"AccessibilityInfo" : "AccessibilityInfo";
               _getMDO().cachePut(childPath, mAccessibilityInfo);
               mAccessibilityInfo._injectState(childPath, lState);
            }
        }
        // Unordered aggregation: a clone of the current collection serves as the list of
        // candidates for deletion. Every proxy matched to a new state is struck from this clone,
        // and whatever remains after the loop is deleted.
        AggregationCollectionImpl lPreviousCompUsgConfigurationMappings = null;
        if (mCompUsgConfigurationMappings != null) {
            try {
                lPreviousCompUsgConfigurationMappings = (AggregationCollectionImpl)mCompUsgConfigurationMappings.clone();
            }catch (CloneNotSupportedException ex) {
            }
        }
        if (getComponentConfigurationState().hasCompUsgConfigurationMapping()) {
            try {
                // The loop iterates a clone of the state's collection, so changes made to that
                // collection during the nested injections cannot disturb this iterator.
                stateCollection = (MetamodelCollection)getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().clone();
            }catch (CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                CompUsgConfigurationMappingState lState = (CompUsgConfigurationMappingState) it.next();
                CompUsgConfigurationMappingProxy lProxy = null;
                if (mCompUsgConfigurationMappings != null) {
                    // The lookup key is the lower-cased state name: a state named "Map1" is looked
                    // up as "map1".
                    lProxy = (CompUsgConfigurationMappingProxy)mCompUsgConfigurationMappings.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {    
                    lProxy = new CompUsgConfigurationMappingProxy(_mRoot, lState.getName(), this);
                    // New mapping proxies are appended to the existing collection, which is
                    // created on demand if needed. Reused proxies stay where they are, since this
                    // aggregation has no order to rebuild.
                    getCompUsgConfigurationMappingsCollection().add(lProxy);
                }else {
                   lPreviousCompUsgConfigurationMappings.remove(lProxy);
                }
                // Path example: parentPath "a/b" and a mapping state named "M1" give
                // "a/b/CompUsgConfigurationMapping:M1"; with a null parentPath the key is
                // "CompUsgConfigurationMapping:M1".
                childPath = (parentPath != null) ? parentPath+"/"+"CompUsgConfigurationMapping:"+lState.getName() : "CompUsgConfigurationMapping:"+lState.getName();
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        }else {
            // The state holds no mappings, so the field is dropped. The proxies it held are still
            // in the clone and are deleted just below.
            mCompUsgConfigurationMappings = null;
        }
        if (lPreviousCompUsgConfigurationMappings != null) {
            Iterator it = lPreviousCompUsgConfigurationMappings.iterator();
                while (it.hasNext()) {
                    CompUsgConfigurationMappingProxy proxy = (CompUsgConfigurationMappingProxy) it.next();
                    // Proxies that are still HOLLOW are skipped instead of being deleted.
                    if (proxy._getDataState() != DataState.HOLLOW) {
                        proxy._deleteInternal();
                    }
                }
        }

        // Ordered aggregation: unlike the mappings, a brand-new collection is filled in state
        // order and then replaces the field. The proxy order thus ends up equal to the order of
        // the state collection, including for reused proxies whose position changed.
        OrderedAggregationCollectionImpl lPreviousCompUsgConfigurations = null;
        OrderedAggregationCollectionImpl lOrderedCompUsgConfigurations = null;
        if (mCompUsgConfigurations != null) {
            try {
                lPreviousCompUsgConfigurations = (OrderedAggregationCollectionImpl)mCompUsgConfigurations.clone();
            }catch (CloneNotSupportedException ex) {
            }
        }
        if (getComponentConfigurationState().hasCompUsgConfiguration()) {
            lOrderedCompUsgConfigurations = new OrderedAggregationCollectionImpl(this, "CompUsgConfigurations");
            try {
                stateCollection = (MetamodelCollection)getComponentConfigurationState().getCompUsgConfigurationsCollection().clone();
            }catch (CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                CompUsgConfigurationState lState = (CompUsgConfigurationState) it.next();
                CompUsgConfigurationProxy lProxy = null;
                if (mCompUsgConfigurations != null) {
                    lProxy = (CompUsgConfigurationProxy)mCompUsgConfigurations.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {    
                    lProxy = new CompUsgConfigurationProxy(_mRoot, lState.getName(), this);
                }else {
                   // A reused proxy is struck from the deletion candidates. It is then added to
                   // the new ordered collection at its state position, exactly like a new one.
                   lPreviousCompUsgConfigurations.remove(lProxy);
                }
                lOrderedCompUsgConfigurations.add(lProxy);
                childPath = (parentPath != null) ? parentPath+"/"+"CompUsgConfiguration:"+lState.getName() : "CompUsgConfiguration:"+lState.getName();
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            // Swapped in only after the loop, so the reuse lookups inside the loop still see the
            // previous collection.
            mCompUsgConfigurations = lOrderedCompUsgConfigurations;
        }else {
            mCompUsgConfigurations = null;
        }
        if (lPreviousCompUsgConfigurations != null) {
            Iterator it = lPreviousCompUsgConfigurations.iterator();
                while (it.hasNext()) {
                    CompUsgConfigurationProxy proxy = (CompUsgConfigurationProxy) it.next();
                    if (proxy._getDataState() != DataState.HOLLOW) {
                        proxy._deleteInternal();
                    }
                }
        }

        // Same rebuild as for the configurations, except that each state's exact class picks the
        // proxy subtype to create: foreign, local or main. A state of any other class, including a
        // subclass of these three, matches no branch and is left out of the new collection.
        OrderedAggregationCollectionImpl lPreviousConfigurationObjectReferences = null;
        OrderedAggregationCollectionImpl lOrderedConfigurationObjectReferences = null;
        if (mConfigurationObjectReferences != null) {
            try {
                lPreviousConfigurationObjectReferences = (OrderedAggregationCollectionImpl)mConfigurationObjectReferences.clone();
            }catch (CloneNotSupportedException ex) {
            }
        }
        if (getComponentConfigurationState().hasConfigurationObjectReference()) {
            lOrderedConfigurationObjectReferences = new OrderedAggregationCollectionImpl(this, "ConfigurationObjectReferences");
            try {
                stateCollection = (MetamodelCollection)getComponentConfigurationState().getConfigurationObjectReferencesCollection().clone();
            }catch (CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                Object lObject = it.next();
                if (lObject.getClass() == ForeignConfigObjReferenceState.class) {
                    ForeignConfigObjReferenceState lState = (ForeignConfigObjReferenceState)lObject;
                    ConfigurationObjectReferenceProxy lProxy = null;
                    if (mConfigurationObjectReferences != null) {
                        lProxy = (ConfigurationObjectReferenceProxy)mConfigurationObjectReferences.getWithExactCase(lState.getNameToLower());
                    }
                    if (lProxy == null) {    
                        lProxy = new ForeignConfigObjReferenceProxy(_mRoot, lState.getName(), this);
                    }else {
                       lPreviousConfigurationObjectReferences.remove(lProxy);
                    }
                    lOrderedConfigurationObjectReferences.add(lProxy);
                    childPath = (parentPath != null) ? parentPath+"/"+"ConfigurationObjectReference:"+lState.getName() : "ConfigurationObjectReference:"+lState.getName();
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    // continue skips the remaining class checks once a branch has handled the
                    // state.
                    continue;
                }   
                if (lObject.getClass() == LocalConfigObjReferenceState.class) {
                    LocalConfigObjReferenceState lState = (LocalConfigObjReferenceState)lObject;
                    ConfigurationObjectReferenceProxy lProxy = null;
                    if (mConfigurationObjectReferences != null) {
                        lProxy = (ConfigurationObjectReferenceProxy)mConfigurationObjectReferences.getWithExactCase(lState.getNameToLower());
                    }
                    if (lProxy == null) {    
                        lProxy = new LocalConfigObjReferenceProxy(_mRoot, lState.getName(), this);
                    }else {
                       lPreviousConfigurationObjectReferences.remove(lProxy);
                    }
                    lOrderedConfigurationObjectReferences.add(lProxy);
                    childPath = (parentPath != null) ? parentPath+"/"+"ConfigurationObjectReference:"+lState.getName() : "ConfigurationObjectReference:"+lState.getName();
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }   
                if (lObject.getClass() == MainConfigObjReferenceState.class) {
                    MainConfigObjReferenceState lState = (MainConfigObjReferenceState)lObject;
                    ConfigurationObjectReferenceProxy lProxy = null;
                    if (mConfigurationObjectReferences != null) {
                        lProxy = (ConfigurationObjectReferenceProxy)mConfigurationObjectReferences.getWithExactCase(lState.getNameToLower());
                    }
                    if (lProxy == null) {    
                        lProxy = new MainConfigObjReferenceProxy(_mRoot, lState.getName(), this);
                    }else {
                       lPreviousConfigurationObjectReferences.remove(lProxy);
                    }
                    lOrderedConfigurationObjectReferences.add(lProxy);
                    childPath = (parentPath != null) ? parentPath+"/"+"ConfigurationObjectReference:"+lState.getName() : "ConfigurationObjectReference:"+lState.getName();
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                    continue;
                }   
            }
            mConfigurationObjectReferences = lOrderedConfigurationObjectReferences;
        }else {
            mConfigurationObjectReferences = null;
        }
        if (lPreviousConfigurationObjectReferences != null) {
            Iterator it = lPreviousConfigurationObjectReferences.iterator();
                while (it.hasNext()) {
                    ConfigurationObjectReferenceProxy proxy = (ConfigurationObjectReferenceProxy) it.next();
                    if (proxy._getDataState() != DataState.HOLLOW) {
                        proxy._deleteInternal();
                    }
                }
        }

        // Backend resources follow the same unordered pattern as the mappings. New proxies are
        // appended, reused ones stay put, and leftovers are deleted unless they are HOLLOW.
        AggregationCollectionImpl lPreviousUsedBackendResources = null;
        if (mUsedBackendResources != null) {
            try {
                lPreviousUsedBackendResources = (AggregationCollectionImpl)mUsedBackendResources.clone();
            }catch (CloneNotSupportedException ex) {
            }
        }
        if (getComponentConfigurationState().hasUsedBackendResource()) {
            try {
                stateCollection = (MetamodelCollection)getComponentConfigurationState().getUsedBackendResourcesCollection().clone();
            }catch (CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while (it.hasNext()) {
                BackendResourceState lState = (BackendResourceState) it.next();
                BackendResourceProxy lProxy = null;
                if (mUsedBackendResources != null) {
                    lProxy = (BackendResourceProxy)mUsedBackendResources.getWithExactCase(lState.getNameToLower());
                }
                if (lProxy == null) {    
                    lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
                    getUsedBackendResourcesCollection().add(lProxy);
                }else {
                   lPreviousUsedBackendResources.remove(lProxy);
                }
                childPath = (parentPath != null) ? parentPath+"/"+"UsedBackendResource:"+lState.getName() : "UsedBackendResource:"+lState.getName();
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        }else {
            mUsedBackendResources = null;
        }
        if (lPreviousUsedBackendResources != null) {
            Iterator it = lPreviousUsedBackendResources.iterator();
                while (it.hasNext()) {
                    BackendResourceProxy proxy = (BackendResourceProxy) it.next();
                    if (proxy._getDataState() != DataState.HOLLOW) {
                        proxy._deleteInternal();
                    }
                }
        }
    }

    /**
     * Builds a proxy subtree for a state tree taken from the clipboard. Unlike _injectState, it
     * never reuses or deletes proxies and puts nothing in the path cache. Each child state gets a
     * new proxy, which is added to its collection before it builds its own children from the same
     * objectStates, languageStates and sourcePathIdentifier.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;
        // The accessibility field is assigned without looking at any value it may already hold.
        if (getComponentConfigurationState().getAccessibilityInfo() != null) {
           Object lObject = getComponentConfigurationState().getAccessibilityInfo();
           DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
           mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
           mAccessibilityInfo._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // Each mapping state gets a new proxy, added through the on-demand collection getter, so
        // the collection exists only when at least one mapping is present.
        if (getComponentConfigurationState().hasCompUsgConfigurationMapping()) {
            Iterator it = getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().iterator();
            while (it.hasNext()) {
                  CompUsgConfigurationMappingState lState = (CompUsgConfigurationMappingState) it.next();
                  CompUsgConfigurationMappingProxy lProxy = new CompUsgConfigurationMappingProxy(_mRoot, lState.getName(), this);
                  getCompUsgConfigurationMappingsCollection().add(lProxy);
                  lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (getComponentConfigurationState().hasCompUsgConfiguration()) {
            Iterator it = getComponentConfigurationState().getCompUsgConfigurationsCollection().iterator();
            while (it.hasNext()) {
                  CompUsgConfigurationState lState = (CompUsgConfigurationState) it.next();
                  CompUsgConfigurationProxy lProxy = new CompUsgConfigurationProxy(_mRoot, lState.getName(), this);
                  getCompUsgConfigurationsCollection().add(lProxy);
                  lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // References are dispatched on the exact class of each state, as in _injectState. Each new
        // proxy is appended, so the proxy collection follows the state order.
        if (getComponentConfigurationState().hasConfigurationObjectReference()) {
            Iterator it = getComponentConfigurationState().getConfigurationObjectReferencesCollection().iterator();
            while (it.hasNext()) {
                Object lObject = it.next();
                if (lObject.getClass() == ForeignConfigObjReferenceState.class) {
                    ForeignConfigObjReferenceState lState = (ForeignConfigObjReferenceState)lObject;
                    ConfigurationObjectReferenceProxy lProxy = new ForeignConfigObjReferenceProxy(_mRoot, lState.getName(), this);
                    getConfigurationObjectReferencesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                    continue;
                }   
                if (lObject.getClass() == LocalConfigObjReferenceState.class) {
                    LocalConfigObjReferenceState lState = (LocalConfigObjReferenceState)lObject;
                    ConfigurationObjectReferenceProxy lProxy = new LocalConfigObjReferenceProxy(_mRoot, lState.getName(), this);
                    getConfigurationObjectReferencesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                    continue;
                }   
                if (lObject.getClass() == MainConfigObjReferenceState.class) {
                    MainConfigObjReferenceState lState = (MainConfigObjReferenceState)lObject;
                    ConfigurationObjectReferenceProxy lProxy = new MainConfigObjReferenceProxy(_mRoot, lState.getName(), this);
                    getConfigurationObjectReferencesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                    continue;
                }   
            }
        }
        if (getComponentConfigurationState().hasUsedBackendResource()) {
            Iterator it = getComponentConfigurationState().getUsedBackendResourcesCollection().iterator();
            while (it.hasNext()) {
                  BackendResourceState lState = (BackendResourceState) it.next();
                  BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
                  getUsedBackendResourcesCollection().add(lProxy);
                  lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
    }

    /**
     * Pastes clipboard states as children. If an aggregation is given and it is not one of this
     * class's own, the whole call goes to the parent class. Otherwise, each state in
     * objectStatesOrdered whose exact class is a child type known here is attached and removed
     * from the list through the iterator. Whatever is left is passed to the parent in a single
     * call, and the parent's results are appended after this class's.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // A failure of _prepareForModify, of any exception type, surfaces as a
            // CreateException, the only checked exception this method declares.
            _prepareForModify();
        }catch (Exception ex) {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if (aggregation != null) {
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if (!lAggregations.contains(aggregation)) {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        boolean lModified = false;
        // Example: a list holding a CompUsgConfigurationState "C1" followed by a state of a type
        // not handled here keeps only the second state after the loop. The parent is asked to
        // paste just that one, and the result starts with the C1 proxy.
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext()) {
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            if (lState.getClass() == AccessibilityInfoState.class) {
               // Only one accessibility info is allowed, so pasting a second one throws before
               // anything is changed for this state. A throw here, or in any later duplicate
               // check, leaves the children attached by earlier iterations in place, because
               // nothing is undone across iterations.
               if (hasAccessibilityInfo()) {
                   String lMessage = "\"AccessibilityInfo\" already exists (this: "+_getKey()+")";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               AccessibilityInfoProxy lProxy = new AccessibilityInfoProxy(_mRoot, lState.getName(), this);
               // The proxy and its state are attached before the subtree is injected. If injection
               // fails, the proxy is deleted and the CreateException is passed on.
               mAccessibilityInfo = lProxy;
               getComponentConfigurationState().setAccessibilityInfo((AccessibilityInfoState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               // Removing the handled state from the caller's list is what keeps it out of the
               // parent's paste at the end.
               it.remove();
               // Creation events fire only when eventing is enabled on the root. The sub-object
               // event names the aggregation ("AccessibilityInfo" here, the plural collection
               // names below), not the role string.
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("AccessibilityInfo", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
            if (lState.getClass() == CompUsgConfigurationMappingState.class) {
               // The duplicate check goes through hasCompUsgConfigurationMapping, that is, through
               // the collection's name lookup; the error text describes the check as ignoring
               // case.
               if (hasCompUsgConfigurationMapping(lState.getName())) {
                   String lMessage = "CompUsgConfigurationMapping \""+lState.getName()+"\" already exists (ignoring case)";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               CompUsgConfigurationMappingProxy lProxy = new CompUsgConfigurationMappingProxy(_mRoot, lState.getName(), this);
               // The proxy collection and the state collection get the new child in the same step,
               // which keeps the two in step.
               getCompUsgConfigurationMappingsCollection().add(lProxy);
               getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().add((CompUsgConfigurationMappingState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               it.remove();
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("CompUsgConfigurationMappings", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
            if (lState.getClass() == CompUsgConfigurationState.class) {
               if (hasCompUsgConfiguration(lState.getName())) {
                   String lMessage = "CompUsgConfiguration \""+lState.getName()+"\" already exists (ignoring case)";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               CompUsgConfigurationProxy lProxy = new CompUsgConfigurationProxy(_mRoot, lState.getName(), this);
               getCompUsgConfigurationsCollection().add(lProxy);
               getComponentConfigurationState().getCompUsgConfigurationsCollection().add((CompUsgConfigurationState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               it.remove();
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("CompUsgConfigurations", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
            if (lState.getClass() == ForeignConfigObjReferenceState.class) {
               // The three reference kinds share one collection and one name space. A foreign
               // reference cannot be pasted under a name already used by a local or main
               // reference, because all three branches check hasConfigurationObjectReference.
               if (hasConfigurationObjectReference(lState.getName())) {
                   String lMessage = "ForeignConfigObjReference \""+lState.getName()+"\" already exists (ignoring case)";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               ForeignConfigObjReferenceProxy lProxy = new ForeignConfigObjReferenceProxy(_mRoot, lState.getName(), this);
               getConfigurationObjectReferencesCollection().add(lProxy);
               getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((ForeignConfigObjReferenceState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               it.remove();
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
            if (lState.getClass() == LocalConfigObjReferenceState.class) {
               if (hasConfigurationObjectReference(lState.getName())) {
                   String lMessage = "LocalConfigObjReference \""+lState.getName()+"\" already exists (ignoring case)";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               LocalConfigObjReferenceProxy lProxy = new LocalConfigObjReferenceProxy(_mRoot, lState.getName(), this);
               getConfigurationObjectReferencesCollection().add(lProxy);
               getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((LocalConfigObjReferenceState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               it.remove();
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
            if (lState.getClass() == MainConfigObjReferenceState.class) {
               if (hasConfigurationObjectReference(lState.getName())) {
                   String lMessage = "MainConfigObjReference \""+lState.getName()+"\" already exists (ignoring case)";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               MainConfigObjReferenceProxy lProxy = new MainConfigObjReferenceProxy(_mRoot, lState.getName(), this);
               getConfigurationObjectReferencesCollection().add(lProxy);
               getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((MainConfigObjReferenceState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               it.remove();
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
            if (lState.getClass() == BackendResourceState.class) {
               if (hasUsedBackendResource(lState.getName())) {
                   String lMessage = "BackendResource \""+lState.getName()+"\" already exists (ignoring case)";
                   if (sLocation.beError()) {
                       sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                   }
                   throw new CreateException(exceptionMessage(lMessage));
               }
               BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, lState.getName(), this);
               getUsedBackendResourcesCollection().add(lProxy);
               // The state is appended to the state's backend resource collection alongside the
               // proxy, so both sides hold the pasted child before its subtree is injected.
               getComponentConfigurationState().getUsedBackendResourcesCollection().add((BackendResourceState)lState);
               try {
                   lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
               }catch (CreateException ex) {
                   // dispose everything again
                   lProxy._deleteInternal();
                   // pass on exception
                   throw ex;
               }
               it.remove();
               if (_mRoot.isEventingEnabled()) {
                   _notifySubObjectCreated("UsedBackendResources", lProxy);
                   lProxy._notifyObjectCreated();
               }
               lModified = true;
               lResult.add(lProxy);
               continue;
            }
        }
        // The data state is set to MODIFIED once, after the loop, and only if at least one state
        // was attached here. Whatever the parent pastes is left to the parent.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        // The parent is called only when states remain, so a list fully handled here causes no
        // parent call at all.
        if (!objectStatesOrdered.isEmpty()) {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }

    /**
     * Keeps keyed collections in step after a child was renamed. The first collection that holds
     * the child gets its key updated, both on the proxy side and for the child's state in the
     * state collection, and this object is then marked MODIFIED. The single accessibility child
     * has no keyed collection, so it is not handled here.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        super._childObjectRefactored(oldAggregationKey, childObject);

        // The parent class handles its own aggregations first. The contains checks make sure only
        // the collection that actually holds the child is touched, and the return stops further
        // checks.
        if (mCompUsgConfigurationMappings != null && mCompUsgConfigurationMappings.contains(childObject)) {
             _prepareForModify();
             mCompUsgConfigurationMappings.updateKey(childObject);
             getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().updateKey(childObject._getState());
             _setDataState(DataState.MODIFIED);
             return;
        }
        if (mCompUsgConfigurations != null && mCompUsgConfigurations.contains(childObject)) {
             _prepareForModify();
             mCompUsgConfigurations.updateKey(childObject);
             getComponentConfigurationState().getCompUsgConfigurationsCollection().updateKey(childObject._getState());
             _setDataState(DataState.MODIFIED);
             return;
        }
        if (mConfigurationObjectReferences != null && mConfigurationObjectReferences.contains(childObject)) {
             _prepareForModify();
             mConfigurationObjectReferences.updateKey(childObject);
             getComponentConfigurationState().getConfigurationObjectReferencesCollection().updateKey(childObject._getState());
             _setDataState(DataState.MODIFIED);
             return;
        }
        if (mUsedBackendResources != null && mUsedBackendResources.contains(childObject)) {
             _prepareForModify();
             mUsedBackendResources.updateKey(childObject);
             getComponentConfigurationState().getUsedBackendResourcesCollection().updateKey(childObject._getState());
             _setDataState(DataState.MODIFIED);
             return;
        }
    }

    /**
     * Detaches a child under a role string, as produced by _getAggregatedViaRole, from both the
     * proxy side and the state side. A role string not listed here changes nothing locally, but
     * the parent class has still been called and this object is still marked MODIFIED.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

	_prepareForModify();

	super._removeChildObject(object, roleName);

	// The single child is cleared in both places; no deletion and no event happen here, unlike in
	// _removeAccessibilityInfo.
	if (roleName.equals("AccessibilityInfo{1}")) {
	    mAccessibilityInfo = null;
	    getComponentConfigurationState().setAccessibilityInfo(null);
	}
	else if (roleName.equals("CompUsgConfigurationMapping")) {
	    if (mCompUsgConfigurationMappings != null) {
	        mCompUsgConfigurationMappings.remove(object);
	        // An emptied proxy collection is set back to null and the emptied state collection is
	        // freed. This restores the convention that null means none, which the getters and null
	        // checks in this class rely on.
	        if (mCompUsgConfigurationMappings.isEmpty()) {
		    mCompUsgConfigurationMappings = null;
	        }
	    }
	    // The cast requires the removed child's state to be of the element type for this role.
	    getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().remove(((CompUsgConfigurationMappingState)object._getState()));
	    if (getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().isEmpty()) {
	        getComponentConfigurationState().freeCompUsgConfigurationMappingsCollection();
	    }
        }
	else if (roleName.equals("CompUsgConfiguration")) {
	    if (mCompUsgConfigurations != null) {
	        mCompUsgConfigurations.remove(object);
	        if (mCompUsgConfigurations.isEmpty()) {
		    mCompUsgConfigurations = null;
	        }
	    }
	    getComponentConfigurationState().getCompUsgConfigurationsCollection().remove(((CompUsgConfigurationState)object._getState()));
	    if (getComponentConfigurationState().getCompUsgConfigurationsCollection().isEmpty()) {
	        getComponentConfigurationState().freeCompUsgConfigurationsCollection();
	    }
        }
	else if (roleName.equals("ConfigurationObjectReference")) {
	    if (mConfigurationObjectReferences != null) {
	        mConfigurationObjectReferences.remove(object);
	        if (mConfigurationObjectReferences.isEmpty()) {
		    mConfigurationObjectReferences = null;
	        }
	    }
	    getComponentConfigurationState().getConfigurationObjectReferencesCollection().remove(((ConfigurationObjectReferenceState)object._getState()));
	    if (getComponentConfigurationState().getConfigurationObjectReferencesCollection().isEmpty()) {
	        getComponentConfigurationState().freeConfigurationObjectReferencesCollection();
	    }
        }
	else if (roleName.equals("UsedBackendResource")) {
	    if (mUsedBackendResources != null) {
	        mUsedBackendResources.remove(object);
	        if (mUsedBackendResources.isEmpty()) {
		    mUsedBackendResources = null;
	        }
	    }
	    getComponentConfigurationState().getUsedBackendResourcesCollection().remove(((BackendResourceState)object._getState()));
	    if (getComponentConfigurationState().getUsedBackendResourcesCollection().isEmpty()) {
	        getComponentConfigurationState().freeUsedBackendResourcesCollection();
	    }
        }
	_setDataState(DataState.MODIFIED);
    }

    /**
     * Inverse of _removeChildObject: attaches an existing proxy under a role string. The proxy is
     * added through the on-demand collection getters, its current state is added to the matching
     * state collection, and this object is marked MODIFIED. Unlike the create methods, no
     * duplicate-name check is made and no event is fired. For the single child, an existing
     * accessibility info is simply replaced.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {

	_prepareForModify();

	super._addChildObject(object, roleName);

	if (roleName.equals("AccessibilityInfo{1}")) {
	    mAccessibilityInfo = (AccessibilityInfoProxy)object;
	    getComponentConfigurationState().setAccessibilityInfo((AccessibilityInfoState)(mAccessibilityInfo._getState()));
	}
	else if (roleName.equals("CompUsgConfigurationMapping")) {
	    getCompUsgConfigurationMappingsCollection().add(object);
	    getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().add((CompUsgConfigurationMappingState)object._getState());
        }
	else if (roleName.equals("CompUsgConfiguration")) {
	    getCompUsgConfigurationsCollection().add(object);
	    getComponentConfigurationState().getCompUsgConfigurationsCollection().add((CompUsgConfigurationState)object._getState());
        }
	else if (roleName.equals("ConfigurationObjectReference")) {
	    getConfigurationObjectReferencesCollection().add(object);
	    getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((ConfigurationObjectReferenceState)object._getState());
        }
	else if (roleName.equals("UsedBackendResource")) {
	    getUsedBackendResourcesCollection().add(object);
	    getComponentConfigurationState().getUsedBackendResourcesCollection().add((BackendResourceState)object._getState());
        }
	_setDataState(DataState.MODIFIED);
    }

    // ------------- Create MDO deferred child methods -------------------------
public AccessibilityInfo createAccessibilityInfo()
			throws CreateException {
				// Uses the fixed default name "AccessibilityInfo" and otherwise behaves exactly
				// like the named variant, including the duplicate check.
				return createAccessibilityInfo("AccessibilityInfo");
			}

/**
 * Creates the single accessibility child. Under the metamodel lock, it prepares for modification,
 * checks the name with the naming service and refuses a second accessibility info. It then creates
 * the proxy, has the proxy create its state, and stores that state in this object's state. A
 * DataStateException from any of these steps is rethrown as a CreateException.
 */
public AccessibilityInfo createAccessibilityInfo(
			String accessibilityInfoName)
			throws CreateException {
		String method = "createAccessibilityInfo()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(accessibilityInfoName);
				}catch (IllegalNamingException ex) {
					// The naming failure is logged when error tracing is on and rethrown as a
					// CreateException with the original as its cause, so callers handle one
					// exception type.
					String lMessage = "AccessibilityInfo name \""+accessibilityInfoName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasAccessibilityInfo()) {
                    String lMessage = "\"AccessibilityInfo\" already exists (this: "+_getKey()+")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				mAccessibilityInfo = new AccessibilityInfoProxy(_mRoot, accessibilityInfoName, this);
				// _createState builds the child's new state, and the cast requires it to be an
				// AccessibilityInfoState.
				getComponentConfigurationState().setAccessibilityInfo((AccessibilityInfoState)mAccessibilityInfo._createState());
                // Two notifications: this object reports a new sub-object under the aggregation
                // name, then the child reports its own creation.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("AccessibilityInfo", mAccessibilityInfo);
                    mAccessibilityInfo._notifyObjectCreated();
                }
				return mAccessibilityInfo;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
    }

/**
 * Creates a named mapping after the same naming and duplicate checks as the other create methods.
 * The new proxy and its freshly created state are appended to their collections, which are created
 * on demand if this is the first mapping.
 */
public CompUsgConfigurationMapping createCompUsgConfigurationMapping(String compUsgConfigurationMappingName)
			throws CreateException {
		String method = "createCompUsgConfigurationMapping()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(compUsgConfigurationMappingName);
				}catch (IllegalNamingException ex) {
					String lMessage = "CompUsgConfigurationMapping name \""+compUsgConfigurationMappingName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// Uniqueness is judged by hasCompUsgConfigurationMapping, that is, by the
				// collection's name lookup; the error text states that case is ignored.
				if (hasCompUsgConfigurationMapping(compUsgConfigurationMappingName)) {
                    String lMessage = "CompUsgConfigurationMapping \""+compUsgConfigurationMappingName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				CompUsgConfigurationMappingProxy lProxy = new CompUsgConfigurationMappingProxy(_mRoot, compUsgConfigurationMappingName, this);
				getCompUsgConfigurationMappingsCollection().add(lProxy);
				getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().add((CompUsgConfigurationMappingState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("CompUsgConfigurationMappings", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Appends a new component usage configuration at the end of the ordered aggregation, on both the
 * proxy side and the state side.
 */
public CompUsgConfiguration createCompUsgConfiguration(String compUsgConfigurationName)
			throws CreateException {
		String method = "createCompUsgConfiguration()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(compUsgConfigurationName);
				}catch (IllegalNamingException ex) {
					String lMessage = "CompUsgConfiguration name \""+compUsgConfigurationName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasCompUsgConfiguration(compUsgConfigurationName)) {
                    String lMessage = "CompUsgConfiguration \""+compUsgConfigurationName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				CompUsgConfigurationProxy lProxy = new CompUsgConfigurationProxy(_mRoot, compUsgConfigurationName, this);
				getCompUsgConfigurationsCollection().add(lProxy);
				getComponentConfigurationState().getCompUsgConfigurationsCollection().add((CompUsgConfigurationState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("CompUsgConfigurations", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Positional variant: the proxy and its state are inserted at the same index on both sides, so
 * position i in the proxy list keeps matching position i in the state list. Index bounds are left
 * to the two collections' add(int, Object).
 */
public CompUsgConfiguration createCompUsgConfiguration(String compUsgConfigurationName, int position)
			throws CreateException {
		String method = "createCompUsgConfiguration()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(compUsgConfigurationName);
				}catch (IllegalNamingException ex) {
					String lMessage = "CompUsgConfiguration name \""+compUsgConfigurationName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasCompUsgConfiguration(compUsgConfigurationName)) {
                    String lMessage = "CompUsgConfiguration \""+compUsgConfigurationName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				CompUsgConfigurationProxy lProxy = new CompUsgConfigurationProxy(_mRoot, compUsgConfigurationName, this);
				getCompUsgConfigurationsCollection().add(position, lProxy);
				getComponentConfigurationState().getCompUsgConfigurationsCollection().add(position, (CompUsgConfigurationState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("CompUsgConfigurations", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Creates a foreign configuration object reference at the end of the shared references collection.
 * Because the duplicate check uses hasConfigurationObjectReference, a name already taken by a
 * local or main reference is refused as well.
 */
public ForeignConfigObjReference createConfigurationObjectReferenceAsForeignConfigObjReference(String foreignConfigObjReferenceName)
			throws CreateException {
		String method = "createConfigurationObjectReferenceAsForeignConfigObjReference()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(foreignConfigObjReferenceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "ForeignConfigObjReference name \""+foreignConfigObjReferenceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasConfigurationObjectReference(foreignConfigObjReferenceName)) {
                    String lMessage = "ForeignConfigObjReference \""+foreignConfigObjReferenceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				ForeignConfigObjReferenceProxy lProxy = new ForeignConfigObjReferenceProxy(_mRoot, foreignConfigObjReferenceName, this);
				getConfigurationObjectReferencesCollection().add(lProxy);
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((ForeignConfigObjReferenceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Positional variant for a foreign reference. The index counts over all reference kinds, since
 * foreign, local and main references share one ordered collection. Example: with references [L1,
 * M1], position 1 gives [L1, F1, M1].
 */
public ForeignConfigObjReference createConfigurationObjectReferenceAsForeignConfigObjReference(String foreignConfigObjReferenceName, int position)
			throws CreateException {
		String method = "createConfigurationObjectReferenceAsForeignConfigObjReference()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(foreignConfigObjReferenceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "ForeignConfigObjReference name \""+foreignConfigObjReferenceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasConfigurationObjectReference(foreignConfigObjReferenceName)) {
                    String lMessage = "ForeignConfigObjReference \""+foreignConfigObjReferenceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				ForeignConfigObjReferenceProxy lProxy = new ForeignConfigObjReferenceProxy(_mRoot, foreignConfigObjReferenceName, this);
				getConfigurationObjectReferencesCollection().add(position, lProxy);
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().add(position, (ForeignConfigObjReferenceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Local-reference counterpart of the foreign create method: the same checks and the same shared
 * collection; only the proxy and state subtypes differ.
 */
public LocalConfigObjReference createConfigurationObjectReferenceAsLocalConfigObjReference(String localConfigObjReferenceName)
			throws CreateException {
		String method = "createConfigurationObjectReferenceAsLocalConfigObjReference()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(localConfigObjReferenceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "LocalConfigObjReference name \""+localConfigObjReferenceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasConfigurationObjectReference(localConfigObjReferenceName)) {
                    String lMessage = "LocalConfigObjReference \""+localConfigObjReferenceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				LocalConfigObjReferenceProxy lProxy = new LocalConfigObjReferenceProxy(_mRoot, localConfigObjReferenceName, this);
				getConfigurationObjectReferencesCollection().add(lProxy);
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((LocalConfigObjReferenceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Positional local-reference variant. The index is counted over the shared references collection,
 * and the state is inserted at the same index.
 */
public LocalConfigObjReference createConfigurationObjectReferenceAsLocalConfigObjReference(String localConfigObjReferenceName, int position)
			throws CreateException {
		String method = "createConfigurationObjectReferenceAsLocalConfigObjReference()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(localConfigObjReferenceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "LocalConfigObjReference name \""+localConfigObjReferenceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasConfigurationObjectReference(localConfigObjReferenceName)) {
                    String lMessage = "LocalConfigObjReference \""+localConfigObjReferenceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				LocalConfigObjReferenceProxy lProxy = new LocalConfigObjReferenceProxy(_mRoot, localConfigObjReferenceName, this);
				getConfigurationObjectReferencesCollection().add(position, lProxy);
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().add(position, (LocalConfigObjReferenceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Main-reference counterpart of the foreign and local create methods, appending to the shared
 * references collection.
 */
public MainConfigObjReference createConfigurationObjectReferenceAsMainConfigObjReference(String mainConfigObjReferenceName)
			throws CreateException {
		String method = "createConfigurationObjectReferenceAsMainConfigObjReference()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(mainConfigObjReferenceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "MainConfigObjReference name \""+mainConfigObjReferenceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasConfigurationObjectReference(mainConfigObjReferenceName)) {
                    String lMessage = "MainConfigObjReference \""+mainConfigObjReferenceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				MainConfigObjReferenceProxy lProxy = new MainConfigObjReferenceProxy(_mRoot, mainConfigObjReferenceName, this);
				getConfigurationObjectReferencesCollection().add(lProxy);
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().add((MainConfigObjReferenceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Positional main-reference variant, inserting the proxy and its state at the same index of the
 * shared collection.
 */
public MainConfigObjReference createConfigurationObjectReferenceAsMainConfigObjReference(String mainConfigObjReferenceName, int position)
			throws CreateException {
		String method = "createConfigurationObjectReferenceAsMainConfigObjReference()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(mainConfigObjReferenceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "MainConfigObjReference name \""+mainConfigObjReferenceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasConfigurationObjectReference(mainConfigObjReferenceName)) {
                    String lMessage = "MainConfigObjReference \""+mainConfigObjReferenceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				MainConfigObjReferenceProxy lProxy = new MainConfigObjReferenceProxy(_mRoot, mainConfigObjReferenceName, this);
				getConfigurationObjectReferencesCollection().add(position, lProxy);
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().add(position, (MainConfigObjReferenceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ConfigurationObjectReferences", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
}

/**
 * Creates a used backend resource in the unordered aggregation after the naming and duplicate
 * checks, and adds its new state to the state's backend resource collection.
 */
public BackendResource createUsedBackendResource(String backendResourceName)
			throws CreateException {
		String method = "createUsedBackendResource()";
        synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				// verify Naming
				try {
				// verify object name
					sNamingService.checkDevelopmentObjectName(backendResourceName);
				}catch (IllegalNamingException ex) {
					String lMessage = "BackendResource name \""+backendResourceName+"\" is empty or contains illegal characters";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				if (hasUsedBackendResource(backendResourceName)) {
                    String lMessage = "BackendResource \""+backendResourceName+"\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
					throw new CreateException(lMessage);
				}
				BackendResourceProxy lProxy = new BackendResourceProxy(_mRoot, backendResourceName, this);
				getUsedBackendResourcesCollection().add(lProxy);
				getComponentConfigurationState().getUsedBackendResourcesCollection().add((BackendResourceState)lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("UsedBackendResources", lProxy);
                    lProxy._notifyObjectCreated();
                }
				return lProxy;
			}catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
    }

    		// ------------- Deferred child getters -------------------------
public AccessibilityInfo getAccessibilityInfo() {
		// Returns the single child proxy or null; reading never creates it.
		synchronized (_mMetamodel) {
			_prepareForRead();
		    return mAccessibilityInfo;
		}
	}

	
/**
 * Returns null both when no mapping exists at all (the collection is null) and when the name is
 * not found; the lookup itself is the collection's get by name.
 */
public CompUsgConfigurationMapping getCompUsgConfigurationMapping(String compUsgConfigurationMappingName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurationMappings == null) {
			return null;
		}
		return (CompUsgConfigurationMapping)mCompUsgConfigurationMappings.get(compUsgConfigurationMappingName);
	}
}
	
/**
 * Never returns null. An absent collection gives an empty array; otherwise the result is a new
 * array holding the current proxies, so changes to the array do not affect this object.
 */
public CompUsgConfigurationMapping[] getCompUsgConfigurationMappings() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurationMappings == null) {
			return new CompUsgConfigurationMapping[0];
		}
		return (CompUsgConfigurationMapping[])mCompUsgConfigurationMappings.toArray(new CompUsgConfigurationMapping[0]);
	}
}

	/**
	 * Package-private, unlocked, on-demand accessor for the write paths: it creates the empty
	 * collection the first time a child is added. The public getters above check for null instead
	 * and never allocate. Its callers in this class are the create, paste, add and injection
	 * methods.
	 */
	MetamodelCollection getCompUsgConfigurationMappingsCollection() {
		if (mCompUsgConfigurationMappings == null) {
			mCompUsgConfigurationMappings = new AggregationCollectionImpl(this, "CompUsgConfigurationMappings");
		}
		return mCompUsgConfigurationMappings;
	}
	
/**
 * By-name lookup in the ordered configurations; returns null when the collection is absent or
 * holds no such name.
 */
public CompUsgConfiguration getCompUsgConfiguration(String compUsgConfigurationName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurations == null) {
			return null;
		}
		return (CompUsgConfiguration)mCompUsgConfigurations.get(compUsgConfigurationName);
	}
}
	
/**
 * By-position lookup. An absent collection gives null; an out-of-range position on an existing
 * collection is left to the collection's get(int).
 */
public CompUsgConfiguration getCompUsgConfiguration(int position) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurations == null) {
			return null;
		}
		return (CompUsgConfiguration)mCompUsgConfigurations.get(position);
	}
}
		
public CompUsgConfiguration[] getCompUsgConfigurations() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurations == null) {
			return new CompUsgConfiguration[0];
		}
		return (CompUsgConfiguration[])mCompUsgConfigurations.toArray(new CompUsgConfiguration[0]);
	}
}

	/**
	 * On-demand ordered collection, created with the same aggregation name "CompUsgConfigurations"
	 * that _injectState uses, so a collection created here matches one rebuilt there.
	 */
	MetamodelOrderedCollection getCompUsgConfigurationsCollection() {
		if (mCompUsgConfigurations == null) {
			mCompUsgConfigurations = new OrderedAggregationCollectionImpl(this, "CompUsgConfigurations");
		}
		return mCompUsgConfigurations;
	}
	
/**
 * By-name lookup over all three reference kinds in the shared collection; the result has the
 * common ConfigurationObjectReference type.
 */
public ConfigurationObjectReference getConfigurationObjectReference(String configurationObjectReferenceName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mConfigurationObjectReferences == null) {
			return null;
		}
		return (ConfigurationObjectReference)mConfigurationObjectReferences.get(configurationObjectReferenceName);
	}
}
	
/**
 * The position is counted over the shared references collection; the result is null when that
 * collection is absent.
 */
public ConfigurationObjectReference getConfigurationObjectReference(int position) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mConfigurationObjectReferences == null) {
			return null;
		}
		return (ConfigurationObjectReference)mConfigurationObjectReferences.get(position);
	}
}
		
/**
 * Returns a new array, empty when there are no references, holding foreign, local and main
 * references in their stored order.
 */
public ConfigurationObjectReference[] getConfigurationObjectReferences() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mConfigurationObjectReferences == null) {
			return new ConfigurationObjectReference[0];
		}
		return (ConfigurationObjectReference[])mConfigurationObjectReferences.toArray(new ConfigurationObjectReference[0]);
	}
}

	/**
	 * On-demand creation of the shared ordered references collection, used by all three reference
	 * kinds.
	 */
	MetamodelOrderedCollection getConfigurationObjectReferencesCollection() {
		if (mConfigurationObjectReferences == null) {
			mConfigurationObjectReferences = new OrderedAggregationCollectionImpl(this, "ConfigurationObjectReferences");
		}
		return mConfigurationObjectReferences;
	}
	
/**
 * Name lookup in the unordered backend resources; returns null when the collection is absent or
 * the name is not found.
 */
public BackendResource getUsedBackendResource(String backendResourceName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mUsedBackendResources == null) {
			return null;
		}
		return (BackendResource)mUsedBackendResources.get(backendResourceName);
	}
}
	
/**
 * Never null; gives an empty array when there are no backend resources.
 */
public BackendResource[] getUsedBackendResources() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mUsedBackendResources == null) {
			return new BackendResource[0];
		}
		return (BackendResource[])mUsedBackendResources.toArray(new BackendResource[0]);
	}
}

	/**
	 * On-demand creation of the unordered backend resource collection.
	 */
	MetamodelCollection getUsedBackendResourcesCollection() {
		if (mUsedBackendResources == null) {
			mUsedBackendResources = new AggregationCollectionImpl(this, "UsedBackendResources");
		}
		return mUsedBackendResources;
	}
	
	
/**
 * The has methods delegate to the matching getters. The nested synchronized block on the same
 * _mMetamodel monitor is reentrant in Java, so the inner getter does not block on the lock already
 * held.
 */
public boolean hasAccessibilityInfo() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		return getAccessibilityInfo() != null;
	}
}
	
public boolean hasCompUsgConfigurationMapping(String compUsgConfigurationMappingName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		return getCompUsgConfigurationMapping(compUsgConfigurationMappingName) != null;
	}
}
	
/**
 * Zero for an absent collection, otherwise the collection's size.
 */
public int getCompUsgConfigurationMappingCount() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurationMappings == null) {
			return 0;
		}
		return mCompUsgConfigurationMappings.size();
 	}
}
	
public boolean hasCompUsgConfiguration(String compUsgConfigurationName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		return getCompUsgConfiguration(compUsgConfigurationName) != null;
	}
}
	
public int getCompUsgConfigurationCount() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mCompUsgConfigurations == null) {
			return 0;
		}
		return mCompUsgConfigurations.size();
 	}
}
	
/**
 * True whenever any reference kind uses the name. This is why all three create methods and all
 * three paste branches use it as their duplicate check.
 */
public boolean hasConfigurationObjectReference(String configurationObjectReferenceName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		return getConfigurationObjectReference(configurationObjectReferenceName) != null;
	}
}
	
public int getConfigurationObjectReferenceCount() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mConfigurationObjectReferences == null) {
			return 0;
		}
		return mConfigurationObjectReferences.size();
 	}
}
	
public boolean hasUsedBackendResource(String backendResourceName) {
	synchronized (_mMetamodel) {
		_prepareForRead();
		return getUsedBackendResource(backendResourceName) != null;
	}
}
	
public int getUsedBackendResourceCount() {
	synchronized (_mMetamodel) {
		_prepareForRead();
		if (mUsedBackendResources == null) {
			return 0;
		}
		return mUsedBackendResources.size();
 	}
}

/**
 * Does not call _prepareForRead itself; getComponent does, and that call may also rewrite the
 * stored reference. _validate uses this method for its required-association check.
 */
public boolean hasComponent() {
	synchronized (_mMetamodel) {
		return getComponent() != null;
	}
}

    // ------------- Deferred methods to manipulate position of children ------------
    public int getCompUsgConfigurationPosition(CompUsgConfiguration object) {
       // Positions are indexes into the ordered collection. A proxy that reports itself not valid
       // is rejected with IllegalObjectException before anything else; an absent collection gives
       // -1.
       synchronized(_mMetamodel) {
          _prepareForRead();
          if (!((DevelopmentObjectProxy)object)._isValid()) {
              throw new IllegalObjectException("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!");
          }
          if (mCompUsgConfigurations == null) {
              return -1;
          }
          return mCompUsgConfigurations.indexOf(object);
       }
   }

   /**
    * Same contract for references, counted over the shared collection of all three kinds.
    */
   public int getConfigurationObjectReferencePosition(ConfigurationObjectReference object) {
      synchronized(_mMetamodel) {
         _prepareForRead();
         if (!((DevelopmentObjectProxy)object)._isValid()) {
             throw new IllegalObjectException("Object "+((DevelopmentObjectProxy)object)._getKey()+" is not valid!");
         }
         if (mConfigurationObjectReferences == null) {
             return -1;
         }
         return mConfigurationObjectReferences.indexOf(object);
      }
 }

    // --------------- Deferred methods to move children to new positions -----------------
    public void moveCompUsgConfiguration(int fromPosition, int toPosition) {
    	 // Moves one child between positions in both the proxy and the state ordered collections,
    	 // using the same indexes, then marks this object MODIFIED and fires a moved event. An
    	 // absent collection makes the call a silent no-op.
    	 synchronized(_mMetamodel) {
            _prepareForRead();
            if (mCompUsgConfigurations == null) {
                return;
            }
        	// Both positions must lie in 0..size-1. Example: with three configurations,
        	// fromPosition 3 throws "fromPosition must be an integer value between 0 and 2". A
        	// size of 0 makes the upper bound -1, so every position throws.
        	if (fromPosition < 0 || fromPosition > mCompUsgConfigurations.size()-1) {
               throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mCompUsgConfigurations.size()-1));
            }
        	if (toPosition < 0 || toPosition > mCompUsgConfigurations.size()-1) {
               throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mCompUsgConfigurations.size()-1));
            }

            // The moved proxy is fetched before the move so that the event can name it together
            // with both positions.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mCompUsgConfigurations.get(fromPosition);
            // The checks run under _prepareForRead only; _prepareForModify is called once the move
            // is known to be valid, so bad indexes throw without that call.
            _prepareForModify();
            mCompUsgConfigurations.move(fromPosition, toPosition);
			getComponentConfigurationState().getCompUsgConfigurationsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("CompUsgConfigurations", lProxy, fromPosition, toPosition);
            }
         }
    }

    /**
     * Moves a reference within the shared references collection. Positions count all three kinds,
     * with the same bounds rule and the same paired proxy and state move as
     * moveCompUsgConfiguration.
     */
    public void moveConfigurationObjectReference(int fromPosition, int toPosition) {
    	 synchronized(_mMetamodel) {
            _prepareForRead();
            if (mConfigurationObjectReferences == null) {
                return;
            }
        	if (fromPosition < 0 || fromPosition > mConfigurationObjectReferences.size()-1) {
               throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and "+(mConfigurationObjectReferences.size()-1));
            }
        	if (toPosition < 0 || toPosition > mConfigurationObjectReferences.size()-1) {
               throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and "+(mConfigurationObjectReferences.size()-1));
            }

            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mConfigurationObjectReferences.get(fromPosition);
            _prepareForModify();
            mConfigurationObjectReferences.move(fromPosition, toPosition);
			getComponentConfigurationState().getConfigurationObjectReferencesCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("ConfigurationObjectReferences", lProxy, fromPosition, toPosition);
            }
         }
    }

    		// ------------- Deferred setters (Associations) ------------------------
public void setComponent (Component object) {
	// Sets or clears the Component association. The state stores a reference obtained from the
	// target proxy, not the proxy itself, and getComponent later resolves it back. Nothing changes
	// when clearing an already empty association or setting the current target again. A target
	// from another metamodel is refused with IllegalObjectException.
	synchronized (_mMetamodel) {
		_prepareForModify();
		// The old target is read through getComponent before anything changes, so its key can be
		// reported in the event. It is null when nothing was set or the reference no longer
		// resolves.
		ComponentProxy lOldProxy = (ComponentProxy)getComponent();
		// Clearing returns early only when the state holds no reference at all. An unresolvable
		// reference still counts as set, so clearing it writes null and fires the event with a
		// null old key.
		if (object == null && getComponentConfigurationState().getComponent()==null) {
			return;
		}
		if (object != null && object == lOldProxy) {
			return;
		}
		ComponentProxy lNewProxy = (ComponentProxy) object;
		if (lNewProxy != null) {
			// Both proxies must come from the same metamodel instance, compared by identity.
			if (lNewProxy.getMetamodel() != getMetamodel()) {
		        throw new IllegalObjectException("Object belongs to different address space!");
	             }
			getComponentConfigurationState().setComponent(lNewProxy._getReference());
		}else {
			getComponentConfigurationState().setComponent(null);
		}
		_setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
            DevelopmentObjectKey lKey = null;
            if (lOldProxy != null) {
               lKey = lOldProxy._getKey();
            }
            // The event carries the old key (null if there was no resolvable old target) and the
            // new proxy (null when clearing).
            _notifyReferencedObjectChanged("Component", lKey, lNewProxy);
        }
	}
}

    		// ------------- Deferred getters (Associations) ------------------------
public Component getComponent() {
	// Resolves the stored reference to a proxy and keeps the reference kind in line with the
	// outcome. A reference that no longer resolves is replaced in the state by an unresolvable
	// reference with the same package, name, type and path. An unresolvable reference that
	// resolves again is replaced by the target's own reference. So this getter can change the
	// state, without setting the data state to MODIFIED.
	String method = "getComponent()";
	synchronized (_mMetamodel) {
		_prepareForRead();
		ComponentProxy lResult = null;
		if (getComponentConfigurationState().getComponent() != null) {
			  ReferenceManager.Reference lReference =  getComponentConfigurationState().getComponent();
			  if (_mMetamodel.objectExists(lReference)) {
				  lResult = (ComponentProxy)_mMetamodel.getObjectFromKey(lReference);
			  }
			  // Example: when the referenced component cannot be found, lResult stays null and the
			  // reference is replaced. The next call then finds an UnresolvableReference, takes
			  // neither replacement branch, and again returns null.
			  if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
			  	  // replace the weak reference with an unresolvable reference
				ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
				getComponentConfigurationState().setComponent(unresolvableRef);
			  }else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				// replace the unresolvable reference with a weak reference
				getComponentConfigurationState().setComponent(lResult._getReference());
			  }
		}
		return lResult;
	}
}

		/**
		 * Adds nothing to the parent's deletion; the unsetAssociations flag is passed through
		 * unchanged.
		 */
		public void _delete(boolean unsetAssociations) throws DeleteException {
			// call super deletion first
			super._delete(unsetAssociations);
		}
    		// ------------- Child removal methods ----------------------------------------
	void _removeAccessibilityInfo(AccessibilityInfoProxy child) {
		// Removes the single child only if it is the very proxy held here; any other proxy leaves
		// everything unchanged apart from the _prepareForModify call. Unlike _removeChildObject,
		// this method also fires a deleted event.
		_prepareForModify();
		if (mAccessibilityInfo == child) {
			getComponentConfigurationState().setAccessibilityInfo(null);
			mAccessibilityInfo = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("AccessibilityInfo", child);
			}
		}
	}

	/**
	 * Drops a child proxy from both sides. It acts only if the proxy is in the collection: it
	 * removes the proxy and its state, sets emptied collections to null or frees them, fires a
	 * deleted event under the aggregation name and marks this object MODIFIED. A proxy not held
	 * here changes nothing beyond the _prepareForModify call.
	 */
	void _removeCompUsgConfigurationMapping(CompUsgConfigurationMappingProxy child) {
		_prepareForModify();
		if (mCompUsgConfigurationMappings != null) {
			if (mCompUsgConfigurationMappings.contains(child)) {
				mCompUsgConfigurationMappings.remove(child);
				if (mCompUsgConfigurationMappings.isEmpty()) {
					mCompUsgConfigurationMappings = null;
				}
				getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().remove((CompUsgConfigurationMappingState) child._getState());
	    		if (getComponentConfigurationState().getCompUsgConfigurationMappingsCollection().isEmpty()) {
	        		getComponentConfigurationState().freeCompUsgConfigurationMappingsCollection();    				
	    		}
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectDeleted("CompUsgConfigurationMappings", child);
				}
				_setDataState(DataState.MODIFIED);
			}
		}
	}

	/**
	 * Same steps for the ordered configurations. Removing the proxy and its state together keeps
	 * the remaining positions aligned between the two sides.
	 */
	void _removeCompUsgConfiguration(CompUsgConfigurationProxy child) {
		_prepareForModify();
		if (mCompUsgConfigurations != null) {
			if (mCompUsgConfigurations.contains(child)) {
				mCompUsgConfigurations.remove(child);
				if (mCompUsgConfigurations.isEmpty()) {
					mCompUsgConfigurations = null;
				}
				getComponentConfigurationState().getCompUsgConfigurationsCollection().remove((CompUsgConfigurationState) child._getState());
	    		if (getComponentConfigurationState().getCompUsgConfigurationsCollection().isEmpty()) {
	        		getComponentConfigurationState().freeCompUsgConfigurationsCollection();    				
	    		}
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectDeleted("CompUsgConfigurations", child);
				}
				_setDataState(DataState.MODIFIED);
			}
		}
	}

	/**
	 * Same steps for any of the three reference kinds, since they share one collection.
	 */
	void _removeConfigurationObjectReference(ConfigurationObjectReferenceProxy child) {
		_prepareForModify();
		if (mConfigurationObjectReferences != null) {
			if (mConfigurationObjectReferences.contains(child)) {
				mConfigurationObjectReferences.remove(child);
				if (mConfigurationObjectReferences.isEmpty()) {
					mConfigurationObjectReferences = null;
				}
				getComponentConfigurationState().getConfigurationObjectReferencesCollection().remove((ConfigurationObjectReferenceState) child._getState());
	    		if (getComponentConfigurationState().getConfigurationObjectReferencesCollection().isEmpty()) {
	        		getComponentConfigurationState().freeConfigurationObjectReferencesCollection();    				
	    		}
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectDeleted("ConfigurationObjectReferences", child);
				}
				_setDataState(DataState.MODIFIED);
			}
		}
	}

	/**
	 * Same steps for a used backend resource in the unordered collection.
	 */
	void _removeUsedBackendResource(BackendResourceProxy child) {
		_prepareForModify();
		if (mUsedBackendResources != null) {
			if (mUsedBackendResources.contains(child)) {
				mUsedBackendResources.remove(child);
				if (mUsedBackendResources.isEmpty()) {
					mUsedBackendResources = null;
				}
				getComponentConfigurationState().getUsedBackendResourcesCollection().remove((BackendResourceState) child._getState());
	    		if (getComponentConfigurationState().getUsedBackendResourcesCollection().isEmpty()) {
	        		getComponentConfigurationState().freeUsedBackendResourcesCollection();    				
	    		}
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectDeleted("UsedBackendResources", child);
				}
				_setDataState(DataState.MODIFIED);
			}
		}
	}

	/**
	 * Deep equality test that fails fast. The parent check and the state comparison come first. If
	 * the compare service includes children, each aggregation is compared; if it includes
	 * associations, the Component target is compared too. Unordered aggregations are compared by
	 * size and by looking up each name in the other object; ordered ones are compared position by
	 * position.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
		if (!super._isEqualTo(object, compareService, isRootObject)) {
				return false;
		}
		// The cast requires object to be a ComponentConfigurationProxy.
		ComponentConfigurationProxy lProxy = (ComponentConfigurationProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
				return false;
		}
		if (compareService.getIncludeChildren()) {
			if (mAccessibilityInfo != null || lProxy.mAccessibilityInfo != null) {
				if (mAccessibilityInfo == null || 
				 !mAccessibilityInfo._isEqualTo(lProxy.mAccessibilityInfo, compareService, false)) {
					return false;
				}
			}
 			// A null collection on one side and a present one on the other is a mismatch, decided
 			// before any sizes are compared.
 			if (mCompUsgConfigurationMappings == null && lProxy.mCompUsgConfigurationMappings != null ||
 			    mCompUsgConfigurationMappings != null && lProxy.mCompUsgConfigurationMappings == null) {
 				return false;
			}
 			if (mCompUsgConfigurationMappings != null && lProxy.mCompUsgConfigurationMappings != null) {
				if (mCompUsgConfigurationMappings.size() != lProxy.mCompUsgConfigurationMappings.size()) {
					return false;
				}
 				Iterator it = mCompUsgConfigurationMappings.iterator();
				while (it.hasNext()) {
 					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
 					// Matching is by name in the other object's collection, so order does not
 					// matter here. Example: mappings [A, B] and [B, A] pass, provided each A
 					// equals the other A and each B the other B.
 					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mCompUsgConfigurationMappings.get(lFirstProxy.getName());
 					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
 						return false;
					}
				}
 			}
 			if (mCompUsgConfigurations == null && lProxy.mCompUsgConfigurations != null ||
 			    mCompUsgConfigurations != null && lProxy.mCompUsgConfigurations == null) {
 				return false;
			}
 			if (mCompUsgConfigurations != null && lProxy.mCompUsgConfigurations != null) {
				if (mCompUsgConfigurations.size() != lProxy.mCompUsgConfigurations.size()) {
					return false;
				}
 				// Index-wise comparison: configurations [X, Y] against [Y, X] fail at i = 0, even
 				// though both hold the same names.
 				for (int i=0; i < mCompUsgConfigurations.size(); i++) {
 					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mCompUsgConfigurations.get(i);
 					if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mCompUsgConfigurations.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
 						return false;
					}
				}
 			}
 			if (mConfigurationObjectReferences == null && lProxy.mConfigurationObjectReferences != null ||
 			    mConfigurationObjectReferences != null && lProxy.mConfigurationObjectReferences == null) {
 				return false;
			}
 			if (mConfigurationObjectReferences != null && lProxy.mConfigurationObjectReferences != null) {
				if (mConfigurationObjectReferences.size() != lProxy.mConfigurationObjectReferences.size()) {
					return false;
				}
 				for (int i=0; i < mConfigurationObjectReferences.size(); i++) {
 					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mConfigurationObjectReferences.get(i);
 					if (lAggregatedProxy == null || !((DevelopmentObjectProxy)mConfigurationObjectReferences.get(i))._isEqualTo(lAggregatedProxy, compareService, false)) {
 						return false;
					}
				}
 			}
 			if (mUsedBackendResources == null && lProxy.mUsedBackendResources != null ||
 			    mUsedBackendResources != null && lProxy.mUsedBackendResources == null) {
 				return false;
			}
 			if (mUsedBackendResources != null && lProxy.mUsedBackendResources != null) {
				if (mUsedBackendResources.size() != lProxy.mUsedBackendResources.size()) {
					return false;
				}
 				Iterator it = mUsedBackendResources.iterator();
				while (it.hasNext()) {
 					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
 					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mUsedBackendResources.get(lFirstProxy.getName());
 					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
 						return false;
					}
				}
 			}
		}
		if (compareService.getIncludeAssociations()) {
			// Within the same metamodel, targets are compared by proxy identity. The exception is
			// when both are inner objects of the compared trees; then the compare service decides
			// whether they correspond.
			if (getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getComponent();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getComponent();
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
					return false;
					}
				}else {
					if (object1 != object2) {
						return false;
					}
				}
			}else {
				// Across metamodels, identity cannot match, so the targets' keys are compared
				// instead. Both null counts as equal, and exactly one null counts as unequal
				// through the XOR.
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)getComponent();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getComponent();
				if (object1 != null || object2 != null) {
					if (object1 == null ^ object2 == null) {
						return false;
					}
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1, object2)) {
							return false;
						}
					}else {
						if (!object1._getKey().equals(object2._getKey())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Records differences instead of giving a yes/no answer. The parent records its own first.
	 * Then each aggregation is handed to the compare service by name, with both sides' raw
	 * collections or single child. The Component association is passed with both resolved proxies
	 * and both stored references.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		ComponentConfigurationProxy lProxy = (ComponentConfigurationProxy)object;
		super._compareTo(object, compareService, isRootObject);
		if (compareService.getIncludeChildren()) { 
			compareService.computeDeltaForSingleNonMDOAggregation(this, "AccessibilityInfo", mAccessibilityInfo , lProxy.mAccessibilityInfo);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "CompUsgConfigurationMappings", mCompUsgConfigurationMappings, lProxy.mCompUsgConfigurationMappings);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "CompUsgConfigurations", mCompUsgConfigurations, lProxy.mCompUsgConfigurations);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "ConfigurationObjectReferences", mConfigurationObjectReferences, lProxy.mConfigurationObjectReferences);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "UsedBackendResources", mUsedBackendResources, lProxy.mUsedBackendResources);
		}
		if (compareService.getIncludeAssociations()) {
			compareService.computeDeltaForSingleAssociation(this, "Component", (DevelopmentObjectProxy)getComponent(), (DevelopmentObjectProxy)lProxy.getComponent(), getComponentConfigurationState().getComponent(), lProxy.getComponentConfigurationState().getComponent());
		}
	}

	          public void sortCompUsgConfigurations(Comparator comparator) {
    	        synchronized(_mMetamodel) {
                    // Unlike the move methods, _prepareForModify runs before the null check, so it
                    // is called even when there is nothing to sort.
                    _prepareForModify();
                    if (mCompUsgConfigurations == null) {
                       return ;
                    }

                    // Sorts the proxies by the comparator, then rebuilds the state's ordered
                    // collection in the same order. States are indexed by name, the state
                    // collection is cleared, and each proxy's state is re-added in proxy order.
                    // Example: proxies [B, A] sort to [A, B], the map gives {B→sB, A→sA}, and the
                    // state collection becomes [sA, sB]. Proxy and state names must match exactly
                    // for the map lookup to find each state.
                    mCompUsgConfigurations.sort(comparator);           
                    OrderedStateCollection osc = this.getComponentConfigurationState().getCompUsgConfigurationsCollection();
                    HashMap map = new HashMap();
                      
                    for (Iterator it = osc.iterator(); it.hasNext();) {
                    	DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                    	map.put(state.getName() , state);
                    }
                    
                    // The state collection is cleared only after the map holds every state, so no
                    // state is lost while reordering.
                    osc.clear(); 
                    for (Iterator it = mCompUsgConfigurations.iterator(); it.hasNext();) {
                    	DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                    	osc.add( map.get(proxy.getName()) );
                    }
                    _setDataState(DataState.MODIFIED);	
    	        }
	        }	 
	                   /**
	                    * Same name-keyed rebuild for the shared references collection, so foreign,
	                    * local and main references are sorted together by one comparator.
	                    */
	                   public void sortConfigurationObjectReferences(Comparator comparator) {
    	        synchronized(_mMetamodel) {
                    _prepareForModify();
                    if (mConfigurationObjectReferences == null) {
                       return ;
                    }

                    mConfigurationObjectReferences.sort(comparator);           
                    OrderedStateCollection osc = this.getComponentConfigurationState().getConfigurationObjectReferencesCollection();
                    HashMap map = new HashMap();
                      
                    for (Iterator it = osc.iterator(); it.hasNext();) {
                    	DevelopmentObjectState state = (DevelopmentObjectState) it.next();
                    	map.put(state.getName() , state);
                    }
                    
                    osc.clear(); 
                    for (Iterator it = mConfigurationObjectReferences.iterator(); it.hasNext();) {
                    	DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it.next();
                    	osc.add( map.get(proxy.getName()) );
                    }
                    _setDataState(DataState.MODIFIED);	
    	        }
	        }	 
   // ------------- Convenience methods to shortcut access to state object (only used in this class) ------
    private ComponentConfigurationState getComponentConfigurationState() {
        // Most state accesses in this class go through this cast, so _mState must hold a
        // ComponentConfigurationState.
        return (ComponentConfigurationState)_mState;
    }

    public MetaClass getMetaClass() {
        // Instance access to the shared static meta class from the holder.
        return this._getMetaClass();
    }

	public static MetaClassImpl _getMetaClass() {
		// The first read of the holder field triggers the holder's one-time static initialization.
		return MetaClassHolder.metaClass;
	}

    /**
     * Return the class name of this proxy or state resp.
     */
    public String _getClassName() {
        // Fixed class name string, the same whichever concrete subclass the object is.
        return "ComponentConfiguration";
    }

    /**
     * Adds this class's check to the parent's findings: a missing Component association yields an
     * ObjectRequiredException naming "ComponentConfiguration", "Component" and "1". The problems
     * are returned, not thrown, and the info trace is written only when that level is enabled.
     */
    public Vector _validate() {
        Vector lResult = new Vector();
        synchronized (_mMetamodel) {
           lResult.addAll(super._validate());
           // at least 1:1 occurrences required
		if (!hasComponent()) {
                    if (sLocation.beInfo()) {
                        sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Component\", object: "+getKey());
                    }
              lResult.add(new ObjectRequiredException(this, "ComponentConfiguration", "Component", "1"));
            }
        }
        return lResult;
    }

    public String _toString() {
        StringBuffer lText = new StringBuffer();
        // Two lines: the class name with its data state and key, then the name, each ended by the
        // platform's line separator.
        lText.append("ComponentConfiguration["+_getDataState()+"]:"+ " Key="+_getKey()+System.getProperty("line.separator"));
        lText.append(" ->name: "+getName()+System.getProperty("line.separator"));
        return lText.toString();
    }
}
