/*
 * Represents one application development object that is loaded from and saved to its own file. The
 * object owns an ordered list of application property children and at most one root component
 * configuration child, and it refers to a component, a startup inbound plug and an ordered list of
 * property definition sets. Data lives in an ApplicationState held in _mState, while this proxy
 * keeps its own child proxy collections that mirror the state's collections position by position.
 * Loading runs _load then _injectState, which rebuilds child proxies from a fresh state, reuses
 * proxies whose names match and caches each child under its path. Most accessors take the
 * metamodel lock and call _prepareForRead or _prepareForModify before touching state. Mutators
 * that go through the create, move, set and remove methods mark the object DataState.MODIFIED and,
 * when eventing is enabled, notify observers.
 */
package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.AssociationHelper;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.UnresolvableObjectProxy;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAssociationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;
import com.sap.ide.metamodel.core.compare.CompareService;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.core.i18n.TextData;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.core.metainfo.AggregationImpl;
import com.sap.ide.metamodel.core.metainfo.MetaClassImpl;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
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
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.i18n.TranslatableText;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.metamodel.webdynpro.ApplicationProperty;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.component.Component;
import com.sap.ide.metamodel.webdynpro.component.navigation.InboundPlug;
import com.sap.ide.metamodel.webdynpro.configuration.LocalComponentConfig;
import com.sap.ide.metamodel.webdynpro.framework.ApplicationPropertyDefinitionSet;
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
 * Keeps two parallel views of the children: proxy collections in fields here and state collections
 * inside ApplicationState. The create, move, add, remove and sort methods below change both sides
 * with the same positions, so index i in the proxy list and index i in the state list describe the
 * same application property.
 */
class ApplicationProxy extends CommonDevelopmentObjectProxy implements Application, CoreMainDevelopmentObject
{
	/**
	 * Logging location for this class. Error messages are written only when sLocation.beError()
	 * reports that level as active, but the exception that follows is thrown either way.
	 */
	private static final Location sLocation = Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ApplicationProxy");

