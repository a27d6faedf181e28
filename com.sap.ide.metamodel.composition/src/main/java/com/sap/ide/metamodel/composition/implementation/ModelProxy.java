/*
 * Manages a composition Model as a lazily loaded proxy over a ModelState: accessors of state
 * values call _prepareForRead or _prepareForModify before touching the state, and real changes set
 * the data state to MODIFIED. Seven aggregations are mirrored twice, as child proxies in this
 * class and as child states in ModelState, and create, paste, add, remove, move and sort update
 * both sides together. _load reads the file and _injectState reconciles the children by name,
 * reusing, creating or deleting proxies. Rootmodule is a reference resolved on each read,
 * vclXLIFForceAtt lives in the text pool, and commit and rollback go through the root's object
 * cache manager.
 */
package com.sap.ide.metamodel.composition.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.composition.CompositionDevelopmentObjectEnum;
import com.sap.ide.metamodel.composition.CompositionMDOEnum;
import com.sap.ide.metamodel.composition.CompositionVisitor;
import com.sap.ide.metamodel.composition.composition.BOInfoshapeUnit;
import com.sap.ide.metamodel.composition.composition.GlobalReusables;
import com.sap.ide.metamodel.composition.composition.GmlKit;
import com.sap.ide.metamodel.composition.composition.GmlPrefix;
import com.sap.ide.metamodel.composition.composition.InfoshapePool;
import com.sap.ide.metamodel.composition.composition.Model;
import com.sap.ide.metamodel.composition.composition.Module;
import com.sap.ide.metamodel.composition.composition.Reusables;
import com.sap.ide.metamodel.composition.composition.Scenario;
import com.sap.ide.metamodel.composition.composition.Service;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Proxy for a Model main development object. Child proxies are held in lazily created collections
 * that are kept in step with the matching collections of the ModelState; an empty collection is
 * always set back to null, so null and empty mean the same thing throughout this class.
 */
class ModelProxy extends DevelopmentObjectProxy implements Model, CoreMainDevelopmentObject {
    /**
     * Logging location for the error and info traces of this class; each trace first asks beError
     * or beInfo, so the message is only written when that level is switched on for this location.
     */
    private final static Location	sLocation = Location.getLocation(ModelProxy.class.getName());

    /**
     * Holder class so the meta class tables are built only on first use of _getMetaClass(), not
     * when ModelProxy itself is loaded.
     */
    private static class MetaClassHolder {
        /**
         * Passed as the modifiers argument of the meta class constructor below; the Field meta
         * class in the same package passes an empty string at this position, so this value is what
         * sets the Model meta class apart there.
         */
        final static String 									metaClassModifiers = "wsmodel";
        /**
         * Assigned once by the static initializer that follows and read by _getMetaClass; it is
         * null only until the JVM has run that initializer, which happens on first access to the
         * holder.
         */
        static CompositionMetaClass 					metaClass = null;
        static {
            // One row per property. The row layout is defined by CompositionMetaClass; keep the
            // order of columns identical across all rows.
            final String[][] lProperties = {
                {"hashcode", "String", "String", "", "255", "false"},
                {"lastId", "String", "String", "", "255", "false"},
                {"name", "String", "String", "", "255", "false"},
                {"production", "String", "String", "", "255", "false"},
                {"readonly", "Boolean", "boolean", "", "255", "false"},
                {"vclXLIFForceAtt", "TranslatableText", "String", "", "255", "false"}
            };

            // No inherited defaults are overridden, so an empty array is passed rather than null;
            // the constructor then gets a table of zero rows with the same shape as the other
            // tables.
            final String lOverriddenDefaultValues[][] = new String[0][];

            // UsedKits is the only aggregation flagged "true" in the fifth column, and it is also
            // the only one backed by an ordered collection in this class; change both together.
            final String[][] lOutgoingAggregations = {
                        {"BOInfoshapeUnits", "BOInfoshapeUnit", "multiple", "BOInfoshapeUnit", "false", "", "normal", ""},
                        {"InfoshapePool", "InfoshapePool", "single", "InfoshapePool", "false", "", "normal", ""},
                        {"Modules", "Module", "multiple", "Module", "false", "", "normal", ""},
                        {"Scenarios", "Scenario", "multiple", "Scenario", "false", "", "normal", ""},
                        {"Services", "Service", "multiple", "Service", "false", "", "normal", ""},
                        {"UsedKits", "UsedKit", "multiple", "GmlKit", "true", "", "normal", ""},
                        {"XMLPrefixes", "XMLPrefix", "multiple", "GmlPrefix", "false", "", "normal", ""}
            };
            // The only incoming aggregation: a Model is owned by a Composition through its Models
            // role, which matches the constructor leaving Model without a parent proxy of its own
            // type.
            final String[][] lIncomingAggregations = {
                        {"Composition", "Models"}
            };
            // Rootmodule is an association, not an aggregation: the state stores only a reference,
            // and getRootmodule() resolves it on each call.
            final String[][] lAssociations = {
                        {"Rootmodule", "Rootmodule", "single", "Module", "false", "normal", "", "false"}
            };
            // Empty: no other class refers to a Model by association, so nothing outside the
            // Composition aggregation points at it.
            final String[][] lIncomingAssociations = {
            };
            // No subclasses are declared, so every Model in this metamodel is of exactly this
            // class.
            final String[] lSubClasses = {
            };
            // Unlike the Field meta class, which names ConfigurationItem as parent, this passes an
            // empty parent name, and its second boolean is true where Field passes false; the
            // table order must match the constructor parameters exactly.
            metaClass = new CompositionMetaClass(
                    "com.sap.ide.metamodel.composition.composition.Model",
                    "",
                    lSubClasses,
                    false,
                    true,
                    lProperties,
                    lOverriddenDefaultValues,
                    lOutgoingAggregations,
                    lIncomingAggregations,
                    lAssociations,
                    lIncomingAssociations,
                    metaClassModifiers,
                    "");
        }
    }

    /* references to (outgoing) composed aggregated objects/sets */
    private AggregationCollectionImpl mBOInfoshapeUnits = null;
    /**
     * Single aggregation; null means this model has no InfoshapePool.
     */
    private InfoshapePoolProxy mInfoshapePool = null;
    /**
     * Holds all three module kinds (Module, GlobalReusables and Reusables) in one collection, so
     * their names share one name space and hasModule checks all of them at once.
     */
    private AggregationCollectionImpl mModules = null;
    /**
     * Scenario children; null until the first scenario is created, pasted, added or loaded, and
     * set back to null when the last one is removed.
     */
    private AggregationCollectionImpl mScenarios = null;
    /**
     * Service children; null while the model has none, following the same create-on-demand and
     * null-when-empty rule as the other collections.
     */
    private AggregationCollectionImpl mServices = null;
    /**
     * Ordered, unlike the other aggregations, so positions are meaningful and the state collection
     * must follow the same order.
     */
    private OrderedAggregationCollectionImpl mUsedKits = null;
    /**
     * GmlPrefix children under the role XMLPrefix; the field name follows the aggregation name
     * while the element class is GmlPrefix.
     */
    private AggregationCollectionImpl mXMLPrefixes = null;

