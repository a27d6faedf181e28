/*
 * Represents a root metamodel object whose only content is a multiple association named "Services"
 * to Service objects, kept as ReferenceManager.Reference entries in a ServiceCollectionState that
 * is loaded lazily. The constructor registers the proxy in the object cache as HOLLOW. Read paths
 * call _prepareForRead, and write paths call _prepareForModify, then set MODIFIED and, when
 * eventing is enabled, notify observers. _getServices turns the stored references into proxies
 * through the metamodel and swaps references between resolvable and unresolvable forms as partner
 * objects disappear or come back. Load, save and export go through _mFilesystemService, commit and
 * rollback go to the object cache manager after a security check, and most public methods lock on
 * the shared _mMetamodel.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.AssociationCollectionImpl;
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
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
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
 * Proxy class for the metamodel class <code>ServiceCollection</code> of the archive module <code>WebServices</code>.
 */
@SuppressWarnings({
	"unchecked",
	"rawtypes" })
class ServiceCollectionProxy extends CollectionProxy implements ServiceCollection, CoreMainDevelopmentObject
{
	//
	// The location for this class
	// =============================================================================================
	private final static Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ServiceCollectionProxy");

	//
	// Attributes
	// =============================================================================================
	protected String _mPackage;
	// Text pool of this root, either injected from a clipboard language state or created lazily by
	// getTextPool; once registered, its modified flag also makes needsCommit return true.
	protected TextPoolProxy _mTextPool = null;
	// Starts null and is filled on demand by getAbsolutePath; setAbsolutePath and _unrefactor
	// overwrite it directly without any lookup.
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	// Filesystem timestamp recorded after every _load and _save; -1 means the file has not been
	// read or written through this proxy yet.
	private long _mLastModified = -1;
	// Changed only through setLastSynced; stays -1 until then.
	private long _mLastSynced = -1;
	// Child proxies keyed by object path; _injectState clears it so no child built from a replaced
	// state can be returned again.
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();
    
