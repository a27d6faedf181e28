/*
 * Keeps a navigation-links object under a Window as a proxy that stays HOLLOW until loaded, then
 * holds a NavigationLinksState and a lazily built collection of NavigationLinkProxy children that
 * mirrors the state's own child list. Loading runs _load into _injectState, which matches existing
 * child proxies against the freshly read states, caches child paths and marks the object SYNCED.
 * Edits such as createNavigationsLink, _addChildObject, _removeChildObject and clipboard pasting
 * change the proxy collection and the state collection together and mark the object MODIFIED.
 * Saving, commit and rollback go to the filesystem service and the object cache manager, and most
 * public accessors lock on the shared metamodel object.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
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
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.NavigationLinks;
import com.sap.ide.metamodel.webdynpro.component.Window;
import com.sap.ide.metamodel.webdynpro.component.navigation.NavigationLink;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * As a CoreMainDevelopmentObject it carries its own package, file path, timestamps, text pool and
 * child-path cache instead of taking them from a parent.
 */
class NavigationLinksProxy extends CommonDevelopmentObjectProxy implements NavigationLinks, CoreMainDevelopmentObject
{
	/**
	 * Every error trace in this class is guarded by sLocation.beError() before it is written.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.NavigationLinksProxy");

	/**
	 * Holder class, so the metaclass is built when the holder class is first initialized, which
	 * happens on the first call of _getMetaClass.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;

		static
		{
			String[][] lProperties = new String[][]{};
			String[][] lOverriddenDefaultValues = new String[][]{};
			// One outgoing multiple aggregation named NavigationLinks whose child role is
			// NavigationsLink; that role spelling is the string matched by _addChildObject,
			// _removeChildObject and _getAggregatedViaRole.
			String[][] lOutgoingAggregations = new String[][]{{"NavigationLinks", "NavigationsLink", "multiple", "NavigationLink", "false", "Container", "normal", "Container"}};
			// The only incoming aggregation is from Window through its NavigationLinks relation.
			String[][] lIncomingAggregations = new String[][]{{"Window", "NavigationLinks"}};
			String[][] lAssociations = new String[][]{};
			String[][] lIncomingAssociations = new String[][]{};
			String[] lSubClasses = new String[]{};
			metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.component.NavigationLinks", "CommonDevelopmentObject", lSubClasses, false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations, lAssociations, lIncomingAssociations, "wdnavigation", "");
		}
	}

	/**
	 * Child proxies; null whenever there are no links, created on demand by
	 * getNavigationLinksCollection and set back to null when the last link is removed, so every
	 * reader checks for null first.
	 */
	private AggregationCollectionImpl mNavigationLinks = null;

	protected String _mPackage;
	/**
	 * _mPackageToLower and _mMdoKey are lazy caches built from _mPackage; setPackage clears both
	 * so they are recomputed.
	 */
	protected String _mPackageToLower;
	protected String _mMdoKey;
	
	protected TextPoolProxy _mTextPool = null;
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	/**
	 * Both timestamps stay -1 until set; _load and _save store the filesystem service's
	 * last-modified time here.
	 */
	private long _mLastModified = -1;
	private long _mLastSynced = -1;
	// Speedup: Caching for paths to children MDOs
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();


	/**
	 * The superclass is asked first. Only when it has no collection and the relation is
	 * NavigationLinks is a clone of mNavigationLinks returned instead of the field itself; a
	 * failed clone, a null collection or any other relation yields null.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{

		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
			return lProxyCollection;
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("NavigationLinks") && mNavigationLinks != null)
		{
			try
			{
				return (MetamodelCollection)mNavigationLinks.clone();
			}
			catch (CloneNotSupportedException ex)
			{
				return lProxyCollection;
			}
		}
		return lProxyCollection;
	}



	/**
	 * Leaves root, name, parent and package unset; only the public constructor registers the
	 * instance with the cache manager.
	 */
	protected NavigationLinksProxy()
	{
		// Nothing
	}


