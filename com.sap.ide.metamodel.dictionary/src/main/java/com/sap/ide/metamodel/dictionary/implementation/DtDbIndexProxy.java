/*
 * Implements the in-memory proxy for one database index object in the dictionary metamodel. It
 * holds a DtDbIndexState with the unique and predefinedAction properties, eight optional
 * single-valued property children, and two child collections: IndexFields (ordered) and
 * NoCreationOnDatabases. Each child exists twice, as a proxy in a field here and as a state object
 * inside DtDbIndexState; the create, remove, add, move and sort methods update both sides
 * together, while the inject methods rebuild the proxies from a given state. The proxy starts
 * HOLLOW. Readers call _prepareForRead and writers _prepareForModify, mostly while holding the
 * lock on _mMetamodel, and writes end in MODIFIED plus, when eventing is on, a notification.
 * Loading runs _load into _injectState, which reconciles existing child proxies with the new
 * state, fills a children cache keyed by object path and ends in SYNCED; clipboard paths build
 * fresh proxies and end in NEW.
 */
package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDb2IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb4IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDb6IndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtDbIndex;
import com.sap.ide.metamodel.dictionary.datatype.DtDbTable;
import com.sap.ide.metamodel.dictionary.datatype.DtHDBIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtIndexField;
import com.sap.ide.metamodel.dictionary.datatype.DtMssIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtNoCreateCondition;
import com.sap.ide.metamodel.dictionary.datatype.DtOracleIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSapDbIndexProperty;
import com.sap.ide.metamodel.dictionary.datatype.DtSybaseIndexProperty;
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
 * The parent is a table object that reaches this index through its DbIndexes aggregation, and
 * getIndexedTable reads it back. _mState is always used as a DtDbIndexState through the cast in
 * getDtDbIndexState, so a state of any other class handed to _injectState fails with
 * ClassCastException on first access.
 */