	//
	// DevelopmentObject support
	// =============================================================================================
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.SERVICECOLLECTION;
	}

	// Takes the superclass result when there is one. Otherwise only the "Services" relation with
	// at least one stored entry gets a collection; any other relation yields null. Unresolvable
	// references, which _getServices leaves out, are then added back as UnresolvableObjectProxy
	// placeholders.
	public MetamodelCollection getRelationCollection(
		final Relation pRelation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(pRelation);
		if (lProxyCollection != null)
		{
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (pRelation.getName().equals("Services")
			&& getServiceCollectionState().hasService())
		{
			lProxyCollection = _getServices();
			lStateCollection = getServiceCollectionState().getServicesCollection();
		}
		// if the reference can not be resolved (from in state) we return an UnresolvableObjectProxy
		if (lStateCollection != null && lProxyCollection != null)
		{
			// Walks the raw state references rather than the proxies, because only the state still
			// holds the unresolvable entries. Example: state [A, U, B] with U unresolvable gives
			// proxies [A, B], and U's placeholder is inserted at index 1 to give [A, U, B].
			Iterator it = lStateCollection.iterator();
			while (it.hasNext())
			{
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				if (lReference instanceof ReferenceManager.UnresolvableReference)
				{
					UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
					if (lProxyCollection instanceof MetamodelOrderedCollection)
					{
						((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference), lProxy);
					}
					else
					{
						lProxyCollection.add(lProxy);
					}
				}
			}
		}
		return lProxyCollection; 
	}
	//
	// Constructors
	// =============================================================================================
	protected ServiceCollectionProxy()
	{
	}
	
	// Registers the instance in the cache before any state exists. HOLLOW defers loading until the
	// first read, and the aggregation key is computed from this object, so it is taken only after
	// name and package are set.
	public ServiceCollectionProxy(
		final RootImpl pRoot,
		final String pPackage,
		final String pName)
	{
		_initialize(pRoot);
		_mName = pName;
		_mPackage = pPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}
	
	/**
	 * Visitor pattern support
	 */
	public void accept(
		final MetamodelVisitor pVisitor)
	{
		// A visitor of any other type is ignored without error.
		if (pVisitor instanceof WebServicesVisitor)
		{
		    final WebServicesVisitor lVisitor = (WebServicesVisitor) pVisitor;
		    lVisitor.visitServiceCollection(this);
		}
	}
	
	//
	// CoreMDO support
	// =============================================================================================
	protected DevelopmentObjectState _createState()
	{
		// Builds the state for a brand-new object and marks it NEW. The state gets the name, the
		// package, the metamodel's current language as master language, and the current version of
		// the root object's type.
		_mState = new ServiceCollectionState();
		_setDataState(DataState.NEW);
		
		_mState.setName(_mName);
		// always set the package name
		((ServiceCollectionState) _mState).setPackage(_mPackage);
	
		((ServiceCollectionState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		// The version comes from the enum of the root development object, so a new collection
		// carries its root type's current version.
		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
		((ServiceCollectionState) _mState).setVersion(enumeration.getCurrentVersion());
		
		return _mState;
	}
	
	//
	// CollectionProxy support
	// =============================================================================================
	public Vector _getAllChildren(
		final boolean pIncludeMDOs)
	{
		// Returns a fresh Vector copy of the superclass result; this class declares no outgoing
		// aggregations, so it adds no children of its own.
		final Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(pIncludeMDOs));
		return lResult;
	}
	
	public String _getAggregatedViaRole(
		final DevelopmentObjectProxy pChild)
	{
		// Loads the state before the superclass looks up the role; any child the superclass cannot
		// place gets the empty role "".
		_prepareForRead();
		
		// Ask super first
		String lRole = super._getAggregatedViaRole(pChild);
		if (!lRole.equals(""))
		{
			return lRole;
		}

		return "";
	}
	
	//
	// DevelopmentObjectProxy support
	// =============================================================================================
	protected void _injectState(
		final String pParentPath,
		final DevelopmentObjectState pState)
	{
		// the old state is replaced by a new one, so all children must be invalidated and removed
		// from this object cache
		cacheInvalidate();
		// The new state is assigned before the superclass runs, and SYNCED is set only afterwards,
		// so the object ends up marked as matching its loaded content.
		_mState = pState;
		super._injectState(pParentPath, pState);
		_setDataState(DataState.SYNCED);
	}
	
	protected void _injectStateFromClipboard(
		final DevelopmentObjectState pState,
		final HashMap pObjectStates,
		final HashMap pLanguageStates,
		final SourcePathIdentifier pSourcePathIdentifier)
		throws CreateException
	{
		_mState = pState;
		// Language states are keyed by the object state. A matching entry becomes this root's text
		// pool and is removed from the map once used.
		LanguageState lLanguageState = (LanguageState) pLanguageStates.get(pState);
		if (lLanguageState != null)
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			pLanguageStates.remove(pState);
		}
		super._injectStateFromClipboard(pState, pObjectStates, pLanguageStates, pSourcePathIdentifier);
		// A pasted object has no file yet, so it is marked NEW, which makes needsCommit report it.
		_setDataState(DataState.NEW);
	}
	
	// Any failure while preparing for modification is wrapped in a CreateException. An aggregation
	// that is not among this meta class's aggregations is handed entirely to the superclass.
	// Otherwise the superclass is called only when there are ordered states, and an empty list
	// gives an empty result.
	public ArrayList _clipboardPaste(
		final AggregationImpl pAggregation,
		final HashMap pTargetAggregations,
		final ArrayList pObjectStatesOrdered,
		final HashMap pObjectStates,
		final HashMap pLanguageStates,
		final SourcePathIdentifier pSourcePathIdentifier)
		throws CreateException
		{
			try
			{
				_prepareForModify();
			}
			catch (Exception ex)
			{
				throw new CreateException(ex);
			}
	    	final ArrayList lResult = new ArrayList();
			if (pAggregation != null)
			{
				final ArrayList lAggregations = _getMetaClass()._getAggregations();
				if (!lAggregations.contains(pAggregation))
				{
					return super._clipboardPaste(pAggregation, pTargetAggregations, pObjectStatesOrdered, pObjectStates, pLanguageStates, pSourcePathIdentifier);
				}
			}
			if (!pObjectStatesOrdered.isEmpty())
	    	{
				lResult.addAll(super._clipboardPaste(pAggregation, pTargetAggregations, pObjectStatesOrdered, pObjectStates, pLanguageStates, pSourcePathIdentifier));
			}
			return lResult;
	}
	
	public void _childObjectRefactored(
		final String pOldAggregationKey,
		final DevelopmentObjectProxy pChildObject)
	{
		// Passes the old aggregation key and the child straight to the superclass.
		super._childObjectRefactored(pOldAggregationKey, pChildObject);
	}
	
	public void _removeChildObject(
		final DevelopmentObjectProxy pObject,
		final String pRoleName)
	{
		// The state must be modifiable before the superclass changes it, and MODIFIED afterwards
		// makes needsCommit report the change.
		_prepareForModify();
		super._removeChildObject(pObject, pRoleName);
		_setDataState(DataState.MODIFIED);
	}
	
	public void _addChildObject(
		final DevelopmentObjectProxy pObject,
		final String pRoleName)
	{
		// Same order as removal: prepare, delegate, then mark MODIFIED.
		_prepareForModify();
		super._addChildObject(pObject, pRoleName);
		_setDataState(DataState.MODIFIED);
	}
	
	//
	// Meta model support - AttributeImpl getters and setters for Properties
	// =============================================================================================

    public void setVersion(
	final int pVersion)
    {
	// Prepares for modification even when nothing changes. An equal value returns with no state
	// change or event. Example: going from 3 to 4 marks MODIFIED and fires "version" with old "3"
	// and new "4"; setting 3 again does neither.
	_prepareForModify();
	final int lOldValue = getServiceCollectionState().getVersion();

	// Don't need to do anything if the values are equal
	if (lOldValue == pVersion)
	{
	    return;
	}

	getServiceCollectionState().setVersion(pVersion);

	// Set MDO dirty
	_setDataState(DataState.MODIFIED);

	// Notify attribute changes
	if (_mRoot.isEventingEnabled())
	{
	    _notifyPropertyChanged("version", String.valueOf(lOldValue), String.valueOf(pVersion));
	}
    }

    public int getVersion()
    {
	// Loads the state first, so a HOLLOW object reads its file before answering.
	_prepareForRead();
	return getServiceCollectionState().getVersion();
    }

    public String _getMetamodelRelease()
    {
	// Reads straight from the current state without triggering a load; the version and timestamp
	// getters below work the same way.
	return getServiceCollectionState()._getMetamodelRelease();
    }

    public String _getMetamodelVersion()
    {
	return getServiceCollectionState()._getMetamodelVersion();
    }

    public String _getMetamodelTimestamp()
    {
	return getServiceCollectionState()._getMetamodelTimestamp();
    }

	/**
	 * The MDOPath of this MDO, lazily computed in getAbsolutePath() via the MDOLocator.
	 */
	public MDOPath _getAbsolutePath()
	{
		// No lookup happens here; use getAbsolutePath to get a path that is computed when missing.
		return _mAbsolutePath;
	}
	
	public void setAbsolutePath(
		final MDOPath pAbsolutePath)
	{
		// Stores the path as given, so later getAbsolutePath calls skip both lookups.
		_mAbsolutePath = pAbsolutePath;
	}

	public SourcePathIdentifier getSourcePathIdentifier()
	{
		return _mSourcePathIdentifier;
	}
	
	public void setSourcePathIdentifier(SourcePathIdentifier pSourcePathIdentifier)
	{
		_mSourcePathIdentifier = pSourcePathIdentifier;
	}
	
	/**
	 * Method to check wether this MDO still exists within the filesystem
	 */
	public void _checkExistence()
	{
		// Only objects that were never loaded are checked. If their file is gone they become
		// INVALID, and getAbsolutePath may resolve the path first.
		if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath()))
		{
			_setDataState(DataState.INVALID);
		}
	}
	
	/**
	 * Returns the package of this MDO
	 */
	public String getPackage()
	{
		return _mPackage;
	}
	
	protected String _mPackageToLower;
	public String getPackageToLower()
	{
		// Lower-casing uses Locale.ENGLISH so the result does not depend on the default locale.
		// The value is cached until setPackage clears it.
		if (_mPackageToLower == null)
		{
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}
	
	protected String _mMdoKey;
	public String getMdoKey()
	{
		if (_mMdoKey == null)
		{
			// Built from the lower-cased package, a dot, and getNameToLower; for example, package
			// "Com.Pkg" gives "com.pkg." followed by the lower-cased name. It is cached until
			// setPackage resets it.
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}
	
	/**
	 * Set the package of this root MDO.
	 */
	public void setPackage(
		final String pPackage)
	{
		// Both derived caches are cleared so getPackageToLower and getMdoKey recompute them, and
		// the state's package is kept in step.
		_mPackage = pPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getServiceCollectionState().setPackage(pPackage);
	}
	
	public String getQualifiedName()
	{
		// Example: package "a.b" and name "Svc" give "a.b.Svc"; a null or empty package gives just
		// "Svc".
		if (_mPackage != null && _mPackage.length() > 0)
		{
			return _mPackage + "." + _mName;
		}
		return _mName;
	}
	
	/**
	 * Reload the object content from the filesystem. Old changes are lost.
	 */
	public void _reload()
		throws LoadException
	{
		// Runs under the metamodel lock. HOLLOW, NEW and CANCELLED objects are left untouched, and
		// every other state is reread from the file.
		synchronized (_mMetamodel)
		{
			if (_getDataState() == DataState.HOLLOW
					|| _getDataState() == DataState.NEW
					|| _getDataState() == DataState.CANCELLED)
			{
				return;
			}
			_load();
		}
	}
	
	
	
	/**
	 * Forces immediately loading the state.
	 */
	public void _load()
		throws LoadException
	{
		// _injectState replaces the state, clears the children cache and sets SYNCED; the file's
		// timestamp is then stored as last modified.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		// Remember when the file was loaded
		setLastModified(_mFilesystemService.getLastModified(this));
	}
     
    /**
	 * Save changes to the filesystem.
	 */
	public void _save()
		throws SaveException
	{
		// After writing, every object returned by the iterator is set to SYNCED, so needsCommit
		// stops reporting them unless a text pool is modified.
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		// Remember when the file was saved
		setLastModified(_mFilesystemService.getLastModified(this));
		// Edit protocol: NEW, MODIFIED and DELETED states have to be reseted to SYNCED
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) it.next();
			lMDO._setDataState(DataState.SYNCED);
		}
	}
    
	/**
	 * This method is invoked by the history object and sets this object to its
	 * former state.
	 */
	public void _unrefactor(
		final MDORefactoringHistoryEntryImpl pHistoryEntry)
	{
		// The old reference string and aggregation key are captured first because both depend on
		// the name and package about to be restored. If the history records a different parent,
		// the object first leaves its current parent under its current role.
		final String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
		final String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) pHistoryEntry.getParent();
		if (lPreviousParent != _mParent)
		{
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// Iterate over all objects and update their keys
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			DevelopmentObjectProxy lMDO = (DevelopmentObjectProxy) it.next();
			// Cached keys were derived from the current name and package, so they are cleared to
			// be rebuilt from the restored values.
			lMDO._clearKey();
		}
		_mName = pHistoryEntry.getName();
		_mState.setName(_mName);
		setPackage(pHistoryEntry.getPackage());
		// The path comes from the history entry itself and is not looked up again.
		_mAbsolutePath = new MDOPath(pHistoryEntry.getAbsolutePath(), false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// When only the key changed under the same parent, that parent, or the root when there is
		// none, re-files the child using the old reference string.
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent)
		{
			if (_mParent == null)
			{
				((RootImpl) getRoot())._childObjectRefactored(this);
			}
			else
			{
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}
		// The role name captured at removal is reused, so the object returns to its previous
		// parent under the same role.
		if (lPreviousParent != _mParent)
		{
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}
	
	/**
	 * Export this root MDO to the specified filesystem path.
	 */
	public void exportToFilesystem(
		final String pSourcePath)
		throws SaveException
	{
		// The filesystem service writes this object to the given source path.
		_mFilesystemService.exportMDOToFilesystem(this, pSourcePath);
	}
	
	/**
	 * Write the object into a specified stream
	 */
	public void exportToWriter(
		final OutputStreamWriter pWriter)
		throws SaveException
	{
		// The filesystem service serialises this object into the given writer.
		_mFilesystemService.exportMDOToWriter(this, pWriter);
	}
	
	/**
	 * Commit all modifications (change of values and children) since the last <code>save()</code>
	 * operation. Release all involved physical locks and publish changes to the repository.
	 */
	public CommitResult commitChanges()
		throws SaveException, DeleteException
	{
		// In secure mode the call is refused: it logs at error level and throws SecurityException.
		// Otherwise it delegates with a null pTicket, which still has to pass isTicketValid.
		if (_mMetamodel.isSecureModeEnabled())
		{
			// security relevant, log at "error" level
			final String lMessage = "operation not allowed in secure mode";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "commitChanges()", lMessage);
			}
			throw new SecurityException(exceptionMessage(lMessage));
		}
		return commitChanges(null);
	}
	
	/**
	* Commit all modifications (change of values and children) since the last <code>save()</code>
	* operation. Release all involved physical locks and publish changes to the repository. Consider
	* a ticket for secure mode operation.
	 */
	public CommitResult commitChanges(
		final MetamodelTicket pTicket)
		throws SaveException, DeleteException
	{
		// Every call, including one with a null pTicket, is checked by the metamodel first; the
		// commit itself is done by the object cache manager for this object.
		if (!_mMetamodel.isTicketValid(pTicket))
		{
			// security relevant, log at "error" level
			final String lMessage = "invalid ticket for this operation";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", lMessage);
			}
			throw new SecurityException(exceptionMessage(lMessage));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}
	
	/**
	 * Rollback all modifications (change of values and children) since the last <code>save()</code>
	 * operation. Release all involved physical locks and revert changes in the metamodel.
	 */
	public RollbackResult rollbackChanges()
		throws LoadException
	{
		// Mirrors commitChanges(): refused in secure mode, otherwise delegated with a null
		// pTicket.
		if (_mMetamodel.isSecureModeEnabled())
		{
			// security relevant, log at "error" level
			final String lMessage = "operation not allowed in secure mode";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", lMessage);
			}
			throw new SecurityException(exceptionMessage(lMessage));
		}
		return rollbackChanges(null);
	}
	
	/**
	* Rollback all modifications (change of values and children) since the last <code>save()</code>
	* operation. Release all involved physical locks and revert changes in the metamodel. Consider a
	* ticket for secure mode operation.
	 */
	public RollbackResult rollbackChanges(
		final MetamodelTicket pTicket)
		throws LoadException
	{
		// After the same validity check, the object cache manager reverts this object's changes.
		if (!_mMetamodel.isTicketValid(pTicket))
		{
			// security relevant, log at "error" level
			final String lMessage = "invalid ticket for this operation";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", lMessage);
			}
			throw new SecurityException(exceptionMessage(lMessage));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}
	
	/**
	 * Returns <code>TextPool</code> of this root
	 */
	public TextPool getTextPool()
	{
		synchronized (_mMetamodel)
		{
			// The state is loaded only when HOLLOW, and the text pool is created once per proxy
			// from the state's master language. The third argument is true unless the object is
			// NEW.
			if (_getDataState() == DataState.HOLLOW)
			{
				_prepareForRead();
			}
			if (_mTextPool == null)
			{
				_mTextPool = new TextPoolProxy(this, getServiceCollectionState().getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}
	
	// Returns -1 until _load or _save has recorded a timestamp.
	public long getLastModified()
	{
		return _mLastModified;
	}
	
	public void setLastModified(
		final long pLastModified)
	{
		_mLastModified = pLastModified;
	}
	
	public long getLastSynced()
	{
		return _mLastSynced;
	}
	
	public void setLastSynced(
		final long pLastSynced)
	{
		_mLastSynced = pLastSynced;
	}
	
	/**
	 * Returns the current master language of this root
	 */
	public String getMasterLanguage()
	{
		synchronized (_mMetamodel)
		{
			// Loads the state under the metamodel lock before reading the master language.
			_prepareForRead();
			return getServiceCollectionState().getMasterLanguage();
		}
	}
		
	public boolean needsCommit()
	{
		// Example: a SYNCED object with a modified text pool needs a commit, but a SYNCED object
		// without a text pool does not.
		final DataState lState = _getDataState();
		return lState == DataState.NEW || lState == DataState.MODIFIED
			|| lState == DataState.DELETED || lState == DataState.CANCELLED ||
			(_mTextPool != null && _mTextPool.isModified());
	}
	
	//
	// Support for DevelopmentObjectNotificationService
	// =============================================================================================
	public void attachChildrenObserver(
		final DevelopmentObjectObserver pObserver)
	{
		// 65535: all events
		_mNotificationService.registerMDOObserver(this, pObserver, 65535);
	}
	
	// Same as the one-argument form, but events are filtered by the caller's mask.
	public void attachChildrenObserver(
		final DevelopmentObjectObserver pObserver,
		final int pEventMask)
	{
		_mNotificationService.registerMDOObserver(this, pObserver, pEventMask);
	}
	
	public void detachChildrenObserver(
		final DevelopmentObjectObserver pObserver)
	{
		// Removes one observer; detachAllChildrenObservers removes every observer registered for
		// this object.
		_mNotificationService.unregisterMDOObserver(this, pObserver);
	}
	
	public void detachAllChildrenObservers()
	{
		_mNotificationService.unregisterAllMDOObservers(this);
	}
	
	// =============================================================================================
	// BEGIN: children cache
	// =============================================================================================
	public DevelopmentObjectProxy cacheGet(
		String pObjectPath)
	{
		// Returns null for a path that was never put or that was dropped by cacheInvalidate.
		return _mChildrenCache.get(pObjectPath);
	}
	
	public void cachePut(
		String pObjectPath,
		DevelopmentObjectProxy pDevelopmentObject)
	{
		_mChildrenCache.put(pObjectPath, pDevelopmentObject);
	}
	
	public void cacheInvalidate()
	{
		_mChildrenCache.clear();
	}
	// =============================================================================================
	// END: children cache
	// =============================================================================================
	public String getAbsolutePath()
	{
	    	// The MDOLocator is asked first, and any Throwable it throws is logged and swallowed.
	    	// The archive manager is tried only if no path came back. If both fail, the method
	    	// returns null and the field stays null, so the next call tries again; a found path is
	    	// cached.
	    	final String method = "getAbsolutePath()";
		synchronized (_mMetamodel)
		{
			if (_mAbsolutePath == null)
			{
				try
				{
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.SERVICECOLLECTION);
				}
				catch (Throwable t)
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null)
				{
					try
					{
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.SERVICECOLLECTION);
					}
					catch (Throwable t)
					{
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
	
			return _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
	}
	
	public MDOEnum _getType()
	{
		return WebServicesMDOEnum.SERVICECOLLECTION;
	}
	// Holder class whose static block runs on the first _getMetaClass call; Java class
	// initialisation guarantees it runs once, even with concurrent callers.
	private static class MetaClassHolder
	{
		final static WebServicesMetaClass metaClass;
		static
		{
			// Attributes
			final String[][] lProperties = new String[0][];
			final String[][] lOverriddenDefaultValues = new String[0][];
	
			// Aggregations
			final String[][] lOutgoingAggregations = new String[0][];
			// No attributes or outgoing aggregations. The object is aggregated only by WebServices
			// through its "ServiceCollections" role.
			final String[][] lIncomingAggregations = {
				{ "WebServices", "ServiceCollections" } };
	
			// Associations
			final String[][] lAssociations = {
				{ "Services", "Service", "multiple", "Service", "false", "normal", "", "false" } };
			final String[][] lIncomingAssociations = new String[0][];
	
			final String[] lSubClasses = {};
	
			// The meta class describes a single multiple association "Services" to Service, with
			// "wssc" passed as the type argument.
			metaClass = new WebServicesMetaClass(
				"com.sap.ide.es.ws.mm.libs.collection.service.ServiceCollection", "Collection", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "wssc", "");
		}
	}
	
	public boolean hasService(
		final Service pServiceParam)
	{
		// Returns false at once when the state has no entries. Otherwise the containment test runs
		// on resolved proxies, which can also rewrite the stored references.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getServiceCollectionState().hasService())
			{
				return false;
			}
			return _getServices().contains(pServiceParam);
		}
	}
	
	
	/**
	    * Adds the given service to the association.
	    */
	   public void addService(final Service pServiceParam)
	   {
		   // A null argument is ignored. Objects from another root or invalid objects are rejected
		   // with IllegalObjectException, and a reference that is already stored returns without
		   // marking MODIFIED or firing an event.
		   synchronized (_mMetamodel)
			{

				if (pServiceParam == null)
				{
					return;
				}
				if (pServiceParam.getRoot()
					!= _mRoot)
				{
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				if (!((DevelopmentObjectProxy) pServiceParam)._isValid())
				{
					throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) pServiceParam)._getKey() + " is not valid!");
				}
	
				// The state must be loaded before the duplicate lookup, and _prepareForModify is
				// reached only for a real addition.
				_prepareForRead();
	
				// check if the object is already contained within the collection or must be added
				final ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) pServiceParam)._getReference();
		        if (getServiceCollectionState().getServicesCollection().get(lReference) != null)
				{
					return;
				}
	
				_prepareForModify();
	
				getServiceCollectionState().getServicesCollection().add(lReference);
				_setDataState(DataState.MODIFIED);
				if (_mRoot.isEventingEnabled())
				{
					_notifyReferencedObjectAdded("Services", (DevelopmentObjectProxy) pServiceParam);
				}
	
			}
	   }


	/**
	 * Returns Service[] of Service.
	 * 
	 */
	public Service[] getServices()
	{
		// Returns an empty array when nothing is stored; otherwise the array holds only references
		// that resolve to proxies.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getServiceCollectionState().hasService())
			{
				return new Service[0];
			}
			return (Service[])_getServices().toArray(new Service[0]);
		}
	}

	// Builds a fresh association collection for "Services" on each call. The loop runs over a
	// clone because exchangeReferences edits the original collection during the walk. Example:
	// with state [R1 whose object was deleted, U2 whose object now exists], the result is [proxy2]
	// and the state becomes [unresolvable R1, real reference for 2].
	private MetamodelCollection _getServices()
	{
		final String method = "_getServices()";
	
		MetamodelCollection lResult = new AssociationCollectionImpl(this, "Services");
	
		// iterate over a _copy_ of the collection
		// otherwise we might have concurrent modification
		MetamodelCollection lCollection = null;
        try {
            lCollection = (MetamodelCollection)getServiceCollectionState().getServicesCollection().clone();
        } catch (final CloneNotSupportedException e) {
            // ignored
        }		
		Iterator it = lCollection.iterator();
		while (it.hasNext())
		{
			final ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
			final DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				// The replacement keeps the package, name, type and path, so the entry can be
				// resolved again later.
				if(!(lReference instanceof ReferenceManager.UnresolvableReference)){
					// the partner object is no longer in the metamodel,
					// so its reference is replaced by an unresolvable one
					AssociationHelper.exchangeReferences(getServiceCollectionState().getServicesCollection(), lReference, _mReferenceManager.getUnresolvableReference(
						lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
				}
				continue;
			}
			lResult.add(lProxy);
			// A placeholder whose object is now found is swapped back to that proxy's real
			// reference.
			if(lReference instanceof ReferenceManager.UnresolvableReference){
				AssociationHelper.exchangeReferences(getServiceCollectionState().getServicesCollection(),	lReference, lProxy._getReference());
			}
		}
		return lResult;
	}
	
	// Counts only resolvable entries, so the number can be below the number of stored references.
	public int getServiceCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getServiceCollectionState().hasService())
			{
				return 0;
			}
			return _getServices().size();
		}
	}

	/**
	    * Removes the given service from the association.
	    */
	   public void removeService(final Service pServiceParam)
	   {
		   // Uses the same null, root and validity rules as addService. Nothing changes when the
		   // state is empty or does not hold this object's reference.
		   synchronized (_mMetamodel)
			{
				if (pServiceParam == null)
				{
					return;
				}
				if (pServiceParam.getRoot()
					!= _mRoot)
				{
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				if (!((DevelopmentObjectProxy) pServiceParam)._isValid())
				{
					throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) pServiceParam)._getKey() + " is not valid!");
				}
	
				final ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) pServiceParam)._getReference();
				_prepareForRead();
				if (!getServiceCollectionState().hasService())
				{
					return;
				}
				// check if object to be remove from the collection is actually contained within the collection or not
		        if (getServiceCollectionState().getServicesCollection().get(lReference) == null)
				{
					return;
				}
				_prepareForModify();
				// The reference is fetched again from the proxy for removal rather than reusing
				// lReference.
				getServiceCollectionState().getServicesCollection().remove(((DevelopmentObjectProxy) pServiceParam)._getReference());
				_setDataState(DataState.MODIFIED);
				if (_mRoot.isEventingEnabled())
				{
					_notifyReferencedObjectRemoved("Services", (DevelopmentObjectProxy) pServiceParam);
				}
	
			}
	   }
	
	/**
	 * Remove all services from the association.
	 */
	public void removeAllServices()
	{
		// Removes the references behind the proxies returned by _getServices, fires a single event
		// for the whole role when eventing is on, and then marks MODIFIED.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getServiceCollectionState().hasService())
			{
				return;
			}
			_prepareForModify();
			final Iterator it = _getServices().iterator();
			while (it.hasNext())
			{
				final ServiceProxy lProxy = (ServiceProxy) it.next();
				final ReferenceManager.Reference lReference = lProxy._getReference();
				getServiceCollectionState().getServicesCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
			{
				_notifyAllReferencedObjectsRemoved("Services");
			}
			_setDataState(DataState.MODIFIED);
		}
	}
	// The superclass deletion runs first; the root then drops this collection from its own list.
	public void _delete(
		final boolean pResetAssociations)
		throws DeleteException
		{
			
			// Do the deletion
			super._delete(pResetAssociations);
			((WebServicesRootImpl) _mRoot)._removeServiceCollection(this);
	
		}	
	
	/*
	* implementation of method _isEqualTo()
	*/
	public boolean _isEqualTo(
		final DevelopmentObject pObject,
		final CompareService pCompareService,
		final boolean pRootObjectComparison)
	{
		// Checks the superclass, then the state, then the "Services" association if the compare
		// service includes associations. Within one metamodel, proxies are matched directly.
		// Across metamodels, each proxy's key is looked up in the other metamodel. Inner objects
		// are paired through associateSameInnerObject.
		if (!super._isEqualTo(pObject, pCompareService, pRootObjectComparison))
		{
			return false;
		}
		final ServiceCollectionProxy lProxy = (ServiceCollectionProxy) pObject;
		if (!_mState.isEqualTo(lProxy._mState, pRootObjectComparison))
		{
			return false;
		}
		if (pCompareService.getIncludeAssociations())
		{
			if (getMetamodel() == lProxy.getMetamodel())
			{
				// Exactly one side having entries means not equal; both sides empty means this
				// association matches.
				if ((!getServiceCollectionState().hasService() && lProxy.getServiceCollectionState().hasService())
					|| (getServiceCollectionState().hasService() && !lProxy.getServiceCollectionState().hasService()))
				{
					return false;
				}
				else if (getServiceCollectionState().hasService())
				{
					final MetamodelCollection lAssociatedProxies1 = _getServices();
					final MetamodelCollection lAssociatedProxies2 = lProxy._getServices();
					if (lAssociatedProxies1.size() != lAssociatedProxies2.size())
					{
						return false;
					}
					final Iterator it = lAssociatedProxies1.iterator();
					while (it.hasNext())
					{
						final DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
						if (pCompareService.isInnerObject1(lAssociatedProxy1))
						{
							boolean lSameObjectFound = false;
							final Iterator it2 = lAssociatedProxies2.iterator();
							while (it2.hasNext())
							{
								final DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
								if (pCompareService.isInnerObject2(lAssociatedProxy2)
									&& pCompareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
								{
									lSameObjectFound = true;
									break;
								}
							}
							if (!lSameObjectFound)
							{
								return false;
							}
						}
						else
						{
							if (!lAssociatedProxies2.contains(lAssociatedProxy1))
							{
								return false;
							}
						}
					}
				}
			}
			else
			{
				if ((!getServiceCollectionState().hasService() && lProxy.getServiceCollectionState().hasService())
					|| (getServiceCollectionState().hasService() && !lProxy.getServiceCollectionState().hasService()))
				{
					return false;
				}
				else if (getServiceCollectionState().hasService())
				{
					final MetamodelCollection lAssociatedProxies1 = _getServices();
					final MetamodelCollection lAssociatedProxies2 = lProxy._getServices();
					if (lAssociatedProxies1.size() != lAssociatedProxies2.size())
					{
						return false;
					}
					final Iterator it = lAssociatedProxies1.iterator();
					while (it.hasNext())
					{
						final DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
						// Proxies from different metamodels are distinct objects, so the partner
						// is found by key; if there is no object for the key, the objects are not
						// equal.
						final DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
						if (pCompareService.isInnerObject1(lAssociatedProxy1))
						{
							boolean lSameObjectFound = false;
							final Iterator it2 = lAssociatedProxies2.iterator();
							while (it2.hasNext())
							{
								final DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
								if (pCompareService.isInnerObject2(lAssociatedProxy2)
									&& pCompareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
								{
									lSameObjectFound = true;
									break;
								}
							}
							if (!lSameObjectFound)
							{
								return false;
							}
						}
						else
						{
							if (lOtherObject == null
								|| !lAssociatedProxies2.contains(lOtherObject))
							{
								return false;
							}
						}
					}
				}
			}
		}
		return true;
	}
	
	// ==========================================================================================================================
	// Method meta_model_support implements compareTo()
	// ==========================================================================================================================
	public void _compareTo(
		final DevelopmentObjectProxy pObject,
		final CompareService pCompareService,
		final boolean pRootObjectComparison)
	{
		// After the common and state comparisons, the association delta is computed only if either
		// side stores entries, passing both resolved proxies and raw references.
		final ServiceCollectionProxy lProxy = (ServiceCollectionProxy) pObject;
		// Compare common properties
		super._compareTo(pObject, pCompareService, pRootObjectComparison);
		_mState.compareTo(this, lProxy._mState, pCompareService, pRootObjectComparison);
		if (pCompareService.getIncludeAssociations()
			&& (getServiceCollectionState().hasService() || lProxy.getServiceCollectionState().hasService()))
		{
			pCompareService.computeDeltaForMultipleAssociation(this, "Services", _getServices(), lProxy._getServices(), getServiceCollectionState().getServicesCollection(), lProxy.getServiceCollectionState().getServicesCollection());
		}
	}
	
	private ServiceCollectionState getServiceCollectionState()
	{
		// Every read or write of association data goes through this cast of the shared _mState
		// field.
		return (ServiceCollectionState) _mState;
	}
	
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass()
	{
		// All instances share the one meta class built in MetaClassHolder.
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName()
	{
		return "ServiceCollection";
	}
	
	public Vector _validate()
	{
		// Nothing is added beyond the superclass checks, which run under the metamodel lock.
		final Vector lResult = new Vector();
	
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}
		
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
	
		// A HOLLOW object prints only the header line; loaded objects also print guid, name and
		// outsideIn.
		lText.append("ServiceCollection[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		if (_getDataState() == DataState.HOLLOW)
		{
			return lText.toString();
		}
	
		lText.append(" ->guid: " + getGuid() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		lText.append(" ->outsideIn: " + getOutsideIn() + System.getProperty("line.separator"));
	
		return lText.toString();
	}
}
