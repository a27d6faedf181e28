/*
 * Keeps a proxy for one Consumer main development object, with at most one InterfaceDescription
 * child, and moves it through data states: HOLLOW after construction, SYNCED after a load, NEW
 * when created or pasted, MODIFIED after edits and INVALID when its file is missing. Readers call
 * _prepareForRead before they look at the state. Writers call _prepareForModify, change both the
 * child field and the ConsumerState, and then mark the object MODIFIED. Loading and saving go
 * through the filesystem service. Commit and rollback go to the root's object cache manager, and
 * most public accessors lock on the metamodel.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.metamodel.MetamodelTicket;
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
import com.sap.ide.metamodel.general.exception.ObjectRequiredException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * Proxy for a Consumer main object. Its data lives in a ConsumerState held in _mState, which
 * _createState builds for a new object and which _injectState or _injectStateFromClipboard supply
 * when the object is loaded or pasted.
 */
class ConsumerProxy 
	   extends DevelopmentObjectProxy 
	   implements Consumer,
	              CoreMainDevelopmentObject
	              
{

	/*
	 * private members
	 */	
	private static final Location sLocation 
	                     = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ConsumerProxy");

	/**
	 * The single aggregated InterfaceDescription child proxy, or null. Each method here that
	 * changes it also updates the InterfaceDescription stored in the ConsumerState, so the two
	 * stay in step.
	 */
	private InterfaceDescriptionProxy mInterfaceDescription = null;

	  
	/*
	 * R e l a t i o n   A c c e s s   F u n c t i o n
	 */
	/**
	 * Get relation variable
	 * @param	pRelation
	 * @return	<code>DevelopmentObjectProxy</code> retrieved from the current <code>DevelopmentObjectProxy</code>
	 * 			instance by accessing a relation called pRelation
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation pRelation) {

		// The base implementation runs first, but this class resolves only the
		// InterfaceDescription relation itself.
		super.getRelationVariable(pRelation);

		// Relation names are matched exactly and case-sensitively, and any other relation yields
		// null.
		if (pRelation.getName().equals("InterfaceDescription")) {
			return this.mInterfaceDescription;   
		}
		return null;
	}
	

	
	/**
	 * Package name set at construction or by setPackage. It feeds getQualifiedName, getMdoKey and
	 * the file lookup in getAbsolutePath.
	 */
	protected String _mPackage;
	/**
	 * Lazily computed lower-case form of the package. setPackage resets it to null so that it is
	 * recomputed.
	 */
	protected String _mPackageToLower;
	/**
	 * Lazily built key made of the lower-cased package, a dot and getNameToLower(). setPackage
	 * clears it.
	 */
	protected String _mMdoKey;
	/**
	 * Text pool, created lazily by getTextPool or from a language state during a clipboard paste.
	 * If it reports modified, needsCommit returns true.
	 */
	protected TextPoolProxy _mTextPool = null;
	/**
	 * Cached file location. getAbsolutePath fills it lazily, setAbsolutePath and _unrefactor
	 * overwrite it, and it stays null until the object is located.
	 */
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * -1 means no timestamp has been recorded. _load and _save set it from the filesystem service
	 * after they finish.
	 */
	private long _mLastModified = -1;
	/**
	 * -1 means not set. Only setLastSynced changes it.
	 */
	private long _mLastSynced = -1;
    /**
     * Maps child paths, such as "InterfaceDescription" or parentPath + "/InterfaceDescription", to
     * child proxies. _injectState clears it at its start and refills it.
     */
    private Map _mChildrenCache = new HashMap();

	/**
	 * Leaves every field at its default. No root is bound and nothing is registered with the cache
	 * manager.
	 */
	protected ConsumerProxy() {
	}


	/**
	 * Initialization
	 * 
	 * Procedure create and initialize a development object with association to the root object
	 * 
	 * @param root					Core root object
	 * @param pPackage				Package name
	 * @param pConsumerName			Development object name
	 */
	public ConsumerProxy(RootImpl root, String pPackage, String pConsumerName) {
		// Binds the proxy to its root before the name and package are set and before registration.
		// The aggregation key is computed from this proxy, so it is taken only after name and
		// package are assigned.
		_initialize(root);
		_mName = pConsumerName;
		_mPackage = pPackage;
		// Register the MDO instance
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW marks that no ConsumerState has been loaded yet. _checkExistence, _reload,
		// getTextPool and _toString each treat this state specially.
		_setDataState(DataState.HOLLOW);
	}
	
    /**
     * Returns the development object enum of this consumer.
     * 
     * @return              development object enum
     */
    public DevelopmentObjectEnum getDevelopmentObjectEnum() {
        return WebServicesDevelopmentObjectEnum.CONSUMER;
    }
    
    /**
     * Accepts a MetamodelVisitor and invokes the appropriate visit() method on
     * it.
     * 
     * @param    visitor         metamodel visitor
     */
    public void accept(MetamodelVisitor visitor) {
        // Visitors of any other type are ignored without error, so only a WebServicesVisitor is
        // told about consumers.
        if (visitor instanceof WebServicesVisitor) {
            ((WebServicesVisitor)visitor).visitConsumer(this);
        }
    }
	
    /*
     * Creates and returns a new DevelopmentObjectState for this MDO.  
     * 
     * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_createState()
     */
    
    protected DevelopmentObjectState _createState() {
        // Builds the state for a consumer that does not exist yet: the name and package come from
        // this proxy, the master language from the metamodel and the version from the root MDO's
        // current version.
        _mState = new ConsumerState();
        // NEW is set here, so needsCommit treats the object as uncommitted from then on.
        _setDataState(DataState.NEW);
        _mState.setName(_mName);
        (((ConsumerState)_mState)).setPackage(_mPackage);	
        (((ConsumerState)_mState)).setMasterLanguage(_mMetamodel.getLanguage());
        // The root object's enum must be a RootMDOEnum, or this cast throws ClassCastException.
        RootMDOEnum enumeration = (RootMDOEnum)((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
        (((ConsumerState)_mState)).setVersion(enumeration.getCurrentVersion());	
        return _mState;
    }
       
	/**
	 * Get all children
	 * 
	 * @param includeMDOs		not used by this class
	 * @return					<code>Vector</code> of all children belonging to
	 * 							the current <code>DevelopmentObjectProxy</code>
	 * 							instance.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		// Returns a fresh Vector with zero or one element on each call. includeMDOs is ignored
		// because the only child kind is the InterfaceDescription.
		Vector lResult = new Vector();
		
		if (mInterfaceDescription != null) {
			lResult.add(mInterfaceDescription); 
		}
		
		return lResult;
	}

	/**
	 * Get aggregated via role
	 * @param	pChild
	 * @return	Aggregation relation name for the current
	 * 			<code>DevelopmentObjectProxy</code>
	 * 			instance.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy pChild) {

		// Makes sure the state is prepared before the child field is compared.
		_prepareForRead();

		// Matches by identity, so only the exact proxy instance counts. The role string
		// "InterfaceDescription{1}" is the same one that _removeChildObject and _addChildObject
		// test for, and any other child gets an empty string.
		if (mInterfaceDescription == pChild) {
			return "InterfaceDescription{1}";
		}
		return "";
	}

	/**
	 * Installs a loaded state and reconciles the child. An existing child whose name matches the
	 * new state's child is kept and re-injected. Otherwise the old child is deleted, unless it is
	 * HOLLOW, and is replaced by a new proxy, or dropped when the state has no child. The method
	 * always ends SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState pState) {
        // The path cache is rebuilt below from the injected state, so old entries are dropped
        // first.
        cacheInvalidate();
		_mState = pState;
		if (mInterfaceDescription != null) {
			Object lObject = (getConsumerState()).getInterfaceDescription();
			// Names are compared case-insensitively. For example, an existing child
			// "InterfaceDescription" and a state child "interfacedescription" match, so the same
			// proxy instance is kept across the reload.
			if (lObject != null && ((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mInterfaceDescription.getName())) {
				if (lObject instanceof DevelopmentObjectState) {
                    // With a null parentPath the path is just "InterfaceDescription"; with
                    // parentPath "a" it becomes "a/InterfaceDescription".
                    String childPath = (parentPath != null ? parentPath + "/" +  "InterfaceDescription" : "InterfaceDescription");
                    // The child is registered under its path in the cache of _getMDO() before its
                    // own state is injected, so a lookup by that path can find it.
                    _getMDO().cachePut(childPath, mInterfaceDescription);
					mInterfaceDescription._injectState(childPath,(DevelopmentObjectState)lObject);
				}
			} else {
				// Only a child that is not HOLLOW is deleted internally before it is replaced or
				// dropped.
				if (mInterfaceDescription._getDataState() != DataState.HOLLOW) {
					mInterfaceDescription._deleteInternal();
				}
				if (lObject != null) {
					DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
					mInterfaceDescription = new InterfaceDescriptionProxy(this._mRoot, lState.getName(), this);
                    String childPath = (parentPath != null ? parentPath + "/" + "InterfaceDescription" : "InterfaceDescription");
                    _getMDO().cachePut(childPath, mInterfaceDescription);
					mInterfaceDescription._injectState(childPath, lState);
				} else {
					mInterfaceDescription = null;
				}
			}
		} else {
			// When there was no previous child, a proxy is created only if the new state carries
			// an interface description.
			if (getConsumerState().getInterfaceDescription() != null) {
				Object lObject = (getConsumerState()).getInterfaceDescription();
				DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
				mInterfaceDescription = new InterfaceDescriptionProxy(this._mRoot, lState.getName(), this);
                String childPath = (parentPath != null ? parentPath + "/" + "InterfaceDescription" : "InterfaceDescription");
                _getMDO().cachePut(childPath, mInterfaceDescription);
				mInterfaceDescription._injectState(childPath, lState);
			}
		}
		// SYNCED records that the proxy now matches the state it was just given.
		_setDataState(DataState.SYNCED);
	}


	/**
	 * Used when an object is pasted from the clipboard. The language state is looked up with the
	 * state object as key and turned into a registered text pool, the child is injected
	 * recursively with the same maps, and the object ends NEW because nothing has been stored yet.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState pState, HashMap pDevObjectStatesAssociatedByName, HashMap pLanguageStatesOfMDO, SourcePathIdentifier pSourcePathIdentifier) throws CreateException {
		_mState = pState;

		// Inject language state
		LanguageState lLanguageState = (LanguageState) pLanguageStatesOfMDO.get(pState);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			// Removing the entry consumes this language state, so it is not used again for another
			// object later in the paste.
			pLanguageStatesOfMDO.remove(pState);
		}

		// Inject InterfaceDescription
		if ((getConsumerState()).getInterfaceDescription() != null) {
			Object lObject = ((ConsumerState)this._mState).getInterfaceDescription();
			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			this.mInterfaceDescription = new InterfaceDescriptionProxy(this._mRoot, lState.getName(), this);
			this.mInterfaceDescription._injectStateFromClipboard(lState, pDevObjectStatesAssociatedByName, pLanguageStatesOfMDO, pSourcePathIdentifier);
		}

		_setDataState(DataState.NEW);
	}

	/**
	 * Walks the pasted states and attaches each InterfaceDescriptionState as the child. Handled
	 * entries are removed from pAddedClassObjectNames so the caller sees what is left, and the new
	 * child proxies are returned.
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl pAggregation,
		HashMap targetAggregations,
		ArrayList pAddedClassObjectNames,
		HashMap pDevObjectStatesAssociatedByName,
		HashMap pLanguageStatesOfMDO,
		SourcePathIdentifier	pSourcePathIdentifier)
		throws CreateException {

		try {
			// Any failure while preparing for modification reaches the caller as a
			// CreateException.
			_prepareForModify();
		} catch (Exception e) {
			throw new CreateException(e);
		}

		ArrayList lResult = new ArrayList();  
		boolean i_Modified = false;
		Iterator itr = pAddedClassObjectNames.iterator();
		while (itr.hasNext()) {
			DevelopmentObjectState objectToPaste = (DevelopmentObjectState) itr.next();
			// The check is on the exact class, so subclasses of InterfaceDescriptionState are not
			// taken here.
			if (objectToPaste.getClass() == InterfaceDescriptionState.class) {
		        // Only one child is allowed. A second InterfaceDescriptionState, even one in the
		        // same list, fails with CreateException after the first has already been attached.
		        if (hasInterfaceDescription()) {
		        	final String lMessage = "\"InterfaceDescription\" already exists (this: " + _getKey() + ")";
				    if ( sLocation.beError() ) {
				        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
				    }
					throw new CreateException(exceptionMessage(lMessage));
		        }
				InterfaceDescriptionProxy newObject = new InterfaceDescriptionProxy(this._mRoot, objectToPaste.getName(), this);
				// The field and the state are set before injection. If injection throws, the new
				// child is deleted internally and the exception is rethrown.
				this.mInterfaceDescription = newObject;
				(getConsumerState()).setInterfaceDescription((InterfaceDescriptionState) objectToPaste);
				try {
					newObject._injectStateFromClipboard(objectToPaste, pDevObjectStatesAssociatedByName, pLanguageStatesOfMDO, pSourcePathIdentifier);
				} catch (CreateException eCreateException) {
					newObject._deleteInternal();
					throw eCreateException;
				}
				// Removing the handled entry through the iterator tells the caller that this state
				// was consumed.
				itr.remove();
				// Creation events fire only when eventing is on: first on this parent, then on the
				// new child.
				if( this._mRoot.isEventingEnabled() ) {
					_notifySubObjectCreated("InterfaceDescription", newObject);
					newObject._notifyObjectCreated();
				}
				i_Modified = true;
				lResult.add(newObject);
			}
		}
		// The object is marked MODIFIED only if something was pasted. An empty list, or one with
		// no InterfaceDescriptionState, leaves the data state as it was.
		if (i_Modified) {
			_setDataState(DataState.MODIFIED);
		}
		return lResult;
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_childObjectRefactored(java.lang.String, com.sap.ide.metamodel.core.DevelopmentObjectProxy)
	 */
	public void _childObjectRefactored(String pOldAggregationKey, DevelopmentObjectProxy pChildObject) {
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_removeChildObject(DevelopmentObjectProxy, java.lang.String)
	 */
	public void _removeChildObject(DevelopmentObjectProxy pObject, String pRole) {
		_prepareForModify();

		// Only the role "InterfaceDescription{1}" clears the child. Any other role changes nothing
		// here but still marks the object MODIFIED below.
		if (pRole.equals("InterfaceDescription{1}")) {
			mInterfaceDescription = null;
			(getConsumerState()).setInterfaceDescription(null);
		}
		
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#_addChildObject(DevelopmentObjectProxy, java.lang.String)
	 */
	public void _addChildObject(DevelopmentObjectProxy pObject, String pRole) {
		_prepareForModify();
		
		// pObject must be an InterfaceDescriptionProxy whose state is an
		// InterfaceDescriptionState, or the casts throw ClassCastException.
		if (pRole.equals("InterfaceDescription{1}")) {
			mInterfaceDescription = (InterfaceDescriptionProxy) pObject;
			(getConsumerState()).setInterfaceDescription(
				(InterfaceDescriptionState) mInterfaceDescription._getState());
		}
		
		_setDataState(DataState.MODIFIED);
	}

	/*
	 * A T T R I B U T E  A C C E S S
	 */
	/**
	 * Set version
	 * @param pVersion 			   		<code>int</code> variable containing the new version of the development object
	 */
	public void setVersion(int pVersion) {
		// _prepareForModify runs even when the version does not change.
		_prepareForModify();
		int lOldVersion = (getConsumerState()).getVersion();
		// An unchanged value returns early, so the data state stays and no event fires. For
		// example, 3 to 3 returns here, while 3 to 4 marks the object MODIFIED and sends "version"
		// with "3" and "4".
		if (lOldVersion == pVersion) {
			return;
		}
		(getConsumerState()).setVersion(pVersion);
		_setDataState(DataState.MODIFIED);
	    if (this._mRoot.isEventingEnabled()) {
	    	_notifyPropertyChanged("version", String.valueOf(lOldVersion), String.valueOf(pVersion));
	    }
	}

	/**
	 * Get version
	 * @return	<code>int</code> value of the current 
	 * 			<code>DevelopmentObjectProxy</code> instance
	 */
	public int getVersion() {
		_prepareForRead();
		return (getConsumerState()).getVersion();
	}

	/**
	 * This and the next two metamodel getters read the state directly, without calling
	 * _prepareForRead as getVersion does.
	 */
	public String _getMetamodelRelease()
	{
		return (getConsumerState())._getMetamodelRelease();
	}

	public String _getMetamodelVersion()
	{
		return (getConsumerState())._getMetamodelVersion();
	}

	public String _getMetamodelTimestamp()
	{
		return (getConsumerState())._getMetamodelTimestamp();
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#_getAbsolutePath()
	 */
	public MDOPath _getAbsolutePath() {
		// Returns only the cached path and never tries to locate the file, so it can be null where
		// getAbsolutePath would find a location.
		return _mAbsolutePath;
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#setAbsolutePath(MDOPath)
	 */
	public void setAbsolutePath(MDOPath pPath)  {
		_mAbsolutePath = pPath;
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getSourcePathIdentifier()
	 */
	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#setSourcePathIdentifier(SourcePathIdentifier)
	 */
	public void setSourcePathIdentifier(SourcePathIdentifier pSourcePathIdentifier) {
		_mSourcePathIdentifier = pSourcePathIdentifier;
	}
	
	public void _checkExistence() {
		// Only a HOLLOW object is checked. If no file exists at the located path, it becomes
		// INVALID, and objects in any other data state are left as they are.
		if (_getDataState() == DataState.HOLLOW) {
			if (!_mFilesystemService.fileExists(getAbsolutePath())) {
				_setDataState(DataState.INVALID);
			}
		}
	}

	/**
	 * @see com.sap.ide.es.ws.mm.libs.consumer.Consumer#getPackage()
	 */
	public String getPackage() {
		return _mPackage;
	}

	public String getPackageToLower() {
		if (_mPackageToLower == null) {
			// Locale.ENGLISH makes the lower-casing independent of the default locale, which
			// matters for letters such as the Turkish dotted and dotless i.
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	public String getMdoKey() {
		if (_mMdoKey == null) {
			// Appending the char '.' to a String concatenates it as text. For example, package
			// "A.B" gives "a.b." followed by getNameToLower().
			_mMdoKey = getPackageToLower() + '.' + getNameToLower();
		}
		return _mMdoKey;
	}

	/**
	 * @see com.sap.ide.es.ws.mm.libs.consumer.Consumer#setPackage(String)
	 */
	public void setPackage(String pPackage) {
		_mPackage = pPackage;
		// Clearing the derived caches makes getPackageToLower and getMdoKey recompute them from
		// the new package.
		_mPackageToLower = null;
		_mMdoKey = null;
		(getConsumerState()).setPackage(pPackage);
	}
	
	public String getQualifiedName() {
		// A null or empty package yields just the name. For example, package "p" and name "C" give
		// "p.C", while package "" and name "C" give "C".
		if (_mPackage != null && _mPackage.length() > 0) {
			return _mPackage + '.' + _mName;
		} else {
			return _mName;
		}
	}

	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			// HOLLOW, NEW and CANCELLED objects are skipped. Any other object is reloaded from its
			// file while the metamodel lock is held.
			if (_getDataState() != DataState.HOLLOW &&
				_getDataState() != DataState.NEW &&
				_getDataState() != DataState.CANCELLED)
			{
				_load();
			}
		}
	}
	
	public void _load() throws LoadException {
		// Injects with a null parent path, so children are cached under their bare role names. The
		// file timestamp is taken only after the injection succeeds.
		_injectState(null, _mFilesystemService.loadMDO(this._mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	public void _save() throws SaveException {
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		// After a successful save, every object that the iterator yields is marked SYNCED.
		MetamodelIterator lIterator = iterator(false, false, true);
		while (lIterator.hasNext()) {
			((DevelopmentObjectProxy)lIterator.next())._setDataState(DataState.SYNCED);
		}
	}
	

	/**
	 * Reverts a rename or move recorded in pHistoryEntry. The old reference string and aggregation
	 * key are captured first, the object is detached if its parent changed, name, package and path
	 * are restored, the move is reported, and finally the object is reattached to the previous
	 * parent.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl pHistoryEntry) {
		final String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		final String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) pHistoryEntry.getParent();
		
		// The role is read from the current parent while the object is still attached. The same
		// role is reused when the object is added back to the previous parent.
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		
		// Cached keys are cleared before the name and package change underneath them.
		MetamodelIterator lIterator = iterator(false, false, true);
		while(lIterator.hasNext()) {
			((DevelopmentObjectProxy) lIterator.next())._clearKey();
		}
		_mName	= pHistoryEntry.getName();
		_mState.setName(pHistoryEntry.getName());
		// setPackage also resets the derived package and MDO-key caches.
		setPackage(pHistoryEntry.getPackage());
		_mAbsolutePath = new MDOPath(pHistoryEntry.getAbsolutePath(), false);
		
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The refactoring is reported only when the key changed and the parent stayed the same,
		// either to the parent or, when there is none, to the root. A change of parent is covered
		// by the remove and add pair instead.
		if (!lOldAggregationKey.equals(_mAggregationKey)) {
			if (lPreviousParent == _mParent) {
				if(_mParent == null) {
					((RootImpl)getRoot())._childObjectRefactored(this);
				} else {
					_mParent._childObjectRefactored(lOldReferenceString, this);
				}
			}
		}
		
		if (lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}
		
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#exportToFilesystem(String)
	 */
	public void exportToFilesystem(String pDirectory) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, pDirectory);
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#exportToWriter(OutputStreamWriter)
	 */
	public void exportToWriter(OutputStreamWriter out) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, out);
	}
	
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#commitChanges()
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException {
		// In secure mode the variant without a ticket is refused. Otherwise it delegates with a
		// null ticket, which still has to pass isTicketValid.
		if (_mMetamodel.isSecureModeEnabled()) {
			final String lMessage = "operation not allowed in secure mode";
			if ( sLocation.beError() ) {
				sCategorySecurity.errorT(sLocation, "commitChanges()", lMessage);
			}
			throw new java.lang.SecurityException(exceptionMessage(lMessage));
		}
		return commitChanges(null);
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#commitChanges(MetamodelTicket)
	 */
	public CommitResult commitChanges(MetamodelTicket pMetamodelTicket) throws SaveException, DeleteException {
		// Once the ticket is accepted, the root's object cache manager does the actual commit for
		// this MDO.
		if (!_mMetamodel.isTicketValid(pMetamodelTicket)) {
			final String lMessage = "invalid ticket for this operation";
			if ( sLocation.beError() ) {
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", lMessage);
			}
			throw new java.lang.SecurityException(exceptionMessage(lMessage));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#rollbackChanges()
	 */
	public RollbackResult rollbackChanges() throws LoadException {
		// Same secure-mode guard as commitChanges, then it delegates with a null ticket.
		if (_mMetamodel.isSecureModeEnabled()) {
			final String lMessage = "operation not allowed in secure mode";
			if ( sLocation.beError() ) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", lMessage);
			}
			throw new java.lang.SecurityException(exceptionMessage(lMessage));
		}
		return rollbackChanges(null);
	}

	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#rollbackChanges(MetamodelTicket)
	 */
	public RollbackResult rollbackChanges(
		MetamodelTicket pMetamodelTicket)
		throws LoadException {
		if (!_mMetamodel.isTicketValid(pMetamodelTicket)) {
			final String lMessage = "invalid ticket for this operation";
			if ( sLocation.beError() ) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", lMessage);
			}
			throw new java.lang.SecurityException(exceptionMessage(lMessage));
		}
		// The object cache manager performs the rollback for this MDO.
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#getTextPool()
	 */
	public TextPool getTextPool() {
		synchronized (_mMetamodel) {
			// A HOLLOW object is prepared first, so the master language below comes from loaded
			// state.
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (this._mTextPool == null) {
				// Created once and reused afterwards. The last argument is false only for a NEW
				// object, and the pool is registered with the cache manager.
				this._mTextPool = new TextPoolProxy(this, (getConsumerState()).getMasterLanguage(), 
					_getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(this._mTextPool);
			}
			return this._mTextPool;
		}
	}

	/**
	 * @see com.sap.ide.es.ws.mm.libs.consumer.Consumer#getMasterLanguage()
	 */
	public String getMasterLanguage() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return (getConsumerState()).getMasterLanguage();
		}
	}

	public void attachChildrenObserver(DevelopmentObjectObserver pDevelopmentObjectObserver) {
		// Passes mask 65535, which has bits 0 to 15 all set. The two-argument overload lets the
		// caller choose the mask instead.
		_mNotificationService.registerMDOObserver(this, pDevelopmentObjectObserver, 65535);
	}

	public void attachChildrenObserver(DevelopmentObjectObserver pDevelopmentObjectObserver, int pMask) {
		_mNotificationService.registerMDOObserver(this, pDevelopmentObjectObserver, pMask);
	}

	public void detachChildrenObserver(DevelopmentObjectObserver pDevelopmentObjectObserver) {
		_mNotificationService.unregisterMDOObserver(this, pDevelopmentObjectObserver);
	}

	public void detachAllChildrenObservers() {
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	public long getLastModified() {
		return _mLastModified;
	}

	public void setLastModified(long pLastModified) {
		_mLastModified = pLastModified;
	}

	public long getLastSynced() {
		return _mLastSynced;
	}

	public void setLastSynced(long pLastSynced) {
		_mLastSynced = pLastSynced;
	}
	
    public boolean needsCommit() {
        DataState lState = _getDataState();
        // True for NEW, MODIFIED, DELETED or CANCELLED, or when a text pool exists and reports
        // modified. A SYNCED or HOLLOW object whose pool is absent or unmodified gives false.
        return
            lState == DataState.NEW  ||
            lState == DataState.MODIFIED  ||
            lState == DataState.DELETED  ||
            lState == DataState.CANCELLED  ||
            (_mTextPool != null && _mTextPool.isModified());
	}

    /**
     * Implements the cache on the MDO with the map.  
     * 
     * Return null if there is no element.
     */
	public DevelopmentObjectProxy cacheGet(String objectPath) {
		// Returns null for an unknown path. The cast holds because cachePut stores only
		// DevelopmentObjectProxy values.
		return (DevelopmentObjectProxy) _mChildrenCache.get(objectPath);
	}

	/**
     * Implements the cache on the MDO with the map.  
     */
	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
		// A path that is already present is overwritten by the new proxy.
		_mChildrenCache.put(objectPath, developmentObject);
	}

	/**
     * Implements the cache on the MDO with the map.  
     */
	public void cacheInvalidate() {
		_mChildrenCache.clear();
	}
	
    public String getAbsolutePath(){
        String method = "getAbsolutePath()";
        synchronized(_mMetamodel){
            // The location is looked up only while no path is cached. Once a path is found, later
            // calls return it without asking the locator again.
            if(_mAbsolutePath == null){
                try{
                    // The root's MDO locator is tried first. If it throws, the exception is only
                    // logged and the path stays null.
                    _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, this._mName, WebServicesMDOEnum.CONSUMER);
                }catch(Throwable t){
                     sLoggingService.logException(t, 
                        sLocation, 
                        sCategoryMDOLocating, 
                        method,
                        "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
                }
                // The archive manager is the fallback whenever the locator gave null or failed. If
                // both fail, nothing is cached and the next call tries again.
                if (_mAbsolutePath == null) {
                    try{
                        _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, this._mName,WebServicesMDOEnum.CONSUMER);
                    }catch(Throwable t){
                         sLoggingService.logException(t, 
                                 sLocation, 
                                 sCategoryMDOLocating, 
                                 method,
                                 "ArchiveManager threw exception: ");
                    }
                }
                
            }
            
            // Returns the string form of the path, or null when neither source located the file.
            return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
        }
    }    
	
	public MDOEnum _getType() {
		return WebServicesMDOEnum.CONSUMER;
	}


	public InterfaceDescription createInterfaceDescription()
			throws CreateException {
		// Uses the default child name "InterfaceDescription".
		return createInterfaceDescription("InterfaceDescription");
	}

	public InterfaceDescription createInterfaceDescription(String pName)
			throws CreateException {

		String method = "createInterfaceDescription()";
		synchronized (_mMetamodel) {
			try {
				_prepareForModify();
				try {
				    // The name is checked before the existence test, so an illegal name is
				    // reported even when a child already exists.
				    sNamingService.checkDevelopmentObjectName(pName);
                } catch ( IllegalNamingException eIllegalNamingException ) {
					final String lMessage = "InterfaceDescription name \"" + pName + "\" is empty or contains illegal characters";
				    if ( sLocation.beError() ) {
				        sCategoryMisc.errorT(sLocation, "createInterfaceDescription()", lMessage);
				    }
					throw new CreateException(lMessage, eIllegalNamingException);
                }
				if (hasInterfaceDescription()) {
					final String lMessage = "\"InterfaceDescription\" already exists (this: " + _getKey() + ")";
				    if ( sLocation.beError() ) {
				        sCategoryMisc.errorT(sLocation, "createInterfaceDescription()", lMessage);
				    }
					throw new CreateException(lMessage);
				}
				mInterfaceDescription = new InterfaceDescriptionProxy(this._mRoot, pName, this);
				// The child's own _createState builds its state, which is stored in this
				// consumer's state so the field and the state agree.
				this.getConsumerState().setInterfaceDescription((InterfaceDescriptionState)mInterfaceDescription._createState());
			    if ( this._mRoot.isEventingEnabled() ) {
			        _notifySubObjectCreated("InterfaceDescription", (DevelopmentObjectProxy) mInterfaceDescription);
			        ((DevelopmentObjectProxy) mInterfaceDescription)._notifyObjectCreated();
			    }
				return mInterfaceDescription;
			} catch (DataStateException e) {
				// A DataStateException raised inside the block reaches the caller as a
				// CreateException.
				throw new CreateException(e);
			}
		}		
	}

	public InterfaceDescription getInterfaceDescription() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			return this.mInterfaceDescription;
		}		
	}


	public boolean hasInterfaceDescription() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Calls getInterfaceDescription, which locks the same monitor again. Java monitors are
			// reentrant, so this does not block.
			return getInterfaceDescription() != null;
		}		
	}
	
	/**
	 * Deletion is handed to the root, which must be a WebServicesRootImpl for the cast to succeed.
	 * pUnsetAssociations is not consulted here.
	 */
	public void _delete(boolean pUnsetAssociations) throws DeleteException {
	    ((WebServicesRootImpl) this._mRoot)._removeConsumer(this);
	}

    /**
     * @param pProxy
     */
    void _removeInterfaceDescription(InterfaceDescriptionProxy pProxy) {
		_prepareForModify();
        // Only the current child instance is removed. Any other proxy leaves the state unchanged,
        // although _prepareForModify has already run.
        if (mInterfaceDescription == pProxy) {
        	getConsumerState().setInterfaceDescription(null);
            mInterfaceDescription = null;
            _setDataState(DataState.MODIFIED);
            if ( _mRoot.isEventingEnabled() ) {
                _notifySubObjectDeleted("InterfaceDescription", pProxy);
            }
        }
    }
	
	/**
	 * Compare this MDO with another MDO.
	 */
	public boolean _isEqualTo(DevelopmentObject pDevObject, CompareService pCompareService, boolean pIgnoreName) {
		// Compare the MDO as a whole
		if (!super._isEqualTo(pDevObject, pCompareService, pIgnoreName)) {
			return false;
		}

		// Compare the state
		ConsumerProxy lProxy = (ConsumerProxy) pDevObject;
		// Runs only after the base comparison has passed. pIgnoreName is forwarded to the state
		// comparison.
		if (!_mState.isEqualTo(lProxy._mState, pIgnoreName)) {
			return false;
		}
		
		// Compare the children if requested
		if (pCompareService.getIncludeChildren()) {
		/*
		 * Compare the interfaceDescription
		 */
		if ((mInterfaceDescription != null) ||(lProxy.mInterfaceDescription != null)) {
			// When exactly one side has a child, or this side has none, the result is false. The
			// children are compared with pIgnoreName false, so their names always count.
			if (mInterfaceDescription == null || !mInterfaceDescription._isEqualTo(lProxy.mInterfaceDescription, pCompareService, false)) {
				return false;
			}
		}

		}

		return true;
	}

	/**
	 * Compare this MDO with another MDO and add compareService traces.
	 */
	public void _compareTo(DevelopmentObjectProxy pDevObject, CompareService pCompareService, boolean pIgnoreName) {
		// Records differences as traces in pCompareService rather than returning a result. The
		// base comparison, then the state comparison, then optionally the child are each reported.
		ConsumerProxy lProxy = (ConsumerProxy) pDevObject;

		// Compare the MDO as a whole
		super._compareTo(pDevObject, pCompareService, pIgnoreName);

		// Compare the state
		_mState.compareTo(this, lProxy._mState, pCompareService, pIgnoreName);

		// Compare the children if requested
		if (pCompareService.getIncludeChildren()) {
		/*
		 * Compare the interfaceDescription
		 */
		pCompareService.computeDeltaForSingleNonMDOAggregation(this, "InterfaceDescription", mInterfaceDescription, lProxy.mInterfaceDescription);

		}
	}


	private ConsumerState getConsumerState() {
		return (ConsumerState)_mState;
	}


	/**
	 * Holder idiom: the static initializer runs on the first use of _getMetaClass, and JVM class
	 * initialization builds the metaclass exactly once even under concurrent access.
	 */
	private static class MetaClassHolder {

    	static WebServicesMetaClass metaClass = null;

		static {
			// Each row is a string tuple read by WebServicesMetaClass. The tables declare the name
			// property, the single InterfaceDescription aggregation, and the incoming aggregation
			// and associations that point at consumers.
			String[][] lProperties = {{"name","String","String","","255","false"}};
			String[][] lOverriddenDefaultValues = {};
			String[][] lOutgoingAggregations={
				{"InterfaceDescription","InterfaceDescription","single","InterfaceDescription","false","","normal",""}
			};
			String[][] lIncomingAggregations={
				 {"WebServices","Consumers"}
			};
			String[][] lAssociations={};
			String[][] lIncomingAssociations={
				 {"ConsumerCollection","Consumers"} 
				,{"ConsumerConfiguration","Consumer"} 
			};
			String[] lSubClasses = {};
			metaClass = new WebServicesMetaClass(
				"com.sap.ide.es.ws.mm.libs.consumer.Consumer",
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
				"wsci",
				"");
    	}
    }

    
    public MetaClass getMetaClass() {
    	return _getMetaClass();
    }

	public static MetaClassImpl _getMetaClass() {
    	return MetaClassHolder.metaClass;
    }

	public String _getClassName()
	{
		return "Consumer";
	}

	public Vector _validate() {
		// Returns a fresh Vector of problems. It is empty when a child exists and otherwise holds
		// one ObjectRequiredException asking for at least 1 InterfaceDescription.
		Vector lResult  = new Vector();
		synchronized (_mMetamodel) {
			// No _prepareForRead is done first, so the check uses the child field exactly as it
			// currently stands.
			if (mInterfaceDescription == null) {
		        if ( sLocation.beInfo() ) {
		            sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of 1 object(s) is required for \"InterfaceDescription\", object: " + getKey());
		        }
				lResult.add(
					new ObjectRequiredException(
						this, 
						"Consumer", 
						"InterfaceDescription", 
						"1"));
			}
		}
		return lResult;
	}
	
    public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("Consumer[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
        // A HOLLOW object prints only the header line. Any other object adds a line with its name.
        if (_getDataState() == DataState.HOLLOW) {
            return lText.toString();
        }
        lText.append(" ->name: " + getName() + System.getProperty("line.separator"));		
       	return lText.toString();
    }

}