    /**
     * Package of the model; together with _mName it forms the qualified name and the MDO key, and
     * getAbsolutePath passes both to the locator.
     */
    protected String _mPackage;
    /**
     * Lower-case copy of _mPackage, built on first use by getPackageToLower and reset to null by
     * setPackage so the next call rebuilds it.
     */
    protected String _mPackageToLower;
    /**
     * Cached lower-case "package.name" key, built by getMdoKey from the two lower-case forms and
     * reset by setPackage.
     */
    protected String _mMdoKey;
    /**
     * Holds the translatable texts of this model such as vclXLIFForceAtt; built on demand by
     * getTextPool, or from a copied language state when pasting, and registered with the object
     * cache manager either way.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Cached location of the model file; resolved by getAbsolutePath when null, and replaced by
     * setAbsolutePath and _unrefactor.
     */
    protected MDOPath _mAbsolutePath = null;
    /**
     * Only stored and returned by its accessor pair; nothing else in this class reads it.
     */
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    /**
     * -1 means not yet loaded from or saved to the file system.
     */
    private long _mLastModified = -1L;
    /**
     * Stays -1 until setLastSynced is called; unlike _mLastModified, neither _load nor _save
     * updates it here.
     */
    private long _mLastSynced = -1L;
    /**
     * Maps child object paths such as "Module:Foo" to their proxies. It is cleared at the start of
     * every _injectState and refilled during it.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();

    /**
     * Returns the corresponding proxy for the according relation.
     */
    @Override
    public DevelopmentObjectProxy getRelationVariable(Relation relation) {
        // Called for its side effects only; its result is ignored and this class answers the
        // relations it knows.
        super.getRelationVariable(relation);
        // Returns the field without calling _prepareForRead, so for a model that has not been
        // injected yet the result is whatever the field holds, which is null until _injectState or
        // a create sets it.
        if (relation.getName().equals("InfoshapePool")) {
            return mInfoshapePool;
        }
        // If the stored reference could not be resolved, return a placeholder proxy that carries
        // the reference instead of null, so callers can still see what was referenced.
        if (relation.getName().equals("Rootmodule")) {
            // Resolving first matters: getRootmodule() may replace the stored reference with an
            // unresolvable one, which the next line then reads.
            DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getRootmodule();
            ReferenceManager.Reference lReference = getModelState().getRootmodule();
            if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                return new UnresolvableObjectProxy(lReference);
            } else {
                // The resolved module, or null when the state holds no Rootmodule reference at
                // all, since getRootmodule then returns null and lReference is null.
                return lAssociatedObject;
            }
        }
        // Any other relation name, including multiple aggregations, yields null here; those are
        // served by getRelationCollection.
        return null;
    }

    /**
     * Returns the corresponding collection proxy.
     */
    @Override
    public MetamodelCollection getRelationCollection(Relation relation) {
        // Used as the fallback both for unknown relations and for a null local collection, and
        // when cloning fails.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        MetamodelCollection lStateCollection = null;
        // Each branch returns as soon as its name matches and its collection exists; a null local
        // collection falls through, so an empty aggregation is answered by the superclass result.
        if (relation.getName().equals("BOInfoshapeUnits") && mBOInfoshapeUnits != null) {
            try {
                // A clone is returned so callers can iterate or change the result without altering
                // this proxy's own collection.
                return (MetamodelCollection) mBOInfoshapeUnits.clone();
            } catch (CloneNotSupportedException ex) {
                // A failed clone falls back to the superclass collection rather than to null, so
                // callers always get the superclass answer at worst.
                return lProxyCollection;
            }
        }
        if (relation.getName().equals("Modules") && mModules != null) {
            try {
                return (MetamodelCollection) mModules.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }
        if (relation.getName().equals("Scenarios") && mScenarios != null) {
            try {
                return (MetamodelCollection) mScenarios.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }
        if (relation.getName().equals("Services") && mServices != null) {
            try {
                return (MetamodelCollection) mServices.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }
        if (relation.getName().equals("UsedKits") && mUsedKits != null) {
            try {
                return (MetamodelCollection) mUsedKits.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }
        if (relation.getName().equals("XMLPrefixes") && mXMLPrefixes != null) {
            try {
                return (MetamodelCollection) mXMLPrefixes.clone();
            } catch (CloneNotSupportedException ex) {
                return lProxyCollection;
            }
        }

        // Reached for relation names this method does not handle, such as Rootmodule or
        // InfoshapePool, and for aggregations that are currently null because they are empty.
        return lProxyCollection;
    }

    /**
     * For subclasses or reflective creation; leaves all fields unset, so the caller must
     * initialize the proxy before use.
     */
    protected ModelProxy() {
    }

    /**
     * Public constructor.
     */
    public ModelProxy(RootImpl root, String modelPackage, String modelName) {
        // Root must be set first, because the object cache manager and aggregation key below
        // depend on it.
        _initialize(root);
        // Name and package must both be set before registration and key computation below; no
        // state exists yet, so until _createState or _injectState they live only in the proxy.
        _mName = modelName;
        _mPackage = modelPackage;
        // The proxy is registered before its key is computed; the key is derived from the name and
        // package just set.
        this._mObjectCacheManager.registerMDOInstance(this);
        _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        // A new proxy is HOLLOW: nothing is loaded until the first read or modify triggers a load.
        _setDataState(DataState.HOLLOW);
    }

    /**
     * Lets callers that switch on the development object enum recognise a Model without testing
     * the class.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return CompositionDevelopmentObjectEnum.MODEL;
    }

    public void accept(MetamodelVisitor visitor) {
        // Visitors of other metamodels are ignored silently.
        if (visitor instanceof CompositionVisitor) {
            ((CompositionVisitor) visitor).visitModel(this);
        }
    }

    /**
     * Creates an empty state for a brand-new model, not one loaded from disk, hence NEW rather
     * than SYNCED.
     */
    protected DevelopmentObjectState _createState() {
        // The new state becomes the proxy's state at once, so the getModelState casts that follow
        // and all later accessors work on this object.
        _mState = new ModelState();
        _setDataState(DataState.NEW);
        // The proxy name, package and the metamodel's current language are copied in; the master
        // language set here is what getTextPool later passes to the new text pool.
        _mState.setName(_mName);
        ((ModelState) _mState).setPackage(this._mPackage);
        ((ModelState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
        // The version is taken from the root MDO type's current version, so a new model always
        // starts at the newest format.
        RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
        ((ModelState) _mState).setVersion(enumeration.getCurrentVersion());
        // Returned so a caller can place the state into its own structures, as the create methods
        // of this class do with the states of their new children.
        return _mState;
    }

    /**
     * Returns direct children only, in a fixed order by aggregation; the includeMDOs flag is not
     * used here.
     */
    public Vector _getAllChildren(boolean includeMDOs) {
        // Because empty collections are null, the null checks alone skip empty aggregations; e.g.
        // a model with a pool and 2 modules and nothing else gives a vector of 3 entries, the pool
        // first, then the two modules.
        Vector lResult = new Vector();
        if (this.mBOInfoshapeUnits != null) {
            lResult.addAll(this.mBOInfoshapeUnits);
        }
        if (this.mInfoshapePool != null) {
            lResult.add(this.mInfoshapePool);
        }
        if (this.mModules != null) {
            lResult.addAll(this.mModules);
        }
        if (this.mScenarios != null) {
            lResult.addAll(this.mScenarios);
        }
        if (this.mServices != null) {
            lResult.addAll(this.mServices);
        }
        if (this.mUsedKits != null) {
            lResult.addAll(this.mUsedKits);
        }
        if (this.mXMLPrefixes != null) {
            lResult.addAll(this.mXMLPrefixes);
        }

        return lResult;
    }

    /**
     * Role names returned are the singular forms, and the single pool carries the suffix {1};
     * _removeChildObject, _addChildObject and _unrefactor rely on exactly these strings.
     */
    @Override
    public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
        // Ensures the collections are loaded before membership is tested.
        _prepareForRead();
        if (this.mBOInfoshapeUnits != null && this.mBOInfoshapeUnits.contains(child)) {
            return "BOInfoshapeUnit";
        }
        // Compared by identity; as a side case, a null child matches here when there is no pool
        // and returns the pool role.
        if (this.mInfoshapePool == child) {
            return "InfoshapePool{1}";
        }
        if (this.mModules != null && this.mModules.contains(child)) {
            return "Module";
        }
        if (this.mScenarios != null && this.mScenarios.contains(child)) {
            return "Scenario";
        }
        if (this.mServices != null && this.mServices.contains(child)) {
            return "Service";
        }
        if (this.mUsedKits != null && this.mUsedKits.contains(child)) {
            return "UsedKit";
        }
        if (this.mXMLPrefixes != null && this.mXMLPrefixes.contains(child)) {
            return "XMLPrefix";
        }
        // An empty string means the child is not aggregated by this model.
        return "";
    }

    /**
     * Replaces the state with one read from storage and reconciles the child proxies with it.
     * Existing proxies whose names still appear are reused and re-injected so references held by
     * callers stay valid; proxies no longer in the state are deleted afterwards. Each aggregation
     * is handled in the same three steps: snapshot the old collection, match or create proxies
     * from the state, then delete what was not matched.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state) {
        // The children cache is rebuilt below from the new paths, so stale entries must go first.
        cacheInvalidate();
        // The new state is set before the children are processed, so every getModelState call
        // below reads the freshly loaded content.
        _mState = state;

        // Reused by every aggregation section below; each section overwrites it before reading.
        MetamodelCollection stateCollection = null;

        AggregationCollectionImpl
                lPreviousBOInfoshapeUnits = null;
        if (this.mBOInfoshapeUnits != null) {
            try {
                // Snapshot of the old children; matched ones are removed from it, and whatever
                // remains at the end is treated as deleted.
                lPreviousBOInfoshapeUnits = (AggregationCollectionImpl) this.mBOInfoshapeUnits.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        // This is the state's hasBOInfoshapeUnit without arguments, which tells whether the loaded
        // state has any units at all, not the name lookup of this proxy.
        if (getModelState().hasBOInfoshapeUnit()) {
            try {
                // Iterates over a clone so that child injection cannot disturb the iteration of
                // the state collection.
                stateCollection = (MetamodelCollection) this.getModelState().getBOInfoshapeUnitsCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator iterator = stateCollection.iterator();
                 iterator.hasNext(); ) {
                BOInfoshapeUnitState lState = (BOInfoshapeUnitState) iterator.next();
                BOInfoshapeUnitProxy lProxy = null;
                // The old collection is searched by the state's lower-case name; a hit keeps that
                // proxy and re-injects it, a miss creates a new proxy in the else-less branch
                // below.
                if (this.mBOInfoshapeUnits != null)
                    lProxy = (BOInfoshapeUnitProxy) this.mBOInfoshapeUnits.getWithExactCase(lState.getNameToLower());
                if (lProxy == null) {
                    lProxy = new BOInfoshapeUnitProxy(_mRoot, lState.getName(), this);
                    this.getBOInfoshapeUnitsCollection().add(lProxy);
                } else {
                    // Only reached when the old collection existed, so the snapshot is not null
                    // here unless cloning failed.
                    lPreviousBOInfoshapeUnits.remove(lProxy);
                }
                // Child paths take the form "BOInfoshapeUnit:Name" at the top level and
                // "parent/BOInfoshapeUnit:Name" below it; e.g. a unit "A" with a null parentPath
                // gives "BOInfoshapeUnit:A".
                String childPath = parentPath != null ? (parentPath + "/" + "BOInfoshapeUnit:" + lState.getName()) : ("BOInfoshapeUnit:" + lState.getName());
                // Registered in the MDO's cache before injecting, so grandchildren can already
                // find their parent by path.
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        } else {
            // No such children in the new state; the old proxies stay in the snapshot and are
            // deleted below.
            this.mBOInfoshapeUnits = null;
        }
        if (lPreviousBOInfoshapeUnits != null) {
            for (Iterator iterator = lPreviousBOInfoshapeUnits.iterator();
                 iterator.hasNext(); ) {
                BOInfoshapeUnitProxy proxy = (BOInfoshapeUnitProxy) iterator.next();
                // HOLLOW proxies were never loaded, so there is nothing to delete for them.
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // The single InfoshapePool is kept only if the new state has one with the same name,
        // ignoring case; otherwise the old proxy is deleted and a new one is created if the state
        // has a pool.
        if (this.mInfoshapePool != null) {
            // The pool state from the loaded model, or null when the file has no pool; it decides
            // whether the current proxy is kept, replaced or dropped.
            Object lObject = getModelState().getInfoshapePool();
            // The name is compared before the instanceof test, so lObject is cast without that
            // test here.
            if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(this.mInfoshapePool.getName())) {
                if (lObject instanceof DevelopmentObjectState) {
                    // The pool path carries only the role, with no name part, because a model
                    // holds at most one pool; e.g. a null parentPath gives "InfoshapePool" and "P"
                    // gives "P/InfoshapePool".
                    String childPath = parentPath != null ? (parentPath + "/" + "InfoshapePool") : ("InfoshapePool");
                    _getMDO().cachePut(childPath, this.mInfoshapePool);
                    this.mInfoshapePool._injectState(childPath, (DevelopmentObjectState) lObject);
                }
            } else {
                // The current pool is either absent from the new state or named differently, so it
                // is dropped, with deletion only when it was loaded.
                if (this.mInfoshapePool._getDataState() != DataState.HOLLOW) {
                    this.mInfoshapePool._deleteInternal();
                }
                if (lObject != null) {
                    DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
                    // A pool of another name becomes a new proxy instead of a renamed old one, so
                    // references to the old pool proxy no longer reach the model.
                    this.mInfoshapePool = new InfoshapePoolProxy(_mRoot, lState.getName(), this);
                    String childPath = parentPath != null ? (parentPath + "/" + "InfoshapePool") : ("InfoshapePool");
                    _getMDO().cachePut(childPath, this.mInfoshapePool);
                    this.mInfoshapePool._injectState(childPath, lState);
                } else {
                    this.mInfoshapePool = null;
                }
            }
        } else if (getModelState().getInfoshapePool() != null) {
            // No pool proxy existed before, so a new one is built for the pool the state now has;
            // nothing needs deleting in this case.
            Object lObject = getModelState().getInfoshapePool();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            this.mInfoshapePool = new InfoshapePoolProxy(_mRoot, lState.getName(), this);
            String childPath = parentPath != null ? (parentPath + "/" + "InfoshapePool") : ("InfoshapePool");
            _getMDO().cachePut(childPath, this.mInfoshapePool);
            this.mInfoshapePool._injectState(childPath, lState);
        }
        AggregationCollectionImpl
                lPreviousModules = null;
        // Modules hold three concrete kinds; each kind is matched by exact class, so a subclass of
        // these states would be skipped.
        if (this.mModules != null) {
            try {
                lPreviousModules = (AggregationCollectionImpl) this.mModules.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        // Same snapshot, match and delete steps as for BOInfoshapeUnits, with the path segment
        // "Module:" shared by all three module kinds.
        if (this.getModelState().hasModule()) {
            try {
                stateCollection = (MetamodelCollection) this.getModelState().getModulesCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator iterator = stateCollection.iterator();
                 iterator.hasNext(); ) {
                Object lObject = iterator.next();
                // Exact class comparison rather than instanceof, because the state classes may
                // extend one another and each needs its own proxy type.
                if (lObject.getClass() == GlobalReusablesState.class) {
                    GlobalReusablesState lState = (GlobalReusablesState) lObject;
                    // Typed as ModuleProxy so one lookup in the shared Modules collection can
                    // return any of the three module kinds.
                    com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = null;
                    if (this.mModules != null)
                        lProxy = (ModuleProxy) this.mModules.getWithExactCase(lState.getNameToLower());
                    if (lProxy == null) {
                        // A GlobalReusables state gets a GlobalReusablesProxy, yet it is filed in
                        // the same Modules collection as plain modules.
                        lProxy = new com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy(_mRoot, lState.getName(), this);
                        this.getModulesCollection().add(lProxy);
                    } else {
                        lPreviousModules.remove(lProxy);
                    }
                    String childPath = parentPath != null ? (parentPath + "/" + "Module:" + lState.getName()) : ("Module:" + lState.getName());
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                } else if (lObject.getClass() == ModuleState.class) {
                    ModuleState lState = (ModuleState) lObject;
                    com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = null;
                    if (this.mModules != null)
                        lProxy = (ModuleProxy) this.mModules.getWithExactCase(lState.getNameToLower());
                    if (lProxy == null) {
                        lProxy = new com.sap.ide.metamodel.composition.implementation.ModuleProxy(_mRoot, lState.getName(), this);
                        this.getModulesCollection().add(lProxy);
                    } else {
                        lPreviousModules.remove(lProxy);
                    }
                    String childPath = parentPath != null ? (parentPath + "/" + "Module:" + lState.getName()) : ("Module:" + lState.getName());
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                } else if (lObject.getClass() == ReusablesState.class) {
                    ReusablesState lState = (ReusablesState) lObject;
                    com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = null;
                    if (this.mModules != null)
                        lProxy = (ModuleProxy) this.mModules.getWithExactCase(lState.getNameToLower());
                    if (lProxy == null) {
                        lProxy = new com.sap.ide.metamodel.composition.implementation.ReusablesProxy(_mRoot, lState.getName(), this);
                        this.getModulesCollection().add(lProxy);
                    } else {
                        lPreviousModules.remove(lProxy);
                    }
                    String childPath = parentPath != null ? (parentPath + "/" + "Module:" + lState.getName()) : ("Module:" + lState.getName());
                    _getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState(childPath, lState);
                }
            }
        } else {
            this.mModules = null;
        }
        if (lPreviousModules != null) {
            for (Iterator iterator = lPreviousModules.iterator();
                 iterator.hasNext(); ) {
                // Cast to the shared ModuleProxy type, since leftover proxies can be of any of the
                // three module kinds.
                com.sap.ide.metamodel.composition.implementation.ModuleProxy proxy = (ModuleProxy) iterator.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // Scenarios follow the same three steps; e.g. a scenario "S1" loaded under parentPath "P"
        // is cached as "P/Scenario:S1", and under a null parentPath as "Scenario:S1".
        AggregationCollectionImpl
                lPreviousScenarios = null;
        if (this.mScenarios != null) {
            try {
                lPreviousScenarios = (AggregationCollectionImpl) this.mScenarios.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        if (this.getModelState().hasScenario()) {
            try {
                stateCollection = (MetamodelCollection) this.getModelState().getScenariosCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator iterator = stateCollection.iterator();
                 iterator.hasNext(); ) {
                // Every element of the scenarios collection is cast to ScenarioState, so this
                // collection holds only one kind, unlike Modules.
                ScenarioState lState = (ScenarioState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.ScenarioProxy lProxy = null;
                if (this.mScenarios != null)
                    lProxy = (ScenarioProxy) this.mScenarios.getWithExactCase(lState.getNameToLower());
                if (lProxy == null) {
                    lProxy = new com.sap.ide.metamodel.composition.implementation.ScenarioProxy(_mRoot, lState.getName(), this);
                    this.getScenariosCollection().add(lProxy);
                } else {
                    lPreviousScenarios.remove(lProxy);
                }
                String childPath = parentPath != null ? (parentPath + "/" + "Scenario:" + lState.getName()) : ("Scenario:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        } else {
            this.mScenarios = null;
        }
        if (lPreviousScenarios != null) {
            for (Iterator iterator = lPreviousScenarios.iterator();
                 iterator.hasNext(); ) {
                com.sap.ide.metamodel.composition.implementation.ScenarioProxy proxy = (ScenarioProxy) iterator.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // Services follow the same three steps, with the path segment "Service:"; e.g. a service
        // "Orders" at top level is cached as "Service:Orders".
        AggregationCollectionImpl
                lPreviousServices = null;
        if (this.mServices != null) {
            try {
                lPreviousServices = (AggregationCollectionImpl) this.mServices.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        if (this.getModelState().hasService()) {
            try {
                stateCollection = (MetamodelCollection) this.getModelState().getServicesCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator iterator = stateCollection.iterator();
                 iterator.hasNext(); ) {
                // Only ServiceState elements are expected; the cast makes any other element fail
                // with ClassCastException during injection.
                ServiceState lState = (ServiceState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.ServiceProxy lProxy = null;
                if (this.mServices != null)
                    lProxy = (ServiceProxy) this.mServices.getWithExactCase(lState.getNameToLower());
                if (lProxy == null) {
                    lProxy = new com.sap.ide.metamodel.composition.implementation.ServiceProxy(_mRoot, lState.getName(), this);
                    this.getServicesCollection().add(lProxy);
                } else {
                    lPreviousServices.remove(lProxy);
                }
                String childPath = parentPath != null ? (parentPath + "/" + "Service:" + lState.getName()) : ("Service:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        } else {
            this.mServices = null;
        }
        if (lPreviousServices != null) {
            for (Iterator iterator = lPreviousServices.iterator();
                 iterator.hasNext(); ) {
                com.sap.ide.metamodel.composition.implementation.ServiceProxy proxy = (ServiceProxy) iterator.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }

        // UsedKits is ordered, so instead of adding to the old collection a fresh ordered
        // collection is built in state order and replaces the old one after the loop.
        OrderedAggregationCollectionImpl
                lPreviousUsedKits = null, lOrderedUsedKits = null;

        // The snapshot is taken from the old ordered collection; matched kits are removed from it,
        // so what remains after the loop is exactly the kits missing from the new state.
        if (this.mUsedKits != null) {
            try {
                lPreviousUsedKits = (OrderedAggregationCollectionImpl) this.mUsedKits.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        if (this.getModelState().hasUsedKit()) {
            // Created per injection; proxies are appended in the order of the state collection.
            lOrderedUsedKits = new OrderedAggregationCollectionImpl(this, "UsedKits");
            try {
                stateCollection = (MetamodelCollection) this.getModelState().getUsedKitsCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator iterator = stateCollection.iterator();
                 iterator.hasNext(); ) {
                // At this point mUsedKits is still the old collection, which is what the lookup
                // below searches.
                GmlKitState lState = (GmlKitState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.GmlKitProxy lProxy = null;
                if (this.mUsedKits != null)
                    lProxy = (GmlKitProxy) this.mUsedKits.getWithExactCase(lState.getNameToLower());
                if (lProxy == null) {
                    // A new proxy is not added to getUsedKitsCollection() here; it goes into
                    // lOrderedUsedKits below with the reused ones.
                    lProxy = new com.sap.ide.metamodel.composition.implementation.GmlKitProxy(_mRoot, lState.getName(), this);
                } else {
                    lPreviousUsedKits.remove(lProxy);
                }
                // Reused and new proxies are appended alike, so the final order is the state
                // order; e.g. old [A,B] and state [B,C] give [B,C], with A left in the snapshot
                // for deletion.
                lOrderedUsedKits.add(lProxy);
                String childPath = parentPath != null ? (parentPath + "/" + "UsedKit:" + lState.getName()) : ("UsedKit:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
            // Swapped in only after all kits are injected, so the old collection stays readable by
            // getWithExactCase during the loop.
            this.mUsedKits = lOrderedUsedKits;
        } else {
            this.mUsedKits = null;
        }
        // The new ordered collection was built from scratch, so leftover kits are already out of
        // mUsedKits and only need deleting.
        if (lPreviousUsedKits != null) {
            for (Iterator iterator = lPreviousUsedKits.iterator();
                 iterator.hasNext(); ) {
                com.sap.ide.metamodel.composition.implementation.GmlKitProxy proxy = (GmlKitProxy) iterator.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }
        // XMLPrefixes follow the same three steps, with the path segment "XMLPrefix:" even though
        // the element classes are named GmlPrefix.
        AggregationCollectionImpl
                lPreviousXMLPrefixes = null;
        if (this.mXMLPrefixes != null) {
            try {
                lPreviousXMLPrefixes = (AggregationCollectionImpl) this.mXMLPrefixes.clone();
            } catch (CloneNotSupportedException ex) {
            }
        }
        if (this.getModelState().hasXMLPrefix()) {
            try {
                stateCollection = (MetamodelCollection) this.getModelState().getXMLPrefixesCollection().clone();
            } catch (CloneNotSupportedException ex) {
            }
            for (Iterator iterator = stateCollection.iterator();
                 iterator.hasNext(); ) {
                // The role is XMLPrefix while the state class is GmlPrefixState, matching the
                // XMLPrefixes row of the meta class table.
                GmlPrefixState lState = (GmlPrefixState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy lProxy = null;
                if (this.mXMLPrefixes != null)
                    lProxy = (GmlPrefixProxy) this.mXMLPrefixes.getWithExactCase(lState.getNameToLower());
                if (lProxy == null) {
                    lProxy = new com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy(_mRoot, lState.getName(), this);
                    this.getXMLPrefixesCollection().add(lProxy);
                } else {
                    lPreviousXMLPrefixes.remove(lProxy);
                }
                String childPath = parentPath != null ? (parentPath + "/" + "XMLPrefix:" + lState.getName()) : ("XMLPrefix:" + lState.getName());
                _getMDO().cachePut(childPath, lProxy);
                lProxy._injectState(childPath, lState);
            }
        } else {
            this.mXMLPrefixes = null;
        }
        if (lPreviousXMLPrefixes != null) {
            for (Iterator iterator = lPreviousXMLPrefixes.iterator();
                 iterator.hasNext(); ) {
                com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy proxy = (GmlPrefixProxy) iterator.next();
                if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
            }
        }

        // Set last, so reads made by children during injection do not see this model as fully
        // synced.
        _setDataState(DataState.SYNCED);
    }

    /**
     * Injects the specified state into the proxy object. This method is used
     * for filling this object with the state which was copied to the internal
     * copy/paste buffer.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        // The copied state is taken over as is; unlike _injectState nothing is reused, so every
        // child below gets a fresh proxy.
        _mState = state;
        // The language states map is keyed by development object state; the matched entry is
        // removed so it is consumed exactly once.
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if (lLanguageState != null) {
            // The text pool is built from the copied language state, so the pasted model brings
            // its texts, and no separate call to getTextPool is needed.
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            // Registered so the cache manager includes this text pool in commit and rollback.
            this._mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }

        Vector lVector = null;

        // Children are rebuilt in aggregation order; no child paths are computed and no children
        // cache entries are put here, unlike _injectState.
        if (this.getModelState().hasBOInfoshapeUnit()) {
            for (Iterator iterator = this.getModelState().getBOInfoshapeUnitsCollection().iterator();
                 iterator.hasNext(); ) {
                BOInfoshapeUnitState lState = (BOInfoshapeUnitState) iterator.next();
                BOInfoshapeUnitProxy lProxy = new BOInfoshapeUnitProxy(_mRoot, lState.getName(), this);
                this.getBOInfoshapeUnitsCollection().add(lProxy);
                // Proxy is added to the collection before injection, so the child can already find
                // itself through its parent.
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // The pool is injected like the other children; it is the one child kept in a plain field,
        // so there is no collection add.
        if (getModelState().getInfoshapePool() != null) {
            Object lObject = getModelState().getInfoshapePool();
            DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
            this.mInfoshapePool = new InfoshapePoolProxy(_mRoot, lState.getName(), this);
            this.mInfoshapePool._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // Modules again dispatch on the exact state class, so each of the three kinds gets its
        // matching proxy class; other classes are passed over.
        if (this.getModelState().hasModule()) {
            for (Iterator iterator = this.getModelState().getModulesCollection().iterator();
                 iterator.hasNext(); ) {
                Object lObject = iterator.next();
                if (lObject.getClass() == GlobalReusablesState.class) {
                    GlobalReusablesState lState = (GlobalReusablesState) lObject;
                    com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy(_mRoot, lState.getName(), this);
                    this.getModulesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } else if (lObject.getClass() == ModuleState.class) {
                    ModuleState lState = (ModuleState) lObject;
                    com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ModuleProxy(_mRoot, lState.getName(), this);
                    this.getModulesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } else if (lObject.getClass() == ReusablesState.class) {
                    ReusablesState lState = (ReusablesState) lObject;
                    com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ReusablesProxy(_mRoot, lState.getName(), this);
                    this.getModulesCollection().add(lProxy);
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
            }
        }
        if (this.getModelState().hasScenario()) {
            for (Iterator iterator = this.getModelState().getScenariosCollection().iterator();
                 iterator.hasNext(); ) {
                ScenarioState lState = (ScenarioState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.ScenarioProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ScenarioProxy(_mRoot, lState.getName(), this);
                this.getScenariosCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (this.getModelState().hasService()) {
            for (Iterator iterator = this.getModelState().getServicesCollection().iterator();
                 iterator.hasNext(); ) {
                ServiceState lState = (ServiceState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.ServiceProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ServiceProxy(_mRoot, lState.getName(), this);
                this.getServicesCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // Kits are added in the order of the state collection, so the proxy order matches the
        // pasted state order.
        if (this.getModelState().hasUsedKit()) {
            for (Iterator iterator = this.getModelState().getUsedKitsCollection().iterator();
                 iterator.hasNext(); ) {
                GmlKitState lState = (GmlKitState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.GmlKitProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GmlKitProxy(_mRoot, lState.getName(), this);
                this.getUsedKitsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (this.getModelState().hasXMLPrefix()) {
            for (Iterator iterator = this.getModelState().getXMLPrefixesCollection().iterator();
                 iterator.hasNext(); ) {
                GmlPrefixState lState = (GmlPrefixState) iterator.next();
                com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy(_mRoot, lState.getName(), this);
                this.getXMLPrefixesCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // A pasted model is unsaved, so it ends in NEW rather than SYNCED.
        _setDataState(DataState.NEW);
    }

    // returns a list with all child objects which were pasted
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations,
                                     ArrayList objectStatesOrdered, HashMap objectStates,
                                     HashMap languageStates,
                                     com.sap.ide.metamodel.general.SourcePathIdentifier sourcePathIdentifier) throws CreateException {
        try {
            // Any failure to prepare, including a data state error, is reported as a
            // CreateException.
            _prepareForModify();
        } catch (Exception ex) {
            throw new CreateException(ex);
        }
        // Collects the proxies created in this call, in the order of objectStatesOrdered; it is
        // returned even when empty.
        ArrayList lResult = new ArrayList();
        boolean lModified = false;
        // States of classes this model does not aggregate match no branch and stay in
        // objectStatesOrdered, since only pasted states are removed; e.g. a unit and a foreign
        // state leave just the foreign state in the list.
        for (Iterator iterator = objectStatesOrdered.iterator();
             iterator.hasNext(); ) {
            DevelopmentObjectState lState = (DevelopmentObjectState) iterator.next();
            if (lState.getClass() == BOInfoshapeUnitState.class) {
                // Same duplicate rule as createBOInfoshapeUnit: names are unique within the
                // aggregation, ignoring case.
                if (hasBOInfoshapeUnit(lState.getName())) {
                    String lMessage = "BOInfoshapeUnit \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    // A duplicate stops the whole paste with an exception; children pasted earlier
                    // in this loop stay in the model.
                    throw new CreateException(exceptionMessage(lMessage));
                }
                BOInfoshapeUnitProxy lProxy = new BOInfoshapeUnitProxy(_mRoot, lState.getName(), this);
                // Proxy and state are added together so the two collections stay in step.
                this.getBOInfoshapeUnitsCollection().add(lProxy);
                this.getModelState().getBOInfoshapeUnitsCollection().add((BOInfoshapeUnitState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    // If injection fails, the new child is removed again before the exception is
                    // passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Only after a successful injection is the state marked as consumed.
                iterator.remove();
                // Events are sent after the child is fully injected, so listeners see a complete
                // object.
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("BOInfoshapeUnits", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == InfoshapePoolState.class) {
                // Only one InfoshapePool is allowed, whatever its name.
                if (hasInfoshapePool()) {
                    String lMessage = "\"" + "InfoshapePool" + "\" already exists" +
                            " (this: " + this._getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // The pool name comes from the pasted state, not from the default name that
                // createInfoshapePool() uses.
                InfoshapePoolProxy lProxy = new InfoshapePoolProxy(_mRoot, lState.getName(), this);
                this.mInfoshapePool = lProxy;
                // For this single aggregation the state is set directly on the model state instead
                // of being added to a collection.
                this.getModelState().setInfoshapePool((InfoshapePoolState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("InfoshapePool", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == GlobalReusablesState.class) {
                // GlobalReusables, Module and Reusables share the Modules aggregation, so one name
                // may be used only once across all three kinds.
                if (hasModule(lState.getName())) {
                    String lMessage = "GlobalReusables \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // The concrete proxy class is used so the right kind is created, while it joins
                // the shared Modules collection like the other two kinds.
                com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy(_mRoot, lState.getName(), this);
                this.getModulesCollection().add(lProxy);
                this.getModelState().getModulesCollection().add((GlobalReusablesState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Modules", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == ModuleState.class) {
                // hasModule searches the one Modules collection, so a name taken by any module
                // kind blocks this one too.
                if (hasModule(lState.getName())) {
                    String lMessage = "Module \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ModuleProxy(_mRoot, lState.getName(), this);
                this.getModulesCollection().add(lProxy);
                this.getModelState().getModulesCollection().add((ModuleState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Modules", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == ReusablesState.class) {
                if (hasModule(lState.getName())) {
                    String lMessage = "Reusables \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                com.sap.ide.metamodel.composition.implementation.ReusablesProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ReusablesProxy(_mRoot, lState.getName(), this);
                this.getModulesCollection().add(lProxy);
                this.getModelState().getModulesCollection().add((ReusablesState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Modules", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == ScenarioState.class) {
                // Scenario names must be unused within this model's scenarios; the check runs
                // before any proxy or state is created.
                if (hasScenario(lState.getName())) {
                    String lMessage = "Scenario \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                com.sap.ide.metamodel.composition.implementation.ScenarioProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ScenarioProxy(_mRoot, lState.getName(), this);
                this.getScenariosCollection().add(lProxy);
                this.getModelState().getScenariosCollection().add((ScenarioState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Scenarios", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == ServiceState.class) {
                // Checked against the services of this model only; a service of the same name
                // elsewhere does not block the paste.
                if (hasService(lState.getName())) {
                    String lMessage = "Service \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                com.sap.ide.metamodel.composition.implementation.ServiceProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ServiceProxy(_mRoot, lState.getName(), this);
                this.getServicesCollection().add(lProxy);
                this.getModelState().getServicesCollection().add((ServiceState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Services", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == GmlKitState.class) {
                if (hasUsedKit(lState.getName())) {
                    String lMessage = "GmlKit \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                com.sap.ide.metamodel.composition.implementation.GmlKitProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GmlKitProxy(_mRoot, lState.getName(), this);
                // Added without a position to both the proxy and the state collection, in the same
                // call order, so both lists keep the same element order.
                this.getUsedKitsCollection().add(lProxy);
                this.getModelState().getUsedKitsCollection().add((GmlKitState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("UsedKits", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            } else if (lState.getClass() == GmlPrefixState.class) {
                if (hasXMLPrefix(lState.getName())) {
                    String lMessage = "GmlPrefix \"" + lState.getName() +
                            "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GmlPrefixProxy(_mRoot, lState.getName(), this);
                // Proxy and state are added to the XMLPrefixes collections together, as in the
                // other branches, before the child is injected.
                this.getXMLPrefixesCollection().add(lProxy);
                this.getModelState().getXMLPrefixesCollection().add((GmlPrefixState) lState);
                try {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                } catch (CreateException ex) {
                    lProxy._deleteInternal();
                    throw ex;
                }
                iterator.remove();
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("XMLPrefixes", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // The model is marked modified only if at least one state was pasted.
        if (lModified) {
            _setDataState(DataState.MODIFIED);
        }
        // The result lists only the children created here; skipped states are left to the caller
        // in objectStatesOrdered.
        return lResult;
    }

    /**
     * Notifies an object about renaming/refactoring of one of its aggregated
     * objects.
     */
    @Override
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
        // The pool is not among the branches, since it sits in a field rather than a keyed
        // collection; a child found in no collection leaves the model unchanged and not MODIFIED.
        if (this.mBOInfoshapeUnits != null && this.mBOInfoshapeUnits.contains(childObject))
        {
            _prepareForModify();
            // The proxy collection re-files the child under its new key, then the state collection
            // gets the same change from the child's state, so name lookups keep working after the
            // rename.
            this.mBOInfoshapeUnits.updateKey(childObject);
            this.getModelState().getBOInfoshapeUnitsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (this.mModules != null && this.mModules.contains(childObject))
        {
            _prepareForModify();
            this.mModules.updateKey(childObject);
            this.getModelState().getModulesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (this.mScenarios != null && this.mScenarios.contains(childObject))
        {
            _prepareForModify();
            this.mScenarios.updateKey(childObject);
            this.getModelState().getScenariosCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (this.mServices != null && this.mServices.contains(childObject))
        {
            _prepareForModify();
            this.mServices.updateKey(childObject);
            this.getModelState().getServicesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (this.mUsedKits != null && this.mUsedKits.contains(childObject))
        {
            _prepareForModify();
            this.mUsedKits.updateKey(childObject);
            this.getModelState().getUsedKitsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if (this.mXMLPrefixes != null && this.mXMLPrefixes.contains(childObject))
        {
            _prepareForModify();
            this.mXMLPrefixes.updateKey(childObject);
            this.getModelState().getXMLPrefixesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * Removes the specified object from the current collection if it was
     * assigned externally.
     */
    @Override
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
        // Runs before any branch, so even an unknown role name loads the model and ends with it
        // MODIFIED.
        _prepareForModify();
        if (roleName.equals("BOInfoshapeUnit"))
        {
            if (this.mBOInfoshapeUnits != null) {
                this.mBOInfoshapeUnits.remove(object);
                if (this.mBOInfoshapeUnits.isEmpty()) {
                    // Set back to null rather than kept empty, in keeping with the rule for all
                    // collections of this class.
                    this.mBOInfoshapeUnits = null;
                }
            }
            // The state side is updated even when the proxy collection was already null, since
            // getModelState's collection getter is called regardless.
            this.getModelState().getBOInfoshapeUnitsCollection().remove((BOInfoshapeUnitState) object._getState());
            if (this.getModelState().getBOInfoshapeUnitsCollection().isEmpty()) {
                // The state side is also freed when empty, so it matches a freshly loaded state
                // without this aggregation.
                this.getModelState().freeBOInfoshapeUnitsCollection();
            }
        } else if (roleName.equals("InfoshapePool{1}"))
        {
            // The object argument is not compared for the pool; whichever pool is set is cleared
            // on both sides.
            this.mInfoshapePool = null;
            getModelState().setInfoshapePool(null);
        } else if (roleName.equals("Module"))
        {
            if (this.mModules != null) {
                this.mModules.remove(object);
                if (this.mModules.isEmpty()) {
                    this.mModules = null;
                }
            }
            this.getModelState().getModulesCollection().remove((ModuleState) object._getState());
            if (this.getModelState().getModulesCollection().isEmpty()) {
                this.getModelState().freeModulesCollection();
            }
        } else if (roleName.equals("Scenario"))
        {
            if (this.mScenarios != null) {
                this.mScenarios.remove(object);
                if (this.mScenarios.isEmpty()) {
                    this.mScenarios = null;
                }
            }
            this.getModelState().getScenariosCollection().remove((ScenarioState) object._getState());
            if (this.getModelState().getScenariosCollection().isEmpty()) {
                this.getModelState().freeScenariosCollection();
            }
        } else if (roleName.equals("Service"))
        {
            if (this.mServices != null) {
                this.mServices.remove(object);
                if (this.mServices.isEmpty()) {
                    this.mServices = null;
                }
            }
            this.getModelState().getServicesCollection().remove((ServiceState) object._getState());
            if (this.getModelState().getServicesCollection().isEmpty()) {
                this.getModelState().freeServicesCollection();
            }
        } else if (roleName.equals("UsedKit"))
        {
            if (this.mUsedKits != null) {
                this.mUsedKits.remove(object);
                if (this.mUsedKits.isEmpty()) {
                    this.mUsedKits = null;
                }
            }
            this.getModelState().getUsedKitsCollection().remove((GmlKitState) object._getState());
            if (this.getModelState().getUsedKitsCollection().isEmpty()) {
                this.getModelState().freeUsedKitsCollection();
            }
        } else if (roleName.equals("XMLPrefix"))
        {
            if (this.mXMLPrefixes != null) {
                this.mXMLPrefixes.remove(object);
                if (this.mXMLPrefixes.isEmpty()) {
                    this.mXMLPrefixes = null;
                }
            }
            this.getModelState().getXMLPrefixesCollection().remove((GmlPrefixState) object._getState());
            if (this.getModelState().getXMLPrefixesCollection().isEmpty()) {
                this.getModelState().freeXMLPrefixesCollection();
            }
        }
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Adds the specified object to the current collection if it was assigned
     * externally.
     */
    @Override
    public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
        // No name or duplicate check is made, unlike the create methods; the object is added to
        // both collections as given, and its state must already exist because _getState is cast
        // and stored.
        _prepareForModify();
        if (roleName.equals("BOInfoshapeUnit"))
        {
            this.getBOInfoshapeUnitsCollection().add(object);
            this.getModelState().getBOInfoshapeUnitsCollection().add((BOInfoshapeUnitState) object._getState());
        } else if (roleName.equals("InfoshapePool{1}"))
        {
            // A pool added here replaces any existing pool field without deleting it.
            this.mInfoshapePool = (InfoshapePoolProxy) object;
            getModelState().setInfoshapePool((InfoshapePoolState) this.mInfoshapePool._getState());
        } else if (roleName.equals("Module"))
        {
            this.getModulesCollection().add(object);
            this.getModelState().getModulesCollection().add((ModuleState) object._getState());
        } else if (roleName.equals("Scenario"))
        {
            this.getScenariosCollection().add(object);
            this.getModelState().getScenariosCollection().add((ScenarioState) object._getState());
        } else if (roleName.equals("Service"))
        {
            this.getServicesCollection().add(object);
            this.getModelState().getServicesCollection().add((ServiceState) object._getState());
        } else if (roleName.equals("UsedKit"))
        {
            this.getUsedKitsCollection().add(object);
            this.getModelState().getUsedKitsCollection().add((GmlKitState) object._getState());
        } else if (roleName.equals("XMLPrefix"))
        {
            this.getXMLPrefixesCollection().add(object);
            this.getModelState().getXMLPrefixesCollection().add((GmlPrefixState) object._getState());
        }
        // As with removal, an unknown role name still marks the model MODIFIED after
        // _prepareForModify.
        _setDataState(DataState.MODIFIED);
    }

    /**
     * Sets the format version of the model; an unchanged value neither marks it modified nor sends
     * an event.
     */
    public void setVersion(int version) {
        this._prepareForModify();
        // e.g. setting 3 over 3 returns at once; setting 4 over 3 stores 4, marks the model
        // MODIFIED and, with eventing on, reports "3" and "4".
        int oldVersion = ((ModelState) _mState).getVersion();
        if (oldVersion == version) {
            return;
        }
        ((ModelState) _mState).setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (this._mRoot.isEventingEnabled()) {
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }

    public int getVersion() {
        // The state is loaded first, so the value read is the stored version; a new model reports
        // the version _createState took from the root MDO type.
        _prepareForRead();
        return ((ModelState) _mState).getVersion();
    }

    /**
     * Read straight from the state without _prepareForRead, so the state must already be created
     * or loaded; the same holds for the next two getters.
     */
    public String _getMetamodelRelease() {
        return getModelState()._getMetamodelRelease();
    }

    public String _getMetamodelVersion() {
        return getModelState()._getMetamodelVersion();
    }

    public String _getMetamodelTimestamp() {
        return getModelState()._getMetamodelTimestamp();
    }

    /**
     * Returns the cached path object as is; unlike getAbsolutePath it never tries to resolve a
     * missing one, so it may be null.
     */
    public MDOPath _getAbsolutePath() {
        return this._mAbsolutePath;
    }

    /**
     * A path set here is what getAbsolutePath returns from then on, since that method only
     * resolves when the field is null.
     */
    public void setAbsolutePath(MDOPath path) {
        this._mAbsolutePath = path;
    }

    public SourcePathIdentifier getSourcePathIdentifier() {
        return this._mSourcePathIdentifier;
    }

    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
        this._mSourcePathIdentifier = sourcePathIdentifier;
    }

    /**
     * Only a HOLLOW model is checked: a loaded or new one may legitimately have no file yet.
     */
    public void _checkExistence() {
        // getAbsolutePath may resolve and cache the path as a side effect of this check; a null
        // path then goes to the filesystem service as is.
        if (_getDataState() == DataState.HOLLOW &&
                _mFilesystemService.fileExists(this.getAbsolutePath()) == false) {
            _setDataState(DataState.INVALID);
        }
    }

    public String getPackage() {
        return this._mPackage;
    }

    /**
     * Lower-cased with the English locale so the result does not depend on the default locale.
     */
    public String getPackageToLower() {
        if (this._mPackageToLower == null) {
            this._mPackageToLower = this._mPackage.toLowerCase(Locale.ENGLISH);
        }
        return this._mPackageToLower;
    }

    /**
     * Cached key of package and name, both lower case; e.g. package "Com.Acme" and name "Orders"
     * give "com.acme.orders", provided getNameToLower lower-cases the name. setPackage resets the
     * cache.
     */
    public String getMdoKey() {
        if (_mMdoKey == null) {
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }

    /**
     * Both derived caches must be reset, or getPackageToLower and getMdoKey would keep returning
     * the old package.
     */
    public void setPackage(String newPackage) {
        this._mPackage = newPackage;
        this._mPackageToLower = null;
        _mMdoKey = null;
        // The state copy gets the same package, so proxy and state stay in step for anything that
        // reads the package from the state.
        getModelState().setPackage(newPackage);
    }

    /**
     * E.g. package "com.acme" and name "Orders" give "com.acme.Orders"; a null or empty package
     * gives the name alone.
     */
    public String getQualifiedName() {
        if (this._mPackage != null && this._mPackage.length() > 0)
            return this._mPackage + '.' + this._mName;
        else
            return this._mName;
    }

    /**
     * Reloads only models that already have content from disk. HOLLOW models load on first access
     * anyway, and NEW or CANCELLED ones have nothing on disk to reload.
     */
    public void _reload() throws LoadException {
        // The metamodel lock is held for the whole reload, so other synchronized accessors cannot
        // see the model while its children are being re-injected.
        synchronized (this._mMetamodel) {
            if (_getDataState() != DataState.HOLLOW &&
                    _getDataState() != DataState.NEW &&
                    _getDataState() != DataState.CANCELLED) {
                // Reloading goes through _injectState, so child proxies still named in the file
                // are reused, keeping the objects callers hold.
                _load();
            }
        }
    }

    /**
     * Loads the MDO from the persistent storage (file system).
     */
    public void _load() throws LoadException {
        // The timestamp is taken after loading so that it matches the content that was read.
        _injectState(null, _mFilesystemService.loadMDO(this._mRoot, getAbsolutePath()));
        this.setLastModified(_mFilesystemService.getLastModified(this));
    }

    /**
     * Saves the MDO to the persistent storage (file system).
     */
    public void _save() throws SaveException {
        // After the save, this model and all its children are marked SYNCED, since their content
        // now matches the file.
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        this.setLastModified(_mFilesystemService.getLastModified(this));
        for (final MetamodelIterator it = iterator(false, false, true); it.hasNext(); ) {
            final DevelopmentObjectProxy object = (DevelopmentObjectProxy) it.next();
            object._setDataState(DataState.SYNCED);
        }
    }

    /**
     * Refactoring. Unrefactor object, send notification and refresh
     * collections.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
        // Captured before the name changes, because the parent looks the child up by its old
        // reference.
        final String lOldReferenceString = ((ReferenceManager.Reference) this._getKey()).toReferenceString();

        // unrefactor object ...
        final String lOldAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        // Set only when the parent changes, and then used to add the model back to the previous
        // parent under the same role.
        String lRoleName = null;
        final DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
        // Identity comparison: the history entry's parent differs from the current one only when
        // the model was also moved, which needs a remove and later re-add.
        if (lPreviousParent != this._mParent) {
            // The role must be read before removal; afterwards the parent no longer knows the
            // child.
            lRoleName = this._mParent._getAggregatedViaRole(this);
            this._mParent._removeChildObject(this, lRoleName);
        }
        // Child keys include this model's name, so they must be recomputed after the rename.
        for (final MetamodelIterator it = iterator(false, false, true); it.hasNext(); ) {
            final DevelopmentObjectProxy object = (DevelopmentObjectProxy) it.next();
            object._clearKey();
        }
        // Name, package and path are restored from the history entry; setPackage also resets the
        // cached lower-case package and the MDO key.
        this._mName = historyEntry.getName();
        this._mState.setName(this._mName);
        this.setPackage(historyEntry.getPackage());
        this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        // Recomputed from the restored name and package, then compared with the old key to decide
        // whether the parent must re-file the model.
        this._mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);

        // ... and notify parent/root and ...
        if (!lOldAggregationKey.equals(this._mAggregationKey) && lPreviousParent == this._mParent) {
            // A model without a parent is held by the root, so the root is told about the new key
            // instead.
            if (this._mParent == null) {
                ((RootImpl) getRoot())._childObjectRefactored(this);
            } else {
                // The old reference string captured at the start is passed, so the parent can find
                // the entry filed under the model's former name.
                this._mParent._childObjectRefactored(lOldReferenceString, this);
            }
        }

        // ... re-insert into recent parent object
        if (lPreviousParent != this._mParent) {
            // Only reached when the parent changed, so lRoleName was filled from the old parent
            // before the removal.
            lPreviousParent._addChildObject(this, lRoleName);
            this._mParent = lPreviousParent;
        }
    }

    /**
     * Delegates to the filesystem service; unlike _save it changes neither the data states nor the
     * last-modified time.
     */
    public void exportToFilesystem(String sourcePath) throws SaveException {
        this._mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }

    public void exportToWriter(OutputStreamWriter writer) throws SaveException {
        this._mFilesystemService.exportMDOToWriter(this, writer);
    }

    /**
     * Commits all modifications stored in cache. Not allowed in secure mode.
     */
    public CommitResult commitChanges() throws SaveException, DeleteException {
        // Secure mode forbids the ticket-less call; outside secure mode a null ticket is passed on
        // and isTicketValid decides.
        if (this._mMetamodel.isSecureModeEnabled()) {
            final String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return commitChanges(null);
    }

    /**
     * Commits all modifications stored in cache, provided the ticket is valid.
     */
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
        // Validated before anything else, so an invalid ticket leaves the cached changes untouched
        // and throws SecurityException.
        if (!this._mMetamodel.isTicketValid(ticket)) {
            final String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        // The commit covers this MDO only and is carried out by the root's object cache manager,
        // which returns the result object.
        return this._mRoot._getObjectCacheManager().commitChangesForMDO(this);
    }

    /**
     * Rolls back all modifications stored in cache. Not allowed in secure mode.
     */
    public RollbackResult rollbackChanges() throws LoadException {
        // Same secure-mode rule as commitChanges(): the ticket-less rollback is refused with
        // SecurityException.
        if (this._mMetamodel.isSecureModeEnabled()) {
            final String message = "operation not allowed in secure mode";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return rollbackChanges(null);
    }

    /**
     * Rolls back all modifications stored in cache, provided the ticket is
     * valid.
     */
    public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
        // An invalid ticket is refused before the cache manager is asked, so no state is reloaded.
        if (!this._mMetamodel.isTicketValid(ticket)) {
            final String message = "invalid ticket for this operation";
            if (sLocation.beError()) {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        // Rolls back this MDO only through the root's object cache manager; a load failure
        // surfaces as LoadException.
        return this._mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
    }

    /**
     * Created lazily. The third argument is false only for a NEW model, since such a model has no
     * texts stored yet.
     */
    public TextPool getTextPool() {
        // The lock keeps two threads from both creating and registering a text pool for the same
        // model.
        synchronized (this._mMetamodel) {
            // Loads the model first, so that the master language read below is available.
            if (_getDataState() == DataState.HOLLOW) {
                _prepareForRead();
            }
            if (_mTextPool == null) {
                _mTextPool = new TextPoolProxy(this, getModelState().getMasterLanguage(), _getDataState() != DataState.NEW);
                this._mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }

    /**
     * Loads first, so the language returned is the stored one; getTextPool passes the same value
     * to a new text pool.
     */
    public String getMasterLanguage() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return ((ModelState) _mState).getMasterLanguage();
        }
    }

    public void attachChildrenObserver(DevelopmentObjectObserver observer) {
        // Registers the observer with a fixed mask of 65535; use the two-argument form to choose
        // the events.
        _mNotificationService.registerMDOObserver(this, observer, 65535);
    }

    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }

    /**
     * Removes one observer registered for this MDO; detachAllChildrenObservers removes every one
     * at once.
     */
    public void detachChildrenObserver(DevelopmentObjectObserver observer) {
        _mNotificationService.unregisterMDOObserver(this, observer);
    }

    public void detachAllChildrenObservers() {
        _mNotificationService.unregisterAllMDOObservers(this);
    }

    /**
     * Stays -1 until _load or _save sets it from the filesystem service after reading or writing
     * the file.
     */
    public long getLastModified() {
        return this._mLastModified;
    }

    public void setLastModified(long lastModified) {
        this._mLastModified = lastModified;
    }

    public long getLastSynced() {
        return _mLastSynced;
    }

    public void setLastSynced(long lastSynced) {
        this._mLastSynced = lastSynced;
    }

    /**
     * A model also needs a commit when only its text pool changed, even if its own state is
     * SYNCED.
     */
    public boolean needsCommit() {
        // e.g. a SYNCED model with a modified text pool gives true, while a HOLLOW model without a
        // text pool gives false.
        final DataState state = _getDataState();
        return state == DataState.NEW ||
                state == DataState.MODIFIED ||
                state == DataState.DELETED ||
                state == DataState.CANCELLED ||
                (this._mTextPool != null && _mTextPool.isModified());
    }

    /**
     * Returns null for an unknown path and after cacheInvalidate; entries are put by cachePut,
     * which _injectState calls through _getMDO() with paths such as "Scenario:S1".
     */
    public DevelopmentObjectProxy cacheGet(String objectPath) {
        return this._mChildrenCache.get(objectPath);
    }

    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
        this._mChildrenCache.put(objectPath, developmentObject);
    }

    public void cacheInvalidate() {
        this._mChildrenCache.clear();
    }

    /**
     * Resolves and caches the file path. The MDO locator is asked first and the archive manager
     * second; an exception from either is logged and the search goes on. A null result is not
     * cached, so the next call tries again.
     */
    public String getAbsolutePath() {
        final String method = "getAbsolutePath()";
        synchronized (this._mMetamodel) {
            // A cached path is returned without asking the locator or archive manager again.
            if (this._mAbsolutePath == null) {

                // 1. invoke MDO locator
                try {
                    this._mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(this._mPackage, this._mName, CompositionMDOEnum.MODEL);
                } catch (Throwable t) {                                  // MDO locator failed -> fall back and continue searching
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", "MDOLocator " + this._mRoot._getMDOLocator() + " threw exception: ");
                }

                // 2. check global archive files
                if (this._mAbsolutePath == null) {
                    try {
                        this._mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(this._mPackage, this._mName, CompositionMDOEnum.MODEL);
                    } catch (Throwable t) {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", "ArchiveManager threw exception: ");
                    }
                }
            }

            // return null if the MDO wasn't found (instead of throwing an exception)
            return this._mAbsolutePath == null ? null : this._mAbsolutePath.getAbsolutePath();
        }
    }

    /**
     * The same CompositionMDOEnum.MODEL value is passed to the locator and the archive manager in
     * getAbsolutePath.
     */
    public MDOEnum _getType() {
        return CompositionMDOEnum.MODEL;
    }

    public void setHashcode(String value) {
        synchronized (this._mMetamodel) {
            _prepareForModify();
            String lOldValue = ((ModelState) _mState).getHashcode();
            // A change from null to null or to an equal value is a no-op, so no event is sent and
            // the model is not marked modified.
            if (lOldValue == null && value == null)
                return;
            else if (lOldValue != null && value != null && lOldValue.equals(value))
                return;
            ((ModelState) _mState).setHashcode(value);
            // Marked modified only after the state holds the new value; the event then reports old
            // and new strings, either of which may be null.
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("hashcode", lOldValue, value);
            }
        }
    }

    public String getHashcode() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return ((ModelState) _mState).getHashcode();
        }
    }

    /**
     * Same no-op rule as setHashcode: e.g. null over null or "7" over "7" returns at once, while
     * "7" over null stores it and reports null as the old value.
     */
    public void setLastId(String value) {
        synchronized (this._mMetamodel) {
            _prepareForModify();
            String lOldValue = ((ModelState) _mState).getLastId();
            if (lOldValue == null && value == null)
                return;
            else if (lOldValue != null && value != null && lOldValue.equals(value))
                return;
            ((ModelState) _mState).setLastId(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("lastId", lOldValue, value);
            }
        }
    }

    public String getLastId() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return ((ModelState) _mState).getLastId();
        }
    }

    /**
     * Follows the hashcode pattern; an equal value, or null over null, neither marks the model
     * modified nor sends an event.
     */
    public void setProduction(String value) {
        synchronized (this._mMetamodel) {
            _prepareForModify();
            String lOldValue = ((ModelState) _mState).getProduction();
            if (lOldValue == null && value == null)
                return;
            else if (lOldValue != null && value != null && lOldValue.equals(value))
                return;
            ((ModelState) _mState).setProduction(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifyPropertyChanged("production", lOldValue, value);
            }
        }
    }

    public String getProduction() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return ((ModelState) _mState).getProduction();
        }
    }

    public void setReadonly(boolean value) {
        synchronized (this._mMetamodel) {
            _prepareForModify();
            // Compared as strings because the change event carries old and new values as strings.
            String lOldValue = String.valueOf(((ModelState) _mState).getReadonly());
            if (lOldValue.equals(String.valueOf(value)))
                return;
            ((ModelState) _mState).setReadonly(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // e.g. changing false to true reports "false" and "true" as old and new values.
                _notifyPropertyChanged("readonly", lOldValue, String.valueOf(value));
            }
        }
    }

    /**
     * Loads the state first; the value is the primitive boolean held by the state.
     */
    public boolean getReadonly() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return ((ModelState) _mState).getReadonly();
        }
    }

    public String getVclXLIFForceAtt() {
        synchronized (this._mMetamodel) {
            final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@vclXLIFForceAtt";
            final TextData lTextData = lTextPool.getTextData(lKey);
            if (lTextData != null)
                return lTextData.getText();
        }
        return "";
    }

    /**
     * Same key as the getter above, but for one given language; a missing text in that language
     * also gives an empty string.
     */
    public String getVclXLIFForceAtt(final String language) {
        synchronized (this._mMetamodel) {
            final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@vclXLIFForceAtt";
            final TextData lTextData = lTextPool.getTextData(lKey, language);
            if (lTextData != null)
                return lTextData.getText();
        }
        return "";
    }

    /**
     * When a text already exists, its max length and type are kept; otherwise the defaults are
     * "255" and "label". The value is written to the text pool, not to the state.
     */
    public void setVclXLIFForceAtt(String text) {
        synchronized (this._mMetamodel) {
            String lMaxLength = "255", lTextType = "label";
            final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            String lKey = sObjectPathResolver.getPathFromObject(this) + "@vclXLIFForceAtt";
            // The old text is fetched before writing, so the event can report it; the old value is
            // null when no text existed.
            final TextData lOldData = lTextPool.getTextData(lKey);
            if (lOldData != null) {
                lMaxLength = lOldData.getMaxLength();
                lTextType = lOldData.getType();
            }
            lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
            if (_mRoot.isEventingEnabled()) {
                ((DevelopmentObjectProxy) this)._notifyPropertyChanged("vclXLIFForceAtt", lOldData != null ? lOldData.getText() : null, text);
            }
        }
    }

    /**
     * Returns the text pool's own text object rather than a string; _delete uses it to remove the
     * text together with the model.
     */
    public TranslatableText getVclXLIFForceAttAsTranslatableText() {
        synchronized (this._mMetamodel) {
            final TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
            return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@vclXLIFForceAtt");
        }
    }

    /**
     * All create methods follow one pattern: check the name syntax, reject a duplicate ignoring
     * case, add proxy and new state to both collections, then notify. A DataStateException from
     * _prepareForModify is turned into a CreateException.
     */
    public BOInfoshapeUnit createBOInfoshapeUnit(final String bOInfoshapeUnitName) throws CreateException {
        final String method = "createBOInfoshapeUnit()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    // A rejected name is reported before the duplicate check, and the naming
                    // exception is kept as the cause of the CreateException.
                    sNamingService.checkDevelopmentObjectName(bOInfoshapeUnitName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "BOInfoshapeUnit name \"" + bOInfoshapeUnitName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createBOInfoshapeUnit()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasBOInfoshapeUnit(bOInfoshapeUnitName)) {
                    String lMessage = "BOInfoshapeUnit \"" + bOInfoshapeUnitName +
                            "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createBOInfoshapeUnit()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The proxy joins the collection first, then _createState gives it a new state,
                // which is added to the model state's collection.
                BOInfoshapeUnitProxy lProxy = new BOInfoshapeUnitProxy(_mRoot, bOInfoshapeUnitName, this);
                this.getBOInfoshapeUnitsCollection().add(lProxy);
                this.getModelState().getBOInfoshapeUnitsCollection().add((BOInfoshapeUnitState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("BOInfoshapeUnits", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Uses the fixed name "InfoshapePool".
     */
    public InfoshapePool createInfoshapePool() throws CreateException {
        return createInfoshapePool("InfoshapePool");
    }

    /**
     * Any valid name is accepted, but at most one pool exists; the duplicate test ignores the name
     * and only asks whether a pool is present.
     */
    public InfoshapePool createInfoshapePool(final String infoshapePoolName) throws CreateException {
        final String method = "createInfoshapePool()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(infoshapePoolName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "InfoshapePool name \"" + infoshapePoolName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createInfoshapePool()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasInfoshapePool()) {
                    String lMessage = "\"" + "InfoshapePool" + "\" already exists" +
                            " (this: " + this._getKey() + ")";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createInfoshapePool()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Held in a field, not in a collection, so there is no add step and the new state
                // is set directly on the model state.
                this.mInfoshapePool = new InfoshapePoolProxy(_mRoot, infoshapePoolName, this);
                getModelState().setInfoshapePool((InfoshapePoolState) this.mInfoshapePool._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("InfoshapePool", this.mInfoshapePool);
                    this.mInfoshapePool._notifyObjectCreated();
                }
                return this.mInfoshapePool;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * The name must be unused by every module kind, since hasModule searches the shared Modules
     * collection.
     */
    public GlobalReusables createModuleAsGlobalReusables(String globalReusablesName) throws CreateException {
        String method = "createModuleAsGlobalReusables()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(globalReusablesName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "GlobalReusables name \"" + globalReusablesName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createModuleAsGlobalReusables()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModule(globalReusablesName)) {
                    String lMessage = "GlobalReusables \"" + globalReusablesName +
                            "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createModuleAsGlobalReusables()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Created as a GlobalReusablesProxy but filed in Modules; its new state is cast to
                // GlobalReusablesState before joining the state's modules collection.
                com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy lProxy = new com.sap.ide.metamodel.composition.implementation.GlobalReusablesProxy(_mRoot, globalReusablesName, this);
                this.getModulesCollection().add(lProxy);
                this.getModelState().getModulesCollection().add((GlobalReusablesState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Modules", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Creates a plain Module in the shared Modules collection under the same checks as the other
     * two module kinds.
     */
    public Module createModuleAsModule(String moduleName) throws CreateException {
        String method = "createModuleAsModule()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(moduleName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Module name \"" + moduleName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createModuleAsModule()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModule(moduleName)) {
                    String lMessage = "Module \"" + moduleName +
                            "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createModuleAsModule()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                com.sap.ide.metamodel.composition.implementation.ModuleProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ModuleProxy(_mRoot, moduleName, this);
                this.getModulesCollection().add(lProxy);
                this.getModelState().getModulesCollection().add((ModuleState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Modules", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Creates a Reusables module; a name used by a Module or GlobalReusables of this model is
     * rejected as a duplicate.
     */
    public Reusables createModuleAsReusables(String reusablesName) throws CreateException {
        String method = "createModuleAsReusables()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(reusablesName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Reusables name \"" + reusablesName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createModuleAsReusables()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModule(reusablesName)) {
                    String lMessage = "Reusables \"" + reusablesName +
                            "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createModuleAsReusables()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                com.sap.ide.metamodel.composition.implementation.ReusablesProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ReusablesProxy(_mRoot, reusablesName, this);
                this.getModulesCollection().add(lProxy);
                this.getModelState().getModulesCollection().add((ReusablesState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Modules", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * The duplicate test is hasScenario, a name lookup in mScenarios, so it sees only this model's
     * scenarios.
     */
    public Scenario createScenario(String scenarioName) throws CreateException {
        String method = "createScenario()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(scenarioName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Scenario name \"" + scenarioName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createScenario()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasScenario(scenarioName)) {
                    String lMessage = "Scenario \"" + scenarioName +
                            "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createScenario()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                com.sap.ide.metamodel.composition.implementation.ScenarioProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ScenarioProxy(_mRoot, scenarioName, this);
                this.getScenariosCollection().add(lProxy);
                this.getModelState().getScenariosCollection().add((ScenarioState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Scenarios", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Creates a service under the same name, duplicate and eventing rules as the other create
     * methods; the event names the role Services.
     */
    public Service createService(String serviceName) throws CreateException {
        String method = "createService()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(serviceName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "Service name \"" + serviceName +
                            "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createService()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasService(serviceName)) {
                    String lMessage = "Service \"" + serviceName +
                            "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createService()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                com.sap.ide.metamodel.composition.implementation.ServiceProxy lProxy = new com.sap.ide.metamodel.composition.implementation.ServiceProxy(_mRoot, serviceName, this);
                this.getServicesCollection().add(lProxy);
                this.getModelState().getServicesCollection().add((ServiceState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("Services", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Adds the kit without a position to both ordered collections; the overload below inserts it
     * at a given position instead.
     */
    public GmlKit createUsedKit(final String gmlKitName) throws CreateException {
        final String method = "createUsedKit()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(gmlKitName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "GmlKit name \"" + gmlKitName + "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createUsedKit()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasUsedKit(gmlKitName)) {
                    String lMessage = "GmlKit \"" + gmlKitName + "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createUsedKit()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                GmlKitProxy lProxy = new GmlKitProxy(_mRoot, gmlKitName, this);
                this.getUsedKitsCollection().add(lProxy);
                this.getModelState().getUsedKitsCollection().add((GmlKitState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("UsedKits", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Inserts at the given position in both the proxy and the state collection, so their order
     * stays the same. An invalid position fails in the collection, after the name checks.
     */
    public GmlKit createUsedKit(final String gmlKitName, final int position) throws CreateException {
        final String method = "createUsedKit()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(gmlKitName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "GmlKit name \"" + gmlKitName + "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createUsedKit()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasUsedKit(gmlKitName)) {
                    String lMessage = "GmlKit \"" + gmlKitName + "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createUsedKit()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                GmlKitProxy lProxy = new GmlKitProxy(_mRoot, gmlKitName, this);
                this.getUsedKitsCollection().add(position, lProxy);
                this.getModelState().getUsedKitsCollection().add(position, (GmlKitState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("UsedKits", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    /**
     * Creates a GmlPrefix under the XMLPrefixes role; the messages name the element class,
     * GmlPrefix.
     */
    public GmlPrefix createXMLPrefix(final String gmlPrefixName) throws CreateException {
        final String method = "createXMLPrefix()";
        synchronized (this._mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(gmlPrefixName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "GmlPrefix name \"" + gmlPrefixName + "\"" + " is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createXMLPrefix()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasXMLPrefix(gmlPrefixName)) {
                    String lMessage = "GmlPrefix \"" + gmlPrefixName + "\"" + " already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, "createXMLPrefix()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                GmlPrefixProxy lProxy = new GmlPrefixProxy(_mRoot, gmlPrefixName, this);
                this.getXMLPrefixesCollection().add(lProxy);
                this.getModelState().getXMLPrefixesCollection().add((GmlPrefixState) lProxy._createState());
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("XMLPrefixes", lProxy);
                    lProxy._notifyObjectCreated();
                }
                return lProxy;
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
    }

    public BOInfoshapeUnit getBOInfoshapeUnit(String bOInfoshapeUnitName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            // Null rather than an exception when there are no units at all.
            if (this.mBOInfoshapeUnits == null) {
                return null;
            }
            // Lookup by name; duplicates are rejected ignoring case, so this find is expected not
            // to depend on the exact case.
            return (BOInfoshapeUnit) this.mBOInfoshapeUnits.get(bOInfoshapeUnitName);
        }
    }

    public BOInfoshapeUnit[] getBOInfoshapeUnits() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mBOInfoshapeUnits == null) {
                // An empty array, never null, when there are no children.
                return new BOInfoshapeUnit[0];
            }
            // toArray fills a new array, so changing the array does not change the model.
            return (BOInfoshapeUnit[]) this.mBOInfoshapeUnits.toArray(new BOInfoshapeUnit[0]);
        }
    }

    /**
     * Package-private and creating on demand: use only when adding, since merely calling it leaves
     * a non-null collection behind.
     */
    MetamodelCollection getBOInfoshapeUnitsCollection() {
        if (this.mBOInfoshapeUnits == null) {
            this.mBOInfoshapeUnits = new AggregationCollectionImpl(this, "BOInfoshapeUnits");
        }
        return this.mBOInfoshapeUnits;
    }

    /**
     * Returns the field after loading; null means the model has no pool.
     */
    public InfoshapePool getInfoshapePool() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return this.mInfoshapePool;
        }
    }

    /**
     * One lookup serves all three module kinds, so the result may also be a GlobalReusables or
     * Reusables instance.
     */
    public Module getModule(String moduleName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mModules == null) {
                return null;
            }
            return (Module) this.mModules.get(moduleName);
        }
    }

    /**
     * Returns all three module kinds together, in the order the Modules collection iterates.
     */
    public Module[] getModules() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mModules == null) {
                return new Module[0];
            }
            return (Module[]) this.mModules.toArray(new Module[0]);
        }
    }

    /**
     * Same create-on-demand behaviour as getBOInfoshapeUnitsCollection; a removal that empties it
     * sets the field back to null.
     */
    MetamodelCollection getModulesCollection() {
        if (this.mModules == null) {
            this.mModules = new AggregationCollectionImpl(this, "Modules");
        }
        return this.mModules;
    }

    public Scenario getScenario(String scenarioName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mScenarios == null) {
                return null;
            }
            return (Scenario) this.mScenarios.get(scenarioName);
        }
    }

    public Scenario[] getScenarios() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mScenarios == null) {
                return new Scenario[0];
            }
            return (Scenario[]) this.mScenarios.toArray(new Scenario[0]);
        }
    }

    /**
     * Creates the Scenarios collection on demand; called only from paths that are about to add a
     * scenario.
     */
    MetamodelCollection getScenariosCollection() {
        if (this.mScenarios == null) {
            this.mScenarios = new AggregationCollectionImpl(this, "Scenarios");
        }
        return this.mScenarios;
    }

    public Service getService(String serviceName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mServices == null) {
                return null;
            }
            return (Service) this.mServices.get(serviceName);
        }
    }

    public Service[] getServices() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mServices == null) {
                return new Service[0];
            }
            return (Service[]) this.mServices.toArray(new Service[0]);
        }
    }

    /**
     * Creates the Services collection on demand, like the other package-private collection
     * getters.
     */
    MetamodelCollection getServicesCollection() {
        if (this.mServices == null) {
            this.mServices = new AggregationCollectionImpl(this, "Services");
        }
        return this.mServices;
    }

    public GmlKit getUsedKit(String gmlKitName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mUsedKits == null) {
                return null;
            }
            return (GmlKit) this.mUsedKits.get(gmlKitName);
        }
    }

    /**
     * position is passed on to the ordered collection; out-of-range handling is up to it.
     */
    public GmlKit getUsedKit(int position) {
        // Looks up by position in the ordered collection; null only when there are no kits at all.
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mUsedKits == null) {
                return null;
            }
            return (GmlKit) this.mUsedKits.get(position);
        }
    }

    public GmlKit[] getUsedKits() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mUsedKits == null) {
                return new GmlKit[0];
            }
            return (GmlKit[]) this.mUsedKits.toArray(new GmlKit[0]);
        }
    }

    /**
     * Returns the ordered interface so callers can add at a position, as the positional
     * createUsedKit does.
     */
    MetamodelOrderedCollection getUsedKitsCollection() {
        if (this.mUsedKits == null) {
            this.mUsedKits = new OrderedAggregationCollectionImpl(this, "UsedKits");
        }
        return this.mUsedKits;
    }

    public GmlPrefix getXMLPrefix(String gmlPrefixName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mXMLPrefixes == null) {
                return null;
            }
            return (GmlPrefix) this.mXMLPrefixes.get(gmlPrefixName);
        }
    }

    public GmlPrefix[] getXMLPrefixes() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mXMLPrefixes == null) {
                return new GmlPrefix[0];
            }
            return (GmlPrefix[]) this.mXMLPrefixes.toArray(new GmlPrefix[0]);
        }
    }

    /**
     * Creates the XMLPrefixes collection on demand under the aggregation name XMLPrefixes.
     */
    MetamodelCollection getXMLPrefixesCollection() {
        if (this.mXMLPrefixes == null) {
            this.mXMLPrefixes = new AggregationCollectionImpl(this, "XMLPrefixes");
        }
        return this.mXMLPrefixes;
    }

    /**
     * The nested synchronized block in getBOInfoshapeUnit does not block, since Java monitors are
     * re-entrant for the thread already holding them.
     */
    public boolean hasBOInfoshapeUnit(String bOInfoshapeUnitName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getBOInfoshapeUnit(bOInfoshapeUnitName) != null;
        }
    }

    /**
     * Counts from the proxy collection; a null collection, which is also the empty case, gives 0.
     */
    public int getBOInfoshapeUnitCount() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mBOInfoshapeUnits == null) {
                return 0;
            }
            return this.mBOInfoshapeUnits.size();
        }
    }

    public boolean hasInfoshapePool() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getInfoshapePool() != null;
        }
    }

    /**
     * True when any module kind of that name exists, because all three share the Modules
     * collection.
     */
    public boolean hasModule(String moduleName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getModule(moduleName) != null;
        }
    }

    public int getModuleCount() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mModules == null) {
                return 0;
            }
            return this.mModules.size();
        }
    }

    public boolean hasScenario(String scenarioName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getScenario(scenarioName) != null;
        }
    }

    public int getScenarioCount() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mScenarios == null) {
                return 0;
            }
            return this.mScenarios.size();
        }
    }

    public boolean hasService(String serviceName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getService(serviceName) != null;
        }
    }

    public int getServiceCount() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mServices == null) {
                return 0;
            }
            return this.mServices.size();
        }
    }

    /**
     * A used kit exists by that name; this is the same check createUsedKit uses to reject
     * duplicates.
     */
    public boolean hasUsedKit(String gmlKitName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getUsedKit(gmlKitName) != null;
        }
    }

    public int getUsedKitCount() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mUsedKits == null) {
                return 0;
            }
            return this.mUsedKits.size();
        }
    }

    public boolean hasXMLPrefix(String gmlPrefixName) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            return getXMLPrefix(gmlPrefixName) != null;
        }
    }

    public int getXMLPrefixCount() {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            if (this.mXMLPrefixes == null) {
                return 0;
            }
            return this.mXMLPrefixes.size();
        }
    }

    /**
     * No _prepareForRead here; getRootmodule() does it.
     */
    public boolean hasRootmodule() {
        synchronized (this._mMetamodel) {
            return getRootmodule() != null;
        }
    }

    public int getUsedKitPosition(GmlKit object) {
        synchronized (this._mMetamodel) {
            _prepareForRead();
            // An invalid kit is refused with an exception instead of returning -1; -1 means only
            // that there are no kits.
            if (((DevelopmentObjectProxy) object)._isValid() == false) {
                throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
            }
            if (this.mUsedKits == null) {
                return -1;
            }
            return this.mUsedKits.indexOf(object);
        }
    }

    /**
     * Both positions must be in 0..size-1; e.g. with 3 kits valid positions are 0, 1 and 2.
     * Without any kits the call does nothing.
     */
    public void moveUsedKit(int fromPosition, int toPosition) {
        // e.g. with kits [A,B,C], moveUsedKit(0, 2) checks both positions against 0..2, records A,
        // and moves it in both collections.
        synchronized (this._mMetamodel) {
            // Only read access is prepared before the range checks, so a call that fails on its
            // positions does not prepare the model for modification.
            _prepareForRead();
            if (this.mUsedKits == null) {
                return;
            }
            if (fromPosition < 0 || fromPosition > this.mUsedKits.size() - 1) {
                throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (this.mUsedKits.size() - 1));
            }
            if (toPosition < 0 || toPosition > this.mUsedKits.size() - 1) {
                throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (this.mUsedKits.size() - 1));
            }
            // The moved proxy is read before the move, so the event reports the object that was at
            // fromPosition.
            DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) this.mUsedKits.get(fromPosition);
            _prepareForModify();
            this.mUsedKits.move(fromPosition, toPosition);
            // The state collection is moved the same way, keeping both orders the same.
            this.getModelState().getUsedKitsCollection().move(fromPosition, toPosition);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectMoved("UsedKits", lProxy, fromPosition, toPosition);
            }
        }
    }

    /**
     * Stores only a reference to the module in the state. Passing null clears it. A module from
     * another metamodel is refused.
     */
    public void setRootmodule(Module object) {
        synchronized (this._mMetamodel) {
            _prepareForModify();
            // The old module is resolved first, both for the no-op test and for the old key
            // reported in the event.
            ModuleProxy lOldProxy = (ModuleProxy) getRootmodule();
            // The raw state reference is tested, not the resolved proxy, so an unresolvable
            // reference is still cleared by null.
            if (object == null && getModelState().getRootmodule() == null) return;
            if (object != null && object == lOldProxy) return;
            ModuleProxy lNewProxy = (ModuleProxy) object;
            if (lNewProxy != null) {
                if (lNewProxy.getMetamodel() != this.getMetamodel()) {
                    throw new IllegalObjectException("Object belongs to different address space!");
                }
                // Only the module's reference is stored; getRootmodule turns it back into a proxy
                // on each read.
                getModelState().setRootmodule(lNewProxy._getReference());
            } else {
                getModelState().setRootmodule(null);
            }
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                // The old key stays null when there was no old module or when its reference could
                // not be resolved.
                DevelopmentObjectKey lKey = null;
                if (lOldProxy != null) {
                    lKey = lOldProxy._getKey();
                }
                this._notifyReferencedObjectChanged("Rootmodule", lKey, lNewProxy);
            }
        }
    }

    /**
     * Resolves the stored reference each time. An unresolved reference is replaced in the state by
     * an unresolvable one; once the object can be found again, the state gets its real reference
     * back. This means a plain read can change the state without marking it modified.
     */
    public Module getRootmodule() {
        final String method = "getRootmodule()";
        synchronized (this._mMetamodel) {
            _prepareForRead();
            ModuleProxy lResult = null;
            if (getModelState().getRootmodule() != null) {

                ReferenceManager.Reference lReference = getModelState().getRootmodule();
                // getObjectFromKey is only asked for references that objectExists confirms, so a
                // missing module leaves lResult null.
                if (this._mMetamodel.objectExists(lReference)) {
                    lResult = (ModuleProxy) this._mMetamodel.getObjectFromKey(lReference);
                }
                if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
                    ReferenceManager.UnresolvableReference unresolvableRef = this._mReferenceManager.
                            getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(),
                                    lReference.getMDOType(), lReference.getPath());
                    // The unresolvable reference keeps the package, name, type and path of the
                    // original, so a later read can resolve it again.
                    getModelState().setRootmodule(unresolvableRef);
                } else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
                    // the object was already cached in the meantime, update MDO state
                    getModelState().setRootmodule(lResult._getReference());
                }
            }
            return lResult;
        }
    }

    /**
     * Removes the translatable text first, then the model from the root; unsetAssociations is not
     * used here.
     */
    public void _delete(boolean unsetAssociations) throws DeleteException {
        // delete helper object
        TranslatableText lText = null;
        lText = getVclXLIFForceAttAsTranslatableText();
        if (lText != null) lText.delete();
        ((CompositionRootImpl) _mRoot)._removeModel(this);
    }

    /**
     * Called by a child that deletes itself. Unlike _removeChildObject it does nothing unless the
     * child is present, and it sends a delete event.
     */
    void _removeBOInfoshapeUnit(BOInfoshapeUnitProxy child) {
        _prepareForModify();
        // e.g. a unit already removed, or never part of this model, leaves the model unchanged
        // apart from _prepareForModify.
        if (this.mBOInfoshapeUnits != null && this.mBOInfoshapeUnits.contains(child)) {
            this.mBOInfoshapeUnits.remove(child);
            if (this.mBOInfoshapeUnits.isEmpty()) {
                this.mBOInfoshapeUnits = null;
            }
            this.getModelState().getBOInfoshapeUnitsCollection().remove((BOInfoshapeUnitState) child._getState());
            if (this.getModelState().getBOInfoshapeUnitsCollection().isEmpty()) {
                this.getModelState().freeBOInfoshapeUnitsCollection();
            }
            // Here the event goes out before the model is marked MODIFIED; _removeInfoshapePool
            // sets MODIFIED first.
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("BOInfoshapeUnits", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    void _removeInfoshapePool(InfoshapePoolProxy child) {
        _prepareForModify();
        // Identity test: only the current pool is removed; any other proxy passed in is ignored.
        if (this.mInfoshapePool == child) {
            getModelState().setInfoshapePool(null);
            this.mInfoshapePool = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("InfoshapePool", child);
            }
        }
    }

    /**
     * Works for all three module kinds, since the parameter is the common ModuleProxy type.
     */
    void _removeModule(ModuleProxy child) {
        _prepareForModify();
        if (this.mModules != null && this.mModules.contains(child)) {
            this.mModules.remove(child);
            if (this.mModules.isEmpty()) {
                this.mModules = null;
            }
            this.getModelState().getModulesCollection().remove((ModuleState) child._getState());
            if (this.getModelState().getModulesCollection().isEmpty()) {
                this.getModelState().freeModulesCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Modules", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes a scenario from both sides and frees the state collection when it becomes empty; a
     * scenario not present is ignored.
     */
    void _removeScenario(ScenarioProxy child) {
        _prepareForModify();
        if (this.mScenarios != null && this.mScenarios.contains(child)) {
            this.mScenarios.remove(child);
            if (this.mScenarios.isEmpty()) {
                this.mScenarios = null;
            }
            this.getModelState().getScenariosCollection().remove((ScenarioState) child._getState());
            if (this.getModelState().getScenariosCollection().isEmpty()) {
                this.getModelState().freeScenariosCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Scenarios", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes a service only if it is present, sending the delete event under the Services role.
     */
    void _removeService(ServiceProxy child) {
        _prepareForModify();
        if (this.mServices != null && this.mServices.contains(child)) {
            this.mServices.remove(child);
            if (this.mServices.isEmpty()) {
                this.mServices = null;
            }
            this.getModelState().getServicesCollection().remove((ServiceState) child._getState());
            if (this.getModelState().getServicesCollection().isEmpty()) {
                this.getModelState().freeServicesCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("Services", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * The kit's state leaves the state list too, so the remaining kits keep the same order in both
     * lists.
     */
    void _removeUsedKit(GmlKitProxy child) {
        _prepareForModify();
        if (this.mUsedKits != null && this.mUsedKits.contains(child)) {
            this.mUsedKits.remove(child);
            if (this.mUsedKits.isEmpty()) {
                this.mUsedKits = null;
            }
            this.getModelState().getUsedKitsCollection().remove((GmlKitState) child._getState());
            if (this.getModelState().getUsedKitsCollection().isEmpty()) {
                this.getModelState().freeUsedKitsCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("UsedKits", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Removes an XMLPrefix child only if present, freeing the state collection when the last one
     * goes.
     */
    void _removeXMLPrefix(GmlPrefixProxy child) {
        _prepareForModify();
        if (this.mXMLPrefixes != null && this.mXMLPrefixes.contains(child)) {
            this.mXMLPrefixes.remove(child);
            if (this.mXMLPrefixes.isEmpty()) {
                this.mXMLPrefixes = null;
            }
            this.getModelState().getXMLPrefixesCollection().remove((GmlPrefixState) child._getState());
            if (this.getModelState().getXMLPrefixesCollection().isEmpty()) {
                this.getModelState().freeXMLPrefixesCollection();
            }
            if (_mRoot.isEventingEnabled()) {
                _notifySubObjectDeleted("XMLPrefixes", child);
            }
            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Deep equality used by the compare service. Most aggregations are matched by child name, so
     * order does not matter; UsedKits is matched position by position, so the same kits in another
     * order are not equal.
     */
    @Override
    public boolean _isEqualTo(DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject))
            return false;
        // The cast assumes the superclass check only passes for another ModelProxy; otherwise it
        // throws ClassCastException.
        ModelProxy lProxy = (ModelProxy) object;
        // Own properties are compared through the states first; children are compared only when
        // the compare service asks for them.
        if (_mState.isEqualTo(lProxy._mState, isRootObject) == false) return false;
        // translatable labels are compared by their text
        if (getVclXLIFForceAtt().equals(lProxy.getVclXLIFForceAtt()) == false) return false;
        if (compareService.getIncludeChildren()) {
            if ((this.mBOInfoshapeUnits == null && lProxy.mBOInfoshapeUnits != null) ||
                    (this.mBOInfoshapeUnits != null && lProxy.mBOInfoshapeUnits == null))
            {
                return false;
            }
            // Sizes are compared first, so with equal sizes and unique names, matching each child
            // of this side by name covers both sides.
            if (this.mBOInfoshapeUnits != null && lProxy.mBOInfoshapeUnits != null) {
                if (this.mBOInfoshapeUnits.size() != lProxy.mBOInfoshapeUnits.size())
                {
                    return false;
                }
                for (Iterator iterator = this.mBOInfoshapeUnits.iterator();
                     iterator.hasNext(); ) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) iterator.next();
                    // Partners are found by name in the other model, so e.g. units [A,B] and [B,A]
                    // are equal when each same-named pair matches.
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mBOInfoshapeUnits.get(lFirstProxy.getName());
                    if (lSecondProxy == null ||
                            lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false)
                    {
                        return false;
                    }
                }
            }
            // Equal when both pools are null, or when this pool exists and equals the other; the
            // other pool's null case is left to _isEqualTo of the child.
            if ((this.mInfoshapePool != null || lProxy.mInfoshapePool != null)
                    &&
                    (this.mInfoshapePool == null || this.mInfoshapePool._isEqualTo(lProxy.mInfoshapePool, compareService, false) == false))
            {
                return false;
            }
            if ((this.mModules == null && lProxy.mModules != null) ||
                    (this.mModules != null && lProxy.mModules == null)) {
                return false;
            }
            if (this.mModules != null && lProxy.mModules != null) {
                if (this.mModules.size() != lProxy.mModules.size()) {
                    return false;
                }
                for (Iterator iterator = this.mModules.iterator();
                     iterator.hasNext(); ) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) iterator.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mModules.get(lFirstProxy.getName());
                    if (lSecondProxy == null ||
                            lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false)
                    {
                        return false;
                    }
                }
            }
            if ((this.mScenarios == null && lProxy.mScenarios != null) ||
                    (this.mScenarios != null && lProxy.mScenarios == null)) {
                return false;
            }
            if (this.mScenarios != null && lProxy.mScenarios != null) {
                if (this.mScenarios.size() != lProxy.mScenarios.size()) {
                    return false;
                }
                for (Iterator iterator = this.mScenarios.iterator();
                     iterator.hasNext(); ) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) iterator.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mScenarios.get(lFirstProxy.getName());
                    if (lSecondProxy == null ||
                            lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false)
                    {
                        return false;
                    }
                }
            }
            if ((this.mServices == null && lProxy.mServices != null) ||
                    (this.mServices != null && lProxy.mServices == null)) {
                return false;
            }
            if (this.mServices != null && lProxy.mServices != null) {
                if (this.mServices.size() != lProxy.mServices.size()) {
                    return false;
                }
                for (Iterator iterator = this.mServices.iterator();
                     iterator.hasNext(); ) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) iterator.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mServices.get(lFirstProxy.getName());
                    if (lSecondProxy == null ||
                            lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false)
                    {
                        return false;
                    }
                }
            }
            if ((this.mUsedKits == null && lProxy.mUsedKits != null)
                    ||
                    (this.mUsedKits != null && lProxy.mUsedKits == null)) {
                return false;
            }
            if (this.mUsedKits != null && lProxy.mUsedKits != null) {
                if (this.mUsedKits.size() != lProxy.mUsedKits.size()) {
                    return false;
                }
                // ordered aggregation: compare element by element at the same position
                for (int i = 0;
                     i < mUsedKits.size();
                     i++) {
                    DevelopmentObjectProxy lAggregatedProxy =
                            (DevelopmentObjectProxy) lProxy.mUsedKits.get(i);
                    if (lAggregatedProxy == null ||
                            ((DevelopmentObjectProxy) mUsedKits.get(i))._isEqualTo(lAggregatedProxy, compareService, false) == false)
                    {
                        return false;
                    }
                }
            }
            if ((this.mXMLPrefixes == null && lProxy.mXMLPrefixes != null) ||
                    (this.mXMLPrefixes != null && lProxy.mXMLPrefixes == null)) {
                return false;
            }
            if (this.mXMLPrefixes != null && lProxy.mXMLPrefixes != null) {
                if (this.mXMLPrefixes.size() != lProxy.mXMLPrefixes.size()) {
                    return false;
                }
                for (Iterator iterator = this.mXMLPrefixes.iterator();
                     iterator.hasNext(); ) {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) iterator.next();
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mXMLPrefixes.get(lFirstProxy.getName());
                    if (lSecondProxy == null ||
                            lFirstProxy._isEqualTo(lSecondProxy, compareService, false) == false)
                    {
                        return false;
                    }
                }
            }
        }
        if (compareService.getIncludeAssociations()) {
            // Within one metamodel objects are compared by identity; across metamodels they are
            // compared by key, as proxies of different metamodels are never identical.
            if (this.getMetamodel() == lProxy.getMetamodel()) {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getRootmodule();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getRootmodule();
                // When the compare service treats both modules as inner objects, it decides
                // whether they correspond; otherwise identity decides.
                if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                    if (compareService.associateSameInnerObject(object1, object2) == false) return false;
                } else {
                    if (object1 != object2) return false;
                }
            } else {
                DevelopmentObjectProxy object1 = (DevelopmentObjectProxy) getRootmodule();
                DevelopmentObjectProxy object2 = (DevelopmentObjectProxy) lProxy.getRootmodule();
                if (object1 != null || object2 != null) {
                    // Exactly one side null means the associations differ.
                    if (object1 == null ^ object2 == null) return false;
                    if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
                        if (compareService.associateSameInnerObject(object1, object2) == false) return false;
                    } else {
                        // Across metamodels two resolved modules are equal when their keys are
                        // equal.
                        if (object1._getKey().equals(object2._getKey()) == false) return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Records differences in the compare service rather than returning a result; the order is own
     * state, translatable text, children, then association.
     */
    @Override
    public void _compareTo(DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject) {
        // Cast before the superclass call, so a non-Model fails with ClassCastException before
        // anything is recorded.
        ModelProxy lProxy = (ModelProxy) object;
        super._compareTo(object, compareService, isRootObject);
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        compareService.computeDeltaForTranslatableProperty((DevelopmentObjectProxy) this, lProxy, "vclXLIFForceAtt");
        // Each aggregation is handed to the compare service, which gets null for an empty side,
        // because empty collections are null in this class.
        if (compareService.getIncludeChildren()) {
            compareService.computeDeltaForMultipleNonMDOAggregation((DevelopmentObjectProxy) this, "BOInfoshapeUnits", this.mBOInfoshapeUnits, lProxy.mBOInfoshapeUnits);
            compareService.computeDeltaForSingleNonMDOAggregation((DevelopmentObjectProxy) this, "InfoshapePool", this.mInfoshapePool, lProxy.mInfoshapePool);
            compareService.computeDeltaForMultipleNonMDOAggregation((DevelopmentObjectProxy) this, "Modules", this.mModules, lProxy.mModules);
            compareService.computeDeltaForMultipleNonMDOAggregation((DevelopmentObjectProxy) this, "Scenarios", this.mScenarios, lProxy.mScenarios);
            compareService.computeDeltaForMultipleNonMDOAggregation((DevelopmentObjectProxy) this, "Services", this.mServices, lProxy.mServices);
            compareService.computeDeltaForMultipleNonMDOAggregation((DevelopmentObjectProxy) this, "UsedKits", this.mUsedKits, lProxy.mUsedKits);
            compareService.computeDeltaForMultipleNonMDOAggregation((DevelopmentObjectProxy) this, "XMLPrefixes", this.mXMLPrefixes, lProxy.mXMLPrefixes);
        }
        if (compareService.getIncludeAssociations()) {
            // Both the resolved modules and the raw state references are passed; for an
            // unresolvable reference the resolved side is null.
            compareService.computeDeltaForSingleAssociation((DevelopmentObjectProxy) this, "Rootmodule", (DevelopmentObjectProxy) getRootmodule(), (DevelopmentObjectProxy) lProxy.getRootmodule(), getModelState().getRootmodule(), lProxy.getModelState().getRootmodule());
        }
    }

    /**
     * Sorts the proxies, then rebuilds the state collection in the same order. Matching is by
     * name, so this relies on kit names being unique within the model.
     */
    public void sortUsedKits(final Comparator comparator) {
        synchronized (this._mMetamodel) {
            _prepareForModify();

            // With no kits nothing is sorted; _prepareForModify has already run, but the model is
            // not marked MODIFIED.
            if (this.mUsedKits == null) return;
            // The proxies are sorted first; the state order is derived from them afterwards.
            this.mUsedKits.sort(comparator);

            // rebuild the state collection in the new order of the proxies
            OrderedStateCollection osc = this.getModelState().getUsedKitsCollection();
            HashMap map = new HashMap();

            // e.g. states [A,B,C] with proxies sorted to [C,A,B]: the map holds all three by name,
            // the list is cleared, and C, A, B are added back in that order.
            for (Iterator iterator = osc.iterator(); iterator.hasNext(); ) {
                DevelopmentObjectState state = (DevelopmentObjectState) iterator.next();
                map.put(state.getName(), state);
            }

            // Cleared only after all states are saved in the map, so none is lost.
            osc.clear();

            DevelopmentObjectProxy proxy;
            for (Iterator iterator = this.mUsedKits.iterator(); iterator.hasNext(); ) {
                proxy = (DevelopmentObjectProxy) iterator.next();
                osc.add(map.get(proxy.getName()));
            }

            _setDataState(DataState.MODIFIED);
        }
    }

    /**
     * Assumes the state has been created or loaded; before that the cast result is null.
     */
    private ModelState getModelState() {
        return (ModelState) this._mState;
    }

    public MetaClass getMetaClass() {
        return _getMetaClass();
    }

    public static MetaClassImpl _getMetaClass() {
        return MetaClassHolder.metaClass;
    }

    public String _getClassName() {
        return "Model";
    }

    /**
     * Returns the problems found rather than throwing; a model without a Rootmodule gives one
     * ObjectRequiredException.
     */
    public Vector _validate() {
        // Holds exception objects describing the problems found; it is empty for a valid model.
        Vector lResult = new Vector();
        synchronized (this._mMetamodel) {
            // hasRootmodule resolves the reference, so an unresolvable root module also counts as
            // missing.
            if (hasRootmodule() == false) {
                if (sLocation.beInfo()) {
                    sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"Rootmodule\", object: " + getKey());
                }
                // The arguments name the object, its class, the association and the required count
                // of 1.
                lResult.add(new ObjectRequiredException(this, "Model", "Rootmodule", "1"));
            }
        }
        return lResult;
    }

    /**
     * Debug text with one line per simple property; children are not listed.
     */
    public String _toString() {
        StringBuffer lText = new StringBuffer();

        // The first line shows the data state and key, neither of which needs a load.
        lText.append("Model[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // a HOLLOW MDO is not loaded yet; reading its properties would trigger a load
        if (_getDataState() == DataState.HOLLOW) return lText.toString();

        // display simple properties
        lText.append(" ->hashcode: " + getHashcode() + System.getProperty("line.separator"));
        lText.append(" ->lastId: " + getLastId() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->production: " + getProduction() + System.getProperty("line.separator"));
        lText.append(" ->readonly: " + getReadonly() + System.getProperty("line.separator"));
        // Read through getVclXLIFForceAtt, so it shows an empty string when no text exists.
        lText.append(" ->vclXLIFForceAtt: " + getVclXLIFForceAtt() + System.getProperty("line.separator"));

        return lText.toString();
    }
}
