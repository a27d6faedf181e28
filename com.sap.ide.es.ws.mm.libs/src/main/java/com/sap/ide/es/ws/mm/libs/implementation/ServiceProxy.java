/*
 * Represents one web service development object. It holds the service's name, package and file
 * location, plus at most one InterfaceDescription child. Its property data lives in a ServiceState
 * that is swapped in by _load/_injectState, created fresh by _createState, or pasted from the
 * clipboard. The data state moves between HOLLOW (just constructed), NEW (created or pasted),
 * SYNCED (loaded or saved) and MODIFIED (after edits). The mInterfaceDescription field and the
 * state's interface description are updated together by every create, add, remove and paste path.
 * Most public accessors synchronize on the shared _mMetamodel object, and commit and rollback go
 * through the root's object cache manager after a ticket check.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.es.ws.mm.libs.service.Service;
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

class ServiceProxy extends DevelopmentObjectProxy implements Service, CoreMainDevelopmentObject
{
	/**
	 * Error messages below are only built and written when this location has error severity
	 * enabled.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.es.ws.mm.libs.implementation.ServiceProxy");

	/**
	 * Holder idiom: the JVM runs the static initializer once, when _getMetaClass first touches
	 * this class, so the metaclass is built lazily and only once.
	 */
	private static class MetaClassHolder
	{
		static WebServicesMetaClass metaClass = null;

		static
		{
			// A single property row, "name"; its column values are passed to WebServicesMetaClass
			// as they stand.
			final String lProperties[][] = {
					{"name" , "String" , "String" , "" , "255" , "false"} , 
			};
			final String lOverriddenDefaultValues[][] = {
			};
			// The one outgoing aggregation is marked "single", which matches the single
			// mInterfaceDescription field and the "InterfaceDescription{1}" role string used
			// below.
			final String lOutgoingAggregations[][] = {
					{"InterfaceDescription" , "InterfaceDescription" , "single" , "InterfaceDescription" , "false" , "" , "normal" , ""} , 
			};
			final String lIncomingAggregations[][] = {
					{"WebServices" , "Services"} , 
			};
			final String[][] lAssociations = {
			};
			final String[][] lIncomingAssociations = {
					{"ServiceCollection" , "Services"} , 
					{"WebService" , "Service"} , 
			};
			final String lSubClasses[] = {
			};
			
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.service.Service" , "" , 
				lSubClasses , false , true , 
				lProperties , lOverriddenDefaultValues , lOutgoingAggregations , lIncomingAggregations , 
				lAssociations , lIncomingAssociations , "wssi","");
		}
	}

	/**
	 * The only child proxy; null while the service has no interface description.
	 */
	private InterfaceDescriptionProxy mInterfaceDescription;
	
	/**
	 * Returns the child only for a relation named exactly "InterfaceDescription" and null for any
	 * other name, even after calling the super implementation.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		super.getRelationVariable(relation);
		
		if(relation.getName().equals("InterfaceDescription"))
		{
			return mInterfaceDescription;
		}else
			return null;
	}

	protected String _mPackage;
	
	/**
	 * Lazily filled from _mPackage by getPackageToLower; setPackage resets it to null.
	 */
	protected String _mPackageToLower;
	
	/**
	 * Lazily built by getMdoKey from the lowercased package and name; setPackage resets it to
	 * null.
	 */
	protected String _mMdoKey;
	
	
	/**
	 * Created on first getTextPool call, or from a language state during clipboard injection.
	 */
	protected TextPoolProxy _mTextPool = null;
	
	/**
	 * Resolved lazily by getAbsolutePath, assigned directly by setAbsolutePath and restored by
	 * _unrefactor.
	 */
	protected MDOPath _mAbsolutePath = null;
	
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	
	
	/**
	 * -1 until _load or _save records the filesystem service's timestamp.
	 */
	private long _mLastModified = -1;
	
	
	private long _mLastSynced = -1;
	
	
	/**
	 * Maps child paths such as "InterfaceDescription" or "a/b/InterfaceDescription" to proxies;
	 * _injectState clears and refills it.
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();
	
	
	/**
	 * Leaves root, name, package and state unset; only the public constructor initializes this
	 * proxy.
	 */
	protected ServiceProxy()
	{
		this.mInterfaceDescription = null;
	}
	
	
	/**
	 * The name and package are set before the object registers itself and computes its aggregation
	 * key, since both of those calls receive this object. The proxy starts HOLLOW, with no
	 * ServiceState.
	 */
	public ServiceProxy(RootImpl root, String servicePackage, String serviceName)
	{
		this.mInterfaceDescription = null;
		
		_initialize(root);
		_mName = serviceName;
		_mPackage = servicePackage;
		
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		
		_setDataState(DataState.HOLLOW);
	}
	
	
	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.SERVICE;
	}
	
	
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebServicesVisitor)
		{
			((WebServicesVisitor)visitor).visitService(this);
		}
	}
	
	
	/**
	 * Builds the state for a brand-new service: it is marked NEW and gets its name and package
	 * from the proxy, its master language from the metamodel and its version from the root MDO
	 * enum's current version.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new ServiceState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((ServiceState)_mState).setPackage(_mPackage);
		((ServiceState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
		((ServiceState)_mState).setVersion(enumeration.getCurrentVersion());
		
		return _mState;
	}
	
	
	/**
	 * includeMDOs is not consulted, and the vector holds zero or one element.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		
		if(mInterfaceDescription != null)
		{
			lResult.add((DevelopmentObjectProxy)mInterfaceDescription);
		}
		
		return lResult;
	}
	
	/**
	 * The returned role string is what _addChildObject and _removeChildObject compare against. Any
	 * child other than the current interface description gets "".
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		
		if(mInterfaceDescription == child)
		{
			return "InterfaceDescription{1}";
		}
		return "";
	}
	
	
	/**
	 * Replaces the state and reconciles the child proxy with it. If the current proxy's name
	 * matches the state's child ignoring case (for example "ID1" and "id1"), that proxy is kept
	 * and re-injected. Otherwise the old proxy is deleted internally (unless it is still HOLLOW),
	 * and a new proxy is built from the state's child, or the field is set to null when the state
	 * has no child. Ends SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		
		// Cleared first so that paths from the previous state do not outlive it; the child
		// branches below register their paths again.
		cacheInvalidate();
		
		
		_mState = state;
		Object lObject;
		
		
		if(mInterfaceDescription != null)
		{
			lObject = getServiceState().getInterfaceDescription();
			if((lObject != null)
				&& (((DevelopmentObjectState)lObject).getName().equalsIgnoreCase(mInterfaceDescription.getName())))
			{
				if(lObject instanceof DevelopmentObjectState)
				{
					// With parentPath "a/b" the child path is "a/b/InterfaceDescription"; with
					// null it is just "InterfaceDescription".
					String childPath = parentPath != null ? parentPath + "/InterfaceDescription" : "InterfaceDescription";
					// The child is cached under its path before it injects its own state, so its
					// own children extend the same path.
					_getMDO().cachePut(childPath, mInterfaceDescription);
					mInterfaceDescription._injectState(childPath, (DevelopmentObjectState)lObject);
				}
			}else
			{
				
				// A HOLLOW proxy is dropped without _deleteInternal.
				if(mInterfaceDescription._getDataState() != DataState.HOLLOW)
				{
					mInterfaceDescription._deleteInternal();
				}

				if(lObject != null)
				{
					DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
					mInterfaceDescription = new InterfaceDescriptionProxy(_mRoot, lState.getName(), this);
					
					String childPath = parentPath != null ? parentPath + "/InterfaceDescription" : "InterfaceDescription";
					_getMDO().cachePut(childPath, mInterfaceDescription);
					mInterfaceDescription._injectState(childPath, lState);
				}
				else
				{
					mInterfaceDescription = null;
				}
			}
		}else
		{

			// No proxy existed before, so one is created only when the new state carries an
			// interface description.
			if(getServiceState().getInterfaceDescription() != null) 
			{
				lObject = getServiceState().getInterfaceDescription();
				DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
				mInterfaceDescription = new InterfaceDescriptionProxy(_mRoot, lState.getName(), this);
				
				String childPath = parentPath != null ? parentPath + "/InterfaceDescription" : "InterfaceDescription";
				_getMDO().cachePut(childPath, mInterfaceDescription);
				mInterfaceDescription._injectState(childPath, lState);
			}
		}
		
		
		
		// Set only after every child is injected, so the whole subtree is in place when this
		// object reports SYNCED.
		_setDataState(DataState.SYNCED);
	}
	
	
	/**
	 * Used for pasted copies. The language state is looked up by the state object, wrapped in a
	 * text pool and then removed from the map, so later lookups do not find it. The object ends
	 * NEW rather than SYNCED.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
		Object lObject;
		
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if(lLanguageState != null)
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		
		if(getServiceState().getInterfaceDescription() != null) 
		{
			lObject = getServiceState().getInterfaceDescription();
			DevelopmentObjectState lState = (DevelopmentObjectState)lObject;
			mInterfaceDescription = new InterfaceDescriptionProxy(_mRoot, lState.getName(), this);
			mInterfaceDescription._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		
		_setDataState(DataState.NEW);
	}

	
	/**
	 * Scans the ordered states and takes only those whose exact class is
	 * InterfaceDescriptionState. A second one throws CreateException, because
	 * hasInterfaceDescription is true after the first. Consumed states are removed from
	 * objectStatesOrdered, so the caller sees only the states left over. The proxies created here
	 * are returned.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			// Any exception from preparing for modification reaches the caller as a
			// CreateException.
			_prepareForModify();
		}catch(Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		boolean lModified = false;

		Iterator it;
		
		it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			if(lState.getClass() == InterfaceDescriptionState.class)
			{
				if(hasInterfaceDescription())
				{
					String lMessage = "\"InterfaceDescription\" already exists (this: " + this._getKey() + ")";
					if (sLocation.beError())	sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				else
				{
					InterfaceDescriptionProxy lProxy = new InterfaceDescriptionProxy(_mRoot, lState.getName(), this);
					mInterfaceDescription = lProxy;
					// The state is linked before injection. If injection fails, the new proxy is
					// deleted internally and the exception propagates before the state is removed
					// from the list.
					getServiceState().setInterfaceDescription((InterfaceDescriptionState)lState);
					try
					{
						lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
					}catch(CreateException ex)
					{
						lProxy._deleteInternal();
						throw ex;
					}
					it.remove();
					// Event order: the parent's sub-object-created event first, then the child's
					// own created event.
					if (_mRoot.isEventingEnabled())
					{
						_notifySubObjectCreated("InterfaceDescription", lProxy);
						lProxy._notifyObjectCreated();
					}
					lModified = true;
					lResult.add(lProxy);
				}
			}
		}

		
		// MODIFIED only when at least one child was pasted; otherwise the data state is unchanged.
		if(lModified)
			_setDataState(DataState.MODIFIED);

		return lResult;
	}
	
	
	/**
	 * Has no effect in this class.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		
	}
		
	
	/**
	 * Only the role "InterfaceDescription{1}" clears the child. Any other role leaves it in place
	 * but still marks this object MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		
		if(roleName.equals("InterfaceDescription{1}"))
		{
			mInterfaceDescription = null;
			getServiceState().setInterfaceDescription(null);
		}
		this._setDataState(DataState.MODIFIED);
	}
		
	
	/**
	 * For the matching role, object must be an InterfaceDescriptionProxy with a state; its state
	 * becomes the service state's interface description.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		
		if(roleName.equals("InterfaceDescription{1}"))
		{
			mInterfaceDescription =  (InterfaceDescriptionProxy)object;
			getServiceState().setInterfaceDescription((InterfaceDescriptionState) mInterfaceDescription._getState());
		}
		this._setDataState(DataState.MODIFIED);
	}
		
	
	
	
	
	
	
	/**
	 * Does nothing when the version is unchanged. Otherwise the event carries both values as
	 * strings, so a change from 2 to 3 sends "2" and "3".
	 */
	public void setVersion(int version)
	{
		_prepareForModify();
		int oldVersion = getServiceState().getVersion();
		if (oldVersion == version)
		{
			return;
		}
		getServiceState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled())
		{
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}
	
	
	public int getVersion()
	{
		_prepareForRead();
		return getServiceState().getVersion();
	}
	
	
	/**
	 * These three getters read _mState directly without _prepareForRead, so a state must already
	 * be present.
	 */
	public String _getMetamodelRelease()
	{
		return getServiceState()._getMetamodelRelease();
	}
	
	
	public String _getMetamodelVersion()
	{
		return getServiceState()._getMetamodelVersion();
	}
	
	
	public String _getMetamodelTimestamp()
	{
		return getServiceState()._getMetamodelTimestamp();
	}
	
	
	/**
	 * Returns the cached path object, which may still be null; getAbsolutePath is the accessor
	 * that resolves it.
	 */
	public MDOPath _getAbsolutePath()
	{
		return _mAbsolutePath;
	}
	
	
	public void setAbsolutePath(MDOPath path)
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
	 * Only HOLLOW objects are checked; one whose file is missing becomes INVALID, and other states
	 * are left as they are.
	 */
	public void _checkExistence()
	{
		if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath()))
			_setDataState(DataState.INVALID);
	}
	
	
	public String getPackage()
	{
		return _mPackage;
	}
	
	
	/**
	 * Locale.ENGLISH keeps the lowercasing independent of the default locale.
	 */
	public String getPackageToLower()
	{
		if (_mPackageToLower == null)
		{
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}
	
	
	/**
	 * For example, package "Com.Example" gives "com.example." followed by getNameToLower().
	 */
	public String getMdoKey()
	{
		if (_mMdoKey == null)
		{
			_mMdoKey = getPackageToLower() + '.' + getNameToLower();
		}
		return _mMdoKey;
	}
	
	
	/**
	 * Clears both derived caches so that getPackageToLower and getMdoKey rebuild them, then writes
	 * through to the state, which must exist. Does not change the data state or fire an event.
	 */
	public void setPackage(String ppackage)
	{
		_mPackage = ppackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getServiceState().setPackage(ppackage);
	}
	
	
	/**
	 * Package "p.q" with name "Svc" gives "p.q.Svc"; a null or empty package gives just "Svc".
	 */
	public String getQualifiedName()
	{
		if (_mPackage != null && _mPackage.length() > 0)
		{
			return _mPackage + '.' + _mName;
		}
		return _mName;
	}
	
	
	/**
	 * Objects in HOLLOW, NEW or CANCELLED state are left untouched; any other state is reloaded
	 * from the filesystem.
	 */
	public void _reload() throws LoadException
	{
		synchronized(_mMetamodel)
		{
			if ((_getDataState() != DataState.HOLLOW) && (_getDataState() != DataState.NEW) && (_getDataState() != DataState.CANCELLED))
				_load();
		}		
	}
	
	
	public void _load() throws LoadException
	{
		// parentPath is null, so child cache paths start at "InterfaceDescription".
		_injectState (null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		
		setLastModified(_mFilesystemService.getLastModified(this));
	}
	
	
	/**
	 * Saves through the filesystem service, records the file's timestamp, then marks each object
	 * yielded by iterator(false, false, true) as SYNCED.
	 */
	public void _save() throws SaveException
	{
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		
		setLastModified(_mFilesystemService.getLastModified(this));
		
		
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}
	
	
	/**
	 * Restores name, package and path from a refactoring history entry. If the parent differs, the
	 * object is detached first and reattached to the previous parent at the end. Keys of the
	 * iterated objects are cleared before the name changes. When the aggregation key changed but
	 * the parent did not, the parent (or the root, if there is no parent) is told about the old
	 * reference string.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
	{
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		if (lPreviousParent != _mParent)
		{
			// The role name is read while the object is still attached, so it can be reused by
			// _addChildObject below.
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			((DevelopmentObjectProxy)it.next())._clearKey();
		}

		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent)
		{
			if (_mParent == null)
			{
				((RootImpl)getRoot())._childObjectRefactored((DevelopmentObjectProxy)this);
			}
			else
			{
				_mParent._childObjectRefactored(lOldReferenceString, (DevelopmentObjectProxy)this);
			}
		}
		if (lPreviousParent != _mParent)
		{
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}
	
	
	public void exportToFilesystem(String sourcePath) throws SaveException
	{
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}
	
	
	public void exportToWriter(OutputStreamWriter writer) throws SaveException
	{
		_mFilesystemService.exportMDOToWriter(this, writer);
	}
	
	
	/**
	 * The ticketless variant is refused in secure mode; otherwise it passes a null ticket, which
	 * isTicketValid must accept.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException
	{
		if (_mMetamodel.isSecureModeEnabled())
		{
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())	sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}

		return commitChanges(null);
	}
	
	
	/**
	 * The ticket is checked even when the call comes from the ticketless variant.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if (sLocation.beError())	sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}
	
	
	/**
	 * Same guard pattern as commitChanges, with rollback delegated to the object cache manager.
	 */
	public RollbackResult rollbackChanges() throws LoadException
	{
		if (_mMetamodel.isSecureModeEnabled())
		{
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())	sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}

		return rollbackChanges(null);
	}
	
	
	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if (sLocation.beError())	sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}
	
	
	/**
	 * Prepares a HOLLOW object first, then creates the text pool once. Its third argument is false
	 * only for NEW objects.
	 */
	public TextPool getTextPool()
	{
		synchronized(_mMetamodel)
		{
			if(_getDataState() == DataState.HOLLOW)
				_prepareForRead();
			
			if (_mTextPool == null)
			{
				_mTextPool = new TextPoolProxy(this, getServiceState().getMasterLanguage(), _getDataState()!=DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}
		
	
	public String getMasterLanguage()
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			return getServiceState().getMasterLanguage();
		}
	}
	
	
	public void attachChildrenObserver(DevelopmentObjectObserver observer)
	{
    	// Registers with the fixed mask 65535; the overload below takes the caller's mask instead.
    	_mNotificationService.registerMDOObserver(this, observer, 65535);
	}
		
	
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
	{
    	_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}
		
	
	public void detachChildrenObserver(DevelopmentObjectObserver observer)
	{
    	_mNotificationService.unregisterMDOObserver(this, observer);
	}
		
	
	public void detachAllChildrenObservers()
	{
    	_mNotificationService.unregisterAllMDOObservers(this);
	}
	
	
	public long getLastModified()
	{
		return _mLastModified;
	}
	
	
	public void setLastModified(long lastModified)
	{
		_mLastModified = lastModified;
	}
	
	
	public long getLastSynced()
	{
		return _mLastSynced;
	}
	
	
	public void setLastSynced(long lastSynced)
	{
		_mLastSynced = lastSynced;
	}
	
	
	/**
	 * A SYNCED object still needs a commit when its text pool reports modifications.
	 */
	public boolean needsCommit()
	{
		DataState state = _getDataState();
		return (state == DataState.NEW
				|| state == DataState.MODIFIED
				|| state == DataState.DELETED
				|| state == DataState.CANCELLED
				|| (_mTextPool != null && _mTextPool.isModified()));
	}
	
	
	/**
	 * This cache is shared with _injectState, which fills it with child paths.
	 */
	public DevelopmentObjectProxy cacheGet(String objectPath)
	{
		return _mChildrenCache.get(objectPath);
	}
	
	
	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
	{
		_mChildrenCache.put(objectPath, developmentObject);
	}
	
	
	public void cacheInvalidate()
	{
		_mChildrenCache.clear();
	}
	
	
    /**
     * Resolves the path once: the MDO locator is tried first, then the archive manager if the path
     * is still null. Exceptions from either are logged, not thrown. While the result is null it is
     * not cached, so the next call tries again; in that case this method returns null.
     */
    public String getAbsolutePath()
    {
        String method = "getAbsolutePath()";
        synchronized(_mMetamodel)
        {
			if(_mAbsolutePath == null)
			{
				try
				{
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.SERVICE);
				}
				catch (Throwable t)
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", 
													"MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null)
				{
					try
					{
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.SERVICE);
					}
					catch (Throwable t)
					{
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, "getAbsolutePath()", 
														"ArchiveManager threw exception: ");
					}
				}
			}
            return (_mAbsolutePath == null)? null : _mAbsolutePath.getAbsolutePath();
        }
    }
	
	    public MDOEnum _getType(){return WebServicesMDOEnum.SERVICE;}
	/**
	 * Uses the default child name "InterfaceDescription".
	 */
	public InterfaceDescription createInterfaceDescription() throws CreateException
	{
		return createInterfaceDescription("InterfaceDescription");
	}
	
	/**
	 * Order: modify check, name check, single-child check, proxy creation, creation of the child's
	 * state and link into the service state, then events. A DataStateException from any step
	 * becomes a CreateException.
	 */
	public InterfaceDescription createInterfaceDescription(String interfaceDescriptionName) throws CreateException
	{
		String method = "createInterfaceDescription()";
		synchronized(_mMetamodel)
		{
			try
			{
				this._prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(interfaceDescriptionName);
				}catch(IllegalNamingException ex)
				{
					String lMessage = "InterfaceDescription name \"" + interfaceDescriptionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createInterfaceDescription()", lMessage);
					}
					throw new CreateException(lMessage,ex);
				}
				if(this.hasInterfaceDescription())
				{
					String lMessage = "\"InterfaceDescription\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createInterfaceDescription()", lMessage);
					}
					throw new CreateException(lMessage);
				}
				this.mInterfaceDescription = new InterfaceDescriptionProxy(_mRoot, interfaceDescriptionName, this);
				getServiceState().setInterfaceDescription((InterfaceDescriptionState)(this.mInterfaceDescription)._createState());
				if (_mRoot.isEventingEnabled())
				{
					this._notifySubObjectCreated("InterfaceDescription", this.mInterfaceDescription);
					(this.mInterfaceDescription)._notifyObjectCreated();
				}
				return this.mInterfaceDescription;
			}catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
	}
		
	
    public InterfaceDescription getInterfaceDescription()
    {
    	synchronized(_mMetamodel)
    	{
    		_prepareForRead();
    		return this.mInterfaceDescription;
    	}
    }
	
	/**
	 * Goes through getInterfaceDescription, which takes the same monitor again; Java monitors are
	 * reentrant.
	 */
	public boolean hasInterfaceDescription()
	{
    	synchronized(_mMetamodel)
    	{
    		_prepareForRead();
    		return(getInterfaceDescription() != null);
    	}
	}
	
	    /**
	     * Removal is delegated to the root object.
	     */
	    public void _delete(boolean unsetAssociations) throws DeleteException
    {
    	((WebServicesRootImpl)_mRoot)._removeService(this);
    }
	
		/**
		 * Acts only when child is the current interface description; for any other proxy nothing
		 * changes and no event fires.
		 */
		void _removeInterfaceDescription(InterfaceDescriptionProxy child)
	{
		this._prepareForModify();
		if(mInterfaceDescription == child)
		{
			getServiceState().setInterfaceDescription(null);
			mInterfaceDescription = null;
			_setDataState(DataState.MODIFIED);
			if(_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("InterfaceDescription", child);
			}
		}
	}
	
	/**
	 * Compares the state after the super check passes; the cast assumes object is a ServiceProxy.
	 * With children included, two null children count as equal, while one null and one present do
	 * not.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;

		ServiceProxy lProxy = (ServiceProxy) object;

		if (!_mState.isEqualTo(lProxy._mState,isRootObject))
			return false;

		if (compareService.getIncludeChildren())
		{
			if ((this.mInterfaceDescription != null) ||
			(lProxy.mInterfaceDescription != null))
			{
				if ((this.mInterfaceDescription == null) ||
				(!this.mInterfaceDescription._isEqualTo(lProxy.mInterfaceDescription, compareService, false)))
				{
					return false;
				}
			}
		}
		
		
		return true;
	}
	
		/**
		 * Records state deltas and, when children are included, a delta for the single
		 * InterfaceDescription aggregation.
		 */
		public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		ServiceProxy lProxy = (ServiceProxy) object;

		super._compareTo(object, compareService, isRootObject);

		this._mState.compareTo(this, lProxy._mState, compareService, isRootObject);

		if (compareService.getIncludeChildren())
		{
			compareService.computeDeltaForSingleNonMDOAggregation(this, "InterfaceDescription", this.mInterfaceDescription, lProxy.mInterfaceDescription);
		}
	}
	
	/**
	 * A plain cast of _mState, so it is null before any state is created or injected.
	 */
	private ServiceState getServiceState()
	{
		return (ServiceState)_mState;
	}
	
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}
	
	public static MetaClassImpl _getMetaClass()
	{
		return MetaClassHolder.metaClass;
	}
	
	public String _getClassName()
	{
		return "Service";
	}
	
	
	/**
	 * Problems are returned, not thrown. A missing interface description adds one
	 * ObjectRequiredException, and a present one yields an empty vector.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized(_mMetamodel)
		{
			if(this.mInterfaceDescription == null)
			{
				if (sLocation.beInfo())
				{
					sCategoryValidation.infoT(sLocation, "_validate()", "a minimum of " + 1 + " object(s) is required for " + "\"InterfaceDescription\"" + ", object: " + this.getKey());
				}
				lResult.add(new ObjectRequiredException(this, "Service", "InterfaceDescription", "" + 1));
			}
		}
		return lResult;
	}
	
	/**
	 * HOLLOW objects print only the header line; other states add a line for the name.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("Service" + "[" + this._getDataState() + ",MDO]:" + " Key=" + this._getKey() + System.getProperty("line.separator"));
		if (this._getDataState() == DataState.HOLLOW)
		{
			return lText.toString();
		}
		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
