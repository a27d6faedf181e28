package com.sap.ide.metamodel.common.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.CommonMDOEnum;
import com.sap.ide.metamodel.common.CommonVisitor;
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
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

/**
 * Proxy for the Diagram main development object.
 */
class DiagramProxy
		extends AbstractDiagramProxy
		implements com.sap.ide.metamodel.common.diagram.Diagram,
		CoreMainDevelopmentObject {
	private static final com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.common.implementation.DiagramProxy");

	
	
	
	
	///////////////////////////////////////////////////////////////////
	//
	//  Filesystem specific constants/fields/methods of mdo DiagramProxy
	//
	//////////////////////////////////////////////////////////////////////////
	protected java.lang.String _mPackage;
	protected java.lang.String _mPackageToLower;
	protected java.lang.String _mMdoKey;

	///////////////////////////////////////////////////////////////////
	//
	//  MDO specific constants/fields/methods of mdo DiagramProxy
	//
	//////////////////////////////////////////////////////////////////////////
	

	

	
	protected TextPoolProxy _mTextPool = null;
	protected com.sap.ide.metamodel.general.MDOPath _mAbsolutePath = null;
	
	protected com.sap.ide.metamodel.general.SourcePathIdentifier _mSourcePathIdentifier = null;
	
	private long _mLastModified = -1l;
	private long _mLastSynced = -1l;

	// children cache
	private java.util.Map<String, DevelopmentObjectProxy> _mChildrenCache = new java.util.HashMap();
	
	/**
	 * Returns the object held by the given relation. An unresolvable
	 * "ReferencedObject" reference is returned as an UnresolvableObjectProxy.
	 * @param relation the relation to be read
	 * @return the related object as a DevelopmentObjectProxy (null if none)
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null)
			return lProxy;

		if (relation.getName().equals("ReferencedObject")) {
			// The lookup runs first because getReferencedObject may swap the stored reference
			// between resolvable and unresolvable, so the state is re-read afterwards.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy)getReferencedObject();
			ReferenceManager.Reference lReference = getDiagramState().getReferencedObject();
			// An unresolvable reference is wrapped so callers still get a proxy carrying its
			// package, name and type instead of null.
			if (lReference != null && (lReference instanceof ReferenceManager.UnresolvableReference))
				return new UnresolvableObjectProxy(lReference);
			else
				return lAssociatedObject;
		}	
		return null;
	}

	// empty constructor
	protected DiagramProxy() {
	}
	/**
	 * Non-empty constructor
	 */
	public DiagramProxy(com.sap.ide.metamodel.core.RootImpl root, String diagramPackage, String diagramName) {
		_initialize(root);
		_mName = diagramName;
		_mPackage = diagramPackage;
		
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = com.sap.ide.metamodel.core.collection.AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	
	public com.sap.ide.metamodel.general.DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return com.sap.ide.metamodel.common.CommonDevelopmentObjectEnum.DIAGRAM;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#accept
	 */
	
	public void accept(com.sap.ide.metamodel.general.MetamodelVisitor visitor) {
		if (visitor instanceof com.sap.ide.metamodel.common.CommonVisitor) {
			((CommonVisitor) visitor).visitDiagram(this);
		}
	}

	
	protected com.sap.ide.metamodel.core.DevelopmentObjectState _createState() {
		_mState = new com.sap.ide.metamodel.common.implementation.DiagramState();
		// A freshly created state is unsaved, so the object becomes NEW before the defaults are
		// filled in.
		_setDataState(DataState.NEW);
		
		_mState.setName(_mName);
		
		((com.sap.ide.metamodel.common.implementation.DiagramState) _mState).setPackage(_mPackage);
		((com.sap.ide.metamodel.common.implementation.DiagramState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		// The version comes from the root object's type, so new diagrams carry that type's current
		// version.
		RootMDOEnum enumeration = (RootMDOEnum)((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
        ((com.sap.ide.metamodel.common.implementation.DiagramState) _mState).setVersion(enumeration.getCurrentVersion());

		return _mState;
		
	}

	

	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
			
		lResult.addAll(super._getAllChildren(includeMDOs));
		
		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals("")) {
			return lRole;
		}

		return "";
	}

	
	protected void _injectState(String parentPath, DevelopmentObjectState state) {

		// Cached children belong to the replaced state, so they are dropped before the new state
		// is installed.
		cacheInvalidate();
		_mState = state;
		
		super._injectState(parentPath, state);

		// SYNCED is set after super injects the children, so the object looks loaded only once the
		// whole tree is in place.
		_setDataState(DataState.SYNCED);
		
	}

	
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		java.util.HashMap objectStates,
		java.util.HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException {

		_mState = state;
		
		// set the textpool data of root mdo
		LanguageState lLanguageState;
		// The language state is keyed by the object state; it is removed here so the superclass
		// does not attach the same text pool again.
		lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}

		// inject the other states
		super._injectStateFromClipboard(
			state,
			objectStates,
			languageStates,
			sourcePathIdentifier);

		// Pasted content has never been saved, so it is NEW, not SYNCED.
		_setDataState(DataState.NEW);
		
	}

	public ArrayList _clipboardPaste(
		com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered,
		HashMap objectStates,
		HashMap languageStates,
		SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();

		if (aggregation != null) {
			// do the parent function if not paste a child MDO in this object
			ArrayList lAggregations =
				this._getMetaClass()._getAggregations();
			// A foreign aggregation is passed to the superclass unchanged and its result returned
			// directly.
			if (!lAggregations.contains(aggregation)) {
				// not an aggregation of this class: let the superclass handle it
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}

		// An empty paste list leaves the superclass uncalled and returns an empty list.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(
				super._clipboardPaste(
					aggregation,
					targetAggregations,
					objectStatesOrdered,
					objectStates,
					languageStates,
					sourcePathIdentifier));
		}

		return lResult;
	}

	public void _childObjectRefactored(
		String oldAggregationKey,
		DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
	}

	/**
	 * removes a child object and marks this mdo as modified
	 * @param object object to be removed
	 */
	public void _removeChildObject(
		DevelopmentObjectProxy object,
		String roleName) {
		_prepareForModify();
		super._removeChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * adds a child object and marks this mdo as modified
	 * @param object object to be added
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		_setDataState(DataState.MODIFIED);
	}

	
	
	public void setVersion(int version)
	{
		_prepareForModify();
		
		int oldVersion = getDiagramState().getVersion();
		
		// Setting the current version again changes nothing and sends no event.
		if(oldVersion == version) {
			return;	
		}
		
		getDiagramState().setVersion(version);
		
		_setDataState(DataState.MODIFIED);

		// Old and new versions are sent as strings, e.g. 3 becomes "3".
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}
	
	public int getVersion()
	{
		_prepareForRead();
	
		return getDiagramState().getVersion();
	}
	
	//***************************************************************************
	// Metamodel specific methods for DiagramProxy
	//***************************************************************************

	/**
	 * Returns the metamodel release number when the MDO was created.
	 * @return release number
	 */
	public String _getMetamodelRelease()
	{
		return getDiagramState()._getMetamodelRelease();
	}

	/**
	 * Returns the metamodel version for which this MDO was created.
	 * @return version number
	 */
	
	public String _getMetamodelVersion() {
		return getDiagramState()._getMetamodelVersion();
	}
	
	/**
	 * Returns the metamodel timestamp for which this MDO was created.
	 * @return version timestamp
	 */
	
	public String _getMetamodelTimestamp() {
		return getDiagramState()._getMetamodelTimestamp();
	}

	/**
	 * returns the cached absolute path of the diagram mdo
	 * @return the absolute path of the diagram mdo representation in the filesystem
	 */
	
	public com.sap.ide.metamodel.general.MDOPath _getAbsolutePath() {
		return _mAbsolutePath;
	}

	/**
	 * Set absolute path.
	 */
	
	public void setAbsolutePath(com.sap.ide.metamodel.general.MDOPath path) {
		_mAbsolutePath = path;
	}

	/**
	 * Returns the sourcePathIdentifier of this mdo
	 * 
	 * @return
	 */
	
	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}

	/**
	 * Sets the source path ident of this mdo
	 * 
	 * @param sourcePathIdentifier
	 */
	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier) {
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	
	public void _checkExistence() {
		// Only HOLLOW objects are checked on disk; a missing file makes them INVALID, while loaded
		// objects keep their state.
		if (_getDataState() == DataState.HOLLOW) {
			if (!_mFilesystemService.fileExists(getAbsolutePath()))
				_setDataState(DataState.INVALID);
		}
	}
	
	/**
	 * get the package of this mdo
	 * @return the package
	 */
	public java.lang.String getPackage() {
		return _mPackage;
	}

	/**
	 * get the package to lowercase
	 * @return the package
	 */
	public java.lang.String getPackageToLower() {
		if (_mPackageToLower == null)
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		return _mPackageToLower;
	}
	

	public String getMdoKey() {
		// Built lazily, e.g. package "Com.App" and name "Main" give "com.app.main"; setPackage
		// resets this cache.
		if (_mMdoKey == null) 
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		
		return _mMdoKey;
	}
	
	
    
	
	/**
	 * sets the package of this mdo
	 */
	public void setPackage(String newPackage) {

		_mPackage = newPackage;

		// Both derived caches depend on the package and must be rebuilt on next use.
		_mPackageToLower = null;
		_mMdoKey = null;

		getDiagramState().setPackage(newPackage);
	}

	/**
	 * Returns the qualified name of the diagram, that is the package concatenated
	 * with the name
	 * @return the qualified name
	 */
	public String getQualifiedName()
	{
		// An empty or null package yields just the name, e.g. "" and "Main" give "Main", not
		// ".Main".
		if (_mPackage != null && _mPackage.length() > 0) {
            return _mPackage + ".".intern() + _mName;
		}
		else {
			return _mName;
		}
	}

	/**
	 * refresh the state of a mdo from the filesystem
	 */
	
	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			// don't allow reload for new, cancelled or hollow Objects
			if (_getDataState() == DataState.HOLLOW ||
			    _getDataState() == DataState.NEW ||
			    _getDataState() == DataState.CANCELLED) {
				return;
			}

			_load();
		}
	}

	/**
	 * Loads the MDO from the filesystem.
	 * @throws LoadException
	 */
	
	public void _load() throws LoadException {
		// load associated state from filesystem
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		// The timestamp is read after the load so it describes the file that was actually read.
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	/**
	 * saves the MDO to the filesystem
	 */
	
	public void _save() throws SaveException {
		// The save marks the object and every child SYNCED, including children that were not
		// modified.
		_prepareForSave();

		_mFilesystemService.saveMDO(this);

		setLastModified(_mFilesystemService.getLastModified(this));

		// mark MDO plus all children as "synced"
		MetamodelIterator it = iterator(false, false, true);
		// The root object is marked as well; the three flags choose which objects the iterator
		// visits.
		while (it.hasNext()) {
			DevelopmentObjectProxy child = (DevelopmentObjectProxy)it.next();
			child._setDataState(DataState.SYNCED);
		}
	}

	/**
	 * Reverts a refactoring of this Diagram: restores name, package, absolute path
	 * and parent from the given history entry.
	 */
	public void _unrefactor(com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl historyEntry)
	{
		// Both old keys are taken before name, package or parent change, because the parent and
		// root look the object up under its previous key.
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		
		String lRoleName = null;
		
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		// On a parent change the current role is looked up first so the object can be added to the
		// previous parent under the same role.
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		
		// clear also all the MDO's children as the key changes
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy)it.next())._clearKey();
		}
		
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		
		setPackage(historyEntry.getPackage());
		
		// The path comes straight from the history entry, so no locator lookup is needed for the
		// restored location.
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false); 
				
		// as we now have a different fully qualified name, we have to change it in the
		// MDO collection of the root and also tell the parent MDO about this
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// Re-keying only matters when the parent stays; a moved object is removed and re-added
		// instead, which registers the new key.
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
			if (_mParent == null) {
				((RootImpl)getRoot())._childObjectRefactored(this);
			}
			else {
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}

		if (lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this, lRoleName);
			// The parent field is updated only after the add, so _addChildObject runs on the
			// previous parent while this still points to the current one.
			_mParent = lPreviousParent;
		}
	}


	/**
	 * Exports this object immediately to the filesystem
	 * @param sourcePath may be null
	 * @throws SaveException when the object could not be saved
	 */
	public void exportToFilesystem(String sourcePath) throws SaveException
	{
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	/**
	 * Writes MDO XML representation to a writer
	 * @param writer OutputStreamWriter for MDO XML representation
	 * @throws SaveException when the object could not be saved
	 */
	public void exportToWriter(OutputStreamWriter writer) throws SaveException
	{
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * Commits all changes of the mdo.
	 * <br><b>Note:</b> This operation is not allowed in secure mode.
	 * @return CommitResult of the commit
	 */
	
	public CommitResult commitChanges() throws SaveException, DeleteException {
		// Without a ticket the call passes null, which isTicketValid must accept; in secure mode a
		// valid ticket is required.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}
	
	/**
	 * Version of commitChanges() which requires a ticket. Throws a SecurityException
	 * if the ticket is not valid for the metamodel.
	 * <br><b>Note:</b> For more details see {@link #commitChanges()}.
	 * @param ticket The ticket that is required for the operation.
	 * @return CommitResult of the commit
	 */
	
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Rolls back all changes of this mdo.
	 * <br><b>Note:</b> This operation is not allowed in secure mode.
	 * @return RollbackResult of the rollback
	 */
	
	public RollbackResult rollbackChanges() throws LoadException {
		// Same rule as commitChanges: in secure mode a valid ticket must be given.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}

	/**
	 * Version of rollbackChanges() which requires a ticket. Throws a SecurityException
	 * if the ticket is not valid for the metamodel.
	 * <br><b>Note:</b> For more details see {@link #rollbackChanges()}.
	 * @param ticket The ticket that is required for the operation.
	 * @return RollbackResult of the rollback
	 */
	
	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	
	public com.sap.ide.metamodel.general.i18n.TextPool getTextPool() {
		synchronized (_mMetamodel) {
			// Hollow objects are loaded first because the master language comes from the state.
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}

			if (_mTextPool == null) {
				// The last flag tells the pool whether persisted texts may exist; a NEW object has
				// none.
				_mTextPool = new TextPoolProxy(this, getDiagramState().getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}

			return _mTextPool;
		}
	}

	/**
	 * returns the master language of the mdo
	 * @return master language of the mdo as string
	 */
	
	public String getMasterLanguage() {	
		synchronized (_mMetamodel) {
			_prepareForRead();
			return getDiagramState().getMasterLanguage();
		}
	}
	
	
	
	/**
	 * Attach a DevelopmentObjectObserver to this mdo's objects for all events.
	 */
	
	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		// The mask 65535 sets all 16 low bits, so observers receive every event type in that
		// range.
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}
	
	/**
	 * Attach a DevelopmentObjectObserver to this mdo's objects,
	 * only for events identified by eventMask
	 * @see #attachChildrenObserver(DevelopmentObjectObserver)
	 */
	
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}
	
	/**
	 * Remove a DevelopmentObjectObserver from this mdo
	 * @see #attachChildrenObserver(DevelopmentObjectObserver)
	 */
	
	public void detachChildrenObserver(DevelopmentObjectObserver observer) {
		_mNotificationService.unregisterMDOObserver(this, observer);
	}
	
	/**
	 * Remove all DevelopmentObjectObservers from this mdo
	 */
	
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
	
	public boolean needsCommit() {
		DataState state = _getDataState();
		// A pending text change counts too, so text-only edits still need a commit.
		return (state == DataState.NEW ||
			state == DataState.MODIFIED ||
			state == DataState.DELETED ||
			state == DataState.CANCELLED ||
			(_mTextPool != null && _mTextPool.isModified()));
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
	
	/**
	 * returns the absolute path of the mdo representation in the filesystem
	 * @return the absolute path
	 */
		public java.lang.String getAbsolutePath() {
	final String method = "getAbsolutePath()";
		synchronized(_mMetamodel) {
			if (_mAbsolutePath == null) {
				try {
					// The locator is tried first and the archive manager second; failures are
					// logged, not thrown, so the result may be null.
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, CommonMDOEnum.DIAGRAM);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null) {
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, CommonMDOEnum.DIAGRAM);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
			// The path is cached once found, but a failed lookup is retried on the next call.
			return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
	}

	public com.sap.ide.metamodel.general.MDOEnum _getType() {
		return CommonMDOEnum.DIAGRAM;
	}

	/**
	 * returns true if the mdo has an associated referencedObject
	 * @return true if the mdo has an associated referencedObject (false otherwise)
	 */
	public boolean hasReferencedObject()
	{
		synchronized (_mMetamodel) {
			return getReferencedObject() != null;
		}
	}
	
	/**
	 * set the referencedObject of this mdo
	 */
		public void setReferencedObject(com.sap.ide.metamodel.common.CommonDevelopmentObject object) {
synchronized (_mMetamodel) {
			_prepareForModify();

			CommonDevelopmentObjectProxy lOldProxy = (CommonDevelopmentObjectProxy) getReferencedObject();
	
			// Clearing an already empty reference does nothing: no state change, no MODIFIED mark,
			// no event.
			if (object == null && getDiagramState().getReferencedObject() == null)
				return;

			// Setting the same object again is also a no-op, so listeners only see real changes.
			if (object != null && object == lOldProxy)
				return;
	
			
			CommonDevelopmentObjectProxy lNewProxy = (CommonDevelopmentObjectProxy)object;
		
			
			if (lNewProxy == null)
				getDiagramState().setReferencedObject(null);
			else	 
				getDiagramState().setReferencedObject(lNewProxy._getReference());
				
			
			_setDataState(DataState.MODIFIED);
	
			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
					lKey = lOldProxy._getKey();
				// The old value is passed as a key rather than a proxy, and is null when nothing
				// was referenced before.
				_notifyReferencedObjectChanged("ReferencedObject", lKey, lNewProxy);
			}
			}
	}

	/**
	 * return the referencedObject of this mdo
	 * @return the associated reference mdo (null if not set)
	 */
		public com.sap.ide.metamodel.common.CommonDevelopmentObject getReferencedObject() {
	final String method = "getReferencedObject()";
	synchronized (_mMetamodel) {
			_prepareForRead();

			CommonDevelopmentObjectProxy lResult = null;
			
			ReferenceManager.Reference lReference =	getDiagramState().getReferencedObject();

			if (lReference != null) {
				
				// Targets in the "Common" model are looked up in this metamodel, and only when
				// they exist; all other models go through foreign-object retrieval.
				if (lReference.getModelName().equals("Common")) {
					if (_mMetamodel.objectExists(lReference))
						lResult = (CommonDevelopmentObjectProxy)_mMetamodel.getObjectFromKey(lReference);
				}
				else {
					lResult = (CommonDevelopmentObjectProxy)_retrieveForeignObject(lReference);
				}
			
				
				// A reference that no longer resolves is replaced by an unresolvable one holding
				// the same package, name, type and path, so the target can still be named and
				// later restored.
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {					
					getDiagramState().setReferencedObject(_mReferenceManager.getUnresolvableReference(
						lReference.getMDOPackage(),
						lReference.getMDOName(),
						lReference.getMDOType(),
						lReference.getPath()));
									
					}
				else if (lResult != null && (lReference instanceof ReferenceManager.UnresolvableReference)) {
					getDiagramState().setReferencedObject(lResult._getReference());
				}
			}
			
	
			return lResult;
			}
	}
	
	/**
	 * Deletes this diagram and removes it from the root.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		super._delete(unsetAssociations);
		// notify the root that this diagram has been deleted
		((CommonRootImpl)_mRoot)._removeDiagram(this);
	}
	
	/**
	 * Compares this diagram with the given object.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		// compare generic properties
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		DiagramProxy lProxy = (DiagramProxy)object;

		// compare states
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;

		// compare associated objects
		if (compareService.getIncludeAssociations()) {
			// Within one metamodel identical targets are the same proxy, so identity is compared;
			// across metamodels keys are compared instead.
			if (this.getMetamodel() == lProxy.getMetamodel()) {
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getReferencedObject();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getReferencedObject();
				
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2))
						return false;
				}
				else {
					if (object1 != object2)
						return false;
				}			
			}
			else { 
				DevelopmentObjectProxy object1 = (DevelopmentObjectProxy)this.getReferencedObject();
				DevelopmentObjectProxy object2 = (DevelopmentObjectProxy)lProxy.getReferencedObject();
				
				if((object1 != null) || (object2 != null)) {
					// Exactly one side being null means the references differ.
					if(object1 == null ^ object2 == null)
						return false;
							
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
						if (!compareService.associateSameInnerObject(object1, object2))
							return false;
					}
					else {
						if (!object1._getKey().equals(object2._getKey()))
							return false;
					}			
				}
			}
			}
		return true;
	}

	/**
	 *  Compute the deltas between <code>this</code> and <code>object</code>, and keep them in compareService
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		DiagramProxy lProxy = (DiagramProxy)object;

		// store diffs for generic properties
		super._compareTo(object, compareService, isRootObject);

		// store diffs for specific properties
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		// store diffs for associations
		if (compareService.getIncludeAssociations())
			compareService.computeDeltaForSingleAssociation(
				this,
				"ReferencedObject",
				(DevelopmentObjectProxy)this.getReferencedObject(),
				(DevelopmentObjectProxy)lProxy.getReferencedObject(),
				getDiagramState().getReferencedObject(),
				lProxy.getDiagramState().getReferencedObject());

	}

	private DiagramState getDiagramState() {
		return (DiagramState) _mState;
	}

	
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	
	private static class MetaClassHolder {
		
		private static CommonMetaClass metaClass = null;
				
		static {
			// Only one incoming aggregation and one single-valued association are declared; all
			// other tables are empty.
			String lProperties[][] = new String[][] { 
				
			};
			
			String lOverriddenDefaultValues[][] = new String[][] {
				
			};
			
			String lOutgoingAggregations[][] = new String[][] {
				
				};
			
			String lIncomingAggregations[][] = new String[][] {
						 
					{"Common","Diagrams"},  
					 	  
			};
			
			String lAssociations[][] = new String[][] {
							
				{"ReferencedObject",
					"ReferencedObject",
					"single", 
					"CommonDevelopmentObject",
					"false", 
					"normal", 
					"",
					"false"}
					
			};
			
			String lIncomingAssociations[][] = new String[][] {
				
			};
			
			String[] lSubClasses = new String[] {
			};
			
			
			metaClass = new CommonMetaClass(
							  "com.sap.ide.metamodel.common.diagram.Diagram", 
							  "AbstractDiagram",
							  lSubClasses, 
							  false,
							  true,
							  false,
							  lProperties,
							  lOverriddenDefaultValues,
							  lOutgoingAggregations,
							  lIncomingAggregations,
							  lAssociations,
							  lIncomingAssociations,
							  "mmdiagram",
							  ""
						  );
		}
	}
	

	public java.lang.String _getClassName() {
		return "Diagram" ;
	}

	
	public java.util.Vector _validate() {
		Vector lResult = new Vector();
		
		synchronized(_mMetamodel) {
			// call super class validate
			lResult.addAll(super._validate());
			
			// Diagrams require exactly one referenced object, and an unresolvable one counts as
			// missing.
			if (!hasReferencedObject()) {
				if (sLocation.beInfo())
					sCategoryValidation.infoT(
						sLocation,
						"_validate()",
						"a minimum of 1 object(s) is required for \"ReferencedObject\", object: " + this.getKey()); 
				lResult.add(new ObjectRequiredException(this, "Diagram", "ReferencedObject", "1"));
			}
		}
		
		return lResult; 
	}

	
	public java.lang.String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("Diagram[" + _getDataState() + ",MDO]:"+" Key="+_getKey()+System.getProperty("line.separator")); 
		
		// Hollow objects print only the header, so printing never triggers a load.
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}

		lText.append(" ->name: "+this.getName()+System.getProperty("line.separator"));

		return lText.toString();
	}
}