	/**
	 * Generic lookup of a single-valued relation by its name, as listed in MetaClassHolder. A
	 * dangling Component or StartupPlug reference comes back as an UnresolvableObjectProxy
	 * placeholder, an unknown name comes back as null, and any relation the superclass knows is
	 * answered there first.
	 */
	public DevelopmentObjectProxy getRelationVariable(Relation relation)
	{
		// A non-null answer from the superclass wins, so the application-specific names below are
		// checked only for relations the superclass does not resolve.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null)
		{
			return lProxy;
		}
		// The root component configuration is returned straight from the field without
		// _prepareForRead, so it is null until _injectState, a clipboard paste or
		// createRootComponentConfiguration has set it.
		if (relation.getName().equals("RootComponentConfiguration"))
		{
			return mRootComponentConfiguration;
		}
		if (relation.getName().equals("Component"))
		{
			// getComponent() is called before the stored reference is read because it may replace
			// a dangling reference with an unresolvable one, or an unresolvable one with a real
			// one. For example, after the component file is deleted, the first call swaps the
			// stored reference, so the next line sees an UnresolvableReference and a placeholder
			// is returned instead of null.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getComponent();
			ReferenceManager.Reference lReference = getApplicationState().getComponent();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		if (relation.getName().equals("StartupPlug"))
		{
			// Same order as for Component: resolve through getStartupPlug() first, then inspect
			// the stored reference, which that call may just have exchanged.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getStartupPlug();
			ReferenceManager.Reference lReference = getApplicationState().getStartupPlug();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference)
			{
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		// Any other relation name is not handled by this class or its superclass.
		return null;
	}

	/**
	 * Multi-valued counterpart of getRelationVariable. For ApplicationProperties it returns a
	 * clone of the proxy list. For PropertyDefinitionSets it returns the resolved proxies with
	 * UnresolvableObjectProxy placeholders put back at the positions their references hold in the
	 * state.
	 */
	public MetamodelCollection getRelationCollection(Relation relation)
	{
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null)
		{
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		if (relation.getName().equals("ApplicationProperties") && mApplicationProperties != null)
		{
			try
			{
				// The clone is returned rather than the field itself. When the application has no
				// properties, the field is null and the method falls through and returns the
				// superclass's null.
				return (MetamodelCollection) mApplicationProperties.clone();
			}
			catch (CloneNotSupportedException ex)
			{
			}
		}
		else if (relation.getName().equals("PropertyDefinitionSets") && getApplicationState().hasPropertyDefinitionSet())
		{
			// _getPropertyDefinitionSets runs before the state collection is fetched because it
			// exchanges missing references for unresolvable ones inside that collection, so the
			// loop below finds them as UnresolvableReference entries.
			lProxyCollection = _getPropertyDefinitionSets();
			lStateCollection = getApplicationState().getPropertyDefinitionSetsCollection();
		}
		// Only the PropertyDefinitionSets branch sets both variables, so every other relation
		// leaves here with whatever the superclass returned.
		if (lStateCollection == null || lProxyCollection == null)
		{
			return lProxyCollection;
		}
		// Each unresolvable reference gets a placeholder inserted at its index in the state list.
		// For example, state [A, X(unresolvable), B] yields proxies [A, B] from
		// _getPropertyDefinitionSets, and inserting X at index 1 gives [A, X, B], matching the
		// stored order.
		Iterator it = lStateCollection.iterator();
		while (it.hasNext())
		{
			ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
			if (lReference instanceof ReferenceManager.UnresolvableReference)
			{
				UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
				// The ordered case keeps positions aligned with the state list. A plain collection
				// just gets the placeholder appended.
				if (lProxyCollection instanceof MetamodelOrderedCollection)
				{
					((MetamodelOrderedCollection) lProxyCollection).add(((MetamodelOrderedCollection) lStateCollection).indexOf(lReference), lProxy);
				}
				else
				{
					lProxyCollection.add(lProxy);
				}
			}
		}
		return lProxyCollection;
	}
	// direct aggregation collections if there are any
	private OrderedAggregationCollectionImpl mApplicationProperties = null;
	// direct aggregation object reference
	private LocalComponentConfigProxy mRootComponentConfiguration = null;

	/**
	 * Creates a proxy with no root, name, package or state. None of the registration done by the
	 * public constructor happens here.
	 */
	protected ApplicationProxy()
	{
	}

	/**
	 * Creates an unloaded (HOLLOW) proxy that knows only its package and name. The root is
	 * initialised first, then the proxy is registered with the object cache manager, and the
	 * aggregation key is computed only after name and package are assigned.
	 */
	public ApplicationProxy(RootImpl root, String applicationPackage, String applicationName)
	{
		_initialize(root);
		_mName = applicationName;
		_mPackage = applicationPackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// HOLLOW tells getTextPool, _reload, _checkExistence and _toString that no state has been
		// loaded yet.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum()
	{
		return WebDynproDevelopmentObjectEnum.APPLICATION;
	}

	/**
	 * Only WebDynproVisitor instances are served. Any other visitor is ignored silently, and this
	 * method does not walk into the children.
	 */
	public void accept(MetamodelVisitor visitor)
	{
		if (visitor instanceof WebDynproVisitor)
		{
			((WebDynproVisitor) visitor).visitApplication(this);
		}
	}

	/**
	 * Builds the initial state for a brand-new application and stores it in _mState. The state is
	 * marked NEW, receives the proxy's name and package, takes the metamodel's current language as
	 * master language, and takes its version from the root MDO's enum, i.e. getCurrentVersion().
	 */
	protected DevelopmentObjectState _createState()
	{
		_mState = new ApplicationState();
		_setDataState(DataState.NEW);
		// setting _mState.name, _mState.package, _mState.version, _mState.masterLanguage
		_mState.setName(_mName);
		((ApplicationState) _mState).setPackage(_mPackage);
		((ApplicationState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
		((ApplicationState) _mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * Maps a child proxy back to the role it is aggregated under, and returns an empty string when
	 * it is not a child. The role strings returned here are the same strings _removeChildObject
	 * and _addChildObject compare against, and _unrefactor passes one from the first to the
	 * second.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child)
	{
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// A non-empty role from the superclass wins.
		if (!lRole.equals(""))
		{
			return lRole;
		}
		if (mApplicationProperties != null && mApplicationProperties.contains(child))
		{
			return "ApplicationProperty";
		}
		if (mRootComponentConfiguration == child)
		{
			return "RootComponentConfiguration{1}";
		}
		return "";
	}

	/**
	 * Collects the superclass's children, then the application properties in list order, then the
	 * root component configuration if present. includeMDOs is passed only to the superclass.
	 */
	public Vector _getAllChildren(boolean includeMDOs)
	{
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mApplicationProperties != null)
		{
			lResult.addAll(mApplicationProperties);
		}
		if (mRootComponentConfiguration != null)
		{
			lResult.add(mRootComponentConfiguration);
		}
		return lResult;
	}
	// new attributes of MDO Proxy

	protected String _mPackage;

	/**
	 * Lowercase of _mPackage
	 */
	protected String _mPackageToLower;

	/**
	 * Lowercase key of MDO.
	 */
	protected String _mMdoKey;

	/**
	 * Proxy object for the text pool (NLS data)
	 */
	protected TextPoolProxy _mTextPool = null;

	/**
	 * Absolute path of files for this MDO, e.g. "/ROOT/app/foo.wdapplication"
	 */
	protected MDOPath _mAbsolutePath = null;

	/**
	 * Source path identifier of this MDO.
	 */
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	/**
	 * timestamp of last modification of underlying file system object for this object.
	 */
	private long _mLastModified = -1;

	/**
	 * timestamp of last reading of underlying file system object for this object.
	 */
	private long _mLastSynced = -1;

	/**
	 * cache for relation children objects
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	/**
	 * Rebuilds the proxy tree from a newly loaded state. Existing property proxies are reused when
	 * their lowercased name matches a new property state, new proxies are created for the rest,
	 * and old proxies left without a state are deleted. For example, old proxies [a, b] and new
	 * states [b, c] keep b, create c and delete a, unless a is HOLLOW. The object ends up SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state)
	{
		// The path cache is cleared first because every child path is put into it again below, and
		// entries for children that no longer exist must not survive the reload.
		cacheInvalidate();
		// _mState is assigned before the superclass runs and before getApplicationState(), which
		// only casts _mState.
		_mState = state;
		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		OrderedAggregationCollectionImpl lPreviousApplicationProperties = null;
		OrderedAggregationCollectionImpl lOrderedApplicationProperties = null;
		if (mApplicationProperties != null)
		{
			try
			{
				// Snapshot of the old proxies taken before the field is replaced. Proxies matched
				// below are removed from it, and whatever remains is deleted afterwards.
				lPreviousApplicationProperties = (OrderedAggregationCollectionImpl) mApplicationProperties.clone();
			}
			catch (CloneNotSupportedException exc)
			{
			}
		}
		// application properties
		if (getApplicationState().hasApplicationProperty())
		{
			// A fresh collection is filled instead of editing the old one in place, so the proxy
			// order follows the new state order exactly.
			lOrderedApplicationProperties = new OrderedAggregationCollectionImpl(this, "ApplicationProperties");
			try
			{
				// The loop iterates a clone of the state collection rather than the collection
				// itself.
				stateCollection = (MetamodelCollection) getApplicationState().getApplicationPropertiesCollection().clone();
			}
			catch (CloneNotSupportedException exc)
			{
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext())
			{
				ApplicationPropertyState lState = (ApplicationPropertyState) it.next();
				ApplicationPropertyProxy lProxy = null;
				if (mApplicationProperties != null)
				{
					// The lookup key is the state's lowercased name, so a proxy for "Foo" is found
					// for a new state named "FOO" and is reused.
					lProxy = (ApplicationPropertyProxy) mApplicationProperties.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null)
				{
					lProxy = new ApplicationPropertyProxy(_mRoot, lState.getName(), this);
				}
				else
				{
					// Removing the reused proxy from the snapshot protects it from the deletion
					// pass that follows the loop.
					lPreviousApplicationProperties.remove(lProxy);
				}
				lOrderedApplicationProperties.add(lProxy);
				// With a null parentPath, as _load passes, the path is "ApplicationProperty:Name".
				// Under "P" it becomes "P/ApplicationProperty:Name", and the same path is then
				// handed to the child's own _injectState for its children.
				String childPath = parentPath != null
						? parentPath + "/ApplicationProperty:" + lState.getName()
						: "ApplicationProperty:" + lState.getName();
				// The child is registered under its path in the cache of the MDO returned by
				// _getMDO(), so cacheGet with the same path finds it later.
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			mApplicationProperties = lOrderedApplicationProperties;
		}
		else
		{
			// With no property states at all, the field is dropped and every old proxy stays in
			// the snapshot, so all of them go through the deletion pass.
			mApplicationProperties = null;
		}
		if (lPreviousApplicationProperties != null)
		{
			Iterator it = lPreviousApplicationProperties.iterator();
			while (it.hasNext())
			{
				ApplicationPropertyProxy proxy = (ApplicationPropertyProxy) it.next();
				// Only proxies that are not HOLLOW get _deleteInternal. HOLLOW ones are simply
				// left out of the new collection.
				if (proxy._getDataState() != DataState.HOLLOW)
				{
					proxy._deleteInternal();
				}
			}
		}
		// root component configuration
		if (mRootComponentConfiguration != null)
		{
			// The root component configuration follows the same reuse rule as the properties, but
			// it matches names ignoring case: an old "RootComponentConfiguration" is re-injected
			// when the new state's configuration is named "rootcomponentconfiguration".
			Object lObject = getApplicationState().getRootComponentConfiguration();
			// old object == new object?
			if (lObject != null && ((DevelopmentObjectState) lObject).getName().equalsIgnoreCase(mRootComponentConfiguration.getName()))
			{
				if (lObject instanceof DevelopmentObjectState)
				{
					String childPath = parentPath != null ? parentPath + "/RootComponentConfiguration" : "RootComponentConfiguration";
					_getMDO().cachePut(childPath, mRootComponentConfiguration);
					mRootComponentConfiguration._injectState(childPath, (DevelopmentObjectState) lObject);
				}
			}
			else
			{
				// When the name differs or the configuration is gone, the old proxy is deleted
				// unless HOLLOW. A new proxy is then created from the new state, or the field is
				// cleared.
				if (mRootComponentConfiguration._getDataState() != DataState.HOLLOW)
				{
					mRootComponentConfiguration._deleteInternal();
				}
				if (lObject != null)
				{
					DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
					mRootComponentConfiguration = new LocalComponentConfigProxy(_mRoot, lState.getName(), this);
					String childPath = parentPath != null ? parentPath + "/RootComponentConfiguration" : "RootComponentConfiguration";
					_getMDO().cachePut(childPath, mRootComponentConfiguration);
					mRootComponentConfiguration._injectState(childPath, lState);
				}
				else
				{
					mRootComponentConfiguration = null;
				}
			}
		}
		else if (getApplicationState().getRootComponentConfiguration() != null)
		{
			// There was no configuration proxy before, so one is created, cached under
			// "RootComponentConfiguration" (or "P/RootComponentConfiguration") and filled from the
			// state.
			Object lObject = getApplicationState().getRootComponentConfiguration();
			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mRootComponentConfiguration = new LocalComponentConfigProxy(_mRoot, lState.getName(), this);
			String childPath = parentPath != null ? parentPath + "/RootComponentConfiguration" : "RootComponentConfiguration";
			_getMDO().cachePut(childPath, mRootComponentConfiguration);
			mRootComponentConfiguration._injectState(childPath, lState);
		}
		// After injection the object is SYNCED whatever its state was before, so any in-memory
		// changes held in the old _mState are replaced by the loaded data.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Fills this freshly created proxy and its children from state objects taken off the
	 * clipboard, and marks it NEW so a later commit writes it. Unlike _injectState, it does not
	 * put child paths into the cache.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		_mState = state;
		// NLS
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null)
		{
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		// application properties
		Vector lVector = null;
		if (getApplicationState().hasApplicationProperty())
		{
			Iterator it = getApplicationState().getApplicationPropertiesCollection().iterator();
			while (it.hasNext())
			{
				ApplicationPropertyState lState = (ApplicationPropertyState) it.next();
				ApplicationPropertyProxy lProxy = new ApplicationPropertyProxy(_mRoot, lState.getName(), this);
				// Only the proxy side is extended: the state collection being iterated already
				// holds this property's state, because it came with the pasted state.
				getApplicationPropertiesCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// root component configuration
		if (getApplicationState().getRootComponentConfiguration() != null)
		{
			Object lObject = getApplicationState().getRootComponentConfiguration();
			DevelopmentObjectState lState = (DevelopmentObjectState) lObject;
			mRootComponentConfiguration = new LocalComponentConfigProxy(_mRoot, lState.getName(), this);
			mRootComponentConfiguration._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
		}
		// NEW, not SYNCED, because the pasted object exists only in memory until committed.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes clipboard states into this application. Application property and local component
	 * configuration states are consumed here; all other states are passed on to the superclass.
	 * For example, the list [property p1, configuration c, other o] creates proxies for p1 and c,
	 * leaves only o for the superclass, and returns [p1 proxy, c proxy] followed by whatever the
	 * superclass returns.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
	{
		try
		{
			_prepareForModify();
		}
		catch (Exception ex)
		{
			// Any failure while preparing for modification, not only a data state problem, is
			// reported to the caller as a CreateException.
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		if (aggregation != null)
		{
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// An aggregation that is not one of this class's own, as listed by the metaclass, is
			// handled entirely by the superclass.
			if (!lAggregations.contains(aggregation))
			{
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext())
		{
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			// application properties
			if (lState.getClass() == ApplicationPropertyState.class)
			{
				// A name that already exists aborts the whole paste with a CreateException. Items
				// pasted in earlier iterations stay in place.
				if (hasApplicationProperty(lState.getName()))
				{
					String lMessage = "ApplicationProperty \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ApplicationPropertyProxy lProxy = new ApplicationPropertyProxy(_mRoot, lState.getName(), this);
				getApplicationPropertiesCollection().add(lProxy);
				// The proxy and its state are appended to their two collections before the
				// injection, so the positions stay aligned.
				getApplicationState().getApplicationPropertiesCollection().add((ApplicationPropertyState) lState);
				try
				{
					lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
				}
				catch (CreateException ex)
				{
					// When the child's injection fails, only this child's proxy is deleted and the
					// exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// Consumed states are removed from the caller's list, so they are not pasted a
				// second time by the superclass call at the end.
				it.remove();
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ApplicationProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
			// root component configuration
			else if (lState.getClass() == LocalComponentConfigState.class)
			{
				// At most one root component configuration is allowed, so pasting a second one
				// fails with a CreateException.
				if (hasRootComponentConfiguration())
				{
					String lMessage = "\"RootComponentConfiguration\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				LocalComponentConfigProxy lProxy = new LocalComponentConfigProxy(_mRoot, lState.getName(), this);
				mRootComponentConfiguration = lProxy;
				getApplicationState().setRootComponentConfiguration((LocalComponentConfigState) lState);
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
					_notifySubObjectCreated("RootComponentConfiguration", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		if (lModified)
		{
			// The data state changes only when at least one child was pasted by this class.
			_setDataState(DataState.MODIFIED);
		}
		// The superclass is called only for states still left in the list after this class has
		// consumed its own.
		if (!objectStatesOrdered.isEmpty())
		{
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	// --------------------------------------------------------------------------
	// Aggregation modification methods
	// --------------------------------------------------------------------------
	public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
	{
		// When the refactored child is one of the application properties, updateKey is called on
		// both the proxy collection (with the proxy) and the state collection (with its state),
		// keeping the two lists in step, and the application is marked MODIFIED. Other children
		// get only the superclass handling.
		super._childObjectRefactored(oldAggregationKey, childObject);
		// application properties
		if (mApplicationProperties != null && mApplicationProperties.contains(childObject))
		{
			_prepareForModify();
			mApplicationProperties.updateKey(childObject);
			getApplicationState().getApplicationPropertiesCollection().updateKey(childObject._getState());
			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * Detaches a child by role name, as obtained from _getAggregatedViaRole. Unlike
	 * _removeApplicationProperty, it fires no deletion event, and it marks the object MODIFIED
	 * even for a role name this class does not handle.
	 */
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._removeChildObject(object, roleName);
		// The role is the singular "ApplicationProperty". The plural "ApplicationProperties" is
		// the relation name used in events.
		if (roleName.equals("ApplicationProperty"))
		{
			if (mApplicationProperties != null)
			{
				mApplicationProperties.remove(object);
				// A list that becomes empty is dropped from the proxy side (the field is set to
				// null), and the state side is freed, so the counters and getters report no
				// properties instead of an empty list.
				if (mApplicationProperties.isEmpty())
					mApplicationProperties = null;
			}
			getApplicationState().getApplicationPropertiesCollection().remove((ApplicationPropertyState) object._getState());
			if (getApplicationState().getApplicationPropertiesCollection().isEmpty())
				getApplicationState().freeApplicationPropertiesCollection();
		}
		else if (roleName.equals("RootComponentConfiguration{1}"))
		{
			// Both the field and the state are cleared, so the root component configuration
			// disappears from both views.
			mRootComponentConfiguration = null;
			getApplicationState().setRootComponentConfiguration(null);
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Counterpart of _removeChildObject, used by _unrefactor to re-attach an object under its
	 * earlier parent. Properties are appended at the end of both lists, so their earlier position
	 * is not restored.
	 */
	public void _addChildObject(DevelopmentObjectProxy object, String roleName)
	{
		_prepareForModify();
		super._addChildObject(object, roleName);
		if (roleName.equals("ApplicationProperty"))
		{
			getApplicationPropertiesCollection().add(object);
			// The child's state is cast to ApplicationPropertyState, so passing this role with
			// another kind of object fails with a ClassCastException.
			getApplicationState().getApplicationPropertiesCollection().add((ApplicationPropertyState) object._getState());
		}
		else if (roleName.equals("RootComponentConfiguration{1}"))
		{
			mRootComponentConfiguration = (LocalComponentConfigProxy) object;
			// Any existing root component configuration is overwritten without a check.
			getApplicationState().setRootComponentConfiguration((LocalComponentConfigState) mRootComponentConfiguration._getState());
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Changes the stored version. Setting the same value, e.g. 3 to 3, returns early with no
	 * MODIFIED flag and no event. A real change, e.g. 3 to 4, fires the "version" event with "3"
	 * and "4" as strings.
	 */
	public void setVersion(int version)
	{
		_prepareForModify();

		// check if the value has really changed
		int oldVersion = getApplicationState().getVersion();
		if (oldVersion == version)
		{
			return;
		}

		getApplicationState().setVersion(version);
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled())
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
	}

	public int getVersion()
	{
		_prepareForRead();
		return getApplicationState().getVersion();
	}

	/**
	 * These three metamodel getters call no _prepareForRead, so they read whatever state _mState
	 * currently holds.
	 */
	public String _getMetamodelRelease()
	{
		return getApplicationState()._getMetamodelRelease();
	}

	public String _getMetamodelVersion()
	{
		return getApplicationState()._getMetamodelVersion();
	}

	public String _getMetamodelTimestamp()
	{
		return getApplicationState()._getMetamodelTimestamp();
	}

	/**
	 * Getter for the path including underlying filesystem.
	 * @return
	 */
	public MDOPath _getAbsolutePath()
	{
		// Returns the cached MDOPath object, possibly null. Unlike getAbsolutePath(), no lookup is
		// done here.
		return _mAbsolutePath;
	}

	/**
	 * setter for the path including underlying filesystem.
	 * @param path
	 */
	public void setAbsolutePath(MDOPath path)
	{
		// A non-null path stops getAbsolutePath() from looking the file up again. A null path
		// makes the next call look it up anew.
		_mAbsolutePath = path;
	}

	/**
	 * Returns the source path identifier of this MDO.
	 *
	 * @return source path identifier.
	 */
	public SourcePathIdentifier getSourcePathIdentifier()
	{
		return _mSourcePathIdentifier;
	}

	/**
	 * Sets the source path identifier of this MDO.
	 *
	 * @param sourcePathIdentifier
	 */
	public void setSourcePathIdentifier(SourcePathIdentifier sourcePathIdentifier)
	{
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	/**
	 * Only a HOLLOW proxy is checked. If no file exists at its resolved path, it becomes INVALID.
	 * Loaded or new objects are left alone.
	 */
	public void _checkExistence()
	{
		if (_getDataState() == DataState.HOLLOW && !_mFilesystemService.fileExists(getAbsolutePath()))
		{
			_setDataState(DataState.INVALID);
		}
	}

	public String getPackage()
	{
		// Returned from the field without _prepareForRead, so the package is available even while
		// the proxy is HOLLOW.
		return _mPackage;
	}

	/**
	 * Returns the lowercase package name of the MDO.
	 */
	public String getPackageToLower()
	{
		// Computed once and cached. Locale.ENGLISH keeps the result independent of the platform
		// default locale, in which, for example, Turkish maps "I" to a dotless i.
		if (_mPackageToLower == null)
		{
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

	/**
	 * Returns the String key of MDO, i.e. mdo-local primary key string.
	 */
	public String getMdoKey()
	{
		// Built from the lowercased package, a dot and getNameToLower(). For example, package
		// "com.Foo" with getNameToLower() giving "myapp" yields "com.foo.myapp". The value is
		// cached until setPackage clears it.
		if (_mMdoKey == null)
		{
			_mMdoKey = getPackageToLower() + "." + getNameToLower();
		}
		return _mMdoKey;
	}

	/**
	 * Updates the package in the proxy and the state and clears both cached lowercase values, so
	 * getPackageToLower and getMdoKey recompute them on next use. It neither calls
	 * _prepareForModify nor changes the data state or fires an event.
	 */
	public void setPackage(String newPackage)
	{
		_mPackage = newPackage;
		_mPackageToLower = null;
		_mMdoKey = null;
		getApplicationState().setPackage(newPackage);
	}

	public String getQualifiedName()
	{
		// A null or empty package yields just the name. Package "com.x" and name "App" give
		// "com.x.App", with the original case kept.
		if (_mPackage != null && _mPackage.length() > 0)
		{
			return _mPackage + "." + _mName;
		}
		return _mName;
	}

	/**
	 * Reloads the MDO unless it is hollow, new or cancelled.
	 */
	public void _reload() throws LoadException
	{
		// Runs under the metamodel lock, and only for objects that have already been loaded.
		// HOLLOW, NEW and CANCELLED objects are skipped. A reload replaces the in-memory state,
		// and any unsaved changes in it, through _injectState.
		synchronized (_mMetamodel)
		{
			if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED)
			{
				_load();
			}
		}
	}

	/**
	 * loads an MDO with all of it's children.
	 * reloads, if object was already loaded.
	 */
	public void _load() throws LoadException
	{
		// A null parentPath makes child paths start at the top, e.g. "ApplicationProperty:Name".
		// The last-modified stamp is read only after the injection has succeeded.
		_injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
		setLastModified(_mFilesystemService.getLastModified(this));
	}

	public void _save() throws SaveException
	{
		// Order: _prepareForSave, then write the file through the file system service, then record
		// its new last-modified time. After that, each object yielded by iterator(false, false,
		// true) is set to SYNCED.
		_prepareForSave();
		_mFilesystemService.saveMDO(this);
		setLastModified(_mFilesystemService.getLastModified(this));
		// set all children to SYNCED
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
		}
	}

	/**
	 * Reverts this object to the name, package, path and parent recorded in a refactoring history
	 * entry. For example, renaming "B" back to "A" under the same parent changes the aggregation
	 * key, so the parent is told of the key change through the old reference string. A changed
	 * parent instead means detaching from the current parent and re-attaching to the recorded one
	 * under the same role name.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry)
	{
		// remember the old key
		String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
		// Both old keys are captured before the name and package are restored, so they can be
		// compared with the new aggregation key afterwards.
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
		// The role is asked of the current parent before removal, because after removal that
		// parent no longer knows the child.
		if (lPreviousParent != _mParent)
		{
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}
		// Keys are cleared on each iterated object so they are derived again from the restored
		// name and package.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext())
		{
			((DevelopmentObjectProxy) it.next())._clearKey();
		}
		// Change name.
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		// Calculate new aggregation key.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// If the key has changed, notify the metamodel that this object was refactored.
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
		if (lPreviousParent != _mParent)
		{
			// The role name reported by the former parent is reused for the recorded parent.
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}

	/**
	 * Exports the MDO to the specified source path.
	 */
	public void exportToFilesystem(String sourcePath) throws SaveException
	{
		// Writes a copy to another source path. Unlike _save, it records no timestamp and changes
		// no data state.
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	/**
	 * Exports the MDO to the specified OutputStreamWriter.
	 *
	 * @param writer       Writer where the XML content of the MDO should be written to.
	 * @throws SaveException if one of the writing operations fails.
	 */
	public void exportToWriter(OutputStreamWriter writer) throws SaveException
	{
		// Same as exportToFilesystem, but writes the XML content to the given writer.
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * This method commits the changes without
	 * handing over a ticket.
	 * In secure mode a MetamodelTicket is required and this method
	 * throws exceptions.
	 *
	 * @throws SaveException
	 * @throws DeleteException
	 * @throws SecurityException In secure mode.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException
	{
		// In secure mode the ticketless call is refused with a SecurityException after logging.
		// Otherwise it goes through commitChanges(null), so it continues only when isTicketValid
		// accepts a null ticket.
		if (_mMetamodel.isSecureModeEnabled())
		{
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}

	/**
	 * Commits all outstanding changes of this MDO.
	 *
	 * @param ticket The Metamodel specific ticket, which identifies the caller
	 * 	as a trusted party.
	 *
	 * @return The result object indicating the result of this operation.
	 *
	 * @throws SaveException
	 * @throws DeleteException
	 * @throws SecurityException If the ticket is not valid.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException
	{
		if (!_mMetamodel.isTicketValid(ticket))
		{
			String message = "invalid ticket for this operation";
			if (sLocation.beError())
			{
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}

		// The commit for the whole MDO is done by the object cache manager. This proxy does not
		// save itself here.
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * This method rollbacks the changes without
	 * handing over a ticket.
	 * In secure mode a MetamodelTicket is required and this method
	 * throws exceptions.
	 *
	 * @throws LoadException
	 */
	public RollbackResult rollbackChanges() throws LoadException
	{
		// Same gate as commitChanges(): refused in secure mode, otherwise passed on with a null
		// ticket.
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

	/**
	 * Rollbacks all outstanding changes to the last committed state.
	 *
	 * @return The result object indicating the result of this operation.
	 *
	 * @throws LoadException
	 */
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
		// The rollback for the whole MDO is done by the object cache manager.
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	/**
	 * Returns the text pool of this MDO, creating it on first access.
	 */
	public TextPool getTextPool()
	{
		// Creates the text pool lazily, under the lock. A HOLLOW object is prepared for reading
		// first, so the master language can be read from the state. The pool receives that
		// language and a flag that is true unless the object is NEW, and it is registered once. A
		// pool set by a clipboard paste is kept.
		synchronized (_mMetamodel)
		{
			if (_getDataState() == DataState.HOLLOW)
			{
				_prepareForRead();
			}
			if (_mTextPool == null)
			{
				_mTextPool = new TextPoolProxy(
						this,
						getApplicationState().getMasterLanguage(),
						_getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return (TextPool) _mTextPool;
		}
	}

	/**
	 * Returns the master language of this MDO.
	 */
	public String getMasterLanguage()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getApplicationState().getMasterLanguage();
		}
	}

	/**
	 * Registers a Development Object Observer listening on all children events of this MDO instance.
	 *
	 * @param observer Observer to register.
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer)
	{
		// Registers the observer with the fixed mask 65535. The two-argument overload lets the
		// caller choose the mask.
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	/**
	 * Registers a Development Object Observer listening on the specified children events of this MDO instance.
	 *
	 * @param observer Observer to register.
	 * @param eventMask Mask with events this observer listens to - can be combined to several events.
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask)
	{
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

	/**
	 * Detaches a previously attached Development Object Observer from this MDO instance.
	 *
	 * @param observer the observer to unregister
	 */
	public void detachChildrenObserver(DevelopmentObjectObserver observer)
	{
		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	/**
	 * Removes all attached MDOObservers.
	 * Equivalent to MDO.detachChildrenObserver(...) for all MDOObserver instances attached to this object.
	 */
	public void detachAllChildrenObservers()
	{
		_mNotificationService.unregisterAllMDOObservers(this);
	}

	/**
	 * getter for timestamp of last modification of underlying file system object for this object.
	 *
	 * @return timestamp of last modification of underlying file system object for this object.
	 */
	public long getLastModified()
	{
		// -1 until _load or _save records a timestamp from the file system service.
		return _mLastModified;
	}

	/**
	 * setter for timestamp of last modification of underlying file system object for this object.
	 *
	 * @param lastModified
	 */
	public void setLastModified(long lastModified)
	{
		_mLastModified = lastModified;
	}

	/**
	 * getter for timestamp of last reading of underlying file system object for this object.
	 *
	 * @return
	 */
	public long getLastSynced()
	{
		// -1 until setLastSynced is called.
		return _mLastSynced;
	}

	/**
	 * setter for timestamp of last reading of underlying file system object for this object.
	 * @param lastSynced
	 */
	public void setLastSynced(long lastSynced)
	{
		_mLastSynced = lastSynced;
	}

	/**
	 * Returns <code>true</code> if the MDO contains pending changes, i.e.
	 * it is new, modified, deleted or cancelled, or its text pool was modified.
	 *
	 * @return boolean
	 */
	public boolean needsCommit()
	{
		// Pending changes include text-only edits. setHelpDescription changes only the text pool
		// and never the data state, so a SYNCED application whose help description was edited is
		// reported through _mTextPool.isModified().
		DataState state = _getDataState();
		return (
				state == DataState.NEW
						|| state == DataState.MODIFIED
						|| state == DataState.DELETED
						|| state == DataState.CANCELLED
						|| ((_mTextPool != null) && _mTextPool.isModified()));
	}

	/**
	 * Returns the MDO-Proxy for specified "key" from cache or <code>null</code>, if there is no proxy for this key in the cache.
	 * See {@link com.sap.ide.metamodel.webdynpro.implementation.ApplicationProxy#cachePut(String, DevelopmentObjectProxy)}
	 *
	 * @param objectPath
	 * @return
	 */
	public DevelopmentObjectProxy cacheGet(String objectPath)
	{
		// Keys are the paths built in _injectState, such as "ApplicationProperty:Name" or
		// "P/RootComponentConfiguration". A missing key returns null. The create and paste methods
		// in this class add no entries.
		return _mChildrenCache.get(objectPath);
	}

	/**
	 * Puts the MDO-Proxy for specified "key" into cache.
	 * See {@link com.sap.ide.metamodel.webdynpro.implementation.ApplicationProxy#cacheGet(String)}
	 *
	 * @param objectPath
	 * @param developmentObject
	 */
	public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject)
	{
		// An existing entry under the same path is replaced.
		_mChildrenCache.put(objectPath, developmentObject);
	}

	/**
	 * Invalidate the cache after renaming, moving etc..
	 */
	public void cacheInvalidate()
	{
		// Called at the start of each _injectState, so the cache holds only the paths of the
		// latest load.
		_mChildrenCache.clear();
	}

	/**
	 * Returns the absolute path to the stored file, looked up via the MDO locator
	 * and, failing that, via the archive manager.
	 *
	 * @return absolute path or <code>null</code> if it cannot be located.
	 */
	public String getAbsolutePath()
	{
		// Looks the file up lazily under the lock: first through the MDO locator, then through the
		// archive manager. A Throwable from either is logged and swallowed. The MDOPath found is
		// cached, and a failed lookup leaves it null, so the next call tries again and this call
		// returns null.
		final String method = "getAbsolutePath()";
		synchronized (_mMetamodel)
		{
			if (_mAbsolutePath == null)
			{
				try
				{
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.APPLICATION);
				}
				catch (Throwable t)
				{
					sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
				}
				if (_mAbsolutePath == null)
				{
					try
					{
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.APPLICATION);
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

	/**
	 * Returns the type of the MDO.
	 *
	 * @return MDOEnum.
	 */
	public MDOEnum _getType()
	{
		return WebDynproMDOEnum.APPLICATION;
	}

	/**
	 * Returns the helpDescription text from TextPool of the MDO.
	 *
	 * @return helpDescription as {@link String}
	 */
	public String getHelpDescription()
	{
		synchronized (_mMetamodel)
		{
			// The text key is this object's path followed by "@helpDescription", e.g. "P" gives
			// "P@helpDescription". A missing text yields "" rather than null.
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@helpDescription";
			TextData lTextData = lTextPool.getTextData(lKey);
			if (lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				return "";
			}
		}
	}

	/**
	 * Returns a helpDescription from the TextPool when the associated language code is provided.
	 *
	 * @param language
	 * @return helpDescription as {@link String}
	 */
	public String getHelpDescription(String language)
	{
		// Same key as getHelpDescription(), but the text is looked up for the given language. A
		// missing text again yields "".
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@helpDescription";
			TextData lTextData = lTextPool.getTextData(lKey, language);
			if (lTextData != null)
			{
				return lTextData.getText();
			}
			else
			{
				// TextData not available
				return "";
			}
		}
	}

	/**
	 * Updates the helpDescription in the TextPool of the MDO.
	 */
	public void setHelpDescription(String text)
	{
		// Writes the text under the "@helpDescription" key. A new text gets the type "menuitem"
		// and the maximum length "255", while an existing text keeps its own type and length. The
		// event's old value is null when no text existed. The data state is not changed; the
		// change shows up through the text pool.
		synchronized (_mMetamodel)
		{
			String lMaxLength = "255";
			String lTextType = "menuitem";
			// keep type and max length of an existing text
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			String lKey = sObjectPathResolver.getPathFromObject(this) + "@helpDescription";
			TextData lOldData = lTextPool.getTextData(lKey);
			if (lOldData != null)
			{
				lMaxLength = lOldData.getMaxLength();
				lTextType = lOldData.getType();
			}
			lTextPool.setTextData(lKey, text, lTextType, lMaxLength);
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("helpDescription", (lOldData != null ? lOldData.getText() : null), text);
			}
		}
	}

	/**
	 * Returns the text object behind the help description, as looked up by the text pool. _delete
	 * checks the result for null before deleting it.
	 */
	public com.sap.ide.metamodel.general.i18n.TranslatableText getHelpDescriptionAsTranslatableText()
	{
		synchronized (_mMetamodel)
		{
			TextPoolProxy lTextPool = (TextPoolProxy) _getMDO().getTextPool();
			return lTextPool.getText(sObjectPathResolver.getPathFromObject(this) + "@helpDescription");
		}
	}

	/**
	 * sets the helpLink of the MDO
	 * @param value helpLink attribute of the MDO
	 */
	public void setHelpLink(String value)
	{
		// Two nulls, or two equal strings such as "a" and "a", return early with no MODIFIED flag
		// and no event. Changing null to "x" stores the value and fires "helpLink" with old value
		// null.
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			String lOldValue = getApplicationState().getHelpLink();
			if (lOldValue == null && value == null)
			{
				return;
			}
			if (lOldValue != null && value != null && lOldValue.equals(value))
			{
				return;
			}
			getApplicationState().setHelpLink(value);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyPropertyChanged("helpLink", lOldValue, value);
			}
		}
	}

	/**
	 * returns helpLink attribute of the MDO
	 * @return helpLink attribute of this Application
	 */
	public String getHelpLink()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getApplicationState().getHelpLink();
		}
	}

	/**
	 * Appends a new application property. The name is validated by the naming service and a
	 * duplicate is rejected, each with a CreateException. The proxy and the state from its
	 * _createState go to the ends of the two lists, so positions stay aligned. A
	 * DataStateException from _prepareForModify is wrapped in a CreateException.
	 */
	public ApplicationProperty createApplicationProperty(String applicationPropertyName) throws CreateException
	{
		final String method = "createApplicationProperty()";
		ApplicationPropertyProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				// check the name of the new object (throws IllegalNamingException)
				try
				{
					sNamingService.checkDevelopmentObjectName(applicationPropertyName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ApplicationProperty name \"" + applicationPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check if this name already exists (ignoring case)
				if (hasApplicationProperty(applicationPropertyName))
				{
					String lMessage = "ApplicationProperty \"" + applicationPropertyName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ApplicationPropertyProxy(_mRoot, applicationPropertyName, this);
				getApplicationPropertiesCollection().add(lProxy);
				getApplicationState().getApplicationPropertiesCollection().add((ApplicationPropertyState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ApplicationProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Same as the one-argument version, but inserts at the given position in both lists. For
	 * example, position 0 in [a, b] gives [new, a, b] on the proxy side and on the state side. The
	 * collections decide what an out-of-range position does.
	 */
	public ApplicationProperty createApplicationProperty(String applicationPropertyName, int position) throws CreateException
	{
		final String method = "createApplicationProperty()";
		ApplicationPropertyProxy lProxy;
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				// check the name of the new object (throws IllegalNamingException)
				try
				{
					sNamingService.checkDevelopmentObjectName(applicationPropertyName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "ApplicationProperty name \"" + applicationPropertyName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check if this name already exists (ignoring case)
				if (hasApplicationProperty(applicationPropertyName))
				{
					String lMessage = "ApplicationProperty \"" + applicationPropertyName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				lProxy = new ApplicationPropertyProxy(_mRoot, applicationPropertyName, this);
				getApplicationPropertiesCollection().add(position, lProxy);
				getApplicationState().getApplicationPropertiesCollection().add(position, (ApplicationPropertyState) lProxy._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ApplicationProperties", lProxy);
					lProxy._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * create and add an object
	 */
	public LocalComponentConfig createRootComponentConfiguration() throws CreateException
	{
		// Uses the fixed name "RootComponentConfiguration".
		return createRootComponentConfiguration("RootComponentConfiguration");
	}

	/**
	 * create and add an object with specified name
	 */
	public LocalComponentConfig createRootComponentConfiguration(String localComponentConfigName) throws CreateException
	{
		// Creates the single root component configuration. The name is validated first, and a
		// second configuration is refused with a CreateException. The proxy is stored in the field
		// and its new state in ApplicationState, then the creation events fire.
		final String method = "createRootComponentConfiguration()";
		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();
				// check the name of the new object (throws IllegalNamingException)
				try
				{
					sNamingService.checkDevelopmentObjectName(localComponentConfigName);
				}
				catch (IllegalNamingException ex)
				{
					String lMessage = "LocalComponentConfig name \"" + localComponentConfigName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage, ex);
				}
				// check if a root component configuration already exists
				if (hasRootComponentConfiguration())
				{
					String lMessage = "\"RootComponentConfiguration\" already exists (this: " + _getKey() + ")";
					if (sLocation.beError())
					{
						sCategoryMisc.errorT(sLocation, method, lMessage);
					}
					throw new CreateException(lMessage);
				}
				this.mRootComponentConfiguration = new LocalComponentConfigProxy(_mRoot, localComponentConfigName, this);
				getApplicationState().setRootComponentConfiguration((LocalComponentConfigState) this.mRootComponentConfiguration._createState());
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("RootComponentConfiguration", this.mRootComponentConfiguration);
					this.mRootComponentConfiguration._notifyObjectCreated();
				}
			}
			catch (DataStateException ex)
			{
				throw new CreateException(ex);
			}
		}
		return this.mRootComponentConfiguration;
	}

	/**
	 * getter for directly aggregated object by Name, exact-case
	 */
	public ApplicationProperty getApplicationProperty(String applicationPropertyName)
	{
		// Looks the property up by name in the proxy list. Returns null while the application has
		// no properties.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mApplicationProperties == null)
			{
				return null;
			}
			else
			{
				return (ApplicationProperty) mApplicationProperties.get(applicationPropertyName);
			}
		}
	}

	/**
	 * getter for directly aggregated object by index
	 */
	public ApplicationProperty getApplicationProperty(int position)
	{
		// Returns null while there are no properties. Otherwise the collection decides what an
		// out-of-range index does.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mApplicationProperties == null)
				return null;
			return (ApplicationProperty) mApplicationProperties.get(position);
		}
	}

	/**
	 * getter for directly aggregated objects
	 */
	public ApplicationProperty[] getApplicationProperties()
	{
		// Returns an empty array, not null, when there are no properties.
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mApplicationProperties == null)
			{
				return new ApplicationProperty[0];
			}
			else
			{
				return (ApplicationProperty[]) mApplicationProperties.toArray(new ApplicationProperty[0]);
			}
		}
	}

	/**
	 * getter for collection of aggregated objects
	 */
	MetamodelOrderedCollection getApplicationPropertiesCollection()
	{
		// Package-private and unsynchronised. It creates the proxy list on first use, so callers
		// can add to it without a null check, and it does not call _prepareForRead.
		if (mApplicationProperties == null)
		{
			mApplicationProperties = new OrderedAggregationCollectionImpl(this, "ApplicationProperties");
		}
		return mApplicationProperties;
	}

	public LocalComponentConfig getRootComponentConfiguration()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return mRootComponentConfiguration;
		}
	}

	public boolean hasApplicationProperty(String applicationPropertyName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// Matches names the same way getApplicationProperty does, because it simply tests that
			// method's result for null.
			return getApplicationProperty(applicationPropertyName) != null ? true : false;
		}
	}

	public int getApplicationPropertyCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mApplicationProperties == null)
				return 0;
			return mApplicationProperties.size();
		}
	}

	public boolean hasRootComponentConfiguration()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			return getRootComponentConfiguration() != null ? true : false;
		}
	}

	public boolean hasComponent()
	{
		synchronized (_mMetamodel)
		{
			// Has no _prepareForRead of its own; getComponent() does that and may also exchange
			// the stored reference. A dangling reference gives false, because getComponent() then
			// returns null.
			return getComponent() != null ? true : false;
		}
	}

	/**
	 * Tests only resolved sets. A set whose reference is unresolvable is not found.
	 */
	public boolean hasPropertyDefinitionSet(ApplicationPropertyDefinitionSet object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return false;
			}
			return _getPropertyDefinitionSets().contains(object);
		}
	}

	public boolean hasStartupPlug()
	{
		synchronized (_mMetamodel)
		{
			return getStartupPlug() != null ? true : false;
		}
	}

	public int getApplicationPropertyPosition(ApplicationProperty object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// An invalid object is refused with an IllegalObjectException. With no properties the
			// result is -1; otherwise it is the object's index in the proxy list.
			if (!((DevelopmentObjectProxy) object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			if (mApplicationProperties == null)
			{
				return -1;
			}
			return mApplicationProperties.indexOf(object);
		}
	}

	public int getPropertyDefinitionSetPosition(ApplicationPropertyDefinitionSet object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			// The index is taken in the resolved list, which leaves out unresolvable references.
			// For state [X(unresolvable), A], A gets index 0 here although it is second in the
			// state.
			if (!((DevelopmentObjectProxy) object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return -1;
			}
			return _getPropertyDefinitionSets().indexOf(object);
		}
	}

	/**
	 * Moves a property within both lists. Positions must lie between 0 and size-1: with three
	 * properties, 0 to 2 are accepted and 3 throws "between 0 and 2". With no properties the call
	 * does nothing. The bounds are checked before _prepareForModify, so an invalid call changes
	 * nothing.
	 */
	public void moveApplicationProperty(int fromPosition, int toPosition)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mApplicationProperties == null)
				return;
			if (fromPosition < 0 || fromPosition > mApplicationProperties.size() - 1)
			{
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mApplicationProperties.size() - 1));
			}
			if (toPosition < 0 || toPosition > mApplicationProperties.size() - 1)
			{
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mApplicationProperties.size() - 1));
			}
			// The moved proxy is fetched before the move, so the event names the object that was
			// at fromPosition.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mApplicationProperties.get(fromPosition);
			_prepareForModify();
			mApplicationProperties.move(fromPosition, toPosition);
			getApplicationState().getApplicationPropertiesCollection().move(fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectMoved("ApplicationProperties", lProxy, fromPosition, toPosition);
			}
		}
	}

	/**
	 * Bounds are checked against the resolved list. The move itself is done on the state's
	 * reference collection through AssociationHelper; there is no stored proxy list for these
	 * references to move.
	 */
	public void movePropertyDefinitionSet(int fromPosition, int toPosition)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return;
			}
			MetamodelOrderedCollection lCollection = _getPropertyDefinitionSets();
			if (fromPosition < 0 || fromPosition > lCollection.size() - 1)
			{
				throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (lCollection.size() - 1));
			}
			if (toPosition < 0 || toPosition > lCollection.size() - 1)
			{
				throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (lCollection.size() - 1));
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lCollection.get(fromPosition);
			_prepareForModify();
			AssociationHelper.move(getApplicationState().getPropertyDefinitionSetsCollection(), fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectMoved("PropertyDefinitionSets", lProxy, fromPosition, toPosition);
			}
		}
	}

	/**
	 * Stores the new component's reference, not the proxy. A null argument on an empty reference,
	 * or the proxy that is already set, returns early. A null argument while the stored reference
	 * is unresolvable still clears it, because getComponent() gives null but the state is not
	 * empty. A component from another metamodel is refused. The event carries the old proxy's key,
	 * or null when there was none.
	 */
	public void setComponent(Component object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			ComponentProxy lOldProxy = (ComponentProxy) getComponent();
			if ((object == null && getApplicationState().getComponent() == null)
					|| (object != null && object == lOldProxy))
			{
				return;
			}
			ComponentProxy lNewProxy = (ComponentProxy) object;
			if (lNewProxy != null)
			{
				if (lNewProxy.getMetamodel() != getMetamodel())
				{
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				getApplicationState().setComponent(lNewProxy._getReference());
			}
			else
			{
				getApplicationState().setComponent(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
				{
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("Component", lKey, (DevelopmentObjectProxy) lNewProxy);
			}
		}
	}

	/**
	 * Same rules as setComponent, applied to the startup inbound plug.
	 */
	public void setStartupPlug(InboundPlug object)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			InboundPlugProxy lOldProxy = (InboundPlugProxy) getStartupPlug();
			if ((object == null && getApplicationState().getStartupPlug() == null)
					|| (object != null && object == lOldProxy))
			{
				return;
			}
			InboundPlugProxy lNewProxy = (InboundPlugProxy) object;
			if (lNewProxy != null)
			{
				if (lNewProxy.getMetamodel() != getMetamodel())
				{
					throw new IllegalObjectException("Object belongs to different address space!");
				}
				getApplicationState().setStartupPlug(lNewProxy._getReference());
			}
			else
			{
				getApplicationState().setStartupPlug(null);
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				DevelopmentObjectKey lKey = null;
				if (lOldProxy != null)
				{
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("StartupPlug", lKey, (DevelopmentObjectProxy) lNewProxy);
			}
		}
	}

	/**
	 * Appends a property definition set reference. A null argument is ignored. A set from another
	 * root, or an invalid one, throws IllegalObjectException. A set whose reference is already
	 * stored returns without change or event. _prepareForModify runs only when something is really
	 * added.
	 */
	public void addPropertyDefinitionSet(ApplicationPropertyDefinitionSet object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
			{
				return;
			}
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy) object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			_prepareForRead();
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
			if (getApplicationState().getPropertyDefinitionSetsCollection().get(lReference) != null)
			{
				return;
			}
			_prepareForModify();
			getApplicationState().getPropertyDefinitionSetsCollection().add(lReference);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectAdded("PropertyDefinitionSets", (DevelopmentObjectProxy) object);
			}
		}
	}

	/**
	 * Positional variant: the reference is inserted through AssociationHelper.add at the given
	 * position. Null, foreign, invalid and duplicate sets are handled as in the one-argument
	 * version.
	 */
	public void addPropertyDefinitionSet(ApplicationPropertyDefinitionSet object, int position)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
			{
				return;
			}
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy) object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) object;
			ReferenceManager.Reference lReference = lProxy._getReference();
			_prepareForRead();
			if (getApplicationState().getPropertyDefinitionSetsCollection().get(lReference) != null)
			{
				return;
			}
			_prepareForModify();
			AssociationHelper.add(getApplicationState().getPropertyDefinitionSetsCollection(), lReference, position);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectAdded("PropertyDefinitionSets", lProxy);
			}
		}
	}

	/**
	 * getter for referenced development object.
	 * A reference that cannot be resolved is replaced by an unresolvable reference.
	 */
	public Component getComponent()
	{
		// Resolves the stored component reference. If no object is found and the reference is a
		// normal one, it is replaced in the state by an unresolvable reference with the same
		// package, name, type and path, and null is returned. If an object is found for an
		// unresolvable reference, the real reference is stored again. This getter thus writes
		// state without marking it MODIFIED.
		final String method = "getComponent()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			ComponentProxy lResult = null;
			if (getApplicationState().getComponent() != null)
			{
				ReferenceManager.Reference lReference = getApplicationState().getComponent();
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (ComponentProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(),
							lReference.getMDOName(),
							lReference.getMDOType(),
							lReference.getPath());
					getApplicationState().setComponent(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getApplicationState().setComponent(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Returns only resolved sets, in stored order. The result is an empty array, not null, when
	 * none are stored.
	 */
	public ApplicationPropertyDefinitionSet[] getPropertyDefinitionSets()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return new ApplicationPropertyDefinitionSet[0];
			}
			return (ApplicationPropertyDefinitionSet[]) _getPropertyDefinitionSets().toArray(new ApplicationPropertyDefinitionSet[0]);
		}
	}

	/**
	 * Builds a new ordered list of resolved proxies in stored order. References that fail to
	 * resolve are exchanged in the state for unresolvable ones, and unresolvable ones that resolve
	 * again are exchanged for real references. For example, [A, B(missing)] returns [A] and leaves
	 * the state as [A, B(unresolvable)]. The loop walks a clone because exchangeReferences changes
	 * the real collection while it runs.
	 */
	private MetamodelOrderedCollection _getPropertyDefinitionSets()
	{
		final String method = "_getPropertyDefinitionSets()";
		MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(this, "PropertyDefinitionSets");
		MetamodelOrderedCollection lCollection = null;
		try
		{
			lCollection = (MetamodelOrderedCollection) getApplicationState().getPropertyDefinitionSetsCollection().clone();
		}
		catch (CloneNotSupportedException ex)
		{
		}
		Iterator it = lCollection.iterator();
		while (it.hasNext())
		{
			ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
			if (lProxy == null)
			{
				if (!(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					AssociationHelper.exchangeReferences(
							getApplicationState().getPropertyDefinitionSetsCollection(),
							lReference,
							_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
				}
			}
			else
			{
				lResult.add(lProxy);
				if (lReference instanceof ReferenceManager.UnresolvableReference)
				{
					AssociationHelper.exchangeReferences(getApplicationState().getPropertyDefinitionSetsCollection(), lReference, lProxy._getReference());
				}
			}
		}
		return lResult;
	}

	/**
	 * Counts resolved sets only: three stored references, one of them missing, give 2.
	 */
	public int getPropertyDefinitionSetCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return 0;
			}
			return _getPropertyDefinitionSets().size();
		}
	}

	/**
	 * getter for referenced development object.
	 * A reference that cannot be resolved is replaced by an unresolvable reference.
	 */
	public InboundPlug getStartupPlug()
	{
		// Resolves the startup plug reference the same way getComponent() resolves the component,
		// including the write-back of exchanged references.
		final String method = "getStartupPlug()";
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			InboundPlugProxy lResult = null;
			if (getApplicationState().getStartupPlug() != null)
			{
				ReferenceManager.Reference lReference = getApplicationState().getStartupPlug();
				if (_mMetamodel.objectExists(lReference))
				{
					lResult = (InboundPlugProxy) _mMetamodel.getObjectFromKey(lReference);
				}
				if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference))
				{
					ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(
							lReference.getMDOPackage(),
							lReference.getMDOName(),
							lReference.getMDOType(),
							lReference.getPath());
					getApplicationState().setStartupPlug(unresolvableRef);
				}
				else if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference)
				{
					getApplicationState().setStartupPlug(lResult._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Removes one set's reference. Null is ignored, a foreign or invalid set throws, and a set
	 * that is not stored returns silently with no event and no MODIFIED flag.
	 */
	public void removePropertyDefinitionSet(ApplicationPropertyDefinitionSet object)
	{
		synchronized (_mMetamodel)
		{
			if (object == null)
			{
				return;
			}
			if (object.getRoot() != _mRoot)
			{
				throw new IllegalObjectException("Object belongs to different address space!");
			}
			if (!((DevelopmentObjectProxy) object)._isValid())
			{
				throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
			}
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)._getReference();
			_prepareForRead();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return;
			}
			if (getApplicationState().getPropertyDefinitionSetsCollection().get(lReference) == null)
			{
				return;
			}
			_prepareForModify();
			getApplicationState().getPropertyDefinitionSetsCollection().remove(((DevelopmentObjectProxy) object)._getReference());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectRemoved("PropertyDefinitionSets", (DevelopmentObjectProxy) object);
			}
		}
	}

	/**
	 * The position indexes the resolved list; the proxy at that position is fetched for the event,
	 * and AssociationHelper.remove applies the same position to the state's reference collection.
	 * _prepareForModify runs even when no set is stored.
	 */
	public void removePropertyDefinitionSet(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return;
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _getPropertyDefinitionSets().get(position);
			AssociationHelper.remove(getApplicationState().getPropertyDefinitionSetsCollection(), position);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifyReferencedObjectRemoved("PropertyDefinitionSets", lProxy);
			}
		}
	}

	/**
	 * Removes the reference of each set that _getPropertyDefinitionSets returns, then fires one
	 * "remove all" event and marks the object MODIFIED. Each item is cast to
	 * ApplicationPropertyDefinitionSetProxy.
	 */
	public void removeAllPropertyDefinitionSets()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return;
			}
			_prepareForModify();
			Iterator it = _getPropertyDefinitionSets().iterator();
			while (it.hasNext())
			{
				ApplicationPropertyDefinitionSetProxy lProxy = (ApplicationPropertyDefinitionSetProxy) it.next();
				ReferenceManager.Reference lReference = lProxy._getReference();
				getApplicationState().getPropertyDefinitionSetsCollection().remove(lReference);
			}
			if (_mRoot.isEventingEnabled())
			{
				_notifyAllReferencedObjectsRemoved("PropertyDefinitionSets");
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * {@inheritDoc}
	 */
	public void _delete(boolean unsetAssociations) throws DeleteException
	{
		// delete the translatable help description text
		TranslatableText lText = null;

		// The translatable help description is deleted before the superclass deletion. After the
		// superclass deletion, the application is removed from the WebDynproRootImpl's registry.
		lText = getHelpDescriptionAsTranslatableText();
		if (lText != null)
			lText.delete();

		super._delete(unsetAssociations);
		((WebDynproRootImpl) _mRoot)._removeApplication(this);
	}

	/**
	 * Detaches a property that deletes itself. Unlike _removeChildObject, this fires a deletion
	 * event, and it does nothing at all when the child is not in the list. Emptied lists are
	 * dropped on both sides, as in _removeChildObject.
	 */
	void _removeApplicationProperty(ApplicationPropertyProxy child)
	{
		_prepareForModify();
		if (mApplicationProperties != null && mApplicationProperties.contains((DevelopmentObjectProxy) child))
		{
			mApplicationProperties.remove((DevelopmentObjectProxy) child);
			if (mApplicationProperties.isEmpty())
				mApplicationProperties = null;
			getApplicationState().getApplicationPropertiesCollection().remove((ApplicationPropertyState) child._getState());
			if (getApplicationState().getApplicationPropertiesCollection().isEmpty())
				getApplicationState().freeApplicationPropertiesCollection();
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("ApplicationProperties", (DevelopmentObjectProxy) child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Clears the root component configuration only when the given proxy is the current one, then
	 * marks MODIFIED and fires the deletion event.
	 */
	void _removeRootComponentConfiguration(LocalComponentConfigProxy child)
	{
		_prepareForModify();
		if (mRootComponentConfiguration == child)
		{
			getApplicationState().setRootComponentConfiguration(null);
			mRootComponentConfiguration = null;
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled())
			{
				_notifySubObjectDeleted("RootComponentConfiguration", (DevelopmentObjectProxy) child);
			}
		}
	}

	/**
	 * Equality check that stops at the first difference. The order is: superclass, state, help
	 * description, then the children in list order when children are included, then the
	 * associations when associations are included. Within one metamodel, associations must be the
	 * same proxy unless the compare service treats both as inner objects. Across metamodels, keys
	 * are compared. Properties [a, b] against [b, a] are unequal, since the lists are compared
	 * position by position.
	 */
	public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject)
	{
		if (!super._isEqualTo(object, compareService, isRootObject))
			return false;
		ApplicationProxy lProxy = (ApplicationProxy) object;
		// check state
		if (!_mState.isEqualTo(lProxy._mState, isRootObject))
		{
			return false;
		}
		// getHelpDescription() returns "" for a missing text, so a missing text and an empty text
		// compare equal.
		if (!getHelpDescription().equals(lProxy.getHelpDescription()))
		{
			return false;
		}
		// A property list on only one side makes the objects unequal. When both have lists, sizes
		// must match and each pair at the same index must compare equal, with isRootObject false
		// for the children.
		if (compareService.getIncludeChildren())
		{
			// aggregation collections
			if (mApplicationProperties == null && lProxy.mApplicationProperties != null
					|| mApplicationProperties != null && lProxy.mApplicationProperties == null)
			{
				return false;
			}
			if (mApplicationProperties != null && lProxy.mApplicationProperties != null)
			{
				if (mApplicationProperties.size() != lProxy.mApplicationProperties.size())
					return false;
				for (int i = 0; i < mApplicationProperties.size(); i++)
				{
					DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mApplicationProperties.get(i);
					if (lAggregatedProxy == null
							|| !((DevelopmentObjectProxy) mApplicationProperties.get(i))._isEqualTo(lAggregatedProxy, compareService, false))
					{
						return false;
					}
				}
			}
			// aggregation object references
			if (mRootComponentConfiguration != null || lProxy.mRootComponentConfiguration != null)
			{
				// When either side has a root component configuration, this side must have one,
				// and it must compare equal to the other's.
				if (mRootComponentConfiguration == null
						|| !mRootComponentConfiguration._isEqualTo(lProxy.mRootComponentConfiguration, compareService, false))
				{
					return false;
				}
			}
		}
		if (compareService.getIncludeAssociations())
		{
			if (getMetamodel() == lProxy.getMetamodel())
			{
				// same workspace - prefer inner-object-notation
				DevelopmentObjectProxy object1, object2;
				// direct associated object
				object1 = (DevelopmentObjectProxy) getComponent();
				// Resolving here may also exchange dangling references in either object's state,
				// as getComponent() does.
				object2 = (DevelopmentObjectProxy) lProxy.getComponent();
				// If the compare service sees both objects as inner objects, it decides whether
				// they correspond. Otherwise the two must be the same proxy, so two nulls count as
				// equal.
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
				{
					if (!compareService.associateSameInnerObject(object1, object2))
					{
						return false;
					}
				}
				else
				// reference
				{
					if (object1 != object2)
					{
						return false;
					}
				}
				// association collection
				if ((!getApplicationState().hasPropertyDefinitionSet() && lProxy.getApplicationState().hasPropertyDefinitionSet())
						|| (getApplicationState().hasPropertyDefinitionSet() && !lProxy.getApplicationState().hasPropertyDefinitionSet()))
				{
					return false;
				}
				// Property definition sets must exist on both sides or on neither. The resolved
				// lists must then have the same size and match at each index, by the same
				// inner-object-or-identity rule.
				if (getApplicationState().hasPropertyDefinitionSet())
				{
					MetamodelOrderedCollection proxies1 = _getPropertyDefinitionSets();
					MetamodelOrderedCollection proxies2 = lProxy._getPropertyDefinitionSets();
					if (proxies1.size() != proxies2.size())
						return false;
					for (int i = 0; i < proxies1.size(); i++)
					{
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
						DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
						if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2))
						{
							if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
							{
								return false;
							}
						}
						else
						// reference
						{
							if (lAssociatedProxy1 != lAssociatedProxy2)
							{
								return false;
							}
						}
					}
				}
				// direct associated object
				object1 = (DevelopmentObjectProxy) getStartupPlug();
				object2 = (DevelopmentObjectProxy) lProxy.getStartupPlug();
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
				{
					if (!compareService.associateSameInnerObject(object1, object2))
					{
						return false;
					}
				}
				else
				// reference
				{
					if (object1 != object2)
					{
						return false;
					}
				}
			}
			else
			{
				// different workspace - keys are compared
				DevelopmentObjectProxy object1, object2;
				// direct associated object
				object1 = (DevelopmentObjectProxy) getComponent();
				// Different metamodels, so proxies cannot be the same instance. Two nulls pass,
				// exactly one null fails through the XOR test, and otherwise keys are compared
				// unless both are inner objects.
				object2 = (DevelopmentObjectProxy) lProxy.getComponent();
				if (object1 != null || object2 != null)
				{
					if ((object1 == null) ^ (object2 == null))
					{
						return false;
					}
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
					{
						if (!compareService.associateSameInnerObject(object1, object2))
						{
							return false;
						}
					}
					else
					// reference
					{
						if (!object1._getKey().equals(object2._getKey()))
						{
							return false;
						}
					}
				}
				// association collection
				if ((!getApplicationState().hasPropertyDefinitionSet() && lProxy.getApplicationState().hasPropertyDefinitionSet())
						|| (getApplicationState().hasPropertyDefinitionSet() && !lProxy.getApplicationState().hasPropertyDefinitionSet()))
				{
					return false;
				}
				if (getApplicationState().hasPropertyDefinitionSet())
				{
					MetamodelOrderedCollection proxies1 = _getPropertyDefinitionSets();
					MetamodelOrderedCollection proxies2 = lProxy._getPropertyDefinitionSets();
					if (proxies1.size() != proxies2.size())
						return false;
					for (int i = 0; i < proxies1.size(); i++)
					{
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) proxies1.get(i);
						DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) proxies2.get(i);
						if (compareService.isInnerObject1(lAssociatedProxy1) && compareService.isInnerObject2(lAssociatedProxy2))
						{
							if (!compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2))
							{
								return false;
							}
						}
						else
						// reference
						{
							if (lAssociatedProxy2 == null
									|| !lAssociatedProxy1._getKey().equals(lAssociatedProxy2._getKey()))
							{
								return false;
							}
						}
					}
				}
				// direct associated object
				object1 = (DevelopmentObjectProxy) getStartupPlug();
				object2 = (DevelopmentObjectProxy) lProxy.getStartupPlug();
				if (object1 != null || object2 != null)
				{
					if ((object1 == null) ^ (object2 == null))
					{
						return false;
					}
					if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2))
					{
						if (!compareService.associateSameInnerObject(object1, object2))
						{
							return false;
						}
					}
					else
					// reference
					{
						if (!object1._getKey().equals(object2._getKey()))
						{
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject)
	{
		ApplicationProxy lProxy = (ApplicationProxy) object;
		// calculate deltas
		super._compareTo(object, compareService, isRootObject);
		// Records differences in the compare service instead of returning a verdict. It runs the
		// superclass, the state, the help description as a translatable property, and then,
		// depending on the service's flags, the children and the associations.
		_mState.compareTo(this, lProxy._mState, compareService, isRootObject);
		compareService.computeDeltaForTranslatableProperty(this, lProxy, "helpDescription");
		if (compareService.getIncludeChildren())
		{
			// aggregation collections
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"ApplicationProperties",
					mApplicationProperties, lProxy.mApplicationProperties);
			// aggregation object references
			compareService.computeDeltaForSingleNonMDOAggregation(this,
					"RootComponentConfiguration",
					mRootComponentConfiguration, lProxy.mRootComponentConfiguration);
		}
		// Each association delta is given both the resolved proxies and the stored references of
		// the two objects.
		if (compareService.getIncludeAssociations())
		{
			// direct associated object
			compareService.computeDeltaForSingleAssociation(this,
					"Component",
					(DevelopmentObjectProxy) this.getComponent(), (DevelopmentObjectProxy) lProxy.getComponent(),
					getApplicationState().getComponent(), lProxy.getApplicationState().getComponent());
			// association collection
			if (getApplicationState().hasPropertyDefinitionSet() || lProxy.getApplicationState().hasPropertyDefinitionSet())
			{
				// Property definition set deltas are computed only when at least one side stores
				// such references.
				compareService.computeDeltaForMultipleAssociation(this,
						"PropertyDefinitionSets",
						_getPropertyDefinitionSets(), lProxy._getPropertyDefinitionSets(),
						getApplicationState().getPropertyDefinitionSetsCollection(),
						lProxy.getApplicationState().getPropertyDefinitionSetsCollection());
			}
			// direct associated object
			compareService.computeDeltaForSingleAssociation(this,
					"StartupPlug",
					(DevelopmentObjectProxy) this.getStartupPlug(), (DevelopmentObjectProxy) lProxy.getStartupPlug(),
					getApplicationState().getStartupPlug(), lProxy.getApplicationState().getStartupPlug());
		}
	}

	/**
	 * Sorts the proxy list with the comparator, then rebuilds the state list in the same order by
	 * matching names. For example, proxies [b, a] sort to [a, b]; states are mapped as {"b": Sb,
	 * "a": Sa}, cleared and re-added as Sa, Sb. This relies on each proxy name matching its
	 * state's name exactly and on names being unique. No event is fired.
	 */
	public void sortApplicationProperties(Comparator comparator)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			if (mApplicationProperties == null)
				return;
			mApplicationProperties.sort(comparator);
			// now sort state
			OrderedStateCollection osc = getApplicationState().getApplicationPropertiesCollection();
			// The map keeps each state by its exact name before the state list is cleared, because
			// the states must be re-added in the new proxy order.
			HashMap map = new HashMap();
			Iterator it = osc.iterator();
			while (it.hasNext())
			{
				DevelopmentObjectState state = (DevelopmentObjectState) it.next();
				map.put(state.getName(), state);
			}
			osc.clear();
			Iterator it1 = mApplicationProperties.iterator();
			while (it1.hasNext())
			{
				DevelopmentObjectProxy proxy = (DevelopmentObjectProxy) it1.next();
				osc.add(map.get(proxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	public void sortPropertyDefinitionSets(Comparator comparator)
	{
		synchronized (_mMetamodel)
		{
			_prepareForModify();
			if (!getApplicationState().hasPropertyDefinitionSet())
			{
				return;
			}
			// AssociationHelper receives the resolved proxies and the stored references and sorts
			// the references.
			AssociationHelper.sort(_getPropertyDefinitionSets(), getApplicationState().getPropertyDefinitionSetsCollection(), comparator);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Casts the shared state. It returns null while no state has been created or injected.
	 */
	private ApplicationState getApplicationState()
	{
		return (ApplicationState) _mState;
	}

	/**
	 * Holder for the metaclass. Its static block runs on first access to metaClass, i.e. on the
	 * first _getMetaClass() call. The first-column names of its tables are the names used
	 * elsewhere here: "helpDescription" and "helpLink" in property events, "ApplicationProperties"
	 * and "RootComponentConfiguration" as aggregations, and "Component", "PropertyDefinitionSets"
	 * and "StartupPlug" in getRelationVariable, getRelationCollection and reference events.
	 */
	private static class MetaClassHolder
	{
		static WebDynproMetaClass metaClass = null;
		static
		{
			String[][] lProperties = new String[][] {
				{ "helpDescription", "TranslatableText", "String", "", "255", "false" },
				{ "helpLink", "String", "String", "", "255", "false" },
			};
			String[][] lOverriddenDefaultValues = new String[][] {
			};
			String[][] lOutgoingAggregations = new String[][] {
				{ "ApplicationProperties", "ApplicationProperty", "multiple", "ApplicationProperty", "true", "Application", "normal", "Application" },
				{ "RootComponentConfiguration", "RootComponentConfiguration", "single", "LocalComponentConfig", "false", "", "normal", "" },
			};
			String[][] lIncomingAggregations = new String[][] {
				{ "WebDynpro", "Applications" },
			};
			String[][] lAssociations = new String[][] {
				{ "Component", "Component", "single", "Component", "false", "normal", "", "false" },
				{ "PropertyDefinitionSets", "PropertyDefinitionSet", "multiple", "ApplicationPropertyDefinitionSet", "true", "normal", "", "false" },
				{ "StartupPlug", "StartupPlug", "single", "InboundPlug", "false", "normal", "", "false" },
			};
			String[][] lIncomingAssociations = new String[][] {
			// no incoming association
			};
			String[] lSubClasses = new String[] {
			// no sub-classes
			};
			// Each table is handed as rows of strings to WebDynproMetaClass, which interprets the
			// columns.
			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.Application", "CommonDevelopmentObject", lSubClasses,
					false, true, lProperties, lOverriddenDefaultValues, lOutgoingAggregations, lIncomingAggregations,
					lAssociations, lIncomingAssociations, "wdapplication", "");
		}
	}

	public MetaClass getMetaClass()
	{
		// Returns the one metaclass instance shared by all application proxies.
		return _getMetaClass();
	}

	public static MetaClassImpl _getMetaClass()
	{
		// _clipboardPaste uses this metaclass's aggregation list to decide whether a paste target
		// belongs to this class.
		return MetaClassHolder.metaClass;
	}

	public String _getClassName()
	{
		return "Application";
	}

	/**
	 * Validates the application and returns the vector of problems found.
	 */
	public Vector _validate()
	{
		// Adds no application-specific checks: the result is the superclass's problems, collected
		// under the lock into a new Vector.
		Vector lResult = new Vector();
		synchronized (_mMetamodel)
		{
			lResult.addAll(super._validate());
		}

		return lResult;
	}

	public String _toString()
	{
		// Each line ends with the platform line separator from the "line.separator" system
		// property.
		StringBuffer lText = new StringBuffer();
		lText.append("Application[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
		// A HOLLOW proxy returns just the header line, so none of the getters below, which call
		// _prepareForRead, runs for it.
		if (_getDataState() == DataState.HOLLOW)
		{
			return lText.toString();
		}
		lText.append(" ->helpDescription: " + getHelpDescription() + System.getProperty("line.separator"));
		lText.append(" ->helpLink: " + getHelpLink() + System.getProperty("line.separator"));
		lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
		return lText.toString();
	}
}
