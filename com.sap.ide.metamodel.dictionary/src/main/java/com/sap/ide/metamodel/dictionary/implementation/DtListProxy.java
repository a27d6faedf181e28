package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.service.ReferenceManager.Reference;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.dictionary.DtDictionaryDevelopmentObjectEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryMDOEnum;
import com.sap.ide.metamodel.dictionary.DtDictionaryRoot;
import com.sap.ide.metamodel.dictionary.DtDictionaryVisitor;
import com.sap.ide.metamodel.dictionary.datatype.DtDataType;
import com.sap.ide.metamodel.dictionary.datatype.DtList;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DanglingReferenceException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.Locale;
import java.util.Map;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.MetamodelTicket;

/**
 * Proxy for a DtList development object. The object's data lives in a DtListState held in _mState;
 * this class caches the resolved "UsedType" association in mUsedType. mUsedType_retrieved records
 * whether mUsedType has been resolved since the state was last injected or invalidated.
 */
class DtListProxy
	extends DtComplexTypeProxy
	implements DtList, CoreMainDevelopmentObject {

	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtListProxy");

	// Metaclass
	private static DtDictionaryMetaClass sMetaClass = null;

	/**
	 * Meaningful only while mUsedType_retrieved is true. When the flag is false, a null here does
	 * not mean "no used type"; it only means the reference has not been resolved yet.
	 */
	private DtDataTypeProxy mUsedType = null;
	/**
	 * Both fields must be reset together wherever the state is replaced or references are dropped,
	 * so that the next getUsedType() resolves again from the new state.
	 */
	private boolean mUsedType_retrieved = false;	

	protected String _mPackage;
	protected TextPoolProxy _mTextPool = null;
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	/**
	 * Set when getUsedType() removes a dangling reference from an already synced object. Setting
	 * it to true also puts the object in the write set so that the repair is committed.
	 */
	private boolean _mRepairedReferences = false;

	//-------------------------------------------------------------------------
	//-----------------------------Constructors--------------------------------
	//-------------------------------------------------------------------------


	/**
	 * Protected constructor for package usage.
	 */
	protected DtListProxy() {
		super();
	}

	/**
	 * Constructor for cache hollow proxies.
	 * Register object in cacheManager and set aggregation key.
	 */
	public DtListProxy(RootImpl root, String dtListPackage, String dtListName) {
		super();
		// _initialize(root) runs before the cache registration below, because registration uses
		// the manager that _initialize provides.
		_initialize(root);
		_mName = dtListName;
		_mPackage = dtListPackage;
		// The name and package are assigned before registration, so the cache manager can key this
		// instance by them.
		_mObjectCacheManager.registerMDOInstance(this);
		// The aggregation key is the lower-cased qualified name. For example, package "a.B" and
		// name "List1" give "a.b.list1".
		_mAggregationKey = (_mPackage + "."  + _mName).toLowerCase();
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * @return The enum representing the type of this object.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTLIST;
	}	

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept(com.sap.ide.metamodel.general.MetamodelVisitor)
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) visitor).visitDtList(this);
		}
	}

	/**
	 * Create state object of the MetaClass. Set the name, package and master language.
	 */
	protected DevelopmentObjectState _createState() {
		// A newly created state starts with this proxy's name and package and with the metamodel's
		// current language as master language. The object is then marked NEW.
		_mState = new DtListState();
		_mState.setName(_mName);
		((DtListState) _mState).setPackage(_mPackage);
		((DtListState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		_setDataState(DataState.NEW);
		return _mState;
	}

	/**
	 * Get the children of this object.
	 * @param includeMDOs If true, MDO dependent objects are also fetched.
	 * @return All children of type DevelopmentObject.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		//get inherited children
		lResult.addAll(super._getAllChildren(includeMDOs));
		return lResult;
	}

	public DtDictionaryRoot getDictionary() {
		return (DtDictionaryRoot) _mRoot;
	}

	/**
	 * Registry for holding the assoc aggregation mapping for DtList 
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		// If the superclass finds no role, the result is an empty string, never null. DtList
		// declares no aggregations of its own.
		if (!lRole.equals(""))
			return lRole;
		return "";
	}

	/**
	 * Replace the state object of the object by the given one.
	 * The state object has to be a MDO top level state of appropriate type
	 * whose state belongs to the same metamodel.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The state is assigned before super._injectState so that the superclass injects child
		// states into the new state object.
		_mState = state;
		//inject child states
		super._injectState(parentPath, state);
		// The cached UsedType belonged to the old state, so it is cleared to force fresh
		// resolution.
		mUsedType = null;
		mUsedType_retrieved = false;
		_setDataState(DataState.SYNCED);
	}	

	/**
	 * Replace the state object of the object by the given one.
	 * The state object has to be a MDO top level state of appropriate type
	 * whose state belongs to the same metamodel.
	 * The states for references can be given in the HashMap-parameters.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {
		_mState = state;
		// construct text pool from language state
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		//inject child states
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		mUsedType = null;
		mUsedType_retrieved = false;
		// An object pasted from the clipboard has never been saved, so it is NEW rather than
		// SYNCED.
		_setDataState(DataState.NEW);
	}

	/**
	* Inject the clipboard states for this object as aggregated part
	* and for all sub-aggregations.
	* Notice that most of the data states are already set by the
	* _injectStateFromClipboard() method.
	*/
	public ArrayList _clipboardPaste(AggregationImpl aggregation
																	, HashMap targetAggregations
																	, ArrayList objectStatesOrdered
																	, HashMap objectStates
																	, HashMap languageStates
																	, SourcePathIdentifier sourcePathIdentifier)
		throws CreateException {

		try {																		
			// Any failure while preparing for modification is wrapped in a CreateException, the
			// only checked exception this method declares.
			_prepareForModify();
		}
		catch(Exception exc) {
			throw new CreateException(exc);
		}
	  ArrayList lResult = new ArrayList();
		//handle aggregations not owned by this class in the superclass
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// DtList owns no aggregations, so any non-null aggregation is passed on to the
			// superclass unchanged.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation
																		, targetAggregations
																		, objectStatesOrdered
																		, objectStates
																		, languageStates
																		, sourcePathIdentifier);
			}
		}
		// With nothing left to paste, the result is an empty list and the superclass is not
		// called.
		if (!objectStatesOrdered.isEmpty()) {
			//inner objects only
			lResult.addAll(super._clipboardPaste(aggregation
																				, targetAggregations
																				, objectStatesOrdered
																				, objectStates
																				, languageStates
																				, sourcePathIdentifier));
		}
		return lResult;
	}
	
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}


	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}


	protected void _dropReferences() {
		//aggregation/assoc
		super._dropReferences();
		//own references
		mUsedType = null;
		mUsedType_retrieved = false;
	}


	/*
		* This method drops the cached associations of this object.
		*/
	public void _invalidateAssociations() {
		super._invalidateAssociations();
		// The log entry and the reset happen only when a resolved, non-null reference is cached.
		// An unresolved or null cache is left alone.
		if (mUsedType_retrieved) {
			if (mUsedType != null) {
				sCategoryIntegrity.infoT(sLocation, "_invalidateAssociations()","invalidating association \"DtList.UsedType\" (this: " + _getKey() + ")");
				mUsedType_retrieved = false;
				mUsedType = null;
			}
		}
	}
	
		
	public String _getMetamodelRelease()
	{
		return getDtListState()._getMetamodelRelease();
	}
	public String _getMetamodelVersion()
	{
		return getDtListState()._getMetamodelVersion();
	}
	public String _getMetamodelTimestamp()
	{
		return getDtListState()._getMetamodelTimestamp();
	}

	/**
	 * Remember the path in the filesystem
	 */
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
	 * Check whether the MDO still exists in the filesystem.
	 * Otherwise, the object is marked as cancelled.
	 */
	public void _checkExistence() {
		// Only HOLLOW objects, whose state has not been loaded, are checked against the file
		// system. A loaded or new object is never cancelled here.
		if (_getDataState() == DataState.HOLLOW) {
			if (!_mFilesystemService.fileExists(getAbsolutePath())) {
				_setDataState(DataState.CANCELLED);				
			}
		}
	}

	/**
	 * Provides the Package
	 */
	public String getPackage() {
		return _mPackage;
	}

	/**
	 * Set the package
	 */
	public void setPackage(String newPackage) {
		// The field and the state are both updated. getQualifiedName and the aggregation key read
		// the field, while saving writes the state.
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getDtListState().setPackage(newPackage);
	}

	/**
	 * @return A combination of the package and the name
	 */
	public String getQualifiedName() {
		// A null or empty package gives the bare name, with no leading dot.
		if (_mPackage != null && _mPackage.length() > 0) {
			return _mPackage + "." + _mName;
		} else {
			return _mName;
		}
	}

	/**
	 * Reloads the state of the object from the filesystem.
	 * The state object is replaced by the new one.
	 */
	public void _reload() throws LoadException {
		synchronized(_mMetamodel) {
			// HOLLOW objects load lazily, NEW objects have no file yet, and CANCELLED objects have
			// no file any more, so only other states are reloaded.
			if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED) {
				_load();
			}
		}
	}

	/**
	 * Loads the state of the object from the filesystem.
	 * The state object is replaced by the new one.
	 */
	public void _load() throws LoadException {
		//The state of the object is set to the content of the state
		//read from the file at the absolute path.
		String lPath = getAbsolutePath();
		// _injectState marks the object SYNCED and clears the cached UsedType.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, lPath));		
	}

	/**
	 * Saves the state of the object in the filesystem
	 */
	public void _save() throws SaveException {
		//Prepare for save to handle indexes
		_prepareForSave();
		//Save object
		_mFilesystemService.saveMDO(this);
		// Set status of stored DevelopmentObjects
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			DevelopmentObjectProxy object = (DevelopmentObjectProxy) it.next();
			object._setDataState(DataState.SYNCED);
		}
	}

	public void _setRepairedReferences(boolean repairedReferences) {
		_mRepairedReferences = repairedReferences;
		if (repairedReferences) {
			// register MDO for commit
			_mObjectCacheManager.addMDOToWriteSet(this);
		}
	}

	public boolean _hasRepairedReferences() {
		return _mRepairedReferences;
	}
	
	/**
	 * This method is called within the undo method of refactoring.
	 * This sets back the definition  of the mdo description (package, name, path)
	 * to the prior state.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		// If the parent changed during refactoring, the object is detached from its current parent
		// first. The role name is kept so that it can be re-attached to the previous parent under
		// the same role.
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		//reset the aggregation key to null to allow the modification 
		//of package or name.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._clearKey();
		}
		String lOldAggregationKey = _mAggregationKey;
		_mName = historyEntry.getName();
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		//this assigns the realkey...
		_mAggregationKey = (_mPackage + "."  + _mName).toLowerCase();
		// The parent's or root's index is re-keyed only when the key actually changed and the
		// parent stayed the same. For a parent change, re-attachment below registers the new key.
		if (!lOldAggregationKey.equals(_mAggregationKey)) {
			//adjust aggregation and hashing
			if (lPreviousParent == _mParent) {
				if (_mParent == null) {
					//root
					((RootImpl)getRoot())._childObjectRefactored(this);
				}
				else {
					//other MDO
					_mParent._childObjectRefactored(lOldAggregationKey, this);
				}
			} else {
				//the MDO has changed its parent during refactoring.
				//do nothing..
			}
		}
		if (lPreviousParent != _mParent) {
			// Re-attachment happens after the key has been recomputed, so the previous parent
			// indexes the object under its restored key.
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}	

	public void exportToFilesystem(String sourcePath) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	public void exportToWriter(OutputStreamWriter writer) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * Returns the text pool, creating it on first access.
	 */
	public TextPool getTextPool() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			// Create text pool
			if (_mTextPool == null) {
				// The final argument is true for any object that is not NEW, which is when an
				// existing text pool can exist for it.
				_mTextPool = new TextPoolProxy(this, getDtListState().getMasterLanguage(),_getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	/**
	 * Get master language.
	 * @return Master language name.
	 */
	public String getMasterLanguage() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getDtListState().getMasterLanguage();
		}
	}

	/**
	 * This methods registers a DevelopementObjectObserver on this object for all changes to that 
	 * child objects. The DevelopementObjectObserver gets to know 
	 * immediately after changes and gets these information pushed on its 
	 * discreasion.
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		// event mask covering all events
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	/**
	 * This methods registers a DevelopementObjectObserver on this object for all changes to that 
	 * child objects. The DevelopementObjectObserver gets to know 
	 * immediately after changes and gets these information pushed on its 
	 * discreasion.
	 * @param eventMask should contain the events, that the DevelopementObjectObserver want to get notified. 
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	/**
	 * This methods deregisters a DevelopementObjectObserver from this object. The object is no 
	 * longer notified about changes within the child objects by this methods call.
	 */
	public void detachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	/**
	 * This methods deregisters all registered DevelopementObjectObservers from this object.
	 * Use with care!
	 */
	public void detachAllChildrenObservers() {
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	public String getAbsolutePath() {
		String method = "getAbsolutePath()";
		// check cached value first
		synchronized(_mMetamodel) {
			// The path is cached after the first successful lookup. The MDO locator is asked first
			// and the archive manager second. Exceptions from either are logged and swallowed, so
			// the result can be null.
			if (_mAbsolutePath == null ) { // ask MDO Locator
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTLIST);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null) { // ask ArchiveManager
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, DtDictionaryMDOEnum.DTLIST);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
			return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
	}

	public MDOEnum _getType() {
		return DtDictionaryMDOEnum.DTLIST;
	}

	public boolean hasUsedType () {
		synchronized(_mMetamodel) {
			return (getUsedType() != null);
		}
	}


	public void setUsedType (DtDataType object) {
				
		synchronized(_mMetamodel) {
			_prepareForModify();

			// Setting the same, already resolved object is a no-op. It does not mark the object
			// MODIFIED and does not send an event.
			if(mUsedType_retrieved) {
				if (object == mUsedType) {
					return;
				}
			}

			// Get data of the linked object.
			DtDataTypeProxy lProxy = (DtDataTypeProxy) object;
			// A null argument clears the reference. A proxy from another metamodel is rejected
			// before the state is touched.
			if (lProxy != null) {
				//check the MPK
				if (lProxy.getMetamodel() != getMetamodel()) {
					throw new IllegalObjectException("Object belongs to different address space!");
				}	
				//--- Set the reference.

				getDtListState().setUsedType(lProxy._getReference());
			} else {
				//--- Set the reference to null.
				getDtListState().setUsedType(null);
			}
			// Notify the changes.
			DevelopmentObjectProxy lOldObject = mUsedType;
			mUsedType = lProxy;
			mUsedType_retrieved = true;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if (lOldObject != null)
					lKey = lOldObject._getKey();
				_notifyReferencedObjectChanged("UsedType", lKey, lProxy);
			}
		}
	}

	public DtDataType getUsedType () {
		String method = "getUsedType()";
		synchronized(_mMetamodel) {
			// Lazy resolution: the stored Reference is turned into a proxy only on first access
			// after a state change. Each supported MDO type follows the same pattern. If the
			// referenced MDO no longer exists, the result is null. Otherwise the cached instance
			// is used, or a hollow proxy of that type is created, and the path inside it is
			// resolved.
			if(!mUsedType_retrieved) {
				_prepareForRead();			
				if ((getDtListState().getUsedType() != null)) {

					Reference lReference = getDtListState().getUsedType();
					DevelopmentObjectProxy lMDO = null;
					// A Reference whose MDO type matches none of the branches below leaves
					// mUsedType null, and the self-healing step then removes the reference.
					if (lReference.getMDOType() == DtDictionaryMDOEnum.DTDBTABLE) {
						/*
						 * DEFAULT SELF-HEALING: If the referenced object does not
						 * exist, the reference is dangling and is removed.
						 */
						if (!_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {
							this.mUsedType = null;
						} else {
							lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
							if (lMDO == null) {
								lMDO = new DtDbTableProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
							}
							// An invalid target MDO also leaves mUsedType null, which triggers the
							// self-healing below.
							if (lMDO._isValid()) {
								this.mUsedType = (DtDataTypeProxy) sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
							}
						}
					} else 
					if (lReference.getMDOType() == DtDictionaryMDOEnum.DTDBVIEW) {
						/*
						 * DEFAULT SELF-HEALING: If the referenced object does not
						 * exist, the reference is dangling and is removed.
						 */
						if (!_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {
							this.mUsedType = null;
						} else {
							lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
							if (lMDO == null) {
								lMDO = new DtDbViewProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
							}
							if (lMDO._isValid()) {
								this.mUsedType = (DtDataTypeProxy) sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
							}
						}
					} else 
					if (lReference.getMDOType() == DtDictionaryMDOEnum.DTGENERALSTRUCTURE) {
						/*
						 * DEFAULT SELF-HEALING: If the referenced object does not
						 * exist, the reference is dangling and is removed.
						 */
						if (!_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {
							this.mUsedType = null;
						} else {
							lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
							if (lMDO == null) {
								lMDO = new DtGeneralStructureProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
							}
							if (lMDO._isValid()) {
								this.mUsedType = (DtDataTypeProxy) sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
							}
						}
					} else 
					if (lReference.getMDOType() == DtDictionaryMDOEnum.DTLIST) {
						/*
						 * DEFAULT SELF-HEALING: If the referenced object does not
						 * exist, the reference is dangling and is removed.
						 */
						if (!_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {
							this.mUsedType = null;
						} else {
							lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
							if (lMDO == null) {
								lMDO = new DtListProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
							}
							if (lMDO._isValid()) {
								this.mUsedType = (DtDataTypeProxy) sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
							}
						}
					} else 
					if (lReference.getMDOType() == DtDictionaryMDOEnum.DTSIMPLETYPE) {
						/*
						 * DEFAULT SELF-HEALING: If the referenced object does not
						 * exist, the reference is dangling and is removed.
						 */
						if (!_mMetamodel.objectExists(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType())) {
							this.mUsedType = null;
						} else {
							lMDO = _mObjectCacheManager.getMDOInstance("DtDictionary", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
							if (lMDO == null) {
								lMDO = new DtSimpleTypeProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName());
							}
							if (lMDO._isValid()) {
								this.mUsedType = (DtDataTypeProxy) sObjectPathResolver.getObjectFromPath(lMDO, lReference.getPath());
							}
						}
					}

					//	DEFAULT SELF-HEALING:
					//	if reference is dangling then remove reference from object.
					if (mUsedType == null) {
						sCategoryIntegrity.infoT(sLocation, "getUsedType()","self-healing \"DtList.UsedType\" (this: " + _getKey() + ", invalid reference: " + lReference + ")");
						getDtListState().setUsedType(null);
						if (((DevelopmentObjectProxy)_getMDO())._getDataState() == DataState.SYNCED) _setRepairedReferences(true);
					}
					else if (mUsedType._getDataState() == DataState.NEW && ((DevelopmentObjectProxy)_getMDO())._getDataState() == DataState.SYNCED) {
						_setRepairedReferences(true);
					}
				}
				// The flag is set even when the result is null, so a removed reference is not
				// resolved again.
				mUsedType_retrieved = true;
			} else {
				//	DEFAULT SELF-HEALING:
				//	if referenced object is invalid then remove reference from object.
				if (mUsedType != null) { 
					// A cached target that has since become invalid is dropped. A read-only object
					// is re-registered for writing. Otherwise the object is marked MODIFIED only
					// while the metamodel is modified.
					if (!mUsedType._isValid()) { 
						sCategoryIntegrity.infoT(sLocation, "getUsedType()","self-healing \"DtList.UsedType\" (this: " + _getKey() + ", referenced object invalid: " + mUsedType._getKey() + ")");
						getDtListState().setUsedType(null);
						if (isReadOnly()) { // re-set in write set
							_setRepairedReferences(true);
						} else if (_mMetamodel.isModified()) { // marshall
							_setDataState(DataState.MODIFIED);
						}
						mUsedType = null; 
					} 
				}
			}
			return mUsedType;
		}
	}

	/**
	 * delete implementation 
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		
		super._delete(unsetAssociations);
		((DtDictionaryRootImpl) _mRoot)._removeList(this);
		
	}
	
	//-------------------------------------------------------------------------
	//-----------------------------ComparatorMethods---------------------------
	//-------------------------------------------------------------------------


	/**
	 * @return boolean flag whether two DevelopmentObjects are equal
	 * within a compare context
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareContext, boolean isRootObject) {
		if (!super._isEqualTo(object, compareContext, isRootObject))
			return false;


		// The cast relies on super._isEqualTo having returned true, which is taken as confirming
		// that the other object is a DtList.
		DtListProxy lProxy = (DtListProxy)object;
		//compare all attributes
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		if (compareContext.getIncludeAssociations()) {
			//compare all internal references
			if (getMetamodel() == lProxy.getMetamodel()) {
				// same objects?
				if ( compareContext.isInnerObject1( getUsedType() ) && compareContext.isInnerObject2( lProxy.getUsedType() ) ) {
					if ( !compareContext.associateSameInnerObject( mUsedType, lProxy.mUsedType ) ) {
						return false; // treat as not equal
					}
				} else
				if ( getUsedType() != lProxy.getUsedType() ) {
					return false;
				}
			} else {
				if ((getUsedType() != null) || (lProxy.getUsedType() != null)) {
					// Called so that lProxy.mUsedType is resolved before the fields are read
					// directly. The condition above has already resolved this object's cache.
					lProxy.getUsedType();
					// One side null and the other not means the objects are not equal. This check
					// also prevents the _getKey call below from failing on null.
					if (mUsedType == null ^ lProxy.mUsedType == null) {
						return false;
					}
					if ( compareContext.isInnerObject1( mUsedType ) && compareContext.isInnerObject2( lProxy.mUsedType ) ) {
						if ( !compareContext.associateSameInnerObject( mUsedType, lProxy.mUsedType ) ) {
							return false; // treat as not equal
						}
					} else
					if (!mUsedType._getKey().equals(lProxy.mUsedType._getKey())) {
						return false;
					}
				}	
			}
		}
		return true;
	}

	/**
	 * compares one object to another and puts the differences to the compare context
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareContext, boolean isRootObject) {
		DtListProxy lProxy = (DtListProxy)object;
		super._compareTo(object, compareContext, isRootObject);
		//compare all attributes
		_mState.compareTo(this, lProxy._mState, compareContext, isRootObject);
		if (compareContext.getIncludeAssociations()) {
			//compare all internal references
			if (getMetamodel() == lProxy.getMetamodel()) {
				// Both caches are resolved first, because the comparison below reads the fields
				// directly.
				getUsedType();
				lProxy.getUsedType();
				if (mUsedType != null || lProxy.mUsedType != null) {
					if ( mUsedType != null && lProxy.mUsedType != null ) {
						if ( !( compareContext.isInnerObject1( mUsedType ) && compareContext.isInnerObject2( lProxy.mUsedType ) && compareContext.associateSameInnerObject( mUsedType, lProxy.mUsedType )) ) {
							if ( mUsedType != lProxy.mUsedType ) {
								compareContext.addAssociationDelta(this, "UsedType", this.mUsedType, lProxy.mUsedType, null);
							}
						}
					} else
					if ( lProxy.mUsedType != null ) {
						compareContext.addAssociationPositiveDelta(this, "UsedType", lProxy.mUsedType, null);
					} else
					if ( mUsedType != null ) {
						compareContext.addAssociationNegativeDelta(this, "UsedType", this.mUsedType, null);
					} 
				}
			} else {
				getUsedType();
				lProxy.getUsedType();
				if (mUsedType != null || lProxy.mUsedType != null) {
					if(mUsedType != null && lProxy.mUsedType != null) {
						if ( ! ( compareContext.isInnerObject1( mUsedType ) && compareContext.isInnerObject2( lProxy.mUsedType ) && compareContext.associateSameInnerObject( mUsedType, lProxy.mUsedType )) ) {
							if (!mUsedType._getKey().equals(lProxy.mUsedType._getKey())) {
								compareContext.addAssociationDelta(this, "UsedType", this.mUsedType, lProxy.mUsedType, null);
							}
						}
					} else
					if(lProxy.mUsedType != null) {
						compareContext.addAssociationPositiveDelta(this, "UsedType", lProxy.mUsedType, null);
					} else
					if (mUsedType != null) {
						compareContext.addAssociationNegativeDelta(this, "UsedType", this.mUsedType, null);
					}
				}
			}
		}
	}	

	//-------------------------------------------------------------------------
	//-----------------------------Internal methods----------------------------
	//-------------------------------------------------------------------------

	/**
	 * Returns the specialized state object
	 */
	private DtListState getDtListState() {
		return (DtListState) _mState;
	}

	//-------------------------------------------------------------------------
	//-----------------------------Metamodel methods---------------------------
	//-------------------------------------------------------------------------

	/**
	 * @return The MetaClass for DtList.
	 */
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * @return The MetaClass for DtList.
	 */
	public static MetaClassImpl _getMetaClass() {
		// Lazily built and not synchronized, so concurrent first calls may each construct a
		// MetaClass and the last assignment wins. The only declared feature is the single,
		// required "UsedType" association to DtDataType.
		if (sMetaClass == null) {
			//Properties
			String[][] lProperties = {};
			//Aggregations
			String[][] lAggregations = {};
			//Associations
			String[][] lAssociations = {
				{"UsedType", "UsedType", "single", "DtDataType", "false", "normal", "", "false"}
			};
			//Construct MetaClass.
			String[] lSubClasses = new String[0];
			sMetaClass = new DtDictionaryMetaClass(
				"com.sap.ide.metamodel.dictionary.datatype.DtList",
				"DtComplexType",
				lSubClasses,
				false,
				true,
				lProperties,
				new String[0][], lAggregations, new String[0][],
				lAssociations, new String[0][],
				"dtlist",
				"");
		}
		return sMetaClass;
	}

	public String _getClassName() {
		return "DtList";
	}

	//-------------------------------------------------------------------------
	//-----------------------------OCL-Validation------------------------------
	//-------------------------------------------------------------------------

	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized(_mMetamodel) {
			lResult.addAll(super._validate());
			// UsedType is mandatory. Because hasUsedType() resolves and self-heals a dangling
			// reference to null, the dangling check below can only fire if the reference reappears
			// between the two calls.
			if (!hasUsedType()) {
				sCategoryValidation.infoT(sLocation, "_validate()","a minimum of 1 object(s) is required for \"UsedType\", object: " + getKey());
				lResult.add(new ObjectRequiredException(this, "DtList", "UsedType", "1"));
			}
			if (hasUsedType() && (getUsedType() == null)) {
				sCategoryValidation.infoT(sLocation, "_validate()","the reference \"UsedType\" is dangling, object: " + getKey());
				lResult.add(new DanglingReferenceException(this, "DtList", "UsedType"));
			}
		}
		return lResult;
	}

	//-------------------------------------------------------------------------
	//-----------------------------Monitoring solutions------------------------
	//-------------------------------------------------------------------------


	/**
	 * Prints the object content to a string.
	 */
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtList[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// A HOLLOW object prints only its header, so that printing does not trigger a load.
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}
		//set attributes
		lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->toDeploy: " + getToDeploy() + System.getProperty("line.separator"));
		return lText.toString();
	}

  // main development object members of the current framework
  protected String _mPackageToLower;
  protected String _mMdoKey;
  private long _mLastModified = -1;
  private long _mLastSynced = -1;
  private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

  public String getPackageToLower() {
    if (_mPackageToLower == null) {
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  public String getMdoKey() {
    if (_mMdoKey == null) {
      _mMdoKey = (getPackageToLower() + "." + getNameToLower());
    }
    return _mMdoKey;
  }

  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

  public void setVersion(int version) {
    _prepareForModify();
    int oldVersion = getDtListState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getDtListState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }

  public int getVersion() {
    _prepareForRead();
    return getDtListState().getVersion();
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

  public boolean needsCommit() {
    DataState state = _getDataState();
    return (state == DataState.NEW) || (state == DataState.MODIFIED) || (state == DataState.DELETED) || (state == DataState.CANCELLED) || ((_mTextPool != null) && (_mTextPool.isModified()));
  }

  public DevelopmentObjectProxy cacheGet(String objectPath) {
    return _mChildrenCache.get(objectPath);
  }

  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    _mChildrenCache.put(objectPath, developmentObject);
  }

  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  public CommitResult commitChanges() throws SaveException, DeleteException {
    if (_mMetamodel.isSecureModeEnabled()) {
      throw new SecurityException(exceptionMessage("operation not allowed in secure mode"));
    }
    return commitChanges(null);
  }

  public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      throw new SecurityException(exceptionMessage("invalid ticket for this operation"));
    }
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
  }

  public RollbackResult rollbackChanges() throws LoadException {
    if (_mMetamodel.isSecureModeEnabled()) {
      throw new SecurityException(exceptionMessage("operation not allowed in secure mode"));
    }
    return rollbackChanges(null);
  }

  public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
    if (!_mMetamodel.isTicketValid(ticket)) {
      throw new SecurityException(exceptionMessage("invalid ticket for this operation"));
    }
    return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
  }
}
