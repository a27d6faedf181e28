package com.sap.ide.metamodel.dictionary.implementation;

import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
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
import com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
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
 * MDO Class DtGeneralStructureProxy.
 */
class DtGeneralStructureProxy extends 
	DtStructureProxy
	implements DtGeneralStructure,CoreMainDevelopmentObject
{
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.dictionary.implementation.DtGeneralStructureProxy");
	
	private static DtDictionaryMetaClass sMetaClass = null;
	
	
	protected String _mPackage;
	protected TextPoolProxy _mTextPool = null;	
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	private boolean _mRepairedReferences = false;
	
	
	/**
	 * Used by implementation of clone() method
	 */
	protected DtGeneralStructureProxy() {
		super();
	}

	/**
	 * public constructor
	 * 
	 * @param aRoot the metamodel to which this is to belong
     */	
	public DtGeneralStructureProxy(RootImpl aRoot,
		String aPackage,
		String aName)
	{
		// _initialize must run before the cache registration below, which uses
		// _mObjectCacheManager.
		_initialize(aRoot);
		_mName = aName;
		_mPackage = aPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		// The aggregation key is the package and name joined by a dot and lowercased, so
		// "Com.Acme" and "Address" give "com.acme.address"; a null package gives "null.address".
		// _unrefactor rebuilds the key the same way, so both must stay in step.
		_mAggregationKey = (_mPackage + '.' + _mName).toLowerCase();
		// A new proxy starts hollow: no state is loaded until a read or modify prepares it, and
		// _checkExistence may later mark it cancelled.
		_setDataState(DataState.HOLLOW);
	}	
	
	/**
	 * To be implemented by Immutables!
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return DtDictionaryDevelopmentObjectEnum.DTGENERALSTRUCTURE;
	}
	
	/**
	 * To be implemented by Immutables!
	 */
	public void accept(MetamodelVisitor aVisitor) {
		if (aVisitor instanceof DtDictionaryVisitor) {
			((DtDictionaryVisitor) aVisitor).visitDtGeneralStructure(this);
		}
	}

	/**
	 * To be implemented by Immutables!
	 */
	protected DevelopmentObjectState _createState() {
		// Creating a fresh state also marks the object NEW, so _reload will not try to load it
		// from a file that does not exist yet.
		_mState = new DtGeneralStructureState();
		_mState.setName(_mName);
		((DtGeneralStructureState) _mState).setPackage(_mPackage);
		((DtGeneralStructureState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		_setDataState(DataState.NEW);
		return _mState;
	}

	/**
	 * To be implemented by Immutables! If includeMDOs is set to true, all
	 * mdo children are returned as well.
	 */
	public Vector _getAllChildren(boolean aIncludeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(aIncludeMDOs));
		return lResult;
	}

	/**
	 * To be implemented by Immutables!
	 */
	public DtDictionaryRoot getDictionary() {
		return (DtDictionaryRoot)_mRoot;
	}

	/**
	 * To be implemented by Immutables!
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy aChild) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(aChild);
		// Only the inherited roles are checked, since this class declares no aggregations of its
		// own; an unknown child yields the empty string.
		if (!lRole.equals("")) {
			return lRole;
		}
		return "";
	}

	/**
	 * To be implemented by Immutables!
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState aState) {
		// The state must be assigned before the superclass injects it into the children, and the
		// object counts as SYNCED only afterwards.
		_mState = aState;
		super._injectState(parentPath, aState);
		_setDataState(DataState.SYNCED);
	}

	/**
	 * To be implemented by Immutables!
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState aState, HashMap aObjectStates, HashMap aLanguageStates, SourcePathIdentifier aSourcePathIdentifier) throws CreateException {
		_mState = aState;
		// The language states map is keyed by the object state; the entry is removed once used so
		// it is not bound to a second text pool.
		LanguageState lLanguageState = (LanguageState)aLanguageStates.get(aState);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			aLanguageStates.remove(aState);
		}
		super._injectStateFromClipboard(aState, aObjectStates, aLanguageStates, aSourcePathIdentifier);
		// Pasted content has no file yet, so it is NEW rather than SYNCED.
		_setDataState(DataState.NEW);
	}

	/**
	 * To be implemented by Immutables!
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl aAggregation, 
		HashMap aTargetAggregations,
		ArrayList aObjectStatesOrdered,
		HashMap aObjectStates,
		HashMap aLanguageStates,
		SourcePathIdentifier aSourcePathIdentifier) throws CreateException 
	{
		try {
			// Any failure to prepare for modification is reported as a CreateException so callers
			// of paste see one exception type.
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		// for some containers all mdo's will be moved, 
		// for some containers a mdo child will be moved as a whole 
		// and not transformed into pdo children! This is achieved by the
		// following test:	
		if (aAggregation != null) {
			// An aggregation not declared by this meta class (the list is empty here) is handed
			// straight to the superclass, which decides how the child is pasted.
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aAggregation)) {
				return super._clipboardPaste(aAggregation, aTargetAggregations, aObjectStatesOrdered, aObjectStates, aLanguageStates, aSourcePathIdentifier);
			}
		}			
		// An empty list of ordered states pastes nothing and returns an empty list.
		if (!aObjectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aAggregation, aTargetAggregations, aObjectStatesOrdered, aObjectStates, aLanguageStates, aSourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * To be implemented by Immutables!
	 */
	public void _childObjectRefactored(String aOldAggregationKey, DevelopmentObjectProxy aChildObject) {
		super._childObjectRefactored(aOldAggregationKey, aChildObject);
	}

	/**
	 * To be implemented by Immutables!
	 */
	public void _removeChildObject(DevelopmentObjectProxy aObject, String aRoleName) {
		_prepareForModify();
		super._removeChildObject(aObject, aRoleName);
		// The state is marked MODIFIED only after the superclass succeeded, so a throwing child
		// operation leaves the data state untouched.
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * To be implemented by Immutables!
	 */
	public void _addChildObject(DevelopmentObjectProxy aObject, String aRoleName) {
		_prepareForModify();
		super._addChildObject(aObject, aRoleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Removes all references, i.e. association keys stored within the state.
	 * 
	 * To be implemented by Immutables!
	 */
	protected void _dropReferences() {
		super._dropReferences();
	}

	/**
	 * To be implemented by Immutables!
	 */
	public void _invalidateAssociations() {
		super._invalidateAssociations();
	}

	
	/* ------------------------------------------------------------------------
	 *	Get Methods
	 * ----------------------------------------------------------------------*/


	/**
	 * implements #getMetamodelRelease
	 */
	 public String _getMetamodelRelease(){
		return getDtGeneralStructureState()._getMetamodelRelease();
	 }

	/**
	 * implements #getMetamodelVersion
	 */
	 public String _getMetamodelVersion(){
		return getDtGeneralStructureState()._getMetamodelVersion();
	 }

	/**
	 * implements #getMetamodelTimestamp
	 */
	 public String _getMetamodelTimestamp(){
		return getDtGeneralStructureState()._getMetamodelTimestamp();
	 }

	
	/* ------------------------------------------------------------------------
	 *	Methods implementing DevelopmentObjectProperties... on proxy level
	 * ----------------------------------------------------------------------*/
	
	/**
	 * @see DevelopmentObjectProperties#setAbsolutePath(String)
	 */
	public void setAbsolutePath(MDOPath aPath) {
		_mAbsolutePath = aPath;
	}
	/**
	 * @see DevelopmentObjectProperties#getSourcePathIdentifier()
	 */
	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}
	/**
	 * @see DevelopmentObjectProperties#setSourcePathIdentifier(SourcePathIdentifier)
	 */
	public void setSourcePathIdentifier(SourcePathIdentifier aSourcePathIdentifier) {
		_mSourcePathIdentifier = aSourcePathIdentifier;
	}
	
	/**
	 * Marks a hollow mdo as cancelled if its file does not exist.
	 */
	public void _checkExistence() {
		// Only hollow objects are checked; loaded, new or modified objects keep their state even
		// if their file is gone.
		if (_getDataState() == DataState.HOLLOW) {
			if (!_mFilesystemService.fileExists(getAbsolutePath())) {
				_setDataState(DataState.CANCELLED);
			}
		}
	}
	 
	/* ------------------------------------------------------------------------
	 *	Methods implementing DtGeneralStructure ...
	 * ----------------------------------------------------------------------*/
	
	/**
	 * @see DtGeneralStructure#getPackage()
	 */
	 public String getPackage(){
		return _mPackage;
	}
	 
	/**
	 * Implementation for property package
	 * @param aPackage new package
	 */
	public void setPackage(String aPackage) {
		// The package is held both in the proxy and in the state; both must be updated together,
		// and the state must already exist here.
		_mPackage = aPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getDtGeneralStructureState().setPackage(aPackage);
	}
	
	/**
	 * Returns qualified name of this instance.
	 *
	 * @return the qualified name
	 */
	public String getQualifiedName() {
		// An empty or null package gives the plain name, e.g. "Address", instead of ".Address".
		if (_mPackage != null && _mPackage.length() > 0){
			return _mPackage + "." + _mName;
		} else {
			return _mName;
		}
	}

	/**
	 * Make sure to load only those dev. objects which presently exist.
	 * In our case new, hollow and cancelled objects should not be loaded.
	 * 
	 * @see DevelopmentObject#_reload()
	 */
	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			// New, hollow and cancelled objects have nothing on disk to reload, so reloading them
			// is skipped.
			if (	_getDataState() != DataState.HOLLOW
				&&	_getDataState() != DataState.NEW
				&&	_getDataState() != DataState.CANCELLED) {
				_load();
			}
		}
	}
	
	/**
	 * To be implemented by MainDevelopmentObjectProxies!
	 * 
	 */
	public void _load() throws LoadException {
		String lPath = getAbsolutePath();
		// Loading replaces the state entirely and marks the object SYNCED, discarding unsaved
		// changes.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, lPath));
	}

	
	/**
	 * To be implemented by Proxys!
	 * 
	 * Save the mdo to the repository.
	 */
	public void _save() throws SaveException {	
		_prepareForSave();
		// After the state is written, every object reached by the iterator is marked SYNCED; if
		// marshalling throws, no data state changes.
		_mFilesystemService.saveMDO(this);
		MetamodelIterator it = iterator(false,false,true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}
	
	/**
	 * To be implemented by Proxies!
	 */
	public void _setRepairedReferences(boolean aValue) {
		_mRepairedReferences = aValue;
		if (aValue) {
			// Repaired references put the object in the write set so the repair is saved; clearing
			// the flag does not remove it.
			_mObjectCacheManager.addMDOToWriteSet(this);
		}
	}
	
	/**
	 * To be implemented by Proxies!
	 */
	public boolean _hasRepairedReferences() {
		return _mRepairedReferences;
	}
	
	/**
	 * To be implemented by MainDevelopmentObjectProxies!
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl aHistoryEntry) {
		// Unrefactor MDO
		String lRoleName = null;
		// save unchanged parent aggregation
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)aHistoryEntry.getParent();
		// When the parent changed since the refactoring, the object is detached from the current
		// parent first and re-added to the previous one at the end.
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// A main development object is responsible for the cleanup of all key
		// cache entries within its iterator.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._clearKey();
		}
		// unrefactor local name and package
		String lOldAggregationKey = _mAggregationKey;
		_mName = aHistoryEntry.getName();
		setPackage(aHistoryEntry.getPackage());
		_mAbsolutePath = new MDOPath(aHistoryEntry.getAbsolutePath(), false);
		_mAggregationKey = (_mPackage + '.' + _mName).toLowerCase();
		// Only an unchanged parent is told about the new key; a changed parent gets the object
		// through _addChildObject with the new key already set.
		if (!lOldAggregationKey.equals(_mAggregationKey)) {
			if (lPreviousParent == _mParent) {
				// Without a parent the root holds the object and must rekey it.
				if (_mParent == null) {
					((RootImpl)getRoot())._childObjectRefactored(this);
				} else {
					_mParent._childObjectRefactored(lOldAggregationKey, this);
				}
			}
		}
		// readd unchanged parent aggregation
		if (lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}
	
	/**
	 * @see DevelopmentObject#exportToFilesystem(String)
	 */
	public void exportToFilesystem(String aDestinationRoot) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, aDestinationRoot);
	}
	
	/**
	 * @see DevelopmentObject#exportToWriter(OutputStreamWriter)
	 */
	public void exportToWriter(OutputStreamWriter aWriter) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, aWriter);
	}

	/**
	 * @see MainDevelopmentObject#getTextPool()
	 */
	 public TextPool getTextPool(){
		synchronized(_mMetamodel){
			_prepareForRead();
			if (_mTextPool == null) {
				// The text pool is created lazily and once; for a NEW object the last argument is
				// false, so it does not expect persisted texts.
				_mTextPool = new TextPoolProxy(this, getDtGeneralStructureState().getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	/**
	 * Returns the master language of the main development object. 
	 * 
	 * @see MainDevelopmentObject#getMasterLanguage()
	 */
	 public String getMasterLanguage(){
		synchronized(_mMetamodel){
			_prepareForRead();
			return getDtGeneralStructureState().getMasterLanguage();
		}
	}
	
	/**
	 * @see DevelopmentObject#attachChildrenObserver(DevelopmentObjectObserver)
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver aObserver) {
		// 65535 registers for all events
		_mNotificationService.registerMDOObserver(this, aObserver, 65535);
	}

	/**
	 * @see DevelopmentObject#attachChildrenObserver(DevelopmentObjectObserver, int)
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver aObserver, int aEventMask) {
		_mNotificationService.registerMDOObserver(this, aObserver, aEventMask);
	}

	/**
	 * @see DevelopmentObject#detachChildrenObserver(DevelopmentObjectObserver)
	 */
	public void detachChildrenObserver(DevelopmentObjectObserver aObserver) {
		_mNotificationService.unregisterMDOObserver(this, aObserver);
	}

	/**
	 * @see DevelopmentObject#detachAllChildrenObservers()
	 */
	public void detachAllChildrenObservers() {
		_mNotificationService.unregisterAllMDOObservers(this);
	}
	/**
	 * Returns the absolute path of this instance.
	 *
	 * @return the absolute path
	 */
	public String getAbsolutePath() {
		final String method = "getAbsolutePath()";
		synchronized (_mMetamodel){
			// The path is resolved once and cached; a null result from both locators stays null
			// and is retried on the next call.
			if (_mAbsolutePath == null) {
				// try to locate mdo in workdirectory using the mdo locator
				try {
					_mAbsolutePath =
						_mRoot._getMDOLocator().getMDOPath(
							_mPackage,
							_mName,
							DtDictionaryMDOEnum.DTGENERALSTRUCTURE
						);
				}
				catch (Throwable t) {
					// Locator failures are only logged so the archive lookup can still run.
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				// if the mdo is not located in the workdirectory, try to locate it
				// in an archive using the archive manager
				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath =
							_mRoot._getArchiveManager().getMDOPath(
								_mPackage,
								_mName,
								DtDictionaryMDOEnum.DTGENERALSTRUCTURE
								);
					}
					catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
			return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
	}

	/**
	 * @see DevelopmentObject#_getType()
	 */
	public MDOEnum _getType() {
		return DtDictionaryMDOEnum.DTGENERALSTRUCTURE;
	}
	

	/**
	 * Sets the prefix of the data type.
	 * 
	 * @param aValue value to be set; <code>null</code> unsets the property
	 */
	public void setPrefix(String aValue) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			// Old and new values are compared through String.valueOf, so null becomes "null"; a
			// prefix literally "null" is then treated as equal to unset, and no event fires.
			String lOldValue = String.valueOf(getDtGeneralStructureState().getPrefix());
			if (lOldValue.equals(String.valueOf(aValue))) {
				return;
			}
			getDtGeneralStructureState().setPrefix(aValue);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				// Event values are also passed through String.valueOf, so an unset prefix is
				// reported as "null".
				_notifyPropertyChanged("prefix", lOldValue, String.valueOf(aValue));
			}
		}		
	}
	
	/**
	 * Retrieves the prefix of the data type.
	 * 
	 * @return the prefix of the data type
	 */
	public String getPrefix() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDtGeneralStructureState().getPrefix();
		}
	}

	/**
	 * To be implemented by Immutables!
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException {
		super._delete(unsetAssociations);
		((DtDictionaryRootImpl) _mRoot)._removeStructure(this);
	}

	/**
	 * To be implemented by Immutables!
	 */
	public boolean _isEqualTo(DevelopmentObject aObject, CompareService aCompareContext, boolean aIsRootObject) {
		if (!super._isEqualTo(aObject, aCompareContext, aIsRootObject)) return false;
		DtGeneralStructureProxy lProxy = (DtGeneralStructureProxy)aObject;
		// The cast is safe only because the superclass comparison already returned true for equal
		// types.
		if (!_mState.isEqualTo(lProxy._mState, aIsRootObject)) return false;
		return true;
	}

	/**
	 * To be implemented by Immutables!
	 */
	public void _compareTo(DevelopmentObjectProxy aObject, CompareService aCompareContext, boolean aIsRootObject) {
		DtGeneralStructureProxy lProxy = (DtGeneralStructureProxy)aObject;
		super._compareTo(aObject, aCompareContext, aIsRootObject);
		_mState.compareTo(this, lProxy._mState, aCompareContext, aIsRootObject);
	}
	
	/**
	 * Returns the state of this proxy.
	 * 
	 * @return (DtGeneralStructureState)_mState
	 */
	 private DtGeneralStructureState getDtGeneralStructureState(){
		return (DtGeneralStructureState)_mState;
	}
	
	 /**
	  *
	  * Use the meta-model to introspect the structure of the mdo classes. 
	  *
	  * @return the local or complete meta model of the mdo class
	  * @see com.sap.ide.metamodel.dictionary.DtDictionaryRoot#getMetaClass(String)
	  * @see com.sap.ide.metamodel.dictionary.DtDictionaryRoot#getMetaClasses(String)
	  * @see MainDevelopmentObject#getMetaClass()
	  */
	 public MetaClass getMetaClass(){
		return _getMetaClass();
	 }
	 
	/**
	 * To be implemented by Immutables!
	 */
	public static MetaClassImpl _getMetaClass() {
		// The meta class is built lazily without synchronization; concurrent first calls may each
		// build one, with the last assignment kept.
		if (sMetaClass == null) {
			final String[][] lProperties = 
				new String[][] {
					{"prefix", "String", "String", "","255","false"},
					};
			final String[][] lAggregations = 
				new String[][] {
					};
			final String[][] lAssociations = 
				new String[][] {
					};
			final String[] lSubClasses = new String[0];
			sMetaClass = new DtDictionaryMetaClass(
					"com.sap.ide.metamodel.dictionary.datatype.DtGeneralStructure",
					"DtStructure",
					lSubClasses,
					false,
					true,
					lProperties,
					new String[0][], lAggregations, new String[0][],
					lAssociations, new String[0][],
					"dtstructure",
					"");
		}
		return sMetaClass;
	}

 	/**
  	 * To be implemented by Proxys!
     *
	 * Returns the class name of this object.
	 */
	 public String _getClassName(){
		return "DtGeneralStructure";
	}
 	
 	
	/**
	 * To be implemented by Proxys!
	 */
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
		    lResult.addAll(super._validate());
		}
		return lResult;
	}
	/**
	 * Returns data structure support administration information as a string.
     *
     * @return a string representation of the mdo
	 */
	 public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("DtGeneralStructure[" + _getDataState() + "," + "MDO" + "]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// A hollow object prints only its header, since reading properties would force a load.
		if (_getDataState() == DataState.HOLLOW) return lText.toString();
		lText.append(" ->backendName: " + getBackendName() + System.getProperty("line.separator"));
		lText.append(" ->description: " + getDescription() + System.getProperty("line.separator"));
		lText.append(" ->multiClientEnabled: " + getMultiClientEnabled() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->prefix: " + getPrefix() + System.getProperty("line.separator"));
		lText.append(" ->structureType: " + getStructureType() + System.getProperty("line.separator"));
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
    int oldVersion = getDtGeneralStructureState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getDtGeneralStructureState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }

  public int getVersion() {
    _prepareForRead();
    return getDtGeneralStructureState().getVersion();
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