	/**
	 * Registers the proxy with the object cache manager and computes its aggregation key before
	 * any state exists; the object stays HOLLOW until _load or _createState runs. A null parent is
	 * allowed, and _injectState then resolves it from the parent reference stored in the loaded
	 * state.
	 */
	public NavigationLinksProxy(RootImpl root, String navigationLinksPackage, String navigationLinksName, DevelopmentObjectProxy parent)
	{
		_initialize(root);
		_mName = navigationLinksName;
		_mParent = parent;
		_mPackage = navigationLinksPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}



	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.NAVIGATIONLINKS;
	}


	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor)visitor).visitNavigationLinks(this);
	}


	/**
	 * Builds a fresh state for a brand-new object and marks it NEW; the master language comes from
	 * the metamodel, the version from the root MDO and the parent reference from _mParent, which
	 * therefore has to be set before this runs.
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new NavigationLinksState();
		_setDataState(DataState.NEW);
		_mState.setName(_mName);
		((NavigationLinksState)_mState).setPackage(_mPackage);
		((NavigationLinksState)_mState).setMasterLanguage(_mMetamodel.getLanguage());
		((NavigationLinksState)_mState).setVersion(_getRootMDO().getVersion());
		((NavigationLinksState)_mState).setParent(_mParent._getReference());
		return _mState;
	}


	/**
	 * Superclass children come first, followed by every link proxy.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mNavigationLinks != null)
			lResult.addAll(mNavigationLinks);
		return lResult;
	}

	/**
	 * Returns the parent only when that parent reports aggregating this object under the role
	 * string NavigationLinks{1}; otherwise null.
	 */
	public Window getWindow()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (_mParent != null && _mParent._getAggregatedViaRole(this).equals("NavigationLinks{1}"))
				return (Window)_mParent;
			return null;
		}
	}


	/**
	 * A non-empty role from the superclass wins; an empty string means the child is not aggregated
	 * here. Example: a link proxy held in mNavigationLinks and unknown to the superclass yields
	 * NavigationsLink.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		if (!lRole.equals(""))
			return lRole;
		if (mNavigationLinks != null && mNavigationLinks.contains(child))
			return "NavigationsLink";
		return "";
	}


	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// Cleared first because every child path is put again during this injection.
		cacheInvalidate();
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		// Snapshot of the current children; each one matched by a loaded state is removed from it,
		// so whatever remains afterwards has no state in the loaded data.
		AggregationCollectionImpl lPreviousNavigationLinks = null;
		if (mNavigationLinks != null)
		{
			try
			{
				lPreviousNavigationLinks = (AggregationCollectionImpl)mNavigationLinks.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}
		// When the loaded state has links, each one either reuses the proxy found under its
		// lower-cased name, getting its state replaced, or gets a new proxy added to the
		// collection.
		if (getNavigationLinksState().hasNavigationsLink())
		{
			try
			{
				stateCollection = (MetamodelCollection)getNavigationLinksState().getNavigationLinksCollection().clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();)
			{
				NavigationLinkState lState = (NavigationLinkState)it.next();
				NavigationLinkProxy lProxy = null;
				if (mNavigationLinks != null)
					lProxy = (NavigationLinkProxy)mNavigationLinks.getWithExactCase(lState.getNameToLower());
				if (lProxy == null)
				{
					lProxy = new NavigationLinkProxy(_mRoot, lState.getName(), this);
					getNavigationLinksCollection().add(lProxy);
				}
				else
					lPreviousNavigationLinks.remove(lProxy);
				// With a null parentPath and a link named Foo the path is NavigationsLink:Foo;
				// with parentPath a/b it is a/b/NavigationsLink:Foo. The path is cached on the MDO
				// returned by _getMDO() before the child injects its own state, using that path as
				// its parent path.
				String childPath = (parentPath != null) ? (parentPath + "/NavigationsLink:" + lState.getName()) : "NavigationsLink:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else
			mNavigationLinks = null;
		if (lPreviousNavigationLinks != null)
		{
			for (Iterator it = lPreviousNavigationLinks.iterator(); it.hasNext();)
			{
				NavigationLinkProxy proxy = (NavigationLinkProxy)it.next();
				// Leftover children are deleted unless they are still HOLLOW.
				if (proxy._getDataState() != DataState.HOLLOW)
					proxy._deleteInternal();
			}
		}
		// A proxy built without a parent looks it up through the state's parent reference: the
		// Window proxy is taken from the cache manager or created, checked for existence, and the
		// parent is then resolved by path inside it; an invalid Window leaves the parent null.
		if (_mParent == null)
		{
			ReferenceManager.Reference lReference = getNavigationLinksState().getParent();
			DevelopmentObjectProxy lParentMDO = null;
			lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro", lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType());
			if (lParentMDO == null)
				lParentMDO = new WindowProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), null);
			((CoreMainDevelopmentObject)lParentMDO)._checkExistence();
			if (lParentMDO._isValid())
				_mParent = sObjectPathResolver.getObjectFromPath(lParentMDO, lReference.getPath());
			else
				_mParent = null;
		}
		// SYNCED is set only after all children have been injected.
		_setDataState(DataState.SYNCED);
	}


	/**
	 * For pasted data, a language state keyed by this state becomes the text pool and is removed
	 * from the map so it is not taken again. Every child state gets a new proxy, with no reuse as
	 * in _injectState, and the object ends NEW because it has not been saved yet.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws
		CreateException
	{
		_mState = state;
		LanguageState lLanguageState = (LanguageState)languageStates.get(state);
		if (lLanguageState != null)
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector = null;
		if (getNavigationLinksState().hasNavigationsLink())
		{
			for (Iterator it = getNavigationLinksState().getNavigationLinksCollection().iterator(); it.hasNext();)
			{
				NavigationLinkState lState = (NavigationLinkState)it.next();
				NavigationLinkProxy lProxy = new NavigationLinkProxy(_mRoot, lState.getName(), this);
				getNavigationLinksCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		_setDataState(DataState.NEW);
	}


	/**
	 * If an aggregation is given that is not one of this metaclass's, the whole paste goes to the
	 * superclass. Otherwise each NavigationLinkState in objectStatesOrdered becomes a child and is
	 * removed from that list; states of other classes stay in the list, are passed to the
	 * superclass afterwards, and its results are appended.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws
		CreateException
	{
		try
		{
			// Failures of _prepareForModify are wrapped in CreateException.
			_prepareForModify();
		}
		catch (Exception ex)
		{
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();)
		{
			DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
			// Exact class comparison, so a subclass of NavigationLinkState is not handled by this
			// loop.
			if (lState.getClass() == NavigationLinkState.class)
			{
				// A name that already exists aborts the paste with CreateException.
				if (hasNavigationsLink(lState.getName()))
				{
					String lMessage = "NavigationLink \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				NavigationLinkProxy lProxy = new NavigationLinkProxy(_mRoot, lState.getName(), this);
				// Both collections receive the child before its state is injected; if injection
				// fails the proxy removes itself through _deleteInternal and the exception is
				// rethrown.
				getNavigationLinksCollection().add(lProxy);
				getNavigationLinksState().getNavigationLinksCollection().add((NavigationLinkState)lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					lProxy._deleteInternal();
					throw ex;
				}
				// Removing the consumed state lets the isEmpty check below decide whether anything
				// remains for the superclass.
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("NavigationLinks", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// MODIFIED is set only if at least one link was pasted.
		if (lModified)
			_setDataState(DataState.MODIFIED);
		if (!objectStatesOrdered.isEmpty())
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		return lResult;
	}


	/**
	 * When a link child changes its key, it is re-keyed in both the proxy collection and the state
	 * collection so lookups by name keep finding it; a child that is not a link is handled by the
	 * superclass alone.
	 */
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		super._childObjectRefactored(oldAggregationKey, childObject);
		if (mNavigationLinks != null && mNavigationLinks.contains(childObject))
		{
			_prepareForModify();
			mNavigationLinks.updateKey(childObject);
			getNavigationLinksState().getNavigationLinksCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
		}
		else
		{
			{
				return;
			}
		}
	}


	/**
	 * Only the NavigationsLink role touches the link collections; the proxy collection becomes
	 * null and the state collection is freed when the last link goes. The object is marked
	 * MODIFIED whatever the role.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._removeChildObject(object, roleName);
		if (roleName.equals("NavigationsLink"))
		{
			if (mNavigationLinks != null)
			{
				mNavigationLinks.remove(object);
				if (mNavigationLinks.isEmpty())
					mNavigationLinks = null;
			}
			getNavigationLinksState().getNavigationLinksCollection().remove((NavigationLinkState)object._getState());
			if (getNavigationLinksState().getNavigationLinksCollection().isEmpty())
				getNavigationLinksState().freeNavigationLinksCollection();
		}
		_setDataState(DataState.MODIFIED);
	}


	/**
	 * For the NavigationsLink role the child and its state are appended to both collections,
	 * creating the proxy collection if needed; the object is marked MODIFIED whatever the role.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("NavigationsLink"))
		{
			getNavigationLinksCollection().add(object);
			getNavigationLinksState().getNavigationLinksCollection().add((NavigationLinkState)object._getState());
		}
		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Setting the same version returns early, with no MODIFIED flag and no event; otherwise the
	 * event carries both values as strings, for example 3 to 4 sends "3" and "4".
	 */
	public void setVersion(int version)
	{
		_prepareForModify();
		int oldVersion = getNavigationLinksState().getVersion();
		if (oldVersion == version)
			return;
		getNavigationLinksState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled())
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
	}


	public int getVersion()
	{
		_prepareForRead();
		return getNavigationLinksState().getVersion();
	}


	/**
	 * Unlike getVersion, these three read the state without _prepareForRead, so a state must
	 * already be present.
	 */
	public String _getMetamodelRelease()
	{
		return getNavigationLinksState()._getMetamodelRelease();
	}


	public String _getMetamodelVersion()
	{
		return getNavigationLinksState()._getMetamodelVersion();
	}


	public String _getMetamodelTimestamp()
	{
		return getNavigationLinksState()._getMetamodelTimestamp();
	}


	/**
	 * Returns the cached MDOPath as is, possibly null; getAbsolutePath is the method that resolves
	 * it.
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
	 * Only a HOLLOW object is checked; if its file is missing it becomes INVALID, while loaded or
	 * new objects are never downgraded.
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
	 * Lower-cased with the English locale so the result does not depend on the default locale.
	 */
	public String getPackageToLower()
	{
		if (_mPackageToLower == null)
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		return _mPackageToLower;
	}


	/**
	 * The lower-cased package joined by a dot to getNameToLower(), built once and cached until
	 * setPackage clears it.
	 */
	public String getMdoKey()
	{
		if (_mMdoKey == null)
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		return _mMdoKey;
	}


	/**
	 * Clears both derived caches and writes the package into the state, which must therefore
	 * exist; _mAbsolutePath is left as it is.
	 */
	public void setPackage(String newPackage)
	{
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getNavigationLinksState().setPackage(newPackage);
	}


	/**
	 * A null or empty package gives the bare name; package com.x and name Links give com.x.Links.
	 */
	public String getQualifiedName()
	{
		if (_mPackage != null && _mPackage.length() > 0)
			return _mPackage + "." + _mName;
		return _mName;
	}


	/**
	 * Reloads only objects that were already loaded; HOLLOW, NEW and CANCELLED objects are
	 * skipped.
	 */
	public void _reload() throws LoadException
	{
		synchronized (_mMetamodel)
		{
			if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED)
				_load();
		}
	}


	/**
	 * A null parentPath makes the child paths start at NavigationsLink:, and the file timestamp is
	 * recorded after the state is injected.
	 */
	public void _load() throws LoadException
	{
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}


	/**
	 * After writing the file and storing its timestamp, each object returned by iterator(false,
	 * false, true) is marked SYNCED.
	 */
	public void _save() throws SaveException
	{
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
			((DevelopmentObjectProxy)it.next())._setDataState(DataState.SYNCED);
	}


	/**
	 * Restores name, package and path from a history entry. If the recorded parent differs, this
	 * object is detached from the current parent under its current role first and attached to the
	 * recorded parent under that same role at the end. Keys of the objects from the iterator are
	 * cleared before the rename so they are recomputed; if only the key changed under the same
	 * parent, the parent, or the root when there is none, is told so it can re-key this object.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
	{
		String lOldReferenceString = ((ReferenceManager.Reference)_getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy)historyEntry.getParent();
		if (lPreviousParent != _mParent)
		{
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
			((DevelopmentObjectProxy)it.next())._clearKey();
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent)
		{
			if (_mParent == null)
				((RootImpl)getRoot())._childObjectRefactored(this);
			else
				_mParent._childObjectRefactored(lOldReferenceString, this);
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
	 * Refused with SecurityException in secure mode; otherwise a null ticket is passed on and must
	 * still pass isTicketValid.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException
	{
		if (_mMetamodel.isSecureModeEnabled())
		{
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}


	/**
	 * The ticket is checked before the object cache manager commits this object.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}


	/**
	 * Same secure-mode rule as commitChanges, then a null ticket is passed on.
	 */
	public RollbackResult rollbackChanges() throws LoadException
	{
		if (_mMetamodel.isSecureModeEnabled())
		{
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}


	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}


	/**
	 * The text pool is created once; its third argument is true for any state but NEW. Only a
	 * HOLLOW object is prepared for read first.
	 */
	public TextPool getTextPool()
	{
		synchronized (_mMetamodel)
		{
			if (_getDataState() == DataState.HOLLOW)
				_prepareForRead();
			if (_mTextPool == null)
			{
				_mTextPool = new TextPoolProxy(this, getNavigationLinksState().getMasterLanguage(), _getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}


	public String getMasterLanguage()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getNavigationLinksState().getMasterLanguage();
		}
	}


	public void attachChildrenObserver(DevelopmentObjectObserver observer)
	{
		// 65535: all event types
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
	 * True for any pending state change, including DELETED and CANCELLED, and also when only the
	 * text pool was edited while the object itself is SYNCED.
	 */
	public boolean needsCommit()
	{
		DataState state = _getDataState();
		return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED || state == DataState.CANCELLED || (_mTextPool != null && _mTextPool.isModified()));
	}


	/**
	 * Path-to-proxy cache filled during state injection with paths such as NavigationsLink:Foo and
	 * cleared at the start of each injection.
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




	// Begin Implements MetamodelObject(MDO)


	public String getAbsolutePath()
	{
		// Resolves the path once: first through the root's MDO locator, then through the archive
		// manager if that gives nothing or throws. Exceptions from either are logged and
		// swallowed, so the result is null when neither finds the object; a resolved MDOPath is
		// kept for later calls.
		final String method = "getAbsolutePath()";
		synchronized (_mMetamodel)
		{
			if (_mAbsolutePath == null)
			{
				try
				{
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.NAVIGATIONLINKS);
				}
				catch (Throwable t)
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null)
				{
					try
					{
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.NAVIGATIONLINKS);
					}
					catch (Throwable t)
					{
						sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
					}
				}
			}
			return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
		}
	}


	public MDOEnum _getType()
	{
		return WebDynproMDOEnum.NAVIGATIONLINKS;
	}


	// End Implements MetamodelObject(MDO)
	// Begin Implements NavigationLinks


	public NavigationLink createNavigationsLink(String navigationLinkName) throws CreateException
	{
		// The name goes through the naming service and is then checked against existing links; a
		// new proxy and the state from its _createState, which marks the child NEW, are added to
		// both collections, and DataStateException from _prepareForModify becomes CreateException.
		final String method = "createNavigationsLink()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				try
				{
					sNamingService.checkDevelopmentObjectName(navigationLinkName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "NavigationLink name \"" + navigationLinkName + "\" is empty or contains illegal characters";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createNavigationsLink()", lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasNavigationsLink(navigationLinkName))
				{
					String lMessage = "NavigationLink \"" + navigationLinkName + "\" already exists (ignoring case)";
					if (sLocation.beError()) sCategoryMisc.errorT(sLocation, "createNavigationsLink()", lMessage);
					throw new CreateException(lMessage);
				}
				NavigationLinkProxy lProxy = new NavigationLinkProxy(_mRoot, navigationLinkName, this);
				getNavigationLinksCollection().add(lProxy);
				getNavigationLinksState().getNavigationLinksCollection().add((NavigationLinkState)lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("NavigationLinks", lProxy);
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
	 * Returns null when there are no links at all or none under that name.
	 */
	public NavigationLink getNavigationsLink(String navigationLinkName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mNavigationLinks == null)
				return null;
			return (NavigationLink)mNavigationLinks.get(navigationLinkName);
		}
	}


	/**
	 * An object without links gives an empty array, never null.
	 */
	public NavigationLink[] getNavigationLinks()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mNavigationLinks == null)
				return new NavigationLink[0];
			return (NavigationLink[])mNavigationLinks.toArray(new NavigationLink[0]);
		}
	}


	/*package*/
	MetamodelCollection getNavigationLinksCollection()
	{
		// Creates the collection on first use, so callers that add children never see null.
		if (mNavigationLinks == null)
			mNavigationLinks = new AggregationCollectionImpl(this, "NavigationLinks");
		return mNavigationLinks;
	}


	public boolean hasNavigationsLink(String navigationLinkName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getNavigationsLink(navigationLinkName) != null;
		}
	}


	/**
	 * Zero when the collection is null, which is the state after the last link is removed.
	 */
	public int getNavigationsLinkCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mNavigationLinks == null)
				return 0;
			return mNavigationLinks.size();
		}
	}



	// End Implements NavigationLinks
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// After the superclass deletion, an owning WindowProxy is told to drop this object.
		super._delete(unsetAssociations);
		if (_mParent != null && _mParent instanceof WindowProxy)
			((WindowProxy)_mParent)._removeNavigationLinks(this);
	}


	/*package*/
	void _removeNavigationsLink(NavigationLinkProxy child)
	{
		// Children not held here are ignored. Otherwise both collections lose the child and are
		// dropped or freed when empty, a sub-object-deleted event is sent when eventing is on, and
		// the object is marked MODIFIED.
		_prepareForModify();
		if (mNavigationLinks == null || !mNavigationLinks.contains(child))
			return;
		mNavigationLinks.remove(child);
		if (mNavigationLinks.isEmpty())
			mNavigationLinks = null;
		getNavigationLinksState().getNavigationLinksCollection().remove((NavigationLinkState)child._getState());
		if (getNavigationLinksState().getNavigationLinksCollection().isEmpty())
			getNavigationLinksState().freeNavigationLinksCollection();
		if (_mRoot.isEventingEnabled())
			_notifySubObjectDeleted("NavigationLinks", child);
		_setDataState(DataState.MODIFIED);
	}


	/**
	 * Superclass check, then the states, then, when children are included, the two collections
	 * must both be null or have the same size with each link found by name on the other side and
	 * equal in a recursive compare with isRootObject false. Example: two objects holding links A
	 * and B are equal only if A matches A and B matches B.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		// The argument must be a NavigationLinksProxy, otherwise this cast throws.
		NavigationLinksProxy lProxy = (NavigationLinksProxy)object;
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
			return false;
		if (compareService.getIncludeChildren())
		{
			if ((mNavigationLinks == null && lProxy.mNavigationLinks != null) || (mNavigationLinks != null && lProxy.mNavigationLinks == null))
				return false;
			if (mNavigationLinks != null && lProxy.mNavigationLinks != null)
			{
				if (mNavigationLinks.size() != lProxy.mNavigationLinks.size())
					return false;
				for (Iterator it = mNavigationLinks.iterator(); it.hasNext();)
				{
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy)it.next();
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy)lProxy.mNavigationLinks.get(lFirstProxy.getName());
					if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false))
						return false;
				}
			}
		}
		return true;
	}


	/**
	 * Records state differences and, when children are included, the differences between the two
	 * link collections.
	 */
	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		NavigationLinksProxy lProxy = (NavigationLinksProxy)object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		if (compareService.getIncludeChildren())
			compareService.computeDeltaForMultipleNonMDOAggregation(this, "NavigationLinks", mNavigationLinks, lProxy.mNavigationLinks);
	}


	/**
	 * Unchecked cast of the shared state field; null before _createState or an injection has run.
	 */
	private NavigationLinksState getNavigationLinksState()
	{
		return (NavigationLinksState)_mState;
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
		return "NavigationLinks";
	}


	/**
	 * Adds nothing beyond the superclass checks, which run under the metamodel lock.
	 */
	public Vector _validate()
	{
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}
		return lResult;
	}


	/**
	 * A HOLLOW object prints only the header line with data state and key; other objects also
	 * print their name.
	 */
	public String _toString()
	{
		StringBuffer lText = new StringBuffer();
		lText.append("NavigationLinks[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		if (_getDataState() == DataState.HOLLOW)
		{
			{
				return lText.toString();
			}
		}
		else
			lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}


}
