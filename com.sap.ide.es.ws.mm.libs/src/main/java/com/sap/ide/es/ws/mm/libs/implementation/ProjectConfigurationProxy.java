/*
 * Implements the proxy for a project-configuration main development object, which is loaded lazily
 * and holds a name, a package, a path and a set of security-role children. Child roles are kept
 * twice: once as SecurityRoleProxy objects in mSecurityRoles and once as SecurityRoleState objects
 * in the ProjectConfigurationState, and every edit path updates both. Reads go through
 * _prepareForRead and edits through _prepareForModify, after which the object is marked MODIFIED.
 * _load reads a state from the filesystem service and _injectState reconciles the existing child
 * proxies with it. _save writes the object and marks the iterated objects SYNCED, while commit and
 * rollback are handed to the root's object cache manager after a ticket check. Most public
 * accessors lock _mMetamodel.
 */
package com.sap.ide.es.ws.mm.libs.implementation;

import com.sap.ide.es.ws.mm.libs.WebServicesDevelopmentObjectEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesMDOEnum;
import com.sap.ide.es.ws.mm.libs.WebServicesVisitor;
import com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration;
import com.sap.ide.es.ws.mm.libs.configuration.project.SecurityRole;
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
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

class ProjectConfigurationProxy
	extends 		DevelopmentObjectProxy 
	implements 		ProjectConfiguration, CoreMainDevelopmentObject
{

    /**
     * Logging location used by the error traces written before each CreateException or
     * SecurityException is thrown.
     */
    private static final Location sLocation = Location.getLocation(ProjectConfigurationProxy.class.getName());

	/**
	 * Holds the meta class in a nested class, so the static tables below are built by class
	 * initialization the first time _getMetaClass reads metaClass.
	 */
	private static class MetaClassHolder
	{
		static WebServicesMetaClass metaClass = null;

		static 
		{ 
			// Declares the single "name" property, one multiple outgoing aggregation
			// "SecurityRoles" of SecurityRole, and an incoming aggregation from WebServices. No
			// associations or subclasses are declared.
			String[][] lProperties               = { { "name", "String", "String", "", "255", "false" } };
			String[][] lOverriddenDefaultValues  = new String[0][];
			String[][] lOutgoingAggregations     = { { "SecurityRoles", "SecurityRole", "multiple", "SecurityRole", "false", "", "normal", "" } };
			String[][] lIncomingAggregations     = { { "WebServices", "ProjectConfiguration" } };
			String[][] lAssociations             = new String[0][];
			String[][] lIncomingAssociations     = new String[0][];
			String[]   lSubClasses               = new String[0];
			metaClass = new WebServicesMetaClass("com.sap.ide.es.ws.mm.libs.configuration.project.ProjectConfiguration", "", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "wspc", "");
		}
	}

	/**
	 * Proxy-side role collection; null means no roles. It is created lazily by
	 * getSecurityRolesCollection and reset to null when the last role is removed or a loaded state
	 * has no roles, so every reader must null-check it.
	 */
	private AggregationCollectionImpl mSecurityRoles = null;

    /**
     * _mPackageToLower and _mMdoKey are lazily derived caches of _mPackage; setPackage clears both
     * so they are rebuilt on the next read.
     */
    protected String _mPackage;
    protected String _mPackageToLower;
    protected String _mMdoKey;
	protected TextPoolProxy _mTextPool = null;
	/**
	 * Filled lazily by getAbsolutePath, or set directly by setAbsolutePath and _unrefactor.
	 */
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * Both timestamps stay -1 until set; _load and _save refresh _mLastModified from the
	 * filesystem service, and nothing in this class calls setLastSynced.
	 */
	private long _mLastModified = -1;
	private long _mLastSynced = -1;
	/**
	 * Maps child paths such as "SecurityRole:R1" to their proxies. _injectState clears it and then
	 * refills it.
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	/**
	 * @see com.sap.ide.metamodel.core.DevelopmentObjectProxy#getRelationCollection(Relation)
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		// For the "SecurityRoles" relation it returns a clone of the internal collection rather
		// than the collection itself. It falls back to the superclass result when there are no
		// roles or cloning fails.
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);

		MetamodelCollection lStateCollection = null;

		if(relation.getName().equals("SecurityRoles") && mSecurityRoles != null)
		{
			try {
				return (MetamodelCollection)mSecurityRoles.clone();
			}
			catch(CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}

    /**
     * Leaves name, package and root unset; the public constructor is the one that registers the
     * object.
     */
    protected ProjectConfigurationProxy()
	{
		super();
    }
	
	/**
	 * Name and package are assigned before the object registers with the cache manager and its
	 * aggregation key is computed from it. The object starts HOLLOW, so its state is loaded on
	 * first access.
	 */
	public ProjectConfigurationProxy(RootImpl root, String projectConfigurationPackage, String projectConfigurationName)
	{
		_initialize(root);

		_mName = projectConfigurationName;
        _mPackage = projectConfigurationPackage;
		_mObjectCacheManager.registerMDOInstance(this);
        _mAggregationKey = AggregationCollectionImpl.getKey(this);
        _setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebServicesDevelopmentObjectEnum.PROJECTCONFIGURATION;
	}

	public void accept(MetamodelVisitor visitor)
	{
		// Visitors of any other type are silently ignored.
		if(visitor instanceof WebServicesVisitor)
		{
			((WebServicesVisitor)visitor).visitProjectConfiguration(this);
		}
	}

	/**
	 * Builds the state for a brand-new object. It copies name and package, takes the master
	 * language from the metamodel and the version from the root MDO's enum, and marks the object
	 * NEW.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new ProjectConfigurationState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
        ((ProjectConfigurationState)_mState).setPackage(_mPackage);
		((ProjectConfigurationState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject)_getRootMDO()).getDevelopmentObjectEnum();
		((ProjectConfigurationState)_mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * Returns a fresh Vector holding only the role proxies; includeMDOs does not change the
	 * result, and it is empty when there are no roles.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();

		if (mSecurityRoles != null)
		{
			lResult.addAll(mSecurityRoles);
		}
		return lResult;
	}

	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		// Loads first so that mSecurityRoles reflects the stored roles; any child that is not a
		// role yields the empty string.
		_prepareForRead();

		if (mSecurityRoles != null && mSecurityRoles.contains(child))
		{
			return "SecurityRole";
		}
		return "";
	}

	/**
	 * Reconciles child proxies with a newly loaded state. For example, with existing proxies {A,
	 * B} and a state holding {B, C}: B is reused and updated, C gets a new proxy, and A is left
	 * over. A is then deleted if it was loaded, or just dropped if it was still HOLLOW. Child
	 * paths are "SecurityRole:<name>" when parentPath is null, otherwise
	 * "<parentPath>/SecurityRole:<name>".
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// Cleared first because the child paths below are re-registered from scratch.
		cacheInvalidate();

		_mState = state;
		
		MetamodelCollection stateCollection = null;

		AggregationCollectionImpl lPreviousSecurityRoles = null;

		if (mSecurityRoles != null)
		{
			try
			{
				// Snapshot of the proxies before reconciliation; every entry still in it after the
				// loop no longer exists in the loaded state.
				lPreviousSecurityRoles = (AggregationCollectionImpl)mSecurityRoles.clone();
			}
			catch(CloneNotSupportedException ex) {}
		}
		
		if(getProjectConfigurationState().hasSecurityRole())
		{
			try
			{
				stateCollection = (MetamodelCollection) getProjectConfigurationState().getSecurityRolesCollection().clone();
			}
			catch(CloneNotSupportedException ex) {}
			
			Iterator it = stateCollection.iterator();
			while(it.hasNext())
			{
				SecurityRoleState lState = (SecurityRoleState)it.next();
				SecurityRoleProxy lProxy = null;
				// Reuses an existing proxy found under the role's lowercased name, so unchanged
				// roles keep their identity.
				if(mSecurityRoles != null)
					lProxy = (SecurityRoleProxy) mSecurityRoles.getWithExactCase(lState.getNameToLower());

				SecurityRoleProxy proxy;
				
				if (lProxy == null)
				{
					proxy = new SecurityRoleProxy(_mRoot, lState.getName(), this);
					getSecurityRolesCollection().add(proxy);
				}
				else
				{
					proxy = lProxy;
					// Removing the match from the snapshot keeps it out of the deletion pass
					// below.
					lPreviousSecurityRoles.remove(proxy);
				}
				String childPath = (parentPath != null) ? parentPath + "/SecurityRole:" + lState.getName() : "SecurityRole:" + lState.getName();
				// Registers the child path in the cache before the child injects its own state
				// under that path.
				_getMDO().cachePut(childPath, proxy);
				proxy._injectState(childPath, lState);
			}
		}
		else
		{
			// The state has no roles, so the proxy collection is dropped. Every old proxy stays in
			// the snapshot and is handled by the cleanup pass.
			mSecurityRoles = null;
		}
		
		// roles that are no longer present in the loaded state are deleted
		if (lPreviousSecurityRoles != null)
		{
			SecurityRoleProxy proxy;
			Iterator it = lPreviousSecurityRoles.iterator();
			while (it.hasNext())
			{
				proxy = (SecurityRoleProxy) it.next();
				// Loaded proxies are deleted through _deleteInternal; HOLLOW ones have nothing
				// loaded and are only removed from the collection.
				if (proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
				else if (mSecurityRoles != null)
					mSecurityRoles.remove(proxy);
			}
		}

		// The object now matches the loaded data.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Injects a pasted state. It attaches a text pool when languageStates has an entry for this
	 * state and removes that entry so it is used only once. It then always creates new proxies for
	 * every role in the state, each injected recursively, and leaves the object NEW.
	 */
	protected void _injectStateFromClipboard(
		DevelopmentObjectState state,
		HashMap objectStates,
		HashMap languageStates, 
		SourcePathIdentifier sourcePathIdentifier
        ) throws CreateException
    {
		_mState = state;

		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null)
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}

		Vector lVector = null;

		if(getProjectConfigurationState().hasSecurityRole())
		{
			Iterator it = getProjectConfigurationState().getSecurityRolesCollection().iterator();
			while(it.hasNext())
			{
				SecurityRoleState lState = (SecurityRoleState) it.next();
				SecurityRoleProxy lProxy = new SecurityRoleProxy(_mRoot, lState.getName(), this);
				getSecurityRolesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes security roles from objectStatesOrdered. Only states whose class is exactly
	 * SecurityRoleState are taken, and each taken state is removed from the list so the rest stay
	 * for other targets. A duplicate name throws at once, leaving roles pasted earlier in the same
	 * call in place. The method returns the new proxies and marks the object MODIFIED only if at
	 * least one role was added.
	 */
	public ArrayList _clipboardPaste(
		AggregationImpl aggregation,
		HashMap targetAggregations,
		ArrayList objectStatesOrdered, 
		HashMap objectStates,
		HashMap languageStates, 
		SourcePathIdentifier sourcePathIdentifier
        ) throws CreateException
    {
        try
        {
            // Any failure to enter modify mode is reported to the caller as a CreateException.
            _prepareForModify();
        }
        catch (Exception ex)
        {
            throw new CreateException(ex);
        }

		java.util.ArrayList lResult = new java.util.ArrayList();
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while(it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			if(lState.getClass() == SecurityRoleState.class)
			{
				if (this.hasSecurityRole(lState.getName()))
				{
                    String lMessage = "SecurityRole \"" + lState.getName() + "\" already exists (ignoring case)" ;
                    if(sLocation.beError())
                    {
                        sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
                    }
                    throw new CreateException(exceptionMessage(lMessage));
				}
				
				SecurityRoleProxy lProxy = new SecurityRoleProxy(_mRoot, lState.getName(), this);

				// The proxy and its state are added to both collections before injection, so a
				// failing injection must undo the proxy through _deleteInternal before rethrowing.
				this.getSecurityRolesCollection().add(lProxy);

				this.getProjectConfigurationState().getSecurityRolesCollection().add((SecurityRoleState)lState);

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

				if(_mRoot.isEventingEnabled())
				{
					this._notifySubObjectCreated("SecurityRoles", lProxy);
					lProxy._notifyObjectCreated();
				}

				lModified = true;
				lResult.add(lProxy);
			}
		}
		if(lModified)
		{
			this._setDataState(DataState.MODIFIED);
		}

		return lResult;
	}

	/**
	 * Called after a child's name changes. If the child is one of this object's roles, both the
	 * proxy and the state collections re-key it and the object becomes MODIFIED.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		if(mSecurityRoles != null && mSecurityRoles.contains(childObject))
		{
			this._prepareForModify();
			mSecurityRoles.updateKey(childObject);
			this.getProjectConfigurationState().getSecurityRolesCollection().updateKey(childObject._getState());
			this._setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Removes the child from both collections and drops each collection once it is empty. Any
	 * roleName other than "SecurityRole" removes nothing but still marks the object MODIFIED.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();

		if(roleName.equals("SecurityRole"))
		{
			if(mSecurityRoles != null)
			{
				mSecurityRoles.remove(object);

				if(mSecurityRoles.isEmpty())
				{
					mSecurityRoles = null;
				}
			}
			getProjectConfigurationState().getSecurityRolesCollection().remove((SecurityRoleState) object._getState());

			if(getProjectConfigurationState().getSecurityRolesCollection().isEmpty())
			{
				getProjectConfigurationState().freeSecurityRolesCollection();
			}
		}

		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds the child to both collections when roleName is "SecurityRole". The object is marked
	 * MODIFIED for any role name.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		
		if(roleName.equals("SecurityRole"))
		{
			getSecurityRolesCollection().add(object);

			getProjectConfigurationState().getSecurityRolesCollection().add((SecurityRoleState) object._getState());
		}
		
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Setting the same version returns without a state change or event, although _prepareForModify
	 * has already run. Otherwise the event carries the old and new values as strings, for example
	 * "1" to "2".
	 */
	public void setVersion(int version)
	{
		_prepareForModify();
		
		int oldVersion = getProjectConfigurationState().getVersion();
		
		if (oldVersion == version)
			return;

		getProjectConfigurationState().setVersion(version);
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled() == true)
		{
			_notifyPropertyChanged ("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}

	public int getVersion()
	{
		_prepareForRead();
		return getProjectConfigurationState().getVersion();
	}

	/**
	 * Unlike getVersion, these three read the state directly without calling _prepareForRead
	 * first.
	 */
	public String _getMetamodelRelease()
	{
		return getProjectConfigurationState()._getMetamodelRelease();
	}

	public String _getMetamodelVersion()
	{
		return getProjectConfigurationState()._getMetamodelVersion();
	}

	public String _getMetamodelTimestamp()
	{
		return getProjectConfigurationState()._getMetamodelTimestamp();
	}
	
	/**
	 * Returns only the cached path; getAbsolutePath is the method that resolves it.
	 */
	public MDOPath _getAbsolutePath()
	{
		return _mAbsolutePath;
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#setAbsolutePath(MDOPath)
	 */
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
	 * Only a HOLLOW object whose file is not found becomes INVALID. getAbsolutePath resolves the
	 * path as a side effect, and objects in any other state are left unchanged.
	 */
	public void _checkExistence()
	{
		if(this._getDataState() == DataState.HOLLOW &&
		   !this._mFilesystemService.fileExists(this.getAbsolutePath()))
		{
			this._setDataState(DataState.INVALID);
		}
	}

	public String getPackage()
	{
		return _mPackage;
	}
	
	public String getPackageToLower()
	{
		if (_mPackageToLower == null)
		{
			// Locale.ENGLISH keeps the lowercasing independent of the default locale.
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	/**
	 * Builds the key once from the lowercased package, a dot and getNameToLower(); for example,
	 * package "a.B" and lowercased name "cfg" give "a.b.cfg".
	 */
	public String getMdoKey()
	{
		if (_mMdoKey == null)
		{
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}

	/**
	 * Clears the derived caches and writes straight into _mState. It calls neither
	 * _prepareForModify nor _setDataState, so the state must already exist.
	 */
	public void setPackage(String newPackage)
	{
		_mPackage = newPackage;
        _mPackageToLower = null;
		_mMdoKey = null;
		((ProjectConfigurationState)_mState).setPackage(newPackage);
	}

	/**
	 * A null or empty package yields the bare name; package "p.q" with name "Cfg" yields
	 * "p.q.Cfg".
	 */
	public String getQualifiedName()
	{
		if(_mPackage == null || _mPackage.length() <= 0)
		{
			return _mName;
		}
		else
		{
			return _mPackage + "." + _mName;
		}
	}

	public void _reload() throws LoadException
	{
		// HOLLOW, NEW and CANCELLED objects are returned unchanged; only objects in another data
		// state are read again from disk.
		synchronized(_mMetamodel)
		{
			if(_getDataState() == DataState.HOLLOW || 
			   _getDataState() == DataState.NEW ||
			   _getDataState() == DataState.CANCELLED)
			{
				return;
			}
			
			_load();
		}
	}
	
	public void _load() throws LoadException
	{
		// Passes a null parent path, so role paths are cached as "SecurityRole:<name>"; the
		// timestamp is taken after the state is injected.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		this.setLastModified(_mFilesystemService.getLastModified(this));
	}
	
	public void _save() throws SaveException
	{
		_prepareForSave();
		
		_mFilesystemService.saveMDO(this);
		this.setLastModified(_mFilesystemService.getLastModified(this));

		
		// After writing, each object returned by iterator(false, false, true) is marked SYNCED.
		MetamodelIterator it = this.iterator(false, false, true);
		while (it.hasNext())
		{
		    ((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
		}
	}
	
	/**
	 * Restores the name, package and path recorded in a refactoring history entry. The old
	 * reference string and aggregation key are captured before anything changes. A moved object is
	 * detached from its current parent before its name changes and attached to the previous
	 * parent, under the same role, afterwards. The iterated objects' keys are cleared so they are
	 * rebuilt from the restored names.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
	{
		String lOldReferenceString = ((ReferenceManager.Reference)this._getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		
		if(lPreviousParent != this._mParent)
		{
			lRoleName = this._mParent._getAggregatedViaRole(this);
			this._mParent._removeChildObject(this, lRoleName);
		}
		
		MetamodelIterator it = this.iterator(false, false, true);
		while (it.hasNext())
		{
			((DevelopmentObjectProxy)it.next())._clearKey();
		}
		
		
		this._mName = historyEntry.getName();
		this._mState.setName(this._mName);
		// Runs after _mName is updated, so the cleared _mMdoKey is rebuilt from the restored name
		// as well as the restored package.
		this.setPackage(historyEntry.getPackage());
		this._mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		this._mAggregationKey = AggregationCollectionImpl.getKey(this);

		// Only an object that stays with the same parent but gets a new key asks its parent, or
		// the root when it has none, to re-key it; a move is handled by the add below.
		if (!lOldAggregationKey.equals(this._mAggregationKey) && lPreviousParent == this._mParent)
		{
			if (this._mParent == null)
			{
				((RootImpl)this.getRoot())._childObjectRefactored(this);
			}
			else
			{
				this._mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}

		if(lPreviousParent != this._mParent)
		{
			lPreviousParent._addChildObject(this, lRoleName);
			this._mParent = lPreviousParent;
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
     * The ticket-less form is refused in secure mode. Otherwise it delegates with a null ticket,
     * which still has to pass isTicketValid.
     */
    public CommitResult commitChanges() throws SaveException, DeleteException
    {
        if(_mMetamodel.isSecureModeEnabled())
        {
            String message = "operation not allowed in secure mode";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "commitChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
        }
        return commitChanges(null);
    }

    /**
     * After the ticket check, the commit of this MDO and its changes is done entirely by the
     * object cache manager.
     */
    public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
    {
		if(!_mMetamodel.isTicketValid(ticket))
		{
            String message = "invalid ticket for this operation";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
		}
		
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Same secure-mode and ticket rules as commitChanges, with the rollback done by the object
	 * cache manager.
	 */
	public RollbackResult rollbackChanges() throws LoadException
	{
		if(_mMetamodel.isSecureModeEnabled())
		{
            String message = "operation not allowed in secure mode";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
            }
            throw new SecurityException(exceptionMessage(message));
		}

		return rollbackChanges(null);
	}

	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
	{
		if(!_mMetamodel.isTicketValid(ticket))
		{
            String message = "invalid ticket for this operation";
            if(sLocation.beError())
            {
                sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
            }
            throw new SecurityException(exceptionMessage(message));
		}
		
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}
	
	/**
	 * Creates one text pool per object and reuses it. A HOLLOW object is loaded first so that the
	 * master language comes from its state. The third argument is false only for NEW objects, and
	 * the pool is registered with the cache manager.
	 */
	public TextPool getTextPool()
	{
		TextPoolProxy proxy;
		synchronized(_mMetamodel)
		{
			if(_getDataState() == DataState.HOLLOW)
			{
				_prepareForRead();
			}
			if (_mTextPool == null)
			{
				_mTextPool = new TextPoolProxy(this, ((ProjectConfigurationState)_mState).getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			proxy = _mTextPool;
		}
		return proxy;
	}
	
	public String getMasterLanguage()
	{
		String masterLanguage;
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			masterLanguage =  (( ProjectConfigurationState) _mState).getMasterLanguage();
		}
		return masterLanguage;
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#attachChildrenObserver(DevelopmentObjectObserver)
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer)
	{
		// Registers with the fixed mask 65535 instead of a caller-chosen mask.
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#attachChildrenObserver(DevelopmentObjectObserver, int)
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
	{
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#detachChildrenObserver(DevelopmentObjectObserver)
	 */
	public void detachChildrenObserver(DevelopmentObjectObserver observer)
	{
		_mNotificationService.unregisterMDOObserver(this, observer);
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#detachAllChildrenObservers()
	 */
	public void detachAllChildrenObservers() 
	{
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#getLastModified()
	 */
	public long getLastModified()
	{
		return _mLastModified;
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#setLastModified(long)
	 */
	public void setLastModified(long lastModified)
	{
		_mLastModified = lastModified;
	}

	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#getLastSynced()
	 */
	public long getLastSynced()
	{
		return _mLastSynced;
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#setLastSynced(long)
	 */
	public void setLastSynced(long lastSynced)
	{
		_mLastSynced = lastSynced;
	}
	
	/**
	 * @see com.sap.ide.metamodel.core.CoreMainDevelopmentObject#needsCommit()
	 */
	public boolean needsCommit() 
	{
		// True for NEW, MODIFIED, DELETED or CANCELLED objects, or whenever an existing text pool
		// is modified; SYNCED, HOLLOW or INVALID objects with a clean pool return false.
		DataState state = _getDataState();
		return (state == DataState.NEW
				|| state == DataState.MODIFIED 
				|| state == DataState.DELETED 
				|| state == DataState.CANCELLED
				|| (_mTextPool != null && _mTextPool.isModified()));
	}

	/**
	 * Keys are the child path strings built in _injectState.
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
	 * Resolves the path once by asking the MDO locator first and then the archive manager.
	 * Exceptions from either are logged and swallowed. If neither finds a path, null is returned
	 * and nothing is cached, so the next call tries again.
	 */
	public String getAbsolutePath()
	{
		String method = "getAbsolutePath()";
		String s;
		
		synchronized(_mMetamodel)
		{
			if(_mAbsolutePath == null)
			{
				try	{
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.PROJECTCONFIGURATION);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
							"MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if(_mAbsolutePath == null)
				{
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebServicesMDOEnum.PROJECTCONFIGURATION);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method,
								"ArchiveManager threw exception: ");
					}
				}
			}
			s = _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
		}
		return s;
	}

	public MDOEnum _getType()
	{
		return WebServicesMDOEnum.PROJECTCONFIGURATION;
	}

	/**
	 * Validates the name, rejects a name hasSecurityRole already finds, and then adds the new
	 * proxy and its freshly created state to both collections. Creation events are sent only when
	 * eventing is enabled, and a DataStateException from entering modify mode is rethrown as a
	 * CreateException.
	 */
	public com.sap.ide.es.ws.mm.libs.configuration.project.SecurityRole createSecurityRole(String securityRoleName) throws com.sap.ide.metamodel.general.exception.CreateException
	{
		String method = "createSecurityRole()";

		SecurityRoleProxy lProxy;
		synchronized(_mMetamodel)
		{
			try
			{
				_prepareForModify();

				try
				{
					sNamingService.checkDevelopmentObjectName(securityRoleName);
				}
				catch(IllegalNamingException ex)
				{
					String lMessage = "SecurityRole name \"" + securityRoleName + "\" is empty or contains illegal characters";
					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createSecurityRole()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage , ex);
				}

				if(hasSecurityRole(securityRoleName))
				{
					String lMessage = "SecurityRole \"" + securityRoleName + "\" already exists (ignoring case)";
					if(sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "createSecurityRole()", lMessage);
					}
					throw new com.sap.ide.metamodel.general.exception.CreateException(lMessage);
				}
				
				lProxy = new SecurityRoleProxy(_mRoot, securityRoleName, this);
				getSecurityRolesCollection().add(lProxy);

				getProjectConfigurationState().getSecurityRolesCollection().add((SecurityRoleState)lProxy._createState());

				
				if(_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("SecurityRoles", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch(DataStateException ex)
			{
				throw new com.sap.ide.metamodel.general.exception.CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Returns null when there are no roles; otherwise the lookup is done by the collection's get.
	 */
	public SecurityRole getSecurityRole(String securityRoleName)
	{
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(mSecurityRoles == null)
			{
				return null;
			}
			return (SecurityRole)mSecurityRoles .get(securityRoleName);
		}
	}

	/**
	 * Returns an empty array, never null, when there are no roles.
	 */
	public SecurityRole[] getSecurityRoles()
	{
		synchronized(_mMetamodel) 
		{
			_prepareForRead();
			if (mSecurityRoles == null)
			{
				return new SecurityRole[0];
			}
			return (SecurityRole[]) mSecurityRoles .toArray(new SecurityRole[0]);
		}
	}

	/**
	 * Creates the collection on demand, so read-only callers should test mSecurityRoles for null
	 * instead; calling this method leaves an empty collection behind.
	 */
	MetamodelCollection getSecurityRolesCollection()
	{
		if(mSecurityRoles == null)
		{
			mSecurityRoles = new AggregationCollectionImpl(this, "SecurityRoles");
		}
		return mSecurityRoles ;
	}

	public boolean hasSecurityRole(String securityRoleName)
	{
		// getSecurityRole locks the same monitor again, which Java allows because monitors are
		// reentrant.
		synchronized(_mMetamodel)
		{
			_prepareForRead();
			if(getSecurityRole(securityRoleName) == null)
			{
				return false;
			}
			return true;
		}

	}

	public int getSecurityRoleCount()
	{
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mSecurityRoles == null)
			{
				return 0;
			}
			return mSecurityRoles.size();
		}
	}

	/**
	 * Deletion is done by the root, which must be a WebServicesRootImpl for the cast to succeed.
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
	    ((WebServicesRootImpl) _mRoot)._removeProjectConfig(this);
	}

	/**
	 * Acts only when the child is currently held. It then removes it from both collections,
	 * freeing each when empty, fires a deletion event if eventing is on and marks the object
	 * MODIFIED; otherwise nothing changes beyond _prepareForModify.
	 */
	void _removeSecurityRole(SecurityRoleProxy child)
	{
		_prepareForModify();

		if(mSecurityRoles != null && mSecurityRoles .contains(child))
		{
			mSecurityRoles .remove(child);
			
			if(mSecurityRoles .isEmpty())
			{
				mSecurityRoles = null;
			}
			getProjectConfigurationState().getSecurityRolesCollection().remove((SecurityRoleState) child._getState());

			if (getProjectConfigurationState().getSecurityRolesCollection().isEmpty())
			{
				getProjectConfigurationState().freeSecurityRolesCollection();
			}

			if(_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("SecurityRoles", child);
			}
			
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Equality checks the superclass, then the states, then, if children are included, the role
	 * sets. Both role sets must be null or both present and the same size, and each role must find
	 * an equal role of the same name in the other set. For example, {a, b} against {a, c} fails
	 * because b has no match.
	 */
	public boolean _isEqualTo(DevelopmentObject object,CompareService compareService, boolean isRootObject)
	{
		if(!super._isEqualTo(object, compareService, isRootObject))
		{
			return false;
		}

		ProjectConfigurationProxy lProxy = (ProjectConfigurationProxy)object;

		if(!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}

		if(compareService.getIncludeChildren())
		{
			if((mSecurityRoles  == null && lProxy.mSecurityRoles  != null) || (mSecurityRoles  != null && lProxy.mSecurityRoles  == null))
			{
				return false;
			}
			if(mSecurityRoles  != null && lProxy.mSecurityRoles  != null)
			{
				if(mSecurityRoles .size() != lProxy.mSecurityRoles .size())
				{
					return false;
				}
				
				Iterator it = mSecurityRoles .iterator();
				while(it.hasNext())
				{
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mSecurityRoles .get(lFirstProxy.getName());
					if(lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
					{
						return false;
					}
				}
			}
		}
		return true;
	}

	/**
	 * Records the differences of the base data and the state, then lets the compare service
	 * compute the role-aggregation delta when children are included.
	 */
	public void _compareTo(
		DevelopmentObjectProxy object,
		CompareService compareService,
		boolean isRootObject
    ) 
 	{
		ProjectConfigurationProxy lProxy = (ProjectConfigurationProxy)object;

		super._compareTo(object, compareService, isRootObject);

		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if(compareService.getIncludeChildren())
		{
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "SecurityRoles", mSecurityRoles , lProxy.mSecurityRoles );
		}
	}
	
	/**
	 * Assumes _mState is a ProjectConfigurationState; callers use it only after the state has been
	 * set.
	 */
	private ProjectConfigurationState getProjectConfigurationState()
	{
		return (ProjectConfigurationState)_mState;
	}
	
	/**
	 * @see com.sap.ide.metamodel.general.DevelopmentObject#getMetaClass()
	 */
	public MetaClass getMetaClass()
	{
		return _getMetaClass();
	}

	/**
	 * Retrieves the Metaclass of this DO/MDO 
	 */
	public static MetaClassImpl _getMetaClass()
	{
		// The first read initializes MetaClassHolder and builds the meta class.
		return MetaClassHolder.metaClass;
	}

	/**
	 * Retrieves the name of this class
	 */
	public String _getClassName()
	{
		return "ProjectConfiguration";    
	}

	/**
	 * Tests this DO for validity. No checks are defined here, so the
	 * returned Vector is always empty.
	 */
	
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized(_mMetamodel)
		{
		}
		return lResult;
	}
	
	/**
	 * Always writes a header with data state and key. A HOLLOW object stops there, so its name is
	 * read only when state exists. Each line ends with the platform line separator.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("ProjectConfiguration[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		if(this._getDataState() == DataState.HOLLOW)
		{
			return lText.toString();
		}

		lText.append(" ->name: " + this.getName() + System.getProperty("line.separator"));

		return lText.toString();
	}
}
