/*
 * Wraps a viewset definition as a main development object whose three one-to-many child
 * aggregations (dimension, simple property and view area definitions) exist twice: as proxy
 * collections held in this object and as state collections in a ViewsetDefinitionState, and every
 * create, remove, paste, refactor and load keeps the two in step. Loading goes through the
 * filesystem service into _injectState, which reuses child proxies by name, creates missing ones,
 * recurses into each child and deletes leftovers. Most public reads and writes lock the shared
 * metamodel object and call _prepareForRead or _prepareForModify first. Saving, committing and
 * rollback go through the filesystem service and the root's object cache manager.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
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
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.DimensionDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.SimplePropertyDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewAreaDefinition;
import com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Adds the viewset-definition parts to the common proxy. Fields such as _mState, _mName, _mRoot,
 * _mParent and _mMetamodel are inherited, and each of the three aggregation fields below is null
 * whenever it has no children, so the getters, counters and comparisons treat null as empty.
 */
class ViewsetDefinitionProxy extends CommonDevelopmentObjectProxy implements ViewsetDefinition, CoreMainDevelopmentObject
{
    //  Constants

    private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ViewsetDefinitionProxy");


    //  MetaClass management

    //  Holder class for metaclass. It loads only on request and is initialized only once.
    private static class MetaClassHolder {
        /**
         * Assigned only inside the static block below. The JVM runs that block once, on the first
         * read of this field through _getMetaClass, and class initialization makes concurrent
         * first callers wait for it.
         */
        static WebDynproMetaClass metaClass = null;
        static {
            String[][] lProperties = new String[][]{};
            String[][] lOverriddenDefaultValues = new String[][]{};
            // One row per child aggregation. The first entry of each row is the relation name also
            // used by getRelationCollection, _notifySubObjectCreated and _compareTo, and the
            // second is the singular role name returned by _getAggregatedViaRole.
            String[][] lOutgoingAggregations = new String[][]{
                {  "DimensionDefinitions","DimensionDefinition","multiple","DimensionDefinition","false","ViewsetDefintion","normal","ViewsetDefintion" },
                {  "SimplePropertyDefinitions","SimplePropertyDefinition","multiple","SimplePropertyDefinition","false","ViewsetDefinition","normal","ViewsetDefinition" },
                {  "ViewAreaDefinitions","ViewAreaDefinition","multiple","ViewAreaDefinition","false","ViewsetDefinition","normal","ViewsetDefinition" }
            };
            String[][] lIncomingAggregations = new String[][]{
                {  "WebDynpro","ViewsetDefinitions" }
            };
            String[][] lAssociations = new String[][]{};
            String[][] lIncomingAssociations = new String[][]{
                {  "Viewset","ViewsetDefinition" }
            };
            String[] lSubClasses = new String[]{};
            // The two boolean flags mark the class as concrete and as a main object, which matches
            // this proxy implementing CoreMainDevelopmentObject; the aggregation and association
            // tables above are passed in the same order as they are declared.
            metaClass = new WebDynproMetaClass(
              "com.sap.ide.metamodel.webdynpro.framework.viewsetdefinition.ViewsetDefinition",
              "CommonDevelopmentObject",
              lSubClasses,
              false, // Class is not abstract
              true, // Class is main
              lProperties,
              lOverriddenDefaultValues,
              lOutgoingAggregations,
              lIncomingAggregations,
              lAssociations,
              lIncomingAssociations,
              "wdviewsetdefinition",
              "");
        }
    }


    //  Members

/* relation DimensionDefinitions: 1:n, aggregation */
    private com.sap.ide.metamodel.core.collection.AggregationCollectionImpl mDimensionDefinitions = null;
/* relation SimplePropertyDefinitions: 1:n, aggregation */
    private com.sap.ide.metamodel.core.collection.AggregationCollectionImpl mSimplePropertyDefinitions = null;
/* relation ViewAreaDefinitions: 1:n, aggregation */
    private com.sap.ide.metamodel.core.collection.AggregationCollectionImpl mViewAreaDefinitions = null;

    /**
     * Set by the constructor, setPackage and _unrefactor. getQualifiedName and the path lookup in
     * getAbsolutePath read it, and any change must also clear the two derived caches below, as
     * setPackage does.
     */
    protected String _mPackage; // the package of the MDO
    /**
     * Computed lazily by getPackageToLower; null means it has not been computed since the package
     * last changed.
     */
    protected String _mPackageToLower; // the package of the MDO as a lower case string
    /**
     * Built lazily by getMdoKey and reset to null by setPackage so that the next call rebuilds it
     * from the new package.
     */
    protected String _mMdoKey; // artificial key based on _mPackageToLower and _mNameToLower
    /**
     * Created either from a language state in _injectStateFromClipboard or on demand in
     * getTextPool, and registered with the object cache manager in both cases; needsCommit also
     * counts a modified text pool as a pending change.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Stays null until getAbsolutePath resolves it through the locator or the archive manager, or
     * until setAbsolutePath or _unrefactor assign it directly.
     */
    protected MDOPath _mAbsolutePath = null;
    /**
     * Only stored and returned by the accessor pair; nothing in this class reads it for its own
     * work.
     */
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    // the timestamp of the last modification of the MDO physically on the filesystem
    private long _mLastModified = -1;
    /**
     * Starts at -1 and changes only through setLastSynced; unlike _mLastModified, neither _load
     * nor _save sets it.
     */
    private long _mLastSynced = -1;

    // objects only needed for faster operations in the object management
    private Map<String,DevelopmentObjectProxy> _mChildrenCache = new HashMap<String,DevelopmentObjectProxy>();


    //  Methods

    public MetamodelCollection getRelationCollection(Relation relation)
    {
        // The superclass answers the relations it owns. Only when it returns null are the three
        // child aggregations of this class checked by relation name.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if(lProxyCollection != null)
        {
            return lProxyCollection;
        }
        else
        {
            MetamodelCollection lStateCollection = null;
            if(relation.getName().equals("DimensionDefinitions") && mDimensionDefinitions != null)
            {
                try
                {
                    // Callers get the collection's clone, never the field itself.
                    return (MetamodelCollection) mDimensionDefinitions.clone();
                }
                catch(CloneNotSupportedException ex)
                {
                }
            }
            else if(relation.getName().equals("SimplePropertyDefinitions") && mSimplePropertyDefinitions != null)
            {
                try
                {
                    return (MetamodelCollection) mSimplePropertyDefinitions.clone();
                }
                catch(CloneNotSupportedException ex)
                {
                }
            }
            else if(relation.getName().equals("ViewAreaDefinitions") && mViewAreaDefinitions != null)
            {
                try
                {
                    return (MetamodelCollection) mViewAreaDefinitions.clone();
                }
                catch(CloneNotSupportedException ex)
                {
                }
            }


            // Reached when the relation is not one of the three, when the matching aggregation is
            // null (it has no children) or when clone throws; lProxyCollection is still null here,
            // so the result is null.
            return lProxyCollection;
        }
    }

    /**
     * Does none of the setup of the public constructor: no root, name, registration, key or data
     * state is set.
     */
    protected ViewsetDefinitionProxy()
    {
    }

    /**
     * Order matters: _initialize(root) comes first because the cache manager and key helper used
     * below belong to the root setup, and the name and package are assigned before this object is
     * registered and before its aggregation key is computed from it.
     */
    public ViewsetDefinitionProxy(RootImpl root, String viewsetDefinitionPackage, String viewsetDefinitionName)
    {
        _initialize(root);
        _mName = viewsetDefinitionName;
        this._mPackage = viewsetDefinitionPackage;
        _mObjectCacheManager.registerMDOInstance(this);
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        // HOLLOW marks that no state has been loaded yet; _checkExistence, _reload, getTextPool
        // and _toString all branch on this value.
        _setDataState(DataState.HOLLOW);
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        return WebDynproDevelopmentObjectEnum.VIEWSETDEFINITION;
    }

