/*
 * Represents one dictionary database view as a proxy object whose data lives in a DtDbViewState.
 * Its child proxies (base tables, joins, no-create conditions and ten single-valued property
 * children) sit in fields that mirror the aggregation table in MetaClassHolder. Reads go through
 * _prepareForRead and writes through _prepareForModify; writes then mark the object MODIFIED and,
 * when the root has eventing enabled, send change or creation events. Loading runs _load into
 * _injectState, which matches existing child proxies to the new states so outside references
 * survive, pasting runs _clipboardPaste and _injectStateFromClipboard, and saving runs _save.
 * Every change to a child is made twice, on the proxy field or collection and on the matching
 * state field or collection, and the relation and role names that pick the branch must stay
 * identical across all methods.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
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
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtBaseTable;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6ViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbView;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtJoin;
import com.sap.ide.metamodel.dictionary.datatype.DtMssqViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSapdbViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSelectionRestriction;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseViewProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtTechnicalSettings;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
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
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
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

class DtDbViewProxy extends DtStructureProxy implements DtDbView,CoreMainDevelopmentObject
{
    /**
     * Logging location shared by every instance. Each error path asks sLocation.beError() before
     * calling errorT, so the log write happens only when error severity is enabled for this
     * location, while the exception is thrown either way.
     */
    private static final Location sLocation = Location.getLocation( DtDbViewProxy.class.getName() );

    /**
     * Holds the metaclass description in a nested class, so the tables are built only when
     * _getMetaClass() is first called, not when DtDbViewProxy itself is loaded.
     */
    private static class MetaClassHolder
    {
        /**
         * Assigned by the static block below, which the JVM runs once, the first time
         * MetaClassHolder is accessed. _getMetaClass hands this single shared instance to every
         * caller, so all views share one metaclass description.
         */
        static DtDictionaryMetaClass metaClass = null;
        /**
         * The row arrays are locals of this block, so once initialisation ends only the
         * DtDictionaryMetaClass built from them stays reachable; changing a table means changing
         * the literal rows here.
         */
        static
        {
            // Each row describes one property: name, type names, default value, a length and a
            // flag, in the order DtDictionaryMetaClass expects.
            String[][] lProperties = new String[][] {
                { "createStatement", "Text", "String", "", "255", "false" },
                { "errorInCreateStatement", "Boolean", "boolean", "", "255", "false" },
                { "isGrouped", "Boolean", "boolean", "", "255", "false" },
                { "isJddicVisible", "Boolean", "boolean", "", "255", "false" },
                { "isUpdateable", "Boolean", "boolean", "", "255", "false" },
                { "predefinedAction", "String", "String", "", "255", "false" },
              };
            // No inherited property gets a different default value for a view, so this table has
            // no rows and the superclass defaults apply unchanged.
            String[][] lOverriddenDefaultValues = new String[][] { };
            // Rows marked "multiple" become collection fields (mBasetables, mJoins,
            // mNoCreationOnDatabases); rows marked "single" become one proxy field each. Any row
            // added here also needs handling in every method that switches on the relation or role
            // name.
            String[][] lOutgoingAggregations = new String[][] {
                { "Basetables", "BaseTable", "multiple", "DtBaseTable", "true", "DbView", "normal", "DbView" },
                { "Db2Property", "Db2Property", "single", "DtDb2ViewProperty", "false", "DbView", "normal", "DbView" },
                { "Db4Property", "Db4Property", "single", "DtDb4ViewProperty", "false", "DbView", "normal", "DbView" },
                { "Db6Property", "Db6Property", "single", "DtDb6ViewProperty", "false", "DbView", "normal", "DbView" },
                { "Joins", "Join", "multiple", "DtJoin", "true", "DbView", "normal", "DbView" },
                { "MssqlProperty", "MssqlProperty", "single", "DtMssqViewProperty", "false", "DbView", "normal", "DbView" },
                { "NoCreationOnDatabases", "NoCreationOnDatabase", "multiple", "DtNoCreateCondition", "false", "View", "normal", "View" },
                { "OracleProperty", "OracleProperty", "single", "DtOracleViewProperty", "false", "DbView", "normal", "DbView" },
                { "SapDbProperty", "SapDbProperty", "single", "DtSapdbViewProperty", "false", "DbView", "normal", "DbView" },
                { "SapHDBProperty", "SapHDBProperty", "single", "DtHDBViewProperty", "false", "DbView", "normal", "DbView" },
                { "SapSybaseProperty", "SapSybaseProperty", "single", "DtSybaseViewProperty", "false", "DbView", "normal", "DbView" },
                { "SelectionRestriction", "SelectionRestriction", "single", "DtSelectionRestriction", "false", "DbView", "normal", "DbView" },
                { "TechnicalSettings", "TechnicalSettings", "single", "DtTechnicalSettings", "false", "DbView", "normal", "DbView" },
              };
            // A view is aggregated by DtDictionary through its "Views" relation.
            String[][] lIncomingAggregations = new String[][] {
                { "DtDictionary", "Views" },
              };
            // A view declares no associations, no incoming associations and no subclasses, so
            // these three tables are empty.
            String[][] lAssociations = new String[][] { };
            String[][] lIncomingAssociations = new String[][] { };
            String[] lSubClasses = new String[] { };
            // The interface name and the superclass name DtStructure come first, matching this
            // proxy's place under DtStructureProxy. The tables built above follow in the order the
            // constructor takes them, and the two booleans and the two trailing strings are passed
            // as fixed values.
            metaClass = new DtDictionaryMetaClass( "com.sap.ide.metamodel.dictionary.datatype.DtDbView",
                                                        "DtStructure",
                                                        lSubClasses,
                                                        false,
                                                        true,
                                                        lProperties,
                                                        lOverriddenDefaultValues,
                                                        lOutgoingAggregations,
                                                        lIncomingAggregations,
                                                        lAssociations,
                                                        lIncomingAssociations,
                                                        "dtdbview",
                                                        "" );
        }
    }

    /**
     * Ordered proxies for the Basetables relation, or null when the view has none.
     * getBasetablesCollection creates it on demand, and the removal methods set it back to null
     * when it becomes empty. The position of each proxy matches the position of its state in the
     * state's base-table collection, because add, insert, move and sort change both lists in the
     * same way.
     */
    private OrderedAggregationCollectionImpl mBasetables = null;
    /**
     * Single-valued child for the Db2Property relation; null means the view has none. This field
     * and the nine other single-child fields below follow one rule: the field and the matching
     * setter on DtDbViewState are set and cleared together, and identity (==) with the field
     * decides whether a given proxy is the held child.
     */
    private DtDb2ViewPropertyProxy mDb2Property = null;
    private DtDb4ViewPropertyProxy mDb4Property = null;
    private DtDb6ViewPropertyProxy mDb6Property = null;
    /**
     * Ordered proxies for the Joins relation, handled like mBasetables: null when empty, created
     * by getJoinsCollection, and kept in the same order as the join collection of the state.
     */
    private OrderedAggregationCollectionImpl mJoins = null;
    private DtMssqViewPropertyProxy mMssqlProperty = null;
    /**
     * Unordered proxies for NoCreationOnDatabases. There is no position-based get, create or move
     * for them, and _isEqualTo matches them by name rather than by index.
     */
    private AggregationCollectionImpl mNoCreationOnDatabases = null;
    private DtOracleViewPropertyProxy mOracleProperty = null;
    private DtSapdbViewPropertyProxy mSapDbProperty = null;
    private DtHDBViewPropertyProxy mSapHDBProperty = null;
    private DtSybaseViewPropertyProxy mSapSybaseProperty = null;
    private DtSelectionRestrictionProxy mSelectionRestriction = null;
    private DtTechnicalSettingsProxy mTechnicalSettings = null;

    /**
     * The package exactly as given to the constructor or to setPackage. getPackageToLower and
     * getMdoKey derive the next two fields from it and cache them.
     */
    protected String _mPackage;
    /**
     * Cached lowercase form of _mPackage; null until getPackageToLower first runs, and reset to
     * null by setPackage.
     */
    protected String _mPackageToLower;
    /**
     * Cached key built by getMdoKey from the lowercase package and lowercase name; setPackage
     * resets it so that it is rebuilt on the next call.
     */
    protected String _mMdoKey;

    /**
     * Text pool of the view, created lazily by getTextPool or directly by
     * _injectStateFromClipboard when copied language data is present. needsCommit also checks it,
     * so pending text changes count as changes of the view.
     */
    protected TextPoolProxy _mTextPool = null;
    /**
     * Cached location of the view. getAbsolutePath fills it on first use through the locator or
     * archive manager, while setAbsolutePath and _unrefactor overwrite it directly.
     */
    protected MDOPath _mAbsolutePath = null;
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    /**
     * -1 means no timestamp has been recorded yet. _load and _save store the last-modified time
     * reported by the filesystem service here after each read or write.
     */
    private long _mLastModified = -1;
    /**
     * Also starts at -1; this class changes it only through setLastSynced and reads it only in
     * getLastSynced.
     */
    private long _mLastSynced = -1;

    /**
     * Maps child object paths to proxies. _injectState fills it and clears it again on the next
     * inject, so entries are only valid for the state most recently injected.
     */
    private Map<String,DevelopmentObjectProxy> _mChildrenCache = new HashMap<String,DevelopmentObjectProxy>();
    /**
     * Relation names are compared exactly, case included, against the names in the aggregation
     * table. Collection relations such as Basetables get no answer here and are served by
     * getRelationCollection instead.
     */
    @Override
    public DevelopmentObjectProxy getRelationVariable( Relation relation )
    {
        // The superclass handles the inherited relations first; this method only answers the
        // single-valued relations that DtDbView adds.
        DevelopmentObjectProxy lProxy = super.getRelationVariable( relation );
        if( lProxy != null ) return lProxy;
        if( relation.getName().equals( "Db2Property" ) )
            return mDb2Property;
        else if( relation.getName().equals( "Db4Property" ) )
            return mDb4Property;
        else if( relation.getName().equals( "Db6Property" ) )
            return mDb6Property;
        else if( relation.getName().equals( "MssqlProperty" ) )
            return mMssqlProperty;
        else if( relation.getName().equals( "OracleProperty" ) )
            return mOracleProperty;
        else if( relation.getName().equals( "SapDbProperty" ) )
            return mSapDbProperty;
        else if( relation.getName().equals( "SapHDBProperty" ) )
            return mSapHDBProperty;
        else if( relation.getName().equals( "SapSybaseProperty" ) )
            return mSapSybaseProperty;
        else if( relation.getName().equals( "SelectionRestriction" ) )
            return mSelectionRestriction;
        else if( relation.getName().equals( "TechnicalSettings" ) )
            return mTechnicalSettings;
        // Reached for the three collection relations, for inherited relations that the superclass
        // did not answer, and for names this view does not know.
        return null;
    }

    @Override
    public MetamodelCollection getRelationCollection( Relation relation )
    {
        // The superclass handles the inherited relations first.
        MetamodelCollection lProxyCollection = super.getRelationCollection( relation );
        if( lProxyCollection != null ) return lProxyCollection;
        MetamodelCollection lStateCollection = null;
        if( relation.getName().equals( "Basetables" ) )
        {
            if( mBasetables != null )
            {
                try
                {
                    // Returns a clone, so the caller cannot change this view's children by
                    // changing the returned collection. A failed clone falls through and returns
                    // null, the same result as an empty relation.
                    return ( MetamodelCollection )mBasetables.clone();
                }
                catch( CloneNotSupportedException ex )
                {}
            }
        }
        else if( relation.getName().equals( "Joins" ) )
        {
            if( mJoins != null )
            {
                try
                {
                    return ( MetamodelCollection )mJoins.clone();
                }
                catch( CloneNotSupportedException ex )
                {}
            }
        }
        else if( relation.getName().equals( "NoCreationOnDatabases" ) )
        {
            if( mNoCreationOnDatabases != null )
            {
                try
                {
                    return ( MetamodelCollection )mNoCreationOnDatabases.clone();
                }
                catch( CloneNotSupportedException ex )
                {}
            }
        }
        // lProxyCollection is still null at this point, so an empty collection relation, a
        // single-valued relation and an unknown name all yield null.
        return lProxyCollection;
    }

    /**
     * No-argument constructor for subclasses and reflective creation; it leaves every field unset.
     */
    protected DtDbViewProxy()
    {
    }

    /**
     * Creates the proxy in HOLLOW state, so no data is loaded until the first read or modify.
     */
    public DtDbViewProxy( RootImpl root,
                               String dtDbViewPackage,
                               String dtDbViewName )
    {
        _initialize( root );
        // Name and package are plain field assignments here; the state object that will also hold
        // them does not exist yet and receives them later in _createState or from a load.
        _mName = dtDbViewName;
        _mPackage = dtDbViewPackage;
        // The instance is registered with the cache before the aggregation key is computed. That
        // key depends on the name and package set just above, so those two assignments must come
        // first.
        _mObjectCacheManager.registerMDOInstance( this );
        _mAggregationKey = AggregationCollectionImpl.getKey( this );
        // HOLLOW marks a proxy whose state has not been loaded; _checkExistence, _reload,
        // getTextPool and _toString all branch on this value.
        _setDataState( DataState.HOLLOW );
    }

    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Fixed type tag for a view; _getType returns the matching DtDictionaryMDOEnum.DTDBVIEW
        // constant for the other type family.
        return DtDictionaryDevelopmentObjectEnum.DTDBVIEW;
    }

    public void accept( MetamodelVisitor visitor )
    {
        // Visitors that are not DtDictionaryVisitor instances are skipped without error, so a
        // plain MetamodelVisitor gets no callback for a view.
        if( visitor instanceof DtDictionaryVisitor )
            ( ( DtDictionaryVisitor )visitor ).visitDtDbView( this );
    }

    /**
     * Builds an empty state for a new view and marks the proxy NEW. The version comes from the
     * current version of the root object's enum.
     */
    protected DevelopmentObjectState _createState()
    {
        // The new state replaces any earlier _mState; it is the same object returned to the caller
        // and later read through getDtDbViewState.
        _mState = new DtDbViewState();
        _setDataState( DataState.NEW );
        // Name and package are copied from the proxy fields, and the master language is the
        // language of the metamodel at the moment the view is created.
        _mState.setName( _mName );
        ( ( DtDbViewState )_mState ).setPackage( _mPackage );
        ( ( DtDbViewState )_mState ).setMasterLanguage( _mMetamodel.getLanguage() );
        // The root object is cast to DevelopmentObject and its enum to RootMDOEnum; a root of
        // another kind makes these casts throw ClassCastException.
        DevelopmentObjectEnum enumeration = ( ( DevelopmentObject ) _getRootMDO() ).getDevelopmentObjectEnum();
        ( ( DtDbViewState )_mState ).setVersion( ( ( RootMDOEnum )enumeration ).getCurrentVersion() );
        return _mState;
    }

    /**
     * Lists all direct children: the superclass's children first, then this class's aggregations
     * in metaclass order. Null single children and null collections are skipped.
     */
    public Vector _getAllChildren( boolean includeMDOs )
    {
        Vector lResult = new Vector();
        // includeMDOs is only passed on to the superclass; every child of this class is added
        // regardless of its value.
        lResult.addAll( super._getAllChildren( includeMDOs ) );
        // addAll copies the members of the collection into the result, so each base table becomes
        // its own entry instead of the collection object itself.
        if( mBasetables != null ) lResult.addAll( mBasetables );
        if( mDb2Property != null ) lResult.add( mDb2Property );
        if( mDb4Property != null ) lResult.add( mDb4Property );
        if( mDb6Property != null ) lResult.add( mDb6Property );
        if( mJoins != null ) lResult.addAll( mJoins );
        if( mMssqlProperty != null ) lResult.add( mMssqlProperty );
        if( mNoCreationOnDatabases != null ) lResult.addAll( mNoCreationOnDatabases );
        if( mOracleProperty != null ) lResult.add( mOracleProperty );
        if( mSapDbProperty != null ) lResult.add( mSapDbProperty );
        if( mSapHDBProperty != null ) lResult.add( mSapHDBProperty );
        if( mSapSybaseProperty != null ) lResult.add( mSapSybaseProperty );
        if( mSelectionRestriction != null ) lResult.add( mSelectionRestriction );
        if( mTechnicalSettings != null ) lResult.add( mTechnicalSettings );
        return lResult;
    }

    public DtDictionaryRoot getDictionary()
    {
        // _mRoot is cast without a check, so the call throws ClassCastException if the view was
        // created under a root that is not a DtDictionaryRoot.
        return ( DtDictionaryRoot )_mRoot;
    }

    /**
     * Returns the role under which child is held, or "" if this view does not hold it.
     * Single-valued roles carry a "{1}" suffix, and _addChildObject and _removeChildObject match
     * on exactly these strings.
     */
    public String _getAggregatedViaRole( DevelopmentObjectProxy child )
    {
        // The proxy is loaded first, so the child fields are filled before they are compared.
        _prepareForRead();
        // A role found by the superclass is returned as is, so inherited relations take precedence
        // over the fields of this class.
        String lRole = super._getAggregatedViaRole( child );
        if( ! lRole.equals( "" ) )
            return lRole;
        // Collections are searched with contains and single fields are compared by identity, so a
        // different proxy object with the same name is not recognised as a child.
        if( mBasetables != null && mBasetables.contains( child ) )
            return "BaseTable";
        else if( mDb2Property == child )
            return "Db2Property{1}";
        else if( mDb4Property == child )
            return "Db4Property{1}";
        else if( mDb6Property == child )
            return "Db6Property{1}";
        else if( mJoins != null && mJoins.contains( child ) )
            return "Join";
        else if( mMssqlProperty == child )
            return "MssqlProperty{1}";
        else if( mNoCreationOnDatabases != null && mNoCreationOnDatabases.contains( child ) )
            return "NoCreationOnDatabase";
        else if( mOracleProperty == child )
            return "OracleProperty{1}";
        else if( mSapDbProperty == child )
            return "SapDbProperty{1}";
        else if( mSapHDBProperty == child )
            return "SapHDBProperty{1}";
        else if( mSapSybaseProperty == child )
            return "SapSybaseProperty{1}";
        else if( mSelectionRestriction == child )
            return "SelectionRestriction{1}";
        else if( mTechnicalSettings == child )
            return "TechnicalSettings{1}";
        return "";
    }

    /**
     * Syncs the proxy tree with a freshly loaded state. Children that are still present keep their
     * proxy objects, so outside references stay valid. Proxies whose state has gone are deleted.
     * The object ends in SYNCED.
     */
    protected void _injectState( String parentPath, DevelopmentObjectState state )
    {
        // The path cache is cleared first because every child path is registered again below.
        // Entries left from an earlier inject could point at proxies that are being deleted.
        this.cacheInvalidate();
        // _mState has to be set before super._injectState and before any getDtDbViewState call
        // below, because every branch reads the children of the new state through it.
        _mState = state;
        // The superclass syncs its inherited fields and children first; the blocks below handle
        // only the relations declared for DtDbView.
        super._injectState( parentPath, state );
        // One variable holds the cloned state collection for each of the three collection
        // relations in turn.
        MetamodelCollection stateCollection = null;
        {
            // Collections are rebuilt in state order. Each existing proxy is matched by its
            // lowercase name and removed from the previous-set clone. Whatever stays in that clone
            // afterwards no longer has a state and is deleted further down.
            OrderedAggregationCollectionImpl lPreviousBasetables = null;
            // Filled in the order of the state collection, so after the swap the proxy order
            // equals the loaded order, whatever order the old proxies had.
            OrderedAggregationCollectionImpl lOrderedBasetables = null;
            if( mBasetables != null )
            {
                try
                {
                    // A working copy: kept proxies are crossed off in the clone while mBasetables
                    // itself stays intact for the name lookups in the loop. When cloning fails the
                    // copy stays null and the cleanup loop below is skipped.
                    lPreviousBasetables = ( OrderedAggregationCollectionImpl )mBasetables.clone();
                }
                catch( CloneNotSupportedException ex )
                {}
            }
            // hasBaseTable() is called on the state object, not on this proxy. It reports whether
            // the loaded state holds any base tables.
            if( getDtDbViewState().hasBaseTable() )
            {
                lOrderedBasetables = new OrderedAggregationCollectionImpl( this, "Basetables" );
                try
                {
                    // The loop walks a clone of the state's base-table collection, not that
                    // collection itself, so the iteration does not share the live list with the
                    // child injections.
                    stateCollection = ( MetamodelCollection )getDtDbViewState().getBasetablesCollection().clone();
                }
                catch( CloneNotSupportedException ex )
                {}
                for( Iterator it = stateCollection.iterator(); it.hasNext(); )
                {
                    DtBaseTableState lState = ( DtBaseTableState )it.next();
                    DtBaseTableProxy lProxy = null;
                    if( mBasetables != null )
                        lProxy = ( DtBaseTableProxy )mBasetables.getWithExactCase( lState.getNameToLower() );
                    if( lProxy == null )
                    {
                        // No existing proxy matched, so a new one is made with this view as
                        // parent; it was never in lPreviousBasetables and so cannot be deleted by
                        // the cleanup loop.
                        lProxy = new DtBaseTableProxy( _mRoot, lState.getName(), this );
                    }
                    else
                    {
                        // Marks this proxy as kept, so the cleanup loop below does not delete it.
                        lPreviousBasetables.remove( lProxy );
                    }
                    lOrderedBasetables.add( lProxy );
                    // Example: a state named T1 gives BaseTable:T1 when parentPath is null and
                    // V/BaseTable:T1 when parentPath is V. The path keeps the original case of the
                    // name, unlike the lookup key above.
                    String childPath = parentPath != null ? parentPath + "/" + "BaseTable:" + lState.getName() : "BaseTable:" + lState.getName();
                    // The proxy is put in the path cache before its own state is injected. Its
                    // descendants can then resolve it by path while they are being injected.
                    this._getMDO().cachePut(childPath, lProxy);
                    // The child's own _injectState receives the path built here as its parentPath,
                    // so its descendants get paths below it.
                    lProxy._injectState( childPath, lState );
                }
                // Replacing the whole collection drops proxies whose state disappeared. Their
                // cleanup happens in the loop below.
                mBasetables = lOrderedBasetables;
            }
            else
                mBasetables = null;
            // If the loaded state has no base tables, nothing was crossed off, so every former
            // proxy is still in the copy and each one that had been loaded is deleted.
            if( lPreviousBasetables != null )
            {
                for( Iterator it = lPreviousBasetables.iterator(); it.hasNext(); )
                {
                    DtBaseTableProxy proxy = ( DtBaseTableProxy )it.next();
                    // HOLLOW proxies were never loaded, so there is nothing in them to delete.
                    if( proxy._getDataState() != DataState.HOLLOW )
                        proxy._deleteInternal();
                }
            }
        }
        // The same pattern is used for each single-valued child. An existing proxy is reused when
        // the new state has the same name, ignoring case. Otherwise the old proxy is deleted
        // (unless HOLLOW) and a new one is created, or the field is set to null if the state no
        // longer has the child.
        if (mDb2Property != null)
        {
        	// The new state's Db2Property child, read as Object and cast; null when the loaded
        	// view has none.
        	Object lObject = getDtDbViewState().getDb2Property();
        	// Names are compared ignoring case: an existing proxy named Db2Property is kept and
        	// refreshed for a state named DB2PROPERTY, while a state with any other name leads to
        	// replacement.
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mDb2Property.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				// Example: parentPath V gives V/Db2Property. A single child is addressed by
    				// the relation name alone, without its own name, since there can be at most
    				// one.
    				String childPath = parentPath != null ? parentPath + "/" + "Db2Property" : "Db2Property";
    				this._getMDO().cachePut(childPath, mDb2Property);
    				// The same proxy object receives the new state, so references to it held
    				// elsewhere stay valid across the reload.
    				this.mDb2Property._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		// A HOLLOW proxy never loaded anything, so it is dropped without _deleteInternal
        		// when the field is reassigned or cleared below.
        		if( mDb2Property._getDataState() != DataState.HOLLOW )
        			mDb2Property._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    // Reached only when the loaded child's name differs from the old proxy's name;
                    // the replacement takes the name from the loaded state and registers under the
                    // same Db2Property path.
                    this.mDb2Property = new DtDb2ViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "Db2Property" : "Db2Property";
			        this._getMDO().cachePut(childPath, this.mDb2Property);
                    this.mDb2Property._injectState( childPath, lState );
                }
                else
                    this.mDb2Property = null;
            }
        }
        else if (getDtDbViewState().getDb2Property() != null)
        {
            // No proxy existed before, so the child in the state simply gets a fresh proxy. When
            // both the field and the state are empty, neither branch runs and the field stays
            // null.
            Object lObject = getDtDbViewState().getDb2Property();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mDb2Property = new DtDb2ViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "Db2Property" : "Db2Property";
	        this._getMDO().cachePut(childPath, this.mDb2Property);
            this.mDb2Property._injectState( childPath, lState );
        }
        // Same three cases as for Db2Property, applied to mDb4Property and the state's
        // Db4Property: refresh the old proxy, replace it, or create one fresh.
        if (mDb4Property != null)
        {
        	Object lObject = getDtDbViewState().getDb4Property();
        	// The case-insensitive name test decides between refreshing the existing proxy and
        	// replacing it.
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mDb4Property.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "Db4Property" : "Db4Property";
    				this._getMDO().cachePut(childPath, mDb4Property);
    				this.mDb4Property._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mDb4Property._getDataState() != DataState.HOLLOW )
        			mDb4Property._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    // Only reached when the loaded Db4Property has a different name than the old
                    // proxy, ignoring case; the old one was already deleted just above if it had
                    // been loaded.
                    this.mDb4Property = new DtDb4ViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "Db4Property" : "Db4Property";
			        this._getMDO().cachePut(childPath, this.mDb4Property);
                    this.mDb4Property._injectState( childPath, lState );
                }
                else
                    this.mDb4Property = null;
            }
        }
        else if (getDtDbViewState().getDb4Property() != null)
        {
            Object lObject = getDtDbViewState().getDb4Property();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mDb4Property = new DtDb4ViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "Db4Property" : "Db4Property";
	        this._getMDO().cachePut(childPath, this.mDb4Property);
            this.mDb4Property._injectState( childPath, lState );
        }
        // mDb6Property goes through the same three cases, with Db6Property as its path segment.
        if (mDb6Property != null)
        {
        	Object lObject = getDtDbViewState().getDb6Property();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mDb6Property.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "Db6Property" : "Db6Property";
    				this._getMDO().cachePut(childPath, mDb6Property);
    				this.mDb6Property._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		// The old child is deleted before the replacement registers the same path in the
        		// cache, so the path ends up pointing at the new proxy.
        		if( mDb6Property._getDataState() != DataState.HOLLOW )
        			mDb6Property._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    this.mDb6Property = new DtDb6ViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "Db6Property" : "Db6Property";
			        this._getMDO().cachePut(childPath, this.mDb6Property);
                    this.mDb6Property._injectState( childPath, lState );
                }
                else
                    this.mDb6Property = null;
            }
        }
        else if (getDtDbViewState().getDb6Property() != null)
        {
            Object lObject = getDtDbViewState().getDb6Property();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mDb6Property = new DtDb6ViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "Db6Property" : "Db6Property";
	        this._getMDO().cachePut(childPath, this.mDb6Property);
            this.mDb6Property._injectState( childPath, lState );
        }
        {
            // The Joins block repeats the Basetables block: a clone of the old proxies, a new
            // ordered collection in state order, reuse by lowercase name, and deletion of the
            // proxies that were not reused.
            OrderedAggregationCollectionImpl lPreviousJoins = null;
            OrderedAggregationCollectionImpl lOrderedJoins = null;
            if( mJoins != null )
            {
                try
                {
                    lPreviousJoins = ( OrderedAggregationCollectionImpl )mJoins.clone();
                }
                catch( CloneNotSupportedException ex )
                {}
            }
            // hasJoin() here is the state's method and tells whether the loaded view has joins at
            // all; the proxy's hasJoin takes a name instead.
            if( getDtDbViewState().hasJoin() )
            {
                lOrderedJoins = new OrderedAggregationCollectionImpl( this, "Joins" );
                try
                {
                    stateCollection = ( MetamodelCollection )getDtDbViewState().getJoinsCollection().clone();
                }
                catch( CloneNotSupportedException ex )
                {}
                for( Iterator it = stateCollection.iterator(); it.hasNext(); )
                {
                    DtJoinState lState = ( DtJoinState )it.next();
                    DtJoinProxy lProxy = null;
                    if( mJoins != null )
                        lProxy = ( DtJoinProxy )mJoins.getWithExactCase( lState.getNameToLower() );
                    if( lProxy == null )
                    {
                        lProxy = new DtJoinProxy( _mRoot, lState.getName(), this );
                    }
                    else
                    {
                        lPreviousJoins.remove( lProxy );
                    }
                    lOrderedJoins.add( lProxy );
                    // Example: parentPath null gives Join:J1 and parentPath V gives V/Join:J1.
                    String childPath = parentPath != null ? parentPath + "/" + "Join:" + lState.getName() : "Join:" + lState.getName();
                    this._getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState( childPath, lState );
                }
                // Replaces the old collection as a whole; joins missing from the new state remain
                // only in lPreviousJoins.
                mJoins = lOrderedJoins;
            }
            else
                mJoins = null;
            // Deletes each loaded join that no state in the new view matched; joins that were
            // still HOLLOW are just dropped.
            if( lPreviousJoins != null )
            {
                for( Iterator it = lPreviousJoins.iterator(); it.hasNext(); )
                {
                    DtJoinProxy proxy = ( DtJoinProxy )it.next();
                    if( proxy._getDataState() != DataState.HOLLOW )
                        proxy._deleteInternal();
                }
            }
        }
        // mMssqlProperty gets the same keep, replace or create handling as the other single
        // children, with MssqlProperty as its path segment.
        if (mMssqlProperty != null)
        {
        	Object lObject = getDtDbViewState().getMssqlProperty();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mMssqlProperty.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "MssqlProperty" : "MssqlProperty";
    				this._getMDO().cachePut(childPath, mMssqlProperty);
    				this.mMssqlProperty._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mMssqlProperty._getDataState() != DataState.HOLLOW )
        			mMssqlProperty._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    // The new proxy takes its name from the loaded state, not from the old proxy.
                    this.mMssqlProperty = new DtMssqViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "MssqlProperty" : "MssqlProperty";
			        this._getMDO().cachePut(childPath, this.mMssqlProperty);
                    this.mMssqlProperty._injectState( childPath, lState );
                }
                else
                    this.mMssqlProperty = null;
            }
        }
        else if (getDtDbViewState().getMssqlProperty() != null)
        {
            Object lObject = getDtDbViewState().getMssqlProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mMssqlProperty = new DtMssqViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "MssqlProperty" : "MssqlProperty";
	        this._getMDO().cachePut(childPath, this.mMssqlProperty);
            this.mMssqlProperty._injectState( childPath, lState );
        }
        {
            // Only the previous set is cloned for NoCreationOnDatabases; unlike the two ordered
            // relations, no fresh collection is built.
            AggregationCollectionImpl lPreviousNoCreationOnDatabases = null;
            if( mNoCreationOnDatabases != null )
            {
                try
                {
                    lPreviousNoCreationOnDatabases = ( AggregationCollectionImpl )mNoCreationOnDatabases.clone();
                }
                catch( CloneNotSupportedException ex )
                {}
            }
            // Matched proxies stay in mNoCreationOnDatabases where they are, and unmatched states
            // get new proxies appended through getNoCreationOnDatabasesCollection, so this
            // unordered collection is updated in place.
            if( getDtDbViewState().hasNoCreationOnDatabase() )
            {
                try
                {
                    stateCollection = ( MetamodelCollection )getDtDbViewState().getNoCreationOnDatabasesCollection().clone();
                }
                catch( CloneNotSupportedException ex )
                {}
                for( Iterator it = stateCollection.iterator(); it.hasNext(); )
                {
                    DtNoCreateConditionState lState = ( DtNoCreateConditionState )it.next();
                    DtNoCreateConditionProxy lProxy = null;
                    if( mNoCreationOnDatabases != null )
                        lProxy = ( DtNoCreateConditionProxy )mNoCreationOnDatabases.getWithExactCase( lState.getNameToLower() );
                    if( lProxy == null )
                    {
                        lProxy = new DtNoCreateConditionProxy( _mRoot, lState.getName(), this );
                        // The getter creates the collection if it is null, so this also works on
                        // the first inject.
                        this.getNoCreationOnDatabasesCollection().add( lProxy );
                    }
                    else
                        lPreviousNoCreationOnDatabases.remove( lProxy );
                    // Example: a condition N1 under parentPath V is registered as
                    // V/NoCreationOnDatabase:N1.
                    String childPath = parentPath != null ? parentPath + "/" + "NoCreationOnDatabase:" + lState.getName() : "NoCreationOnDatabase:" + lState.getName();
                    this._getMDO().cachePut(childPath, lProxy);
                    lProxy._injectState( childPath, lState );
                }
            }
            else
                mNoCreationOnDatabases = null;
            // Proxies whose state is gone are deleted here, provided they had been loaded.
            if( lPreviousNoCreationOnDatabases != null )
            {
                for( Iterator it = lPreviousNoCreationOnDatabases.iterator(); it.hasNext(); )
                {
                    DtNoCreateConditionProxy proxy = ( DtNoCreateConditionProxy )it.next();
                    if( proxy._getDataState() != DataState.HOLLOW )
                        proxy._deleteInternal();
                }
            }
        }
        // mOracleProperty is reconciled with the same three cases as the other single-valued
        // children.
        if (mOracleProperty != null)
        {
        	Object lObject = getDtDbViewState().getOracleProperty();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mOracleProperty.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "OracleProperty" : "OracleProperty";
    				this._getMDO().cachePut(childPath, mOracleProperty);
    				this.mOracleProperty._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mOracleProperty._getDataState() != DataState.HOLLOW )
        			mOracleProperty._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    // The replacement proxy is built from the loaded state's name and registered
                    // under the OracleProperty path.
                    this.mOracleProperty = new DtOracleViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "OracleProperty" : "OracleProperty";
			        this._getMDO().cachePut(childPath, this.mOracleProperty);
                    this.mOracleProperty._injectState( childPath, lState );
                }
                else
                    this.mOracleProperty = null;
            }
        }
        else if (getDtDbViewState().getOracleProperty() != null)
        {
            Object lObject = getDtDbViewState().getOracleProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mOracleProperty = new DtOracleViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "OracleProperty" : "OracleProperty";
	        this._getMDO().cachePut(childPath, this.mOracleProperty);
            this.mOracleProperty._injectState( childPath, lState );
        }
        // mSapDbProperty follows the same pattern; its path segment is SapDbProperty.
        if (mSapDbProperty != null)
        {
        	Object lObject = getDtDbViewState().getSapDbProperty();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mSapDbProperty.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "SapDbProperty" : "SapDbProperty";
    				this._getMDO().cachePut(childPath, mSapDbProperty);
    				this.mSapDbProperty._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mSapDbProperty._getDataState() != DataState.HOLLOW )
        			mSapDbProperty._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    this.mSapDbProperty = new DtSapdbViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "SapDbProperty" : "SapDbProperty";
			        this._getMDO().cachePut(childPath, this.mSapDbProperty);
                    this.mSapDbProperty._injectState( childPath, lState );
                }
                else
                    this.mSapDbProperty = null;
            }
        }
        else if (getDtDbViewState().getSapDbProperty() != null)
        {
            Object lObject = getDtDbViewState().getSapDbProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSapDbProperty = new DtSapdbViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "SapDbProperty" : "SapDbProperty";
	        this._getMDO().cachePut(childPath, this.mSapDbProperty);
            this.mSapDbProperty._injectState( childPath, lState );
        }
        // mSapHDBProperty follows the same pattern; its proxy type is DtHDBViewPropertyProxy while
        // its path segment is the relation name SapHDBProperty.
        if (mSapHDBProperty != null)
        {
        	Object lObject = getDtDbViewState().getSapHDBProperty();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mSapHDBProperty.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "SapHDBProperty" : "SapHDBProperty";
    				this._getMDO().cachePut(childPath, mSapHDBProperty);
    				this.mSapHDBProperty._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mSapHDBProperty._getDataState() != DataState.HOLLOW )
        			mSapHDBProperty._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    this.mSapHDBProperty = new DtHDBViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "SapHDBProperty" : "SapHDBProperty";
			        this._getMDO().cachePut(childPath, this.mSapHDBProperty);
                    this.mSapHDBProperty._injectState( childPath, lState );
                }
                else
                    this.mSapHDBProperty = null;
            }
        }
        else if (getDtDbViewState().getSapHDBProperty() != null)
        {
            Object lObject = getDtDbViewState().getSapHDBProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSapHDBProperty = new DtHDBViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "SapHDBProperty" : "SapHDBProperty";
	        this._getMDO().cachePut(childPath, this.mSapHDBProperty);
            this.mSapHDBProperty._injectState( childPath, lState );
        }
        // mSapSybaseProperty follows the same pattern; its proxy type is DtSybaseViewPropertyProxy
        // and its path segment SapSybaseProperty.
        if (mSapSybaseProperty != null)
        {
        	Object lObject = getDtDbViewState().getSapSybaseProperty();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mSapSybaseProperty.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "SapSybaseProperty" : "SapSybaseProperty";
    				this._getMDO().cachePut(childPath, mSapSybaseProperty);
    				this.mSapSybaseProperty._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mSapSybaseProperty._getDataState() != DataState.HOLLOW )
        			mSapSybaseProperty._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    this.mSapSybaseProperty = new DtSybaseViewPropertyProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "SapSybaseProperty" : "SapSybaseProperty";
			        this._getMDO().cachePut(childPath, this.mSapSybaseProperty);
                    this.mSapSybaseProperty._injectState( childPath, lState );
                }
                else
                    this.mSapSybaseProperty = null;
            }
        }
        else if (getDtDbViewState().getSapSybaseProperty() != null)
        {
            Object lObject = getDtDbViewState().getSapSybaseProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSapSybaseProperty = new DtSybaseViewPropertyProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "SapSybaseProperty" : "SapSybaseProperty";
	        this._getMDO().cachePut(childPath, this.mSapSybaseProperty);
            this.mSapSybaseProperty._injectState( childPath, lState );
        }
        // mSelectionRestriction is reconciled the same way, with SelectionRestriction as the path
        // segment.
        if (mSelectionRestriction != null)
        {
        	Object lObject = getDtDbViewState().getSelectionRestriction();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mSelectionRestriction.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "SelectionRestriction" : "SelectionRestriction";
    				this._getMDO().cachePut(childPath, mSelectionRestriction);
    				this.mSelectionRestriction._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mSelectionRestriction._getDataState() != DataState.HOLLOW )
        			mSelectionRestriction._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    this.mSelectionRestriction = new DtSelectionRestrictionProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "SelectionRestriction" : "SelectionRestriction";
			        this._getMDO().cachePut(childPath, this.mSelectionRestriction);
                    this.mSelectionRestriction._injectState( childPath, lState );
                }
                else
                    this.mSelectionRestriction = null;
            }
        }
        else if (getDtDbViewState().getSelectionRestriction() != null)
        {
            Object lObject = getDtDbViewState().getSelectionRestriction();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSelectionRestriction = new DtSelectionRestrictionProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "SelectionRestriction" : "SelectionRestriction";
	        this._getMDO().cachePut(childPath, this.mSelectionRestriction);
            this.mSelectionRestriction._injectState( childPath, lState );
        }
        // Last single child: mTechnicalSettings gets the same handling before the view itself is
        // marked SYNCED below.
        if (mTechnicalSettings != null)
        {
        	Object lObject = getDtDbViewState().getTechnicalSettings();
        	if (lObject != null && ((DevelopmentObjectState )lObject).getName().equalsIgnoreCase(mTechnicalSettings.getName()))
        	{
                if( lObject instanceof DevelopmentObjectState )
                {
    				String childPath = parentPath != null ? parentPath + "/" + "TechnicalSettings" : "TechnicalSettings";
    				this._getMDO().cachePut(childPath, mTechnicalSettings);
    				this.mTechnicalSettings._injectState(childPath, (DevelopmentObjectState) lObject);
    			}
            }
            else
            {
        		if( mTechnicalSettings._getDataState() != DataState.HOLLOW )
        			mTechnicalSettings._deleteInternal();
                if( lObject != null )
                {
                    DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
                    this.mTechnicalSettings = new DtTechnicalSettingsProxy( _mRoot, lState.getName(), this );
			        String childPath = parentPath != null ? parentPath + "/" + "TechnicalSettings" : "TechnicalSettings";
			        this._getMDO().cachePut(childPath, this.mTechnicalSettings);
                    this.mTechnicalSettings._injectState( childPath, lState );
                }
                else
                    this.mTechnicalSettings = null;
            }
        }
        else if (getDtDbViewState().getTechnicalSettings() != null)
        {
            Object lObject = getDtDbViewState().getTechnicalSettings();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mTechnicalSettings = new DtTechnicalSettingsProxy( _mRoot, lState.getName(), this );
	        String childPath = parentPath != null ? parentPath + "/" + "TechnicalSettings" : "TechnicalSettings";
	        this._getMDO().cachePut(childPath, this.mTechnicalSettings);
            this.mTechnicalSettings._injectState( childPath, lState );
        }
        // Everything now matches the loaded state, so the whole view is SYNCED, even if children
        // were deleted while it was being synced.
        _setDataState( DataState.SYNCED );
    }

    /**
     * Builds the proxy tree for a pasted copy. Every child gets a new proxy, without the reuse
     * done in _injectState, and the result is NEW because nothing of it has been saved yet.
     */
    protected void _injectStateFromClipboard( DevelopmentObjectState state,
                                                   HashMap objectStates,
                                                   HashMap languageStates,
                                                   SourcePathIdentifier sourcePathIdentifier )
        throws CreateException
    {
        // Stored first, because every getDtDbViewState call below reads the pasted state through
        // _mState.
        _mState = state;
        // languageStates is keyed by state object. The entry is removed once it has been used, so
        // it is not applied a second time further down the paste.
        LanguageState lLanguageState = ( LanguageState )languageStates.get( state );
        // Copied language data is optional; without an entry for this state the view gets no text
        // pool here, and getTextPool creates one on first request.
        if( lLanguageState != null )
        {
            _mTextPool = new TextPoolProxy( this, lLanguageState );
            // The pool is registered with the object cache manager, the same step getTextPool
            // takes for a pool it creates lazily.
            _mObjectCacheManager.registerTextPool( _mTextPool );
            languageStates.remove( state );
        }
        // The superclass must see languageStates only after this object's own entry has been taken
        // out.
        super._injectStateFromClipboard( state, objectStates, languageStates, sourcePathIdentifier );
        Vector lVector = null;
        // Each base-table state gets a proxy in the order of the pasted state's collection;
        // nothing is matched by name here.
        if( getDtDbViewState().hasBaseTable() )
        {
            for( Iterator it = getDtDbViewState().getBasetablesCollection().iterator(); it.hasNext(); )
            {
                DtBaseTableState lState = ( DtBaseTableState )it.next();
                DtBaseTableProxy lProxy = new DtBaseTableProxy( _mRoot, lState.getName(), this );
                // The proxy is attached to this view before its own inject, so the child already
                // sits under its parent while its descendants are built.
                this.getBasetablesCollection().add( lProxy );
                // The same objectStates and languageStates maps are passed down the whole tree, so
                // each descendant can take its own language entry from them.
                lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
            }
        }
        // For single children the pasted state decides alone: a present child gets a new proxy and
        // an absent one leaves the field as it was.
        if (getDtDbViewState().getDb2Property() != null)
        {
            Object lObject = getDtDbViewState().getDb2Property();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            // The field is assigned without the existence check that _clipboardPaste makes before
            // it sets a single child.
            this.mDb2Property = new DtDb2ViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mDb2Property._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getDb4Property() != null)
        {
            Object lObject = getDtDbViewState().getDb4Property();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mDb4Property = new DtDb4ViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mDb4Property._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getDb6Property() != null)
        {
            Object lObject = getDtDbViewState().getDb6Property();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mDb6Property = new DtDb6ViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mDb6Property._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        // Joins are pasted like base tables, in the order of the state's join collection.
        if( getDtDbViewState().hasJoin() )
        {
            for( Iterator it = getDtDbViewState().getJoinsCollection().iterator(); it.hasNext(); )
            {
                DtJoinState lState = ( DtJoinState )it.next();
                DtJoinProxy lProxy = new DtJoinProxy( _mRoot, lState.getName(), this );
                this.getJoinsCollection().add( lProxy );
                lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
            }
        }
        if (getDtDbViewState().getMssqlProperty() != null)
        {
            Object lObject = getDtDbViewState().getMssqlProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mMssqlProperty = new DtMssqViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mMssqlProperty._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        // No-create conditions are appended to the unordered collection, which
        // getNoCreationOnDatabasesCollection creates on first use.
        if( getDtDbViewState().hasNoCreationOnDatabase() )
        {
            for( Iterator it = getDtDbViewState().getNoCreationOnDatabasesCollection().iterator(); it.hasNext(); )
            {
                DtNoCreateConditionState lState = ( DtNoCreateConditionState )it.next();
                DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy( _mRoot, lState.getName(), this );
                this.getNoCreationOnDatabasesCollection().add( lProxy );
                lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
            }
        }
        if (getDtDbViewState().getOracleProperty() != null)
        {
            Object lObject = getDtDbViewState().getOracleProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mOracleProperty = new DtOracleViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mOracleProperty._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getSapDbProperty() != null)
        {
            Object lObject = getDtDbViewState().getSapDbProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSapDbProperty = new DtSapdbViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mSapDbProperty._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getSapHDBProperty() != null)
        {
            Object lObject = getDtDbViewState().getSapHDBProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSapHDBProperty = new DtHDBViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mSapHDBProperty._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getSapSybaseProperty() != null)
        {
            Object lObject = getDtDbViewState().getSapSybaseProperty();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSapSybaseProperty = new DtSybaseViewPropertyProxy( _mRoot, lState.getName(), this );
            this.mSapSybaseProperty._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getSelectionRestriction() != null)
        {
            Object lObject = getDtDbViewState().getSelectionRestriction();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mSelectionRestriction = new DtSelectionRestrictionProxy( _mRoot, lState.getName(), this );
            this.mSelectionRestriction._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        if (getDtDbViewState().getTechnicalSettings() != null)
        {
            Object lObject = getDtDbViewState().getTechnicalSettings();
            DevelopmentObjectState lState = ( DevelopmentObjectState )lObject;
            this.mTechnicalSettings = new DtTechnicalSettingsProxy( _mRoot, lState.getName(), this );
            this.mTechnicalSettings._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
        }
        // Set after all children are built, so the whole pasted subtree exists before the view
        // reports its NEW state.
        _setDataState( DataState.NEW );
    }

    /**
     * Pastes clipboard states into this view. Each state that one of this view's aggregations
     * accepts is consumed and removed from objectStatesOrdered. Whatever is left over is handed to
     * the superclass.
     */
    public ArrayList _clipboardPaste( AggregationImpl aggregation,
                                           HashMap targetAggregations,
                                           ArrayList objectStatesOrdered,
                                           HashMap objectStates,
                                           HashMap languageStates,
                                           SourcePathIdentifier sourcePathIdentifier )
        throws CreateException
    {
        try
        {
            // Any failure to get write access is reported as a CreateException, the only checked
            // exception callers of paste expect.
            _prepareForModify();
        }
        catch( Exception ex )
        {
            throw new CreateException( ex );
        }
        // Collects the proxies created by this class, in the order their states appear in
        // objectStatesOrdered.
        ArrayList lResult = new ArrayList();
        // A null aggregation names no target relation, so every state in the list is tried against
        // the child types of this class below.
        if( aggregation != null )
        {
            // The aggregations declared in this class's metaclass; an aggregation found only in a
            // superclass's metaclass fails the contains test below.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            // An aggregation this class does not declare is entirely the superclass's business.
            if( ! lAggregations.contains( aggregation ) )
                return super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier );
        }
        // Tracks whether any state was consumed, so MODIFIED is set once after the loop and not at
        // all when nothing matched.
        boolean lModified = false;
        // The iterator's own remove is used further down, so states are taken out of the caller's
        // list while it is walked, and the caller sees the shortened list afterwards.
        for( Iterator it = objectStatesOrdered.iterator(); it.hasNext(); )
        {
            // The branches below pick the relation by the exact class of the state; a state that
            // matches no branch stays in the list for the superclass.
            DevelopmentObjectState lState = ( DevelopmentObjectState )it.next();
            // The class comparison is exact, so a subclass of DtBaseTableState does not match here
            // and falls through to the superclass.
            if( lState.getClass() == DtBaseTableState.class )
            {
                // Duplicate names are rejected ignoring case, the same rule as in createBaseTable.
                // The whole paste stops at the first conflict, and children already added stay
                // added.
                if( hasBaseTable( lState.getName() ) )
                {
                    String lMessage = "DtBaseTable \"" + lState.getName() + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                // The new proxy uses the pasted state's name, and getBasetablesCollection creates
                // the collection if this is the first base table.
                DtBaseTableProxy lProxy = new DtBaseTableProxy( _mRoot, lState.getName(), this );
                this.getBasetablesCollection().add( lProxy );
                // The proxy and the state collection are updated together, so both keep the same
                // order.
                getDtDbViewState().getBasetablesCollection().add( ( DtBaseTableState )lState );
                try
                {
                    // The child then builds its own subtree from the same maps.
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    // If injecting fails, the half-built proxy is removed again before the
                    // exception is passed on.
                    lProxy._deleteInternal();
                    throw ex;
                }
                // The state is removed from the list only after it has been injected successfully.
                // Removing it earlier would hide it from the superclass call at the end of the
                // method.
                it.remove();
                // Events are sent only after the state has left the list: first the view reports
                // the new sub-object, then the child reports its own creation.
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Basetables", lProxy );
                    lProxy._notifyObjectCreated();
                }
                // One consumed state is enough to mark the view MODIFIED after the loop.
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtDb2ViewPropertyState.class )
            {
                // A single-valued child may exist only once, whatever its name.
                if( hasDb2Property() )
                {
                    String lMessage = "\"Db2Property\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                // Field and state are set before the child's inject, the same order used for
                // collection children above.
                DtDb2ViewPropertyProxy lProxy = new DtDb2ViewPropertyProxy( _mRoot, lState.getName(), this );
                mDb2Property = lProxy;
                getDtDbViewState().setDb2Property( ( DtDb2ViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    // The event carries the relation name Db2Property, the same name the
                    // aggregation table uses.
                    this._notifySubObjectCreated( "Db2Property", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtDb4ViewPropertyState.class )
            {
                if( hasDb4Property() )
                {
                    String lMessage = "\"Db4Property\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                // The Db4Property case repeats the Db2Property case with its own field, state
                // setter and event name.
                DtDb4ViewPropertyProxy lProxy = new DtDb4ViewPropertyProxy( _mRoot, lState.getName(), this );
                mDb4Property = lProxy;
                getDtDbViewState().setDb4Property( ( DtDb4ViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Db4Property", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtDb6ViewPropertyState.class )
            {
                if( hasDb6Property() )
                {
                    String lMessage = "\"Db6Property\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtDb6ViewPropertyProxy lProxy = new DtDb6ViewPropertyProxy( _mRoot, lState.getName(), this );
                mDb6Property = lProxy;
                getDtDbViewState().setDb6Property( ( DtDb6ViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Db6Property", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtJoinState.class )
            {
                // The join name is checked through hasJoin, which asks getJoin for that name in
                // mJoins.
                if( hasJoin( lState.getName() ) )
                {
                    String lMessage = "DtJoin \"" + lState.getName() + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtJoinProxy lProxy = new DtJoinProxy( _mRoot, lState.getName(), this );
                this.getJoinsCollection().add( lProxy );
                // The join state is appended to the state's join list right after the proxy, so
                // both lists keep the same length and order.
                getDtDbViewState().getJoinsCollection().add( ( DtJoinState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Joins", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtMssqViewPropertyState.class )
            {
                if( hasMssqlProperty() )
                {
                    String lMessage = "\"MssqlProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtMssqViewPropertyProxy lProxy = new DtMssqViewPropertyProxy( _mRoot, lState.getName(), this );
                mMssqlProperty = lProxy;
                getDtDbViewState().setMssqlProperty( ( DtMssqViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "MssqlProperty", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtNoCreateConditionState.class )
            {
                // Duplicate no-create conditions are found through hasNoCreationOnDatabase, a name
                // lookup in mNoCreationOnDatabases.
                if( hasNoCreationOnDatabase( lState.getName() ) )
                {
                    String lMessage = "DtNoCreateCondition \"" + lState.getName() + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy( _mRoot, lState.getName(), this );
                this.getNoCreationOnDatabasesCollection().add( lProxy );
                // The pasted state joins the state-side collection, which has no positions to keep
                // aligned.
                getDtDbViewState().getNoCreationOnDatabasesCollection().add( ( DtNoCreateConditionState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "NoCreationOnDatabases", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtOracleViewPropertyState.class )
            {
                // As with every single child here, an existing OracleProperty stops the whole
                // paste with a CreateException, and states consumed before it stay pasted.
                if( hasOracleProperty() )
                {
                    String lMessage = "\"OracleProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtOracleViewPropertyProxy lProxy = new DtOracleViewPropertyProxy( _mRoot, lState.getName(), this );
                mOracleProperty = lProxy;
                getDtDbViewState().setOracleProperty( ( DtOracleViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "OracleProperty", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtSapdbViewPropertyState.class )
            {
                if( hasSapDbProperty() )
                {
                    String lMessage = "\"SapDbProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtSapdbViewPropertyProxy lProxy = new DtSapdbViewPropertyProxy( _mRoot, lState.getName(), this );
                mSapDbProperty = lProxy;
                getDtDbViewState().setSapDbProperty( ( DtSapdbViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SapDbProperty", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtHDBViewPropertyState.class )
            {
                if( hasSapHDBProperty() )
                {
                    String lMessage = "\"SapHDBProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtHDBViewPropertyProxy lProxy = new DtHDBViewPropertyProxy( _mRoot, lState.getName(), this );
                mSapHDBProperty = lProxy;
                getDtDbViewState().setSapHDBProperty( ( DtHDBViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SapHDBProperty", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtSybaseViewPropertyState.class )
            {
                if( hasSapSybaseProperty() )
                {
                    String lMessage = "\"SapSybaseProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtSybaseViewPropertyProxy lProxy = new DtSybaseViewPropertyProxy( _mRoot, lState.getName(), this );
                mSapSybaseProperty = lProxy;
                getDtDbViewState().setSapSybaseProperty( ( DtSybaseViewPropertyState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SapSybaseProperty", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtSelectionRestrictionState.class )
            {
                if( hasSelectionRestriction() )
                {
                    String lMessage = "\"SelectionRestriction\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtSelectionRestrictionProxy lProxy = new DtSelectionRestrictionProxy( _mRoot, lState.getName(), this );
                mSelectionRestriction = lProxy;
                getDtDbViewState().setSelectionRestriction( ( DtSelectionRestrictionState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SelectionRestriction", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
            else if( lState.getClass() == DtTechnicalSettingsState.class )
            {
                if( hasTechnicalSettings() )
                {
                    String lMessage = "\"TechnicalSettings\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "_clipboardPaste()", lMessage );
                    throw new CreateException( exceptionMessage( lMessage ) );
                }
                DtTechnicalSettingsProxy lProxy = new DtTechnicalSettingsProxy( _mRoot, lState.getName(), this );
                mTechnicalSettings = lProxy;
                getDtDbViewState().setTechnicalSettings( ( DtTechnicalSettingsState )lState );
                try
                {
                    lProxy._injectStateFromClipboard( lState, objectStates, languageStates, sourcePathIdentifier );
                }
                catch( CreateException ex )
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "TechnicalSettings", lProxy );
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add( lProxy );
            }
        }
        // Marked MODIFIED only if something was actually pasted into this view.
        if( lModified )
            _setDataState( DataState.MODIFIED );
        // Leftover states belong to aggregations of the superclass. Their results are appended
        // after this view's own results.
        if( ! objectStatesOrdered.isEmpty() )
            lResult.addAll( super._clipboardPaste( aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier ) );
        // Holds this class's proxies followed by whatever the superclass created from the
        // leftovers; it is empty when nothing was pasted at all.
        return lResult;
    }

    /**
     * Called after a child has been renamed. The stored key is updated in both the proxy
     * collection and the state collection, because lookups by name go through that key.
     */
    public void _childObjectRefactored( String oldAggregationKey,
                                             DevelopmentObjectProxy childObject )
    {
        // The superclass handles inherited relations first. The blocks below cover only the three
        // collection relations, since single children sit in plain fields with no key to update.
        super._childObjectRefactored( oldAggregationKey, childObject );
        // Each block returns once the child is found, so a child is rekeyed in at most one
        // relation; oldAggregationKey is passed only to the superclass.
        if( mBasetables != null && mBasetables.contains( childObject ) )
        {
            _prepareForModify();
            mBasetables.updateKey( childObject );
            // The proxy collection is rekeyed with the proxy and the state collection with the
            // child's state, so lookups by the new name work on both sides.
            this.getDtDbViewState().getBasetablesCollection().updateKey( childObject._getState() );
            _setDataState( DataState.MODIFIED );
            return;
        }
        if( mJoins != null && mJoins.contains( childObject ) )
        {
            _prepareForModify();
            mJoins.updateKey( childObject );
            this.getDtDbViewState().getJoinsCollection().updateKey( childObject._getState() );
            _setDataState( DataState.MODIFIED );
            return;
        }
        if( mNoCreationOnDatabases != null && mNoCreationOnDatabases.contains( childObject ) )
        {
            _prepareForModify();
            mNoCreationOnDatabases.updateKey( childObject );
            this.getDtDbViewState().getNoCreationOnDatabasesCollection().updateKey( childObject._getState() );
            _setDataState( DataState.MODIFIED );
            return;
        }
    }

    /**
     * Detaches a child without notifying observers, which is what a move between parents needs.
     * Collections that become empty are set back to null, in both the proxy and the state.
     */
    public void _removeChildObject( DevelopmentObjectProxy object,
                                         String roleName )
    {
        // Write access is prepared before the superclass or any field of this view is changed.
        _prepareForModify();
        super._removeChildObject( object, roleName );
        // Example: a child held as TechnicalSettings must be passed with roleName
        // TechnicalSettings{1}; the bare name TechnicalSettings matches no branch and only marks
        // the view MODIFIED.
        if( roleName.equals( "BaseTable" ) )
        {
            if( mBasetables != null )
            {
                mBasetables.remove( object );
                if( mBasetables.isEmpty() )
                    mBasetables = null;
            }
            // The state side is updated even when the proxy collection was already null, so the
            // two sides cannot drift apart.
            this.getDtDbViewState().getBasetablesCollection().remove( ( DtBaseTableState )object._getState() );
            // Once the state's list is empty its collection is freed, so the state side also ends
            // up without a collection, like mBasetables.
            if( this.getDtDbViewState().getBasetablesCollection().isEmpty() )
                this.getDtDbViewState().freeBasetablesCollection();
        }
        else if( roleName.equals( "Db2Property{1}" ) )
        {
            // Single children are cleared in both proxy and state without testing that object is
            // the child actually held.
            mDb2Property = null;
            this.getDtDbViewState().setDb2Property( null );
        }
        else if( roleName.equals( "Db4Property{1}" ) )
        {
            mDb4Property = null;
            this.getDtDbViewState().setDb4Property( null );
        }
        else if( roleName.equals( "Db6Property{1}" ) )
        {
            mDb6Property = null;
            this.getDtDbViewState().setDb6Property( null );
        }
        else if( roleName.equals( "Join" ) )
        {
            if( mJoins != null )
            {
                mJoins.remove( object );
                if( mJoins.isEmpty() )
                    mJoins = null;
            }
            // Joins mirror base tables: proxy removed, state removed, and each side dropped to no
            // collection once empty.
            this.getDtDbViewState().getJoinsCollection().remove( ( DtJoinState )object._getState() );
            if( this.getDtDbViewState().getJoinsCollection().isEmpty() )
                this.getDtDbViewState().freeJoinsCollection();
        }
        else if( roleName.equals( "MssqlProperty{1}" ) )
        {
            mMssqlProperty = null;
            this.getDtDbViewState().setMssqlProperty( null );
        }
        else if( roleName.equals( "NoCreationOnDatabase" ) )
        {
            if( mNoCreationOnDatabases != null )
            {
                mNoCreationOnDatabases.remove( object );
                if( mNoCreationOnDatabases.isEmpty() )
                    mNoCreationOnDatabases = null;
            }
            // Same for no-create conditions, with freeNoCreationOnDatabasesCollection freeing the
            // state side.
            this.getDtDbViewState().getNoCreationOnDatabasesCollection().remove( ( DtNoCreateConditionState )object._getState() );
            if( this.getDtDbViewState().getNoCreationOnDatabasesCollection().isEmpty() )
                this.getDtDbViewState().freeNoCreationOnDatabasesCollection();
        }
        else if( roleName.equals( "OracleProperty{1}" ) )
        {
            mOracleProperty = null;
            this.getDtDbViewState().setOracleProperty( null );
        }
        else if( roleName.equals( "SapDbProperty{1}" ) )
        {
            mSapDbProperty = null;
            this.getDtDbViewState().setSapDbProperty( null );
        }
        else if( roleName.equals( "SapHDBProperty{1}" ) )
        {
            mSapHDBProperty = null;
            this.getDtDbViewState().setSapHDBProperty( null );
        }
        else if( roleName.equals( "SapSybaseProperty{1}" ) )
        {
            mSapSybaseProperty = null;
            this.getDtDbViewState().setSapSybaseProperty( null );
        }
        else if( roleName.equals( "SelectionRestriction{1}" ) )
        {
            mSelectionRestriction = null;
            this.getDtDbViewState().setSelectionRestriction( null );
        }
        else if( roleName.equals( "TechnicalSettings{1}" ) )
        {
            mTechnicalSettings = null;
            this.getDtDbViewState().setTechnicalSettings( null );
        }
        // Reached for every role, including roles handled only by the superclass and names that
        // match nothing.
        _setDataState( DataState.MODIFIED );
    }

    /**
     * The counterpart of _removeChildObject. roleName must be one of the strings returned by
     * _getAggregatedViaRole, and an unknown role only marks the view MODIFIED.
     */
    public void _addChildObject( DevelopmentObjectProxy object,
                                      String roleName )
    {
        _prepareForModify();
        // The superclass receives the call first, for roles it declares itself.
        super._addChildObject( object, roleName );
        if( roleName.equals( "BaseTable" ) )
        {
            // The proxy goes to the end of the collection, created if needed, and its state to the
            // end of the state list, so both stay aligned.
            this.getBasetablesCollection().add( object );
            this.getDtDbViewState().getBasetablesCollection().add( ( DtBaseTableState )object._getState() );
        }
        else if( roleName.equals( "Db2Property{1}" ) )
        {
            // The cast throws ClassCastException if the object given for this role has another
            // proxy type; the state stored in the view is then read from the new field.
            mDb2Property = ( DtDb2ViewPropertyProxy )object;
            this.getDtDbViewState().setDb2Property( ( DtDb2ViewPropertyState )mDb2Property._getState() );
        }
        else if( roleName.equals( "Db4Property{1}" ) )
        {
            mDb4Property = ( DtDb4ViewPropertyProxy )object;
            this.getDtDbViewState().setDb4Property( ( DtDb4ViewPropertyState )mDb4Property._getState() );
        }
        else if( roleName.equals( "Db6Property{1}" ) )
        {
            mDb6Property = ( DtDb6ViewPropertyProxy )object;
            this.getDtDbViewState().setDb6Property( ( DtDb6ViewPropertyState )mDb6Property._getState() );
        }
        else if( roleName.equals( "Join" ) )
        {
            this.getJoinsCollection().add( object );
            this.getDtDbViewState().getJoinsCollection().add( ( DtJoinState )object._getState() );
        }
        else if( roleName.equals( "MssqlProperty{1}" ) )
        {
            mMssqlProperty = ( DtMssqViewPropertyProxy )object;
            this.getDtDbViewState().setMssqlProperty( ( DtMssqViewPropertyState )mMssqlProperty._getState() );
        }
        else if( roleName.equals( "NoCreationOnDatabase" ) )
        {
            this.getNoCreationOnDatabasesCollection().add( object );
            this.getDtDbViewState().getNoCreationOnDatabasesCollection().add( ( DtNoCreateConditionState )object._getState() );
        }
        else if( roleName.equals( "OracleProperty{1}" ) )
        {
            mOracleProperty = ( DtOracleViewPropertyProxy )object;
            this.getDtDbViewState().setOracleProperty( ( DtOracleViewPropertyState )mOracleProperty._getState() );
        }
        else if( roleName.equals( "SapDbProperty{1}" ) )
        {
            mSapDbProperty = ( DtSapdbViewPropertyProxy )object;
            this.getDtDbViewState().setSapDbProperty( ( DtSapdbViewPropertyState )mSapDbProperty._getState() );
        }
        else if( roleName.equals( "SapHDBProperty{1}" ) )
        {
            mSapHDBProperty = ( DtHDBViewPropertyProxy )object;
            this.getDtDbViewState().setSapHDBProperty( ( DtHDBViewPropertyState )mSapHDBProperty._getState() );
        }
        else if( roleName.equals( "SapSybaseProperty{1}" ) )
        {
            mSapSybaseProperty = ( DtSybaseViewPropertyProxy )object;
            this.getDtDbViewState().setSapSybaseProperty( ( DtSybaseViewPropertyState )mSapSybaseProperty._getState() );
        }
        else if( roleName.equals( "SelectionRestriction{1}" ) )
        {
            mSelectionRestriction = ( DtSelectionRestrictionProxy )object;
            this.getDtDbViewState().setSelectionRestriction( ( DtSelectionRestrictionState )mSelectionRestriction._getState() );
        }
        else if( roleName.equals( "TechnicalSettings{1}" ) )
        {
            mTechnicalSettings = ( DtTechnicalSettingsProxy )object;
            this.getDtDbViewState().setTechnicalSettings( ( DtTechnicalSettingsState )mTechnicalSettings._getState() );
        }
        // Marked MODIFIED even when roleName matched no branch here.
        _setDataState( DataState.MODIFIED );
    }

    /**
     * Setting the same version again changes nothing, marks nothing and sends no event.
     */
    public void setVersion( int version )
    {
        {
            // Write access is prepared before the comparison, so even a call that changes nothing
            // has already prepared the object for modification.
            this._prepareForModify();
            int oldVersion = this.getDtDbViewState().getVersion();
            if( oldVersion == version )
                return;
            this.getDtDbViewState().setVersion( version );
            _setDataState( DataState.MODIFIED );
            // The event carries both versions as strings; for example changing 3 to 4 sends "3"
            // and "4".
            if( _mRoot.isEventingEnabled() )
                this._notifyPropertyChanged( "version", String.valueOf( oldVersion ), String.valueOf( version ) );
        }
    }

    public int getVersion()
    {
        {
            // Loads a HOLLOW view first, so the version comes from the loaded state.
            this._prepareForRead();
            return this.getDtDbViewState().getVersion();
        }
    }

    /**
     * These three read straight from the state, without calling _prepareForRead first.
     */
    public String _getMetamodelRelease()
    { return this.getDtDbViewState()._getMetamodelRelease(); }

    public String _getMetamodelVersion()
    { return this.getDtDbViewState()._getMetamodelVersion(); }

    public String _getMetamodelTimestamp()
    { return this.getDtDbViewState()._getMetamodelTimestamp(); }

    /**
     * Returns the cached MDOPath as it stands, possibly null; getAbsolutePath is the method that
     * looks the path up and fills this cache.
     */
    public MDOPath _getAbsolutePath()
    {
        return _mAbsolutePath;
    }

    /**
     * Replaces the cached location directly; getAbsolutePath then returns this path's string
     * without any lookup.
     */
    public void setAbsolutePath( MDOPath path )
    {
        _mAbsolutePath = path;
    }

    /**
     * Only stored and returned here; no other method of this class reads the field.
     */
    public SourcePathIdentifier getSourcePathIdentifier()
    {
        return _mSourcePathIdentifier;
    }

    public void setSourcePathIdentifier( SourcePathIdentifier sourcePathIdentifier )
    {
        _mSourcePathIdentifier = sourcePathIdentifier;
    }

    /**
     * Only an unloaded object can become INVALID here. Loaded or new objects keep their state even
     * if the file is missing.
     */
    public void _checkExistence()
    {
        // && short-circuits, so the file system is asked only for a HOLLOW object; getAbsolutePath
        // may first locate the path and cache it.
        if( _getDataState() == DataState.HOLLOW
            && ! _mFilesystemService.fileExists( getAbsolutePath() ) )
            _setDataState( DataState.INVALID );
    }

    public String getPackage()
    {
        return _mPackage;
    }

    /**
     * Lowercasing uses Locale.ENGLISH so the result does not depend on the default locale. Under a
     * Turkish locale, for example, "I" would otherwise lowercase to a dotless i.
     */
    public String getPackageToLower()
    {
        // Computed on the first call and reused until setPackage resets it.
        if( _mPackageToLower == null ) _mPackageToLower = _mPackage.toLowerCase( Locale.ENGLISH );
        return _mPackageToLower;
    }

    /**
     * Cached key built from the lowercase package and name; package "Com.Acme" with name
     * getNameToLower() "myview" gives "com.acme.myview".
     */
    public String getMdoKey()
    {
        if( _mMdoKey == null ) _mMdoKey = getPackageToLower() + "." + getNameToLower();
        return _mMdoKey;
    }

    /**
     * The derived lowercase package and the key are cleared so that they are computed again from
     * the new package.
     */
    public void setPackage( String newPackage )
    {
        // Unlike the property setters, this neither calls _prepareForModify nor marks the object
        // MODIFIED nor sends an event; it updates the field, clears both caches and writes the
        // package to the state.
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        getDtDbViewState().setPackage( newPackage );
    }

    /**
     * An empty or null package gives just the name.
     */
    public String getQualifiedName()
    {
        // Example: package a.b and name V give a.b.V, while a null or empty package gives V alone.
        if( _mPackage != null
            && _mPackage.length() > 0 ) return _mPackage + "." + _mName;
        else
            return _mName;
    }

    /**
     * Only objects loaded from disk are reloaded. HOLLOW objects load on demand anyway, and NEW or
     * CANCELLED objects have nothing on disk to reload.
     */
    public void _reload()
        throws LoadException
    {
        // The lock keeps the state test and the reload in one step for all code that synchronizes
        // on _mMetamodel.
        synchronized( _mMetamodel )
        {
            if( _getDataState() != DataState.HOLLOW
                && _getDataState() != DataState.NEW
                && _getDataState() != DataState.CANCELLED )
                this._load();
        }
    }

    public void _load()
        throws LoadException
    {
        // Loading goes through _injectState, so existing child proxies are reused and keep their
        // identity.
        _injectState( null, _mFilesystemService.loadMDO( _mRoot, getAbsolutePath() ) );
        // The file's last-modified time is read after loading and kept in _mLastModified.
        setLastModified( _mFilesystemService.getLastModified( this ) );
    }

    /**
     * After the file has been written, this object and all its descendants are marked SYNCED.
     */
    public void _save()
        throws SaveException
    {
        // _prepareForSave runs before the file is written.
        _prepareForSave();
        _mFilesystemService.saveMDO( this );
        // The timestamp comes from the file just written.
        setLastModified( _mFilesystemService.getLastModified( this ) );
        // Each proxy the iterator yields for this view is marked SYNCED once the write has
        // succeeded; a SaveException above skips this loop.
        for( MetamodelIterator it = iterator( false, false, true ); it.hasNext(); )
            ( ( DevelopmentObjectProxy )it.next() )._setDataState( DataState.SYNCED );
    }

    /**
     * Undoes a rename or move recorded in historyEntry. If the parent changed, the object is
     * detached under its current role first. The keys of all descendants are then cleared, since
     * they depend on the name and package restored below.
     */
    public void _unrefactor( MDORefactoringHistoryEntryImpl historyEntry )
    {
        // The old reference string and aggregation key are captured before any change, because
        // both derive from the name and package restored below.
        String lOldReferenceString = ( ( ReferenceManager.Reference )this._getKey() ).toReferenceString();
        String lOldAggregationKey = AggregationCollectionImpl.getKey( this );
        String lRoleName = null;
        DevelopmentObjectProxy lPreviousParent = ( DevelopmentObjectProxy )historyEntry.getParent();
        // Identity comparison: only a restore to a different parent object needs detaching and
        // re-attaching.
        if( lPreviousParent != _mParent )
        {
            // The role is asked for before removal, because once detached the current parent would
            // no longer find this view and would answer with no role.
            lRoleName = _mParent._getAggregatedViaRole( this );
            _mParent._removeChildObject( this, lRoleName );
        }
        // Keys are cleared on the iterator's objects before name and package change, so they are
        // rebuilt from the restored values.
        for( MetamodelIterator it = iterator( false, false, true ); it.hasNext(); )
        {
            ( ( DevelopmentObjectProxy )it.next() )._clearKey();
        }
        // The name is restored on both proxy and state.
        _mName = historyEntry.getName();
        _mState.setName( _mName );
        // setPackage also clears the cached lowercase package and MDO key.
        this.setPackage( historyEntry.getPackage() );
        _mAbsolutePath = new MDOPath( historyEntry.getAbsolutePath(), false );
        // Recomputed from the restored name and package, then compared with the key captured at
        // the start.
        _mAggregationKey = AggregationCollectionImpl.getKey( this );
        // If the key is unchanged, nobody needs to be told. If the parent changes, the re-add
        // below registers the object under its new key instead.
        if( _mAggregationKey.equals( lOldAggregationKey )
            || lPreviousParent != _mParent )
        {
        }
        else if( _mParent == null )
            ( ( RootImpl )getRoot() )._childObjectRefactored( this );
        else
            _mParent._childObjectRefactored( lOldReferenceString, this );

        // _mParent is set only after _addChildObject returns.
        if( lPreviousParent != _mParent ) {
            // lRoleName was set by the detach step, which ran under the same condition, so the
            // view goes back to the restored parent under the role it held with its current
            // parent.
            lPreviousParent._addChildObject( this, lRoleName );
            _mParent = lPreviousParent;
        }
    }

    public void exportToFilesystem( String sourcePath )
        throws SaveException
    {
        // Hands the view to the filesystem service for export; the data state of the view is not
        // changed here.
        _mFilesystemService.exportMDOToFilesystem( this, sourcePath );
    }

    public void exportToWriter( OutputStreamWriter writer )
        throws SaveException
    {
        // Same export, written to the given writer instead of a path.
        _mFilesystemService.exportMDOToWriter( this, writer );
    }

    /**
     * Without a ticket this is refused in secure mode; otherwise it commits with a null ticket,
     * and isTicketValid decides whether null is accepted.
     */
    public CommitResult commitChanges()
        throws SaveException,
               DeleteException
    {
        if( _mMetamodel.isSecureModeEnabled() )
        {
            String message = "operation not allowed in secure mode";
            if( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "commitChanges()", message );
            // SecurityException is unchecked, so it does not appear in the throws clause.
            throw new SecurityException( exceptionMessage( message ) );
        }
        else
            return this.commitChanges( null );
    }

    public CommitResult commitChanges( MetamodelTicket ticket )
        throws SaveException,
               DeleteException
    {
        // The cache manager commits this view, and its CommitResult is returned unchanged.
        if( _mMetamodel.isTicketValid( ticket ) )
            return _mRoot._getObjectCacheManager().commitChangesForMDO( this );
        else
        {
            String message = "invalid ticket for this operation";
            if( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "commitChanges(MetamodelTicket)", message );
            throw new SecurityException( exceptionMessage( message ) );
        }
    }

    /**
     * Without a ticket this is refused in secure mode; otherwise it rolls back with a null ticket,
     * and isTicketValid decides whether null is accepted.
     */
    public RollbackResult rollbackChanges()
        throws LoadException
    {
        if( _mMetamodel.isSecureModeEnabled() )
        {
            String message = "operation not allowed in secure mode";
            if( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "rollbackChanges()", message );
            throw new SecurityException( exceptionMessage( message ) );
        }
        else
            return rollbackChanges( null );
    }

    public RollbackResult rollbackChanges( MetamodelTicket ticket )
        throws LoadException
    {
        // The cache manager rolls this view back, and its RollbackResult is returned as is.
        if( _mMetamodel.isTicketValid( ticket ) )
            return _mRoot._getObjectCacheManager().rollbackChangesForMDO( this );
        else
        {
            String message = "invalid ticket for this operation";
            if( sLocation.beError() )
                sCategorySecurity.errorT( sLocation, "rollbackChanges(MetamodelTicket)", message );
            throw new SecurityException( exceptionMessage( message ) );
        }
    }

    /**
     * Creates the text pool lazily and registers it once. For a NEW object the pool is created
     * with false as its third argument, since nothing has been stored for it yet.
     */
    public TextPool getTextPool()
    {
        synchronized( _mMetamodel )
        {
            // Only a HOLLOW view is loaded here, since the pool's master language must come from
            // loaded state.
            if( _getDataState() == DataState.HOLLOW )
                _prepareForRead();
            if( _mTextPool == null )
            {
                _mTextPool = new TextPoolProxy( this, getDtDbViewState().getMasterLanguage(), _getDataState() != DataState.NEW );
                _mObjectCacheManager.registerTextPool( _mTextPool );
            }
            // Later calls return the same pool until something replaces _mTextPool.
            return _mTextPool;
        }
    }

    public String getMasterLanguage()
    {
        synchronized( _mMetamodel )
        {
            // Loads a HOLLOW view first, so the master language comes from loaded state.
            this._prepareForRead();
            return this.getDtDbViewState().getMasterLanguage();
        }
    }

    /**
     * 65535 sets all sixteen low bits, so the observer receives every event type in that mask
     * range.
     */
    public void attachChildrenObserver( DevelopmentObjectObserver observer )
    { _mNotificationService.registerMDOObserver( this, observer, 65535 ); }
    /**
     * Same registration as the one-argument form, with a mask chosen by the caller.
     */
    public void attachChildrenObserver( DevelopmentObjectObserver observer, int eventMask )
    { _mNotificationService.registerMDOObserver( this, observer, eventMask ); }
    /**
     * Removes one observer from this view; detachAllChildrenObservers removes all of them at once.
     */
    public void detachChildrenObserver( DevelopmentObjectObserver observer )
    { _mNotificationService.unregisterMDOObserver( this, observer ); }
    public void detachAllChildrenObservers()
    { _mNotificationService.unregisterAllMDOObservers( this ); }

    public long getLastModified()
    {
        // -1 until _load or _save has recorded a time.
        return _mLastModified;
    }

    public void setLastModified( long lastModified )
    {
        _mLastModified = lastModified;
    }

    public long getLastSynced()
    {
        return _mLastSynced;
    }

    public void setLastSynced( long lastSynced )
    {
        _mLastSynced = lastSynced;
    }

    /**
     * A modified text pool alone is enough to need a commit, even when the object itself is
     * SYNCED.
     */
    public boolean needsCommit()
    {
        DataState state = this._getDataState();
        // Any other data state, such as SYNCED or HOLLOW, needs a commit only through a modified
        // text pool; a freshly loaded view with no pool returns false.
        return state == DataState.NEW
            || state == DataState.MODIFIED
            || state == DataState.DELETED
            || state == DataState.CANCELLED
            || ( _mTextPool != null && _mTextPool.isModified() );
    }

    public DevelopmentObjectProxy cacheGet(String objectPath) {
        // Returns null for a path not stored since the last cacheInvalidate.
        return this._mChildrenCache.get(objectPath);
    }

    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
        // A later put for the same path replaces the earlier proxy.
        this._mChildrenCache.put(objectPath, developmentObject);
    }

    public void cacheInvalidate() {
        // After this, cacheGet returns null for every path until entries are put again.
        this._mChildrenCache.clear();
    }

    /**
     * Finds the path once and caches it. The MDO locator is asked first and the archive manager
     * second. Exceptions from either are logged and not rethrown, so the method returns null when
     * neither finds the object.
     */
    public String getAbsolutePath()
    {
        String method = "getAbsolutePath()";
        String s = "";
        {
            // The lock makes the null test and the lookup one step, so concurrent callers do not
            // both run the locator.
            synchronized( _mMetamodel )
            {
                if( _mAbsolutePath == null )
                {
                    try
                    {
                        // Lookup by package, name and the DTDBVIEW type.
                        _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath( _mPackage, _mName, DtDictionaryMDOEnum.DTDBVIEW );
                    }
                    catch( Throwable ex )
                    {
                        sLoggingService.logException( ex, sLocation, sCategoryMDOLocating, "getAbsolutePath()",
                                                      "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: " );
                    }
                    // The archive manager is asked only when the locator returned null or threw.
                    if( _mAbsolutePath == null )
                    {
                        try
                        {
                            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath( _mPackage, _mName, DtDictionaryMDOEnum.DTDBVIEW );
                        }
                        catch( Throwable ex )
                        {
                            sLoggingService.logException( ex, sLocation, sCategoryMDOLocating, "getAbsolutePath()",
                                                          "ArchiveManager threw exception: " );
                        }
                    }
                }
                // A failed lookup leaves the field null, so the next call tries both sources
                // again; a found path stays cached until setAbsolutePath or _unrefactor replaces
                // it.
                s = _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
            }
        }
        return s;
    }

    public MDOEnum _getType()
    {
        return DtDictionaryMDOEnum.DTDBVIEW;
    }

    /**
     * The old and new value are compared with null treated as a value, so setting null twice
     * neither marks the object nor sends an event.
     */
    public void setCreateStatement( String value )
    {
        {
            synchronized( _mMetamodel )
            {
                // Write access comes first, so the old value is read from loaded state.
                this._prepareForModify();
                String lOldValue = this.getDtDbViewState().getCreateStatement();
                // Example: stored null with new null, or stored "a" with new "a", leaves the view
                // untouched; null against "a" counts as a change.
                if( lOldValue == null && value == null ) {}
                else if( lOldValue != null && value != null && lOldValue.equals( value ) ) {}
                else
                {
                    this.getDtDbViewState().setCreateStatement( value );
                    _setDataState( DataState.MODIFIED );
                    // The event carries old and new value as they are, including null.
                    if( _mRoot.isEventingEnabled() )
                        this._notifyPropertyChanged( "createStatement", lOldValue, value );
                }
            }
        }
    }

    public String getCreateStatement()
    {
        {
            synchronized( _mMetamodel )
            {
                // Loads a HOLLOW view before reading the statement.
                this._prepareForRead();
                return this.getDtDbViewState().getCreateStatement();
            }
        }
    }

    /**
     * Old and new values are compared as strings, which is also the form passed in the change
     * event.
     */
    public void setErrorInCreateStatement( boolean value )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForModify();
                // The stored boolean is turned into "true" or "false" before the comparison.
                String lOldValue = String.valueOf( this.getDtDbViewState().getErrorInCreateStatement() );
                // Example: stored false and new false compare as "false" equals "false", so
                // nothing is marked and no event is sent.
                if( lOldValue.equals( String.valueOf( value ) ) ) {}
                else
                {
                    this.getDtDbViewState().setErrorInCreateStatement( value );
                    _setDataState( DataState.MODIFIED );
                    // Event values are the strings "true" and "false".
                    if( _mRoot.isEventingEnabled() )
                        this._notifyPropertyChanged( "errorInCreateStatement", lOldValue, String.valueOf( value ) );
                }
            }
        }
    }

    public boolean getErrorInCreateStatement()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return this.getDtDbViewState().getErrorInCreateStatement();
            }
        }
    }

    public void setIsGrouped( boolean value )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForModify();
                // Same string comparison as setErrorInCreateStatement; for example true against
                // true changes nothing.
                String lOldValue = String.valueOf( this.getDtDbViewState().getIsGrouped() );
                if( lOldValue.equals( String.valueOf( value ) ) ) {}
                else
                {
                    this.getDtDbViewState().setIsGrouped( value );
                    _setDataState( DataState.MODIFIED );
                    // The event name isGrouped matches the property name in the metaclass table.
                    if( _mRoot.isEventingEnabled() )
                        this._notifyPropertyChanged( "isGrouped", lOldValue, String.valueOf( value ) );
                }
            }
        }
    }

    public boolean getIsGrouped()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // Loads a HOLLOW view before reading the flag.
                return this.getDtDbViewState().getIsGrouped();
            }
        }
    }

    public void setIsJddicVisible( boolean value )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForModify();
                // Old value as a string, compared with the new one in the same form.
                String lOldValue = String.valueOf( this.getDtDbViewState().getIsJddicVisible() );
                if( lOldValue.equals( String.valueOf( value ) ) ) {}
                else
                {
                    this.getDtDbViewState().setIsJddicVisible( value );
                    _setDataState( DataState.MODIFIED );
                    if( _mRoot.isEventingEnabled() )
                        this._notifyPropertyChanged( "isJddicVisible", lOldValue, String.valueOf( value ) );
                }
            }
        }
    }

    public boolean getIsJddicVisible()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // The flag is read from the loaded state under the metamodel lock.
                return this.getDtDbViewState().getIsJddicVisible();
            }
        }
    }

    public void setIsUpdateable( boolean value )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForModify();
                // The same string comparison guards this flag: only a real change marks the view
                // and sends an event.
                String lOldValue = String.valueOf( this.getDtDbViewState().getIsUpdateable() );
                if( lOldValue.equals( String.valueOf( value ) ) ) {}
                else
                {
                    this.getDtDbViewState().setIsUpdateable( value );
                    _setDataState( DataState.MODIFIED );
                    if( _mRoot.isEventingEnabled() )
                        this._notifyPropertyChanged( "isUpdateable", lOldValue, String.valueOf( value ) );
                }
            }
        }
    }

    public boolean getIsUpdateable()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // Loads if needed, then reads the flag from the state.
                return this.getDtDbViewState().getIsUpdateable();
            }
        }
    }

    public void setPredefinedAction( String value )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForModify();
                // Same null-aware comparison as setCreateStatement.
                String lOldValue = this.getDtDbViewState().getPredefinedAction();
                if( lOldValue == null && value == null ) {}
                else if( lOldValue != null && value != null && lOldValue.equals( value ) ) {}
                else
                {
                    this.getDtDbViewState().setPredefinedAction( value );
                    _setDataState( DataState.MODIFIED );
                    // Old and new values go to the event unchanged, null included.
                    if( _mRoot.isEventingEnabled() )
                        this._notifyPropertyChanged( "predefinedAction", lOldValue, value );
                }
            }
        }
    }

    public String getPredefinedAction()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // Loads a HOLLOW view before reading the action.
                return this.getDtDbViewState().getPredefinedAction();
            }
        }
    }

    /**
     * The name is checked for legal characters and for uniqueness ignoring case before anything is
     * created. The proxy and the state are then added at the end of their collections.
     */
    public DtBaseTable createBaseTable( String dtBaseTableName )
        throws CreateException
    {
        String method = "createBaseTable()";
        DtBaseTableProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                // _prepareForModify can throw DataStateException; the outer catch turns it into a
                // CreateException, the only checked exception this method declares.
                this._prepareForModify();
                try
                {
                    // Rejects empty names and names with illegal characters before any duplicate
                    // test.
                    sNamingService.checkDevelopmentObjectName( dtBaseTableName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtBaseTable name \"" + dtBaseTableName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createBaseTable()", lMessage );
                    // The IllegalNamingException is kept as the cause.
                    throw new CreateException( lMessage, ex );
                }
                // Duplicate test through hasBaseTable, which looks the name up with getBaseTable
                // under the same lock.
                if( this.hasBaseTable( dtBaseTableName ) )
                {
                    String lMessage = "DtBaseTable \"" + dtBaseTableName + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createBaseTable()", lMessage );
                    throw new CreateException( lMessage );
                }
                // The proxy exists before its state: _createState on the child builds the state
                // that is then appended to the view's state collection.
                lProxy = new DtBaseTableProxy( _mRoot, dtBaseTableName, this );
                this.getBasetablesCollection().add( lProxy );
                this.getDtDbViewState().getBasetablesCollection().add( ( DtBaseTableState )lProxy._createState() );
                // Events go out only after both lists hold the new child.
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Basetables", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        // Returned after the lock is released; the proxy is already attached on both sides.
        return lProxy;
    }

    /**
     * The proxy and the state are inserted at the same position, so both collections keep the same
     * order. The position is passed to the collections unchecked.
     */
    public DtBaseTable createBaseTable( String dtBaseTableName, int position )
        throws CreateException
    {
        String method = "createBaseTable()";
        DtBaseTableProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtBaseTableName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtBaseTable name \"" + dtBaseTableName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createBaseTable()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                if( this.hasBaseTable( dtBaseTableName ) )
                {
                    String lMessage = "DtBaseTable \"" + dtBaseTableName + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createBaseTable()", lMessage );
                    throw new CreateException( lMessage );
                }
                lProxy = new DtBaseTableProxy( _mRoot, dtBaseTableName, this );
                // Example: with base tables A and B, position 1 gives A, new, B in both the proxy
                // list and the state list.
                this.getBasetablesCollection().add( position, lProxy );
                this.getDtDbViewState().getBasetablesCollection().add( position, ( DtBaseTableState )lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Basetables", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    /**
     * Uses the relation name as the default child name.
     */
    public DtDb2ViewProperty createDb2Property()
        throws CreateException
    {
        return createDb2Property( "Db2Property" );
    }

    /**
     * Fails if the single Db2Property already exists, whatever its name.
     */
    public DtDb2ViewProperty createDb2Property( String dtDb2ViewPropertyName )
        throws CreateException
    {
        String method = "createDb2Property()";
        synchronized( _mMetamodel )
        {
            try
            {
                // Write access first; a DataStateException from it becomes a CreateException in
                // the outer catch.
                this._prepareForModify();
                try
                {
                    // Same name check as for base tables.
                    sNamingService.checkDevelopmentObjectName( dtDb2ViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtDb2ViewProperty name \"" + dtDb2ViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createDb2Property()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                if( this.hasDb2Property() )
                {
                    String lMessage = "\"Db2Property\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createDb2Property()", lMessage );
                    throw new CreateException( lMessage );
                }
                // The field is set before the state; _createState on the new child supplies the
                // state stored in the view.
                mDb2Property = new DtDb2ViewPropertyProxy( _mRoot, dtDb2ViewPropertyName, this );
                this.getDtDbViewState().setDb2Property( ( DtDb2ViewPropertyState )mDb2Property._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Db2Property", mDb2Property );
                    mDb2Property._notifyObjectCreated();
                }
                // Returns the field, which now holds the new proxy.
                return mDb2Property;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtDb4ViewProperty createDb4Property()
        throws CreateException
    {
        // The default name is the relation name Db4Property.
        return createDb4Property( "Db4Property" );
    }

    public DtDb4ViewProperty createDb4Property( String dtDb4ViewPropertyName )
        throws CreateException
    {
        String method = "createDb4Property()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtDb4ViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtDb4ViewProperty name \"" + dtDb4ViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createDb4Property()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Only presence counts, so a second Db4Property is refused whatever name is
                // requested.
                if( this.hasDb4Property() )
                {
                    String lMessage = "\"Db4Property\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createDb4Property()", lMessage );
                    throw new CreateException( lMessage );
                }
                mDb4Property = new DtDb4ViewPropertyProxy( _mRoot, dtDb4ViewPropertyName, this );
                this.getDtDbViewState().setDb4Property( ( DtDb4ViewPropertyState )mDb4Property._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Db4Property", mDb4Property );
                    mDb4Property._notifyObjectCreated();
                }
                return mDb4Property;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtDb6ViewProperty createDb6Property()
        throws CreateException
    {
        // The default name is the relation name Db6Property.
        return createDb6Property( "Db6Property" );
    }

    public DtDb6ViewProperty createDb6Property( String dtDb6ViewPropertyName )
        throws CreateException
    {
        String method = "createDb6Property()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtDb6ViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtDb6ViewProperty name \"" + dtDb6ViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createDb6Property()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // An existing Db6Property blocks creation regardless of the requested name.
                if( this.hasDb6Property() )
                {
                    String lMessage = "\"Db6Property\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createDb6Property()", lMessage );
                    throw new CreateException( lMessage );
                }
                mDb6Property = new DtDb6ViewPropertyProxy( _mRoot, dtDb6ViewPropertyName, this );
                this.getDtDbViewState().setDb6Property( ( DtDb6ViewPropertyState )mDb6Property._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Db6Property", mDb6Property );
                    mDb6Property._notifyObjectCreated();
                }
                return mDb6Property;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtJoin createJoin( String dtJoinName )
        throws CreateException
    {
        String method = "createJoin()";
        DtJoinProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtJoinName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtJoin name \"" + dtJoinName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createJoin()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Join names are checked through hasJoin before any proxy is made.
                if( this.hasJoin( dtJoinName ) )
                {
                    String lMessage = "DtJoin \"" + dtJoinName + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createJoin()", lMessage );
                    throw new CreateException( lMessage );
                }
                lProxy = new DtJoinProxy( _mRoot, dtJoinName, this );
                // Appended at the end; the state's join list receives the new state at the same
                // end.
                this.getJoinsCollection().add( lProxy );
                this.getDtDbViewState().getJoinsCollection().add( ( DtJoinState )lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Joins", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    public DtJoin createJoin( String dtJoinName, int position )
        throws CreateException
    {
        String method = "createJoin()";
        DtJoinProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtJoinName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtJoin name \"" + dtJoinName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createJoin()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                if( this.hasJoin( dtJoinName ) )
                {
                    String lMessage = "DtJoin \"" + dtJoinName + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createJoin()", lMessage );
                    throw new CreateException( lMessage );
                }
                lProxy = new DtJoinProxy( _mRoot, dtJoinName, this );
                // Example: joins J1 and J2 with position 0 give new, J1, J2 on both sides.
                this.getJoinsCollection().add( position, lProxy );
                this.getDtDbViewState().getJoinsCollection().add( position, ( DtJoinState )lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "Joins", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    public DtMssqViewProperty createMssqlProperty()
        throws CreateException
    {
        // The default name is the relation name MssqlProperty.
        return createMssqlProperty( "MssqlProperty" );
    }

    public DtMssqViewProperty createMssqlProperty( String dtMssqViewPropertyName )
        throws CreateException
    {
        String method = "createMssqlProperty()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtMssqViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtMssqViewProperty name \"" + dtMssqViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createMssqlProperty()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Presence alone blocks a second MssqlProperty.
                if( this.hasMssqlProperty() )
                {
                    String lMessage = "\"MssqlProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createMssqlProperty()", lMessage );
                    throw new CreateException( lMessage );
                }
                mMssqlProperty = new DtMssqViewPropertyProxy( _mRoot, dtMssqViewPropertyName, this );
                this.getDtDbViewState().setMssqlProperty( ( DtMssqViewPropertyState )mMssqlProperty._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "MssqlProperty", mMssqlProperty );
                    mMssqlProperty._notifyObjectCreated();
                }
                return mMssqlProperty;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtNoCreateCondition createNoCreationOnDatabase( String dtNoCreateConditionName )
        throws CreateException
    {
        String method = "createNoCreationOnDatabase()";
        DtNoCreateConditionProxy lProxy;
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtNoCreateConditionName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtNoCreateCondition name \"" + dtNoCreateConditionName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createNoCreationOnDatabase()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // The duplicate test is a name lookup in the unordered collection.
                if( this.hasNoCreationOnDatabase( dtNoCreateConditionName ) )
                {
                    String lMessage = "DtNoCreateCondition \"" + dtNoCreateConditionName + "\" already exists (ignoring case)";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createNoCreationOnDatabase()", lMessage );
                    throw new CreateException( lMessage );
                }
                lProxy = new DtNoCreateConditionProxy( _mRoot, dtNoCreateConditionName, this );
                // No positional variant exists for this relation, since its collection is
                // unordered.
                this.getNoCreationOnDatabasesCollection().add( lProxy );
                this.getDtDbViewState().getNoCreationOnDatabasesCollection().add( ( DtNoCreateConditionState )lProxy._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "NoCreationOnDatabases", lProxy );
                    lProxy._notifyObjectCreated();
                }
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
        return lProxy;
    }

    public DtOracleViewProperty createOracleProperty()
        throws CreateException
    {
        // The default name is the relation name OracleProperty.
        return createOracleProperty( "OracleProperty" );
    }

    public DtOracleViewProperty createOracleProperty( String dtOracleViewPropertyName )
        throws CreateException
    {
        String method = "createOracleProperty()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtOracleViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtOracleViewProperty name \"" + dtOracleViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createOracleProperty()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Presence alone blocks a second OracleProperty.
                if( this.hasOracleProperty() )
                {
                    String lMessage = "\"OracleProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createOracleProperty()", lMessage );
                    throw new CreateException( lMessage );
                }
                mOracleProperty = new DtOracleViewPropertyProxy( _mRoot, dtOracleViewPropertyName, this );
                this.getDtDbViewState().setOracleProperty( ( DtOracleViewPropertyState )mOracleProperty._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "OracleProperty", mOracleProperty );
                    mOracleProperty._notifyObjectCreated();
                }
                return mOracleProperty;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtSapdbViewProperty createSapDbProperty()
        throws CreateException
    {
        // The default name is the relation name SapDbProperty.
        return createSapDbProperty( "SapDbProperty" );
    }

    public DtSapdbViewProperty createSapDbProperty( String dtSapdbViewPropertyName )
        throws CreateException
    {
        String method = "createSapDbProperty()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtSapdbViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtSapdbViewProperty name \"" + dtSapdbViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSapDbProperty()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Presence alone blocks a second SapDbProperty.
                if( this.hasSapDbProperty() )
                {
                    String lMessage = "\"SapDbProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSapDbProperty()", lMessage );
                    throw new CreateException( lMessage );
                }
                mSapDbProperty = new DtSapdbViewPropertyProxy( _mRoot, dtSapdbViewPropertyName, this );
                this.getDtDbViewState().setSapDbProperty( ( DtSapdbViewPropertyState )mSapDbProperty._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SapDbProperty", mSapDbProperty );
                    mSapDbProperty._notifyObjectCreated();
                }
                return mSapDbProperty;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtHDBViewProperty createSapHDBProperty()
        throws CreateException
    {
        // The default name is the relation name SapHDBProperty.
        return createSapHDBProperty( "SapHDBProperty" );
    }

    public DtHDBViewProperty createSapHDBProperty( String dtHDBViewPropertyName )
        throws CreateException
    {
        String method = "createSapHDBProperty()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtHDBViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtHDBViewProperty name \"" + dtHDBViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSapHDBProperty()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                if( this.hasSapHDBProperty() )
                {
                    String lMessage = "\"SapHDBProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSapHDBProperty()", lMessage );
                    throw new CreateException( lMessage );
                }
                // The proxy type is DtHDBViewPropertyProxy, while the field and relation keep the
                // SapHDBProperty name.
                mSapHDBProperty = new DtHDBViewPropertyProxy( _mRoot, dtHDBViewPropertyName, this );
                this.getDtDbViewState().setSapHDBProperty( ( DtHDBViewPropertyState )mSapHDBProperty._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SapHDBProperty", mSapHDBProperty );
                    mSapHDBProperty._notifyObjectCreated();
                }
                return mSapHDBProperty;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtSybaseViewProperty createSapSybaseProperty()
        throws CreateException
    {
        // The default name is the relation name SapSybaseProperty.
        return createSapSybaseProperty( "SapSybaseProperty" );
    }

    public DtSybaseViewProperty createSapSybaseProperty( String dtSybaseViewPropertyName )
        throws CreateException
    {
        String method = "createSapSybaseProperty()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtSybaseViewPropertyName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtSybaseViewProperty name \"" + dtSybaseViewPropertyName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSapSybaseProperty()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Presence alone blocks a second SapSybaseProperty.
                if( this.hasSapSybaseProperty() )
                {
                    String lMessage = "\"SapSybaseProperty\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSapSybaseProperty()", lMessage );
                    throw new CreateException( lMessage );
                }
                mSapSybaseProperty = new DtSybaseViewPropertyProxy( _mRoot, dtSybaseViewPropertyName, this );
                this.getDtDbViewState().setSapSybaseProperty( ( DtSybaseViewPropertyState )mSapSybaseProperty._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SapSybaseProperty", mSapSybaseProperty );
                    mSapSybaseProperty._notifyObjectCreated();
                }
                return mSapSybaseProperty;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtSelectionRestriction createSelectionRestriction()
        throws CreateException
    {
        // The default name is the relation name SelectionRestriction.
        return createSelectionRestriction( "SelectionRestriction" );
    }

    public DtSelectionRestriction createSelectionRestriction( String dtSelectionRestrictionName )
        throws CreateException
    {
        String method = "createSelectionRestriction()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtSelectionRestrictionName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtSelectionRestriction name \"" + dtSelectionRestrictionName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSelectionRestriction()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Presence alone blocks a second SelectionRestriction.
                if( this.hasSelectionRestriction() )
                {
                    String lMessage = "\"SelectionRestriction\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createSelectionRestriction()", lMessage );
                    throw new CreateException( lMessage );
                }
                mSelectionRestriction = new DtSelectionRestrictionProxy( _mRoot, dtSelectionRestrictionName, this );
                this.getDtDbViewState().setSelectionRestriction( ( DtSelectionRestrictionState )mSelectionRestriction._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "SelectionRestriction", mSelectionRestriction );
                    mSelectionRestriction._notifyObjectCreated();
                }
                return mSelectionRestriction;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtTechnicalSettings createTechnicalSettings()
        throws CreateException
    {
        // The default name is the relation name TechnicalSettings.
        return createTechnicalSettings( "TechnicalSettings" );
    }

    public DtTechnicalSettings createTechnicalSettings( String dtTechnicalSettingsName )
        throws CreateException
    {
        String method = "createTechnicalSettings()";
        synchronized( _mMetamodel )
        {
            try
            {
                this._prepareForModify();
                try
                {
                    sNamingService.checkDevelopmentObjectName( dtTechnicalSettingsName );
                }
                catch( IllegalNamingException ex )
                {
                    String lMessage = "DtTechnicalSettings name \"" + dtTechnicalSettingsName + "\" is empty or contains illegal characters";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createTechnicalSettings()", lMessage );
                    throw new CreateException( lMessage, ex );
                }
                // Presence alone blocks a second TechnicalSettings.
                if( this.hasTechnicalSettings() )
                {
                    String lMessage = "\"TechnicalSettings\" already exists (this: " + this._getKey() + ")";
                    if( sLocation.beError() )
                        sCategoryMisc.errorT( sLocation, "createTechnicalSettings()", lMessage );
                    throw new CreateException( lMessage );
                }
                mTechnicalSettings = new DtTechnicalSettingsProxy( _mRoot, dtTechnicalSettingsName, this );
                this.getDtDbViewState().setTechnicalSettings( ( DtTechnicalSettingsState )mTechnicalSettings._createState() );
                if( _mRoot.isEventingEnabled() )
                {
                    this._notifySubObjectCreated( "TechnicalSettings", mTechnicalSettings );
                    mTechnicalSettings._notifyObjectCreated();
                }
                return mTechnicalSettings;
            }
            catch( DataStateException ex )
            {
                throw new CreateException( ex );
            }
        }
    }

    public DtBaseTable getBaseTable( String dtBaseTableName )
    {
        {
            synchronized( _mMetamodel )
            {
                // mBasetables is filled by _injectState, so a HOLLOW view is loaded before the
                // field is read.
                this._prepareForRead();
                if( mBasetables == null )
                    return null;
                // Lookup by name as the collection defines it; returns null when there are no base
                // tables.
                return ( DtBaseTable )mBasetables.get( dtBaseTableName );
            }
        }
    }

    public DtBaseTable getBaseTable( int position )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mBasetables == null )
                    return null;
                // The position is passed to the collection without a bounds check of its own.
                return ( DtBaseTable )mBasetables.get( position );
            }
        }
    }

    public DtBaseTable[] getBasetables()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mBasetables == null )
                    return new DtBaseTable[0];
                // toArray with a zero-length array gives a new array sized to the collection, in
                // collection order.
                return ( DtBaseTable[] )mBasetables.toArray( new DtBaseTable[0] );
            }
        }
    }

    /**
     * Package-private lazy getter. Unlike getBasetables() it creates the collection, so only code
     * that is about to add should call it.
     */
    MetamodelOrderedCollection getBasetablesCollection()
    {
        if( mBasetables == null )
        {
            mBasetables = new OrderedAggregationCollectionImpl( this, "Basetables" );
        }
        // Returns the live collection, not a clone as getRelationCollection does.
        return mBasetables;
    }

    public DtDb2ViewProperty getDb2Property()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // The single child proxy itself, or null.
                return mDb2Property;
            }
        }
    }

    public DtDb4ViewProperty getDb4Property()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mDb4Property;
            }
        }
    }

    public DtDb6ViewProperty getDb6Property()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mDb6Property;
            }
        }
    }

    public DtJoin getJoin( String dtJoinName )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mJoins == null )
                    return null;
                // Name lookup in mJoins, the same way getBaseTable looks up a base table.
                return ( DtJoin )mJoins.get( dtJoinName );
            }
        }
    }

    public DtJoin getJoin( int position )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mJoins == null )
                    return null;
                // The position goes to the collection unchecked, unlike moveJoin, which checks
                // both positions.
                return ( DtJoin )mJoins.get( position );
            }
        }
    }

    public DtJoin[] getJoins()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mJoins == null )
                    return new DtJoin[0];
                return ( DtJoin[] )mJoins.toArray( new DtJoin[0] );
            }
        }
    }

    MetamodelOrderedCollection getJoinsCollection()
    {
        if( mJoins == null )
        {
            mJoins = new OrderedAggregationCollectionImpl( this, "Joins" );
        }
        // Creates an ordered collection on first use; the create, add and paste paths reach mJoins
        // through here.
        return mJoins;
    }

    public DtMssqViewProperty getMssqlProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mMssqlProperty;
            }
        }
    }

    public DtNoCreateCondition getNoCreationOnDatabase( String dtNoCreateConditionName )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mNoCreationOnDatabases == null )
                    return null;
                // Name lookup in the unordered collection.
                return ( DtNoCreateCondition )mNoCreationOnDatabases.get( dtNoCreateConditionName );
            }
        }
    }

    public DtNoCreateCondition[] getNoCreationOnDatabases()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mNoCreationOnDatabases == null )
                    return new DtNoCreateCondition[0];
                return ( DtNoCreateCondition[] )mNoCreationOnDatabases.toArray( new DtNoCreateCondition[0] );
            }
        }
    }

    /**
     * Package-private lazy getter; it creates an unordered collection, so there is no
     * position-based access for these children.
     */
    MetamodelCollection getNoCreationOnDatabasesCollection()
    {
        if( mNoCreationOnDatabases == null )
        {
            mNoCreationOnDatabases = new AggregationCollectionImpl( this, "NoCreationOnDatabases" );
        }
        return mNoCreationOnDatabases;
    }

    public DtOracleViewProperty getOracleProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mOracleProperty;
            }
        }
    }

    public DtSapdbViewProperty getSapDbProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mSapDbProperty;
            }
        }
    }

    public DtHDBViewProperty getSapHDBProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mSapHDBProperty;
            }
        }
    }

    public DtSybaseViewProperty getSapSybaseProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mSapSybaseProperty;
            }
        }
    }

    public DtSelectionRestriction getSelectionRestriction()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mSelectionRestriction;
            }
        }
    }

    public DtTechnicalSettings getTechnicalSettings()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return mTechnicalSettings;
            }
        }
    }

    public boolean hasBaseTable( String dtBaseTableName )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // Delegates to getBaseTable, which locks _mMetamodel again; Java monitors are
                // reentrant, so the nested lock does not block.
                return getBaseTable( dtBaseTableName ) != null;
            }
        }
    }

    public int getBaseTableCount()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // 0 for a view with no base tables, since the collection is then null.
                if( mBasetables == null )
                    return 0;
                return mBasetables.size();
            }
        }
    }

    public boolean hasDb2Property()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // Tests the getter's result for null; the name of the child plays no part.
                return getDb2Property() != null;
            }
        }
    }

    public boolean hasDb4Property()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getDb4Property() != null;
            }
        }
    }

    public boolean hasDb6Property()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getDb6Property() != null;
            }
        }
    }

    public boolean hasJoin( String dtJoinName )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getJoin( dtJoinName ) != null;
            }
        }
    }

    public int getJoinCount()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // 0 when mJoins is null.
                if( mJoins == null )
                    return 0;
                return mJoins.size();
            }
        }
    }

    public boolean hasMssqlProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getMssqlProperty() != null;
            }
        }
    }

    public boolean hasNoCreationOnDatabase( String dtNoCreateConditionName )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getNoCreationOnDatabase( dtNoCreateConditionName ) != null;
            }
        }
    }

    public int getNoCreationOnDatabaseCount()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // 0 when mNoCreationOnDatabases is null.
                if( mNoCreationOnDatabases == null )
                    return 0;
                return mNoCreationOnDatabases.size();
            }
        }
    }

    public boolean hasOracleProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getOracleProperty() != null;
            }
        }
    }

    public boolean hasSapDbProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getSapDbProperty() != null;
            }
        }
    }

    public boolean hasSapHDBProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getSapHDBProperty() != null;
            }
        }
    }

    public boolean hasSapSybaseProperty()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getSapSybaseProperty() != null;
            }
        }
    }

    public boolean hasSelectionRestriction()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getSelectionRestriction() != null;
            }
        }
    }

    public boolean hasTechnicalSettings()
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                return getTechnicalSettings() != null;
            }
        }
    }

    /**
     * Throws IllegalObjectException for an invalid object and returns -1 when there are no base
     * tables.
     */
    public int getBaseTablePosition( DtBaseTable object )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                // The object must be a DevelopmentObjectProxy; an invalid one is rejected before
                // the collection is examined.
                if( ( ( DevelopmentObjectProxy )object )._isValid() == false )
                {
                    throw new IllegalObjectException( "Object " + ( ( DevelopmentObjectProxy )object )._getKey() + " is not valid!" );
                }
                if( mBasetables == null )
                    return -1;
                return mBasetables.indexOf( object );
            }
        }
    }

    public int getJoinPosition( DtJoin object )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( ( ( DevelopmentObjectProxy )object )._isValid() == false )
                {
                    throw new IllegalObjectException( "Object " + ( ( DevelopmentObjectProxy )object )._getKey() + " is not valid!" );
                }
                if( mJoins == null )
                    return -1;
                return mJoins.indexOf( object );
            }
        }
    }

    /**
     * Both positions must be between 0 and size-1. An empty or null collection returns without
     * doing anything. The proxy and state collections are moved together so they stay aligned.
     */
    public void moveBaseTable( int fromPosition, int toPosition )
    {
        {
            synchronized( _mMetamodel )
            {
                // Loads first, so the bounds checks see the loaded size.
                this._prepareForRead();
                if( mBasetables == null )
                    return;
                // Example: with three base tables both positions must be 0, 1 or 2; 3 or -1
                // throws.
                if( fromPosition < 0 || fromPosition > mBasetables.size() - 1 )
                    throw new IndexOutOfBoundsException( "fromPosition must be an integer value between 0 and " + ( mBasetables.size() - 1 ) );
                if( toPosition < 0 || toPosition > mBasetables.size() - 1 )
                    throw new IndexOutOfBoundsException( "toPosition must be an integer value between 0 and " + ( mBasetables.size() - 1 ) );
                // The moved proxy is taken before the move, so the event reports the object that
                // actually moved.
                DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy )mBasetables.get( fromPosition );
                // Write access is requested only after both checks pass, so an invalid move fails
                // before the object is prepared for modification.
                this._prepareForModify();
                mBasetables.move( fromPosition, toPosition );
                // The state list gets the same move, keeping it aligned with the proxies.
                this.getDtDbViewState().getBasetablesCollection().move( fromPosition, toPosition );
                _setDataState( DataState.MODIFIED );
                // The event reports the relation, the moved proxy and both positions.
                if( _mRoot.isEventingEnabled() )
                    this._notifySubObjectMoved( "Basetables", lProxy, fromPosition, toPosition );
            }
        }
    }

    public void moveJoin( int fromPosition, int toPosition )
    {
        {
            synchronized( _mMetamodel )
            {
                this._prepareForRead();
                if( mJoins == null )
                    return;
                // Same bounds rule as moveBaseTable, applied to the join count.
                if( fromPosition < 0 || fromPosition > mJoins.size() - 1 )
                    throw new IndexOutOfBoundsException( "fromPosition must be an integer value between 0 and " + ( mJoins.size() - 1 ) );
                if( toPosition < 0 || toPosition > mJoins.size() - 1 )
                    throw new IndexOutOfBoundsException( "toPosition must be an integer value between 0 and " + ( mJoins.size() - 1 ) );
                DevelopmentObjectProxy lProxy = ( DevelopmentObjectProxy )mJoins.get( fromPosition );
                // Write access only after both positions have been checked.
                this._prepareForModify();
                mJoins.move( fromPosition, toPosition );
                this.getDtDbViewState().getJoinsCollection().move( fromPosition, toPosition );
                _setDataState( DataState.MODIFIED );
                if( _mRoot.isEventingEnabled() )
                    this._notifySubObjectMoved( "Joins", lProxy, fromPosition, toPosition );
            }
        }
    }

    /**
     * After the superclass has deleted the view, it is also taken out of the dictionary root's
     * view list.
     */
    public void _delete( boolean unsetAssociations )
        throws DeleteException
    {
        // If the superclass throws DeleteException, the view stays in the root's view list, since
        // the removal runs only afterwards.
        super._delete( unsetAssociations );
        ( ( DtDictionaryRootImpl )_mRoot )._removeView( this );
    }

    /**
     * Called by a child that deletes itself. It does nothing unless this view actually holds the
     * child, and it sends the delete event that _removeChildObject does not send.
     */
    void _removeBaseTable( DtBaseTableProxy child )
    {
        // Write access is prepared even when the child turns out not to be held here.
        _prepareForModify();
        if( mBasetables != null && mBasetables.contains( child ) )
        {
            mBasetables.remove( child );
            if( mBasetables.isEmpty() )
                mBasetables = null;
            // The state side is cleared in the same way as the proxy side and freed once empty.
            this.getDtDbViewState().getBasetablesCollection().remove( ( DtBaseTableState )child._getState() );
            if( this.getDtDbViewState().getBasetablesCollection().isEmpty() )
                this.getDtDbViewState().freeBasetablesCollection();
            // The delete event goes out before the view is marked MODIFIED; the single-child
            // variants below mark first and notify after.
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "Basetables", child );
            _setDataState( DataState.MODIFIED );
        }
    }

    void _removeDb2Property( DtDb2ViewPropertyProxy child )
    {
        // Identity check: a proxy that no longer sits in the field is ignored and nothing is
        // marked.
        _prepareForModify();
        if( mDb2Property == child )
        {
            // The state is cleared before the field.
            this.getDtDbViewState().setDb2Property( null );
            mDb2Property = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "Db2Property", child );
        }
    }

    void _removeDb4Property( DtDb4ViewPropertyProxy child )
    {
        _prepareForModify();
        if( mDb4Property == child )
        {
            this.getDtDbViewState().setDb4Property( null );
            mDb4Property = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "Db4Property", child );
        }
    }

    void _removeDb6Property( DtDb6ViewPropertyProxy child )
    {
        _prepareForModify();
        if( mDb6Property == child )
        {
            this.getDtDbViewState().setDb6Property( null );
            mDb6Property = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "Db6Property", child );
        }
    }

    void _removeJoin( DtJoinProxy child )
    {
        // Joins use the same steps as base tables.
        _prepareForModify();
        if( mJoins != null && mJoins.contains( child ) )
        {
            mJoins.remove( child );
            if( mJoins.isEmpty() )
                mJoins = null;
            this.getDtDbViewState().getJoinsCollection().remove( ( DtJoinState )child._getState() );
            if( this.getDtDbViewState().getJoinsCollection().isEmpty() )
                this.getDtDbViewState().freeJoinsCollection();
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "Joins", child );
            _setDataState( DataState.MODIFIED );
        }
    }

    void _removeMssqlProperty( DtMssqViewPropertyProxy child )
    {
        _prepareForModify();
        if( mMssqlProperty == child )
        {
            this.getDtDbViewState().setMssqlProperty( null );
            mMssqlProperty = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "MssqlProperty", child );
        }
    }

    void _removeNoCreationOnDatabase( DtNoCreateConditionProxy child )
    {
        // No-create conditions use the same steps as the ordered collections.
        _prepareForModify();
        if( mNoCreationOnDatabases != null && mNoCreationOnDatabases.contains( child ) )
        {
            mNoCreationOnDatabases.remove( child );
            if( mNoCreationOnDatabases.isEmpty() )
                mNoCreationOnDatabases = null;
            this.getDtDbViewState().getNoCreationOnDatabasesCollection().remove( ( DtNoCreateConditionState )child._getState() );
            if( this.getDtDbViewState().getNoCreationOnDatabasesCollection().isEmpty() )
                this.getDtDbViewState().freeNoCreationOnDatabasesCollection();
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "NoCreationOnDatabases", child );
            _setDataState( DataState.MODIFIED );
        }
    }

    void _removeOracleProperty( DtOracleViewPropertyProxy child )
    {
        _prepareForModify();
        if( mOracleProperty == child )
        {
            this.getDtDbViewState().setOracleProperty( null );
            mOracleProperty = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "OracleProperty", child );
        }
    }

    void _removeSapDbProperty( DtSapdbViewPropertyProxy child )
    {
        _prepareForModify();
        if( mSapDbProperty == child )
        {
            this.getDtDbViewState().setSapDbProperty( null );
            mSapDbProperty = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "SapDbProperty", child );
        }
    }

    void _removeSapHDBProperty( DtHDBViewPropertyProxy child )
    {
        _prepareForModify();
        if( mSapHDBProperty == child )
        {
            this.getDtDbViewState().setSapHDBProperty( null );
            mSapHDBProperty = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "SapHDBProperty", child );
        }
    }

    void _removeSapSybaseProperty( DtSybaseViewPropertyProxy child )
    {
        _prepareForModify();
        if( mSapSybaseProperty == child )
        {
            this.getDtDbViewState().setSapSybaseProperty( null );
            mSapSybaseProperty = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "SapSybaseProperty", child );
        }
    }

    void _removeSelectionRestriction( DtSelectionRestrictionProxy child )
    {
        _prepareForModify();
        if( mSelectionRestriction == child )
        {
            this.getDtDbViewState().setSelectionRestriction( null );
            mSelectionRestriction = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "SelectionRestriction", child );
        }
    }

    void _removeTechnicalSettings( DtTechnicalSettingsProxy child )
    {
        _prepareForModify();
        if( mTechnicalSettings == child )
        {
            this.getDtDbViewState().setTechnicalSettings( null );
            mTechnicalSettings = null;
            _setDataState( DataState.MODIFIED );
            if( _mRoot.isEventingEnabled() )
                this._notifySubObjectDeleted( "TechnicalSettings", child );
        }
    }

    /**
     * Child collections that are both null count as equal, but a null and an empty collection do
     * not. Base tables and joins are compared by position. No-create conditions are compared by
     * name, since their collection is unordered.
     */
    public boolean _isEqualTo( DevelopmentObject object,
                               CompareService compareService,
                               boolean isRootObject )
    {
        // Superclass comparison first; a difference there ends the check.
        if( ! super._isEqualTo( object, compareService, isRootObject ) ) return false;
        // The cast assumes object is a DtDbViewProxy and throws ClassCastException otherwise.
        DtDbViewProxy lProxy = ( DtDbViewProxy )object;
        // State equality covers the properties; children are compared only when the compare
        // service asks for them.
        if( ! _mState.isEqualTo( lProxy._mState, isRootObject ) ) return false;
        if( compareService.getIncludeChildren() )
        {
            if( ( ( mBasetables == null && lProxy.mBasetables != null ) || ( mBasetables != null && lProxy.mBasetables == null ) ) )
                return false;
            if( mBasetables != null && lProxy.mBasetables != null )
            {
                if( mBasetables.size() != lProxy.mBasetables.size() )
                    return false;
                for( int i = 0; i < mBasetables.size(); i++ )
                {
                    // Example: base tables A, B against B, A fail at index 0, since order counts
                    // here.
                    DevelopmentObjectProxy lAggregatedProxy = ( DevelopmentObjectProxy )lProxy.mBasetables.get( i );
                    if( lAggregatedProxy == null
                        || ! ( ( DevelopmentObjectProxy )mBasetables.get( i ) )._isEqualTo( lAggregatedProxy, compareService, false ) )
                        return false;
                }
            }
            // If at least one side has this child, this side must have it too and the two must
            // compare equal. The case where both are null is skipped.
            if( ( mDb2Property != null || lProxy.mDb2Property != null ) )
                if( mDb2Property == null || ! mDb2Property._isEqualTo( lProxy.mDb2Property, compareService, false ) )
                    return false;
            if( ( mDb4Property != null || lProxy.mDb4Property != null ) )
                if( mDb4Property == null || ! mDb4Property._isEqualTo( lProxy.mDb4Property, compareService, false ) )
                    return false;
            if( ( mDb6Property != null || lProxy.mDb6Property != null ) )
                if( mDb6Property == null || ! mDb6Property._isEqualTo( lProxy.mDb6Property, compareService, false ) )
                    return false;
            if( ( ( mJoins == null && lProxy.mJoins != null ) || ( mJoins != null && lProxy.mJoins == null ) ) )
                return false;
            if( mJoins != null && lProxy.mJoins != null )
            {
                if( mJoins.size() != lProxy.mJoins.size() )
                    return false;
                for( int i = 0; i < mJoins.size(); i++ )
                {
                    DevelopmentObjectProxy lAggregatedProxy = ( DevelopmentObjectProxy )lProxy.mJoins.get( i );
                    if( lAggregatedProxy == null
                        || ! ( ( DevelopmentObjectProxy )mJoins.get( i ) )._isEqualTo( lAggregatedProxy, compareService, false ) )
                        return false;
                }
            }
            if( ( mMssqlProperty != null || lProxy.mMssqlProperty != null ) )
                if( mMssqlProperty == null || ! mMssqlProperty._isEqualTo( lProxy.mMssqlProperty, compareService, false ) )
                    return false;
            if( ( ( mNoCreationOnDatabases == null && lProxy.mNoCreationOnDatabases != null ) || ( mNoCreationOnDatabases != null && lProxy.mNoCreationOnDatabases == null ) ) )
                return false;
            if( mNoCreationOnDatabases != null && lProxy.mNoCreationOnDatabases != null )
            {
                if( mNoCreationOnDatabases.size() != lProxy.mNoCreationOnDatabases.size() )
                    return false;
                for( Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext(); )
                {
                    DevelopmentObjectProxy lFirstProxy = ( DevelopmentObjectProxy )it.next();
                    // Lookup by name in the other view, so N1, N2 against N2, N1 compares equal.
                    DevelopmentObjectProxy lSecondProxy = ( DevelopmentObjectProxy )lProxy.mNoCreationOnDatabases.get( lFirstProxy.getName() );
                    if( lSecondProxy == null || ! lFirstProxy._isEqualTo( lSecondProxy, compareService, false ) )
                        return false;
                }
            }
            if( ( mOracleProperty != null || lProxy.mOracleProperty != null ) )
                if( mOracleProperty == null || ! mOracleProperty._isEqualTo( lProxy.mOracleProperty, compareService, false ) )
                    return false;
            if( ( mSapDbProperty != null || lProxy.mSapDbProperty != null ) )
                if( mSapDbProperty == null || ! mSapDbProperty._isEqualTo( lProxy.mSapDbProperty, compareService, false ) )
                    return false;
            if( ( mSapHDBProperty != null || lProxy.mSapHDBProperty != null ) )
                if( mSapHDBProperty == null || ! mSapHDBProperty._isEqualTo( lProxy.mSapHDBProperty, compareService, false ) )
                    return false;
            if( ( mSapSybaseProperty != null || lProxy.mSapSybaseProperty != null ) )
                if( mSapSybaseProperty == null || ! mSapSybaseProperty._isEqualTo( lProxy.mSapSybaseProperty, compareService, false ) )
                    return false;
            if( ( mSelectionRestriction != null || lProxy.mSelectionRestriction != null ) )
                if( mSelectionRestriction == null || ! mSelectionRestriction._isEqualTo( lProxy.mSelectionRestriction, compareService, false ) )
                    return false;
            if( ( mTechnicalSettings != null || lProxy.mTechnicalSettings != null ) )
                if( mTechnicalSettings == null || ! mTechnicalSettings._isEqualTo( lProxy.mTechnicalSettings, compareService, false ) )
                    return false;
        }
        return true;
    }

    /**
     * Records the differences of each child relation in compareService, once per aggregation
     * declared in the metaclass.
     */
    public void _compareTo( DevelopmentObjectProxy object,
                            CompareService compareService,
                            boolean isRootObject )
    {
        // Cast first, then the superclass, then the view's own state, then the child relations.
        DtDbViewProxy lProxy = ( DtDbViewProxy )object;
        super._compareTo( object, compareService, isRootObject );
        _mState.compareTo( this, lProxy._mState, compareService, isRootObject );
        if( compareService.getIncludeChildren() )
        {
            // One delta call per relation: multiple ones for the three collections and single ones
            // for the ten fields, each with this view's and the other view's value, nulls
            // included.
            compareService.computeDeltaForMultipleNonMDOAggregation( this, "Basetables", mBasetables, lProxy.mBasetables );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "Db2Property", mDb2Property, lProxy.mDb2Property );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "Db4Property", mDb4Property, lProxy.mDb4Property );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "Db6Property", mDb6Property, lProxy.mDb6Property );
            compareService.computeDeltaForMultipleNonMDOAggregation( this, "Joins", mJoins, lProxy.mJoins );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "MssqlProperty", mMssqlProperty, lProxy.mMssqlProperty );
            compareService.computeDeltaForMultipleNonMDOAggregation( this, "NoCreationOnDatabases", mNoCreationOnDatabases, lProxy.mNoCreationOnDatabases );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "OracleProperty", mOracleProperty, lProxy.mOracleProperty );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "SapDbProperty", mSapDbProperty, lProxy.mSapDbProperty );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "SapHDBProperty", mSapHDBProperty, lProxy.mSapHDBProperty );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "SapSybaseProperty", mSapSybaseProperty, lProxy.mSapSybaseProperty );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "SelectionRestriction", mSelectionRestriction, lProxy.mSelectionRestriction );
            compareService.computeDeltaForSingleNonMDOAggregation( this, "TechnicalSettings", mTechnicalSettings, lProxy.mTechnicalSettings );
        }
    }

    /**
     * Sorts the proxies, then rebuilds the state collection in the same order by matching states
     * on their exact name. Two states with the same name would collapse into one here.
     */
    public void sortBasetables( Comparator comparator )
    {
        {
            synchronized( _mMetamodel )
            {
                // Write access is prepared before the null test, even when there is nothing to
                // sort.
                _prepareForModify();
                if( mBasetables == null )
                    return;
                // The proxies are sorted in place by the caller's comparator.
                mBasetables.sort( comparator );
                OrderedStateCollection osc = getDtDbViewState().getBasetablesCollection();
                HashMap map = new HashMap();
                // Maps each state's exact name to the state, so the new proxy order can be
                // replayed on the state side.
                for( Iterator it = osc.iterator(); it.hasNext(); )
                {
                    DevelopmentObjectState state = ( DevelopmentObjectState )it.next();
                    map.put( state.getName(), state );
                }
                // The state list is emptied and refilled in proxy order.
                osc.clear();
                for( Iterator it = mBasetables.iterator(); it.hasNext(); )
                {
                    DevelopmentObjectProxy proxy = ( DevelopmentObjectProxy )it.next();
                    osc.add( map.get( proxy.getName() ) );
                }
                _setDataState( DataState.MODIFIED );
            }
        }
    }

    public void sortJoins( Comparator comparator )
    {
        {
            synchronized( _mMetamodel )
            {
                _prepareForModify();
                if( mJoins == null )
                    return;
                // Same steps as sortBasetables, applied to joins.
                mJoins.sort( comparator );
                OrderedStateCollection osc = getDtDbViewState().getJoinsCollection();
                HashMap map = new HashMap();
                for( Iterator it = osc.iterator(); it.hasNext(); )
                {
                    DevelopmentObjectState state = ( DevelopmentObjectState )it.next();
                    map.put( state.getName(), state );
                }
                osc.clear();
                for( Iterator it = mJoins.iterator(); it.hasNext(); )
                {
                    DevelopmentObjectProxy proxy = ( DevelopmentObjectProxy )it.next();
                    osc.add( map.get( proxy.getName() ) );
                }
                _setDataState( DataState.MODIFIED );
            }
        }
    }

    /**
     * The view-specific state calls go through this cast of _mState.
     */
    private DtDbViewState getDtDbViewState()
    { return ( DtDbViewState )_mState; }

    public MetaClass getMetaClass()
    { return _getMetaClass(); }

    /**
     * Static, so the metaclass is reachable without an instance; the first call triggers
     * MetaClassHolder's initialiser.
     */
    public static MetaClassImpl _getMetaClass()
    { return DtDbViewProxy.MetaClassHolder.metaClass; }

    /**
     * The plain class name, without package or Proxy suffix.
     */
    public String _getClassName()
    { return "DtDbView"; }

    /**
     * DtDbView adds no checks of its own; it only collects the superclass's results under the
     * metamodel lock.
     */
    public Vector _validate()
    {
        // Starts empty and receives only the superclass's entries.
        Vector lResult = new Vector();
        synchronized( _mMetamodel )
        {
            lResult.addAll( super._validate() );
        }
        return lResult;
    }

    public String _toString()
    {
        // Builds a multi-line dump, one property per line, separated by the system line separator.
        StringBuffer lText = new StringBuffer();
        lText.append( "DtDbView["
                      + this._getDataState()
                      + ",MDO]:"
                      + " Key="
                      + this._getKey()
                      + System.getProperty( "line.separator" ) );
        // A HOLLOW object shows only its key, since the getters below would force a load.
        if( this._getDataState() == DataState.HOLLOW )
            return lText.toString();
        // Inherited and own properties are listed in alphabetical order of their names, mixing
        // getters of the superclass and of this class.
        lText.append( " ->backendName: " + this.getBackendName() + System.getProperty( "line.separator" ) );
        lText.append( " ->createStatement: " + this.getCreateStatement() + System.getProperty( "line.separator" ) );
        lText.append( " ->description: " + this.getDescription() + System.getProperty( "line.separator" ) );
        lText.append( " ->errorInCreateStatement: " + this.getErrorInCreateStatement() + System.getProperty( "line.separator" ) );
        lText.append( " ->isGrouped: " + this.getIsGrouped() + System.getProperty( "line.separator" ) );
        lText.append( " ->isJddicVisible: " + this.getIsJddicVisible() + System.getProperty( "line.separator" ) );
        lText.append( " ->isUpdateable: " + this.getIsUpdateable() + System.getProperty( "line.separator" ) );
        lText.append( " ->multiClientEnabled: " + this.getMultiClientEnabled() + System.getProperty( "line.separator" ) );
        lText.append( " ->name: " + this.getName() + System.getProperty( "line.separator" ) );
        lText.append( " ->predefinedAction: " + this.getPredefinedAction() + System.getProperty( "line.separator" ) );
        lText.append( " ->prefix: " + this.getPrefix() + System.getProperty( "line.separator" ) );
        lText.append( " ->structureType: " + this.getStructureType() + System.getProperty( "line.separator" ) );
        lText.append( " ->toDeploy: " + this.getToDeploy() + System.getProperty( "line.separator" ) );
        return lText.toString();
    }

    /**
     * A view aggregates no DB2 UDB property, so a deleted one has nothing to be removed from here.
     */
    void _removeDb2UdbProperty(DtDb2UdbViewPropertyProxy child)
    {
    }

    /**
     * Like _removeDb2UdbProperty, this has nothing to clear, since no field of this view holds
     * that child type.
     */
    void _removeDb2UdbAs400Property(DtDb2UdbAs400ViewPropertyProxy child)
    {
    }

    /**
     * Same for this variant: the call returns without any change.
     */
    void _removeDb2UdbOs390Property(DtDb2UdbOs390ViewPropertyProxy child)
    {
    }

}
