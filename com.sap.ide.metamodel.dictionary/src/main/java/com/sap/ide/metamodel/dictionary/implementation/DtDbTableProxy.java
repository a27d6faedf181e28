/*
 * Represents one database table in the dictionary meta model as a lazily loaded proxy whose data
 * lives in a DtDbTableState, and keeps a tree of child proxies in step with that state. Of the
 * twelve outgoing aggregations, ten are single children (per-database property objects, a primary
 * key and technical settings). DbIndexes holds references to separate main development objects,
 * while NoCreationOnDatabases holds the child states themselves. Loading runs _load into
 * _injectState, which reconciles the existing child proxies with the freshly read state; creation,
 * clipboard paste, removal and refactoring change a proxy field and its state entry together, then
 * mark the table MODIFIED and fire events when eventing is enabled on the root. Most public
 * getters call _prepareForRead first, usually under the shared meta model lock, while the
 * package-private collection getters and getDtDbTableState assume a state is already present.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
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
import com.sap.ide.metamodel.dictionary.datatype.DtDb2TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6TableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtMssqlTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtPrimaryKey;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbTableProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseTableProperty;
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
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.general.service.MDOVersionService;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Implementation of the DtDbTableProxy development object. 
 */
class DtDbTableProxy extends DtStructureProxy
                     implements DtDbTable, CoreMainDevelopmentObject
{
    /**
     * Logging location used by the log calls in this class. Most of them first ask beInfo or
     * beError on it, so a message string is only built when that severity is enabled.
     */
    private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtDbTableProxy");
    
    /**
     * Holds the meta class instance.
     */
    private static class MetaClassHolder
    {
        /**
         * The meta class instance.
         */
        static DtDictionaryMetaClass metaClass = null;
        
        /**
         * Builds this class's meta class once, when MetaClassHolder is first touched. Each row of
         * the tables below is handed to DtDictionaryMetaClass as it stands, so the column order of
         * a row must match what that constructor expects.
         */
        static
        {
            // properties
            String[][] lProperties = {
                { "predefinedAction", "String", "String", "", "255", "false" },
            };
            
            // overridden default values
            String[][] lOverriddenDefaultValues = {
            };
            
            // outgoing aggregations
            String[][] lOutgoingAggregations = {
                { "Db2Property", "Db2Property", "single", "DtDb2TableProperty", "false", "DbTable", "normal", "DbTable" },
                { "Db4Property", "Db4Property", "single", "DtDb4TableProperty", "false", "DbTable", "normal", "DbTable" },
                { "Db6Property", "Db6Property", "single", "DtDb6TableProperty", "false", "DbTable", "normal", "DbTable" },
                { "DbIndexes", "DbIndex", "multiple", "DtDbIndex", "false", "IndexedTable", "normal", "IndexedTable" },
                { "MssqlProperty", "MssqlProperty", "single", "DtMssqlTableProperty", "false", "DbTable", "normal", "DbTable" },
                { "NoCreationOnDatabases", "NoCreationOnDatabase", "multiple", "DtNoCreateCondition", "false", "DtDbTable", "normal", "DtDbTable" },
                { "OracleProperty", "OracleProperty", "single", "DtOracleTableProperty", "false", "DbTable", "normal", "DbTable" },
                { "PrimaryKey", "PrimaryKey", "single", "DtPrimaryKey", "false", "DbTable", "normal", "DbTable" },
                { "SapDbProperty", "SapDbProperty", "single", "DtSapDbTableProperty", "false", "DbTable", "normal", "DbTable" },
                { "SapHDBProperty", "SapHDBProperty", "single", "DtHDBTableProperty", "false", "DbTable", "normal", "DbTable" },
                { "SapSybaseProperty", "SapSybaseProperty", "single", "DtSybaseTableProperty", "false", "DbTable", "normal", "DbTable" },
                { "TechnicalSettings", "TechnicalSettings", "single", "DtTechnicalSettings", "false", "DbTable", "normal", "DbTable" },
            };
            
            // incoming aggregations: meta class, role
            String[][] lIncomingAggregations = {
                { "DtDictionary", "Tables" },
            };
            
            // associations
            String[][] lAssociations = {
            };
            
            // incoming associations
            String[][] lIncomingAssociations = {
            };
            
            // sub class names
            String[] lSubClasses = {
            };
            
            // The superclass name "DtStructure" and the incoming aggregation from DtDictionary
            // role "Tables" place this class in the meta model hierarchy.
            DtDictionaryMetaClass metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDbTable",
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
                                                                "dtdbtable",
                                                                "");
            // Publishes the built meta class only after construction has finished, so
            // _getMetaClass never returns a partly filled instance.
            MetaClassHolder.metaClass = metaClass;
        }
    }

    
    /**
     * Package of this table. setPackage resets the two derived caches below whenever it changes.
     */
    protected String _mPackage;

    /**
     * Lower-cased package, computed lazily in getPackageToLower. Null means "not yet computed".
     */
    protected String _mPackageToLower;

    /**
     * Lazily computed lookup key "package.name" in lower case. Null means "not yet computed".
     */
    protected String _mMdoKey;

    /**
     * Proxy of the single Db2Property child, null while the table has none. Like the other
     * single-child fields below, it is changed together with the matching slot of DtDbTableState
     * by the create, paste, add, remove and inject methods, so a non-null field pairs with a
     * non-null state slot after each of those calls.
     */
    private DtDb2TablePropertyProxy  mDb2Property      = null;
    private DtDb4TablePropertyProxy  mDb4Property      = null;
    private DtDb6TablePropertyProxy  mDb6Property      = null;
    /**
     * Proxy side of the DbIndexes aggregation. It stays null while there are no indexes, and the
     * removal code sets it back to null when the last one goes.
     */
    private AggregationCollectionImpl mDbIndexes        = null;
    private DtMssqlTablePropertyProxy mMssqlProperty    = null;
    /**
     * Proxy side of the NoCreationOnDatabases aggregation. The null-when-empty rule is the same as
     * for mDbIndexes.
     */
    private AggregationCollectionImpl mNoCreationOnDatabases = null;
    private DtOracleTablePropertyProxy mOracleProperty   = null;
    /**
     * The primary key child follows the same single-child rules. _getAggregatedViaRole and
     * _removePrimaryKey compare it by identity, so only the very proxy stored here can be detached
     * through them.
     */
    private DtPrimaryKeyProxy        mPrimaryKey        = null;
    private DtSapDbTablePropertyProxy mSapDbProperty     = null;
    private DtHDBTablePropertyProxy  mSapHDBProperty    = null;
    private DtSybaseTablePropertyProxy mSapSybaseProperty = null;
    /**
     * The technical settings child comes last in each child walk of this class (_getAllChildren,
     * _injectState, _clipboardPaste, _isEqualTo and _compareTo), matching its place as the last
     * row of the outgoing aggregation table.
     */
    private DtTechnicalSettingsProxy mTechnicalSettings = null;

    
    /**
     * Text pool proxy, built lazily by getTextPool or at once from a clipboard language state.
     * Once set, it is registered with the object cache manager and handed out again by later
     * getTextPool calls.
     */
    protected TextPoolProxy _mTextPool = null;

    /**
     * File location of the table. getAbsolutePath fills it lazily from the locator or the archive
     * manager, setAbsolutePath and _unrefactor overwrite it directly, and a non-null value stops
     * any further lookup.
     */
    protected MDOPath _mAbsolutePath = null;
    
    /**
     * This class only stores and returns this value; none of its own methods read it.
     */
    protected SourcePathIdentifier _mSourcePathIdentifier = null;
    
    /**
     * -1 means no modification time has been recorded yet.
     */
    private long _mLastModified = -1;
    
    /**
     * -1 means no sync time has been recorded yet.
     */
    private long _mLastSynced = -1;
    
    /**
     * Maps child object paths to child proxies. _injectState clears it and then refills it with
     * the paths it builds for each child.
     */
    private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();
    
    /**
     * Resolves a single-valued relation to its child proxy. The superclass is asked first, so its
     * relations take precedence. A relation not known here yields null.
     */
    public DevelopmentObjectProxy getRelationVariable(Relation relation)
    {
        // The superclass answers for the relations of the DtStructure part, and a non-null answer
        // ends the lookup here.
        DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
        if (lProxy != null)
        {
            return lProxy;
        }
        
        // Relation names are compared case-sensitively with the role names of the outgoing
        // aggregation table. A relation named "db2property", for example, would fall through every
        // branch and yield null.
        if (relation.getName().equals("Db2Property"))
        {
            return mDb2Property;
        }
        
        if (relation.getName().equals("Db4Property"))
        {
            return mDb4Property;
        }
        
        if (relation.getName().equals("Db6Property"))
        {
            return mDb6Property;
        }
        
        if (relation.getName().equals("MssqlProperty"))
        {
            return mMssqlProperty;
        }
        
        if (relation.getName().equals("OracleProperty"))
        {
            return mOracleProperty;
        }
        
        if (relation.getName().equals("PrimaryKey"))
        {
            return mPrimaryKey;
        }
        
        if (relation.getName().equals("SapDbProperty"))
        {
            return mSapDbProperty;
        }
        
        if (relation.getName().equals("SapHDBProperty"))
        {
            return mSapHDBProperty;
        }
        
        if (relation.getName().equals("SapSybaseProperty"))
        {
            return mSapSybaseProperty;
        }
        
        if (relation.getName().equals("TechnicalSettings"))
        {
            return mTechnicalSettings;
        }
        
        // Returns null for unknown relations and also for the multiple aggregations, which
        // getRelationCollection handles.
        return null;
    }
    
    /**
     * Returns a clone of the proxy collection for a multiple aggregation, never the field itself.
     * Returns null when the aggregation is empty or unknown.
     */
    public MetamodelCollection getRelationCollection(Relation relation)
    {
        // As in getRelationVariable, the superclass gets the first chance, so an inherited
        // multiple aggregation is answered there.
        MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
        if (lProxyCollection != null)
        {
            return lProxyCollection;
        }
        
        // Stays null except on the DbIndexes path. A null value here skips the merge of
        // unresolvable references further down.
        MetamodelCollection lStateCollection = null;
        
        if (relation.getName().equals("DbIndexes"))
        {
            if (mDbIndexes != null)
            {
                try
                {
                    // For DbIndexes the state collection is also fetched. This lets unresolvable
                    // references, which have no regular proxy, be merged in below.
                    lProxyCollection = (MetamodelCollection)mDbIndexes.clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // not possible
                }
                // The state side of DbIndexes holds ReferenceManager.Reference objects, resolved
                // and unresolvable alike, which the merge loop below relies on when it casts each
                // element.
                lStateCollection = getDtDbTableState().getDbIndexesCollection();
            }
        }
        
        else if (relation.getName().equals("NoCreationOnDatabases"))
        {
            if (mNoCreationOnDatabases != null)
            {
                try
                {
                    // NoCreationOnDatabases returns straight away. Its state holds child states
                    // rather than references, so there is nothing unresolvable to merge.
                    return (MetamodelCollection)mNoCreationOnDatabases.clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // not possible
                }
            }
        }
        
        // Only DbIndexes reaches this block. Each unresolvable reference in the state gets an
        // UnresolvableObjectProxy, so callers still see the broken entry.
        if ((lStateCollection != null) && (lProxyCollection != null))
        {
            // add missing unresolvable references
            Iterator it = lStateCollection.iterator();
            // Example: state references [A, X, B], where X is unresolvable, and a cloned proxy
            // collection [A', B']. X sits at index 1 in the state, so its placeholder is inserted
            // at index 1, giving [A', X', B'].
            while (it.hasNext())
            {
                // Each element is cast to Reference. Only the UnresolvableReference subtype gets a
                // placeholder here, because resolved references already have their proxy in the
                // clone.
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                    UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
                    // In an ordered collection the placeholder goes in at the index the reference
                    // has in the state collection. The two orders then agree. The cast of the
                    // state collection relies on it being ordered whenever the proxy collection
                    // is.
                    if (lProxyCollection instanceof MetamodelOrderedCollection)
                    {
                        ((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
                    }
                    else
                    {
                        // An unordered proxy collection simply receives the placeholder at its
                        // end.
                        lProxyCollection.add(lProxy);
                    }
                }
            }
        }
        
        // Null when the relation is unknown, when the aggregation is empty (its field is then
        // null), or when cloning failed.
        return lProxyCollection;
    }
    
    /**
     * Creates a new DtDbTableProxy instance.
     */
    protected DtDbTableProxy()
    {
    }
    
    /**
     * Creates a new DtDbTableProxy instance.
     * 
     * @param root the meta model's root development object
     * @param dtDbTablePackage the DtDbTable's package
     * @param dtDbTableName the DtDbTable's name
     */
    public DtDbTableProxy(RootImpl root, String dtDbTablePackage, String dtDbTableName)
    {
        // Initialisation must come before the fields are used. Name and package must be set before
        // the object is registered and before the aggregation key is computed, because both depend
        // on them.
        _initialize(root);
        // Name and package are plain fields here. No state exists yet, so nothing is validated or
        // loaded at this point.
        _mName = dtDbTableName;
        _mPackage = dtDbTablePackage;
        _mObjectCacheManager.registerMDOInstance(this);
        _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        // A new proxy is HOLLOW. Its state is loaded on demand, or created with _createState.
        _setDataState(DataState.HOLLOW);
    }
    
    /**
     * Reports this class's development object type to the generic framework.
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum()
    {
        // Reports the development object kind. _getType separately reports the main development
        // object kind DTDBTABLE.
        return DtDictionaryDevelopmentObjectEnum.DTDBTABLE;
    }
    
    /**
     * Only dictionary visitors are called. Any other visitor is silently ignored.
     */
    public void accept(MetamodelVisitor visitor)
    {
        // A null visitor also fails the instanceof test, so it is ignored like any visitor of
        // another type.
        if (visitor instanceof DtDictionaryVisitor)
        {
            ((DtDictionaryVisitor)visitor).visitDtDbTable(this);
        }
    }
    
    /**
     * Creates a fresh state for an object that is not yet on disk and marks the object NEW. The
     * master language is taken from the meta model. The version is the current version of the root
     * development object's enum.
     */
    protected DevelopmentObjectState _createState()
    {
        // Replaces any earlier state object outright. The child proxy fields are not touched here.
        _mState = new DtDbTableState();
        // NEW marks the object as not yet on disk. _reload skips NEW objects, and getTextPool
        // builds its pool without persisted texts for them.
        _setDataState(DataState.NEW);
        
        // initialize state
        _mState.setName(_mName);
        ((DtDbTableState)_mState).setPackage(_mPackage);
        ((DtDbTableState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
        // The root development object's enum is cast to RootMDOEnum because only that type offers
        // getCurrentVersion. A root whose enum is of another type would fail here with a
        // ClassCastException.
        RootMDOEnum enumeration = (RootMDOEnum)((com.sap.ide.metamodel.general.DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
        ((DtDbTableState)_mState).setVersion(enumeration.getCurrentVersion());
        
        // Returns the same object now held in _mState, so the caller can fill it further.
        return _mState;
    }
    
    /**
     * Collects the direct children, starting with those of the superclass. Index proxies are main
     * development objects of their own, so they are included only when includeMDOs is true.
     * NoCreationOnDatabases entries are always included.
     */
    public Vector _getAllChildren(boolean includeMDOs)
    {
        // A fresh Vector is built on each call, so a caller can add or remove entries without
        // touching the table's fields. Entries come in the order: superclass children first, then
        // this class's fields in the order of the outgoing aggregation table.
        Vector lResult = new Vector();
        lResult.addAll(super._getAllChildren(includeMDOs));
        if (mDb2Property != null)
        {
            lResult.add(mDb2Property);
        }
        if (mDb4Property != null)
        {
            lResult.add(mDb4Property);
        }
        if (mDb6Property != null)
        {
            lResult.add(mDb6Property);
        }
        // Example: with two indexes and one condition, includeMDOs true adds three entries across
        // the two collections, while false adds only the condition.
        if (includeMDOs && (mDbIndexes != null))
        {
            lResult.addAll(mDbIndexes);
        }
        if (mMssqlProperty != null)
        {
            lResult.add(mMssqlProperty);
        }
        // Conditions are not main development objects. They belong to the table itself and are
        // collected in both modes.
        if (mNoCreationOnDatabases != null)
        {
            lResult.addAll(mNoCreationOnDatabases);
        }
        if (mOracleProperty != null)
        {
            lResult.add(mOracleProperty);
        }
        if (mPrimaryKey != null)
        {
            lResult.add(mPrimaryKey);
        }
        if (mSapDbProperty != null)
        {
            lResult.add(mSapDbProperty);
        }
        if (mSapHDBProperty != null)
        {
            lResult.add(mSapHDBProperty);
        }
        if (mSapSybaseProperty != null)
        {
            lResult.add(mSapSybaseProperty);
        }
        if (mTechnicalSettings != null)
        {
            lResult.add(mTechnicalSettings);
        }
        return lResult;
    }
    
    public String getPackage()
    {
        // Returns the field without _prepareForRead, so it works on a HOLLOW proxy. The value
        // comes from the constructor, setPackage or _unrefactor, not from the loaded state.
        return _mPackage;
    }
    
    /**
     * Locale.ENGLISH keeps the lowering independent of the default locale. In a Turkish locale,
     * for example, "I" would otherwise become a dotless i and break key comparisons.
     */
    public String getPackageToLower()
    {
        // _mPackage must not be null here, because toLowerCase on a null reference throws a
        // NullPointerException.
        if (_mPackageToLower == null)
        {
            _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
        }
        return _mPackageToLower;
    }

    /**
     * Example: package "Com.Acme" and a name that lowers to "mytab" give the key "com.acme.mytab".
     * The key is cached until setPackage resets it.
     */
    public String getMdoKey()
    {
        if (_mMdoKey == null)
        {
            // getNameToLower comes from the superclass. Only the package half and the joined key
            // are cached in this class.
            _mMdoKey = getPackageToLower() + "." + getNameToLower();
        }
        return _mMdoKey;
    }

    public DtDictionaryRoot getDictionary()
    {
        // Returns the root given to the constructor, viewed as the dictionary root.
        return (DtDictionaryRoot)_mRoot;
    }
    
    /**
     * Returns the role string under which child hangs below this table, or "" if it is not a child
     * here. Single roles carry a "{1}" suffix and multiple roles use the element name.
     * _removeChildObject and _addChildObject compare against exactly these strings.
     */
    public String _getAggregatedViaRole(com.sap.ide.metamodel.core.DevelopmentObjectProxy child)
    {
        // Makes sure the state is loaded first. Otherwise the child fields could still be unset
        // and every lookup would fail.
        _prepareForRead();
        // The superclass returns "" when it does not own the child, so "" is the "not found at
        // this level" signal shared by both levels.
        String lRole = super._getAggregatedViaRole(child);
        if (!lRole.equals(""))
        {
            return lRole;
        }
        // Children are matched by identity (==), not by name, so a different proxy with the same
        // name is not recognised.
        if (mDb2Property == child)
        {
            return "Db2Property{1}";
        }
        if (mDb4Property == child)
        {
            return "Db4Property{1}";
        }
        if (mDb6Property == child)
        {
            return "Db6Property{1}";
        }
        // Membership in the two multiple aggregations is tested with contains on the proxy
        // collections. Each null check comes first because an empty aggregation has no collection
        // object.
        if ((mDbIndexes != null) && (mDbIndexes.contains(child)))
        {
            return "DbIndex";
        }
        if (mMssqlProperty == child)
        {
            return "MssqlProperty{1}";
        }
        if ((mNoCreationOnDatabases != null) && (mNoCreationOnDatabases.contains(child)))
        {
            return "NoCreationOnDatabase";
        }
        if (mOracleProperty == child)
        {
            return "OracleProperty{1}";
        }
        if (mPrimaryKey == child)
        {
            return "PrimaryKey{1}";
        }
        if (mSapDbProperty == child)
        {
            return "SapDbProperty{1}";
        }
        if (mSapHDBProperty == child)
        {
            return "SapHDBProperty{1}";
        }
        if (mSapSybaseProperty == child)
        {
            return "SapSybaseProperty{1}";
        }
        if (mTechnicalSettings == child)
        {
            return "TechnicalSettings{1}";
        }
        return "";
    }
    
    /**
     * Replaces the state with one loaded from outside and brings every child proxy into line with
     * it. Proxies whose state is still present, under the same name ignoring case, are kept.
     * Others are deleted or created as needed. The object ends SYNCED.
     */
    protected void _injectState(String parentPath, DevelopmentObjectState state)
    {
        // The child-path cache is cleared first because every surviving or new child is put back
        // under a path derived from parentPath below. Entries for removed children must not
        // linger.
        cacheInvalidate();
        
        // The new state must be in place before the superclass and the getDtDbTableState() calls
        // below read it.
        _mState = state;
        
        // The superclass injects its own properties and children from the same state before this
        // class reconciles its own aggregations.
        super._injectState(parentPath, state);
        
        // Each single child goes through three cases. An existing proxy whose state is still
        // present is injected again, and an existing proxy with no matching state is replaced or
        // cleared. When there is no proxy but the state has the child, a proxy is built fresh. The
        // same shape repeats for every single aggregation below.
        if (mDb2Property != null)
        {
            
            Object lObject = getDtDbTableState().getDb2Property();
            // The existing child is kept only when the new state has a child of the same name,
            // compared ignoring case. A missing state or a different name throws the old proxy
            // away.
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDb2Property.getName())))
            {
                // A HOLLOW child has nothing loaded, so it is dropped without _deleteInternal.
                if (mDb2Property._getDataState() != DataState.HOLLOW)
                {
                    mDb2Property._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    // The replacement proxy takes its name from the new state, so the child's name
                    // follows the loaded data.
                    mDb2Property = new DtDb2TablePropertyProxy(_mRoot, lState.getName(), this);
                    // The child path is the role name, prefixed with parentPath and "/" when a
                    // parent path exists. For example, parentPath "T" gives "T/Db2Property" and
                    // null gives "Db2Property".
                    String childPath =  parentPath != null ? parentPath + "/Db2Property" : "Db2Property";
                    _getMDO().cachePut(childPath , mDb2Property);
                    mDb2Property._injectState(childPath, lState);
                }
                else
                {
                    mDb2Property = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                // Reuse path: the proxy keeps its identity, so callers that already hold it see
                // the freshly injected state through the same object.
                String childPath =  parentPath != null ? parentPath + "/Db2Property" : "Db2Property";
                _getMDO().cachePut(childPath , mDb2Property);
                mDb2Property._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getDb2Property() != null)
        {
            // No proxy existed yet, but the loaded state has this child, so a proxy is built,
            // cached under its path and filled.
            Object lObject = getDtDbTableState().getDb2Property();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mDb2Property = new DtDb2TablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/Db2Property" : "Db2Property";
            _getMDO().cachePut(childPath , mDb2Property);
            mDb2Property._injectState(childPath, lState);
        }
        
        // Db4Property follows the Db2Property pattern. With parentPath null, its child path is
        // "Db4Property".
        if (mDb4Property != null)
        {
            
            Object lObject = getDtDbTableState().getDb4Property();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDb4Property.getName())))
            {
                if (mDb4Property._getDataState() != DataState.HOLLOW)
                {
                    mDb4Property._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mDb4Property = new DtDb4TablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/Db4Property" : "Db4Property";
                    _getMDO().cachePut(childPath , mDb4Property);
                    mDb4Property._injectState(childPath, lState);
                }
                else
                {
                    mDb4Property = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/Db4Property" : "Db4Property";
                _getMDO().cachePut(childPath , mDb4Property);
                mDb4Property._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getDb4Property() != null)
        {
            Object lObject = getDtDbTableState().getDb4Property();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mDb4Property = new DtDb4TablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/Db4Property" : "Db4Property";
            _getMDO().cachePut(childPath , mDb4Property);
            mDb4Property._injectState(childPath, lState);
        }
        
        // Db6Property follows the same pattern. With parentPath "T", its child path is
        // "T/Db6Property".
        if (mDb6Property != null)
        {
            
            Object lObject = getDtDbTableState().getDb6Property();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDb6Property.getName())))
            {
                if (mDb6Property._getDataState() != DataState.HOLLOW)
                {
                    mDb6Property._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mDb6Property = new DtDb6TablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/Db6Property" : "Db6Property";
                    _getMDO().cachePut(childPath , mDb6Property);
                    mDb6Property._injectState(childPath, lState);
                }
                else
                {
                    mDb6Property = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/Db6Property" : "Db6Property";
                _getMDO().cachePut(childPath , mDb6Property);
                mDb6Property._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getDb6Property() != null)
        {
            Object lObject = getDtDbTableState().getDb6Property();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mDb6Property = new DtDb6TablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/Db6Property" : "Db6Property";
            _getMDO().cachePut(childPath , mDb6Property);
            mDb6Property._injectState(childPath, lState);
        }
        
        // Reconciles the index proxies with the index references in the new state.
        // lPreviousDbIndexes starts as a copy of the old proxies. Every proxy still referenced is
        // taken out of it, and whatever remains at the end is deleted.
        if ((mDbIndexes != null) || (getDtDbTableState().hasDbIndex()))
        {
            // Stays null when there were no index proxies before. In that case nothing needs
            // deleting at the end.
            AggregationCollectionImpl lPreviousDbIndexes = null;
            if (mDbIndexes != null)
            {
                try
                {
                    lPreviousDbIndexes = (AggregationCollectionImpl)mDbIndexes.clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // not possible
                }
            }
            // Will hold a clone of the state references. It stays null when the new state has no
            // indexes.
            MetamodelCollection stateCollection = null;
            if (getDtDbTableState().hasDbIndex())
            {
                try
                {
                    // The loop works on a clone because unresolved references are swapped in the
                    // real state collection at the bottom of the loop. Changing a collection while
                    // iterating over it directly would break the iteration.
                    stateCollection = (MetamodelCollection)getDtDbTableState().getDbIndexesCollection().clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // not possible
                }
                // Example: old proxies {I1, I2} and new references {I2, I3}. I2 is found in
                // mDbIndexes and taken out of lPreviousDbIndexes. I3 is resolved through the
                // object cache or built. I1 remains in lPreviousDbIndexes and is deleted after the
                // loop.
                Iterator it = stateCollection.iterator();
                while (it.hasNext())
                {
                    // Each element is a reference. Its package, name and type drive both the
                    // collection lookup and the object cache lookup below.
                    ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                    DtDbIndexProxy lProxy = null;
                    if (mDbIndexes != null)
                    {
                        // Existing index proxies are looked up by the reference's package and
                        // name.
                        lProxy = (DtDbIndexProxy)mDbIndexes.get(lReference.getMDOPackage(), lReference.getMDOName());
                    }
                    if (lProxy == null)
                    {
                        // A proxy not owned by this table is looked for in the global object cache
                        // before a new one is built, so one index never ends up with two proxies.
                        lProxy = (DtDbIndexProxy)_mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
                        if (lProxy == null)
                        {
                            // The new proxy gets this table as its parent and is then tested by
                            // _checkExistence in the same way as a cached one.
                            lProxy = new DtDbIndexProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                        }
                        else if (!lProxy._isValid())
                        {
                            // A cached but invalid proxy drops its state so that _checkExistence
                            // can re-test it.
                            lProxy._dropState();
                        }
                        lProxy._checkExistence();
                        if (lProxy._isValid())
                        {
                            // Only proxies that pass the existence check become members of the
                            // proxy collection.
                            getDbIndexesCollection().add(lProxy);
                        }
                        else
                        {
                            if (sLocation.beInfo())
                            {
                                sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"DtDbTable.DbIndexes\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
                            }
                            // An unresolved reference is replaced in the state by an unresolvable
                            // reference. getRelationCollection later shows that reference as an
                            // UnresolvableObjectProxy.
                            ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), null);
                            getDtDbTableState().getDbIndexesCollection().remove(lReference);
                            getDtDbTableState().getDbIndexesCollection().add(unresolvableRef);
                        }
                    }
                    else
                    {
                        // lPreviousDbIndexes is non-null here: a proxy can only come from
                        // mDbIndexes when mDbIndexes was non-null, and in that case it was cloned
                        // above.
                        lPreviousDbIndexes.remove(lProxy);
                    }
                }
            }
            else
            {
                // When the new state has no indexes, all former proxies remain in
                // lPreviousDbIndexes and are deleted below.
                mDbIndexes = null;
            }
            if (lPreviousDbIndexes != null)
            {
                Iterator it = lPreviousDbIndexes.iterator();
                while (it.hasNext())
                {
                    DtDbIndexProxy proxy = (DtDbIndexProxy)it.next();
                    // As with single children, HOLLOW index proxies are dropped without
                    // _deleteInternal.
                    if (proxy._getDataState() != DataState.HOLLOW)
                    {
                        proxy._deleteInternal();
                    }
                }
            }
        }
        
        // MssqlProperty follows the single-child pattern. A name change that differs only in case,
        // such as "mssql" to "MSSQL", keeps the existing proxy, because the names are compared
        // ignoring case.
        if (mMssqlProperty != null)
        {
            
            Object lObject = getDtDbTableState().getMssqlProperty();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mMssqlProperty.getName())))
            {
                if (mMssqlProperty._getDataState() != DataState.HOLLOW)
                {
                    mMssqlProperty._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mMssqlProperty = new DtMssqlTablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/MssqlProperty" : "MssqlProperty";
                    _getMDO().cachePut(childPath , mMssqlProperty);
                    mMssqlProperty._injectState(childPath, lState);
                }
                else
                {
                    mMssqlProperty = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/MssqlProperty" : "MssqlProperty";
                _getMDO().cachePut(childPath , mMssqlProperty);
                mMssqlProperty._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getMssqlProperty() != null)
        {
            Object lObject = getDtDbTableState().getMssqlProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mMssqlProperty = new DtMssqlTablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/MssqlProperty" : "MssqlProperty";
            _getMDO().cachePut(childPath , mMssqlProperty);
            mMssqlProperty._injectState(childPath, lState);
        }
        
        // Same reconciliation as for indexes. The difference is that these children are matched by
        // name and hold their own states, not references.
        if ((mNoCreationOnDatabases != null) || (getDtDbTableState().hasNoCreationOnDatabase()))
        {
            // Stays null when no conditions existed before. In that case there is nothing to
            // delete afterwards.
            AggregationCollectionImpl lPreviousNoCreationOnDatabases = null;
            if (mNoCreationOnDatabases != null)
            {
                try
                {
                    lPreviousNoCreationOnDatabases = (AggregationCollectionImpl)mNoCreationOnDatabases.clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // not possible
                }
            }
            // Will hold a clone of the state's condition states. It stays null when the new state
            // has none.
            MetamodelCollection stateCollection = null;
            if (getDtDbTableState().hasNoCreationOnDatabase())
            {
                try
                {
                    stateCollection = (MetamodelCollection)getDtDbTableState().getNoCreationOnDatabasesCollection().clone();
                }
                catch (CloneNotSupportedException ex)
                {
                    // not possible
                }
                // Unlike the index loop, each state element here yields a proxy. Conditions need
                // no existence check, so there is no invalid branch.
                Iterator it = stateCollection.iterator();
                while (it.hasNext())
                {
                    // The collection holds DtNoCreateConditionState objects directly, not
                    // references, so each element is cast to that type.
                    DtNoCreateConditionState lState = (DtNoCreateConditionState)it.next();
                    DtNoCreateConditionProxy lProxy = null;
                    if (mNoCreationOnDatabases != null)
                    {
                        // The lookup uses the state's lower-cased name with an exact-case get, so
                        // names that differ only in case map to the same proxy.
                        lProxy = (DtNoCreateConditionProxy)mNoCreationOnDatabases.getWithExactCase(lState.getNameToLower());
                    }
                    if (lProxy == null)
                    {
                        // A new condition proxy is added to the proxy collection at once. Its
                        // state is already in the state collection, so only the proxy side
                        // changes.
                        lProxy = new DtNoCreateConditionProxy(_mRoot, lState.getName(), this);
                        getNoCreationOnDatabasesCollection().add(lProxy);
                    }
                    else
                    {
                        lPreviousNoCreationOnDatabases.remove(lProxy);
                    }
                    // Example: parentPath "T" and name "ORA" give the path
                    // "T/NoCreationOnDatabase:ORA". Without a parent path it is
                    // "NoCreationOnDatabase:ORA".
                    String childPath =  parentPath != null ? parentPath + "/NoCreationOnDatabase:" + lState.getName() : "NoCreationOnDatabase:" + lState.getName();
                    _getMDO().cachePut(childPath , lProxy);
                    // Every condition, whether reused or new, receives its state from the new
                    // collection.
                    lProxy._injectState(childPath, lState);
                }
            }
            else
            {
                // With no conditions in the new state, the proxy collection is dropped. All former
                // proxies are still in lPreviousNoCreationOnDatabases and are deleted next.
                mNoCreationOnDatabases = null;
            }
            if (lPreviousNoCreationOnDatabases != null)
            {
                Iterator it = lPreviousNoCreationOnDatabases.iterator();
                while (it.hasNext())
                {
                    DtNoCreateConditionProxy proxy = (DtNoCreateConditionProxy)it.next();
                    if (proxy._getDataState() != DataState.HOLLOW)
                    {
                        proxy._deleteInternal();
                    }
                }
            }
        }
        
        // OracleProperty follows the same pattern. With parentPath "T", its child path is
        // "T/OracleProperty".
        if (mOracleProperty != null)
        {
            
            Object lObject = getDtDbTableState().getOracleProperty();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mOracleProperty.getName())))
            {
                if (mOracleProperty._getDataState() != DataState.HOLLOW)
                {
                    mOracleProperty._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mOracleProperty = new DtOracleTablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/OracleProperty" : "OracleProperty";
                    _getMDO().cachePut(childPath , mOracleProperty);
                    mOracleProperty._injectState(childPath, lState);
                }
                else
                {
                    mOracleProperty = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/OracleProperty" : "OracleProperty";
                _getMDO().cachePut(childPath , mOracleProperty);
                mOracleProperty._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getOracleProperty() != null)
        {
            Object lObject = getDtDbTableState().getOracleProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mOracleProperty = new DtOracleTablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/OracleProperty" : "OracleProperty";
            _getMDO().cachePut(childPath , mOracleProperty);
            mOracleProperty._injectState(childPath, lState);
        }
        
        // PrimaryKey follows the same pattern. Example: an existing proxy "PK" and a new state
        // named "pk" keep the proxy. A new state named "PK2" deletes "PK", unless it is HOLLOW,
        // and builds a new proxy "PK2".
        if (mPrimaryKey != null)
        {
            
            Object lObject = getDtDbTableState().getPrimaryKey();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mPrimaryKey.getName())))
            {
                if (mPrimaryKey._getDataState() != DataState.HOLLOW)
                {
                    mPrimaryKey._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mPrimaryKey = new DtPrimaryKeyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/PrimaryKey" : "PrimaryKey";
                    _getMDO().cachePut(childPath , mPrimaryKey);
                    mPrimaryKey._injectState(childPath, lState);
                }
                else
                {
                    mPrimaryKey = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/PrimaryKey" : "PrimaryKey";
                _getMDO().cachePut(childPath , mPrimaryKey);
                mPrimaryKey._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getPrimaryKey() != null)
        {
            Object lObject = getDtDbTableState().getPrimaryKey();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mPrimaryKey = new DtPrimaryKeyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/PrimaryKey" : "PrimaryKey";
            _getMDO().cachePut(childPath , mPrimaryKey);
            mPrimaryKey._injectState(childPath, lState);
        }
        
        // SapDbProperty follows the same pattern. When the new state slot is null, a loaded proxy
        // is deleted and the field is cleared.
        if (mSapDbProperty != null)
        {
            
            Object lObject = getDtDbTableState().getSapDbProperty();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSapDbProperty.getName())))
            {
                if (mSapDbProperty._getDataState() != DataState.HOLLOW)
                {
                    mSapDbProperty._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mSapDbProperty = new DtSapDbTablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/SapDbProperty" : "SapDbProperty";
                    _getMDO().cachePut(childPath , mSapDbProperty);
                    mSapDbProperty._injectState(childPath, lState);
                }
                else
                {
                    mSapDbProperty = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/SapDbProperty" : "SapDbProperty";
                _getMDO().cachePut(childPath , mSapDbProperty);
                mSapDbProperty._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getSapDbProperty() != null)
        {
            Object lObject = getDtDbTableState().getSapDbProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSapDbProperty = new DtSapDbTablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/SapDbProperty" : "SapDbProperty";
            _getMDO().cachePut(childPath , mSapDbProperty);
            mSapDbProperty._injectState(childPath, lState);
        }
        
        // SapHDBProperty follows the same pattern, with the child held in a
        // DtHDBTablePropertyProxy.
        if (mSapHDBProperty != null)
        {
            
            Object lObject = getDtDbTableState().getSapHDBProperty();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSapHDBProperty.getName())))
            {
                if (mSapHDBProperty._getDataState() != DataState.HOLLOW)
                {
                    mSapHDBProperty._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mSapHDBProperty = new DtHDBTablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/SapHDBProperty" : "SapHDBProperty";
                    _getMDO().cachePut(childPath , mSapHDBProperty);
                    mSapHDBProperty._injectState(childPath, lState);
                }
                else
                {
                    mSapHDBProperty = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/SapHDBProperty" : "SapHDBProperty";
                _getMDO().cachePut(childPath , mSapHDBProperty);
                mSapHDBProperty._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getSapHDBProperty() != null)
        {
            Object lObject = getDtDbTableState().getSapHDBProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSapHDBProperty = new DtHDBTablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/SapHDBProperty" : "SapHDBProperty";
            _getMDO().cachePut(childPath , mSapHDBProperty);
            mSapHDBProperty._injectState(childPath, lState);
        }
        
        // SapSybaseProperty follows the same pattern, with the child held in a
        // DtSybaseTablePropertyProxy.
        if (mSapSybaseProperty != null)
        {
            
            Object lObject = getDtDbTableState().getSapSybaseProperty();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSapSybaseProperty.getName())))
            {
                if (mSapSybaseProperty._getDataState() != DataState.HOLLOW)
                {
                    mSapSybaseProperty._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mSapSybaseProperty = new DtSybaseTablePropertyProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/SapSybaseProperty" : "SapSybaseProperty";
                    _getMDO().cachePut(childPath , mSapSybaseProperty);
                    mSapSybaseProperty._injectState(childPath, lState);
                }
                else
                {
                    mSapSybaseProperty = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/SapSybaseProperty" : "SapSybaseProperty";
                _getMDO().cachePut(childPath , mSapSybaseProperty);
                mSapSybaseProperty._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getSapSybaseProperty() != null)
        {
            Object lObject = getDtDbTableState().getSapSybaseProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSapSybaseProperty = new DtSybaseTablePropertyProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/SapSybaseProperty" : "SapSybaseProperty";
            _getMDO().cachePut(childPath , mSapSybaseProperty);
            mSapSybaseProperty._injectState(childPath, lState);
        }
        
        // TechnicalSettings is the last single child reconciled before the table is marked SYNCED.
        if (mTechnicalSettings != null)
        {
            
            Object lObject = getDtDbTableState().getTechnicalSettings();
            if ((lObject == null) || (!((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mTechnicalSettings.getName())))
            {
                if (mTechnicalSettings._getDataState() != DataState.HOLLOW)
                {
                    mTechnicalSettings._deleteInternal();
                }
                if (lObject != null)
                {
                    DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
                    mTechnicalSettings = new DtTechnicalSettingsProxy(_mRoot, lState.getName(), this);
                    String childPath =  parentPath != null ? parentPath + "/TechnicalSettings" : "TechnicalSettings";
                    _getMDO().cachePut(childPath , mTechnicalSettings);
                    mTechnicalSettings._injectState(childPath, lState);
                }
                else
                {
                    mTechnicalSettings = null;
                }
            }
            else if (lObject instanceof DevelopmentObjectState)
            {
                String childPath =  parentPath != null ? parentPath + "/TechnicalSettings" : "TechnicalSettings";
                _getMDO().cachePut(childPath , mTechnicalSettings);
                mTechnicalSettings._injectState(childPath, (DevelopmentObjectState)lObject);
            }
        }
        else if (getDtDbTableState().getTechnicalSettings() != null)
        {
            Object lObject = getDtDbTableState().getTechnicalSettings();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mTechnicalSettings = new DtTechnicalSettingsProxy(_mRoot, lState.getName(), this);
            String childPath =  parentPath != null ? parentPath + "/TechnicalSettings" : "TechnicalSettings";
            _getMDO().cachePut(childPath , mTechnicalSettings);
            mTechnicalSettings._injectState(childPath, lState);
        }
        // Set last, after all children are consistent, so the object counts as SYNCED only once
        // the whole injection has finished.
        _setDataState(DataState.SYNCED);
    }
    
    /**
     * Builds the children of a table pasted from the clipboard from the copied states. Unlike
     * _injectState it never reuses existing proxies, and it ends in state NEW.
     */
    protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // The state is installed first because the superclass and the getDtDbTableState calls
        // below read it.
        _mState = state;
        // The language state is keyed by the object state. It is removed once used, so the
        // superclass and the children do not consume it a second time.
        LanguageState lLanguageState = (LanguageState)languageStates.get(state);
        if (lLanguageState != null)
        {
            // A pasted text pool is built straight from the copied language state. getTextPool, by
            // contrast, builds one from the master language.
            _mTextPool = new TextPoolProxy(this, lLanguageState);
            _mObjectCacheManager.registerTextPool(_mTextPool);
            languageStates.remove(state);
        }
        // The superclass then pastes its own part from the same maps.
        super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
        
        Vector lVector = null;
        
        // Each single child present in the copied state gets a brand-new proxy. No existing field
        // is checked, so any earlier value of that field is overwritten.
        if (getDtDbTableState().getDb2Property() != null)
        {
            Object lObject = getDtDbTableState().getDb2Property();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mDb2Property = new DtDb2TablePropertyProxy(_mRoot, lState.getName(), this);
            mDb2Property._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getDb4Property() != null)
        {
            Object lObject = getDtDbTableState().getDb4Property();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mDb4Property = new DtDb4TablePropertyProxy(_mRoot, lState.getName(), this);
            mDb4Property._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getDb6Property() != null)
        {
            Object lObject = getDtDbTableState().getDb6Property();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mDb6Property = new DtDb6TablePropertyProxy(_mRoot, lState.getName(), this);
            mDb6Property._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().hasDbIndex())
        {
            // Walks the copied index references. Each resolved one becomes a new index proxy with
            // its own computed path.
            Iterator it = getDtDbTableState().getDbIndexesCollection().iterator();
            while (it.hasNext())
            {
                ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
                // Unresolvable references have no copied state, so no proxy is built for them.
                if (lReference instanceof ReferenceManager.UnresolvableReference)
                {
                }
                else
                {
                    // The index path is computed from the locator and sourcePathIdentifier in the
                    // same way as in createDbIndex and _clipboardPaste.
                    MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lReference.getMDOPackage(), lReference.getMDOName(), DtDictionaryMDOEnum.DTDBINDEX, sourcePathIdentifier);
                    // A null path means no valid path could be computed. The paste fails with a
                    // CreateException instead of creating an index with no location.
                    if (lAbsolutePath == null)
                    {
                        String lMessage = "could not get a valid path for DtDbIndex \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
                        if (sLocation.beError())
                        {
                            sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
                        }
                        throw new CreateException(exceptionMessage(lMessage));
                    }
                    // The proxy gets this table as its parent and receives its path before it
                    // joins the collection and is filled.
                    DtDbIndexProxy lProxy = new DtDbIndexProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
                    lProxy.setAbsolutePath(lAbsolutePath);
                    getDbIndexesCollection().add(lProxy);
                    // The index's copied state is looked up by the reference string of its
                    // reference in objectStates.
                    lProxy._injectStateFromClipboard((DevelopmentObjectState)objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
                }
            }
        }
        if (getDtDbTableState().getMssqlProperty() != null)
        {
            Object lObject = getDtDbTableState().getMssqlProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mMssqlProperty = new DtMssqlTablePropertyProxy(_mRoot, lState.getName(), this);
            mMssqlProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // Conditions carry their own states in the collection, so each state is injected directly
        // without a lookup in objectStates.
        if (getDtDbTableState().hasNoCreationOnDatabase())
        {
            Iterator it = getDtDbTableState().getNoCreationOnDatabasesCollection().iterator();
            while (it.hasNext())
            {
                DtNoCreateConditionState lState = (DtNoCreateConditionState)it.next();
                // A new condition proxy per copied state. No name clash check is done on this
                // path, unlike _clipboardPaste.
                DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy(_mRoot, lState.getName(), this);
                getNoCreationOnDatabasesCollection().add(lProxy);
                lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        if (getDtDbTableState().getOracleProperty() != null)
        {
            Object lObject = getDtDbTableState().getOracleProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mOracleProperty = new DtOracleTablePropertyProxy(_mRoot, lState.getName(), this);
            mOracleProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getPrimaryKey() != null)
        {
            Object lObject = getDtDbTableState().getPrimaryKey();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mPrimaryKey = new DtPrimaryKeyProxy(_mRoot, lState.getName(), this);
            mPrimaryKey._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getSapDbProperty() != null)
        {
            Object lObject = getDtDbTableState().getSapDbProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSapDbProperty = new DtSapDbTablePropertyProxy(_mRoot, lState.getName(), this);
            mSapDbProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getSapHDBProperty() != null)
        {
            Object lObject = getDtDbTableState().getSapHDBProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSapHDBProperty = new DtHDBTablePropertyProxy(_mRoot, lState.getName(), this);
            mSapHDBProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getSapSybaseProperty() != null)
        {
            Object lObject = getDtDbTableState().getSapSybaseProperty();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mSapSybaseProperty = new DtSybaseTablePropertyProxy(_mRoot, lState.getName(), this);
            mSapSybaseProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        if (getDtDbTableState().getTechnicalSettings() != null)
        {
            Object lObject = getDtDbTableState().getTechnicalSettings();
            DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
            mTechnicalSettings = new DtTechnicalSettingsProxy(_mRoot, lState.getName(), this);
            mTechnicalSettings._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        // A pasted table is not on disk yet, so it is NEW, not SYNCED.
        _setDataState(DataState.NEW);
    }
    
    /**
     * Pastes copied child states into this table. Each state this class handles is taken out of
     * objectStatesOrdered with it.remove(). Whatever is left over is passed to the superclass
     * afterwards.
     */
    public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        try
        {
            // Any failure while preparing for modification is reported as a CreateException, the
            // only checked exception this method declares.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }
        // Collects the proxies created by this call and, after them, those returned by the
        // superclass call.
        ArrayList lResult = new ArrayList();
        // A target aggregation that is not one of this class's own aggregations is delegated
        // straight to the superclass.
        if (aggregation != null)
        {
            // Membership is tested against the aggregation list of this class's meta class, which
            // MetaClassHolder builds.
            ArrayList lAggregations = _getMetaClass()._getAggregations();
            if ((lAggregations.contains(aggregation)))
            {
            }
            else
            {
                // The early return skips the loop below, so a foreign aggregation never reaches
                // this class's child handling.
                return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
            }
        }
        // Set once any child is pasted here. It drives the single MODIFIED transition after the
        // loop.
        boolean lModified = false;
        // An explicit Iterator is used because handled states are removed with it.remove(), which
        // a for-each loop could not do.
        Iterator it = objectStatesOrdered.iterator();
        while (it.hasNext())
        {
            // Elements must be DevelopmentObjectState instances. Any other object makes this cast
            // throw a ClassCastException.
            DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
            // States are matched by exact class, so a subclass of a state class falls through to
            // the superclass.
            if (lState.getClass() == DtDb2TablePropertyState.class)
            {
                // A single aggregation can hold only one child. Pasting a second one fails instead
                // of replacing the first.
                if (hasDb2Property())
                {
                    String lMessage = "\"Db2Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // The new proxy takes the copied state's name.
                DtDb2TablePropertyProxy lProxy = new DtDb2TablePropertyProxy(_mRoot, lState.getName(), this);
                // The proxy and the state are linked before injection. If injection fails,
                // _deleteInternal therefore undoes a fully attached child. The exception is then
                // rethrown, and children pasted earlier in the loop remain.
                mDb2Property = lProxy;
                getDtDbTableState().setDb2Property((DtDb2TablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // Removing the state from the list marks it as handled, so the superclass does not
                // paste it a second time.
                it.remove();
                // Events fire only after injection has succeeded, so an event is never sent for a
                // child that was rolled back by _deleteInternal.
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Db2Property", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // Db4Property repeats the Db2Property steps: single-slot check, linking of proxy and
            // state, injection with rollback, removal from the list, then events.
            if (lState.getClass() == DtDb4TablePropertyState.class)
            {
                if (hasDb4Property())
                {
                    String lMessage = "\"Db4Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtDb4TablePropertyProxy lProxy = new DtDb4TablePropertyProxy(_mRoot, lState.getName(), this);
                mDb4Property = lProxy;
                getDtDbTableState().setDb4Property((DtDb4TablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Db4Property", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // Db6Property repeats the same steps as Db2Property.
            if (lState.getClass() == DtDb6TablePropertyState.class)
            {
                if (hasDb6Property())
                {
                    String lMessage = "\"Db6Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtDb6TablePropertyProxy lProxy = new DtDb6TablePropertyProxy(_mRoot, lState.getName(), this);
                mDb6Property = lProxy;
                getDtDbTableState().setDb6Property((DtDb6TablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Db6Property", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            if (lState.getClass() == DtDbIndexState.class)
            {
                // The package comes from the copied index state, not from this table, so a pasted
                // index keeps its own package.
                String lPackage = ((DtDbIndexState)lState).getPackage();
                String lName = lState.getName();
                // The cached instance is fetched before the existence check, as in createDbIndex.
                // Only a cached instance marked DELETED is replaced below.
                DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", lPackage, lName, DtDictionaryMDOEnum.DTDBINDEX);
                
                // Index names are global main development objects. An index that already exists,
                // ignoring case, blocks the paste.
                if (_mMetamodel.objectExists(lPackage, lName, DtDictionaryMDOEnum.DTDBINDEX))
                {
                    String lMessage = "DtDbIndex \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // A cached proxy that is marked DELETED is handed back to the cache manager before
                // the new index takes its name.
                if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
                {
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
                // A null path aborts the paste of this index before any proxy is built. Children
                // pasted earlier in the loop remain.
                MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), lPackage, lName, DtDictionaryMDOEnum.DTDBINDEX, sourcePathIdentifier);
                if (lAbsolutePath == null)
                {
                    String lMessage = "could not get a valid path for DtDbIndex \"" + lPackage + "." + lName + "\" (path too long?)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                // The new index proxy is parented to this table and gets its path before it joins
                // the collections.
                DtDbIndexProxy lProxy = new DtDbIndexProxy(_mRoot, lPackage, lName, this);
                lProxy.setAbsolutePath(lAbsolutePath);
                // The proxy side is filled first and the reference is added to the state side
                // next, so both collections contain the index before its state is injected.
                getDbIndexesCollection().add(lProxy);
                // Unlike the single children, the state holds only a reference to the index, not
                // its state.
                getDtDbTableState().getDbIndexesCollection().add(lProxy._getReference());
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                // The pasted index is given the version of this table's main development object.
                MDOVersionService.setMDOVersion(lProxy, _getMDO().getVersion(), true);
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("DbIndexes", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // MssqlProperty repeats the same steps as Db2Property.
            if (lState.getClass() == DtMssqlTablePropertyState.class)
            {
                if (hasMssqlProperty())
                {
                    String lMessage = "\"MssqlProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtMssqlTablePropertyProxy lProxy = new DtMssqlTablePropertyProxy(_mRoot, lState.getName(), this);
                mMssqlProperty = lProxy;
                getDtDbTableState().setMssqlProperty((DtMssqlTablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("MssqlProperty", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            if (lState.getClass() == DtNoCreateConditionState.class)
            {
                // Conditions form a multiple aggregation, so the clash check looks up this name
                // among the conditions already present instead of testing a single slot.
                if (hasNoCreationOnDatabase(lState.getName()))
                {
                    String lMessage = "DtNoCreateCondition \"" + lState.getName() + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy(_mRoot, lState.getName(), this);
                getNoCreationOnDatabasesCollection().add(lProxy);
                // The copied condition state itself goes into the state collection, unlike
                // indexes, where only a reference is stored.
                getDtDbTableState().getNoCreationOnDatabasesCollection().add((DtNoCreateConditionState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("NoCreationOnDatabases", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // OracleProperty repeats the same steps as Db2Property.
            if (lState.getClass() == DtOracleTablePropertyState.class)
            {
                if (hasOracleProperty())
                {
                    String lMessage = "\"OracleProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtOracleTablePropertyProxy lProxy = new DtOracleTablePropertyProxy(_mRoot, lState.getName(), this);
                mOracleProperty = lProxy;
                getDtDbTableState().setOracleProperty((DtOracleTablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("OracleProperty", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // PrimaryKey repeats the same steps. A table that already has a primary key rejects a
            // pasted one with a CreateException.
            if (lState.getClass() == DtPrimaryKeyState.class)
            {
                if (hasPrimaryKey())
                {
                    String lMessage = "\"PrimaryKey\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtPrimaryKeyProxy lProxy = new DtPrimaryKeyProxy(_mRoot, lState.getName(), this);
                mPrimaryKey = lProxy;
                getDtDbTableState().setPrimaryKey((DtPrimaryKeyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("PrimaryKey", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // SapDbProperty repeats the same steps as Db2Property.
            if (lState.getClass() == DtSapDbTablePropertyState.class)
            {
                if (hasSapDbProperty())
                {
                    String lMessage = "\"SapDbProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtSapDbTablePropertyProxy lProxy = new DtSapDbTablePropertyProxy(_mRoot, lState.getName(), this);
                mSapDbProperty = lProxy;
                getDtDbTableState().setSapDbProperty((DtSapDbTablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SapDbProperty", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // SapHDBProperty is pasted from a DtHDBTablePropertyState, following the same steps.
            if (lState.getClass() == DtHDBTablePropertyState.class)
            {
                if (hasSapHDBProperty())
                {
                    String lMessage = "\"SapHDBProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtHDBTablePropertyProxy lProxy = new DtHDBTablePropertyProxy(_mRoot, lState.getName(), this);
                mSapHDBProperty = lProxy;
                getDtDbTableState().setSapHDBProperty((DtHDBTablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SapHDBProperty", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // SapSybaseProperty is pasted from a DtSybaseTablePropertyState, following the same
            // steps.
            if (lState.getClass() == DtSybaseTablePropertyState.class)
            {
                if (hasSapSybaseProperty())
                {
                    String lMessage = "\"SapSybaseProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtSybaseTablePropertyProxy lProxy = new DtSybaseTablePropertyProxy(_mRoot, lState.getName(), this);
                mSapSybaseProperty = lProxy;
                getDtDbTableState().setSapSybaseProperty((DtSybaseTablePropertyState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SapSybaseProperty", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
            // TechnicalSettings is the last state class checked. A state matching none of these
            // classes stays in the list for the superclass.
            if (lState.getClass() == DtTechnicalSettingsState.class)
            {
                if (hasTechnicalSettings())
                {
                    String lMessage = "\"TechnicalSettings\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtTechnicalSettingsProxy lProxy = new DtTechnicalSettingsProxy(_mRoot, lState.getName(), this);
                mTechnicalSettings = lProxy;
                getDtDbTableState().setTechnicalSettings((DtTechnicalSettingsState)lState);
                try
                {
                    lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
                }
                catch (CreateException ex)
                {
                    lProxy._deleteInternal();
                    throw ex;
                }
                it.remove();
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("TechnicalSettings", lProxy);
                    lProxy._notifyObjectCreated();
                }
                lModified = true;
                lResult.add(lProxy);
                continue;
            }
        }
        // The data state is changed only if at least one child was pasted here.
        if (lModified)
        {
            // Set once after the loop instead of once per child. A paste that handled nothing here
            // leaves the data state as it was.
            _setDataState(DataState.MODIFIED);
        }
        // Only states this class did not handle are passed to the superclass. Its results are
        // appended after the ones produced here.
        if (!objectStatesOrdered.isEmpty())
        {
            // When this class consumed every state, the superclass is not called at all.
            lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
        }
        return lResult;
    }
    
    /**
     * Called after a child was renamed or moved. The proxy collection is re-keyed, and the state
     * entry is updated to the child's new reference or state. For indexes the entry is found by
     * the old aggregation key.
     */
    public void _childObjectRefactored(String oldAggregationKey, com.sap.ide.metamodel.core.DevelopmentObjectProxy childObject)
    {
        // The superclass first handles the children of its own aggregations. Single children of
        // this class need no work here, because they sit in plain fields without a key.
        super._childObjectRefactored(oldAggregationKey, childObject);
        if ((mDbIndexes != null) && (mDbIndexes.contains(childObject)))
        {
            _prepareForModify();
            mDbIndexes.updateKey(childObject);
            // The state entry is found by oldAggregationKey, because the child's current key
            // already reflects its new name. The entry is then replaced by the child's new
            // reference.
            getDtDbTableState().getDbIndexesCollection().replace(oldAggregationKey, childObject._getReference());
            _setDataState(DataState.MODIFIED);
            return;
        }
        if ((mNoCreationOnDatabases != null) && (mNoCreationOnDatabases.contains(childObject)))
        {
            _prepareForModify();
            mNoCreationOnDatabases.updateKey(childObject);
            // Conditions are held as states, so the state collection is re-keyed from the child's
            // own state instead of swapping a reference.
            getDtDbTableState().getNoCreationOnDatabasesCollection().updateKey(childObject._getState());
            _setDataState(DataState.MODIFIED);
            return;
        }
    }
    
    /**
     * Detaches a child by role name without any events. The role strings must match those from
     * _getAggregatedViaRole. An unknown role still marks the table MODIFIED.
     */
    public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        // The superclass sees roleName first. The branches below match only this class's role
        // strings.
        super._removeChildObject(object, roleName);
        // Role strings must equal those produced by _getAggregatedViaRole. For example, the single
        // slot is "Db2Property{1}", and a plain "Db2Property" matches no branch.
        if (roleName.equals("Db2Property{1}"))
        {
            mDb2Property = null;
            getDtDbTableState().setDb2Property(null);
        }
        else if (roleName.equals("Db4Property{1}"))
        {
            mDb4Property = null;
            getDtDbTableState().setDb4Property(null);
        }
        else if (roleName.equals("Db6Property{1}"))
        {
            mDb6Property = null;
            getDtDbTableState().setDb6Property(null);
        }
        else if (roleName.equals("DbIndex"))
        {
            if (mDbIndexes != null)
            {
                mDbIndexes.remove(object);
                // An emptied collection goes back to null, matching the null-means-empty rule the
                // getters rely on.
                if (mDbIndexes.isEmpty())
                {
                    mDbIndexes = null;
                }
            }
            // The state reference is removed even when the proxy collection was already null, so
            // neither side keeps the index.
            getDtDbTableState().getDbIndexesCollection().remove(object._getReference());
            if (getDtDbTableState().getDbIndexesCollection().isEmpty())
            {
                // The state side is emptied and freed in the same way, so hasDbIndex() on the
                // state turns false.
                getDtDbTableState().freeDbIndexesCollection();
            }
        }
        else if (roleName.equals("MssqlProperty{1}"))
        {
            mMssqlProperty = null;
            getDtDbTableState().setMssqlProperty(null);
        }
        else if (roleName.equals("NoCreationOnDatabase"))
        {
            if (mNoCreationOnDatabases != null)
            {
                mNoCreationOnDatabases.remove(object);
                if (mNoCreationOnDatabases.isEmpty())
                {
                    mNoCreationOnDatabases = null;
                }
            }
            // The condition is removed from the state by its own state object, which is fetched
            // from the proxy.
            getDtDbTableState().getNoCreationOnDatabasesCollection().remove((DtNoCreateConditionState)object._getState());
            if (getDtDbTableState().getNoCreationOnDatabasesCollection().isEmpty())
            {
                getDtDbTableState().freeNoCreationOnDatabasesCollection();
            }
        }
        else if (roleName.equals("OracleProperty{1}"))
        {
            mOracleProperty = null;
            getDtDbTableState().setOracleProperty(null);
        }
        else if (roleName.equals("PrimaryKey{1}"))
        {
            mPrimaryKey = null;
            getDtDbTableState().setPrimaryKey(null);
        }
        else if (roleName.equals("SapDbProperty{1}"))
        {
            mSapDbProperty = null;
            getDtDbTableState().setSapDbProperty(null);
        }
        else if (roleName.equals("SapHDBProperty{1}"))
        {
            mSapHDBProperty = null;
            getDtDbTableState().setSapHDBProperty(null);
        }
        else if (roleName.equals("SapSybaseProperty{1}"))
        {
            mSapSybaseProperty = null;
            getDtDbTableState().setSapSybaseProperty(null);
        }
        else if (roleName.equals("TechnicalSettings{1}"))
        {
            mTechnicalSettings = null;
            getDtDbTableState().setTechnicalSettings(null);
        }
        // MODIFIED is set after any roleName, matched or not.
        _setDataState(DataState.MODIFIED);
    }
    
    /**
     * Attaches an existing child under the given role without events, the counterpart of
     * _removeChildObject. The child must already have a state, because that state is linked into
     * this table's state.
     */
    public void _addChildObject(DevelopmentObjectProxy object, String roleName)
    {
        _prepareForModify();
        super._addChildObject(object, roleName);
        if (roleName.equals("Db2Property{1}"))
        {
            // The cast fixes the proxy type per role. An object of another type passed for
            // "Db2Property{1}" throws a ClassCastException.
            mDb2Property = (DtDb2TablePropertyProxy)object;
            getDtDbTableState().setDb2Property((DtDb2TablePropertyState)mDb2Property._getState());
        }
        else if (roleName.equals("Db4Property{1}"))
        {
            mDb4Property = (DtDb4TablePropertyProxy)object;
            getDtDbTableState().setDb4Property((DtDb4TablePropertyState)mDb4Property._getState());
        }
        else if (roleName.equals("Db6Property{1}"))
        {
            mDb6Property = (DtDb6TablePropertyProxy)object;
            getDtDbTableState().setDb6Property((DtDb6TablePropertyState)mDb6Property._getState());
        }
        else if (roleName.equals("DbIndex"))
        {
            // getDbIndexesCollection creates the proxy collection on demand, so adding to a table
            // with no indexes works.
            getDbIndexesCollection().add(object);
            // As elsewhere for indexes, the state stores only the reference of the index.
            getDtDbTableState().getDbIndexesCollection().add(object._getReference());
        }
        else if (roleName.equals("MssqlProperty{1}"))
        {
            mMssqlProperty = (DtMssqlTablePropertyProxy)object;
            getDtDbTableState().setMssqlProperty((DtMssqlTablePropertyState)mMssqlProperty._getState());
        }
        else if (roleName.equals("NoCreationOnDatabase"))
        {
            getNoCreationOnDatabasesCollection().add(object);
            // For conditions, the child's own state object goes into the state collection.
            getDtDbTableState().getNoCreationOnDatabasesCollection().add((DtNoCreateConditionState)object._getState());
        }
        else if (roleName.equals("OracleProperty{1}"))
        {
            mOracleProperty = (DtOracleTablePropertyProxy)object;
            getDtDbTableState().setOracleProperty((DtOracleTablePropertyState)mOracleProperty._getState());
        }
        else if (roleName.equals("PrimaryKey{1}"))
        {
            mPrimaryKey = (DtPrimaryKeyProxy)object;
            getDtDbTableState().setPrimaryKey((DtPrimaryKeyState)mPrimaryKey._getState());
        }
        else if (roleName.equals("SapDbProperty{1}"))
        {
            mSapDbProperty = (DtSapDbTablePropertyProxy)object;
            getDtDbTableState().setSapDbProperty((DtSapDbTablePropertyState)mSapDbProperty._getState());
        }
        else if (roleName.equals("SapHDBProperty{1}"))
        {
            mSapHDBProperty = (DtHDBTablePropertyProxy)object;
            getDtDbTableState().setSapHDBProperty((DtHDBTablePropertyState)mSapHDBProperty._getState());
        }
        else if (roleName.equals("SapSybaseProperty{1}"))
        {
            mSapSybaseProperty = (DtSybaseTablePropertyProxy)object;
            getDtDbTableState().setSapSybaseProperty((DtSybaseTablePropertyState)mSapSybaseProperty._getState());
        }
        else if (roleName.equals("TechnicalSettings{1}"))
        {
            mTechnicalSettings = (DtTechnicalSettingsProxy)object;
            getDtDbTableState().setTechnicalSettings((DtTechnicalSettingsState)mTechnicalSettings._getState());
        }
        _setDataState(DataState.MODIFIED);
    }
    
    public void setVersion(int version)
    {
        _prepareForModify();
        // The old value is read before the change so that it can be reported in the event.
        int oldVersion = getDtDbTableState().getVersion();
        // An unchanged version neither marks the object modified nor fires an event.
        if (oldVersion == version)
        {
            return;
        }
        getDtDbTableState().setVersion(version);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled())
        {
            // Example: a change from 3 to 4 is reported under the property "version" with old
            // value "3" and new value "4".
            _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
        }
    }
    
    public int getVersion()
    {
        // Unlike getPredefinedAction, no lock is taken. The value is read from the state once it
        // is loaded.
        _prepareForRead();
        return getDtDbTableState().getVersion();
    }
    
    public String getPredefinedAction()
    {
        // The meta model object is the lock shared by the synchronized reads and writes of this
        // class.
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getDtDbTableState().getPredefinedAction();
        }
    }
    
    public String _getMetamodelRelease()
    {
        // These three getters read the state without _prepareForRead, so a state must already be
        // loaded or created before they are called.
        return getDtDbTableState()._getMetamodelRelease();
    }
    
    public String _getMetamodelVersion()
    {
        return getDtDbTableState()._getMetamodelVersion();
    }
    
    public String _getMetamodelTimestamp()
    {
        return getDtDbTableState()._getMetamodelTimestamp();
    }
    
    public MDOPath _getAbsolutePath()
    {
        // Returns the cached path object as is. It is null until getAbsolutePath, setAbsolutePath
        // or _unrefactor fills it.
        return _mAbsolutePath;
    }
    
    public void setAbsolutePath(MDOPath path)
    {
        // Overrides any lazily resolved path. getAbsolutePath then returns this value without
        // consulting the locator.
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
     * Only an unloaded (HOLLOW) object is checked. If its file is missing, it becomes INVALID.
     * Loaded or new objects are left as they are.
     */
    public void _checkExistence()
    {
        // The file test runs only for a HOLLOW object. A loaded or NEW object keeps its state even
        // if its file is gone.
        if ((_getDataState() == DataState.HOLLOW) && (!_mFilesystemService.fileExists(getAbsolutePath())))
        {
            _setDataState(DataState.INVALID);
        }
    }
    
    /**
     * The cached lower-case package and the key are derived from the package, so they are reset
     * here and recomputed on next use.
     */
    public void setPackage(String newPackage)
    {
        _mPackage = newPackage;
        _mPackageToLower = null;
        _mMdoKey = null;
        // The state is updated too, so a later save writes the new package. This call needs a
        // loaded or created state.
        getDtDbTableState().setPackage(newPackage);
    }
    
    /**
     * An empty or null package gives just the name. For example, "" and "T" give "T", while "p"
     * and "T" give "p.T".
     */
    public String getQualifiedName()
    {
        if ((_mPackage != null) && (_mPackage.length() > 0))
        {
            // Example: package "p" and name "T" give "p.T". The case of both parts is kept, unlike
            // in getMdoKey.
            return _mPackage + "." + _mName;
        }
        else
        {
            return _mName;
        }
    }
    
    /**
     * Reloads only objects that have a persisted state. HOLLOW objects are loaded lazily anyway,
     * and NEW or CANCELLED objects have nothing on disk to reload.
     */
    public void _reload() throws LoadException
    {
        synchronized (_mMetamodel)
        {
            // Example: a MODIFIED table is reloaded and its unsaved changes are replaced by the
            // file contents, while a NEW table is left untouched.
            if ((_getDataState() != DataState.HOLLOW) &&
                (_getDataState() != DataState.NEW) &&
                (_getDataState() != DataState.CANCELLED))
            {
                _load();
            }
        }
    }
    
    public void _load() throws LoadException
    {
        // Loading replaces all children through _injectState with a null parent path. The file's
        // modification time is then recorded.
        _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
        // Recorded only after injection returns, so a failing load keeps the earlier timestamp.
        setLastModified(_mFilesystemService.getLastModified(this));
    }
    
    /**
     * Writes the table and then marks it and every contained object SYNCED. The modification time
     * is read right after writing so that it matches the saved file.
     */
    public void _save() throws SaveException
    {
        // ensure that MDO is prepared for save
        _prepareForSave();
        
        // Writing happens after _prepareForSave. If saveMDO throws, neither the timestamp nor the
        // data states are changed.
        _mFilesystemService.saveMDO(this);
        
        // The time is read back from the filesystem service after writing, so it reflects the
        // saved file.
        setLastModified(_mFilesystemService.getLastModified(this));
        
        // set data state of object and all contained objects to "synced"
        MetamodelIterator it = iterator(false, false, true);
        while (it.hasNext())
        {
            ((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
        }
    }
    
    /**
     * Reverts a refactoring from a history entry. The old reference string and aggregation key are
     * captured before name and package change, because both are needed afterwards to re-key the
     * parent.
     */
    public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
    {
        // Captured before any change, because the parent needs the old reference string to find
        // its entry for this table.
        String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
        // The old aggregation key is kept to detect below whether the restore changed the key at
        // all.
        String lOldAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        
        String lRoleName = null;
        // The parent recorded in the history entry decides whether the object is moved back or
        // only renamed in place.
        DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
        // If the object moved to a different parent, it is detached from the current parent first
        // and re-attached to the previous one at the end, under the same role name.
        if (lPreviousParent != _mParent)
        {
            // The role is read from the current parent before detaching, because re-attaching to
            // the previous parent uses the same role string.
            lRoleName = _mParent._getAggregatedViaRole(this);
            _mParent._removeChildObject(this, lRoleName);
        }
        
        // delete key of each contained object
        MetamodelIterator it = iterator(false, false, true);
        // Keys of the contained objects are cleared so they are recomputed from the restored name
        // and package.
        while (it.hasNext())
        {
            ((DevelopmentObjectProxy)it.next())._clearKey();
        }
        
        // reset name, package and absolute path of MDO
        _mName = historyEntry.getName();
        // The state name is set alongside the field, so state and proxy agree before the keys are
        // recomputed.
        _mState.setName(_mName);
        // setPackage also clears the cached lower-case package and key and writes the package into
        // the state.
        setPackage(historyEntry.getPackage());
        // The absolute path is rebuilt from the history entry's path string.
        _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
        
        // Recomputed from the restored name and package, then compared with the key captured
        // before the change.
        _mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
        // The parent or root is told about the key change only when the key actually changed and
        // the parent stayed the same. A changed parent is handled by the re-attach below.
        if (!lOldAggregationKey.equals(_mAggregationKey))
        {
            if (lPreviousParent == _mParent)
            {
                if (_mParent == null)
                {
                    ((com.sap.ide.metamodel.core.RootImpl)getRoot())._childObjectRefactored(this);
                }
                else
                {
                    // The parent receives the old reference string, which it uses as the old key
                    // to find its entry for this table.
                    _mParent._childObjectRefactored(lOldReferenceString, this);
                }
            }
        }
        
        if (lPreviousParent != _mParent)
        {
            // Re-attaches under the role captured earlier. _addChildObject marks the previous
            // parent MODIFIED.
            lPreviousParent._addChildObject(this, lRoleName);
            // _mParent is switched only after the previous parent has attached this object.
            _mParent = lPreviousParent;
        }
    }
    
    public void exportToFilesystem(String sourcePath) throws SaveException
    {
        // Export is delegated in full to the filesystem service with the given source path.
        _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
    }
    
    public void exportToWriter(java.io.OutputStreamWriter writer) throws SaveException
    {
        // Writes through the given writer via the filesystem service. The writer is not closed
        // here.
        _mFilesystemService.exportMDOToWriter(this, writer);
    }
    
    public CommitResult commitChanges() throws SaveException, DeleteException
    {
        // In secure mode only the ticket overload may commit. This overload fails before
        // delegating with a null ticket.
        if (_mMetamodel.isSecureModeEnabled())
        {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        // Delegates with a null ticket. Whether a null ticket passes is decided by isTicketValid
        // in the meta model.
        return commitChanges(null);
    }
    
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
    {
        // The commit itself is delegated to the object cache manager, and only after the ticket is
        // accepted.
        if (!_mMetamodel.isTicketValid(ticket))
        {
            String message = "invalid ticket for this operation";
            if (sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        // The object cache manager performs the commit for this main development object and
        // returns its result.
        return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
    }
    
    public RollbackResult rollbackChanges() throws LoadException
    {
        // Same secure-mode rule as commitChanges().
        if (_mMetamodel.isSecureModeEnabled())
        {
            String message = "operation not allowed in secure mode";
            if (sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return rollbackChanges(null);
    }
    
    public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
    {
        if (!_mMetamodel.isTicketValid(ticket))
        {
            String message = "invalid ticket for this operation";
            if (sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        // The object cache manager performs the rollback for this main development object and
        // returns its result.
        return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
    }
    
    public TextPool getTextPool()
    {
        synchronized (_mMetamodel)
        {
            // A HOLLOW object is loaded first, so the master language is available from the state.
            if (_getDataState() == DataState.HOLLOW)
            {
                _prepareForRead();
            }
            // The pool is created once and reused, so the master language is read only on the
            // first call.
            if (_mTextPool == null)
            {
                // The last argument is false only for a NEW object, which has no persisted texts.
                _mTextPool = new TextPoolProxy(this, getDtDbTableState().getMasterLanguage(), _getDataState() != DataState.NEW);
                // Registered with the object cache manager at creation time, like the pool built
                // during a clipboard paste.
                _mObjectCacheManager.registerTextPool(_mTextPool);
            }
            return _mTextPool;
        }
    }
    
    public String getMasterLanguage()
    {
        synchronized (_mMetamodel)
        {
            // _prepareForRead loads a HOLLOW table before the master language is read from the
            // state.
            _prepareForRead();
            return getDtDbTableState().getMasterLanguage();
        }
    }
    
    public void attachChildrenObserver(DevelopmentObjectObserver observer)
    {
        // 0xFFFF sets all sixteen event bits listed in the comment, so the observer receives every
        // child event.
        _mNotificationService.registerMDOObserver(this, observer, 0xFFFF); // 0x8000, 0x4000, 0x2000, 0x1000, 0x0800, 0x0400, 0x0200, 0x0100, 0x0080, 0x0040, 0x0020, 0x0010, 0x0008, 0x0004, 0x0002, 0x0001
    }
    
    public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
    {
        // The caller's eventMask selects the events. The one-argument overload passes 0xFFFF.
        _mNotificationService.registerMDOObserver(this, observer, eventMask);
    }
    
    public void detachChildrenObserver(DevelopmentObjectObserver observer)
    {
        // Removes only this observer's registration for this table.
        _mNotificationService.unregisterMDOObserver(this, observer);
    }
    
    public void detachAllChildrenObservers()
    {
        // Removes all observer registrations held for this table.
        _mNotificationService.unregisterAllMDOObservers(this);
    }
    
    public long getLastModified()
    {
        // Returns -1 until _load or _save records the file time through setLastModified.
        return _mLastModified;
    }
    
    public void setLastModified(long lastModified)
    {
        _mLastModified = lastModified;
    }
    
    public long getLastSynced()
    {
        // Only setLastSynced changes this value. No other method of this class sets it.
        return _mLastSynced;
    }
    
    public void setLastSynced(long lastSynced)
    {
        _mLastSynced = lastSynced;
    }
    
    public boolean needsCommit()
    {
        // Example: a SYNCED table whose text pool reports isModified returns true, while a SYNCED
        // table without a pool returns false.
        DataState state = _getDataState();
        // A modified text pool alone is enough to require a commit, even when the object's own
        // state is SYNCED.
        return state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED || state == DataState.CANCELLED || ( _mTextPool != null && _mTextPool.isModified() );
    }

    public DevelopmentObjectProxy cacheGet(String objectPath)
    {
        // Returns null for a path that was never cached or that cacheInvalidate has cleared.
        return _mChildrenCache.get(objectPath);
    }
    
    public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
    {
        // A second put for the same path replaces the earlier proxy.
        _mChildrenCache.put(objectPath, developmentObject);
    }
    
    public void cacheInvalidate()
    {
        // Called at the start of _injectState. Afterwards only the paths of children that survive
        // or are created there are present.
        _mChildrenCache.clear();
    }
    
    /**
     * Resolves the file path lazily: first through the MDO locator and, if that yields nothing,
     * through the archive manager. Exceptions from either are logged and swallowed. The result is
     * null when neither finds the object, and a found path is cached.
     */
    public String getAbsolutePath()
    {
        String method = "getAbsolutePath()";
        
        synchronized (_mMetamodel)
        {
            // The lookup runs only while no path is cached. Once a path is set, later calls return
            // it without asking the locator again.
            if (_mAbsolutePath == null)
            {
                try
                {
                    // Any Throwable from the locator is caught and logged, so a locator failure
                    // falls through to the archive manager instead of propagating.
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTDBTABLE);
                }
                catch (Throwable t)
                {
                    sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                if (_mAbsolutePath == null)
                {
                    try
                    {
                        // The archive manager is asked only when the locator returned null or
                        // threw.
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTDBTABLE);
                    }
                    catch (Throwable t)
                    {
                        sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
                    }
                }
            }
            
            // Example: when both lookups fail, null is returned and the next call tries both
            // again, because nothing was cached.
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }
    
    public MDOEnum _getType()
    {
        // Returns the main development object kind used for path lookups in getAbsolutePath.
        return DtDictionaryMDOEnum.DTDBTABLE;
    }
    
    public void setPredefinedAction(String value)
    {
        synchronized (_mMetamodel)
        {
            _prepareForModify();
            // The old value is read first so that it can be compared with the new one and reported
            // in the event.
            String lOldValue = getDtDbTableState().getPredefinedAction();
            // Null-safe equality check. Equal values, including two nulls, return early without a
            // change or an event.
            if ((lOldValue == null) && (value == null))
            {
                return;
            }
            if ((lOldValue != null) && (value != null) && (lOldValue.equals(value)))
            {
                return;
            }
            // Null is stored as given. No length or content check is made here.
            getDtDbTableState().setPredefinedAction(value);
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifyPropertyChanged("predefinedAction", lOldValue, value);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation Db2Property.
     */
    public DtDb2TableProperty createDb2Property() throws CreateException
    {
        // Without an argument the child is named after its role.
        return createDb2Property("Db2Property");
    }
    
    /**
     * Creates this development object's aggregation Db2Property.
     */
    public DtDb2TableProperty createDb2Property(String dtDb2TablePropertyName) throws CreateException
    {
        String method = "createDb2Property()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    // Property children are checked with the plain development object naming
                    // rules. Index names go through the stricter main development object checks.
                    sNamingService.checkDevelopmentObjectName(dtDb2TablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtDb2TableProperty name \"" + dtDb2TablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDb2Property()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second Db2Property is rejected instead of replacing the first. hasDb2Property
                // loads the state if needed.
                if (hasDb2Property())
                {
                    String lMessage = "\"Db2Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDb2Property()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The proxy is assigned before its state is created, so the child is fully
                // attached before events fire. Unlike createDbIndex, this path does not mark the
                // table MODIFIED itself.
                mDb2Property = new DtDb2TablePropertyProxy(_mRoot, dtDb2TablePropertyName, this);
                // The child's _createState returns its fresh state, which then goes into this
                // table's slot.
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mDb2Property._createState();
                getDtDbTableState().setDb2Property((DtDb2TablePropertyState)lState);
                
                // Events fire only after both the field and the state slot are set.
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Db2Property", mDb2Property);
                    mDb2Property._notifyObjectCreated();
                }
                
                return mDb2Property;
            }
            catch (DataStateException ex)
            {
                // A DataStateException from any step, _prepareForModify included, is rewrapped as
                // a CreateException, the only checked exception this method declares.
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation Db4Property.
     */
    public DtDb4TableProperty createDb4Property() throws CreateException
    {
        // The default name is the role name "Db4Property". The naming check still applies to it.
        return createDb4Property("Db4Property");
    }
    
    /**
     * Creates this development object's aggregation Db4Property.
     */
    public DtDb4TableProperty createDb4Property(String dtDb4TablePropertyName) throws CreateException
    {
        String method = "createDb4Property()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtDb4TablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtDb4TableProperty name \"" + dtDb4TablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDb4Property()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second Db4Property is rejected with a CreateException.
                if (hasDb4Property())
                {
                    String lMessage = "\"Db4Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDb4Property()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mDb4Property = new DtDb4TablePropertyProxy(_mRoot, dtDb4TablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mDb4Property._createState();
                getDtDbTableState().setDb4Property((DtDb4TablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Db4Property", mDb4Property);
                    mDb4Property._notifyObjectCreated();
                }
                
                return mDb4Property;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation Db6Property.
     */
    public DtDb6TableProperty createDb6Property() throws CreateException
    {
        // The default name is "Db6Property".
        return createDb6Property("Db6Property");
    }
    
    /**
     * Creates this development object's aggregation Db6Property.
     */
    public DtDb6TableProperty createDb6Property(String dtDb6TablePropertyName) throws CreateException
    {
        String method = "createDb6Property()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtDb6TablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtDb6TableProperty name \"" + dtDb6TablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDb6Property()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second Db6Property is rejected with a CreateException.
                if (hasDb6Property())
                {
                    String lMessage = "\"Db6Property\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDb6Property()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mDb6Property = new DtDb6TablePropertyProxy(_mRoot, dtDb6TablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mDb6Property._createState();
                getDtDbTableState().setDb6Property((DtDb6TablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("Db6Property", mDb6Property);
                    mDb6Property._notifyObjectCreated();
                }
                
                return mDb6Property;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates a DbIndex in this development object's aggregation DbIndexes.
     */
    public DtDbIndex createDbIndex(String dtDbIndexPackage, String dtDbIndexName) throws CreateException
    {
        // A null SourcePathIdentifier is passed on to computeAbsolutePath and stored on the new
        // index unchanged.
        return createDbIndex(dtDbIndexPackage, dtDbIndexName, (SourcePathIdentifier)null);
    }
    
    /**
     * Creates a DbIndex in this development object's aggregation DbIndexes.
     */
    public DtDbIndex createDbIndex(String dtDbIndexPackage, String dtDbIndexName, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        String method = "createDbIndex()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    // Indexes are main development objects, so both the name and the package are
                    // checked against main development object rules.
                    sNamingService.checkMainDevelopmentObjectName(dtDbIndexName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtDbIndex name \"" + dtDbIndexName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDbIndex()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                
                try
                {
                    // The package is checked after the name, so an invalid name is reported even
                    // when the package is also invalid.
                    sNamingService.checkMainDevelopmentObjectPackage(dtDbIndexPackage);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtDbIndex package \"" + dtDbIndexPackage + "\" is not a valid MDO package";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDbIndex()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                
                // The cached instance is fetched before the existence check. Only a cached
                // instance that is marked DELETED gets replaced below.
                DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("DtDictionary", dtDbIndexPackage, dtDbIndexName, DtDictionaryMDOEnum.DTDBINDEX);
                
                // Existence is checked across the whole meta model and ignores case, not just this
                // table's indexes.
                if (_mMetamodel.objectExists(dtDbIndexPackage, dtDbIndexName, DtDictionaryMDOEnum.DTDBINDEX))
                {
                    String lMessage = "DtDbIndex \"" + dtDbIndexPackage + "." + dtDbIndexName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDbIndex()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The DELETED instance is released only after the existence check passes, so a
                // failing create leaves the cache unchanged.
                if ((lObject != null) && (lObject._getDataState() == DataState.DELETED))
                {
                    _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject)lObject);
                }
                // The same path computation as in the clipboard paths, with the given
                // sourcePathIdentifier.
                MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(), dtDbIndexPackage, dtDbIndexName, DtDictionaryMDOEnum.DTDBINDEX, sourcePathIdentifier);
                if (lAbsolutePath == null)
                {
                    String lMessage = "could not get a valid path for DtDbIndex \"" + dtDbIndexPackage + "." + dtDbIndexName + "\" (path too long?)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createDbIndex()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
                }
                DtDbIndexProxy lProxy = new DtDbIndexProxy(_mRoot, dtDbIndexPackage, dtDbIndexName, this);
                // The state is created before the path and the source identifier are set, and all
                // three come before the index joins the collections.
                lProxy._createState();
                lProxy.setAbsolutePath(lAbsolutePath);
                lProxy.setSourcePathIdentifier(sourcePathIdentifier);
                getDbIndexesCollection().add(lProxy);
                // The state side receives the reference of the new index, matching what
                // _injectState later resolves.
                getDtDbTableState().getDbIndexesCollection().add(lProxy._getReference());
                
                // Unlike the single-child creators, this method marks the table MODIFIED itself.
                _setDataState(DataState.MODIFIED);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("DbIndexes", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates a DbIndex in this development object's package.
     */
    public DtDbIndex createDbIndex(String dtDbIndexName) throws CreateException
    {
        // A null SourcePathIdentifier is passed on, as in the two-argument overload without it.
        return createDbIndex(dtDbIndexName, (SourcePathIdentifier)null);
    }
    
    /**
     * Creates a DbIndex in this development object's package.
     */
    public DtDbIndex createDbIndex(String dtDbIndexName, SourcePathIdentifier sourcePathIdentifier) throws CreateException
    {
        // Creates the index in this table's own package.
        return createDbIndex(_mPackage, dtDbIndexName, sourcePathIdentifier);
    }
    
    /**
     * Creates this development object's aggregation MssqlProperty.
     */
    public DtMssqlTableProperty createMssqlProperty() throws CreateException
    {
        // The default name is "MssqlProperty".
        return createMssqlProperty("MssqlProperty");
    }
    
    /**
     * Creates this development object's aggregation MssqlProperty.
     */
    public DtMssqlTableProperty createMssqlProperty(String dtMssqlTablePropertyName) throws CreateException
    {
        String method = "createMssqlProperty()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtMssqlTablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtMssqlTableProperty name \"" + dtMssqlTablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createMssqlProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second MssqlProperty is rejected with a CreateException.
                if (hasMssqlProperty())
                {
                    String lMessage = "\"MssqlProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createMssqlProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mMssqlProperty = new DtMssqlTablePropertyProxy(_mRoot, dtMssqlTablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mMssqlProperty._createState();
                getDtDbTableState().setMssqlProperty((DtMssqlTablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("MssqlProperty", mMssqlProperty);
                    mMssqlProperty._notifyObjectCreated();
                }
                
                return mMssqlProperty;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates a NoCreationOnDatabase in this development object's aggregation NoCreationOnDatabases.
     */
    public DtNoCreateCondition createNoCreationOnDatabase(String dtNoCreateConditionName) throws CreateException
    {
        String method = "createNoCreationOnDatabase()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtNoCreateConditionName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtNoCreateCondition name \"" + dtNoCreateConditionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createNoCreationOnDatabase()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // Condition names must be unique within this table, compared ignoring case.
                if (hasNoCreationOnDatabase(dtNoCreateConditionName))
                {
                    String lMessage = "DtNoCreateCondition \"" + dtNoCreateConditionName + "\" already exists (ignoring case)";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createNoCreationOnDatabase()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The new condition proxy gets this table as its parent and the given name.
                DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy(_mRoot, dtNoCreateConditionName, this);
                // The proxy joins the collection before its state is created. The new state then
                // goes straight into the state collection.
                getNoCreationOnDatabasesCollection().add(lProxy);
                getDtDbTableState().getNoCreationOnDatabasesCollection().add((DtNoCreateConditionState)lProxy._createState());
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("NoCreationOnDatabases", lProxy);
                    lProxy._notifyObjectCreated();
                }
                
                return lProxy;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation OracleProperty.
     */
    public DtOracleTableProperty createOracleProperty() throws CreateException
    {
        // The default name is "OracleProperty".
        return createOracleProperty("OracleProperty");
    }
    
    /**
     * Creates this development object's aggregation OracleProperty.
     */
    public DtOracleTableProperty createOracleProperty(String dtOracleTablePropertyName) throws CreateException
    {
        String method = "createOracleProperty()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtOracleTablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtOracleTableProperty name \"" + dtOracleTablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createOracleProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second OracleProperty is rejected with a CreateException.
                if (hasOracleProperty())
                {
                    String lMessage = "\"OracleProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createOracleProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mOracleProperty = new DtOracleTablePropertyProxy(_mRoot, dtOracleTablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mOracleProperty._createState();
                getDtDbTableState().setOracleProperty((DtOracleTablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("OracleProperty", mOracleProperty);
                    mOracleProperty._notifyObjectCreated();
                }
                
                return mOracleProperty;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation PrimaryKey.
     */
    public DtPrimaryKey createPrimaryKey() throws CreateException
    {
        // The default name is "PrimaryKey".
        return createPrimaryKey("PrimaryKey");
    }
    
    /**
     * Creates this development object's aggregation PrimaryKey.
     */
    public DtPrimaryKey createPrimaryKey(String dtPrimaryKeyName) throws CreateException
    {
        String method = "createPrimaryKey()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtPrimaryKeyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtPrimaryKey name \"" + dtPrimaryKeyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createPrimaryKey()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second primary key is rejected with a CreateException.
                if (hasPrimaryKey())
                {
                    String lMessage = "\"PrimaryKey\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createPrimaryKey()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mPrimaryKey = new DtPrimaryKeyProxy(_mRoot, dtPrimaryKeyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mPrimaryKey._createState();
                getDtDbTableState().setPrimaryKey((DtPrimaryKeyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("PrimaryKey", mPrimaryKey);
                    mPrimaryKey._notifyObjectCreated();
                }
                
                return mPrimaryKey;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation SapDbProperty.
     */
    public DtSapDbTableProperty createSapDbProperty() throws CreateException
    {
        // The default name is "SapDbProperty".
        return createSapDbProperty("SapDbProperty");
    }
    
    /**
     * Creates this development object's aggregation SapDbProperty.
     */
    public DtSapDbTableProperty createSapDbProperty(String dtSapDbTablePropertyName) throws CreateException
    {
        String method = "createSapDbProperty()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtSapDbTablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtSapDbTableProperty name \"" + dtSapDbTablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createSapDbProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second SapDbProperty is rejected with a CreateException.
                if (hasSapDbProperty())
                {
                    String lMessage = "\"SapDbProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createSapDbProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mSapDbProperty = new DtSapDbTablePropertyProxy(_mRoot, dtSapDbTablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mSapDbProperty._createState();
                getDtDbTableState().setSapDbProperty((DtSapDbTablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SapDbProperty", mSapDbProperty);
                    mSapDbProperty._notifyObjectCreated();
                }
                
                return mSapDbProperty;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation SapHDBProperty.
     */
    public DtHDBTableProperty createSapHDBProperty() throws CreateException
    {
        // The default name is "SapHDBProperty".
        return createSapHDBProperty("SapHDBProperty");
    }
    
    /**
     * Creates this development object's aggregation SapHDBProperty.
     */
    public DtHDBTableProperty createSapHDBProperty(String dtHDBTablePropertyName) throws CreateException
    {
        String method = "createSapHDBProperty()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtHDBTablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtHDBTableProperty name \"" + dtHDBTablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createSapHDBProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second SapHDBProperty is rejected with a CreateException.
                if (hasSapHDBProperty())
                {
                    String lMessage = "\"SapHDBProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createSapHDBProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mSapHDBProperty = new DtHDBTablePropertyProxy(_mRoot, dtHDBTablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mSapHDBProperty._createState();
                getDtDbTableState().setSapHDBProperty((DtHDBTablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SapHDBProperty", mSapHDBProperty);
                    mSapHDBProperty._notifyObjectCreated();
                }
                
                return mSapHDBProperty;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation SapSybaseProperty.
     */
    public DtSybaseTableProperty createSapSybaseProperty() throws CreateException
    {
        // The default name is "SapSybaseProperty".
        return createSapSybaseProperty("SapSybaseProperty");
    }
    
    /**
     * Creates this development object's aggregation SapSybaseProperty.
     */
    public DtSybaseTableProperty createSapSybaseProperty(String dtSybaseTablePropertyName) throws CreateException
    {
        String method = "createSapSybaseProperty()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtSybaseTablePropertyName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtSybaseTableProperty name \"" + dtSybaseTablePropertyName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createSapSybaseProperty()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second SapSybaseProperty is rejected with a CreateException.
                if (hasSapSybaseProperty())
                {
                    String lMessage = "\"SapSybaseProperty\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createSapSybaseProperty()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mSapSybaseProperty = new DtSybaseTablePropertyProxy(_mRoot, dtSybaseTablePropertyName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mSapSybaseProperty._createState();
                getDtDbTableState().setSapSybaseProperty((DtSybaseTablePropertyState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("SapSybaseProperty", mSapSybaseProperty);
                    mSapSybaseProperty._notifyObjectCreated();
                }
                
                return mSapSybaseProperty;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    /**
     * Creates this development object's aggregation TechnicalSettings.
     */
    public DtTechnicalSettings createTechnicalSettings() throws CreateException
    {
        // The default name is "TechnicalSettings".
        return createTechnicalSettings("TechnicalSettings");
    }
    
    /**
     * Creates this development object's aggregation TechnicalSettings.
     */
    public DtTechnicalSettings createTechnicalSettings(String dtTechnicalSettingsName) throws CreateException
    {
        String method = "createTechnicalSettings()";
        
        synchronized (_mMetamodel)
        {
            try
            {
                _prepareForModify();
                
                try
                {
                    sNamingService.checkDevelopmentObjectName(dtTechnicalSettingsName);
                }
                catch (IllegalNamingException ex)
                {
                    String lMessage = "DtTechnicalSettings name \"" + dtTechnicalSettingsName + "\" is empty or contains illegal characters";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createTechnicalSettings()", lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // A second TechnicalSettings child is rejected with a CreateException.
                if (hasTechnicalSettings())
                {
                    String lMessage = "\"TechnicalSettings\" already exists (this: " + _getKey() + ")";
                    if (sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "createTechnicalSettings()", lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                mTechnicalSettings = new DtTechnicalSettingsProxy(_mRoot, dtTechnicalSettingsName, this);
                com.sap.ide.metamodel.core.DevelopmentObjectState lState = mTechnicalSettings._createState();
                getDtDbTableState().setTechnicalSettings((DtTechnicalSettingsState)lState);
                
                if (_mRoot.isEventingEnabled())
                {
                    _notifySubObjectCreated("TechnicalSettings", mTechnicalSettings);
                    mTechnicalSettings._notifyObjectCreated();
                }
                
                return mTechnicalSettings;
            }
            catch (DataStateException ex)
            {
                throw new CreateException(ex);
            }
        }
    }
    
    public DtDb2TableProperty getDb2Property()
    {
        synchronized (_mMetamodel)
        {
            // _prepareForRead loads a HOLLOW table first, so the field reflects the loaded state.
            // A table without this child returns null.
            _prepareForRead();
            return mDb2Property;
        }
    }
    
    public DtDb4TableProperty getDb4Property()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mDb4Property;
        }
    }
    
    public DtDb6TableProperty getDb6Property()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mDb6Property;
        }
    }
    
    /**
     * Looks the index up in this table's package, which is _mPackage.
     */
    public DtDbIndex getDbIndex(String dtDbIndexName)
    {
        synchronized (_mMetamodel)
        {
            // The nested call takes the same lock again. Java monitors are reentrant, so this does
            // not block.
            return getDbIndex(_mPackage, dtDbIndexName);
        }
    }
    
    public DtDbIndex getDbIndex(String dtDbIndexPackage, String dtDbIndexName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (mDbIndexes == null)
            {
                // A table without indexes has a null collection, so the lookup answers null
                // without searching.
                return null;
            }
            else
            {
                // The lookup is by package and name, the same key that _injectState and _isEqualTo
                // use for indexes.
                return (DtDbIndex)mDbIndexes.get(dtDbIndexPackage, dtDbIndexName);
            }
        }
    }
    
    public DtDbIndex[] getDbIndexes()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (mDbIndexes == null)
            {
                // Returns an empty array, never null, when the table has no indexes.
                return new DtDbIndex[0];
            }
            else
            {
                // A new array is built on each call, so callers may change it without affecting
                // the collection.
                return (DtDbIndex[])mDbIndexes.toArray(new DtDbIndex[0]);
            }
        }
    }
    
    /**
     * Package-private lazy accessor. It creates the collection on first use and does not load the
     * state, so callers must already hold a loaded state.
     */
    MetamodelCollection getDbIndexesCollection()
    {
        if (mDbIndexes == null)
        {
            // The collection is created for the role "DbIndexes". Creating it here turns the
            // null-means-empty field into a real, possibly empty, collection, which the removal
            // methods later set back to null.
            mDbIndexes = new AggregationCollectionImpl(this, "DbIndexes");
        }
        return mDbIndexes;
    }
    
    public DtMssqlTableProperty getMssqlProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mMssqlProperty;
        }
    }
    
    public DtNoCreateCondition getNoCreationOnDatabase(String dtNoCreateConditionName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (mNoCreationOnDatabases == null)
            {
                return null;
            }
            else
            {
                // Conditions are looked up by name only, since they have no package.
                return (DtNoCreateCondition)mNoCreationOnDatabases.get(dtNoCreateConditionName);
            }
        }
    }
    
    public DtNoCreateCondition[] getNoCreationOnDatabases()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (mNoCreationOnDatabases == null)
            {
                // Returns an empty array, never null, when the table has no conditions.
                return new DtNoCreateCondition[0];
            }
            else
            {
                return (DtNoCreateCondition[])mNoCreationOnDatabases.toArray(new DtNoCreateCondition[0]);
            }
        }
    }
    
    MetamodelCollection getNoCreationOnDatabasesCollection()
    {
        if (mNoCreationOnDatabases == null)
        {
            // Created on demand for the role "NoCreationOnDatabases", in the same way as
            // getDbIndexesCollection.
            mNoCreationOnDatabases = new AggregationCollectionImpl(this, "NoCreationOnDatabases");
        }
        return mNoCreationOnDatabases;
    }
    
    public DtOracleTableProperty getOracleProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mOracleProperty;
        }
    }
    
    public DtPrimaryKey getPrimaryKey()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mPrimaryKey;
        }
    }
    
    public DtSapDbTableProperty getSapDbProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mSapDbProperty;
        }
    }
    
    public DtHDBTableProperty getSapHDBProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mSapHDBProperty;
        }
    }
    
    public DtSybaseTableProperty getSapSybaseProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mSapSybaseProperty;
        }
    }
    
    public DtTechnicalSettings getTechnicalSettings()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return mTechnicalSettings;
        }
    }
    
    public boolean hasDb2Property()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // getDb2Property repeats the lock and _prepareForRead. Both repeats are reentrant and
            // cause no second load.
            return getDb2Property() != null;
        }
    }
    
    public boolean hasDb4Property()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getDb4Property() != null;
        }
    }
    
    public boolean hasDb6Property()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getDb6Property() != null;
        }
    }
    
    public boolean hasDbIndex(String dtDbIndexName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // This overload takes the package from _getMDO().getPackage(), while
            // getDbIndex(String) uses _mPackage.
            return getDbIndex(_getMDO().getPackage(), dtDbIndexName) != null;
        }
    }
    
    public boolean hasDbIndex(String dtDbIndexPackage, String dtDbIndexName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            // True only when an index with this package and name is present in this table's
            // collection.
            return getDbIndex(dtDbIndexPackage, dtDbIndexName) != null;
        }
    }
    
    public int getDbIndexCount()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (mDbIndexes == null)
            {
                return 0;
            }
            else
            {
                // Counts the proxies only. Unresolvable references in the state are not included.
                return mDbIndexes.size();
            }
        }
    }
    
    public boolean hasMssqlProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getMssqlProperty() != null;
        }
    }
    
    public boolean hasNoCreationOnDatabase(String dtNoCreateConditionName)
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getNoCreationOnDatabase(dtNoCreateConditionName) != null;
        }
    }
    
    public int getNoCreationOnDatabaseCount()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            if (mNoCreationOnDatabases == null)
            {
                return 0;
            }
            else
            {
                // Returns 0 for a null collection, matching the null-means-empty rule.
                return mNoCreationOnDatabases.size();
            }
        }
    }
    
    public boolean hasOracleProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getOracleProperty() != null;
        }
    }
    
    public boolean hasPrimaryKey()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getPrimaryKey() != null;
        }
    }
    
    public boolean hasSapDbProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getSapDbProperty() != null;
        }
    }
    
    public boolean hasSapHDBProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getSapHDBProperty() != null;
        }
    }
    
    public boolean hasSapSybaseProperty()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getSapSybaseProperty() != null;
        }
    }
    
    public boolean hasTechnicalSettings()
    {
        synchronized (_mMetamodel)
        {
            _prepareForRead();
            return getTechnicalSettings() != null;
        }
    }
    
    /**
     * The superclass does the actual deletion. An exception from it skips the removal from the
     * dictionary root.
     */
    public void _delete(boolean unsetAssociations) throws com.sap.ide.metamodel.general.exception.DeleteException
    {
        // The table is removed from the dictionary root only after the superclass delete has
        // succeeded.
        super._delete(unsetAssociations);
        ((DtDictionaryRootImpl)_mRoot)._removeTable(this);
    }
    
    /**
     * Remove this development object's single aggregation Db2Property.
     */
    void _removeDb2Property(DtDb2TablePropertyProxy child)
    {
        // _prepareForModify runs even when the child turns out not to be held here.
        _prepareForModify();
        // Only the child currently held is removed. A stale proxy leaves the table unchanged and
        // fires no event.
        if (mDb2Property == child)
        {
            // The state slot is cleared before the field. MODIFIED is set before the event fires.
            getDtDbTableState().setDb2Property(null);
            mDb2Property = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("Db2Property", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation Db4Property.
     */
    void _removeDb4Property(DtDb4TablePropertyProxy child)
    {
        _prepareForModify();
        if (mDb4Property == child)
        {
            getDtDbTableState().setDb4Property(null);
            mDb4Property = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("Db4Property", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation Db6Property.
     */
    void _removeDb6Property(DtDb6TablePropertyProxy child)
    {
        _prepareForModify();
        if (mDb6Property == child)
        {
            getDtDbTableState().setDb6Property(null);
            mDb6Property = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("Db6Property", child);
            }
        }
    }
    
    /**
     * Remove this development object's multiple aggregation DbIndex.
     */
    void _removeDbIndex(DtDbIndexProxy child)
    {
        _prepareForModify();
        // Removal affects the proxy collection first and then the state references. Each side is
        // freed once it is empty, so getters and hasDbIndex agree.
        if ((mDbIndexes != null) && (mDbIndexes.contains(child)))
        {
            // Both the proxy and the state side are emptied and freed, so a later getDbIndexCount
            // returns 0 and hasDbIndex on the state turns false.
            mDbIndexes.remove(child);
            if (mDbIndexes.isEmpty())
            {
                mDbIndexes = null;
            }
            getDtDbTableState().getDbIndexesCollection().remove(child._getReference());
            if (getDtDbTableState().getDbIndexesCollection().isEmpty())
            {
                getDtDbTableState().freeDbIndexesCollection();
            }
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("DbIndexes", child);
            }
            // Unlike the single-child removals, the event fires before MODIFIED is set.
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /**
     * Remove this development object's single aggregation MssqlProperty.
     */
    void _removeMssqlProperty(DtMssqlTablePropertyProxy child)
    {
        _prepareForModify();
        if (mMssqlProperty == child)
        {
            getDtDbTableState().setMssqlProperty(null);
            mMssqlProperty = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("MssqlProperty", child);
            }
        }
    }
    
    /**
     * Remove this development object's multiple aggregation NoCreationOnDatabase.
     */
    void _removeNoCreationOnDatabase(DtNoCreateConditionProxy child)
    {
        _prepareForModify();
        // Only a condition that is a member of this table's collection is removed. Any other proxy
        // leaves the table unchanged.
        if ((mNoCreationOnDatabases != null) && (mNoCreationOnDatabases.contains(child)))
        {
            mNoCreationOnDatabases.remove(child);
            if (mNoCreationOnDatabases.isEmpty())
            {
                mNoCreationOnDatabases = null;
            }
            // The condition is removed from the state by its own state object.
            getDtDbTableState().getNoCreationOnDatabasesCollection().remove((DtNoCreateConditionState)child._getState());
            if (getDtDbTableState().getNoCreationOnDatabasesCollection().isEmpty())
            {
                getDtDbTableState().freeNoCreationOnDatabasesCollection();
            }
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("NoCreationOnDatabases", child);
            }
            // As with indexes, the event comes first and MODIFIED follows.
            _setDataState(DataState.MODIFIED);
        }
    }
    
    /**
     * Remove this development object's single aggregation OracleProperty.
     */
    void _removeOracleProperty(DtOracleTablePropertyProxy child)
    {
        _prepareForModify();
        if (mOracleProperty == child)
        {
            getDtDbTableState().setOracleProperty(null);
            mOracleProperty = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("OracleProperty", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation PrimaryKey.
     */
    void _removePrimaryKey(DtPrimaryKeyProxy child)
    {
        _prepareForModify();
        if (mPrimaryKey == child)
        {
            getDtDbTableState().setPrimaryKey(null);
            mPrimaryKey = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("PrimaryKey", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation SapDbProperty.
     */
    void _removeSapDbProperty(DtSapDbTablePropertyProxy child)
    {
        _prepareForModify();
        if (mSapDbProperty == child)
        {
            getDtDbTableState().setSapDbProperty(null);
            mSapDbProperty = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("SapDbProperty", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation SapHDBProperty.
     */
    void _removeSapHDBProperty(DtHDBTablePropertyProxy child)
    {
        _prepareForModify();
        if (mSapHDBProperty == child)
        {
            getDtDbTableState().setSapHDBProperty(null);
            mSapHDBProperty = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("SapHDBProperty", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation SapSybaseProperty.
     */
    void _removeSapSybaseProperty(DtSybaseTablePropertyProxy child)
    {
        _prepareForModify();
        if (mSapSybaseProperty == child)
        {
            getDtDbTableState().setSapSybaseProperty(null);
            mSapSybaseProperty = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("SapSybaseProperty", child);
            }
        }
    }
    
    /**
     * Remove this development object's single aggregation TechnicalSettings.
     */
    void _removeTechnicalSettings(DtTechnicalSettingsProxy child)
    {
        _prepareForModify();
        if (mTechnicalSettings == child)
        {
            getDtDbTableState().setTechnicalSettings(null);
            mTechnicalSettings = null;
            _setDataState(DataState.MODIFIED);
            if (_mRoot.isEventingEnabled())
            {
                _notifySubObjectDeleted("TechnicalSettings", child);
            }
        }
    }
    
    /**
     * Compares state and, when requested, children. A null aggregation differs from a non-empty
     * one. Indexes are matched by package and name, and conditions by name, so element order does
     * not matter.
     */
    public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, CompareService compareService, boolean isRootObject)
    {
        if (!super._isEqualTo(object, compareService, isRootObject))
        {
            return false;
        }
        
        // The cast assumes the superclass check has already rejected objects of another class.
        DtDbTableProxy lProxy = (DtDbTableProxy)object;
        
        // After the superclass check, the two states are compared directly. isRootObject is passed
        // through for this table.
        if (!_mState.isEqualTo(lProxy._mState, isRootObject))
        {
            return false;
        }
        
        // Children are compared only when the compare service asks for them. Otherwise equal
        // states are enough.
        if (compareService.getIncludeChildren())
        {
            // Example: both fields null counts as equal for this child, one null counts as
            // different, and two present children are compared recursively with isRootObject
            // false.
            if ((mDb2Property != null) || (lProxy.mDb2Property != null))
            {
                if ((mDb2Property == null) ||
                    (!mDb2Property._isEqualTo(lProxy.mDb2Property, compareService, false)))
                {
                    return false;
                }
            }
            if ((mDb4Property != null) || (lProxy.mDb4Property != null))
            {
                if ((mDb4Property == null) ||
                    (!mDb4Property._isEqualTo(lProxy.mDb4Property, compareService, false)))
                {
                    return false;
                }
            }
            if ((mDb6Property != null) || (lProxy.mDb6Property != null))
            {
                if ((mDb6Property == null) ||
                    (!mDb6Property._isEqualTo(lProxy.mDb6Property, compareService, false)))
                {
                    return false;
                }
            }
            // A null collection on one side and a present one on the other counts as different.
            // Since an empty collection is kept as null, this means one side has indexes and the
            // other has none.
            if (((mDbIndexes == null) && (lProxy.mDbIndexes != null)) ||
                ((mDbIndexes != null) && (lProxy.mDbIndexes == null)))
            {
                return false;
            }
            else if ((mDbIndexes != null) && (lProxy.mDbIndexes != null))
            {
                // Equal sizes are required first, so that the lookup loop below also proves that
                // the other side has no extra index.
                if (mDbIndexes.size() != lProxy.mDbIndexes.size())
                {
                    return false;
                }
                Iterator it = mDbIndexes.iterator();
                while (it.hasNext())
                {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
                    // Each index is looked up on the other side by package and name, so the order
                    // of the collections does not matter.
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mDbIndexes.get(((CoreMainDevelopmentObject)lFirstProxy).getPackage(), lFirstProxy.getName());
                    if ((lSecondProxy == null) || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
            if ((mMssqlProperty != null) || (lProxy.mMssqlProperty != null))
            {
                if ((mMssqlProperty == null) ||
                    (!mMssqlProperty._isEqualTo(lProxy.mMssqlProperty, compareService, false)))
                {
                    return false;
                }
            }
            if (((mNoCreationOnDatabases == null) && (lProxy.mNoCreationOnDatabases != null)) ||
                ((mNoCreationOnDatabases != null) && (lProxy.mNoCreationOnDatabases == null)))
            {
                return false;
            }
            else if ((mNoCreationOnDatabases != null) && (lProxy.mNoCreationOnDatabases != null))
            {
                if (mNoCreationOnDatabases.size() != lProxy.mNoCreationOnDatabases.size())
                {
                    return false;
                }
                Iterator it = mNoCreationOnDatabases.iterator();
                while (it.hasNext())
                {
                    DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
                    // Conditions are looked up by name only.
                    DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mNoCreationOnDatabases.get(lFirstProxy.getName());
                    if ((lSecondProxy == null) || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
                    {
                        return false;
                    }
                }
            }
            if ((mOracleProperty != null) || (lProxy.mOracleProperty != null))
            {
                if ((mOracleProperty == null) ||
                    (!mOracleProperty._isEqualTo(lProxy.mOracleProperty, compareService, false)))
                {
                    return false;
                }
            }
            if ((mPrimaryKey != null) || (lProxy.mPrimaryKey != null))
            {
                if ((mPrimaryKey == null) ||
                    (!mPrimaryKey._isEqualTo(lProxy.mPrimaryKey, compareService, false)))
                {
                    return false;
                }
            }
            if ((mSapDbProperty != null) || (lProxy.mSapDbProperty != null))
            {
                if ((mSapDbProperty == null) ||
                    (!mSapDbProperty._isEqualTo(lProxy.mSapDbProperty, compareService, false)))
                {
                    return false;
                }
            }
            if ((mSapHDBProperty != null) || (lProxy.mSapHDBProperty != null))
            {
                if ((mSapHDBProperty == null) ||
                    (!mSapHDBProperty._isEqualTo(lProxy.mSapHDBProperty, compareService, false)))
                {
                    return false;
                }
            }
            if ((mSapSybaseProperty != null) || (lProxy.mSapSybaseProperty != null))
            {
                if ((mSapSybaseProperty == null) ||
                    (!mSapSybaseProperty._isEqualTo(lProxy.mSapSybaseProperty, compareService, false)))
                {
                    return false;
                }
            }
            if ((mTechnicalSettings != null) || (lProxy.mTechnicalSettings != null))
            {
                if ((mTechnicalSettings == null) ||
                    (!mTechnicalSettings._isEqualTo(lProxy.mTechnicalSettings, compareService, false)))
                {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
    {
        // The cast assumes that object is a DtDbTableProxy. An object of another class throws a
        // ClassCastException here.
        DtDbTableProxy lProxy = (DtDbTableProxy)object;
        
        // The superclass records its own deltas first, then this class's state and children
        // follow.
        super._compareTo(object, compareService, isRootObject);
        
        // The state compare records the property differences of this table into the compare
        // service.
        _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
        
        if (compareService.getIncludeChildren())
        {
            // Single children that are not main development objects are compared through
            // computeDeltaForSingleNonMDOAggregation, with a role name and both fields, either of
            // which may be null.
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Db2Property", mDb2Property, lProxy.mDb2Property);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Db4Property", mDb4Property, lProxy.mDb4Property);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "Db6Property", mDb6Property, lProxy.mDb6Property);
            
            // Indexes are main development objects, so the compare also receives both state
            // reference collections. This lets unresolvable entries be compared too.
            compareService.computeDeltaForMultipleMDOAggregation(this, "DbIndexes", mDbIndexes, lProxy.mDbIndexes, getDtDbTableState().getDbIndexesCollection(), lProxy.getDtDbTableState().getDbIndexesCollection());
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "MssqlProperty", mMssqlProperty, lProxy.mMssqlProperty);
            
            // Conditions hold their own states, so only the two proxy collections are passed,
            // without state collections.
            compareService.computeDeltaForMultipleNonMDOAggregation(this, "NoCreationOnDatabases", mNoCreationOnDatabases, lProxy.mNoCreationOnDatabases);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "OracleProperty", mOracleProperty, lProxy.mOracleProperty);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "PrimaryKey", mPrimaryKey, lProxy.mPrimaryKey);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SapDbProperty", mSapDbProperty, lProxy.mSapDbProperty);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SapHDBProperty", mSapHDBProperty, lProxy.mSapHDBProperty);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "SapSybaseProperty", mSapSybaseProperty, lProxy.mSapSybaseProperty);
            
            compareService.computeDeltaForSingleNonMDOAggregation(this, "TechnicalSettings", mTechnicalSettings, lProxy.mTechnicalSettings);
            
        }
    }
    
    /**
     * The state is always a DtDbTableState for this class. The result is null while no state has
     * been loaded or created.
     */
    private DtDbTableState getDtDbTableState()
    {
        // Every state access in this class goes through this cast. It returns null when _mState is
        // null, and the caller then fails on its next call.
        return (DtDbTableState)_mState;
    }
    
    public String _getClassName()
    {
        // The class name is the unqualified meta class name, without the package used in
        // MetaClassHolder.
        return "DtDbTable";
    }
    
    public MetaClass getMetaClass()
    {
        // Instance access to the shared static meta class.
        return _getMetaClass();
    }
    
    /**
     * Returns the meta class of this development object.
     */
    public static MetaClassImpl _getMetaClass()
    {
        // The holder class is initialised on the first call, so the meta class is built once and
        // lazily. The JVM's class initialisation guards it against concurrent first calls.
        return MetaClassHolder.metaClass;
    }

    public java.util.Vector _validate()
    {
        // This class adds no checks of its own. The result holds what the superclass validation
        // reports.
        Vector lResult = new Vector();
        
        synchronized (_mMetamodel)
        {
            // The superclass validation runs under the meta model lock, while the result vector is
            // built outside it.
            lResult.addAll(super._validate());
        }
        
        return lResult;
    }
    
    /**
     * Returns a string representation of this development object.
     */
    public String _toString()
    {
        StringBuffer lText = new StringBuffer();
        // The first line always appears and needs no loaded state.
        lText.append("DtDbTable[" + _getDataState() + ",MDO]: Key=" + _getKey() + System.getProperty("line.separator"));
        if (_getDataState() == DataState.HOLLOW)
        {
            // A HOLLOW object returns after the key line, so building the text never triggers a
            // load.
            return lText.toString();     // return immediately if object is not loaded
        }
        // getPredefinedAction, for one, calls _prepareForRead. The HOLLOW return above keeps these
        // getters from loading the table.
        lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
        lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
        lText.append(" ->multiClientEnabled: " + getMultiClientEnabled() + System.getProperty("line.separator"));
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
        lText.append(" ->predefinedAction: " + ( getPredefinedAction() ) + System.getProperty("line.separator"));
        lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
        lText.append(" ->structureType: " + getStructureType() + System.getProperty("line.separator"));
        lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));
        return lText.toString();
    }

    /**
     * A table aggregates no DB2 UDB property, so a deleted one has nothing to be removed from here.
     */
    void _removeDb2UdbProperty(DtDb2UdbTablePropertyProxy child)
    {
    }

    /**
     * Like _removeDb2UdbProperty, this table holds no such aggregation, so there is nothing to
     * clear.
     */
    void _removeDb2UdbAs400Property(DtDb2UdBAs400TablePropertyProxy child)
    {
    }

    /**
     * Like _removeDb2UdbProperty, this table holds no such aggregation, so there is nothing to
     * clear.
     */
    void _removeDb2UdbOs390Property(DtDb2UdbOs390TablePropertyProxy child)
    {
    }

}