class DtDbIndexProxy extends CommonDevelopmentObjectProxy implements DtDbIndex,
		CoreMainDevelopmentObject {

	/**
	 * Logging location for the error traces written just before CreateException or
	 * SecurityException is thrown, and for the validation info trace. Each trace is guarded by
	 * beError or beInfo.
	 */
	private static final Location sLocation = Location.getLocation(DtDbIndexProxy.class.getName());

	/**
	 * Holder idiom: the JVM runs the static initializer once, on the first access to metaClass
	 * through _getMetaClass. The metaclass is therefore built lazily and without explicit locking.
	 */
	private static class MetaClassHolder {
		static DtDictionaryMetaClass metaClass = null;
		static {
			// The two plain properties: predefinedAction as a String and unique as a boolean.
			// setPredefinedAction and setUnique report their changes under these same names.
			String[][] lProperties = {
					{ "predefinedAction", "String", "String", "", "255", "false" },
					{ "unique", "Boolean", "boolean", "", "255", "false" },				};
			String[][] lOverriddenDefaultValues = new String[0][];
			// Ten outgoing aggregations, in alphabetical role order. Rows marked single correspond
			// to the eight single proxy fields; rows marked multiple correspond to mIndexFields
			// and mNoCreationOnDatabases. These role names are the strings matched in
			// getRelationVariable and getRelationCollection and passed to the created events and
			// _compareTo, so renaming a role means changing all of them.
			String[][] lOutgoingAggregations = {
					{ "Db2IndexProperty", "Db2IndexProperty", "single", "DtDb2IndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "Db4IndexProperty", "Db4IndexProperty", "single", "DtDb4IndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "Db6IndexProperty", "Db6IndexProperty", "single", "DtDb6IndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "HDBIndexProperty", "HDBIndexProperty", "single", "DtHDBIndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "IndexFields", "IndexField", "multiple", "DtIndexField", "true", "Index", "normal", "Index" },
					{ "MssIndexProperty", "MssIndexProperty", "single", "DtMssIndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "NoCreationOnDatabases", "NoCreationOnDatabase", "multiple", "DtNoCreateCondition", "false", "DtIndex", "normal", "DtIndex" },
					{ "OracleProperty", "OracleProperty", "single", "DtOracleIndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "SapDbIndexProperty", "SapDbIndexProperty", "single", "DtSapDbIndexProperty", "false", "DbIndex", "normal", "DbIndex" },
					{ "SybaseIndexProperty", "SybaseIndexProperty", "single", "DtSybaseIndexProperty", "false", "DbIndex", "normal", "DbIndex" },				};
			// One incoming aggregation: a DtDbTable owns this index through its DbIndexes role.
			String[][] lIncomingAggregations = {
					{ "DtDbTable", "DbIndexes" },				};
			String[][] lAssociations = new String[0][];
			String[][] lIncomingAssociations = new String[0][];
			String[] lSubClasses = new String[0];
			// Registered under the DtDbIndex interface name, with CommonDevelopmentObject as
			// superclass and no subclasses. The remaining arguments are the tables built above,
			// passed through as they are.
			metaClass = new DtDictionaryMetaClass("com.sap.ide.metamodel.dictionary.datatype.DtDbIndex", "CommonDevelopmentObject", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "dtdbindex", "");
		}
	}
	/**
	 * Resolves a single-valued relation to its child proxy. The superclass is asked first and wins
	 * whenever it returns non-null; otherwise the relation name is matched against the eight
	 * single roles. The two collection roles and unknown names yield null here; collections go
	 * through getRelationCollection. No _prepareForRead is done, so for a proxy that has not been
	 * loaded the fields are still at their initial null.
	 */
	@Override
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if ( relation.getName().equals("Db2IndexProperty") ) {
			return mDb2IndexProperty;
		}
		if ( relation.getName().equals("Db4IndexProperty") ) {
			return mDb4IndexProperty;
		}
		if ( relation.getName().equals("Db6IndexProperty") ) {
			return mDb6IndexProperty;
		}
		if ( relation.getName().equals("HDBIndexProperty") ) {
			return mHDBIndexProperty;
		}
		if ( relation.getName().equals("MssIndexProperty") ) {
			return mMssIndexProperty;
		}
		if ( relation.getName().equals("OracleProperty") ) {
			return mOracleProperty;
		}
		if ( relation.getName().equals("SapDbIndexProperty") ) {
			return mSapDbIndexProperty;
		}
		if ( relation.getName().equals("SybaseIndexProperty") ) {
			return mSybaseIndexProperty;
		}
		return null;
	}
	/**
	 * Returns a clone of the IndexFields or NoCreationOnDatabases collection, so callers get their
	 * own collection object rather than the field. When the field is null, or cloning throws
	 * CloneNotSupportedException, the result is null rather than an empty collection, because
	 * lProxyCollection is known to be null at that point. Like getRelationVariable, it reads the
	 * fields without _prepareForRead.
	 */
	@Override
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if ( relation.getName().equals("IndexFields") ) {
			if ( mIndexFields != null ) {
				try {
					return (MetamodelCollection)mIndexFields.clone();
				}
				catch (CloneNotSupportedException ex) {
				}
			}
			return lProxyCollection;
		}
		if ( relation.getName().equals("NoCreationOnDatabases") ) {
			if ( mNoCreationOnDatabases != null ) {
				try {
					return (MetamodelCollection)mNoCreationOnDatabases.clone();
				}
				catch (CloneNotSupportedException ex) {
				}
			}
			return lProxyCollection;
		}
		return lProxyCollection;
	}

	/**
	 * Single-valued children; null means the role is empty. Each field is paired with the matching
	 * slot in DtDbIndexState, and the create, _remove*, _addChildObject and _removeChildObject
	 * methods set or clear field and slot together.
	 */
	private DtDb2IndexPropertyProxy mDb2IndexProperty = null;
	private DtDb4IndexPropertyProxy mDb4IndexProperty = null;
	private DtDb6IndexPropertyProxy mDb6IndexProperty = null;
	private DtHDBIndexPropertyProxy mHDBIndexProperty = null;
	/**
	 * Ordered IndexFields children. getIndexFieldsCollection creates the collection lazily, and
	 * the removal paths set it back to null when the last element goes, so readers treat null as
	 * empty. Positions match those of the state's index field collection, which moveIndexField and
	 * the positional createIndexField rely on.
	 */
	private OrderedAggregationCollectionImpl mIndexFields = null;
	private DtMssIndexPropertyProxy mMssIndexProperty = null;
	/**
	 * Unordered NoCreationOnDatabases children, following the same rule of lazy creation and null
	 * when empty as mIndexFields.
	 */
	private AggregationCollectionImpl mNoCreationOnDatabases = null;
	private DtOracleIndexPropertyProxy mOracleProperty = null;
	private DtSapDbIndexPropertyProxy mSapDbIndexProperty = null;
	private DtSybaseIndexPropertyProxy mSybaseIndexProperty = null;
	/**
	 * Package as given to the constructor or setPackage. _mPackageToLower and _mMdoKey are caches
	 * derived from it; setPackage resets both to null so they are rebuilt on next use.
	 */
	protected String _mPackage;
	protected String _mPackageToLower;
	protected String _mMdoKey;
	/**
	 * Created on demand by getTextPool, or from a clipboard language state in
	 * _injectStateFromClipboard. Once set, its isModified flag also feeds needsCommit.
	 */
	protected TextPoolProxy _mTextPool = null;
	/**
	 * Resolved and cached by getAbsolutePath; setAbsolutePath and _unrefactor overwrite it
	 * directly.
	 */
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * File timestamps, -1 until set. _load and _save refresh _mLastModified from the filesystem
	 * service; _mLastSynced changes only through setLastSynced.
	 */
	private long _mLastModified = -1L;
	private long _mLastSynced = -1L;
	/**
	 * Path-to-proxy map read by cacheGet and written by cachePut, with paths such as
	 * "Db2IndexProperty" or "IndexField:F1". cacheInvalidate runs first in _injectState, so
	 * entries from a previous load are dropped before the children are registered again.
	 */
	private Map<String,DevelopmentObjectProxy> _mChildrenCache = new HashMap<String,DevelopmentObjectProxy>();

	/**
	 * Leaves the proxy without root, name or registration. Only the public constructor performs
	 * the setup the rest of the class depends on.
	 */
	protected DtDbIndexProxy() {
		super();
	}

	/**
	 * _initialize(root) runs before _mObjectCacheManager is used. Name, parent and package are
	 * assigned before registerMDOInstance and AggregationCollectionImpl.getKey receive this proxy.
	 * Ending in HOLLOW means no state exists yet: readers go through _prepareForRead, and
	 * _createState or a load supplies the DtDbIndexState later.
	 */
	public DtDbIndexProxy(RootImpl root, String dtDbIndexPackage, String dtDbIndexName,
			DevelopmentObjectProxy parent) {
		super();
		_initialize(root);
		_mName = dtDbIndexName;
		_mParent = parent;
		_mPackage = dtDbIndexPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTDBINDEX;
	}

	/**
	 * Double dispatch limited to DtDictionaryVisitor; any other visitor type is ignored without a
	 * callback or an error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtDbIndex(this);
            return;
        }
    }

	/**
	 * Builds a fresh DtDbIndexState for a newly created index and marks the proxy NEW. The state
	 * receives the proxy name and package, the master language from the metamodel, the version of
	 * the root MDO and a reference to the parent. _mParent must therefore be set; a null parent
	 * ends in NullPointerException here. _mState is assigned first so that the casts through
	 * _mState see the new object.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new DtDbIndexState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((DtDbIndexState)_mState).setPackage(_mPackage);
		((DtDbIndexState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
		((DtDbIndexState)_mState).setVersion(_getRootMDO().getVersion());
		((DtDbIndexState)_mState).setParent(_mParent._getReference());
		return _mState;
	}

	/**
	 * Collects the direct children: the superclass's first, then this class's own in metaclass
	 * order, with each collection contributing all of its members in place. Empty roles are
	 * skipped. For example, an index with only an OracleProperty and two index fields yields
	 * super's children, then the two fields, then the Oracle proxy. includeMDOs only affects the
	 * superclass part, and the fields are read without _prepareForRead.
	 */
	@Override
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mDb2IndexProperty != null) {
			lResult.add(mDb2IndexProperty);
		}
		if (mDb4IndexProperty != null) {
			lResult.add(mDb4IndexProperty);
		}
		if (mDb6IndexProperty != null) {
			lResult.add(mDb6IndexProperty);
		}
		if (mHDBIndexProperty != null) {
			lResult.add(mHDBIndexProperty);
		}
		if ( mIndexFields != null ) {
			lResult.addAll(mIndexFields);
		}
		if (mMssIndexProperty != null) {
			lResult.add(mMssIndexProperty);
		}
		if ( mNoCreationOnDatabases != null ) {
			lResult.addAll(mNoCreationOnDatabases);
		}
		if (mOracleProperty != null) {
			lResult.add(mOracleProperty);
		}
		if (mSapDbIndexProperty != null) {
			lResult.add(mSapDbIndexProperty);
		}
		if (mSybaseIndexProperty != null) {
			lResult.add(mSybaseIndexProperty);
		}
		return lResult;
	}

	/**
	 * After _prepareForRead, returns the parent as a DtDbTable only when the parent reports that
	 * it aggregates this index under the role "DbIndex". Any other parent, or no parent, gives
	 * null.
	 */
	public DtDbTable getIndexedTable() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if ( _mParent != null && _mParent._getAggregatedViaRole(this).equals("DbIndex") ) {
				return (DtDbTable)_mParent;
			}
			return null;
		}
	}

	/**
	 * Names the role under which child is held here, comparing by identity. Single roles come back
	 * with a {1} suffix, such as "OracleProperty{1}". Collection members get the singular element
	 * name without a suffix: "IndexField" or "NoCreationOnDatabase". These are exactly the strings
	 * _removeChildObject and _addChildObject switch on. The superclass is tried first, and ""
	 * means the child is not aggregated by this object.
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if ( !lRole.equals("") ) {
			return lRole;
		}
		if (mDb2IndexProperty == child) {
			return "Db2IndexProperty{1}";
		}
		if (mDb4IndexProperty == child) {
			return "Db4IndexProperty{1}";
		}
		if (mDb6IndexProperty == child) {
			return "Db6IndexProperty{1}";
		}
		if (mHDBIndexProperty == child) {
			return "HDBIndexProperty{1}";
		}
		if ( mIndexFields != null && mIndexFields.contains(child) ) {
			return "IndexField";
		}
		if (mMssIndexProperty == child) {
			return "MssIndexProperty{1}";
		}
		if ( mNoCreationOnDatabases != null && mNoCreationOnDatabases.contains(child) ) {
			return "NoCreationOnDatabase";
		}
		if (mOracleProperty == child) {
			return "OracleProperty{1}";
		}
		if (mSapDbIndexProperty == child) {
			return "SapDbIndexProperty{1}";
		}
		if (mSybaseIndexProperty == child) {
			return "SybaseIndexProperty{1}";
		}
		return "";
	}

	/**
	 * Replaces this object's state with a loaded one and reconciles the child proxies with it, so
	 * proxies held elsewhere survive a reload while their child still exists. For each single
	 * role, an existing proxy is reused if the state child has the same name ignoring case;
	 * otherwise it is deleted (unless still hollow) and then replaced or dropped. Collections are
	 * matched element by element through the lowercased name. Every child is put into the MDO path
	 * cache and receives its own _injectState with the extended path; parent resolution and SYNCED
	 * come last.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// Cleared first because every child path is put again below; older entries could otherwise
		// keep pointing at proxies that get deleted in this pass.
		cacheInvalidate();
		// Assigned before the superclass call and before any getDtDbIndexState call, so all reads
		// below see the new state.
		_mState = state;
		super._injectState(parentPath, state);
		Object lObject;
		MetamodelCollection stateCollection = null;
		if (mDb2IndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getDb2IndexProperty());
			// Reuse case: the state child's name equals the current proxy's name ignoring case,
			// e.g. proxy "Db2IndexProperty" and state "DB2INDEXPROPERTY". The same proxy object is
			// registered and injected again, so references held by callers stay valid.
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDb2IndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					// Child paths are relative to the MDO. With a null parentPath, which _load
					// passes, the path is just the role name; with parentPath "x" it becomes
					// "x/Db2IndexProperty".
					String childPath = (parentPath != null) ? parentPath+"/"+"Db2IndexProperty" : "Db2IndexProperty";
					_getMDO().cachePut(childPath, mDb2IndexProperty);
					mDb2IndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				// A proxy whose state was never loaded is simply dropped; a loaded one goes
				// through _deleteInternal before the field is replaced.
				if ( mDb2IndexProperty._getDataState() != DataState.HOLLOW ) {
					mDb2IndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					// Replacement case: the state holds this child under a different name, so a
					// new proxy with that name takes over the field.
					mDb2IndexProperty = new DtDb2IndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"Db2IndexProperty" : "Db2IndexProperty";
					_getMDO().cachePut(childPath, mDb2IndexProperty);
					mDb2IndexProperty._injectState(childPath, lState);
				}
				else {
					// The state no longer has this child, so the field is cleared after the old
					// proxy was handled above.
					mDb2IndexProperty = null;
				}
			}
		}
		else {
			// No proxy yet: one is created only when the state actually holds this child;
			// otherwise the field stays null.
			if ( getDtDbIndexState().getDb2IndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getDb2IndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mDb2IndexProperty = new DtDb2IndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"Db2IndexProperty" : "Db2IndexProperty";
				_getMDO().cachePut(childPath, mDb2IndexProperty);
				mDb2IndexProperty._injectState(childPath, lState);
			}
		}
		// Db4IndexProperty, and further down Db6, HDB, Mss, Oracle, SapDb and Sybase, repeat the
		// same decision to reuse, replace, drop or create against their own state slot and
		// role-named path.
		if (mDb4IndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getDb4IndexProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDb4IndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"Db4IndexProperty" : "Db4IndexProperty";
					_getMDO().cachePut(childPath, mDb4IndexProperty);
					mDb4IndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mDb4IndexProperty._getDataState() != DataState.HOLLOW ) {
					mDb4IndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mDb4IndexProperty = new DtDb4IndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"Db4IndexProperty" : "Db4IndexProperty";
					_getMDO().cachePut(childPath, mDb4IndexProperty);
					mDb4IndexProperty._injectState(childPath, lState);
				}
				else {
					mDb4IndexProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getDb4IndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getDb4IndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mDb4IndexProperty = new DtDb4IndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"Db4IndexProperty" : "Db4IndexProperty";
				_getMDO().cachePut(childPath, mDb4IndexProperty);
				mDb4IndexProperty._injectState(childPath, lState);
			}
		}
		if (mDb6IndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getDb6IndexProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mDb6IndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"Db6IndexProperty" : "Db6IndexProperty";
					_getMDO().cachePut(childPath, mDb6IndexProperty);
					mDb6IndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mDb6IndexProperty._getDataState() != DataState.HOLLOW ) {
					mDb6IndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mDb6IndexProperty = new DtDb6IndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"Db6IndexProperty" : "Db6IndexProperty";
					_getMDO().cachePut(childPath, mDb6IndexProperty);
					mDb6IndexProperty._injectState(childPath, lState);
				}
				else {
					mDb6IndexProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getDb6IndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getDb6IndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mDb6IndexProperty = new DtDb6IndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"Db6IndexProperty" : "Db6IndexProperty";
				_getMDO().cachePut(childPath, mDb6IndexProperty);
				mDb6IndexProperty._injectState(childPath, lState);
			}
		}
		if (mHDBIndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getHDBIndexProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mHDBIndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"HDBIndexProperty" : "HDBIndexProperty";
					_getMDO().cachePut(childPath, mHDBIndexProperty);
					mHDBIndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mHDBIndexProperty._getDataState() != DataState.HOLLOW ) {
					mHDBIndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mHDBIndexProperty = new DtHDBIndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"HDBIndexProperty" : "HDBIndexProperty";
					_getMDO().cachePut(childPath, mHDBIndexProperty);
					mHDBIndexProperty._injectState(childPath, lState);
				}
				else {
					mHDBIndexProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getHDBIndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getHDBIndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mHDBIndexProperty = new DtHDBIndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"HDBIndexProperty" : "HDBIndexProperty";
				_getMDO().cachePut(childPath, mHDBIndexProperty);
				mHDBIndexProperty._injectState(childPath, lState);
			}
		}
		// IndexFields are rebuilt as a new ordered collection in the state's order.
		// lPreviousIndexFields is a snapshot of the old proxies. Each reused proxy is taken out of
		// it, so whatever remains at the end had no matching state and is deleted.
		OrderedAggregationCollectionImpl lPreviousIndexFields = null;
		OrderedAggregationCollectionImpl lOrderedIndexFields = null;
		if ( mIndexFields != null ) {
			try {
				lPreviousIndexFields = (OrderedAggregationCollectionImpl) mIndexFields.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if ( getDtDbIndexState().hasIndexField() ) {
			lOrderedIndexFields = new OrderedAggregationCollectionImpl(this, "IndexFields");
			try {			
				// Iterates a clone of the state's index field collection rather than the live
				// collection.
				stateCollection = (MetamodelCollection)getDtDbIndexState().getIndexFieldsCollection().clone();
			}
			catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator();it.hasNext();) {
				DtIndexFieldState lState = (DtIndexFieldState)it.next();
				DtIndexFieldProxy lProxy = null;
				if ( mIndexFields != null ) {
					// The lookup key is the state's getNameToLower value, matched exactly by
					// getWithExactCase against the keys of the old collection.
					lProxy = (DtIndexFieldProxy)mIndexFields.getWithExactCase(lState.getNameToLower());
				}
				if ( lProxy == null ) {
					lProxy = new DtIndexFieldProxy(_mRoot, lState.getName(), this);
				} else {
					// Reused proxies leave the snapshot so the cleanup below does not delete them.
					lPreviousIndexFields.remove(lProxy);
				}
				lOrderedIndexFields.add(lProxy);
				// Collection children get the singular role, a colon and their name, e.g.
				// "IndexField:F1", or "x/IndexField:F1" under parent path "x".
				String childPath = (parentPath != null) ? parentPath+"/"+"IndexField"+":"+lState.getName() : "IndexField"+":"+lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The field is replaced as a whole, and order now follows the state. Example: old
			// {A,B,C} and state [B,D] give B reused and D new, so the result is [B,D]; A and C
			// stay in the snapshot and are deleted below unless hollow.
			mIndexFields = lOrderedIndexFields;
		}
		else {
			// No index fields in the state: the collection is dropped, and every old proxy stays
			// in the snapshot for deletion.
			mIndexFields = null;
		}
		if ( lPreviousIndexFields != null ) {
			for ( Iterator it = lPreviousIndexFields.iterator(); it.hasNext(); ) {
				DtIndexFieldProxy proxy = (DtIndexFieldProxy)it.next();
				if ( proxy._getDataState() != DataState.HOLLOW ) {
					proxy._deleteInternal();
				}
				
			}
		}
		if (mMssIndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getMssIndexProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mMssIndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"MssIndexProperty" : "MssIndexProperty";
					_getMDO().cachePut(childPath, mMssIndexProperty);
					mMssIndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mMssIndexProperty._getDataState() != DataState.HOLLOW ) {
					mMssIndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mMssIndexProperty = new DtMssIndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"MssIndexProperty" : "MssIndexProperty";
					_getMDO().cachePut(childPath, mMssIndexProperty);
					mMssIndexProperty._injectState(childPath, lState);
				}
				else {
					mMssIndexProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getMssIndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getMssIndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mMssIndexProperty = new DtMssIndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"MssIndexProperty" : "MssIndexProperty";
				_getMDO().cachePut(childPath, mMssIndexProperty);
				mMssIndexProperty._injectState(childPath, lState);
			}
		}
		// NoCreationOnDatabases are handled differently from IndexFields. The existing collection
		// object is kept, and new proxies are appended to it through
		// getNoCreationOnDatabasesCollection. Reused proxies are only removed from the snapshot,
		// and leftovers in the snapshot are deleted unless hollow.
		AggregationCollectionImpl lPreviousNoCreationOnDatabases = null;
		if ( mNoCreationOnDatabases != null ) {
			try {
				lPreviousNoCreationOnDatabases = (AggregationCollectionImpl) mNoCreationOnDatabases.clone();
			} catch (CloneNotSupportedException ex) {
			}
		}
		if ( getDtDbIndexState().hasNoCreationOnDatabase() ) {
			try {			
				stateCollection = (MetamodelCollection)getDtDbIndexState().getNoCreationOnDatabasesCollection().clone();
			}
			catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator();it.hasNext();) {
				DtNoCreateConditionState lState = (DtNoCreateConditionState)it.next();
				DtNoCreateConditionProxy lProxy = null;
				if ( mNoCreationOnDatabases != null ) {
					lProxy = (DtNoCreateConditionProxy)mNoCreationOnDatabases.getWithExactCase(lState.getNameToLower());
				}
				if ( lProxy == null ) {
					lProxy = new DtNoCreateConditionProxy(_mRoot, lState.getName(), this);
					getNoCreationOnDatabasesCollection().add(lProxy);
				} else {
					lPreviousNoCreationOnDatabases.remove(lProxy);
				}
				String childPath = (parentPath != null) ? parentPath+"/"+"NoCreationOnDatabase"+":"+lState.getName() : "NoCreationOnDatabase"+":"+lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else {
			// The state has no conditions, so the collection is dropped entirely.
			mNoCreationOnDatabases = null;
		}
		if ( lPreviousNoCreationOnDatabases != null ) {
			for ( Iterator it = lPreviousNoCreationOnDatabases.iterator(); it.hasNext(); ) {
				DtNoCreateConditionProxy proxy = (DtNoCreateConditionProxy)it.next();
				if ( proxy._getDataState() != DataState.HOLLOW ) {
					proxy._deleteInternal();
				}
				
			}
		}
		if (mOracleProperty != null) {
			lObject = (Object) (getDtDbIndexState().getOracleProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mOracleProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"OracleProperty" : "OracleProperty";
					_getMDO().cachePut(childPath, mOracleProperty);
					mOracleProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mOracleProperty._getDataState() != DataState.HOLLOW ) {
					mOracleProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mOracleProperty = new DtOracleIndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"OracleProperty" : "OracleProperty";
					_getMDO().cachePut(childPath, mOracleProperty);
					mOracleProperty._injectState(childPath, lState);
				}
				else {
					mOracleProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getOracleProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getOracleProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mOracleProperty = new DtOracleIndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"OracleProperty" : "OracleProperty";
				_getMDO().cachePut(childPath, mOracleProperty);
				mOracleProperty._injectState(childPath, lState);
			}
		}
		if (mSapDbIndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getSapDbIndexProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSapDbIndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"SapDbIndexProperty" : "SapDbIndexProperty";
					_getMDO().cachePut(childPath, mSapDbIndexProperty);
					mSapDbIndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mSapDbIndexProperty._getDataState() != DataState.HOLLOW ) {
					mSapDbIndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mSapDbIndexProperty = new DtSapDbIndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"SapDbIndexProperty" : "SapDbIndexProperty";
					_getMDO().cachePut(childPath, mSapDbIndexProperty);
					mSapDbIndexProperty._injectState(childPath, lState);
				}
				else {
					mSapDbIndexProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getSapDbIndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getSapDbIndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mSapDbIndexProperty = new DtSapDbIndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"SapDbIndexProperty" : "SapDbIndexProperty";
				_getMDO().cachePut(childPath, mSapDbIndexProperty);
				mSapDbIndexProperty._injectState(childPath, lState);
			}
		}
		if (mSybaseIndexProperty != null) {
			lObject = (Object) (getDtDbIndexState().getSybaseIndexProperty());
			if ( (lObject != null) && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mSybaseIndexProperty.getName()) ) {
				if (lObject instanceof DevelopmentObjectState) {
					String childPath = (parentPath != null) ? parentPath+"/"+"SybaseIndexProperty" : "SybaseIndexProperty";
					_getMDO().cachePut(childPath, mSybaseIndexProperty);
					mSybaseIndexProperty._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}
			else {
				if ( mSybaseIndexProperty._getDataState() != DataState.HOLLOW ) {
					mSybaseIndexProperty._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mSybaseIndexProperty = new DtSybaseIndexPropertyProxy(_mRoot, lState.getName(), this);
					String childPath = (parentPath != null) ? parentPath+"/"+"SybaseIndexProperty" : "SybaseIndexProperty";
					_getMDO().cachePut(childPath, mSybaseIndexProperty);
					mSybaseIndexProperty._injectState(childPath, lState);
				}
				else {
					mSybaseIndexProperty = null;
				}
			}
		}
		else {
			if ( getDtDbIndexState().getSybaseIndexProperty() != null ) {
				lObject = (Object) (getDtDbIndexState().getSybaseIndexProperty());
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mSybaseIndexProperty = new DtSybaseIndexPropertyProxy(_mRoot, lState.getName(), this);
				String childPath = (parentPath != null) ? parentPath+"/"+"SybaseIndexProperty" : "SybaseIndexProperty";
				_getMDO().cachePut(childPath, mSybaseIndexProperty);
				mSybaseIndexProperty._injectState(childPath, lState);
			}
		}
		// When _mParent is null, it is rebuilt from the reference stored in the state. The parent
		// MDO is looked up in the object cache and, if absent, a DtDbTableProxy is created for it.
		// Its existence is checked, and only a valid parent is asked to resolve the reference path
		// to the object that owns this index; otherwise _mParent stays null.
		if (_mParent == null) {
			ReferenceManager.Reference lReference = getDtDbIndexState().getParent();
			DevelopmentObjectProxy lParentMDO = null;
			lParentMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
			if ( lParentMDO == null ) {
				lParentMDO = new DtDbTableProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
			}
			((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
			if ( lParentMDO._isValid() ) {
				_mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
			} else {
				_mParent = null;
			}
		}
		// Set last, after every child and the parent link are in place.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Fills a freshly created proxy from pasted state. Unlike _injectState, nothing is reused or
	 * cached: every child found in the state gets a new proxy and its own clipboard injection. The
	 * language state stored for this state object, if any, becomes the text pool and is removed
	 * from languageStates before the superclass and the children run. The result is NEW.
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Object lObject;
		Vector lVector = null;
		if (getDtDbIndexState().getDb2IndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getDb2IndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mDb2IndexProperty = new DtDb2IndexPropertyProxy(_mRoot, lState.getName(), this);
			mDb2IndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getDtDbIndexState().getDb4IndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getDb4IndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mDb4IndexProperty = new DtDb4IndexPropertyProxy(_mRoot, lState.getName(), this);
			mDb4IndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getDtDbIndexState().getDb6IndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getDb6IndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mDb6IndexProperty = new DtDb6IndexPropertyProxy(_mRoot, lState.getName(), this);
			mDb6IndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getDtDbIndexState().getHDBIndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getHDBIndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mHDBIndexProperty = new DtHDBIndexPropertyProxy(_mRoot, lState.getName(), this);
			mHDBIndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if ( getDtDbIndexState().hasIndexField() ) {
			// Index field proxies are appended in the state's order through
			// getIndexFieldsCollection, which creates the collection on first use.
			for (Iterator it = getDtDbIndexState().getIndexFieldsCollection().iterator();it.hasNext();) {
				DtIndexFieldState lState = (DtIndexFieldState)it.next();
				DtIndexFieldProxy lProxy = new DtIndexFieldProxy(_mRoot, lState.getName(), this);
				getIndexFieldsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getDtDbIndexState().getMssIndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getMssIndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mMssIndexProperty = new DtMssIndexPropertyProxy(_mRoot, lState.getName(), this);
			mMssIndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if ( getDtDbIndexState().hasNoCreationOnDatabase() ) {
			for (Iterator it = getDtDbIndexState().getNoCreationOnDatabasesCollection().iterator();it.hasNext();) {
				DtNoCreateConditionState lState = (DtNoCreateConditionState)it.next();
				DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy(_mRoot, lState.getName(), this);
				getNoCreationOnDatabasesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getDtDbIndexState().getOracleProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getOracleProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mOracleProperty = new DtOracleIndexPropertyProxy(_mRoot, lState.getName(), this);
			mOracleProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getDtDbIndexState().getSapDbIndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getSapDbIndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mSapDbIndexProperty = new DtSapDbIndexPropertyProxy(_mRoot, lState.getName(), this);
			mSapDbIndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		if (getDtDbIndexState().getSybaseIndexProperty() != null) {
			lObject = (Object) (getDtDbIndexState().getSybaseIndexProperty());
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mSybaseIndexProperty = new DtSybaseIndexPropertyProxy(_mRoot, lState.getName(), this);
			mSybaseIndexProperty._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes clipboard states into this index. _prepareForModify runs first, and any failure
	 * becomes a CreateException. If a target aggregation is given that this metaclass does not
	 * own, everything is left to the superclass. Otherwise, each state whose exact class equals
	 * one of the ten child state classes becomes a child proxy and is consumed from
	 * objectStatesOrdered. States of other classes, including subclasses of these, are kept for
	 * the superclass call at the end. The returned list holds the created proxies in paste order.
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if ( !lAggregations.contains(aggregation) ) {
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext(); ) {
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Pattern for single roles, repeated below: a second child for an occupied role throws
			// CreateException and stops the paste. Otherwise the proxy takes the field, and the
			// pasted state is attached to this state before the child injects itself.
			if (lState.getClass() == DtDb2IndexPropertyState.class) {
				if (hasDb2IndexProperty()) {
					String lMessage = "\"Db2IndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtDb2IndexPropertyProxy lProxy = new DtDb2IndexPropertyProxy(_mRoot, lState.getName(), this);
				mDb2IndexProperty = lProxy;
				getDtDbIndexState().setDb2IndexProperty((DtDb2IndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					// On failure the half-built child is deleted and the exception rethrown;
					// children pasted earlier in the loop remain.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removed from the ordered list only after success, so the superclass never
				// receives a state that was handled here.
				it.remove();
				// Events go out only after the child is fully injected: first the
				// subobject-created event on this object, then the child's own created event.
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("Db2IndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtDb4IndexPropertyState.class) {
				if (hasDb4IndexProperty()) {
					String lMessage = "\"Db4IndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtDb4IndexPropertyProxy lProxy = new DtDb4IndexPropertyProxy(_mRoot, lState.getName(), this);
				mDb4IndexProperty = lProxy;
				getDtDbIndexState().setDb4IndexProperty((DtDb4IndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("Db4IndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtDb6IndexPropertyState.class) {
				if (hasDb6IndexProperty()) {
					String lMessage = "\"Db6IndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtDb6IndexPropertyProxy lProxy = new DtDb6IndexPropertyProxy(_mRoot, lState.getName(), this);
				mDb6IndexProperty = lProxy;
				getDtDbIndexState().setDb6IndexProperty((DtDb6IndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("Db6IndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtHDBIndexPropertyState.class) {
				if (hasHDBIndexProperty()) {
					String lMessage = "\"HDBIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtHDBIndexPropertyProxy lProxy = new DtHDBIndexPropertyProxy(_mRoot, lState.getName(), this);
				mHDBIndexProperty = lProxy;
				getDtDbIndexState().setHDBIndexProperty((DtHDBIndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("HDBIndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtIndexFieldState.class) {
				// Pattern for collection roles, also used for NoCreationOnDatabase: hasIndexField
				// detects duplicates, and the new element is appended at the end of both the proxy
				// collection and the state collection.
				if ( hasIndexField(lState.getName()) ) {
					String lMessage = "DtIndexField \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtIndexFieldProxy lProxy = new DtIndexFieldProxy(_mRoot, lState.getName(), this);
				getIndexFieldsCollection().add(lProxy);
				getDtDbIndexState().getIndexFieldsCollection().add((DtIndexFieldState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("IndexFields", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtMssIndexPropertyState.class) {
				if (hasMssIndexProperty()) {
					String lMessage = "\"MssIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtMssIndexPropertyProxy lProxy = new DtMssIndexPropertyProxy(_mRoot, lState.getName(), this);
				mMssIndexProperty = lProxy;
				getDtDbIndexState().setMssIndexProperty((DtMssIndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("MssIndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtNoCreateConditionState.class) {
				if ( hasNoCreationOnDatabase(lState.getName()) ) {
					String lMessage = "DtNoCreateCondition \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy(_mRoot, lState.getName(), this);
				getNoCreationOnDatabasesCollection().add(lProxy);
				getDtDbIndexState().getNoCreationOnDatabasesCollection().add((DtNoCreateConditionState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("NoCreationOnDatabases", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtOracleIndexPropertyState.class) {
				if (hasOracleProperty()) {
					String lMessage = "\"OracleProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtOracleIndexPropertyProxy lProxy = new DtOracleIndexPropertyProxy(_mRoot, lState.getName(), this);
				mOracleProperty = lProxy;
				getDtDbIndexState().setOracleProperty((DtOracleIndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("OracleProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtSapDbIndexPropertyState.class) {
				if (hasSapDbIndexProperty()) {
					String lMessage = "\"SapDbIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtSapDbIndexPropertyProxy lProxy = new DtSapDbIndexPropertyProxy(_mRoot, lState.getName(), this);
				mSapDbIndexProperty = lProxy;
				getDtDbIndexState().setSapDbIndexProperty((DtSapDbIndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("SapDbIndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			else if (lState.getClass() == DtSybaseIndexPropertyState.class) {
				if (hasSybaseIndexProperty()) {
					String lMessage = "\"SybaseIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				DtSybaseIndexPropertyProxy lProxy = new DtSybaseIndexPropertyProxy(_mRoot, lState.getName(), this);
				mSybaseIndexProperty = lProxy;
				getDtDbIndexState().setSybaseIndexProperty((DtSybaseIndexPropertyState)lState);
				try {
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("SybaseIndexProperty", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// MODIFIED is set only when at least one child was pasted here; the superclass handles its
		// own states.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		// Leftover states are passed on only if some remain, and their results are appended after
		// this class's children.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * After a child has been renamed, its entry is rekeyed in both the proxy collection and the
	 * state collection that hold it, and this object becomes MODIFIED. Only collection members
	 * need this, because single children sit in plain fields that have no key. The superclass runs
	 * first, and a child found in IndexFields is not looked for in NoCreationOnDatabases.
	 */
	@Override
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		if ( mIndexFields != null && mIndexFields.contains(childObject) ) {
			_prepareForModify();
			mIndexFields.updateKey(childObject);
			getDtDbIndexState().getIndexFieldsCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
		if ( mNoCreationOnDatabases != null && mNoCreationOnDatabases.contains(childObject) ) {
			_prepareForModify();
			mNoCreationOnDatabases.updateKey(childObject);
			getDtDbIndexState().getNoCreationOnDatabasesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}
	/**
	 * Detaches a child identified by the role string from _getAggregatedViaRole, clearing both the
	 * proxy side and the state side. Unlike the _remove* methods, it sends no event and does not
	 * check that the object is the current child of a single role. A role string that matches none
	 * of the branches still marks this object MODIFIED.
	 */
	@Override
	public void _removeChildObject(DevelopmentObjectProxy object,
			String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("Db2IndexProperty{1}")) {
			mDb2IndexProperty = null;
			getDtDbIndexState().setDb2IndexProperty(null);
		}
		else if (roleName.equals("Db4IndexProperty{1}")) {
			mDb4IndexProperty = null;
			getDtDbIndexState().setDb4IndexProperty(null);
		}
		else if (roleName.equals("Db6IndexProperty{1}")) {
			mDb6IndexProperty = null;
			getDtDbIndexState().setDb6IndexProperty(null);
		}
		else if (roleName.equals("HDBIndexProperty{1}")) {
			mHDBIndexProperty = null;
			getDtDbIndexState().setHDBIndexProperty(null);
		}
		else if (roleName.equals("IndexField")) {
			// Emptied collections are set to null on both sides: the proxy field directly, the
			// state collection through freeIndexFieldsCollection. The state side is updated even
			// when mIndexFields is already null.
			if ( mIndexFields != null ) {
				mIndexFields.remove(object);
				if (mIndexFields.isEmpty()) {
					mIndexFields = null;
				}
			}
			getDtDbIndexState().getIndexFieldsCollection().remove((DtIndexFieldState)object._getState());
			if (getDtDbIndexState().getIndexFieldsCollection().isEmpty()) {
				getDtDbIndexState().freeIndexFieldsCollection();
			}
		}
		else if (roleName.equals("MssIndexProperty{1}")) {
			mMssIndexProperty = null;
			getDtDbIndexState().setMssIndexProperty(null);
		}
		else if (roleName.equals("NoCreationOnDatabase")) {
			if ( mNoCreationOnDatabases != null ) {
				mNoCreationOnDatabases.remove(object);
				if (mNoCreationOnDatabases.isEmpty()) {
					mNoCreationOnDatabases = null;
				}
			}
			getDtDbIndexState().getNoCreationOnDatabasesCollection().remove((DtNoCreateConditionState)object._getState());
			if (getDtDbIndexState().getNoCreationOnDatabasesCollection().isEmpty()) {
				getDtDbIndexState().freeNoCreationOnDatabasesCollection();
			}
		}
		else if (roleName.equals("OracleProperty{1}")) {
			mOracleProperty = null;
			getDtDbIndexState().setOracleProperty(null);
		}
		else if (roleName.equals("SapDbIndexProperty{1}")) {
			mSapDbIndexProperty = null;
			getDtDbIndexState().setSapDbIndexProperty(null);
		}
		else if (roleName.equals("SybaseIndexProperty{1}")) {
			mSybaseIndexProperty = null;
			getDtDbIndexState().setSybaseIndexProperty(null);
		}
		_setDataState(DataState.MODIFIED);
	}
	/**
	 * Reverse of _removeChildObject: the given proxy's existing state is attached to this state
	 * under the same role, and collection members are appended at the end. The cast fails with
	 * ClassCastException if the proxy type does not fit the role. No event is sent.
	 */
	@Override
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("Db2IndexProperty{1}")) {
			mDb2IndexProperty = (DtDb2IndexPropertyProxy)object;
			getDtDbIndexState().setDb2IndexProperty((DtDb2IndexPropertyState)mDb2IndexProperty._getState());
		}
		else if (roleName.equals("Db4IndexProperty{1}")) {
			mDb4IndexProperty = (DtDb4IndexPropertyProxy)object;
			getDtDbIndexState().setDb4IndexProperty((DtDb4IndexPropertyState)mDb4IndexProperty._getState());
		}
		else if (roleName.equals("Db6IndexProperty{1}")) {
			mDb6IndexProperty = (DtDb6IndexPropertyProxy)object;
			getDtDbIndexState().setDb6IndexProperty((DtDb6IndexPropertyState)mDb6IndexProperty._getState());
		}
		else if (roleName.equals("HDBIndexProperty{1}")) {
			mHDBIndexProperty = (DtHDBIndexPropertyProxy)object;
			getDtDbIndexState().setHDBIndexProperty((DtHDBIndexPropertyState)mHDBIndexProperty._getState());
		}
		else if (roleName.equals("IndexField")) {
			getIndexFieldsCollection().add(object);
			getDtDbIndexState().getIndexFieldsCollection().add((DtIndexFieldState)object._getState());
		}
		else if (roleName.equals("MssIndexProperty{1}")) {
			mMssIndexProperty = (DtMssIndexPropertyProxy)object;
			getDtDbIndexState().setMssIndexProperty((DtMssIndexPropertyState)mMssIndexProperty._getState());
		}
		else if (roleName.equals("NoCreationOnDatabase")) {
			getNoCreationOnDatabasesCollection().add(object);
			getDtDbIndexState().getNoCreationOnDatabasesCollection().add((DtNoCreateConditionState)object._getState());
		}
		else if (roleName.equals("OracleProperty{1}")) {
			mOracleProperty = (DtOracleIndexPropertyProxy)object;
			getDtDbIndexState().setOracleProperty((DtOracleIndexPropertyState)mOracleProperty._getState());
		}
		else if (roleName.equals("SapDbIndexProperty{1}")) {
			mSapDbIndexProperty = (DtSapDbIndexPropertyProxy)object;
			getDtDbIndexState().setSapDbIndexProperty((DtSapDbIndexPropertyState)mSapDbIndexProperty._getState());
		}
		else if (roleName.equals("SybaseIndexProperty{1}")) {
			mSybaseIndexProperty = (DtSybaseIndexPropertyProxy)object;
			getDtDbIndexState().setSybaseIndexProperty((DtSybaseIndexPropertyState)mSybaseIndexProperty._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Versions are compared as ints and reported to observers as strings; changing 3 to 4 sends
	 * "3" and "4". An equal value returns before the state, the data state or events are touched,
	 * although _prepareForModify has already run. Unlike the property setters, this method does
	 * not lock _mMetamodel.
	 */
	public void setVersion(int version) {
		_prepareForModify();
		int oldVersion = getDtDbIndexState().getVersion();
        if (oldVersion == version) {
            return;
        }
		getDtDbIndexState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}

	public int getVersion() {
		_prepareForRead();
		return getDtDbIndexState().getVersion();
	}

	/**
	 * The three metamodel accessors read the state directly without _prepareForRead, so they
	 * assume the state is already present.
	 */
	public String _getMetamodelRelease(){
		return getDtDbIndexState()._getMetamodelRelease();
	}

	public String _getMetamodelVersion(){
		return getDtDbIndexState()._getMetamodelVersion();
	}

	public String _getMetamodelTimestamp(){
		return getDtDbIndexState()._getMetamodelTimestamp();
	}

	/**
	 * Returns the cached path object as is; it stays null until getAbsolutePath or setAbsolutePath
	 * fills it.
	 */
	public MDOPath _getAbsolutePath() {
		return _mAbsolutePath;
	}

	public void setAbsolutePath(MDOPath path) {
		_mAbsolutePath = path;
	}

	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}

	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	/**
	 * Sets INVALID when the file at getAbsolutePath does not exist. _injectState applies this same
	 * check to the parent MDO it found or created before resolving into it.
	 */
	public void _checkExistence() {
		// only check when the MDO is hollow
		if ((_getDataState() == DataState.HOLLOW) && (!_mFilesystemService.fileExists(getAbsolutePath()))) {
			_setDataState(DataState.INVALID);
		}
	}

	public String getPackage() {
		return _mPackage;
	}

	public String getPackageToLower() {
		if ( _mPackageToLower == null ) {
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	/**
	 * Lowercased package and getNameToLower joined by a dot; for example, package "My.Pkg" with
	 * getNameToLower "idx1" gives "my.pkg.idx1". Cached until setPackage resets it.
	 */
	public String getMdoKey() {
		if ( _mMdoKey == null ) {
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}

	/**
	 * Updates the package in the proxy and the state and drops both derived caches. It does not
	 * call _prepareForModify, change the data state or send an event; _unrefactor uses it while
	 * restoring a previous package.
	 */
	public void setPackage(String newPackage) {
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getDtDbIndexState().setPackage(newPackage);
	}

	/**
	 * A null or empty package yields just the name; otherwise the result is package and name
	 * joined by a dot.
	 */
	public String getQualifiedName() {
		if ( _mPackage != null && _mPackage.length() > 0 ) {
			return _mPackage + "." + _mName;
		}
		return _mName;
	}

	/**
	 * Reloads only when the data state is none of HOLLOW, NEW and CANCELLED; those three are left
	 * untouched. Holding the metamodel lock keeps the synchronized readers from seeing the state
	 * halfway through _injectState.
	 */
	public void _reload() throws LoadException {
		synchronized(_mMetamodel) {
			if ( (_getDataState() != DataState.HOLLOW)
					&& (_getDataState() != DataState.NEW)
					&& (_getDataState() != DataState.CANCELLED) ) {
				_load();
			}
		}
	}

	/**
	 * Reads the stored state and injects it with a null parent path, so child cache paths start at
	 * the role names. The last-modified time is taken after injection.
	 */
	public void _load() throws LoadException {
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	/**
	 * After _prepareForSave and the write, the file time is stored, and every object yielded by
	 * iterator(false, false, true) is set SYNCED. This is the same walk _unrefactor uses to reach
	 * the model tree.
	 */
	public void _save() throws SaveException{
		_prepareForSave();

		_mFilesystemService.saveMDO(this);

		setLastModified(_mFilesystemService.getLastModified(this));
		for (MetamodelIterator it = iterator(false, false, true);it.hasNext();) {
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}

	/**
	 * Reverts a refactoring from a history entry: name, package, absolute path and, if it changed,
	 * the parent. When the parent differs, the role under the current parent is captured and this
	 * object is removed from it; the same role name is later used to add it back to the previous
	 * parent, so both parents must name the role alike. A changed aggregation key is reported to
	 * an unchanged parent, or to the root when there is no parent, so that they can rekey.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		if ( lPreviousParent != _mParent ) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// have to reset the key here because we might change the name or
		// package, we have to do this on every MDO in the model tree
		for (MetamodelIterator it = iterator(false, false, true);it.hasNext();) {
			((DevelopmentObjectProxy)it.next())._clearKey();
		}

		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		// Recomputed after name and package are restored; comparing it with the key taken at the
		// start shows whether the holder must rekey.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		if ( !lOldAggregationKey.equals(_mAggregationKey) ) {
			if ( lPreviousParent == _mParent ) {
				if ( _mParent == null ) {
					((RootImpl)getRoot())._childObjectRefactored(this);
				} else {
					_mParent._childObjectRefactored(lOldReferenceString, this);
				}
			}
		}
		if ( lPreviousParent != _mParent ) {
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}

	/**
	 * Both export methods delegate fully to the filesystem service; neither changes the data state
	 * or the timestamps.
	 */
	public void exportToFilesystem(String sourcePath) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	public void exportToWriter(OutputStreamWriter writer) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * Without a ticket, a commit is only allowed outside secure mode. It then calls the ticket
	 * overload with null, which still has to pass isTicketValid.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException {
		if ( _mMetamodel.isSecureModeEnabled() ) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}

	/**
	 * Checks the ticket, logging and throwing SecurityException on rejection, then lets the object
	 * cache manager commit this MDO.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
		if ( !_mMetamodel.isTicketValid(ticket) ) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Same secure-mode gate as commitChanges(), followed by the ticket overload with null.
	 */
	public RollbackResult rollbackChanges() throws LoadException {
		if ( _mMetamodel.isSecureModeEnabled() ) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}

	/**
	 * Rollback counterpart, carried out by the object cache manager after the same ticket check.
	 */
	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
		if ( !_mMetamodel.isTicketValid(ticket) ) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	/**
	 * Creates the text pool on first use and registers it with the object cache manager; a hollow
	 * proxy is loaded first so the master language can be read. The third argument is false only
	 * for a NEW object. Later calls return the same pool.
	 */
	public TextPool getTextPool() {
		synchronized(_mMetamodel) {
			if ( _getDataState() == DataState.HOLLOW ) {
				_prepareForRead();
			}
			if ( _mTextPool == null ) {
				_mTextPool = new TextPoolProxy(this, getDtDbIndexState().getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	/**
	 * The master language is the one _createState copied from the metamodel, or the one a loaded
	 * state carries.
	 */
	public String getMasterLanguage() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDtDbIndexState().getMasterLanguage();
		}
	}

	/**
	 * Registers the observer for this object's children with the fixed mask 65535; the overload
	 * below takes the caller's mask instead.
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	public void detachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	public void detachAllChildrenObservers() {
		_mNotificationService.unregisterAllMDOObservers(this);
	}


	public long getLastModified() {
		return _mLastModified;
	}

	public void setLastModified(long lastModified) {
		_mLastModified = lastModified;
	}

	public long getLastSynced() {
		return _mLastSynced;
	}

	public void setLastSynced(long lastSynced) {
		_mLastSynced = lastSynced;
	}

	/**
	 * True when the data state is NEW, MODIFIED, DELETED or CANCELLED, or when an existing text
	 * pool reports changes. && binds tighter than ||, so the text pool check forms one
	 * alternative. A SYNCED object with an edited text gives true; a SYNCED one without a text
	 * pool gives false.
	 */
	public boolean needsCommit() {
		DataState state = _getDataState();
		return state == DataState.NEW
			|| state == DataState.MODIFIED
			|| state == DataState.DELETED
			|| state == DataState.CANCELLED
			|| (_mTextPool != null) && _mTextPool.isModified();
	}

	/**
	 * The three cache methods work on _mChildrenCache directly without locking; a miss returns
	 * null.
	 */
	public DevelopmentObjectProxy cacheGet(String objectPath) {
		return _mChildrenCache.get(objectPath);
	}

	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
		_mChildrenCache.put(objectPath, developmentObject);
	}

	public void cacheInvalidate() {
		_mChildrenCache.clear();
	}

	/**
	 * Method name used in the log entries written by getAbsolutePath.
	 */
	private static final String sMethod_getAbsolutePath = "getAbsolutePath()";
	/**
	 * Resolves the file path once and caches it. The root's MDO locator is tried first, and the
	 * archive manager only when that yields null. Any Throwable from either is logged and
	 * swallowed, so a failure looks like a missing path and the method returns null. Because the
	 * field then stays null, the next call tries both again.
	 */
	public String getAbsolutePath() {
		String result;
		synchronized(_mMetamodel) {
			if (_mAbsolutePath == null) {
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTDBINDEX);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, sMethod_getAbsolutePath, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
			    }

				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTDBINDEX);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, sMethod_getAbsolutePath, "ArchiveManager threw exception: ");
					}
				}
            }
			result = (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();			
		}
		return result;
	}

	public MDOEnum _getType() {
		return DtDictionaryMDOEnum.DTDBINDEX;
	}

	/**
	 * Does nothing when old and new values are equal, with null equal only to null; null to ""
	 * therefore counts as a change. A change sets MODIFIED and reports the old and new values
	 * under "predefinedAction".
	 */
	public void setPredefinedAction(String value) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			String lOldValue = getDtDbIndexState().getPredefinedAction();
            if (lOldValue == null && value == null) {
                return;
            }
            if (lOldValue != null && value != null && lOldValue.equals(value)) {
                return;
            }
			getDtDbIndexState().setPredefinedAction(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("predefinedAction", lOldValue, value);
			}
		}
	}

	public String getPredefinedAction() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDtDbIndexState().getPredefinedAction();
		}
	}

	/**
	 * Compares the string forms "true" and "false" of the old and new values, and reports a change
	 * with those strings; false to true is sent as "false" and "true".
	 */
	public void setUnique(boolean value) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			String lOldValue = String.valueOf(getDtDbIndexState().getUnique());
            if (lOldValue.equals(String.valueOf(value))) {
                return;
            }
			getDtDbIndexState().setUnique(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("unique", lOldValue, String.valueOf(value));
			}
		}
	}

	public boolean getUnique() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDtDbIndexState().getUnique();
		}
	}

	/**
	 * The default child name equals the role name; the other single roles' no-argument create
	 * methods follow the same rule.
	 */
	public DtDb2IndexProperty createDb2IndexProperty() throws CreateException {
		return createDb2IndexProperty("Db2IndexProperty");
	}

	/**
	 * Steps in order: _prepareForModify (a DataStateException from it becomes a CreateException),
	 * the name check, the one-per-role check, proxy creation, _createState on the new child with
	 * this object as its parent, and attaching that state here. Events go out only when eventing
	 * is on. An existing child makes the call fail instead of being replaced. The other
	 * single-role create methods follow the same flow.
	 */
	public DtDb2IndexProperty createDb2IndexProperty(String dtDb2IndexPropertyName) throws CreateException {
		String method = "createDb2IndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtDb2IndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtDb2IndexProperty name \"" + dtDb2IndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDb2IndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasDb2IndexProperty()) {
					String lMessage = "\"Db2IndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDb2IndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mDb2IndexProperty = new DtDb2IndexPropertyProxy(_mRoot, dtDb2IndexPropertyName, this);
				DtDb2IndexPropertyState lState = (DtDb2IndexPropertyState)mDb2IndexProperty._createState();
				getDtDbIndexState().setDb2IndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("Db2IndexProperty", mDb2IndexProperty);
					mDb2IndexProperty._notifyObjectCreated();
				}
				return mDb2IndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtDb4IndexProperty createDb4IndexProperty() throws CreateException {
		return createDb4IndexProperty("Db4IndexProperty");
	}

	public DtDb4IndexProperty createDb4IndexProperty(String dtDb4IndexPropertyName) throws CreateException {
		String method = "createDb4IndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtDb4IndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtDb4IndexProperty name \"" + dtDb4IndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDb4IndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasDb4IndexProperty()) {
					String lMessage = "\"Db4IndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDb4IndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mDb4IndexProperty = new DtDb4IndexPropertyProxy(_mRoot, dtDb4IndexPropertyName, this);
				DtDb4IndexPropertyState lState = (DtDb4IndexPropertyState)mDb4IndexProperty._createState();
				getDtDbIndexState().setDb4IndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("Db4IndexProperty", mDb4IndexProperty);
					mDb4IndexProperty._notifyObjectCreated();
				}
				return mDb4IndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtDb6IndexProperty createDb6IndexProperty() throws CreateException {
		return createDb6IndexProperty("Db6IndexProperty");
	}

	public DtDb6IndexProperty createDb6IndexProperty(String dtDb6IndexPropertyName) throws CreateException {
		String method = "createDb6IndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtDb6IndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtDb6IndexProperty name \"" + dtDb6IndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDb6IndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasDb6IndexProperty()) {
					String lMessage = "\"Db6IndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createDb6IndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mDb6IndexProperty = new DtDb6IndexPropertyProxy(_mRoot, dtDb6IndexPropertyName, this);
				DtDb6IndexPropertyState lState = (DtDb6IndexPropertyState)mDb6IndexProperty._createState();
				getDtDbIndexState().setDb6IndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("Db6IndexProperty", mDb6IndexProperty);
					mDb6IndexProperty._notifyObjectCreated();
				}
				return mDb6IndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtHDBIndexProperty createHDBIndexProperty() throws CreateException {
		return createHDBIndexProperty("HDBIndexProperty");
	}

	public DtHDBIndexProperty createHDBIndexProperty(String dtHDBIndexPropertyName) throws CreateException {
		String method = "createHDBIndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtHDBIndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtHDBIndexProperty name \"" + dtHDBIndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createHDBIndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasHDBIndexProperty()) {
					String lMessage = "\"HDBIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createHDBIndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mHDBIndexProperty = new DtHDBIndexPropertyProxy(_mRoot, dtHDBIndexPropertyName, this);
				DtHDBIndexPropertyState lState = (DtHDBIndexPropertyState)mHDBIndexProperty._createState();
				getDtDbIndexState().setHDBIndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("HDBIndexProperty", mHDBIndexProperty);
					mHDBIndexProperty._notifyObjectCreated();
				}
				return mHDBIndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Appends the new field at the end of both the proxy collection and the state collection, so
	 * their positions stay aligned. Duplicate detection uses hasIndexField, which relies on the
	 * collection's get by name.
	 */
	public DtIndexField createIndexField(String dtIndexFieldName) throws CreateException {
		String method = "createIndexField()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtIndexFieldName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtIndexField name \"" + dtIndexFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createIndexField()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if ( hasIndexField(dtIndexFieldName) ) {
					String lMessage = "DtIndexField \"" + dtIndexFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createIndexField()", lMessage);
					throw new CreateException(lMessage);
				}
				DtIndexFieldProxy lProxy = new DtIndexFieldProxy(_mRoot, dtIndexFieldName, this);
				getIndexFieldsCollection().add(lProxy);
				getDtDbIndexState().getIndexFieldsCollection().add((DtIndexFieldState)lProxy._createState());
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("IndexFields", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Inserts at the same position in the proxy collection and the state collection; what happens
	 * with an unsuitable position is left to the collections' add methods.
	 */
	public DtIndexField createIndexField(String dtIndexFieldName, int position) throws CreateException {
		String method = "createIndexField()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtIndexFieldName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtIndexField name \"" + dtIndexFieldName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createIndexField()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if ( hasIndexField(dtIndexFieldName) ) {
					String lMessage = "DtIndexField \"" + dtIndexFieldName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createIndexField()", lMessage);
					throw new CreateException(lMessage);
				}
				DtIndexFieldProxy lProxy = new DtIndexFieldProxy(_mRoot, dtIndexFieldName, this);
				getIndexFieldsCollection().add(position, lProxy);
				getDtDbIndexState().getIndexFieldsCollection().add(position, (DtIndexFieldState)lProxy._createState());
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("IndexFields", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtMssIndexProperty createMssIndexProperty() throws CreateException {
		return createMssIndexProperty("MssIndexProperty");
	}

	public DtMssIndexProperty createMssIndexProperty(String dtMssIndexPropertyName) throws CreateException {
		String method = "createMssIndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtMssIndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtMssIndexProperty name \"" + dtMssIndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createMssIndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasMssIndexProperty()) {
					String lMessage = "\"MssIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createMssIndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mMssIndexProperty = new DtMssIndexPropertyProxy(_mRoot, dtMssIndexPropertyName, this);
				DtMssIndexPropertyState lState = (DtMssIndexPropertyState)mMssIndexProperty._createState();
				getDtDbIndexState().setMssIndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("MssIndexProperty", mMssIndexProperty);
					mMssIndexProperty._notifyObjectCreated();
				}
				return mMssIndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * Adds the new condition to both collections, creating the proxy collection on first use. As
	 * with index fields, a name found by hasNoCreationOnDatabase is rejected.
	 */
	public DtNoCreateCondition createNoCreationOnDatabase(String dtNoCreateConditionName) throws CreateException {
		String method = "createNoCreationOnDatabase()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtNoCreateConditionName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtNoCreateCondition name \"" + dtNoCreateConditionName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createNoCreationOnDatabase()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if ( hasNoCreationOnDatabase(dtNoCreateConditionName) ) {
					String lMessage = "DtNoCreateCondition \"" + dtNoCreateConditionName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createNoCreationOnDatabase()", lMessage);
					throw new CreateException(lMessage);
				}
				DtNoCreateConditionProxy lProxy = new DtNoCreateConditionProxy(_mRoot, dtNoCreateConditionName, this);
				getNoCreationOnDatabasesCollection().add(lProxy);
				getDtDbIndexState().getNoCreationOnDatabasesCollection().add((DtNoCreateConditionState)lProxy._createState());
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("NoCreationOnDatabases", lProxy);
					lProxy._notifyObjectCreated();
				}
				return lProxy;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtOracleIndexProperty createOracleProperty() throws CreateException {
		return createOracleProperty("OracleProperty");
	}

	public DtOracleIndexProperty createOracleProperty(String dtOracleIndexPropertyName) throws CreateException {
		String method = "createOracleProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtOracleIndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtOracleIndexProperty name \"" + dtOracleIndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createOracleProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasOracleProperty()) {
					String lMessage = "\"OracleProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createOracleProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mOracleProperty = new DtOracleIndexPropertyProxy(_mRoot, dtOracleIndexPropertyName, this);
				DtOracleIndexPropertyState lState = (DtOracleIndexPropertyState)mOracleProperty._createState();
				getDtDbIndexState().setOracleProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("OracleProperty", mOracleProperty);
					mOracleProperty._notifyObjectCreated();
				}
				return mOracleProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtSapDbIndexProperty createSapDbIndexProperty() throws CreateException {
		return createSapDbIndexProperty("SapDbIndexProperty");
	}

	public DtSapDbIndexProperty createSapDbIndexProperty(String dtSapDbIndexPropertyName) throws CreateException {
		String method = "createSapDbIndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtSapDbIndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtSapDbIndexProperty name \"" + dtSapDbIndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSapDbIndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasSapDbIndexProperty()) {
					String lMessage = "\"SapDbIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSapDbIndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mSapDbIndexProperty = new DtSapDbIndexPropertyProxy(_mRoot, dtSapDbIndexPropertyName, this);
				DtSapDbIndexPropertyState lState = (DtSapDbIndexPropertyState)mSapDbIndexProperty._createState();
				getDtDbIndexState().setSapDbIndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("SapDbIndexProperty", mSapDbIndexProperty);
					mSapDbIndexProperty._notifyObjectCreated();
				}
				return mSapDbIndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	public DtSybaseIndexProperty createSybaseIndexProperty() throws CreateException {
		return createSybaseIndexProperty("SybaseIndexProperty");
	}

	public DtSybaseIndexProperty createSybaseIndexProperty(String dtSybaseIndexPropertyName) throws CreateException {
		String method = "createSybaseIndexProperty()";
		synchronized(_mMetamodel) {
			try {
				_prepareForModify();
				try {
					sNamingService.checkDevelopmentObjectName(dtSybaseIndexPropertyName);
				}
				catch (IllegalNamingException ex) {
					String lMessage = "DtSybaseIndexProperty name \"" + dtSybaseIndexPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSybaseIndexProperty()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasSybaseIndexProperty()) {
					String lMessage = "\"SybaseIndexProperty\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createSybaseIndexProperty()", lMessage);
					throw new CreateException(lMessage);
				}
				mSybaseIndexProperty = new DtSybaseIndexPropertyProxy(_mRoot, dtSybaseIndexPropertyName, this);
				DtSybaseIndexPropertyState lState = (DtSybaseIndexPropertyState)mSybaseIndexProperty._createState();
				getDtDbIndexState().setSybaseIndexProperty(lState);
				if ( _mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("SybaseIndexProperty", mSybaseIndexProperty);
					mSybaseIndexProperty._notifyObjectCreated();
				}
				return mSybaseIndexProperty;
			} catch(DataStateException ex) {
				throw new CreateException(ex);
			}
		}
	}

	/**
	 * The single-child getters return the field after _prepareForRead; null means the role is
	 * empty.
	 */
	public DtDb2IndexProperty getDb2IndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mDb2IndexProperty;
		}
	}

	public DtDb4IndexProperty getDb4IndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mDb4IndexProperty;
		}
	}

	public DtDb6IndexProperty getDb6IndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mDb6IndexProperty;
		}
	}

	public DtHDBIndexProperty getHDBIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mHDBIndexProperty;
		}
	}

	/**
	 * Looks the name up through the collection's get; returns null when there are no index fields
	 * at all.
	 */
	public DtIndexField getIndexField(String dtIndexFieldName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mIndexFields == null) {
				return null;
			}
			return (DtIndexField)mIndexFields.get(dtIndexFieldName);
		}
	}

	/**
	 * Positional lookup. Null comes only from an absent collection; for an index out of range, the
	 * collection's get decides.
	 */
	public DtIndexField getIndexField(int position) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mIndexFields == null) {
				return null;
			}
			return (DtIndexField)mIndexFields.get(position);
		}
	}

	/**
	 * Copies the fields into a new array, which is empty rather than null when there are no
	 * fields.
	 */
	public DtIndexField[] getIndexFields() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mIndexFields == null) {
				return new DtIndexField[0];
			}
			return (DtIndexField[])mIndexFields.toArray(new DtIndexField[0]);
		}
	}

	/**
	 * Package-private and unlocked: callers already hold the lock and have prepared the state. It
	 * creates the collection on first use, which is why creation and pasting go through it while
	 * readers check the field for null.
	 */
	MetamodelOrderedCollection getIndexFieldsCollection() {
		if (mIndexFields == null) {
			mIndexFields = new OrderedAggregationCollectionImpl(this, "IndexFields");
		}
		return mIndexFields;
	}

	public DtMssIndexProperty getMssIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mMssIndexProperty;
		}
	}

	public DtNoCreateCondition getNoCreationOnDatabase(String dtNoCreateConditionName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mNoCreationOnDatabases == null) {
				return null;
			}
			return (DtNoCreateCondition)mNoCreationOnDatabases.get(dtNoCreateConditionName);
		}
	}

	public DtNoCreateCondition[] getNoCreationOnDatabases() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mNoCreationOnDatabases == null) {
				return new DtNoCreateCondition[0];
			}
			return (DtNoCreateCondition[])mNoCreationOnDatabases.toArray(new DtNoCreateCondition[0]);
		}
	}

	/**
	 * Lazy counterpart of getIndexFieldsCollection for NoCreationOnDatabases.
	 */
	MetamodelCollection getNoCreationOnDatabasesCollection() {
		if (mNoCreationOnDatabases == null) {
			mNoCreationOnDatabases = new AggregationCollectionImpl(this, "NoCreationOnDatabases");
		}
		return mNoCreationOnDatabases;
	}

	public DtOracleIndexProperty getOracleProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mOracleProperty;
		}
	}

	public DtSapDbIndexProperty getSapDbIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mSapDbIndexProperty;
		}
	}

	public DtSybaseIndexProperty getSybaseIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return mSybaseIndexProperty;
		}
	}

	/**
	 * The has* checks call the public getters inside the same lock. Java monitors are reentrant,
	 * so the nested synchronized blocks do not block.
	 */
	public boolean hasDb2IndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDb2IndexProperty() != null;
		}
	}

	public boolean hasDb4IndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDb4IndexProperty() != null;
		}
	}

	public boolean hasDb6IndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDb6IndexProperty() != null;
		}
	}

	public boolean hasHDBIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getHDBIndexProperty() != null;
		}
	}

	/**
	 * True when getIndexField finds the name; this is also the duplicate test the create and paste
	 * methods use.
	 */
	public boolean hasIndexField(String dtIndexFieldName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getIndexField(dtIndexFieldName) != null;
		}
	}

	/**
	 * Returns 0 when the collection is absent.
	 */
	public int getIndexFieldCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mIndexFields == null) {
				return 0;
			}
			return mIndexFields.size();
		}
	}

	public boolean hasMssIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getMssIndexProperty() != null;
		}
	}

	public boolean hasNoCreationOnDatabase(String dtNoCreateConditionName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getNoCreationOnDatabase(dtNoCreateConditionName) != null;
		}
	}

	public int getNoCreationOnDatabaseCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mNoCreationOnDatabases == null) {
				return 0;
			}
			return mNoCreationOnDatabases.size();
		}
	}

	public boolean hasOracleProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getOracleProperty() != null;
		}
	}

	public boolean hasSapDbIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getSapDbIndexProperty() != null;
		}
	}

	public boolean hasSybaseIndexProperty() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getSybaseIndexProperty() != null;
		}
	}


	/**
	 * Throws IllegalObjectException for an invalid object before looking at the collection. A
	 * result of -1 means either that there are no fields at all or, following indexOf, that the
	 * object was not found.
	 */
	public int getIndexFieldPosition(DtIndexField object) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if ( !((DevelopmentObjectProxy)object)._isValid() ) {
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
			}
			if (mIndexFields == null) {
				return -1;
			}
			return mIndexFields.indexOf(object);
		}
	}

	/**
	 * Moves one field, keeping the proxy collection and the state collection in step. With no
	 * fields the call does nothing. Otherwise both positions must lie in 0..size-1: with three
	 * fields, 2 is allowed and 3 throws IndexOutOfBoundsException. The moved proxy is fetched
	 * before the move so the event can name it together with both positions.
	 */
	public void moveIndexField(int fromPosition, int toPosition) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mIndexFields == null) {
				return;
			}
			if ( fromPosition < 0 || fromPosition > mIndexFields.size()-1 ) {
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mIndexFields.size()-1));
			}
			if ( toPosition < 0 || toPosition > mIndexFields.size()-1 ) {
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mIndexFields.size()-1));
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy)mIndexFields.get(fromPosition);
			// Reached only after both bounds checks pass, so a rejected request never calls
			// _prepareForModify.
			_prepareForModify();
			mIndexFields.move(fromPosition, toPosition);
			getDtDbIndexState().getIndexFieldsCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectMoved("IndexFields", lProxy, fromPosition, toPosition);
			}
		}
	}

	/**
	 * After the superclass deletion, a parent that is a DtDbTableProxy drops this index through
	 * _removeDbIndex; parents of other types are not told.
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		if ( _mParent != null && _mParent instanceof DtDbTableProxy ) {
			((DtDbTableProxy)_mParent)._removeDbIndex(this);
		}
	}

	/**
	 * Acts only if child is the current proxy, compared by identity. It then clears the state slot
	 * and the field, marks MODIFIED and sends a deleted event. A child that is no longer current
	 * leaves everything unchanged apart from _prepareForModify. The other single-role _remove
	 * methods follow the same steps.
	 */
	void _removeDb2IndexProperty(DtDb2IndexPropertyProxy child) {
		_prepareForModify();
		if (mDb2IndexProperty == child) {
			getDtDbIndexState().setDb2IndexProperty(null);
			mDb2IndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Db2IndexProperty", child);
			}
		}
	}

	void _removeDb4IndexProperty(DtDb4IndexPropertyProxy child) {
		_prepareForModify();
		if (mDb4IndexProperty == child) {
			getDtDbIndexState().setDb4IndexProperty(null);
			mDb4IndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Db4IndexProperty", child);
			}
		}
	}

	void _removeDb6IndexProperty(DtDb6IndexPropertyProxy child) {
		_prepareForModify();
		if (mDb6IndexProperty == child) {
			getDtDbIndexState().setDb6IndexProperty(null);
			mDb6IndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Db6IndexProperty", child);
			}
		}
	}

	void _removeHDBIndexProperty(DtHDBIndexPropertyProxy child) {
		_prepareForModify();
		if (mHDBIndexProperty == child) {
			getDtDbIndexState().setHDBIndexProperty(null);
			mHDBIndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("HDBIndexProperty", child);
			}
		}
	}

	/**
	 * Collection variant: acts only on a member, removing it from both sides and nulling or
	 * freeing a collection that becomes empty. The deleted event is sent before the data state
	 * changes.
	 */
	void _removeIndexField(DtIndexFieldProxy child) {
		_prepareForModify();
		if ( mIndexFields != null && mIndexFields.contains(child) ) {
			mIndexFields.remove(child);
			if (mIndexFields.isEmpty()) {
				mIndexFields = null;
			}
			getDtDbIndexState().getIndexFieldsCollection().remove((DtIndexFieldState)child._getState());
			if (getDtDbIndexState().getIndexFieldsCollection().isEmpty()) {
				getDtDbIndexState().freeIndexFieldsCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("IndexFields", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	void _removeMssIndexProperty(DtMssIndexPropertyProxy child) {
		_prepareForModify();
		if (mMssIndexProperty == child) {
			getDtDbIndexState().setMssIndexProperty(null);
			mMssIndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("MssIndexProperty", child);
			}
		}
	}

	void _removeNoCreationOnDatabase(DtNoCreateConditionProxy child) {
		_prepareForModify();
		if ( mNoCreationOnDatabases != null && mNoCreationOnDatabases.contains(child) ) {
			mNoCreationOnDatabases.remove(child);
			if (mNoCreationOnDatabases.isEmpty()) {
				mNoCreationOnDatabases = null;
			}
			getDtDbIndexState().getNoCreationOnDatabasesCollection().remove((DtNoCreateConditionState)child._getState());
			if (getDtDbIndexState().getNoCreationOnDatabasesCollection().isEmpty()) {
				getDtDbIndexState().freeNoCreationOnDatabasesCollection();
			}
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("NoCreationOnDatabases", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	void _removeOracleProperty(DtOracleIndexPropertyProxy child) {
		_prepareForModify();
		if (mOracleProperty == child) {
			getDtDbIndexState().setOracleProperty(null);
			mOracleProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("OracleProperty", child);
			}
		}
	}

	void _removeSapDbIndexProperty(DtSapDbIndexPropertyProxy child) {
		_prepareForModify();
		if (mSapDbIndexProperty == child) {
			getDtDbIndexState().setSapDbIndexProperty(null);
			mSapDbIndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("SapDbIndexProperty", child);
			}
		}
	}

	void _removeSybaseIndexProperty(DtSybaseIndexPropertyProxy child) {
		_prepareForModify();
		if (mSybaseIndexProperty == child) {
			getDtDbIndexState().setSybaseIndexProperty(null);
			mSybaseIndexProperty = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("SybaseIndexProperty", child);
			}
		}
	}

    /**
     * Deep equality. The superclass check and the state comparison decide first, and children are
     * compared only when the compare service includes them. The cast assumes object is a
     * DtDbIndexProxy. For a single role, both sides absent counts as equal, while this side absent
     * with the other present counts as different.
     */
    @Override
    public boolean _isEqualTo(DevelopmentObject object,
                              CompareService compareService, boolean isRootObject) {
        if (!super._isEqualTo(object, compareService, isRootObject)) {
            return false;
        }
        DtDbIndexProxy lProxy = (DtDbIndexProxy)object;
        if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
			return false;
        }
		if (compareService.getIncludeChildren()) {
			if (!(((mDb2IndexProperty == null) && (lProxy.mDb2IndexProperty == null)) ||
					((mDb2IndexProperty != null) && mDb2IndexProperty._isEqualTo(lProxy.mDb2IndexProperty, compareService, false)))) {
				return false;
			}
			if (!(((mDb4IndexProperty == null) && (lProxy.mDb4IndexProperty == null)) ||
					((mDb4IndexProperty != null) && mDb4IndexProperty._isEqualTo(lProxy.mDb4IndexProperty, compareService, false)))) {
				return false;
			}
			if (!(((mDb6IndexProperty == null) && (lProxy.mDb6IndexProperty == null)) ||
					((mDb6IndexProperty != null) && mDb6IndexProperty._isEqualTo(lProxy.mDb6IndexProperty, compareService, false)))) {
				return false;
			}
			if (!(((mHDBIndexProperty == null) && (lProxy.mHDBIndexProperty == null)) ||
					((mHDBIndexProperty != null) && mHDBIndexProperty._isEqualTo(lProxy.mHDBIndexProperty, compareService, false)))) {
				return false;
			}
			// Index fields compare by position, so [A,B] and [B,A] are different.
			if ( (mIndexFields == null && lProxy.mIndexFields != null) || (mIndexFields != null && lProxy.mIndexFields == null) ) {
				return false;
			}
			if ( mIndexFields != null && lProxy.mIndexFields != null ) {
				if ( mIndexFields.size() != lProxy.mIndexFields.size() ) {
					return false;
				}
				for (int i = 0; i < mIndexFields.size(); i++) {
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy)lProxy.mIndexFields.get(i);
					if ( lAggregatedProxy == null || !((DevelopmentObjectProxy)mIndexFields.get(i))._isEqualTo(lAggregatedProxy, compareService, false) ) {
						return false;
					}
				}
			}
			if (!(((mMssIndexProperty == null) && (lProxy.mMssIndexProperty == null)) ||
					((mMssIndexProperty != null) && mMssIndexProperty._isEqualTo(lProxy.mMssIndexProperty, compareService, false)))) {
				return false;
			}
			if ( (mNoCreationOnDatabases == null && lProxy.mNoCreationOnDatabases != null) || (mNoCreationOnDatabases != null && lProxy.mNoCreationOnDatabases == null) ) {
				return false;
			}
			if ( mNoCreationOnDatabases != null && lProxy.mNoCreationOnDatabases != null ) {
				if ( mNoCreationOnDatabases.size() != lProxy.mNoCreationOnDatabases.size() ) {
					return false;
				}
				// No-creation conditions compare by name lookup in the other collection, so order
				// does not matter, but each name must exist on both sides.
				for (Iterator it = mNoCreationOnDatabases.iterator(); it.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mNoCreationOnDatabases.get(lFirstProxy.getName());
					if ( lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false) ) {
						return false;
					}
				}
			}
			if (!(((mOracleProperty == null) && (lProxy.mOracleProperty == null)) ||
					((mOracleProperty != null) && mOracleProperty._isEqualTo(lProxy.mOracleProperty, compareService, false)))) {
				return false;
			}
			if (!(((mSapDbIndexProperty == null) && (lProxy.mSapDbIndexProperty == null)) ||
					((mSapDbIndexProperty != null) && mSapDbIndexProperty._isEqualTo(lProxy.mSapDbIndexProperty, compareService, false)))) {
				return false;
			}
			if (!(((mSybaseIndexProperty == null) && (lProxy.mSybaseIndexProperty == null)) ||
					((mSybaseIndexProperty != null) && mSybaseIndexProperty._isEqualTo(lProxy.mSybaseIndexProperty, compareService, false)))) {
				return false;
			}
		}
		return true;
    }

	/**
	 * Records differences into the compare service: first the superclass's, then the state's,
	 * then, when children are included, each child role by its role name. Single roles and
	 * collections go through separate delta methods. The cast assumes a DtDbIndexProxy.
	 */
	@Override
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
		DtDbIndexProxy lProxy = (DtDbIndexProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeChildren()) {
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Db2IndexProperty", mDb2IndexProperty, lProxy.mDb2IndexProperty);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Db4IndexProperty", mDb4IndexProperty, lProxy.mDb4IndexProperty);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "Db6IndexProperty", mDb6IndexProperty, lProxy.mDb6IndexProperty);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "HDBIndexProperty", mHDBIndexProperty, lProxy.mHDBIndexProperty);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "IndexFields", mIndexFields, lProxy.mIndexFields);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "MssIndexProperty", mMssIndexProperty, lProxy.mMssIndexProperty);
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "NoCreationOnDatabases", mNoCreationOnDatabases, lProxy.mNoCreationOnDatabases);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "OracleProperty", mOracleProperty, lProxy.mOracleProperty);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "SapDbIndexProperty", mSapDbIndexProperty, lProxy.mSapDbIndexProperty);
			compareService.computeDeltaForSingleNonMDOAggregation(this, "SybaseIndexProperty", mSybaseIndexProperty, lProxy.mSybaseIndexProperty);
		}
	}

	/**
	 * Sorts the proxy collection with the comparator, then rebuilds the state collection in that
	 * order by looking up each proxy's state by name. This relies on index field names being
	 * distinct. _prepareForModify runs even when there are no fields, and no event is sent.
	 */
	public void sortIndexFields(Comparator comparator) {
		synchronized(_mMetamodel) {
			_prepareForModify();
			if (mIndexFields == null) {
				return;
			}
			mIndexFields.sort(comparator);

			// also sort the child states
			OrderedStateCollection osc = getDtDbIndexState().getIndexFieldsCollection();
			HashMap map = new HashMap();
			for (Iterator it = osc.iterator(); it.hasNext(); ) {
				DevelopmentObjectState state = (DevelopmentObjectState)it.next();
				map.put(state.getName(), state);
			}
			osc.clear();
			for (Iterator it = mIndexFields.iterator(); it.hasNext(); ) {
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy)it.next();
				osc.add((DevelopmentObjectState)map.get(proxy.getName()));
			}			
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Every access casts _mState, which stays null until _createState, _injectState or a clipboard
	 * injection sets it.
	 */
	private DtDbIndexState getDtDbIndexState() {
		return (DtDbIndexState)_mState;
	}

	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * The first call triggers initialization of MetaClassHolder; later calls return the same
	 * instance.
	 */
	public static MetaClassImpl _getMetaClass() {
		return (MetaClassImpl)MetaClassHolder.metaClass;
	}

	public String _getClassName() {
		return "DtDbIndex";
	}

	/**
	 * On top of the superclass findings, adds an ObjectRequiredException to the returned list when
	 * there is not at least one index field. It does not throw.
	 */
	@Override
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
			if (mIndexFields == null || mIndexFields.size() < 1) {
				if (sLocation.beInfo()) sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"IndexFields\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "DtDbIndex", "IndexFields", "1"));
			}
		}
		return lResult;
	}

	/**
	 * A hollow proxy prints only the header line, so the getters below, which call
	 * _prepareForRead, run only when state is already present. Lines end with the platform line
	 * separator.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtDbIndex[" + _getDataState() + ",MDO]: " + "Key=" + _getKey() + System.getProperty("line.separator"));
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->predefinedAction: " + getPredefinedAction() + System.getProperty("line.separator"));
		lText.append(" ->unique: " + getUnique() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