    /**
     * Only a WebDynproVisitor gets a callback; any other visitor is accepted and ignored without
     * error.
     */
    public void accept(MetamodelVisitor visitor)
    {
        if(visitor instanceof WebDynproVisitor)
        {
            ((WebDynproVisitor)(visitor)).visitViewsetDefinition(this);
        }
    }


    /**
     * Builds the state for a brand-new object rather than one read from disk, which is why it sets
     * NEW. The name and package come from the proxy fields, the master language is the metamodel's
     * current language, and the version is the current version of the root MDO's enum.
     */
    protected DevelopmentObjectState _createState()
    {
        _mState = new ViewsetDefinitionState();
        _setDataState(DataState.NEW);

        _mState.setName(_mName);
        getViewsetDefinitionState().setPackage(_mPackage);
        getViewsetDefinitionState().setMasterLanguage(_mMetamodel.getLanguage());
        // The root MDO's enum must be a RootMDOEnum; any other enum type makes this cast throw
        // ClassCastException.
        RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
        getViewsetDefinitionState().setVersion(enumeration.getCurrentVersion());
        return _mState;
    }

    /**
     * Children from the superclass come first, then the children of each non-null aggregation in
     * the order dimension, simple property, view area; includeMDOs is only passed on to the
     * superclass.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if(mDimensionDefinitions != null)
        {
            lResult.addAll(mDimensionDefinitions);
        }
        if(mSimplePropertyDefinitions != null)
        {
            lResult.addAll(mSimplePropertyDefinitions);
        }
        if(mViewAreaDefinitions != null)
        {
            lResult.addAll(mViewAreaDefinitions);
        }
        return lResult;
    }

    /**
     * Returns the singular role name under which the child is held, and these are the exact
     * strings _removeChildObject and _addChildObject compare against; an empty string means the
     * child is not aggregated here.
     */
    public String _getAggregatedViaRole(DevelopmentObjectProxy child)
    {
        _prepareForRead();
        // try super methods first
        String lRole = super._getAggregatedViaRole(child);
        // The superclass's result must not be null; a non-empty role from it wins over the three
        // local aggregations.
        if (!lRole.equals(""))
            {
                return lRole;
            }


        if((mDimensionDefinitions != null) && mDimensionDefinitions.contains(child))
        {
            return "DimensionDefinition";
        }
        else if ((mSimplePropertyDefinitions != null) && mSimplePropertyDefinitions.contains(child))
        {
            return "SimplePropertyDefinition";
        }
        else if ((mViewAreaDefinitions != null) && mViewAreaDefinitions.contains(child))
        {
            return "ViewAreaDefinition";
        }
        return "";
    }

