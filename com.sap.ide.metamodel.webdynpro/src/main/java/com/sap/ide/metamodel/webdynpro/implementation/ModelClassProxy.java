package com.sap.ide.metamodel.webdynpro.implementation;

import com.sap.ide.metamodel.MetamodelTicket;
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
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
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
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassEventHandler;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.tc.logging.Location;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

class ModelClassProxy extends AppClassProxy implements ModelClass, CoreMainDevelopmentObject {
	private static final Location sLocation = Location
			.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelClassProxy");

	/**
	 * Contains the singleton instance of a MetaClassImpl instance describing
	 * the ModelClass.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;
		static {
			String[][] lProperties = new String[][] { { "isAbstract",
					"Boolean", "boolean", "false", "255", "false" }, {
					"isInterface", "Boolean", "boolean", "false", "255",
					"false" }, { "isRootObject", "Boolean", "boolean", "false",
					"255", "false" }, { "stereotype", "String", "String", "",
					"255", "false" }, };
			String[][] lOverriddenDefaultValues = new String[][] {};
			String[][] lOutgoingAggregations = new String[][] {
					{ "EventHandlers", "EventHandler", "multiple",
							"ModelClassEventHandler", "true", "AppClass",
							"implementation", "AppClass" },
					{ "Methods", "Method", "multiple", "ModelClassMethod",
							"true", "AppClass", "implementation", "AppClass" },
					{ "Properties", "Property", "multiple",
							"ModelClassProperty", "true", "AppClass",
							"implementation", "AppClass" },
					{ "Settings", "Setting", "multiple", "ModelClassSetting",
							"false", "ModelClass", "normal", "ModelClass" }, };
			String[][] lIncomingAggregations = new String[][] { { "Model",
					"ModelClasses" } };
			String[][] lAssociations = new String[][] {
					{ "Interfaces", "Interface", "multiple", "ModelClass",
							"true", "normal", "", "false" },
					{ "Structure", "Structure", "single", "DtStructure",
							"false", "normal", "", "true" }, };
			String[][] lIncomingAssociations = new String[][] {
					{ "ConfigurationObject", "ConfigModelClass" },
					{ "ContextNode", "ModelClass" },
					{ "ModelClass", "Interfaces" },
					{ "ModelRelationRole", "ModelClass" }, };
			String[] lSubClasses = new String[] {};
			metaClass = new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.model.ModelClass",
					"AppClass", lSubClasses, false, true, lProperties,
					lOverriddenDefaultValues, lOutgoingAggregations,
					lIncomingAggregations, lAssociations,
					lIncomingAssociations, "wdmodelclass", ""); // $JL-MUTABLE_STATIC$
		}
	}

	/**
	 * The collection of the "Settings" aggregation.
	 */
	private AggregationCollectionImpl mSettings = null;

	/**
	 * Reference to the ModelClass' Package which is stored redundantly. This is
	 * necessary for ModelClasses which are contained in a DesignPackage.
	 */
	protected String _mPackage;

	/**
	 * Cached the lower case representation of the Package.
	 */
	protected String _mPackageToLower;

	/**
	 * The MDO key.
	 */
	protected String _mMdoKey;

	/**
	 * Reference to the ModelClass' TextPool.
	 */
	protected TextPoolProxy _mTextPool = null;

	/**
	 * The absolute path is stored here.
	 */
	protected MDOPath _mAbsolutePath = null;

	/**
	 * The source path identifier.
	 */
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	/**
	 * The last modified timestamp.
	 */
	private long _mLastModified = -1;

	/**
	 * The last synced timestamp.
	 */
	private long _mLastSynced = -1;