    /**
     * Brings the proxies in line with a freshly loaded state. For each aggregation it copies the
     * current proxies, walks the child states, reuses the proxy with the same lower-cased name or
     * creates one, removes reused proxies from the copy, records each child path in the MDO cache
     * and recurses into the child; proxies left in the copy are no longer in the state and are
     * deleted. Ends in SYNCED.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // Every child path is put into the cache again further down, so the cache is cleared first
        // to drop the paths of children that the new state no longer contains.
        cacheInvalidate(); // optimization for object management
        // store new state and correspondents
        _mState = state;
        // _mState is replaced before the superclass runs and before the getViewsetDefinitionState
        // calls below, which read whatever _mState holds at the time of the call.
        super._injectState(parentPath, state);
        MetamodelCollection stateCollection = null;
        AggregationCollectionImpl lPreviousDimensionDefinitions = null;
        if(mDimensionDefinitions != null)
        {
            try
            {
                // Snapshot of the proxies present before the load. Each proxy matched by a child
                // state is removed from it, so whatever remains afterwards is gone from the new
                // state.
                lPreviousDimensionDefinitions = (AggregationCollectionImpl) mDimensionDefinitions.clone();
            }
            catch(CloneNotSupportedException ex)
            {
            }
        }

        // When the new state has no dimension definitions the field becomes null, and every proxy
        // in the snapshot is then deleted in the loop after this block.
        if(getViewsetDefinitionState().hasDimensionDefinition())
        {
            try {
                // The loop walks a clone of the state's child collection, not the live collection.
                stateCollection = (MetamodelCollection) getViewsetDefinitionState().getDimensionDefinitionsCollection().clone();
            } catch(CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while(it.hasNext())
            {
            DimensionDefinitionState lState = (DimensionDefinitionState) it.next();
            DimensionDefinitionProxy lProxy = null;
            if(mDimensionDefinitions != null)
            {
                // The existing proxy is looked up by the lower-cased name from the child state; if
                // there is no match a new proxy is created below.
                lProxy = (DimensionDefinitionProxy) mDimensionDefinitions.getWithExactCase(lState.getNameToLower());
            }

            if(lProxy == null)
        {
                // A child state with no existing proxy gets a new one, added to the aggregation,
                // which is created on first use by its getter.
                lProxy = new DimensionDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getDimensionDefinitionsCollection().add(lProxy);
        }
            else
            {
                // Removing the reused proxy from the snapshot keeps it out of the deletion pass
                // below.
                lPreviousDimensionDefinitions.remove(lProxy);
            }
            // update the cache with the new (child) path
            String childPath = parentPath != null ? parentPath + "/" + "DimensionDefinition" + ":" + lState.getName() : "DimensionDefinition" + ":" + lState.getName();
            // Example: with parentPath null and a child named Width the key is
            // "DimensionDefinition:Width"; with parentPath "P" it is
            // "P/DimensionDefinition:Width". The entry goes into the cache of the owning MDO,
            // where cacheGet looks it up.
            _getMDO().cachePut(childPath, lProxy);
            // The child receives its own path as parentPath, so the paths of its children extend
            // this one.
            lProxy._injectState(childPath, lState); // inject child state

        }


        }
        else
        {
            mDimensionDefinitions = null;
        }

        if(lPreviousDimensionDefinitions != null)
        {
                Iterator it = lPreviousDimensionDefinitions.iterator();
                while (it.hasNext()) {
                DimensionDefinitionProxy proxy = (DimensionDefinitionProxy) it.next();
                    // Only proxies that are no longer HOLLOW are deleted internally; HOLLOW
                    // leftovers are not touched.
                    if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
                }
        }
        // Same reconciliation as for dimension definitions, applied to the simple property
        // definitions.
        AggregationCollectionImpl lPreviousSimplePropertyDefinitions = null;
        if(mSimplePropertyDefinitions != null)
        {
            try
            {
                lPreviousSimplePropertyDefinitions = (AggregationCollectionImpl) mSimplePropertyDefinitions.clone();
            }
            catch(CloneNotSupportedException ex)
            {
            }
        }

        if(getViewsetDefinitionState().hasSimplePropertyDefinition())
        {
            try {
                stateCollection = (MetamodelCollection) getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().clone();
            } catch(CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while(it.hasNext())
            {
            SimplePropertyDefinitionState lState = (SimplePropertyDefinitionState) it.next();
            SimplePropertyDefinitionProxy lProxy = null;
            if(mSimplePropertyDefinitions != null)
            {
                // Lookup by the lower-cased name from the state, as for dimension definitions.
                lProxy = (SimplePropertyDefinitionProxy) mSimplePropertyDefinitions.getWithExactCase(lState.getNameToLower());
            }

            if(lProxy == null)
        {
                lProxy = new SimplePropertyDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getSimplePropertyDefinitionsCollection().add(lProxy);
        }
            else
            {
                lPreviousSimplePropertyDefinitions.remove(lProxy);
            }
            // update the cache with the new (child) path
            String childPath = parentPath != null ? parentPath + "/" + "SimplePropertyDefinition" + ":" + lState.getName() : "SimplePropertyDefinition" + ":" + lState.getName();
            // Key format is "SimplePropertyDefinition:" plus the child name, prefixed by
            // parentPath and a slash when parentPath is not null.
            _getMDO().cachePut(childPath, lProxy);
            lProxy._injectState(childPath, lState); // inject child state

        }


        }
        else
        {
            mSimplePropertyDefinitions = null;
        }

        if(lPreviousSimplePropertyDefinitions != null)
        {
                Iterator it = lPreviousSimplePropertyDefinitions.iterator();
                while (it.hasNext()) {
                SimplePropertyDefinitionProxy proxy = (SimplePropertyDefinitionProxy) it.next();
                    // Leftover simple property proxies are deleted only when they are no longer
                    // HOLLOW.
                    if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
                }
        }
        // Same reconciliation again, applied to the view area definitions.
        AggregationCollectionImpl lPreviousViewAreaDefinitions = null;
        if(mViewAreaDefinitions != null)
        {
            try
            {
                lPreviousViewAreaDefinitions = (AggregationCollectionImpl) mViewAreaDefinitions.clone();
            }
            catch(CloneNotSupportedException ex)
            {
            }
        }

        if(getViewsetDefinitionState().hasViewAreaDefinition())
        {
            try {
                stateCollection = (MetamodelCollection) getViewsetDefinitionState().getViewAreaDefinitionsCollection().clone();
            } catch(CloneNotSupportedException ex) {
            }
            Iterator it = stateCollection.iterator();
            while(it.hasNext())
            {
            ViewAreaDefinitionState lState = (ViewAreaDefinitionState) it.next();
            ViewAreaDefinitionProxy lProxy = null;
            if(mViewAreaDefinitions != null)
            {
                lProxy = (ViewAreaDefinitionProxy) mViewAreaDefinitions.getWithExactCase(lState.getNameToLower());
            }

            if(lProxy == null)
        {
                lProxy = new ViewAreaDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getViewAreaDefinitionsCollection().add(lProxy);
        }
            else
            {
                lPreviousViewAreaDefinitions.remove(lProxy);
            }
            // update the cache with the new (child) path
            String childPath = parentPath != null ? parentPath + "/" + "ViewAreaDefinition" + ":" + lState.getName() : "ViewAreaDefinition" + ":" + lState.getName();
            // Key format is "ViewAreaDefinition:" plus the child name, prefixed by parentPath and
            // a slash when parentPath is not null.
            _getMDO().cachePut(childPath, lProxy);
            lProxy._injectState(childPath, lState); // inject child state

        }


        }
        else
        {
            mViewAreaDefinitions = null;
        }

        if(lPreviousViewAreaDefinitions != null)
        {
                Iterator it = lPreviousViewAreaDefinitions.iterator();
                while (it.hasNext()) {
                ViewAreaDefinitionProxy proxy = (ViewAreaDefinitionProxy) it.next();
                    // Leftover view area proxies are deleted only when they are no longer HOLLOW.
                    if (proxy._getDataState() != DataState.HOLLOW) {
                    proxy._deleteInternal();
                }
                }
        }

        // Set only after all three aggregations have been reconciled, so every proxy now matches
        // the loaded state.
        _setDataState(DataState.SYNCED);

    }

    /**
     * Used for pasted objects: takes the given state as is, attaches a text pool when
     * languageStates holds one for this state, then creates a new proxy for every child state and
     * recurses with the same maps. Unlike _injectState it reuses no proxy and deletes none, and it
     * ends in NEW.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        _mState = state;
        LanguageState lLanguageState = (LanguageState) languageStates.get(state);
        if(lLanguageState != null)
        {
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            // The language state is removed once a text pool has been built from it, so it cannot
            // be picked up again later on; the map is shared by all recursive calls.
            languageStates.remove(state);
        }
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);

        Vector lVector = null;
        if(getViewsetDefinitionState().hasDimensionDefinition())
        {
            Iterator it = getViewsetDefinitionState().getDimensionDefinitionsCollection().iterator();
            while(it.hasNext())
            {
                DimensionDefinitionState lState = (DimensionDefinitionState) it.next();
                // A new proxy is created for every child state; names are not checked against
                // existing children on this path.
                DimensionDefinitionProxy lProxy = new DimensionDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getDimensionDefinitionsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if(getViewsetDefinitionState().hasSimplePropertyDefinition())
        {
            Iterator it = getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().iterator();
            while(it.hasNext())
            {
                SimplePropertyDefinitionState lState = (SimplePropertyDefinitionState) it.next();
                SimplePropertyDefinitionProxy lProxy = new SimplePropertyDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getSimplePropertyDefinitionsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if(getViewsetDefinitionState().hasViewAreaDefinition())
        {
            Iterator it = getViewsetDefinitionState().getViewAreaDefinitionsCollection().iterator();
            while(it.hasNext())
            {
                ViewAreaDefinitionState lState = (ViewAreaDefinitionState) it.next();
                ViewAreaDefinitionProxy lProxy = new ViewAreaDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getViewAreaDefinitionsCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }

        // A pasted object has no file behind it yet, so it ends in NEW.
        _setDataState(DataState.NEW);
    }

    /**
     * Pastes the given states under this object. Any failure in _prepareForModify is wrapped in a
     * CreateException. An aggregation that belongs to the superclass is handed over entirely;
     * otherwise each state whose exact class is one of the three child state types becomes a new
     * child, and states left over go to the superclass, whose results are appended after this
     * class's.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            _prepareForModify();
        }
        catch(Exception ex)
        {
            throw new CreateException(ex);
        }
        ArrayList lResult = new ArrayList();
        if(aggregation != null)
        {
            // aggregations not owned by this class are handled by the super class
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // Compared against this class's own metaclass aggregations; a null aggregation skips
            // the check, so every state type is tried here first.
            if(!lAggregations.contains(aggregation))
            {
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }

        }

        boolean lModified = false;
        Iterator it = objectStatesOrdered.iterator();
        while(it.hasNext())
        {
            DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
            // An exact class comparison, so a subclass of a child state type does not match here
            // and is left for the superclass.
            if(lState.getClass() == DimensionDefinitionState.class)
            {
                // Checks for a clash with an existing child by name before anything is added; a
                // clash aborts the whole paste with a CreateException, and children pasted earlier
                // in the same call stay in place.
                if(hasDimensionDefinition(lState.getName()))
                {
                    String lMessage = "DimensionDefinition \"" +
                                                           lState.getName() +
                                                           "\" already exists (ignoring case)";
                    if(sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DimensionDefinitionProxy lProxy = new DimensionDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getDimensionDefinitionsCollection().add(lProxy);
                // The state is added to the state collection along with the proxy to the proxy
                // collection, keeping both collections in step before the child's own state is
                // injected.
                getViewsetDefinitionState().getDimensionDefinitionsCollection().add((DimensionDefinitionState) lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch(CreateException ex)
                {
                    // If the child's injection fails, the half-built proxy is deleted again before
                    // the exception is passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removes the consumed state from the caller's list, so the superclass call at the
                // end sees only states this class did not handle.
                it.remove();
                // Events go out only when eventing is on: first the parent's sub-object event for
                // the relation, then the child's own creation event.
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("DimensionDefinitions", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else if(lState.getClass() == SimplePropertyDefinitionState.class)
            {
                if(hasSimplePropertyDefinition(lState.getName()))
                {
                    String lMessage = "SimplePropertyDefinition \"" +
                                                           lState.getName() +
                                                           "\" already exists (ignoring case)";
                    if(sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                SimplePropertyDefinitionProxy lProxy = new SimplePropertyDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getSimplePropertyDefinitionsCollection().add(lProxy);
                getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().add((SimplePropertyDefinitionState) lState);
                try
                {
                    // Same paste steps as for dimension definitions: clash check, add to both
                    // collections, inject, and on failure delete and rethrow.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch(CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SimplePropertyDefinitions", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
            else if(lState.getClass() == ViewAreaDefinitionState.class)
            {
                if(hasViewAreaDefinition(lState.getName()))
                {
                    String lMessage = "ViewAreaDefinition \"" +
                                                           lState.getName() +
                                                           "\" already exists (ignoring case)";
                    if(sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    throw new CreateException(exceptionMessage(lMessage));
                }
                ViewAreaDefinitionProxy lProxy = new ViewAreaDefinitionProxy(_mRoot,
                                        lState.getName(), this);
                getViewAreaDefinitionsCollection().add(lProxy);
                getViewsetDefinitionState().getViewAreaDefinitionsCollection().add((ViewAreaDefinitionState) lState);
                try
                {
                    // Same paste steps once more, for view area definitions.
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch(CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if(_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("ViewAreaDefinitions", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
            }
        }
        // The data state changes only if at least one child was pasted here; a call that handles
        // nothing leaves it as it was.
        if(lModified)
        {
            _setDataState(DataState.MODIFIED);
        }
        // Only states this class did not consume reach the superclass; for example, with three
        // dimension states and one unknown state, the superclass gets a list holding the single
        // unknown state.
        if(!objectStatesOrdered.isEmpty())
        {
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;

    }

    /**
     * Called after a child's key has changed. The superclass is told first; then the child is
     * re-keyed in both the proxy collection and the state collection of the first aggregation that
     * holds it. If none holds it, nothing is re-keyed and the data state is not changed.
     */
    public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
    {
        super._childObjectRefactored(oldAggregationKey, childObject);

        if((mDimensionDefinitions != null) && mDimensionDefinitions.contains(childObject))
        {
            // update the key
        	_prepareForModify(); // Any modifications => prepare states of this and children
            // Both collections are re-keyed so that later name lookups in either one find the
            // child under its new key.
            mDimensionDefinitions.updateKey(childObject);
            getViewsetDefinitionState().getDimensionDefinitionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        else if((mSimplePropertyDefinitions != null) && mSimplePropertyDefinitions.contains(childObject))
        {
            // update the key
        	_prepareForModify(); // Any modifications => prepare states of this and children
            mSimplePropertyDefinitions.updateKey(childObject);
            getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
        else if((mViewAreaDefinitions != null) && mViewAreaDefinitions.contains(childObject))
        {
            // update the key
        	_prepareForModify(); // Any modifications => prepare states of this and children
            mViewAreaDefinitions.updateKey(childObject);
            getViewsetDefinitionState().getViewAreaDefinitionsCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }

    /**
     * roleName must be one of the singular role names returned by _getAggregatedViaRole. The child
     * is removed from both collections, and a collection left empty is nulled (proxy side) or
     * freed (state side), keeping the rule that empty means null. Any roleName, even an unknown
     * one, ends in MODIFIED, and no event is sent here.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._removeChildObject(object, roleName);
        if(roleName.equals("DimensionDefinition"))
        {
            if(mDimensionDefinitions != null)
            {
                mDimensionDefinitions.remove(object);
                if(mDimensionDefinitions.isEmpty())
                {
                    mDimensionDefinitions = null;
                }
            }
            // The state collection is changed even when the proxy collection was already null.
            getViewsetDefinitionState().getDimensionDefinitionsCollection().remove((DimensionDefinitionState) object._getState());
            if(getViewsetDefinitionState().getDimensionDefinitionsCollection().isEmpty())
            {
                getViewsetDefinitionState().freeDimensionDefinitionsCollection();
            }
        }
        else if(roleName.equals("SimplePropertyDefinition"))
        {
            if(mSimplePropertyDefinitions != null)
            {
                mSimplePropertyDefinitions.remove(object);
                if(mSimplePropertyDefinitions.isEmpty())
                {
                    mSimplePropertyDefinitions = null;
                }
            }
            getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().remove((SimplePropertyDefinitionState) object._getState());
            if(getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().isEmpty())
            {
                getViewsetDefinitionState().freeSimplePropertyDefinitionsCollection();
            }
        }
        else if(roleName.equals("ViewAreaDefinition"))
        {
            if(mViewAreaDefinitions != null)
            {
                mViewAreaDefinitions.remove(object);
                if(mViewAreaDefinitions.isEmpty())
                {
                    mViewAreaDefinitions = null;
                }
            }
            getViewsetDefinitionState().getViewAreaDefinitionsCollection().remove((ViewAreaDefinitionState) object._getState());
            if(getViewsetDefinitionState().getViewAreaDefinitionsCollection().isEmpty())
            {
                getViewsetDefinitionState().freeViewAreaDefinitionsCollection();
            }
        }

        _setDataState(DataState.MODIFIED);
    }

    /**
     * Counterpart of _removeChildObject; _unrefactor uses it to move this object back to its
     * previous parent. The collection getters create a missing proxy collection, so the first
     * child added to an empty aggregation works too.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        if(roleName.equals("DimensionDefinition"))
        {
            getDimensionDefinitionsCollection().add(object);
            // The child's state is added to this object's state collection as well, so a later
            // save writes it with the parent.
            getViewsetDefinitionState().getDimensionDefinitionsCollection().add((DimensionDefinitionState) object._getState());
        }
        else if(roleName.equals("SimplePropertyDefinition"))
        {
            getSimplePropertyDefinitionsCollection().add(object);
            getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().add((SimplePropertyDefinitionState) object._getState());
        }
        else if(roleName.equals("ViewAreaDefinition"))
        {
            getViewAreaDefinitionsCollection().add(object);
            getViewsetDefinitionState().getViewAreaDefinitionsCollection().add((ViewAreaDefinitionState) object._getState());
        }

        _setDataState(DataState.MODIFIED);
    }

    public void setVersion(
            int version
        )
       {
        // _prepareForModify runs even when the version does not change.
        _prepareForModify();
        int oldVersion = getViewsetDefinitionState().getVersion();
        if (oldVersion == version)
            {
                return;
            }
        getViewsetDefinitionState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
            {
                // The event carries both versions as strings; changing 3 to 4 sends "3" and "4".
                _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
            }
       }
    public int getVersion()
       {
        // Reads take effect only after _prepareForRead, which getVersion calls before reading the
        // state.
        _prepareForRead();
        return getViewsetDefinitionState().getVersion();
       }
    public String _getMetamodelRelease()
       {
       // Unlike getVersion, the metamodel release, version and timestamp are read straight from
       // the current state without calling _prepareForRead first.
       return getViewsetDefinitionState()._getMetamodelRelease();
       }
    public String _getMetamodelVersion()
       {
       return getViewsetDefinitionState()._getMetamodelVersion();
       }
    public String _getMetamodelTimestamp()
       {
       return getViewsetDefinitionState()._getMetamodelTimestamp();
       }

    // add methods for the infrastructure attributes and associations


    public MDOPath _getAbsolutePath()
    {
        // Returns only what is cached, which may be null; getAbsolutePath is the variant that
        // resolves the path when missing.
        return _mAbsolutePath;
        }

    public void setAbsolutePath(
        MDOPath path
    )
    {
        _mAbsolutePath = path;
    }

    public SourcePathIdentifier getSourcePathIdentifier()
    {
        return _mSourcePathIdentifier;
    }

    public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
    {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }


    /**
     *  Check if this object physically exists in the filesystem and set the state
     *  accordingly.
     */
    public void _checkExistence()
    {
        // Only a HOLLOW object is checked; getAbsolutePath resolves the file path first, and a
        // missing file turns the state into INVALID, while any other state is left as it is.
        if(_getDataState() == DataState.HOLLOW)
        {
            if(!_mFilesystemService.fileExists(getAbsolutePath()))
            _setDataState(DataState.INVALID);
   }
    }

    /**
     * Get the package of this MDO
     *
     * @return the package
     */
    public String getPackage()
    {
        return _mPackage;
    }

    /**
     * Get the package of this MDO
     *
     * @return the package as a lower case string
     */
    public String getPackageToLower()
    {
        if (_mPackageToLower == null)
            {
                _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
            }

        return _mPackageToLower;
    }

    public String getMdoKey()
    {
        if (_mMdoKey == null)
            {
                // Example: package "App.Views" gives the prefix "app.views." followed by the
                // lower-cased name; the key is cached until setPackage resets it.
                _mMdoKey = (getPackageToLower() + '.' + getNameToLower());
            }

        return _mMdoKey;
    }

    /**
     *  Set the package for this MDO.
     *  @param newPackage the package to be set
     */
    public void setPackage(String newPackage)
    {
        // Clearing the two derived fields makes getPackageToLower and getMdoKey rebuild them from
        // the new package; the state must exist, because it is updated too.
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        // Replace package also in state; needed to keep state and proxy consistent
        getViewsetDefinitionState().setPackage(newPackage);
    }

    /**
     * Get the fully qualified MDO name (package + name)
     *
     * @return the fully qualified MDO name
     */
    public String getQualifiedName()
    {
        // Example: package "a.b" and name "Main" give "a.b.Main"; a null or empty package gives
        // just "Main".
        if (_mPackage != null && _mPackage.length() > 0)
            {
                return _mPackage + "." + _mName;
            }
        else
            {
                return _mName;
            }
    }

    public void _reload() throws LoadException
    {
        synchronized (_mMetamodel)
           {
            // HOLLOW, NEW and CANCELLED objects are returned from unchanged; every other state is
            // loaded again from the filesystem while the metamodel lock is held.
            if (_getDataState() == DataState.HOLLOW || _getDataState() == DataState.NEW || _getDataState() == DataState.CANCELLED)
            {
                return;
            }
        else
            {
            _load();
        }
    }
    }

    public void _load() throws LoadException
    {
        // A null parentPath makes child cache paths start at the role, for example
        // "ViewAreaDefinition:Left"; the timestamp is read only after the load succeeded.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        setLastModified(_mFilesystemService.getLastModified(this));
    }

    public void _save() throws SaveException
    {
        // Steps run in this order: prepare, write, record the file timestamp, and only then mark
        // this object and the objects walked by the iterator as SYNCED, so a SaveException leaves
        // all data states as they were.
        _prepareForSave();
        _mFilesystemService.saveMDO(this);
        setLastModified(_mFilesystemService.getLastModified(this));
        // reset all dataStates
        MetamodelIterator it = this.iterator(false, false, true);
        while (it.hasNext())
        ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
    }

    /**
     * Restores name, package and path from a refactoring history entry. The old reference string
     * and aggregation key are captured before the name and package change, because they are
     * compared with values computed afterwards. If the history entry names another parent, this
     * object leaves the current parent and is added back to the previous one under the same role.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
    {
        String lOldReferenceString=((ReferenceManager.Reference)this._getKey()).toReferenceString();
        String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
        String lRoleName = null;
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
        if(lPreviousParent != _mParent)
        {
            // The role is read from the current parent before removal and reused at the end when
            // this object is added to the previous parent.
            lRoleName = this._mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }
        // Keys of this object and of the objects the iterator visits are cleared, so they are
        // rebuilt from the restored name and package.
        MetamodelIterator it = iterator(false, false, true);
        while(it.hasNext())
        {
            ((DevelopmentObjectProxy)it.next())._clearKey();
        }

        // ---------------------------
        // restore the attributes from the history entry
        _mName = historyEntry.getName();
        _mState.setName(_mName);
        setPackage(historyEntry.getPackage());
        // The restored path replaces the cached one, so getAbsolutePath no longer asks the locator
        // for it.
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(),false);

        // create the key for the mdo itself again
        _mAggregationKey = AggregationCollectionImpl.getKey(this);

       // ---------------------------
       // update key of parent if necessary
       if(!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent==_mParent)
       {
          // With the same parent and a changed key, an object without a parent is re-keyed at the
          // root instead of at a parent.
          if(_mParent==null)
           {
               ((RootImpl)getRoot())._childObjectRefactored(this);
          }
          else
           {
               _mParent._childObjectRefactored(lOldReferenceString, this);
        }
       }

        if(lPreviousParent != _mParent)
        {
            // The add happens before _mParent is switched, and uses the role that was read from
            // the former parent.
            lPreviousParent._addChildObject(this, lRoleName);
        _mParent = lPreviousParent;
    }

    }


    /**
     *  Export this MDO to the filesystem using the passed source path.
     *  @param sourcePath SourcePath the MDO is exported to
     */
    public void exportToFilesystem(String sourcePath) throws SaveException
    {
        // delegate to the filesystem service
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
     }

    /**
     *  Export this MDO to an OutputStreamWriter.
    */
    public void exportToWriter(java.io.OutputStreamWriter writer) throws SaveException
    {
        // delegate to the filesystem service
        _mFilesystemService.exportMDOToWriter(this, writer);
    }

    /**
     *  Commit MDO changes: new MDO is persisted, modified MDO is saved, deleted
     *  MDO is deleted. This method signature is for running in unsecure mode
     *  (default).
     *  @return commit result indicating which objects have been successfully commited
     */
        public CommitResult commitChanges() throws SaveException,DeleteException
       {
        // Refused with a SecurityException when secure mode is on; otherwise delegates with a null
        // ticket, which the ticket form still passes to isTicketValid.
        if (_mMetamodel.isSecureModeEnabled())
            {
                String message = "operation not allowed in secure mode";
                if(sLocation.beError()) sCategorySecurity.errorT(sLocation,"commitChanges()",message);
                throw new SecurityException(exceptionMessage(message));
            }
            else
            {
                return commitChanges(null);
            }
        }

    /**
     *  Commit MDO changes: new MDO is persisted, modified MDO is saved, deleted
     *  MDO is deleted. This method signature is for running in secure mode.
     *  @param ticket the ticket that is needed to perform the operation
     *  @return commit result indicating which objects have been successfully commited
     */
        public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException,DeleteException
    {
        if (_mMetamodel.isTicketValid(ticket))
            {
                // The commit itself is carried out by the root's object cache manager for this
                // MDO.
                return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
            }
        else
            {
                String message = "invalid ticket for this operation";
                if(sLocation.beError()) sCategorySecurity.errorT(sLocation,"commitChanges(MetamodelTicket)",message);
                throw new SecurityException(exceptionMessage(message));
            }
        }

    /**
     *  Rollback MDO changes: changes for this MDO are undone (modified MDOs are
     *  reloaded, deleted MDOs are reloaded and created MDOs will be removed from
     *  the cache. This method signature is for running in unsecure mode (default).
     *  @return rollback result indicating which objects have been successfully rolled back
     */
        public RollbackResult rollbackChanges() throws LoadException
       {
        // Same secure-mode rule as commitChanges(): refused in secure mode, otherwise delegated
        // with a null ticket.
        if (_mMetamodel.isSecureModeEnabled())
            {
                String message = "operation not allowed in secure mode";
                if(sLocation.beError()) sCategorySecurity.errorT(sLocation,"rollbackChanges()",message);
                throw new SecurityException(exceptionMessage(message));
            }
            else
            {
                return rollbackChanges(null);
            }
        }

    /**
     *  Rollback MDO changes: changes for this MDO are undone (modified MDOs are
     *  reloaded, deleted MDOs are reloaded and created MDOs will be removed from
     *  the cache. This method signature is for running in secure mode.
     *  @param ticket the ticket that is needed to perform the operation
     *  @return rollback result indicating which objects have been successfully rolled back
     */
        public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
    {
        if (_mMetamodel.isTicketValid(ticket))
            {
                // The rollback is carried out by the root's object cache manager for this MDO.
                return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
            }
        else
            {
                String message = "invalid ticket for this operation";
                if(sLocation.beError()) sCategorySecurity.errorT(sLocation,"rollbackChanges(MetamodelTicket)",message);
                throw new SecurityException(exceptionMessage(message));
            }
    }

    public TextPool getTextPool()
    {
        // Under the metamodel lock the state is loaded only when HOLLOW, and the text pool is
        // created at most once; later calls return the same instance.
        synchronized(_mMetamodel)
        {
           // try to read from the filesystem
            if(_getDataState() == DataState.HOLLOW)
        {
                _prepareForRead();
        }
            if(_mTextPool == null)
        {
                // Built from the state's master language; the third argument is false only when
                // the object is NEW, and the new pool is registered with the cache manager.
                _mTextPool = new TextPoolProxy(this, getViewsetDefinitionState().getMasterLanguage(), _getDataState() != DataState.NEW);
                _mObjectCacheManager.registerTextPool(_mTextPool);

        }
            return _mTextPool;
    }
    }

    public String getMasterLanguage()
    {
        synchronized(_mMetamodel)
        {
            // The state is prepared before the master language set by _createState or the load is
            // read.
            _prepareForRead();
            return getViewsetDefinitionState().getMasterLanguage();
    }
    }

    public void attachChildrenObserver(
       DevelopmentObjectObserver observer)
   {
        // 65535: mask covering all events
        _mNotificationService.registerMDOObserver(this, observer, 65535);
   }

    public void attachChildrenObserver(
        DevelopmentObjectObserver observer, int eventMask)
        {
        // Same registration as the one-argument form, but only for the events in the given mask.
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
        }

    public void detachChildrenObserver(
       DevelopmentObjectObserver observer)
   {
        _mNotificationService.unregisterMDOObserver(this, observer);
   }

    public void detachAllChildrenObservers()
    {
        _mNotificationService.unregisterAllMDOObservers(this);
    }

    public long getLastModified()
    {
        return (this._mLastModified);
    }

    public void setLastModified(long lastModified)
    {
    	// Set by _load and _save from the filesystem service after each file operation.
    	this._mLastModified = lastModified;
    }

    public long getLastSynced()
    {
        return (this._mLastSynced);
    }

    public void setLastSynced(long lastSynced)
    {
    	this._mLastSynced = lastSynced;
    }

    public boolean needsCommit()
    {
        // found at least one dirty object
        DataState state = _getDataState();
        // Any pending creation, change, deletion or cancellation counts, and so does a modified
        // text pool even when the object itself is SYNCED; HOLLOW, SYNCED and INVALID objects with
        // no changed text pool need no commit.
        return (state == DataState.NEW ||
                state == DataState.MODIFIED ||
                state == DataState.DELETED ||
                state == DataState.CANCELLED ||
                (_mTextPool != null && _mTextPool.isModified()));
    }


    public DevelopmentObjectProxy cacheGet(String objectPath)
    {
        // Returns null for any path not put since the last cacheInvalidate; _injectState of this
        // object and of its children fills the cache through _getMDO().cachePut.
        return _mChildrenCache.get(objectPath);
    }

    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
    {
        _mChildrenCache.put(objectPath, developmentObject);
    }


    public void cacheInvalidate()
    {
        // Called at the start of every _injectState, so the cache only ever holds paths from the
        // latest load.
        _mChildrenCache.clear();
    }

    public String getAbsolutePath()
    {
    final String method = "getAbsolutePath()";

        // Resolves the path once under the metamodel lock: the MDO locator is asked first and the
        // archive manager only when the locator returned null or threw. Throwables from either are
        // logged and swallowed, and if both fail the field stays null, so the lookup is tried
        // again on the next call and null is returned meanwhile.
        synchronized (_mMetamodel)
        {
            if (_mAbsolutePath == null)
                {
                    // ask the locator
                    try
                        {
                        _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.VIEWSETDEFINITION);
                    }
                    catch (Throwable t)
                    {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                    }
                    if (_mAbsolutePath == null)
                        {
                        // try the archive manager
                        try
                            {
                            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.VIEWSETDEFINITION);
                        }
                        catch (Throwable t)
                        {
                            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                        }
                    }
                }

            return ((_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath());
        }
    }

    /**
     * Get the type of the MDO.
     *
     * @return the MDO type as MDOEnum value
     */
    public MDOEnum _getType()
    {
        return WebDynproMDOEnum.VIEWSETDEFINITION;
    }

        public DimensionDefinition	createDimensionDefinition(
        String dimensionDefinitionName)
    throws CreateException
       {
    // Creates a dimension definition under the metamodel lock: prepare for modify, check the name,
    // reject a name that already exists, then add a new proxy and its new state to the two
    // collections and send events.
    final String method = "createDimensionDefinition()";

        DimensionDefinitionProxy lProxy;
        synchronized (_mMetamodel)
           {
            try
            {
                _prepareForModify();

            try
            {
                // An illegal or empty name is logged and turned into a CreateException that keeps
                // the naming exception as its cause.
                sNamingService.checkDevelopmentObjectName(dimensionDefinitionName);
            }
            catch (IllegalNamingException ex)
            {
                String lMessage =
                                "DimensionDefinition name \"" +
                                dimensionDefinitionName +
                                "\" is empty or contains illegal characters";
                if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                throw new CreateException(lMessage,ex);
            }


            // A name already used by a dimension definition is rejected before anything is
            // created; the message says the check ignores case.
            if (hasDimensionDefinition(dimensionDefinitionName))
                {
                    String lMessage =
                                    "DimensionDefinition \"" + dimensionDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        {
                            sCategoryMisc.errorT(sLocation, method, lMessage);
                        }
                    throw new CreateException(lMessage);
                }
            lProxy = new DimensionDefinitionProxy(_mRoot, dimensionDefinitionName, this);
                getDimensionDefinitionsCollection().add(lProxy);
            // The child's _createState builds its state and marks it NEW, and that same state is
            // added to this object's state collection, keeping both collections in step.
            getViewsetDefinitionState().getDimensionDefinitionsCollection().add((DimensionDefinitionState)
            lProxy._createState());
                if (_mRoot.isEventingEnabled())
                    {
                    _notifySubObjectCreated("DimensionDefinitions", lProxy);
                        lProxy._notifyObjectCreated();
                    }
            }
            catch (DataStateException ex)
            {
                // A DataStateException from the steps above is rethrown as a CreateException.
                throw new CreateException(ex);
            }
        }
        return lProxy;
       }

        public SimplePropertyDefinition	createSimplePropertyDefinition(
        String simplePropertyDefinitionName)
    throws CreateException
       {
    // Same steps as createDimensionDefinition, applied to simple property definitions.
    final String method = "createSimplePropertyDefinition()";

        SimplePropertyDefinitionProxy lProxy;
        synchronized (_mMetamodel)
           {
            try
            {
                _prepareForModify();

            try
            {
                sNamingService.checkDevelopmentObjectName(simplePropertyDefinitionName);
            }
            catch (IllegalNamingException ex)
            {
                String lMessage =
                                "SimplePropertyDefinition name \"" +
                                simplePropertyDefinitionName +
                                "\" is empty or contains illegal characters";
                if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                throw new CreateException(lMessage,ex);
            }


            if (hasSimplePropertyDefinition(simplePropertyDefinitionName))
                {
                    String lMessage =
                                    "SimplePropertyDefinition \"" + simplePropertyDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        {
                            sCategoryMisc.errorT(sLocation, method, lMessage);
                        }
                    throw new CreateException(lMessage);
                }
            lProxy = new SimplePropertyDefinitionProxy(_mRoot, simplePropertyDefinitionName, this);
                getSimplePropertyDefinitionsCollection().add(lProxy);
            // The new child state is added to this object's simple property state collection,
            // matching the proxy added just above.
            getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().add((SimplePropertyDefinitionState)
            lProxy._createState());
                if (_mRoot.isEventingEnabled())
                    {
                    _notifySubObjectCreated("SimplePropertyDefinitions", lProxy);
                        lProxy._notifyObjectCreated();
                    }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
       }

        public ViewAreaDefinition	createViewAreaDefinition(
        String viewAreaDefinitionName)
    throws CreateException
       {
    // Same steps as createDimensionDefinition, applied to view area definitions.
    final String method = "createViewAreaDefinition()";

        ViewAreaDefinitionProxy lProxy;
        synchronized (_mMetamodel)
           {
            try
            {
                _prepareForModify();

            try
            {
                sNamingService.checkDevelopmentObjectName(viewAreaDefinitionName);
            }
            catch (IllegalNamingException ex)
            {
                String lMessage =
                                "ViewAreaDefinition name \"" +
                                viewAreaDefinitionName +
                                "\" is empty or contains illegal characters";
                if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                throw new CreateException(lMessage,ex);
            }


            if (hasViewAreaDefinition(viewAreaDefinitionName))
                {
                    String lMessage =
                                    "ViewAreaDefinition \"" + viewAreaDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                        {
                            sCategoryMisc.errorT(sLocation, method, lMessage);
                        }
                    throw new CreateException(lMessage);
                }
            lProxy = new ViewAreaDefinitionProxy(_mRoot, viewAreaDefinitionName, this);
                getViewAreaDefinitionsCollection().add(lProxy);
            // The new child state is added to this object's view area state collection, matching
            // the proxy added just above.
            getViewsetDefinitionState().getViewAreaDefinitionsCollection().add((ViewAreaDefinitionState)
            lProxy._createState());
                if (_mRoot.isEventingEnabled())
                    {
                    _notifySubObjectCreated("ViewAreaDefinitions", lProxy);
                        lProxy._notifyObjectCreated();
                    }
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
        return lProxy;
       }


       public DimensionDefinition	getDimensionDefinition(
       String dimensionDefinitionName)
       {
       // Returns null both when no dimension definitions exist and when the name is not found; the
       // name lookup is done by the collection's get.
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mDimensionDefinitions == null)
               {
               return null;
           }
           return (DimensionDefinition)
           mDimensionDefinitions.get(dimensionDefinitionName);
       }
       }

       public DimensionDefinition[]	getDimensionDefinitions()
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mDimensionDefinitions == null)
               {
               // A missing aggregation yields an empty array, never null.
               return new DimensionDefinition[]{};
           }
           return (DimensionDefinition[])
           mDimensionDefinitions.toArray(new DimensionDefinition[]{});
        }
       }

       /**
        * Package-private and not locked: creates the aggregation on first use. The injection,
        * paste, create and add paths use it, while the public readers never do, so reads leave a
        * null aggregation null.
        */
       MetamodelCollection	getDimensionDefinitionsCollection()
       {
       if (mDimensionDefinitions == null)
           {
           mDimensionDefinitions = new AggregationCollectionImpl(this, "DimensionDefinitions");
       }
       return mDimensionDefinitions;
       }

       public SimplePropertyDefinition	getSimplePropertyDefinition(
       String simplePropertyDefinitionName)
       {
       // Returns null when there are no simple property definitions or the name is unknown.
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mSimplePropertyDefinitions == null)
               {
               return null;
           }
           return (SimplePropertyDefinition)
           mSimplePropertyDefinitions.get(simplePropertyDefinitionName);
       }
       }

       public SimplePropertyDefinition[]	getSimplePropertyDefinitions()
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mSimplePropertyDefinitions == null)
               {
               // Returns an empty array, never null, when there are no simple property
               // definitions.
               return new SimplePropertyDefinition[]{};
           }
           return (SimplePropertyDefinition[])
           mSimplePropertyDefinitions.toArray(new SimplePropertyDefinition[]{});
        }
       }

       MetamodelCollection	getSimplePropertyDefinitionsCollection()
       {
       if (mSimplePropertyDefinitions == null)
           {
           mSimplePropertyDefinitions = new AggregationCollectionImpl(this, "SimplePropertyDefinitions");
       }
       return mSimplePropertyDefinitions;
       }

       public ViewAreaDefinition	getViewAreaDefinition(
       String viewAreaDefinitionName)
       {
       // Returns null when there are no view area definitions or the name is unknown.
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mViewAreaDefinitions == null)
               {
               return null;
           }
           return (ViewAreaDefinition)
           mViewAreaDefinitions.get(viewAreaDefinitionName);
       }
       }

       public ViewAreaDefinition[]	getViewAreaDefinitions()
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mViewAreaDefinitions == null)
               {
               // Returns an empty array, never null, when there are no view area definitions.
               return new ViewAreaDefinition[]{};
           }
           return (ViewAreaDefinition[])
           mViewAreaDefinitions.toArray(new ViewAreaDefinition[]{});
        }
       }

       MetamodelCollection	getViewAreaDefinitionsCollection()
       {
       if (mViewAreaDefinitions == null)
           {
           mViewAreaDefinitions = new AggregationCollectionImpl(this, "ViewAreaDefinitions");
       }
       return mViewAreaDefinitions;
       }


       public boolean	hasDimensionDefinition(
       String dimensionDefinitionName)
       {
       // The metamodel lock is re-entered by getDimensionDefinition, since Java monitors are
       // reentrant, and _prepareForRead runs twice on this path.
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           return getDimensionDefinition(dimensionDefinitionName) != null;
       }
       }
       public int	getDimensionDefinitionCount()
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           // A null aggregation counts as zero children.
           if (mDimensionDefinitions == null)
               {
               return 0;
           }
           return mDimensionDefinitions.size();
       }
       }

       public boolean	hasSimplePropertyDefinition(
       String simplePropertyDefinitionName)
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           // Answers through getSimplePropertyDefinition, so it finds exactly the names that
           // getter finds.
           return getSimplePropertyDefinition(simplePropertyDefinitionName) != null;
       }
       }
       public int	getSimplePropertyDefinitionCount()
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mSimplePropertyDefinitions == null)
               {
               return 0;
           }
           return mSimplePropertyDefinitions.size();
       }
       }

       public boolean	hasViewAreaDefinition(
       String viewAreaDefinitionName)
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           // Answers through getViewAreaDefinition, so it finds exactly the names that getter
           // finds.
           return getViewAreaDefinition(viewAreaDefinitionName) != null;
       }
       }
       public int	getViewAreaDefinitionCount()
       {
       synchronized (_mMetamodel)
           {
           _prepareForRead();
           if (mViewAreaDefinitions == null)
               {
               return 0;
           }
           return mViewAreaDefinitions.size();
       }
       }


    public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException
    {
        // The superclass delete runs first; the root then drops this object from its viewset
        // definitions, and the root must be a WebDynproRootImpl for the cast to succeed.
        super._delete(unsetAssociations);
        ((WebDynproRootImpl)_mRoot)._removeViewsetDefinition(this);
    }

       /**
        * Does nothing unless the child is actually held here. Unlike _removeChildObject it sends a
        * deletion event and marks the object MODIFIED only when something was removed, and it
        * empties the collections the same way.
        */
       void	_removeDimensionDefinition(DimensionDefinitionProxy child)
       {
        _prepareForModify();
        if ((mDimensionDefinitions != null) &&
                mDimensionDefinitions.contains(child))
            {
            mDimensionDefinitions.remove(child);
            if (mDimensionDefinitions.isEmpty())
                {
                    mDimensionDefinitions = null;
                }
            getViewsetDefinitionState().getDimensionDefinitionsCollection().remove((DimensionDefinitionState)
            child._getState());
            if (getViewsetDefinitionState().getDimensionDefinitionsCollection().isEmpty())
                {
                getViewsetDefinitionState().freeDimensionDefinitionsCollection();
            }
            if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectDeleted("DimensionDefinitions", child);
                }
            _setDataState(DataState.MODIFIED);
            }
       }
       /**
        * Same removal steps as _removeDimensionDefinition, applied to simple property definitions.
        */
       void	_removeSimplePropertyDefinition(SimplePropertyDefinitionProxy child)
       {
        _prepareForModify();
        if ((mSimplePropertyDefinitions != null) &&
                mSimplePropertyDefinitions.contains(child))
            {
            mSimplePropertyDefinitions.remove(child);
            if (mSimplePropertyDefinitions.isEmpty())
                {
                    mSimplePropertyDefinitions = null;
                }
            getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().remove((SimplePropertyDefinitionState)
            child._getState());
            if (getViewsetDefinitionState().getSimplePropertyDefinitionsCollection().isEmpty())
                {
                getViewsetDefinitionState().freeSimplePropertyDefinitionsCollection();
            }
            if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectDeleted("SimplePropertyDefinitions", child);
                }
            _setDataState(DataState.MODIFIED);
            }
       }
       /**
        * Same removal steps as _removeDimensionDefinition, applied to view area definitions.
        */
       void	_removeViewAreaDefinition(ViewAreaDefinitionProxy child)
       {
        _prepareForModify();
        if ((mViewAreaDefinitions != null) &&
                mViewAreaDefinitions.contains(child))
            {
            mViewAreaDefinitions.remove(child);
            if (mViewAreaDefinitions.isEmpty())
                {
                    mViewAreaDefinitions = null;
                }
            getViewsetDefinitionState().getViewAreaDefinitionsCollection().remove((ViewAreaDefinitionState)
            child._getState());
            if (getViewsetDefinitionState().getViewAreaDefinitionsCollection().isEmpty())
                {
                getViewsetDefinitionState().freeViewAreaDefinitionsCollection();
            }
            if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectDeleted("ViewAreaDefinitions", child);
                }
            _setDataState(DataState.MODIFIED);
            }
       }


    public boolean _isEqualTo(
        DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        // Equal only if the superclass and the states agree and, when the compare service includes
        // children, each aggregation has the same presence, the same size and for every child a
        // same-named partner in the other object that compares equal. The other object must be a
        // ViewsetDefinitionProxy once the superclass check passes.
        if (!super._isEqualTo(object, compareService, isRootObject))
            {
            return false;
        }
        ViewsetDefinitionProxy lProxy = (ViewsetDefinitionProxy) object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
            {
            return false;
        }
        if (compareService.getIncludeChildren())
            {
            // A null aggregation and a non-null one are never equal; this works because empty
            // aggregations are always nulled.
            if (mDimensionDefinitions == null && lProxy.mDimensionDefinitions != null ||
                    mDimensionDefinitions != null && lProxy.mDimensionDefinitions == null)
                {
                return false;
            }
            if (mDimensionDefinitions != null && lProxy.mDimensionDefinitions != null)
                {
                    if (mDimensionDefinitions.size() !=
                            lProxy.mDimensionDefinitions.size())
                        {
                            return false;
                        }
                    Iterator it = mDimensionDefinitions.iterator();
                    while (it.hasNext())
                        {
                            DevelopmentObjectProxy lFirstProxy =
                            (DevelopmentObjectProxy) it.next();
                            DevelopmentObjectProxy lSecondProxy =
                            (DevelopmentObjectProxy)
                            lProxy.mDimensionDefinitions.get(lFirstProxy.getName());
                            // Example: children "A" and "B" against "A" and "C" pass the size
                            // check, but the lookup of "B" returns null, so the result is false.
                            // Children are compared with isRootObject set to false.
                            if (lSecondProxy == null ||
                                    !lFirstProxy._isEqualTo
                                    (lSecondProxy, compareService, false))
                                {
                                return false;
                            }
                        }
                }
            // The simple property definitions are compared with the same presence, size and
            // by-name rules.
            if (mSimplePropertyDefinitions == null && lProxy.mSimplePropertyDefinitions != null ||
                    mSimplePropertyDefinitions != null && lProxy.mSimplePropertyDefinitions == null)
                {
                return false;
            }
            if (mSimplePropertyDefinitions != null && lProxy.mSimplePropertyDefinitions != null)
                {
                    if (mSimplePropertyDefinitions.size() !=
                            lProxy.mSimplePropertyDefinitions.size())
                        {
                            return false;
                        }
                    Iterator it = mSimplePropertyDefinitions.iterator();
                    while (it.hasNext())
                        {
                            DevelopmentObjectProxy lFirstProxy =
                            (DevelopmentObjectProxy) it.next();
                            DevelopmentObjectProxy lSecondProxy =
                            (DevelopmentObjectProxy)
                            lProxy.mSimplePropertyDefinitions.get(lFirstProxy.getName());
                            if (lSecondProxy == null ||
                                    !lFirstProxy._isEqualTo
                                    (lSecondProxy, compareService, false))
                                {
                                return false;
                            }
                        }
                }
            // The view area definitions are compared with the same presence, size and by-name
            // rules.
            if (mViewAreaDefinitions == null && lProxy.mViewAreaDefinitions != null ||
                    mViewAreaDefinitions != null && lProxy.mViewAreaDefinitions == null)
                {
                return false;
            }
            if (mViewAreaDefinitions != null && lProxy.mViewAreaDefinitions != null)
                {
                    if (mViewAreaDefinitions.size() !=
                            lProxy.mViewAreaDefinitions.size())
                        {
                            return false;
                        }
                    Iterator it = mViewAreaDefinitions.iterator();
                    while (it.hasNext())
                        {
                            DevelopmentObjectProxy lFirstProxy =
                            (DevelopmentObjectProxy) it.next();
                            DevelopmentObjectProxy lSecondProxy =
                            (DevelopmentObjectProxy)
                            lProxy.mViewAreaDefinitions.get(lFirstProxy.getName());
                            if (lSecondProxy == null ||
                                    !lFirstProxy._isEqualTo
                                    (lSecondProxy, compareService, false))
                                {
                                return false;
                            }
                        }
                }
        }


        return true;
    }

    public void _compareTo(
        DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        ViewsetDefinitionProxy lProxy = (ViewsetDefinitionProxy) object;
        super._compareTo(object, compareService, isRootObject);
        // Unlike _isEqualTo this records differences in the compare service rather than returning
        // a verdict; the state comparison comes first, then each child aggregation, which may be
        // null on either side.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        if (compareService.getIncludeChildren())
            {
                compareService.computeDeltaForMultipleNonMDOAggregation(this, "DimensionDefinitions", mDimensionDefinitions, lProxy.mDimensionDefinitions);
                compareService.computeDeltaForMultipleNonMDOAggregation(this, "SimplePropertyDefinitions", mSimplePropertyDefinitions, lProxy.mSimplePropertyDefinitions);
                compareService.computeDeltaForMultipleNonMDOAggregation(this, "ViewAreaDefinitions", mViewAreaDefinitions, lProxy.mViewAreaDefinitions);
               }

    }

    private ViewsetDefinitionState getViewsetDefinitionState()
    {
    // An unchecked cast of the inherited state; every caller expects _mState to hold a
    // ViewsetDefinitionState.
    return ((ViewsetDefinitionState) _mState);
    }

    public MetaClass getMetaClass()
    {
        return _getMetaClass();
    }

    /**
     *  Get the meta data for the ViewsetDefinition.
     *  @return the metadata of ViewsetDefinition
     */

    static public MetaClassImpl _getMetaClass()
    {
        // The first call loads MetaClassHolder and so builds the metaclass; later calls return the
        // same instance.
        return MetaClassHolder.metaClass;
    }

    public String _getClassName()
    {
        return "ViewsetDefinition";
    }

    /**
     *  Perform validation tests on the states of this MDO.
     *  @return a vector with the invalid development objects and the validation results
     */
    public Vector _validate()
    {
        Vector lResult = new Vector();
        // Adds no checks of its own: the result is exactly what the superclass validation returns,
        // collected under the metamodel lock.
        synchronized (_mMetamodel)
           {
        lResult.addAll(super._validate());
        }
        return lResult;
    }

    /**
     * Get a human-readable string with the state of this development object (only used for debugging).
     * @return human-readable state of this development object
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        lText.append("ViewsetDefinition[" + _getDataState() + ",MDO]:" +
                          " Key=" + _getKey() +
                          System.getProperty("line.separator")
                          );
        // A HOLLOW object returns after the header line, so no detail is read for it.
        if(_getDataState() == DataState.HOLLOW)
        {
            return lText.toString();
        }
        // get some of the details
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        return lText.toString();
    }


}