	/**
	 * The cached children objects.
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<String, DevelopmentObjectProxy>();

	/**
	 * Returns the "Structure" association target proxy.
	 * 
	 * @param relation
	 *            -
	 * @return -
	 */
	@Override
	public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		// The superclass handles the relations it knows; only "Structure" is resolved here.
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		if (relation.getName().equals("Structure")) {
			// getStructure is called before the state reference is read, because it may swap that
			// reference between resolvable and unresolvable.
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) (getStructure());
			ReferenceManager.Reference lReference = ((ModelClassState) _mState)
					.getStructure();
			// An unresolvable reference is returned as a placeholder proxy, so callers see the
			// association is set even though its target cannot be found.
			if (lReference != null
					&& (lReference instanceof ReferenceManager.UnresolvableReference)) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		} else {
			return null;
		}
	}

	/**
	 * Returns a collection of objects according to the passed relation. If the
	 * relation is "Interfaces" the proxy collection to return must already
	 * contain UnresolvableObjectProxy instances.
	 * 
	 * @param relation
	 *            -
	 * @return -
	 */
	@Override
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super
				.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}

		MetamodelCollection lStateCollection = null;

		// A copy of the settings collection is returned, so callers cannot change the aggregation
		// through it; if cloning fails the method falls through and returns null.
		if (relation.getName().equals("Settings") && mSettings != null) {
			try {
				return (MetamodelCollection) mSettings.clone();
			} catch (CloneNotSupportedException ex) {
			}
		} else if (relation.getName().equals("Interfaces")
				&& ((ModelClassState) _mState).hasInterface()) {
			// _getInterfaces returns only resolvable targets; the loop below adds placeholders for
			// the unresolvable references.
			lProxyCollection = _getInterfaces();
			lStateCollection = ((ModelClassState) _mState)
					.getInterfacesCollection();
		}
		if (lStateCollection != null && lProxyCollection != null) {
			for (Iterator it = lStateCollection.iterator(); it.hasNext();) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) (it
						.next());
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(
							lReference);
					// In an ordered collection the placeholder is inserted at the reference's
					// index in the state collection, so the proxy order matches the state order.
					if (lProxyCollection instanceof MetamodelOrderedCollection) {
						// $JL-TYPE_ERROR1$
						((MetamodelOrderedCollection) lProxyCollection).add(
								((MetamodelOrderedCollection) lStateCollection)
										.indexOf(lReference), lProxy);
					} else {
						// $JL-TYPE_ERROR1$
						lProxyCollection.add(lProxy);
					}
				}
			}
		}
		return lProxyCollection;
	}

	protected ModelClassProxy() {
	}

	public ModelClassProxy(RootImpl root, String modelClassPackage,
			String modelClassName, DevelopmentObjectProxy parent) {
		// The root must be initialized first, because the cache manager used below is obtained
		// through it.
		_initialize(root);
		_mName = modelClassName;
		_mParent = parent;

		_mPackage = modelClassPackage;
		// The proxy is registered with the cache manager right away, so later lookups for the same
		// package and name return this instance.
		_mObjectCacheManager.registerMDOInstance(this);

		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// A new proxy starts HOLLOW; its data is loaded lazily on first read.
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODELCLASS;
	}

	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor) visitor).visitModelClass(this);
	}

	/**
	 * Creates and returns the state object. Initially sets the data state to
	 * {@link com.sap.ide.metamodel.core.DataState#NEW "NEW"} and sets the
	 * name, package, master language, version and parent reference.
	 * 
	 * @return a new ModelClassState instance.
	 */
	protected DevelopmentObjectState _createState() {
		// Called for a new object; the state therefore starts as NEW and takes the metamodel's
		// current language as master language and the root MDO's version.
		_mState = new ModelClassState();
		_setDataState(DataState.NEW);

		_mState.setName(_mName);
		((ModelClassState) _mState).setPackage(_mPackage);
		((ModelClassState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		((ModelClassState) _mState).setVersion(_getRootMDO().getVersion());
		((ModelClassState) _mState).setParent(_mParent._getReference());
		return _mState;
	}

	/**
	 * Returns a Vector of all children of this DevelopmentObjectProxy (The DO
	 * grouped by aggregations). If the parameter <code>includeMDOs</code> is
	 * <code>true</code>, the result will include all Main DevelopmentObjects
	 * that are contained by aggregation. The caller will have to check all
	 * objects returned for <code>instanceof</code>.
	 * 
	 * @param includeMDOs -
	 * @return -
	 */
	@Override
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));

		if (mSettings != null)
			lResult.addAll(mSettings);

		return lResult;
	}

	/**
	 * Returns the parent Model.
	 * 
	 * @return -
	 */
	public Model getModel() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (_mParent == null) {
				return null;
			}
			// The parent is treated as the owning Model only when it aggregates this class via the
			// role "ModelClass"; any other parent yields null.
			if (_mParent._getAggregatedViaRole(this).equals("ModelClass")) {
				return (Model) _mParent;
			} else {
				return null;
			}
		}
	}

	/**
	 * Returns the name of the role via which the child object is aggregated.
	 * 
	 * @param child -
	 * @return -
	 */
	@Override
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();

		String lRole = super._getAggregatedViaRole(child);
		// An empty role from the superclass means the child is not in one of its aggregations, so
		// the settings are checked next.
		if (!lRole.equals(""))
			return lRole;

		if (mSettings != null && mSettings.contains(child)) {
			return "Setting";
		}
		// An empty string, not null, signals that the child is not aggregated by this object.
		return "";
	}

	/**
	 * Updates the proxy instance with the contents of the passed state instance
	 * (usually after a load) and synchronizes the child proxies with the child
	 * states.
	 *
	 * @param state -
	 * @param parentPath -
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// The child cache is cleared before the new state is taken over, so no path lookup during
		// the rebuild below can return a proxy from the previous load.
		cacheInvalidate();
		// The state is assigned before the superclass injects its part, because the superclass and
		// the child loops below read it through _mState.
		_mState = state;

		super._injectState(parentPath, state);
		MetamodelCollection stateCollection = null;
		// begin write-through
		OrderedAggregationCollectionImpl lPreviousEventHandlers = null;
		OrderedAggregationCollectionImpl lOrderedEventHandlers = null;
		// A copy of the old collection is taken first; every proxy still found in the new state is
		// removed from this copy, so only the vanished children remain in it at the end.
		if (mEventHandlers != null) {
			try {
				lPreviousEventHandlers = (OrderedAggregationCollectionImpl) (mEventHandlers
						.clone());
			} catch (CloneNotSupportedException ex) {
			}
		}
		// Without any event handler in the state the collection is dropped entirely, which makes
		// all old handlers candidates for deletion below.
		if (((ModelClassState) _mState).hasEventHandler()) {
			lOrderedEventHandlers = new OrderedAggregationCollectionImpl(this,
					"EventHandlers");
			try {
				// The state collection is cloned so that child injection cannot change the
				// collection being iterated.
				stateCollection = (MetamodelCollection) ((((ModelClassState) _mState)
						.getEventHandlersCollection()).clone());
			} catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				ModelClassEventHandlerState lState = (ModelClassEventHandlerState) (it
						.next());
				ModelClassEventHandlerProxy lProxy = null;
				// The lookup uses the lower-case name, so a child renamed only in letter case
				// keeps its existing proxy and its identity for observers.
				if (mEventHandlers != null) {
					lProxy = (ModelClassEventHandlerProxy) mEventHandlers
							.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new ModelClassEventHandlerProxy(_mRoot, lState
							.getName(), this);
				} else {
					// The proxy was found in mEventHandlers, so it is also in the copy taken
					// above; removing it marks it as still alive.
					lPreviousEventHandlers.remove(lProxy);
				}
				lOrderedEventHandlers.add(lProxy);
				// Child paths take the form "parent/EventHandler:name", or "EventHandler:name" at
				// the top level; for example a parent path "Model:M" and a handler "onLoad" give
				// "Model:M/EventHandler:onLoad".
				String childPath = (parentPath != null) ? parentPath
						+ "/EventHandler:" + lState.getName() : "EventHandler:"
						+ lState.getName();
				// The proxy is registered in the MDO's child cache under its path before its own
				// state is injected, so its grandchildren can resolve this path during injection.
				this._getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The new ordered collection replaces the old one only after every state has been
			// processed, which keeps the order defined by the state.
			mEventHandlers = lOrderedEventHandlers;
		} else {
			mEventHandlers = null;
		}
		if (lPreviousEventHandlers != null) {
			// remove all children that are existent in the cache, but not in
			// the state (They are to be deleted)
			for (Iterator it = lPreviousEventHandlers.iterator(); it.hasNext();) {
				ModelClassEventHandlerProxy proxy = (ModelClassEventHandlerProxy) (it
						.next());
				// Leftover proxies that were never loaded hold no data and are left alone; only
				// loaded ones are deleted internally.
				if (proxy._getDataState() != DataState.HOLLOW) {
					// proxy was loaded -> delete it
					proxy._deleteInternal();
				}
			}
		}
		// begin write-through
		OrderedAggregationCollectionImpl lPreviousMethods = null;
		OrderedAggregationCollectionImpl lOrderedMethods = null;
		if (mMethods != null) {
			try {
				lPreviousMethods = (OrderedAggregationCollectionImpl) (mMethods
						.clone());
			} catch (CloneNotSupportedException ex) {
			}
		}
		// Methods follow exactly the same rebuild rules as event handlers above.
		if (((ModelClassState) _mState).hasMethod()) {
			lOrderedMethods = new OrderedAggregationCollectionImpl(this,
					"Methods");
			try {
				stateCollection = (MetamodelCollection) ((((ModelClassState) _mState)
						.getMethodsCollection()).clone());
			} catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				ModelClassMethodState lState = (ModelClassMethodState) (it
						.next());
				ModelClassMethodProxy lProxy = null;
				if (mMethods != null) {
					lProxy = (ModelClassMethodProxy) mMethods
							.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new ModelClassMethodProxy(_mRoot,
							lState.getName(), this);
				} else {
					lPreviousMethods.remove(lProxy);
				}
				lOrderedMethods.add(lProxy);
				String childPath = (parentPath != null) ? parentPath
						+ "/Method:" + lState.getName() : "Method:"
						+ lState.getName();
				this._getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			mMethods = lOrderedMethods;
		} else {
			mMethods = null;
		}
		if (lPreviousMethods != null) {
			// remove all children that are existent in the cache, but not in
			// the state (They are to be deleted)
			for (Iterator it = lPreviousMethods.iterator(); it.hasNext();) {
				ModelClassMethodProxy proxy = (ModelClassMethodProxy) (it
						.next());
				if (proxy._getDataState() != DataState.HOLLOW) {
					// proxy was loaded -> delete it
					proxy._deleteInternal();
				}
			}
		}
		// begin write-through
		OrderedAggregationCollectionImpl lPreviousProperties = null;
		OrderedAggregationCollectionImpl lOrderedProperties = null;
		if (mProperties != null) {
			try {
				lPreviousProperties = (OrderedAggregationCollectionImpl) (mProperties
						.clone());
			} catch (CloneNotSupportedException ex) {
			}
		}
		// Properties follow exactly the same rebuild rules as event handlers above.
		if (((ModelClassState) _mState).hasProperty()) {
			lOrderedProperties = new OrderedAggregationCollectionImpl(this,
					"Properties");
			try {
				stateCollection = (MetamodelCollection) ((((ModelClassState) _mState)
						.getPropertiesCollection()).clone());
			} catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				ModelClassPropertyState lState = (ModelClassPropertyState) (it
						.next());
				ModelClassPropertyProxy lProxy = null;
				if (mProperties != null) {
					lProxy = (ModelClassPropertyProxy) mProperties
							.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new ModelClassPropertyProxy(_mRoot, lState
							.getName(), this);
				} else {
					lPreviousProperties.remove(lProxy);
				}
				lOrderedProperties.add(lProxy);
				String childPath = (parentPath != null) ? parentPath
						+ "/Property:" + lState.getName() : "Property:"
						+ lState.getName();
				this._getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			mProperties = lOrderedProperties;
		} else {
			mProperties = null;
		}
		if (lPreviousProperties != null) {
			// remove all children that are existent in the cache, but not in
			// the state (They are to be deleted)
			for (Iterator it = lPreviousProperties.iterator(); it.hasNext();) {
				ModelClassPropertyProxy proxy = (ModelClassPropertyProxy) (it
						.next());
				if (proxy._getDataState() != DataState.HOLLOW) {
					// proxy was loaded -> delete it
					proxy._deleteInternal();
				}
			}
		}
		// begin write-through
		AggregationCollectionImpl lPreviousSettings = null;
		if (mSettings != null) {
			try {
				lPreviousSettings = (AggregationCollectionImpl) (mSettings
						.clone());
			} catch (CloneNotSupportedException ex) {
			}
		}
		// Settings are unordered; unlike the other aggregations, the existing collection is kept
		// and new proxies are added to it through getSettingsCollection, which creates the
		// collection when needed.
		if (((ModelClassState) _mState).hasSetting()) {
			try {
				stateCollection = (MetamodelCollection) ((((ModelClassState) _mState)
						.getSettingsCollection()).clone());
			} catch (CloneNotSupportedException ex) {
			}
			for (Iterator it = stateCollection.iterator(); it.hasNext();) {
				ModelClassSettingState lState = (ModelClassSettingState) (it
						.next());
				ModelClassSettingProxy lProxy = null;
				if (mSettings != null) {
					lProxy = (ModelClassSettingProxy) mSettings
							.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new ModelClassSettingProxy(_mRoot, lState
							.getName(), this);
					this.getSettingsCollection().add(lProxy);
				} else {
					lPreviousSettings.remove(lProxy);
				}
				String childPath = (parentPath != null) ? parentPath
						+ "/Setting:" + lState.getName() : "Setting:"
						+ lState.getName();
				this._getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			// Without settings in the state the settings collection is dropped; the loop below
			// then deletes any loaded settings that were present before.
			mSettings = null;
		}
		if (lPreviousSettings != null) {
			// remove all children that are existent in the cache, but not in
			// the state (They are to be deleted)
			for (Iterator it = lPreviousSettings.iterator(); it.hasNext();) {
				ModelClassSettingProxy proxy = (ModelClassSettingProxy) (it
						.next());
				if (proxy._getDataState() != DataState.HOLLOW) {
					// proxy was loaded -> delete it
					proxy._deleteInternal();
				}
			}
		}
		// end write-through
		if (_mParent == null) {
			// load missing parent
			ReferenceManager.Reference lReference = ((ModelClassState) _mState)
					.getParent();
			DevelopmentObjectProxy lParentMDO = null;
			// check if parent mdo is already loaded
			lParentMDO = _mObjectCacheManager.getMDOInstance("WebDynpro",
					lReference.getMDOPackage(), lReference.getMDOName(),
					lReference.getMDOType());
			// if the parent mdo is not already loaded we instantiate it without
			// loading it
			if (lParentMDO == null) {
				// The parent Model proxy is only instantiated here, not loaded; _checkExistence
				// afterwards marks it INVALID when its file is missing.
				lParentMDO = new ModelProxy(_mRoot,
						lReference.getMDOPackage(), lReference.getMDOName());
			}
			// check for the parent mdo existence
			((CoreMainDevelopmentObject) lParentMDO)._checkExistence();
			// if the parent does not exist we set our parent to null
			if (!(lParentMDO)._isValid()) {
				// A missing parent leaves this object without a parent instead of failing the
				// load.
				_mParent = null;
			} else
				// drill down to self within the parent MDO
				_mParent = sObjectPathResolver
						.getObjectFromPath(lParentMDO, lReference.getPath());
		}
		// set the data state to synced because we just loaded from filesystem
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Fills the current proxy instance with data from the specified
	 * ModelClassState object (which was deserialized from the clipboard), and
	 * creates the appropriate states for all children.
	 *
	 * @param state -
	 * @param objectStates -
	 * @param languageStates -
	 * @param sourcePathIdentifier -
	 * @throws CreateException
	 *             -
	 */
	@Override
	protected void _injectStateFromClipboard(DevelopmentObjectState state,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;

		// A text pool is created only when the clipboard carried language data for this state; the
		// entry is then removed so it is not handled a second time.
		LanguageState lLanguageState = (LanguageState) (languageStates
				.get(state));
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		// The superclass injects its part after the text pool is in place.
		super._injectStateFromClipboard(state, objectStates, languageStates,
				sourcePathIdentifier);
		Vector lVector = null;
		// Every child gets a fresh proxy here; the object is new, so no existing proxies need to
		// be reused.
		if (((ModelClassState) _mState).hasEventHandler()) {
			for (Iterator it = (((ModelClassState) _mState)
					.getEventHandlersCollection()).iterator(); it.hasNext();) {
				ModelClassEventHandlerState lState = (ModelClassEventHandlerState) (it
						.next());
				ModelClassEventHandlerProxy lProxy = new ModelClassEventHandlerProxy(
						_mRoot, lState.getName(), this);
				((MetamodelCollection) (getEventHandlersCollection())).add(
						// $JL-TYPE_ERROR3$
						lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}
		if (((ModelClassState) _mState).hasMethod()) {
			for (Iterator it = (((ModelClassState) _mState)
					.getMethodsCollection()).iterator(); it.hasNext();) {
				ModelClassMethodState lState = (ModelClassMethodState) (it
						.next());
				ModelClassMethodProxy lProxy = new ModelClassMethodProxy(_mRoot,
						lState.getName(), this);
				((MetamodelCollection) (getMethodsCollection())).add(
				// $JL-TYPE_ERROR3$
						lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}
		if (((ModelClassState) _mState).hasProperty()) {
			for (Iterator it = (((ModelClassState) _mState)
					.getPropertiesCollection()).iterator(); it.hasNext();) {
				ModelClassPropertyState lState = (ModelClassPropertyState) (it
						.next());
				ModelClassPropertyProxy lProxy = new ModelClassPropertyProxy(
						_mRoot, lState.getName(), this);
				((MetamodelCollection) (getPropertiesCollection())).add(
						// $JL-TYPE_ERROR3$
						lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}
		if (((ModelClassState) _mState).hasSetting()) {
			for (Iterator it = (((ModelClassState) _mState)
					.getSettingsCollection()).iterator(); it.hasNext();) {
				ModelClassSettingState lState = (ModelClassSettingState) (it
						.next());
				ModelClassSettingProxy lProxy = new ModelClassSettingProxy(
						_mRoot, lState.getName(), this);
				getSettingsCollection().add(
						// $JL-TYPE_ERROR3$
						lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates,
						languageStates, sourcePathIdentifier);
			}
		}
		// A pasted object has not been saved yet, so it ends in NEW.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes the clipboard states that belong to this object's aggregations and
	 * passes the remaining ones on to the superclass.
	 *
	 * @param aggregation -
	 * @param targetAggregations -
	 * @param objectStatesOrdered -
	 * @param objectStates -
	 * @param languageStates -
	 * @param sourcePathIdentifier -
	 * @return -
	 * @throws CreateException
	 *             -
	 */
	@Override
	public ArrayList _clipboardPaste(AggregationImpl aggregation,
			HashMap targetAggregations, ArrayList objectStatesOrdered,
			HashMap objectStates, HashMap languageStates,
			SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// Any failure to prepare for modification is reported as a CreateException, the only
		// checked exception this method declares.
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}

		ArrayList lResult = new ArrayList();
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			// Pastes aimed at an aggregation that this class does not declare are passed straight
			// to the superclass.
			if (!lAggregations.contains(aggregation)) {
				return super._clipboardPaste(aggregation, targetAggregations,
						objectStatesOrdered, objectStates, languageStates,
						sourcePathIdentifier);
			}
		}

		String lMessage;
		boolean lModified = false;

		// Only the four child state types handled here are consumed; handled states are removed
		// from the list, and all others are left for the superclass.
		for (Iterator it = objectStatesOrdered.iterator(); it.hasNext();) {
			DevelopmentObjectState lState = (DevelopmentObjectState) (it.next());

			if (lState.getClass() == ModelClassEventHandlerState.class) {
				// Names are checked ignoring case; a clash aborts the whole paste, and children
				// already pasted in this call stay in place.
				if (hasEventHandler(lState.getName())) {
					lMessage = "ModelClassEventHandler \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				// The proxy and the state are added to their collections before injection, so the
				// child finds its parent's aggregation filled in.
				ModelClassEventHandlerProxy lProxy = new ModelClassEventHandlerProxy(
						_mRoot, lState.getName(), this);
				((MetamodelCollection) (getEventHandlersCollection())).add(
						// $JL-TYPE_ERROR3$
						lProxy);
				((ModelClassState) _mState).getEventHandlersCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassEventHandlerState) (lState));

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					// When injection fails, the half-created child is removed again before the
					// exception is passed on.
					lProxy._deleteInternal();
					throw ex;
				}
				// Removing the state from the list marks it as handled, so the superclass does not
				// paste it again.
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("EventHandlers", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ModelClassMethodState.class) {
				if (hasMethod(lState.getName())) {
					lMessage = "ModelClassMethod \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelClassMethodProxy lProxy = new ModelClassMethodProxy(_mRoot,
						lState.getName(), this);
				((MetamodelCollection) (getMethodsCollection())).add(
						// $JL-TYPE_ERROR3$
						lProxy);
				((ModelClassState) _mState).getMethodsCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassMethodState) (lState));

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Methods", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ModelClassPropertyState.class) {
				if (hasProperty(lState.getName())) {
					lMessage = "ModelClassProperty \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelClassPropertyProxy lProxy = new ModelClassPropertyProxy(
						_mRoot, lState.getName(), this);
				((MetamodelCollection) (getPropertiesCollection())).add(
						// $JL-TYPE_ERROR3$
						lProxy);
				((ModelClassState) _mState).getPropertiesCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassPropertyState) (lState));

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Properties", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ModelClassSettingState.class) {
				if (hasSetting(lState.getName())) {
					lMessage = "ModelClassSetting \"" + lState.getName()
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()",
								lMessage);
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelClassSettingProxy lProxy = new ModelClassSettingProxy(
						_mRoot, lState.getName(), this);
				getSettingsCollection().add(
						// $JL-TYPE_ERROR3$
						lProxy);
				((ModelClassState) _mState).getSettingsCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassSettingState) (lState));

				try {
					lProxy._injectStateFromClipboard(lState, objectStates,
							languageStates, sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Settings", lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else {
				continue;
			}
		}

		if (lModified) {
			// The data state is changed only if at least one child was pasted here.
			_setDataState(DataState.MODIFIED);
		}
		// The superclass is called only for the states still in the list.
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation,
					targetAggregations, objectStatesOrdered, objectStates,
					languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

	/**
	 * Updates the key of a refactored child setting in the proxy and state
	 * collections.
	 *
	 * @param oldAggregationKey -
	 * @param childObject -
	 */
	@Override
	public void _childObjectRefactored(String oldAggregationKey,
			DevelopmentObjectProxy childObject) {
		super._childObjectRefactored(oldAggregationKey, childObject);
		// Only settings are handled here; the key is updated in both the proxy collection and the
		// state collection, so lookups by name stay in step after a rename.
		if (mSettings != null && mSettings.contains(childObject)) {
			_prepareForModify();
			mSettings.updateKey(childObject);
			((ModelClassState) _mState).getSettingsCollection().updateKey(
					childObject._getState());

			_setDataState(DataState.MODIFIED);
			return;
		}
	}

	/**
	 * Removes a child object from the parents collection or sets the reference
	 * to null. Does not call delete() on the object.
	 *
	 * @param object -
	 * @param roleName -
	 */
	@Override
	public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {

		_prepareForModify();
		super._removeChildObject(object, roleName);
		// The "Setting" role is this class's own aggregation; other roles were already handled by
		// the superclass.
		if (roleName.equals("Setting")) {
			if (mSettings != null) {
				mSettings.remove(object);
                // An empty settings collection is set back to null, the same as "no settings",
                // which callers such as getSettings and _isEqualTo rely on.
                if (mSettings.isEmpty()) {
                    mSettings = null;
                }
			}
			((ModelClassState) _mState).getSettingsCollection().remove(
					(ModelClassSettingState) (object._getState()));
            // The empty state collection is freed as well, so proxy and state agree that there are
            // no settings.
            if (((ModelClassState) _mState).getSettingsCollection().isEmpty()) {
                ((ModelClassState) _mState).freeSettingsCollection();
            }
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Adds a child object to the parents collection or sets the reference. Does
	 * not call create() on the object.
	 *
	 * @param object -
	 * @param roleName -
	 */
	@Override
	public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
		_prepareForModify();
		super._addChildObject(object, roleName);
		// The settings collection is created on demand; the child's state must already exist,
		// because it is added to the state collection unchanged.
		if (roleName.equals("Setting")) {
			getSettingsCollection().add(//$JL-TYPE_ERROR3
					object);
			((ModelClassState) _mState).getSettingsCollection().add(
					(ModelClassSettingState) (object._getState()));
		}
		_setDataState(DataState.MODIFIED);
	}

	/**
	 * Sets the version of the DevelopmentObject's DataState.
	 * 
	 * @param version -
	 */
	public void setVersion(int version) {
		_prepareForModify();

		int oldVersion = ((ModelClassState) _mState).getVersion();
		// Setting the same version again changes nothing and sends no event.
		if (oldVersion == version)
			return;
		((ModelClassState) _mState).setVersion(version);
		_setDataState(DataState.MODIFIED);

		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion),
					String.valueOf(version));
		}
	}

	/**
	 * Gets the version of the DevelopmentObject's DataState.
	 * 
	 * @return -
	 */
	public int getVersion() {
		_prepareForRead();
		return ((ModelClassState) _mState).getVersion();
	}

	/**
	 * Returns the metamodel release string.
	 *
	 * @return -
	 */
	public String _getMetamodelRelease() {
		// The state is read directly, without _prepareForRead, so on a HOLLOW object this depends
		// on whatever state is present.
		return ((ModelClassState) _mState)._getMetamodelRelease();
	}

	/**
	 * Returns the metamodel version.
	 *
	 * @return -
	 */
	public String _getMetamodelVersion() {
		return ((ModelClassState) _mState)._getMetamodelVersion();
	}

	/**
	 * Returns the metamodel timestamp.
	 *
	 * @return -
	 */
	public String _getMetamodelTimestamp() {
		return ((ModelClassState) _mState)._getMetamodelTimestamp();
	}

	/**
	 * Get the absolute path for the mdo instance. For MDO instances only! This
	 * method is only used by internal mechanism like ArchiveManager and
	 * MDOLocator. It should never be called directly by any client code.
	 * 
	 * @return absolute path for the MDO instance.
	 * @see MDOPath#getAbsolutePath
	 */
	public MDOPath _getAbsolutePath() {
		return _mAbsolutePath;
	}

	/**
	 * Sets the absolute path for the mdo instance. For MDO instances only! This
	 * method is only used by internal mechanism like ArchiveManager and
	 * MDOLocator. It should never be called directly by any client code.
	 * 
	 * @param path -
	 */
	public void setAbsolutePath(final MDOPath path) {
		_mAbsolutePath = path;
	}

	/**
	 * Returns the source path identifier.
	 *
	 * @return -
	 */
	public SourcePathIdentifier getSourcePathIdentifier() {
		return _mSourcePathIdentifier;
	}

	/**
	 * Sets the source path identifier.
	 *
	 * @param sourcePathIdentifier -
	 */
	public void setSourcePathIdentifier(
			SourcePathIdentifier sourcePathIdentifier) {
		_mSourcePathIdentifier = sourcePathIdentifier;
	}

	/**
	 * Checks if the MDO exists in the filesystem and sets state to invalid in
	 * failure case.
	 * 
	 */
	public void _checkExistence() {
		// Only a HOLLOW object is checked against the filesystem; loaded or new objects keep their
		// data state.
		if (this._getDataState() == DataState.HOLLOW) {
			if (!_mFilesystemService.fileExists(this.getAbsolutePath())) {
				_setDataState(DataState.INVALID);
			}
		}
	}

	/**
	 * Returns the Package to which the ModelClass is assigned.
	 * 
	 * @return -
	 */
	public String getPackage() {
		return _mPackage;
	}

	/**
	 * Returns the package in lower case (cached). Only used for internal
	 * implementations.
	 * 
	 * @return -
	 */
	public String getPackageToLower() {
		if (_mPackageToLower == null) {
			// Locale.ENGLISH keeps the lower-casing independent of the default locale; for example
			// "COM.ACME" becomes "com.acme".
			_mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
		}
		return _mPackageToLower;
	}
	
	/**
	 * @return mdo key is a combination of the packageToLower and the nameToLower.
	 * this is specifically used for fast mdo key generation
	 */
	public String getMdoKey() {
		if (_mMdoKey == null)
			_mMdoKey = this.getPackageToLower() + "." + this.getNameToLower();
		
		return _mMdoKey;
	}

	/**
	 * Sets the Package to which the ModelClass is assigned. Sets also the
	 * state's field.
	 *
	 * @param newPackage -
	 */
	public void setPackage(String newPackage) {
		_mPackage = newPackage;
		// Both derived values are cleared so that they are rebuilt from the new package on the
		// next access.
		_mPackageToLower = null;
		_mMdoKey = null;
		((ModelClassState) _mState).setPackage(newPackage);
	}

	/**
	 * Returns the qualified Name (String), which includes the Package.
	 *
	 * @return -
	 */
	public String getQualifiedName() {
		// Without a package the plain name is the qualified name; for example "com.acme" and
		// "Order" give "com.acme.Order", while an empty package gives "Order".
		if (_mPackage != null && _mPackage.length() > 0) {
			return _mPackage + "." + _mName;
		} else {
			return _mName;
		}
	}

	/**
	 * Reloads the ModelClass' data, discarding any non-committed changes
	 * 
	 * @throws LoadException -
	 */
	public void _reload() throws LoadException {
		synchronized (_mMetamodel) {
			DataState ds = this._getDataState();
			// HOLLOW objects have nothing loaded yet, and NEW or CANCELLED objects have nothing on
			// disk to reload from, so only loaded objects are read again.
			if (ds == DataState.HOLLOW || ds == DataState.NEW
					|| ds == DataState.CANCELLED) {
				// nothing to do here
			} else {
				this._load();
			}
		}
	}

	/**
	 * Calls _filesystemService.loadMDO
	 * 
	 * @throws LoadException -
	 */
	public void _load() throws LoadException {
		// The state is injected with a null parent path, so child paths start at the top level.
		this._injectState(null, _mFilesystemService.loadMDO(_mRoot,
				this.getAbsolutePath()));
		// The timestamp is taken after loading, so it belongs to the file that was read.
		this.setLastModified(_mFilesystemService.getLastModified(this));
	}

	/**
	 * Calls _filesystemService.saveMDO() and sets the DataState to "SYNCED".
	 * 
	 * @throws SaveException -
	 */
	public void _save() throws SaveException {
		// The object must be ready for saving before its data is written.
		_prepareForSave();

		_mFilesystemService.saveMDO(this);
		this.setLastModified(_mFilesystemService.getLastModified(this));

		// After the write, every object inside this MDO is set to SYNCED, not only the MDO itself.
		MetamodelIterator it = this.iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) (it.next()))
					._setDataState(DataState.SYNCED);
		}
	}

	/**
	 * Perform an unrefactoring of this object.
	 * 
	 * @param historyEntry -
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		// Persist old reference string and aggregation key to perform a change
		// notification
		String lOldReferenceString = ((ReferenceManager.Reference) _getKey())
				.toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);

		// Remove this object from old aggregation (if necessary)
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) (historyEntry
				.getParent());
		// A parent change is undone by removing this object from its current parent first and
		// adding it back to the previous parent at the end, using the same role.
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this, lRoleName);
		}

		// Now we set the names and the key according to the old refactoring
		// state. Clear all keys inside this MDO
		MetamodelIterator it = this.iterator(false, false, true);
		// Keys cached in this MDO and its children depend on the name and package, so they are
		// cleared before those change.
		while (it.hasNext()) {
			((DevelopmentObjectProxy) (it.next()))._clearKey();
		}

		// Now set the name and re-register with cache manager
		_mName = historyEntry.getName();
		_mState.setName(_mName);

		// Set the Package
		this.setPackage(historyEntry.getPackage());

		// This invalidates the old absolute path of this object
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);

		// Notify _childObjectRefactored, if only the internal key has changed
		// (i.e. it has not been read back into another parent aggregation)
		if (!lOldAggregationKey.equals(_mAggregationKey)
				&& lPreviousParent == _mParent) {
			if (_mParent == null) {
				((RootImpl) this.getRoot()).//$JL-TYPE_ERROR1$
						_childObjectRefactored(this);
			} else {
				_mParent._childObjectRefactored(lOldReferenceString, this);
			}
		}

		// Add this object to old aggregation (if necessary)
		if (lPreviousParent != _mParent) {
			lPreviousParent._addChildObject(this, lRoleName);
			_mParent = lPreviousParent;
		}
	}

	/**
	 * Exports the source code of the ModelClass. Calls _filesystemService to do
	 * this.
	 * 
	 * @param sourcePath -
	 * @throws SaveException -
	 */
	public void exportToFilesystem(String sourcePath) throws SaveException {
		_mFilesystemService.exportMDOToFilesystem(this, sourcePath);
	}

	/**
	 * Exports the source code of the ModelClass. Calls _filesystemService to do
	 * this.
	 * 
	 * @param writer -
	 * @throws SaveException -
	 */
	public void exportToWriter(OutputStreamWriter writer) throws SaveException {
		_mFilesystemService.exportMDOToWriter(this, writer);
	}

	/**
	 * Commits all changes of this MDO via the object cache manager. Throws a
	 * SecurityException when the metamodel is secured.
	 * 
	 * @return -
	 * @throws SaveException -
	 * @throws DeleteException -
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException {
		// Without a ticket, commits are refused in secure mode; otherwise a null ticket is passed
		// on, and isTicketValid must accept it.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		} else {
			return commitChanges(null);
		}
	}

	/**
	 * Commits all changes of this MDO via the object cache manager. Throws a
	 * SecurityException when an invalid ticket is passed.
	 * 
	 * @param ticket -
	 * @return -
	 * @throws SaveException -
	 * @throws DeleteException -
	 */
	public CommitResult commitChanges(MetamodelTicket ticket)
			throws SaveException, DeleteException {
		// The ticket is checked before the cache manager is asked to commit.
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";

			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "commitChanges("
						+ "MetamodelTicket)", message);

			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Discards any non-committed changes of this MDO via the object cache
	 * manager. Throws a SecurityException when the metamodel is secured.
	 * 
	 * @return rollback result
	 * @throws LoadException -
	 */
	public RollbackResult rollbackChanges() throws LoadException {
		// Same rule as commitChanges: a secure metamodel requires the ticket variant.
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError())
				sCategorySecurity
						.errorT(sLocation, "rollbackChanges()", message);
			throw new SecurityException(exceptionMessage(message));
		} else {
			return rollbackChanges(null);
		}
	}

	/**
	 * Discards any non-committed changes of this MDO via the object cache
	 * manager. Throws a SecurityException when an invalid ticket is passed.
	 * 
	 * @return rollback result
	 * @param ticket -
	 * @throws LoadException -
	 */
	public RollbackResult rollbackChanges(MetamodelTicket ticket)
			throws LoadException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError())
				sCategorySecurity.errorT(sLocation, "rollbackChanges"
						+ "(MetamodelTicket)", message);
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	/**
	 * Returns the MDO TextPool, creating and registering it on first access.
	 * 
	 * @return -
	 */
	public TextPool getTextPool() {

		synchronized (_mMetamodel) {
			// Only a HOLLOW object is loaded here, so that the master language is available in the
			// state.
			if (this._getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (_mTextPool == null) {
				// The last argument is true for every object that is not NEW, that is, whenever
				// stored texts may already exist.
				_mTextPool = new TextPoolProxy(this, ((ModelClassState) _mState)
						.getMasterLanguage(), (this._getDataState() != DataState.NEW));
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	/**
	 * Return the master language for the MDO. The master language defines the
	 * language in which texts are initially maintained for the MDO.
	 * 
	 * @return master language for MDO
	 * @see com.sap.ide.metamodel.general.i18n.TextPool
	 */
	public String getMasterLanguage() {

		synchronized (_mMetamodel) {
			// prepare for read to make sure data is loaded
			_prepareForRead();
			return ((ModelClassState) _mState).getMasterLanguage();
		}
	}

	/**
	 * Attaches the given observer to all direct and indirect children of this
	 * MDO, for any kind of events.
	 * 
	 * @param observer -
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer) {

		// 65535: mask for all events
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	/**
	 * Attaches the given observer to all direct and indirect children of this
	 * MDO, for the specified events only.
	 *
	 * @param observer -
	 * @param eventMask -
	 */
	public void attachChildrenObserver(DevelopmentObjectObserver observer,
			int eventMask) {

		_mNotificationService
				.registerMDOObserver(this, observer, eventMask);
	}

	/**
	 * Detaches the given observer from this object and all of its direct and
	 * indirect children objects.
	 * 
	 * @param observer -
	 */
	public void detachChildrenObserver(DevelopmentObjectObserver observer) {

		_mNotificationService.unregisterMDOObserver(this, observer);
	}

	/**
	 * Detaches all of the currently attached DevelopmentObjectObservers
	 * explicitly for this MDO (MDO being the MainDevelopmentObject).
	 */
	public void detachAllChildrenObservers() {

		_mNotificationService.unregisterAllMDOObservers(this);
	}

	/**
	 * last modified timestamp from the filesystem in milliseconds.
	 * @return -
	 */
	public long getLastModified() {
		return _mLastModified;
	}

	/**
	 * last modified timestamp in milliseconds
	 *
	 * @param lastModified -
	 */
	public void setLastModified(long lastModified) {
		_mLastModified = lastModified;
	}

	/**
	 * last synced timestamp in milliseconds.
	 *
	 * @return -
	 */
	public long getLastSynced() {
		return _mLastSynced;
	}

	/**
	 * last synced timestamp in milliseconds.
	 *
	 * @param lastSynced -
	 */
	public void setLastSynced(long lastSynced) {
		_mLastSynced = lastSynced;
	}

	/**
	 * Returns true when the mdo needs to be saved.
	 * @return -
	 */
	public boolean needsCommit() {
		DataState state = this._getDataState();
		// A pending text pool change alone is enough to require a commit, even when the object
		// itself is SYNCED.
		return (state == DataState.NEW || state == DataState.MODIFIED
				|| state == DataState.DELETED || state == DataState.CANCELLED || (_mTextPool != null && _mTextPool
				.isModified()));
	}

	/**
	 * Returns the cached object.
	 *
	 * @param objectPath the path to the child object.
	 * @return -
	 */
	public DevelopmentObjectProxy cacheGet(final String objectPath) {
		return _mChildrenCache.get(objectPath);
	}

	/**
	 * Puts the object into the cache.
	 *
	 * @param objectPath the path to the child object.
	 * @param developmentObject the proxy instance of the child
	 */
	public void cachePut(final String objectPath,
			final DevelopmentObjectProxy developmentObject) {
		_mChildrenCache.put(objectPath, developmentObject);
	}

	/**
	 * Invalidates all cached child objects, so the information is loaded from
	 * state rather than from cache.
	 */
	public void cacheInvalidate() {
		_mChildrenCache.clear();
	}

	/**
	 * Returns the absolute path for the mdo instance. If the MDOPath reference
	 * is not yet assigned the MDOLocator and ArchiveManager are asked to get
	 * the MDOPath for this mdo.
	 * 
	 * @return absolute path for the MDO instance.
	 * @see MDOPath#getAbsolutePath
	 */
	public String getAbsolutePath() {
		String method = "getAbsolutePath()";
		synchronized (_mMetamodel) {
			// The path is computed once and cached; the locator is tried first and the archive
			// manager only when the locator finds nothing.
			if (_mAbsolutePath == null) {
				try {
					_mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(
							_mPackage, _mName,
							WebDynproMDOEnum.MODELCLASS);
				} catch (Throwable t) {
					sLoggingService.logException(t, sLocation,
							sCategoryMDOLocating, method,
							"MDOLocator " + _mRoot._getMDOLocator()
									+ " threw exception: ");
				}
				if (_mAbsolutePath == null) {
					// MDO path wasn't found: did we find an archive object ?
					try {
						_mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(
								_mPackage, _mName,
								WebDynproMDOEnum.MODELCLASS);
					} catch (Throwable t) {
						sLoggingService.logException(t, sLocation,
								sCategoryMDOLocating, method,
								"ArchiveManager threw exception: ");
					}
				}
			}
			// Null is returned when neither source could find the MDO.
			return _mAbsolutePath == null ? null : _mAbsolutePath
					.getAbsolutePath();
		}
	}

	/**
	 * Returns the name of the main development object enum. This operation is
	 * only supported by MDOs not by sub objects.
	 *
	 * @return -
	 */
	public MDOEnum _getType() {
		return WebDynproMDOEnum.MODELCLASS;
	}

	/**
	 * Sets the "isAbstract" on the state instance.
	 * 
	 * @param value -
	 */
	public void setIsAbstract(boolean value) {

		synchronized (_mMetamodel) {
			_prepareForModify();

			// Old and new values are compared as strings, the same form in which they are sent in
			// the change event.
			String lOldValue = String
					.valueOf(((ModelClassState) _mState).getIsAbstract());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}

			((ModelClassState) _mState).setIsAbstract(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("isAbstract", lOldValue, String
						.valueOf(value));
			}
		}
	}

	/**
	 * Gets the "isAbstract".
	 * 
	 * @return -
	 */
	public boolean getIsAbstract() {
		boolean isAbstract;

		synchronized (_mMetamodel) {
			// prepare for read to make sure data is loaded
			_prepareForRead();
			isAbstract = ((ModelClassState) _mState).getIsAbstract();
		}
		return isAbstract;
	}

	/**
	 * Sets the "isInterface" on the state instance.
	 * 
	 * @param value -
	 */
	public void setIsInterface(boolean value) {

		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = String
					.valueOf(((ModelClassState) _mState).getIsInterface());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}

			((ModelClassState) _mState).setIsInterface(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("isInterface", lOldValue, String
						.valueOf(value));
			}
		}
	}

	/**
	 * Gets the "isInterface".
	 * 
	 * @return -
	 */
	public boolean getIsInterface() {
		boolean isInterface;

		synchronized (_mMetamodel) {
			// prepare for read to make sure data is loaded
			_prepareForRead();
			isInterface = ((ModelClassState) _mState).getIsInterface();
		}
		return isInterface;
	}

	/**
	 * Sets the "isRootObject" on the state instance.
	 * 
	 * @param value -
	 */
	public void setIsRootObject(boolean value) {

		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = String
					.valueOf(((ModelClassState) _mState).getIsRootObject());
			if (lOldValue.equals(String.valueOf(value))) {
				return;
			}

			((ModelClassState) _mState).setIsRootObject(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("isRootObject", lOldValue, String
						.valueOf(value));
			}
		}
	}

	/**
	 * Gets the "isRootObject".
	 * 
	 * @return -
	 */
	public boolean getIsRootObject() {
		boolean isRootObject;

		synchronized (_mMetamodel) {
			// prepare for read to make sure data is loaded
			_prepareForRead();
			isRootObject = ((ModelClassState) _mState).getIsRootObject();
		}
		return isRootObject;
	}

	/**
	 * Sets the "stereotype" on the state instance.
	 * 
	 * @param value -
	 */
	public void setStereotype(String value) {

		synchronized (_mMetamodel) {
			_prepareForModify();

			String lOldValue = ((ModelClassState) _mState).getStereotype();
			// Two nulls, or two equal strings, mean no change and send no event; a change between
			// null and a value does count.
			if (lOldValue == null && value == null) {
				return;
			}
			if (lOldValue != null && value != null) {
				if (lOldValue.equals(value))
					return;
			}

			((ModelClassState) _mState).setStereotype(value);
			_setDataState(DataState.MODIFIED);

			if (_mRoot.isEventingEnabled()) {
				_notifyPropertyChanged("stereotype", lOldValue, value);
			}
		}
	}

	/**
	 * Gets the "stereotype".
	 * 
	 * @return -
	 */
	public String getStereotype() {
		String stereotype;

		synchronized (_mMetamodel) {
			// prepare for read to make sure data is loaded
			_prepareForRead();
			stereotype = ((ModelClassState) _mState).getStereotype();
		}
		return stereotype;
	}

	/**
	 * Creates an object of ModelClassEventHandler with the parameter as the
	 * name. Creates a state for the object and adds it to the parent's
	 * collection. Sends a sub-object created notification when eventing is
	 * enabled.
	 * 
	 * @param modelClassEventHandlerName -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassEventHandler createEventHandler(
			String modelClassEventHandlerName) throws CreateException {
		String method = "createEventHandler()";
		ModelClassEventHandlerProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					// The naming service rejects empty names and illegal characters; this is
					// reported as a CreateException.
					sNamingService
							.checkDevelopmentObjectName(modelClassEventHandlerName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassEventHandler name \""
							+ modelClassEventHandlerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createEventHandler()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				// The existence check ignores case, so "Foo" and "foo" cannot both exist.
				if (hasEventHandler(modelClassEventHandlerName)) {
					// ModelClassEventHandler already exists
					String lMessage = "ModelClassEventHandler \""
							+ modelClassEventHandlerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createEventHandler()",
								lMessage);
					throw new CreateException(lMessage);
				}
				// The proxy is added first; its state is then created by _createState and appended
				// to the state collection, which keeps both collections in the same order.
				lProxy = new ModelClassEventHandlerProxy(_mRoot,
						modelClassEventHandlerName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				((MetamodelCollection) (getEventHandlersCollection())).add(
				// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getEventHandlersCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassEventHandlerState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("EventHandlers", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an object of ModelClassEventHandler with the parameter as the
	 * name and inserts it at a specified position in the aggregation
	 * collection. Creates a state for the object and inserts it into the
	 * parent's state collection. Sends a sub-object created notification when
	 * eventing is enabled.
	 * 
	 * @param modelClassEventHandlerName -
	 * @param position -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassEventHandler createEventHandler(
			String modelClassEventHandlerName, int position)
			throws CreateException {
		String method = "createEventHandler()";
		ModelClassEventHandlerProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(modelClassEventHandlerName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassEventHandler name \""
							+ modelClassEventHandlerName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createEventHandler()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasEventHandler(modelClassEventHandlerName)) {
					// ModelClassEventHandler already exists
					String lMessage = "ModelClassEventHandler \""
							+ modelClassEventHandlerName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createEventHandler()",
								lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ModelClassEventHandlerProxy(_mRoot,
						modelClassEventHandlerName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				getEventHandlersCollection().add(
						position,
						// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getEventHandlersCollection().add(
						position,
						// $JL-TYPE_ERROR3$
						(ModelClassEventHandlerState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("EventHandlers", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an object of ModelClassMethod with the parameter as the name.
	 * Creates a state for the object and adds it to the parent's collection.
	 * Sends a sub-object created notification when eventing is enabled.
	 * 
	 * @param modelClassMethodName -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassMethod createMethod(String modelClassMethodName)
			throws CreateException {
		String method = "createMethod()";
		ModelClassMethodProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(modelClassMethodName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassMethod name \""
							+ modelClassMethodName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createMethod()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasMethod(modelClassMethodName)) {
					// ModelClassMethod already exists
					String lMessage = "ModelClassMethod \""
							+ modelClassMethodName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createMethod()",
								lMessage);
					throw new CreateException(lMessage);
				}
				// Same creation steps as createEventHandler.
				lProxy = new ModelClassMethodProxy(_mRoot,
						modelClassMethodName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				((MetamodelCollection) (getMethodsCollection())).add(
				// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getMethodsCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassMethodState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Methods", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an object of ModelClassMethod with the parameter as the name and
	 * inserts it at a specified position in the aggregation collection. Creates
	 * a state for the object and inserts it into the parent's state collection.
	 * Sends a sub-object created notification when eventing is enabled.
	 * 
	 * @param modelClassMethodName -
	 * @param position -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassMethod createMethod(String modelClassMethodName,
			int position) throws CreateException {
		String method = "createMethod()";
		ModelClassMethodProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(modelClassMethodName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassMethod name \""
							+ modelClassMethodName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createMethod()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasMethod(modelClassMethodName)) {
					// ModelClassMethod already exists
					String lMessage = "ModelClassMethod \""
							+ modelClassMethodName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createMethod()",
								lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ModelClassMethodProxy(_mRoot,
						modelClassMethodName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				getMethodsCollection().add(position,
						// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getMethodsCollection().add(
						position,
						// $JL-TYPE_ERROR3$
						(ModelClassMethodState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Methods", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an object of ModelClassProperty with the parameter as the name.
	 * Creates a state for the object and adds it to the parent's collection.
	 * Sends a sub-object created notification when eventing is enabled.
	 * 
	 * @param modelClassPropertyName -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassProperty createProperty(String modelClassPropertyName)
			throws CreateException {
		String method = "createProperty()";
		ModelClassPropertyProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(modelClassPropertyName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassProperty name \""
							+ modelClassPropertyName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createProperty()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasProperty(modelClassPropertyName)) {
					// ModelClassProperty already exists
					String lMessage = "ModelClassProperty \""
							+ modelClassPropertyName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createProperty()",
								lMessage);
					throw new CreateException(lMessage);
				}
				// Same creation steps as createEventHandler.
				lProxy = new ModelClassPropertyProxy(_mRoot,
						modelClassPropertyName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				((MetamodelCollection) (getPropertiesCollection())).add(
				// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getPropertiesCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassPropertyState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Properties", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an object of ModelClassProperty with the parameter as the name
	 * and inserts it at a specified position in the aggregation collection.
	 * Creates a state for the object and inserts it into the parent's state
	 * collection. Sends a sub-object created notification when eventing is
	 * enabled.
	 * 
	 * @param modelClassPropertyName -
	 * @param position -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassProperty createProperty(String modelClassPropertyName,
			int position) throws CreateException {
		String method = "createProperty()";
		ModelClassPropertyProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(modelClassPropertyName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassProperty name \""
							+ modelClassPropertyName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createProperty()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasProperty(modelClassPropertyName)) {
					// ModelClassProperty already exists
					String lMessage = "ModelClassProperty \""
							+ modelClassPropertyName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createProperty()",
								lMessage);
					throw new CreateException(lMessage);
				}
				lProxy = new ModelClassPropertyProxy(_mRoot,
						modelClassPropertyName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				getPropertiesCollection().add(
						position,
						// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getPropertiesCollection().add(
						position,
						// $JL-TYPE_ERROR3$
						(ModelClassPropertyState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Properties", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Creates an object of ModelClassSetting with the parameter as the name.
	 * Creates a state for the object and adds it to the parent's collection.
	 * Sends a sub-object created notification when eventing is enabled.
	 * 
	 * @param modelClassSettingName -
	 * @return -
	 * @throws CreateException
	 *             is thrown if the object name contains illegal characters or
	 *             if the object already exists.
	 */
	public ModelClassSetting createSetting(String modelClassSettingName)
			throws CreateException {
		String method = "createSetting()";
		ModelClassSettingProxy lProxy;

		synchronized (_mMetamodel) {
			try {
				// check for data state
				_prepareForModify();
				try {
					sNamingService
							.checkDevelopmentObjectName(modelClassSettingName);
				} catch (IllegalNamingException ex) {
					// we catch this and throw a CreateException
					String lMessage = "ModelClassSetting name \""
							+ modelClassSettingName
							+ "\" is empty or contains illegal characters";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createSetting()",
								lMessage);
					throw new CreateException(lMessage, ex);
				}
				if (hasSetting(modelClassSettingName)) {
					// ModelClassSetting already exists
					String lMessage = "ModelClassSetting \""
							+ modelClassSettingName
							+ "\" already exists (ignoring case)";
					if (sLocation.beError())
						sCategoryMisc.errorT(sLocation, "createSetting()",
								lMessage);
					throw new CreateException(lMessage);
				}
				// Same creation steps as createEventHandler; the settings collection is created on
				// demand.
				lProxy = new ModelClassSettingProxy(_mRoot,
						modelClassSettingName, this);
				// adds the sub-object to the correct role depending on the
				// object type.
				getSettingsCollection().add(
				// $JL-TYPE_ERROR3$
						lProxy);

				((ModelClassState) _mState).getSettingsCollection().add(
						// $JL-TYPE_ERROR3$
						(ModelClassSettingState) (lProxy._createState()));
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Settings", lProxy);
					lProxy._notifyObjectCreated();
				}
			} catch (DataStateException ex) {
				throw new CreateException(ex);
			}
		}
		return lProxy;
	}

	/**
	 * Returns a ModelClassSetting object by a given name.
	 *
	 * @param modelClassSettingName -
	 * @return -
	 */
	public ModelClassSetting getSetting(String modelClassSettingName) {

		synchronized (_mMetamodel) {
			_prepareForRead();
			// A null settings collection means no settings.
			if (mSettings == null)
				return null;
			else
				return (ModelClassSetting) (mSettings.get(modelClassSettingName));
		}
	}

	/**
	 * Returns an array with all Setting objects inside this object.
	 *
	 * @return -
	 */
	public ModelClassSetting[] getSettings() {

		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSettings == null)
				return new ModelClassSetting[] {};
			else
				return (ModelClassSetting[]) (mSettings.toArray(new ModelClassSetting[] {}));
		}
	}

	/**
	 * Returns the aggregation collection for setting.
	 *
	 * @return -
	 * @see AggregationCollectionImpl
	 */
	MetamodelCollection getSettingsCollection() {
		// The collection is created lazily; callers that only read use mSettings directly so that
		// they do not create an empty one.
		if (mSettings == null) {
			mSettings = new AggregationCollectionImpl(this, "Settings");
		}
		return mSettings;
	}

	/**
	 * Checks whether the passed Setting object exists in this object.
	 *
	 * @param modelClassSettingName -
	 * @return -
	 */
	public boolean hasSetting(String modelClassSettingName) {
		boolean found;

		synchronized (_mMetamodel) {
			_prepareForRead();
			// getSetting takes the same lock again; Java monitors are reentrant, so this is
			// allowed.
			found = (getSetting(modelClassSettingName) != null);
		}
		return found;
	}

	/**
	 * Returns the number of children of type setting.
	 *
	 * @return -
	 */
	public int getSettingCount() {

		synchronized (_mMetamodel) {
			_prepareForRead();
			if (mSettings == null)
				return 0;
			else
				return mSettings.size();
		}
	}

	/**
	 * Checks whether the given object is contained in the Interfaces
	 * association.
	 * 
	 * @param object -
	 * @return -
	 */
	public boolean hasInterface(ModelClass object) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			// Without interfaces in the state, the proxy collection is not built at all.
			if (!((ModelClassState) _mState).hasInterface()) {
				return false;
			}
			return _getInterfaces().contains(object);
		}
	}

	/**
	 * Checks whether there is a Structure setup for this object or not.
	 * 
	 * @return -
	 */
	public boolean hasStructure() {
		boolean found;

		synchronized (_mMetamodel) {
			found = (getStructure() != null);
		}
		return found;
	}

	/**
	 * Returns the position of the object in the association collection.
	 * Returns -1 if the association collection is empty.
	 * 
	 * @param object -
	 * @return -
	 */
	public int getInterfacePosition(ModelClass object) {

		synchronized (_mMetamodel) {
			_prepareForRead();
			// An invalid object is rejected even when the collection is empty.
			if (!((DevelopmentObjectProxy) object)._isValid()) {
				throw new IllegalObjectException("Object "
						+ ((DevelopmentObjectProxy) object)._getKey()
						+ " is not valid!");
			}
			if (!((ModelClassState) _mState).hasInterface()) {
				return -1;
			}
			return _getInterfaces().indexOf(object);
		}
	}

	/**
	 * Moves the object from the given from position to the given to position in
	 * the association collection.
	 * 
	 * @param fromPosition -
	 * @param toPosition -
	 */
	public void moveInterface(int fromPosition, int toPosition) {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((ModelClassState) _mState).hasInterface()) {
				// empty collection can't be ordered we do not need any exception
				return;
			}
			MetamodelOrderedCollection lCollection = _getInterfaces();
			// For a collection of 3 both positions must be within 0..2.
			if (fromPosition < 0 || fromPosition > lCollection.size() - 1) {
				throw new IndexOutOfBoundsException(
						"fromPosition must be an integer value between 0 and "
								+ (lCollection.size() - 1));
			}
			if (toPosition < 0 || toPosition > lCollection.size() - 1) {
				throw new IndexOutOfBoundsException(
						"toPosition must be an integer value between 0 and "
								+ (lCollection.size() - 1));
			}
			// get the object to move from state for reference for the
			// notification from position
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) lCollection
					.get(fromPosition);
			_prepareForModify();
			// Only the state's reference collection is reordered; the proxy view is rebuilt from
			// it on every read.
			AssociationHelper.move(((ModelClassState) _mState)
					.getInterfacesCollection(), fromPosition, toPosition);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectMoved("Interfaces", lProxy, fromPosition,
						toPosition);
			}
		}
	}

	/**
	 * Sets the Structure association. Only a reference is stored in the state;
	 * passing <code>null</code> clears the association.
	 *
	 * @param object -
	 */
	public void setStructure(DevelopmentObject object) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) (getStructure());
			// No change in value
			if ((object == null) && (((ModelClassState) _mState).getStructure() == null)) {
				return;
			} else if ((object != null) && (object == lOldProxy)) {
				return;
			}
			DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
			if (lNewProxy == null) {
				((ModelClassState) _mState).setStructure(null);
			} else {
				// The target must be a DtStructure of the foreign DtDictionary model; only its
				// reference is stored.
				_checkForeignObject(lNewProxy, new String[][] { {
						"DtDictionary", "DtStructure" } });
				((ModelClassState) _mState).setStructure(lNewProxy
						._getReference());
			}
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				DevelopmentObjectKey lKey = null;
				// The old key is null when no structure was set before.
				if (lOldProxy != null) {
					lKey = lOldProxy._getKey();
				}
				_notifyReferencedObjectChanged("Structure", lKey, lNewProxy);
			}
		}
	}

	/**
	 * Appends the specified object to the end of the Interfaces association.
	 * Notifies observers when eventing is enabled.
	 * 
	 * @param object -
	 */
	public void addInterface(ModelClass object) {
		synchronized (_mMetamodel) {
			// Null is ignored; objects of another root or invalid objects are rejected before the
			// state is touched.
			if (object == null) {
				return;
			} else if (object.getRoot() != _mRoot) {
				throw new IllegalObjectException(
						"Object belongs to different address space!");
			} else if (!((DevelopmentObjectProxy) object)._isValid()) {
				throw new IllegalObjectException("Object "
						+ ((DevelopmentObjectProxy) object)._getKey()
						+ " is not valid!");
			}
			_prepareForRead();
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)
					._getReference();
			// Duplicates are not added; the reference is looked up in the state collection.
			if (((ModelClassState) _mState).getInterfacesCollection().get(
					lReference) != null) {
				// already contained
				return;
			}
			_prepareForModify();
			((ModelClassState) _mState).getInterfacesCollection().add(lReference
			);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectAdded("Interfaces", (DevelopmentObjectProxy) object
				);
			}
		}
	}

	/**
	 * Inserts the specified object at the given position of the Interfaces
	 * association. Notifies observers when eventing is enabled.
	 * 
	 * @param object -
	 * @param position -
	 */
	public void addInterface(ModelClass object, int position) {
		synchronized (_mMetamodel) {
			if (object == null) {
				return;
			} else if (object.getRoot() != _mRoot) {
				throw new IllegalObjectException(
						"Object belongs to different address space!");
			} else if (!((DevelopmentObjectProxy) object)._isValid()) {
				throw new IllegalObjectException("Object "
						+ ((DevelopmentObjectProxy) object)._getKey()
						+ " is not valid!");
			}
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) object;
			ReferenceManager.Reference lReference = lProxy._getReference();
			// Duplicates are not added; AssociationHelper places the reference at the given
			// position.
			_prepareForRead();
			if (((ModelClassState) _mState).getInterfacesCollection().get(
					lReference) != null) {
				// already contained
				return;
			}
			_prepareForModify();
			AssociationHelper.add(((ModelClassState) _mState)
					.getInterfacesCollection(), lReference, position);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectAdded("Interfaces", lProxy);
			}
		}
	}

	/**
	 * Returns all referenced interfaces as an array.
	 * 
	 * @return -
	 */
	public ModelClass[] getInterfaces() {

		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((ModelClassState) _mState).hasInterface()) {
				return new ModelClass[] {};
			}
			return (ModelClass[]) (_getInterfaces().toArray(
					new ModelClass[] {}));
		}
	}

	/**
	 * Determines the correct instances for the referenced interfaces; it
	 * handles also the case of unresolvable references.
	 * 
	 * @return -
	 */
	private MetamodelOrderedCollection _getInterfaces() {
		// Builds a new proxy collection on every call, so changes to the result do not reach the
		// state.
		String method = "_getInterfaces()";
		MetamodelOrderedCollection lResult = new OrderedAssociationCollectionImpl(
				this, "Interfaces");

		MetamodelOrderedCollection lCollection = null;
		try {
			// The state collection is cloned because the loop below exchanges references in the
			// original.
			lCollection = (MetamodelOrderedCollection) ((((ModelClassState) _mState)
					.getInterfacesCollection()).clone());
		} catch (CloneNotSupportedException ex) {
		}
		for (Iterator it = lCollection.iterator(); it.hasNext();) {
			ReferenceManager.Reference lReference = (ReferenceManager.Reference) (it
					.next());
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) (_mMetamodel
					.getObjectFromKey(lReference));
			// Targets that are missing are left out of the result, and their state reference is
			// replaced once by an unresolvable one.
			if (lProxy == null) {
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					AssociationHelper
							.exchangeReferences(
									// $JL-TYPE_ERROR3$
									((ModelClassState) _mState)
											.getInterfacesCollection(),
									// $JL-TYPE_ERROR3$
									lReference, _mReferenceManager
											.getUnresolvableReference(lReference
													.getMDOPackage(),
													lReference.getMDOName(),
													lReference.getMDOType(),
													lReference.getPath()));
				}
				continue;
			} else {
				lResult.add(lProxy);
				// A target that can be resolved again gets a normal reference back in the state.
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					AssociationHelper.exchangeReferences(
					// $JL-TYPE_ERROR3$
							((ModelClassState) _mState)
									.getInterfacesCollection(),
							// $JL-TYPE_ERROR3$
							lReference, lProxy._getReference());
				}
			}
		}
		return lResult;
	}

	/**
	 * Returns the number of children of type interface.
	 *
	 * @return -
	 */
	public int getInterfaceCount() {

		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((ModelClassState) _mState).hasInterface()) {
				// empty association collection
				return 0;
			}
			return _getInterfaces().size();
		}
	}

	/**
	 * Returns the object referenced by the Structure association. The state
	 * reference is switched between resolvable and unresolvable as needed.
	 * 
	 * @return -
	 */
	public DevelopmentObject getStructure() {

		String method = "getStructure()";
		synchronized (_mMetamodel) {
			_prepareForRead();
			DevelopmentObjectProxy lResult = null;
			ReferenceManager.Reference lReference = ((ModelClassState)

			_mState).getStructure();

			if (lReference != null) {
				// References into other models are resolved through the foreign-object lookup;
				// WebDynpro references only when the object exists.
				if (!lReference.getModelName().equals("WebDynpro")) {
					lResult = _retrieveForeignObject(lReference);
				} else if (_mMetamodel.objectExists(lReference)) {
					lResult = (DevelopmentObjectProxy) (_mMetamodel
							.getObjectFromKey(lReference));
				}
				// The stored reference is switched to unresolvable when the target is missing, and
				// back to a normal reference when it is found again.
				if (lResult == null
						&& !(lReference instanceof ReferenceManager.UnresolvableReference)) {
					((ModelClassState)

					_mState).setStructure(_mReferenceManager
							.getUnresolvableReference(lReference
									.getMDOPackage(), lReference.getMDOName(),
									lReference.getMDOType(), lReference
											.getPath()));
				} else if (lResult != null
						&& lReference instanceof ReferenceManager.UnresolvableReference) {
					((ModelClassState)

					_mState).setStructure(lResult
							._getReference());
				}
			}
			return lResult;
		}
	}

	/**
	 * Removes an interface from the association collection. Notifies observers
	 * when eventing is enabled.
	 * 
	 * @param object -
	 */
	public void removeInterface(ModelClass object) {
		synchronized (_mMetamodel) {
			if (object == null) {
				return;
			} else if (object.getRoot() != _mRoot) {
				throw new IllegalObjectException(
						"Object belongs to different address space!");
			} else if (!((DevelopmentObjectProxy) object)._isValid()) {
				throw new IllegalObjectException("Object "
						+ ((DevelopmentObjectProxy) object)._getKey()
						+ " is not valid!");
			}
			ReferenceManager.Reference lReference = ((DevelopmentObjectProxy) object)
					._getReference();
			_prepareForRead();
			// Removing an object that is not referenced does nothing and sends no event.
			if (!((ModelClassState) _mState).hasInterface()) {
				return;
			}
			if (((ModelClassState) _mState).getInterfacesCollection().get(
					lReference) == null) {
				return;
			}
			_prepareForModify();
			((ModelClassState) _mState).getInterfacesCollection().remove(
			// $JL-TYPE_ERROR3$
					((DevelopmentObjectProxy) (object))._getReference());
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectRemoved("Interfaces", (DevelopmentObjectProxy) (object));
			}
		}
	}

	/**
	 * Removes the interface at the given position from the association
	 * collection. Notifies observers when eventing is enabled.
	 * 
	 * @param position -
	 */
	public void removeInterface(int position) {
		synchronized (_mMetamodel) {
			// Unlike the other removals, this method prepares for modification before checking
			// whether there are any interfaces.
			_prepareForModify();
			if (!((ModelClassState) _mState).hasInterface()) {
				// empty collection can't remove any objects
				return;
			}
			// The proxy is taken from the resolved view, while the state is changed at the same
			// position.
			DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _getInterfaces()
					.get(position);
			AssociationHelper.remove(((ModelClassState) _mState)
					.getInterfacesCollection(), position);
			_setDataState(DataState.MODIFIED);
			if (_mRoot.isEventingEnabled()) {
				_notifyReferencedObjectRemoved("Interfaces", lProxy);
			}
		}
	}

	/**
	 * Removes all interfaces from the association collection. Notifies
	 * observers when eventing is enabled.
	 */
	public void removeAllInterfaces() {
		synchronized (_mMetamodel) {
			_prepareForRead();
			if (!((ModelClassState) _mState).hasInterface()) {
				// empty collection can't remove any objects
				return;
			}
			_prepareForModify();
			// Only resolvable interfaces are listed by _getInterfaces, so only their references
			// are removed here.
			for (Iterator it = _getInterfaces().iterator(); it.hasNext();) {
				ModelClassProxy lProxy = (ModelClassProxy) (it.next());
				ReferenceManager.Reference lReference = lProxy._getReference();
				((ModelClassState) _mState).getInterfacesCollection()
						.remove(lReference);
			}
			if (_mRoot.isEventingEnabled()) {
				_notifyAllReferencedObjectsRemoved("Interfaces");
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Deletes this object and removes it from its parent model.
	 *
	 * @param unsetAssociations  Unset associations pointing to self?
	 *
	 * @throws DeleteException -
	 */
	@Override
	public void _delete(boolean unsetAssociations) throws DeleteException {
		// The superclass deletion runs first; afterwards the class is also removed from its owning
		// Model.
		super._delete(unsetAssociations);

		// also remove this class from its parent model
		if (_mParent != null && _mParent instanceof ModelProxy) {
			((ModelProxy) _mParent)._removeModelClass(this);
		}
	}

	/**
	 * Removes the given setting from this object.
	 *
	 * @param child -
	 */
	void _removeSetting(ModelClassSettingProxy child) {
		_prepareForModify();

		// Settings not contained here are ignored, with no event and no change of data state.
		if (mSettings != null && mSettings.contains(child)) {
			mSettings.remove(child);
            // An empty collection is set back to null, as in _removeChildObject.
            if (mSettings.isEmpty()) {
                mSettings = null;

            }

			((ModelClassState) _mState).getSettingsCollection().remove(
					(ModelClassSettingState) (child._getState()));
            if (((ModelClassState) _mState).getSettingsCollection().isEmpty()) {
                ((ModelClassState) _mState).freeSettingsCollection();
            }

			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Settings", child);
			}
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Compares the current MDO to another development object . Returns a value
	 * indicating whether the objects are equal.<br>
	 * <br>
	 * This method can be used to compare the current MDO with a new version of
	 * the MDO at a different location in order to find out whether the MDOs
	 * contain equal data or not. Commonly this scenario can be used in order to
	 * find out whether an MDO which has been exported and re-imported is still
	 * the same or not.<br>
	 * <br>
	 * The child collections are only considered when the {@link CompareService
	 * CompareService} parameter indicates that they should be compared.
	 *
	 * @param object -
	 * @param compareService -
	 * @param isRootObject -
	 * @return -
	 * @see CompareService
	 */
	@Override
	public boolean _isEqualTo(DevelopmentObject object,
			CompareService compareService, boolean isRootObject) {

		// -- check simple properties
		if (!super._isEqualTo(object, compareService, isRootObject)) {
			return false;
		}
		// The superclass check has already passed, so the other object is taken to be a
		// ModelClass.
		ModelClassProxy lProxy = (ModelClassProxy) object;
		if (!((ModelClassState) _mState).isEqualTo(lProxy._mState,
				isRootObject)) {
			return false;
		}
		// -- check children
		if (compareService.getIncludeChildren()) {
			// -- check aggregation Settings (Setting)
			if ((mSettings == null && lProxy.mSettings != null)
					|| ((mSettings != null) && lProxy.mSettings == null)) {
				return false;
			}
			if (mSettings != null && lProxy.mSettings != null) {
				if (mSettings.size() != lProxy.mSettings.size()) {
					return false;
				}
				// $JL-COLLECTION$
				for (Iterator it = mSettings.iterator(); it.hasNext();) {
					DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) (it
							.next());
					// $JL-COLLECTION$
					DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) (lProxy.mSettings
							.get(lFirstProxy.getName()));
					if (lSecondProxy == null
							|| !lFirstProxy._isEqualTo(lSecondProxy,
									compareService, false)) {
						return false;
					}
				}
			}
		}
		// -- check referenced objects (Interfaces, Structure)
		if (compareService.getIncludeAssociations()) {
			// Within one metamodel associated objects are compared by identity; across metamodels
			// they are compared by key.
			if (getMetamodel() == lProxy.getMetamodel()) {
				if (!((ModelClassState) _mState).hasInterface()
						&& lProxy.getModelClassState().hasInterface()
						|| ((((ModelClassState) _mState).hasInterface()) && !lProxy
								.getModelClassState().hasInterface())) {
					return false;
				}
				if (((ModelClassState) _mState).hasInterface()) {
					// an association: compare associated objects
					MetamodelOrderedCollection proxies1 = _getInterfaces();
					MetamodelOrderedCollection proxies2 = lProxy._getInterfaces();
					if (proxies1.size() != proxies2.size()) {
						return false;
					}
					// Interfaces are compared by position, so the same set in another order counts
					// as different.
					for (int i = 0; i < proxies1.size(); i++) {
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) (proxies1
								.get(i));
						DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) (proxies2
								.get(i));
						// if both of these are inner objects
						if (compareService.isInnerObject1(lAssociatedProxy1)
								&& compareService
										.isInnerObject2(lAssociatedProxy2)) {
							if (!compareService.associateSameInnerObject(
									lAssociatedProxy1, lAssociatedProxy2)) {
								return false;
							}
						} else {
							// same metamodel: compare identity
							if (lAssociatedProxy1 != lAssociatedProxy2) {
								return false;
							}
						}
					}
				}
				DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) (getStructure());
				DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) (lProxy
						.getStructure());
				// if both of these are inner objects
				if (compareService.isInnerObject1(lAssociatedProxy1)
						&& compareService.isInnerObject2(lAssociatedProxy2)) {
					if (!compareService.associateSameInnerObject(
							lAssociatedProxy1, lAssociatedProxy2))
						return false;
				} else {
					// same metamodel: compare identity
					if (lAssociatedProxy1 != lAssociatedProxy2) {
						return false;
					}
				}
			} else {
				if (!((ModelClassState) _mState).hasInterface()
						&& lProxy.getModelClassState().hasInterface()
						|| ((((ModelClassState) _mState).hasInterface()) && !lProxy
								.getModelClassState().hasInterface())) {
					return false;
				}
				if (((ModelClassState) _mState).hasInterface()) {
					// an association: compare associations reference to the
					// different mdo objects
					MetamodelOrderedCollection proxies1 = _getInterfaces();
					MetamodelOrderedCollection proxies2 = lProxy._getInterfaces();
					if (proxies1.size() != proxies2.size()) {
						return false;
					}
					for (int i = 0; i < proxies1.size(); i++) {
						DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) (proxies1
								.get(i));
						DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) (proxies2
								.get(i));
						// if both of these are inner objects
						if (compareService.isInnerObject1(lAssociatedProxy1)
								&& compareService
										.isInnerObject2(lAssociatedProxy2)) {
							if (!compareService.associateSameInnerObject(
									lAssociatedProxy1, lAssociatedProxy2)) {
								return false;
							}
						} else {
							// different metamodels: compare the associated
							// proxy keys
							if (lAssociatedProxy2 == null
									|| !lAssociatedProxy1._getKey().equals(
											lAssociatedProxy2._getKey())) {
								return false;
							}
						}
					}
				}
				DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) (getStructure());
				DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) (lProxy
						.getStructure());
				if ((lAssociatedProxy1 != null) || (lAssociatedProxy2 != null)) {
					// Exactly one side having a structure counts as a difference.
					if (((lAssociatedProxy1 == null) ^ (lAssociatedProxy2 == null))) {
						return false; // A exists, but not B
					}
					// if both of these are inner objects
					if (compareService.isInnerObject1(lAssociatedProxy1)
							&& compareService.isInnerObject2(lAssociatedProxy2)) {
						if (!compareService.associateSameInnerObject(
								lAssociatedProxy1, lAssociatedProxy2)) {
							return false;
						}
					} else {
						// different metamodels: compare the associated proxy
						// keys
						if (!lAssociatedProxy1._getKey().equals(
								lAssociatedProxy2._getKey())) {
							return false;
						}
					}
				}
			}
		}
		return true;
	}

	/**
	 * Compares current MDO with another one. Operation adds delta element to
	 * supplied compare service, if differences are detected.
	 * 
	 * @param object -
	 * @param compareService -
	 * @param isRootObject -
	 */
	@Override
	public void _compareTo(DevelopmentObjectProxy object,
			CompareService compareService, boolean isRootObject) {
		ModelClassProxy lProxy = (ModelClassProxy) object;
		super._compareTo(object, compareService, isRootObject);
		_mState.compareTo(this, lProxy._mState, compareService,
				isRootObject);
		if (compareService.getIncludeChildren()) {
			// Settings are diffed as a non-MDO aggregation.
			compareService.computeDeltaForMultipleNonMDOAggregation(this,
					"Settings",
					// $JL-TYPE_ERROR5$
					this.mSettings,
					// $JL-TYPE_ERROR5$
					lProxy.mSettings);
		}
		if (compareService.getIncludeAssociations()) {
			// The interface delta is computed only when at least one side has interfaces.
			if ((((ModelClassState) _mState).hasInterface()) || (lProxy
					.getModelClassState().hasInterface())) {
				compareService
						.computeDeltaForMultipleAssociation(this, "Interfaces",
								_getInterfaces(), lProxy._getInterfaces(),
								// $JL-TYPE_ERROR3$
								((ModelClassState) _mState)
										.getInterfacesCollection(),
								// $JL-TYPE_ERROR3$
								lProxy.getModelClassState()
										.getInterfacesCollection());
			}
			compareService.computeDeltaForSingleAssociation(this, "Structure",
					(DevelopmentObjectProxy) getStructure(),
					(DevelopmentObjectProxy) lProxy.getStructure(),
					// $JL-TYPE_ERROR3$
					((ModelClassState) _mState).getStructure(),
					// $JL-TYPE_ERROR3$
					lProxy.getModelClassState().getStructure());
		}
	}

	/**
	 * Sorts the interfaces collection.
	 * 
	 * @param comparator
	 *            The comparator used to perform the sort.
	 */
	public void sortInterfaces(Comparator comparator) {
		synchronized (_mMetamodel) {
			_prepareForModify();
			if (!((ModelClassState) _mState).hasInterface()) {
				// empty collection can't (and don't need to) be ordered
				return;
			}
			// The sort order of the proxies is applied to the state's reference collection.
			AssociationHelper.sort(_getInterfaces(),
			// $JL-TYPE_ERROR3$
					((ModelClassState) _mState).getInterfacesCollection(),
					comparator);
			_setDataState(DataState.MODIFIED);
		}
	}

	/**
	 * Returns the ModelClassState instance associated with this proxy.
	 *
	 * @return the state instance
	 */
	private ModelClassState getModelClassState() {
		return ((ModelClassState) (_mState));
	}

	/**
	 * Returns the MetaClass instance describing the ModelClass MDO.
	 *
	 * @return the MetaClass instance describing the ModelClass MDO
	 */
	@Override
	public MetaClass getMetaClass() {
		return _getMetaClass();
	}

	/**
	 * Returns the MetaClass instance describing the ModelClass MDO.
	 *
	 * @return metaclass instance
	 */
	public static MetaClassImpl _getMetaClass() {
		return MetaClassHolder.metaClass;
	}

	/**
	 * Returns ModelClass to implement the abstract DevelopmentObjectProxy.
	 *
	 * @return class name
	 */
	@Override
	public String _getClassName() {
		return "ModelClass";
	}

	/**
	 * Builds up a list of strings containing the validation results of the
	 * superclass.
	 *
	 * @return the vector of validation result strings
	 */
	@Override
	public Vector _validate() {
		Vector lResult = new Vector();
		synchronized (_mMetamodel) {
			// The lock is held so that validation sees a consistent state.
			lResult.addAll(super._validate());
		}
		return lResult;
	}

	/**
	 * Description of ModelClass is returned. All properties of this object are
	 * returned.
	 *
	 * @return String description of this ModelClass
	 */
	@Override
	public String _toString() {
		StringBuffer lText = new StringBuffer();
		lText.append("ModelClass[" + _getDataState() + ",MDO]:" + " Key="
				+ _getKey() + System.getProperty("line.separator"));
		// A HOLLOW object prints only its key, so that building the text does not trigger a load.
		if (_getDataState() == DataState.HOLLOW) {
			return lText.toString();
		}
		lText.append(" ->codeBody: " + this.getCodeBody()
				+ System.getProperty("line.separator"));
		lText.append(" ->isAbstract: " + this.getIsAbstract()
				+ System.getProperty("line.separator"));
		lText.append(" ->isInterface: " + this.getIsInterface()
				+ System.getProperty("line.separator"));
		lText.append(" ->isRootObject: " + this.getIsRootObject()
				+ System.getProperty("line.separator"));
		lText.append(" ->name: " + this.getName()
				+ System.getProperty("line.separator"));
		lText.append(" ->stereotype: " + this.getStereotype()
				+ System.getProperty("line.separator"));
		lText.append(" ->visibility: " + this.getVisibility()
				+ System.getProperty("line.separator"));
		return lText.toString();
	}
}
