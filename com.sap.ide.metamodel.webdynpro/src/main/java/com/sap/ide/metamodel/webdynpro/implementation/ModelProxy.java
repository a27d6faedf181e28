/*
 * Implements a model main development object as a proxy that holds a swappable ModelState and
 * mirrors its three child aggregations (model classes, model relations, settings) in proxy-side
 * collections, plus associations to a logical dictionary, a model type and other used models.
 * State comes from disk through _load into _injectState, from the clipboard through
 * _injectStateFromClipboard and _clipboardPaste, or fresh from _createState; the first two rebuild
 * the proxy-side child collections to match the state. Readers call _prepareForRead and writers
 * _prepareForModify before touching the state, then record a data state such as NEW, MODIFIED or
 * SYNCED, and many public methods lock on the shared metamodel object. Association getters resolve
 * stored references on every call and swap them to unresolvable references, or back, depending on
 * whether the target is found.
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
import com.sap.ide.metamodel.general.metainfo.MetaClass;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;

import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Every child list has two sides that must stay in step: the proxy-side AggregationCollectionImpl
 * fields below, and the matching collections inside ModelState (references for model classes,
 * state objects for relations and settings). The mutators here change both sides together and then
 * set MODIFIED.
 */
class ModelProxy extends CommonDevelopmentObjectProxy implements Model, CoreMainDevelopmentObject {
  /**
   * Logging location shared by every instance; each error and info message below is emitted only
   * after checking the matching beError or beInfo level first.
   */
  private final static com.sap.tc.logging.Location sLocation = com.sap.tc.logging.Location.getLocation("com.sap.ide.metamodel.webdynpro.implementation.ModelProxy");
  /**
   * Nested holder class, so the static initializer below runs only when _getMetaClass first reads
   * metaClass, under the JVM's class-initialization guarantees, and not when ModelProxy itself is
   * loaded.
   */
  private static class MetaClassHolder {
    static WebDynproMetaClass metaClass = null;
    static {
      // No own properties and no overridden defaults are declared, so these arrays are left empty
      // instead of null.
      final String[][] lProperties = new String[0][];
      final String[][] lOverriddenDefaultValues = new String[0][];
      // Declares the three outgoing aggregations by their collection names (ModelClasses,
      // ModelRelations, Settings); these are the same strings passed to the
      // AggregationCollectionImpl constructors and to the sub-object events further down.
      final String[][] lOutgoingAggregations = new String[][] {
	{"ModelClasses","ModelClass","multiple","ModelClass","false","Model","normal","Model"}
  ,{"ModelRelations","ModelRelation","multiple","ModelRelation","false","Model","normal","Model"}
  ,{"Settings","Setting","multiple","ModelSetting","false","Model","normal","Model"}
      };
      // Records that this class is itself aggregated by another class under the role listed here.
      final String[][] lIncomingAggregations = new String[][] {
	{"WebDynpro","Models"}
      };
      // Declares the three associations whose getters, setters and compare logic appear below:
      // LogicalDictionary, ModelType (both single) and UsedModels (multiple, pointing back at this
      // same class).
      final String[][] lAssociations = new String[][] {
	{"LogicalDictionary","LogicalDictionary","single","DtLogicalDictionary","false","normal","","true"}
  ,{"ModelType","ModelType","single","ModelType","false","normal","","false"}
  ,{"UsedModels","UsedModel","multiple","Model","false","normal","","false"}
      };
      // Lists the classes whose UsedModels association can point at a model; a model can therefore
      // be used by another model.
      final String[][] lIncomingAssociations = new String[][] {
	{"Component","UsedModels"}
  ,{"ComponentInterfaceDefinition","UsedModels"}
  ,{"Model","UsedModels"}
      };
      // No subclasses are declared, so this empty array is handed over as is.
      final String[] lSubClasses = new String[0];
      // The file extension string near the end of this call is handed to the meta class together
      // with the tables above; all other arguments come straight from the local arrays.
      metaClass = new WebDynproMetaClass("com.sap.ide.metamodel.webdynpro.model.Model",
                              "CommonDevelopmentObject",
                              lSubClasses,
                              false,
                              true,
                              lProperties,
                              lOverriddenDefaultValues,
                              lOutgoingAggregations,
                              lIncomingAggregations,
                              lAssociations,
                              lIncomingAssociations,
                              "wdmodel", "");
    }
  }
  /**
   * Proxy-side child collection; it stays null while there are no children and is created on
   * demand by getModelClassesCollection, so null checks here mean "empty".
   */
  private AggregationCollectionImpl mModelClasses = null;
  /**
   * Proxy-side model relation children, null while empty and created on demand by
   * getModelRelationsCollection.
   */
  private AggregationCollectionImpl mModelRelations = null;
  /**
   * Proxy-side setting children, null while empty and created on demand by getSettingsCollection.
   */
  private AggregationCollectionImpl mSettings = null;
	/**
	 * Package of this model as given to the constructor or setPackage; the state keeps its own
	 * copy, which setPackage updates as well.
	 */
	protected String _mPackage;
	/**
	 * Lazily computed lowercase form of _mPackage; setPackage resets it to null so it is
	 * recomputed.
	 */
	protected String _mPackageToLower;
    /**
     * Cached "package.name" key in lowercase, built by getMdoKey and reset by setPackage.
     */
    protected String _mMdoKey;
	// the textpool
	protected TextPoolProxy _mTextPool = null;
	// path
	protected MDOPath _mAbsolutePath = null;
	/**
	 * Source path identifier stored for this model; it is only held here through the getter and
	 * setter below.
	 */
	protected SourcePathIdentifier _mSourcePathIdentifier = null;
	// timestamps
	private long _mLastModified = -1L;
	/**
	 * Both timestamps start at -1 to mark "not yet known"; _load and _save overwrite the
	 * modification time with the value read back from disk.
	 */
	private long _mLastSynced = -1L;
	// cache of child objects by object path
	private java.util.Map/*<String,DevelopmentObjectProxy>*/ _mChildrenCache = new java.util.HashMap();

  /**
   * Resolves a single-valued relation for generic metamodel access. The superclass is asked first;
   * only a null answer falls through to this class's own associations, and any relation name not
   * handled here yields null.
   */
  public DevelopmentObjectProxy getRelationVariable(Relation relation) {
		DevelopmentObjectProxy lProxy = super.getRelationVariable(relation);
		if (lProxy != null) {
			return lProxy;
		}
		// getLogicalDictionary runs before the state is read because it may rewrite the stored
		// reference into an unresolvable one when the target is missing. The following read then
		// sees that rewrite and returns a placeholder proxy instead of null.
		if (relation.getName().equals("LogicalDictionary")) {
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getLogicalDictionary();
			ReferenceManager.Reference lReference = getModelState().getLogicalDictionary();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		} else if (relation.getName().equals("ModelType")) {
			DevelopmentObjectProxy lAssociatedObject = (DevelopmentObjectProxy) getModelType();
			ReferenceManager.Reference lReference = getModelState().getModelType();
			if (lReference != null && lReference instanceof ReferenceManager.UnresolvableReference) {
				return new UnresolvableObjectProxy(lReference);
			}
			return lAssociatedObject;
		}
		return null;
	}

	/**
	 * Returns a copy of a multi-valued relation, giving the superclass first choice. For
	 * ModelClasses and UsedModels, the resolved proxies are merged with a placeholder for every
	 * unresolvable reference in the state, so callers see dangling entries too. A relation with no
	 * children yields null.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection = super.getRelationCollection(relation);
		if (lProxyCollection != null) {
			return lProxyCollection;
		}
		MetamodelCollection lStateCollection = null;
		// The clone keeps the caller from changing the live child collection. The state collection
		// is only fetched when children exist, so the merge below runs only in that case.
		if (relation.getName().equals("ModelClasses")) {
			if (mModelClasses != null) {
				try {
					lProxyCollection = (MetamodelCollection) mModelClasses.clone();
				} catch (CloneNotSupportedException ex) {
					// should not happen
				}
				lStateCollection = getModelState().getModelClassesCollection();
			}
		} else if (relation.getName().equals("ModelRelations")) {
			// Relations and settings are embedded states and never produce unresolvable
			// references, so their clone is returned right away without any merge.
			if (mModelRelations != null) {
				try {
					return (MetamodelCollection) mModelRelations.clone();
				} catch (CloneNotSupportedException ex) {
					// should not happen
				}
			}
		} else if (relation.getName().equals("Settings")) {
			if (mSettings != null) {
				try {
					return (MetamodelCollection) mSettings.clone();
				} catch (CloneNotSupportedException ex) {
					// should not happen
				}
			}
		} else if (relation.getName().equals("UsedModels")) {
			// _getUsedModels may swap references inside the state collection as it resolves them,
			// so the state collection is read only afterwards to pick up those swaps.
			if (getModelState().hasUsedModel()) {
				lProxyCollection = _getUsedModels();
				lStateCollection = getModelState().getUsedModelsCollection();
			}
		}
		// Adds a placeholder for each unresolvable reference. In an ordered collection it goes in
		// at the reference's index in the state, e.g. state [A, X, B] with X unresolvable and
		// proxies [A, B] gives [A, placeholder X, B].
		if (lStateCollection != null && lProxyCollection != null) {
			Iterator it = lStateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				if (lReference instanceof ReferenceManager.UnresolvableReference) {
					UnresolvableObjectProxy lProxy = new UnresolvableObjectProxy(lReference);
					if (lProxyCollection instanceof MetamodelOrderedCollection) {
						((MetamodelOrderedCollection)lProxyCollection).add(((MetamodelOrderedCollection)lStateCollection).indexOf(lReference),lProxy);
					} else {
						lProxyCollection.add(lProxy);
					}
				}
			}
		}
		return lProxyCollection;
	}

	// hide default constructor
	protected ModelProxy() {
	}

  /**
   * Creates a hollow proxy without loading anything: name and package are set first because the
   * cache registration and the aggregation key are built from them. The HOLLOW data state defers
   * loading until the first read or modify.
   */
  public ModelProxy(RootImpl root, String modelPackage, String modelName) {
  	_initialize(root);
  	_mName = modelName;
    _mPackage = modelPackage;
    _mObjectCacheManager.registerMDOInstance(this);
    _mAggregationKey = AggregationCollectionImpl.getKey(this);
  	_setDataState(DataState.HOLLOW);
  }

	/**
	 * Returns the fixed enum for this development object kind, independent of any loaded state.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODEL;
	}

	/**
	 * Double dispatch: only visitors of the matching visitor type get a callback; any other
	 * visitor is silently ignored.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor) {
			((WebDynproVisitor) visitor).visitModel(this);
		}
	}

	/**
	 * Builds a fresh, empty state for a newly created model and marks it NEW. Name and package are
	 * copied from the proxy fields, the master language comes from the metamodel, and the version
	 * is the current version of the root object's enum, so a new model starts at the latest
	 * format.
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ModelState();
		_setDataState(DataState.NEW);
		// establish invariants
		_mState.setName(_mName);
		((ModelState) _mState).setPackage(_mPackage);
		((ModelState) _mState).setMasterLanguage(_mMetamodel.getLanguage());
		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
		((ModelState) _mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * Collects child proxies. Model classes count only when includeMDOs is true, because they are
	 * main objects with their own files, whereas relations and settings are always included as
	 * embedded parts.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (includeMDOs) {
			if (mModelClasses != null) {
				lResult.addAll(mModelClasses);
			}
		}
		if (mModelRelations != null) {
			lResult.addAll(mModelRelations);
		}
		if (mSettings != null) {
			lResult.addAll(mSettings);
		}
		return lResult;
	}

	/**
	 * Returns the role name under which a child is aggregated, or an empty string if it is not a
	 * child. These singular names are the roleName values that _addChildObject and
	 * _removeChildObject switch on. The data is loaded first, because the collections stay empty
	 * while hollow.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
    String lRole = super._getAggregatedViaRole(child);
    if (!lRole.equals("")) {
      return lRole;
    }
		if (mModelClasses != null && mModelClasses.contains(child)) {
			return "ModelClass";
		}
		if (mModelRelations != null && mModelRelations.contains(child)) {
			return "ModelRelation";
		}
		if (mSettings != null && mSettings.contains(child)) {
			return "Setting";
		}
		return "";
	}

	/**
	 * Rebuilds the proxy tree from a freshly loaded state. For each child kind, existing proxies
	 * are reused where they match, missing ones are created, and proxies whose entries disappeared
	 * are deleted. The child cache is cleared first and refilled with the new object paths, and
	 * the model ends SYNCED.
	 */
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		cacheInvalidate();
		_mState = state;
		super._injectState(parentPath, state);
		// Reused by all three child sections below, each of which overwrites it with its own
		// clone.
		MetamodelCollection stateCollection = null;
		// ModelClasses
		AggregationCollectionImpl lPreviousModelClasses = null;
		// A snapshot of the current children; every child still present in the new state is
		// removed from it, so whatever is left afterwards no longer exists.
		if (mModelClasses != null) {
			try {
				lPreviousModelClasses = (AggregationCollectionImpl) mModelClasses.clone();
			} catch (CloneNotSupportedException ex) {
				// should not happen
			}
		}
		if (getModelState().hasModelClass()) {
			try {
				// The loop iterates over a clone because unresolvable entries are removed from and
				// added to the live state collection inside it, which would otherwise break the
				// iterator.
				stateCollection = (MetamodelCollection) getModelState().getModelClassesCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// should not happen
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
				ModelClassProxy lProxy = null;
				if (mModelClasses != null) {
					// If the proxy is already a child it is kept as it is. mModelClasses being
					// non-null here also guarantees that the snapshot exists when the else branch
					// below removes from it.
					lProxy = (ModelClassProxy)mModelClasses.get(lReference.getMDOPackage(),lReference.getMDOName());
				}
				if (lProxy == null) {
					// look up MDO instance in ObjectCacheManager
					lProxy = (ModelClassProxy)_mObjectCacheManager.getMDOInstance("WebDynpro",lReference.getMDOPackage(),lReference.getMDOName(),lReference.getMDOType());
					// no such MDO instance exists => create a new one
					if (lProxy == null) {
						// No cached instance: a new hollow proxy is created with this model as
						// parent; the constructor registers it with the cache manager.
						lProxy = new ModelClassProxy(_mRoot, lReference.getMDOPackage(), lReference.getMDOName(), this);
					} else {
						// An invalid cached instance is reset with _dropState so that the
						// existence check below can judge it again.
						if (!lProxy._isValid()) {
							// MDO instance exists, but is invalid => have it reinitialized
							lProxy._dropState();
						}
					}
					// For a hollow proxy this checks that the file exists and marks it INVALID if
					// not, so only resolvable model classes go into the proxy collection.
					lProxy._checkExistence();
					if (lProxy._isValid()) {
						getModelClassesCollection().add(lProxy);
					} else {
						if (sLocation.beInfo()) {
							sCategoryIntegrity.infoT(sLocation, "_injectState()", "could not resolve \"Model.ModelClasses\" (this: " + _getKey() + ", unresolvable reference: " + lReference + ")");
						}
						// The dangling reference is replaced in the state by an unresolvable one
						// for the same package, name and type, so later getRelationCollection
						// calls show it as a placeholder.
						ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(),lReference.getMDOName(),lReference.getMDOType(),null);
						getModelState().getModelClassesCollection().remove(lReference);
						getModelState().getModelClassesCollection().add(unresolvableRef);
					}
				} else {
					lPreviousModelClasses.remove(lProxy);
				}
			}
		} else {
			// No model classes in the new state; dropping the collection makes the snapshot hold
			// all former children, so the cleanup below removes them.
			mModelClasses = null;
		}
		// clean-up non-existing MDOs
		if (lPreviousModelClasses != null) {
			// Leftover proxies were not found in the new state. Loaded ones go through
			// _deleteInternal, which takes care of their own teardown. Hollow ones were never
			// loaded and are only removed, and the collection is nulled when it empties.
			Iterator it = lPreviousModelClasses.iterator();
			while (it.hasNext()) {
				ModelClassProxy proxy = (ModelClassProxy) it.next();
				// Hollow proxies were never loaded and have no state, so they are only taken out
				// of the collection.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mModelClasses != null) {
					mModelClasses.remove(proxy);
					if (mModelClasses.isEmpty()) {
						mModelClasses = null;
					}
				}
			}
		}
		// ModelRelations
		AggregationCollectionImpl lPreviousModelRelations = null;
		// Model relations are embedded states, not separate files, so they are matched by name
		// against the state objects instead of through references and the object cache.
		if (mModelRelations != null) {
			try {
				lPreviousModelRelations = (AggregationCollectionImpl) mModelRelations.clone();
			} catch (CloneNotSupportedException ex) {
				// should not happen
			}
		}
		if (getModelState().hasModelRelation()) {
			try {
				stateCollection = (MetamodelCollection) getModelState().getModelRelationsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// should not happen
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ModelRelationState lState = (ModelRelationState)it.next();
				ModelRelationProxy lProxy = null;
				if (mModelRelations != null) {
					// look up by exact name
					lProxy = (ModelRelationProxy)mModelRelations.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					// A relation in the new state with no existing proxy gets a new one, added to
					// the proxy collection right away.
					lProxy = new ModelRelationProxy(_mRoot, lState.getName(), this);
					getModelRelationsCollection().add(lProxy);
				} else {
					lPreviousModelRelations.remove(lProxy);
				}
				// Child path example: with parentPath null (as in _load) and a relation "R1", this
				// yields "ModelRelation:R1"; with parentPath "P" it becomes "P/ModelRelation:R1".
				String childPath = (parentPath != null) ? parentPath + "/" + "ModelRelation:" + lState.getName() : "ModelRelation:" + lState.getName();
				// The path is registered in the main object's child cache before the child
				// recurses, so the child's own descendants can be registered beneath it.
				_getMDO().cachePut(childPath, lProxy);
				// Recursion passes the child its new state and its path, so grandchildren build
				// paths under it.
				lProxy._injectState(childPath, lState);
			}
		} else {
			mModelRelations = null;
		}
		// clean-up non-existing MDOs
		if (lPreviousModelRelations != null) {
			// Loaded relations that vanished are deleted; hollow ones are only taken out of the
			// collection.
			Iterator it = lPreviousModelRelations.iterator();
			while (it.hasNext()) {
				ModelRelationProxy proxy = (ModelRelationProxy) it.next();
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mModelRelations != null) {
					mModelRelations.remove(proxy);
				}
			}
		}
		// Settings
		AggregationCollectionImpl lPreviousSettings = null;
		// Settings follow the same reconciliation as model relations, using the "Setting:" prefix
		// for their child paths.
		if (mSettings != null) {
			try {
				lPreviousSettings = (AggregationCollectionImpl) mSettings.clone();
			} catch (CloneNotSupportedException ex) {
				// should not happen
			}
		}
		if (getModelState().hasSetting()) {
			try {
				stateCollection = (MetamodelCollection) getModelState().getSettingsCollection().clone();
			} catch (CloneNotSupportedException ex) {
				// should not happen
			}
			Iterator it = stateCollection.iterator();
			while (it.hasNext()) {
				ModelSettingState lState = (ModelSettingState)it.next();
				ModelSettingProxy lProxy = null;
				if (mSettings != null) {
					// look up by exact name
					lProxy = (ModelSettingProxy)mSettings.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {
					lProxy = new ModelSettingProxy(_mRoot, lState.getName(), this);
					getSettingsCollection().add(lProxy);
				} else {
					lPreviousSettings.remove(lProxy);
				}
				// Example: parentPath "P" and setting "S" yield "P/Setting:S"; without a parent
				// path it is just "Setting:S".
				String childPath = (parentPath != null) ? parentPath + "/" + "Setting:" + lState.getName() : "Setting:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		} else {
			mSettings = null;
		}
		// clean-up non-existing MDOs
		if (lPreviousSettings != null) {
			Iterator it = lPreviousSettings.iterator();
			while (it.hasNext()) {
				ModelSettingProxy proxy = (ModelSettingProxy) it.next();
				// Loaded settings that vanished are deleted; hollow ones are only removed from the
				// collection.
				if (proxy._getDataState() != DataState.HOLLOW) {
					proxy._deleteInternal();
				} else if (mSettings != null) {
					mSettings.remove(proxy);
				}
			}
		}
		// Marked SYNCED last, because the injected state now matches what was loaded.
		_setDataState(DataState.SYNCED);
	}

	/**
	 * Builds the proxy tree of a pasted copy from clipboard states. objectStates maps reference
	 * strings to the states of model class main objects, and languageStates maps a state to its
	 * text pool data. Every child becomes a new proxy, and the whole tree ends NEW, since nothing
	 * is on disk yet.
	 */
	protected void _injectStateFromClipboard(DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		_mState = state;
		// The text pool for this state is consumed here and removed from the map, so it is not
		// attached again further down the recursion.
		LanguageState lLanguageState = (LanguageState) languageStates.get(state);
		if (lLanguageState != null) {
			_mTextPool = new TextPoolProxy(this, lLanguageState);
			_mObjectCacheManager.registerTextPool(_mTextPool);
			languageStates.remove(state);
		}
		super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);
		Vector lVector = null;
		if (getModelState().hasModelClass()) {
			// ModelClasses
			Iterator it = getModelState().getModelClassesCollection().iterator();
			while (it.hasNext()) {
				ReferenceManager.Reference lReference = (ReferenceManager.Reference) it.next();
				// Unresolvable references have no clipboard state and are skipped, so only
				// resolvable model classes are recreated.
				if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
					// The target file path for the pasted model class is computed from the locator
					// and source path identifier; null means no valid path could be built.
					MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),lReference.getMDOPackage(),lReference.getMDOName(),WebDynproMDOEnum.MODELCLASS,sourcePathIdentifier);
					if (lAbsolutePath == null) {
						// path is too long
						String lMessage = "could not get a valid path for ModelClass \"" + lReference.getMDOPackage() + "." + lReference.getMDOName() + "\" (path too long?)";
						if (sLocation.beError()) {
							sCategoryMisc.errorT(sLocation, "_injectStateFromClipboard()", lMessage);
						}
						throw new CreateException(exceptionMessage(lMessage));
					}
					ModelClassProxy lProxy = new ModelClassProxy(_mRoot,lReference.getMDOPackage(),lReference.getMDOName(),this);
					lProxy.setAbsolutePath(lAbsolutePath);
					getModelClassesCollection().add(lProxy);
					// The child's state is looked up in objectStates by its reference string, so
					// the clipboard content must contain every referenced model class.
					lProxy._injectStateFromClipboard((DevelopmentObjectState) objectStates.get(lReference.toReferenceString()), objectStates, languageStates, sourcePathIdentifier);
				}
			}
		}
		if (getModelState().hasModelRelation()) {
			// ModelRelations
			Iterator it = getModelState().getModelRelationsCollection().iterator();
			while (it.hasNext()) {
				ModelRelationState lState = (ModelRelationState) it.next();
				// Relations and settings carry their state directly in this model's state, so they
				// need no map lookup.
				ModelRelationProxy lProxy = new ModelRelationProxy(_mRoot, lState.getName(), this);
				getModelRelationsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		if (getModelState().hasSetting()) {
			// Settings
			Iterator it = getModelState().getSettingsCollection().iterator();
			while (it.hasNext()) {
				ModelSettingState lState = (ModelSettingState) it.next();
				ModelSettingProxy lProxy = new ModelSettingProxy(_mRoot, lState.getName(), this);
				getSettingsCollection().add(lProxy);
				lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		// NEW, not SYNCED, because a pasted object has never been saved.
		_setDataState(DataState.NEW);
	}

	/**
	 * Pastes clipboard states into this model. Each state whose class matches one of the three
	 * child kinds becomes a new child and is removed from objectStatesOrdered. Whatever is left is
	 * passed on to the superclass. Returns all created proxies; a duplicate name or a missing path
	 * stops the paste with a CreateException.
	 */
	public ArrayList _clipboardPaste(AggregationImpl aggregation, HashMap targetAggregations, ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		try {
			_prepareForModify();
		} catch (Exception ex) {
			throw new CreateException(ex);
		}
		ArrayList lResult = new ArrayList();
		// A null aggregation means "any fitting aggregation". A non-null one that this class does
		// not own goes straight to the superclass.
		if (aggregation != null) {
			ArrayList lAggregations = _getMetaClass()._getAggregations();
			if (!lAggregations.contains(aggregation)) {
				// object is not aggregated by this class, let the superclass handle it
				return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
			}
		}
		boolean lModified = false;
		Iterator it = objectStatesOrdered.iterator();
		while (it.hasNext()) {
			DevelopmentObjectState lState = (DevelopmentObjectState) it.next();
			// The exact class is compared, not instanceof, so subclasses of these state types are
			// not taken here and fall through to the superclass.
			if (lState.getClass() == ModelClassState.class) {
				String lPackage = ((ModelClassState) lState).getPackage();
				String lName = lState.getName();
				DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",lPackage,lName,WebDynproMDOEnum.MODELCLASS);
				// A model class is a main object and must be unique in the whole metamodel, not
				// just under this model; the check ignores case.
				if (_mMetamodel.objectExists(lPackage,lName,WebDynproMDOEnum.MODELCLASS)) {
					String lMessage = "ModelClass \"" + lPackage + "." + lName + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}	
					throw new CreateException(lMessage);
				} else {
					// A cached instance that is only marked DELETED is reported to the cache
					// manager as replaced, so the new object can take over its package and name.
					if (lObject != null && lObject._getDataState() == DataState.DELETED) {
						_mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
					}
				}
				MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),lPackage,lName,WebDynproMDOEnum.MODELCLASS,sourcePathIdentifier);
				if (lAbsolutePath == null) {
					// path is too long
					String lMessage = "could not get a valid path for ModelClass \"" + lPackage + "." + lName + "\" (path too long?)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelClassProxy lProxy = new ModelClassProxy(_mRoot,lPackage,lName,this);
				lProxy.setAbsolutePath(lAbsolutePath);
				// The proxy is added to both the proxy and the state collection before injection,
				// so the child is already wired into this parent when its own content is built.
				getModelClassesCollection().add(lProxy);
				getModelState().getModelClassesCollection().add(lProxy._getReference());
				try {
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} catch (CreateException ex) {
					// On failure the half-built child is torn down through _deleteInternal before
					// rethrowing, so it does not stay behind as a child.
					lProxy._deleteInternal();
					throw ex;
				}
				// The pasted model class takes the version of the main object it is pasted into.
				com.sap.ide.metamodel.general.service.MDOVersionService.setMDOVersion(lProxy,_getMDO().getVersion(),true);
				// Removing the consumed state leaves only unhandled states for the superclass call
				// at the end.
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ModelClasses",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ModelRelationState.class) {
				// Relation names are unique only within this model; the check ignores case.
				if (hasModelRelation(lState.getName())) {
					String lMessage = "ModelRelation \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}	
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelRelationProxy lProxy = new ModelRelationProxy(_mRoot,lState.getName(),this);
				getModelRelationsCollection().add(lProxy);
				getModelState().getModelRelationsCollection().add((ModelRelationState) lState);
				try {
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("ModelRelations",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			} else if (lState.getClass() == ModelSettingState.class) {
				// Setting names are unique only within this model; the check ignores case.
				if (hasSetting(lState.getName())) {
					String lMessage = "ModelSetting \"" + lState.getName() + "\" already exists (ignoring case)";
					if (sLocation.beError()) {
						sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
					}	
					throw new CreateException(exceptionMessage(lMessage));
				}
				ModelSettingProxy lProxy = new ModelSettingProxy(_mRoot,lState.getName(),this);
				getSettingsCollection().add(lProxy);
				getModelState().getSettingsCollection().add((ModelSettingState) lState);
				try {
					lProxy._injectStateFromClipboard(lState,objectStates,languageStates,sourcePathIdentifier);
				} catch (CreateException ex) {
					lProxy._deleteInternal();
					throw ex;
				}
				it.remove();
				if (_mRoot.isEventingEnabled()) {
					_notifySubObjectCreated("Settings",lProxy);
					lProxy._notifyObjectCreated();
				}
				lModified = true;
				lResult.add(lProxy);
			}
		}
		// MODIFIED only when at least one child was pasted here; a paste handled entirely by the
		// superclass leaves this state as it is.
		if (lModified) {
			_setDataState(DataState.MODIFIED);
		}
		if (!objectStatesOrdered.isEmpty()) {
			lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
		}
		return lResult;
	}

  /**
   * Called after a child was renamed or moved to refresh its key in both collections. For model
   * classes, the state entry is found by the old aggregation key and swapped for the child's new
   * reference; relations and settings are re-keyed by their state object.
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject) {
    super._childObjectRefactored(oldAggregationKey, childObject);
    if (mModelClasses != null && mModelClasses.contains(childObject)) {
      // make sure current state is dirty (because reference in state needs update)
      _prepareForModify();
      mModelClasses.updateKey(childObject);
      getModelState().getModelClassesCollection().replace(oldAggregationKey, childObject._getReference());
      _setDataState(DataState.MODIFIED);
    } else if (mModelRelations != null && mModelRelations.contains(childObject)) {
      // make sure current state is dirty (because reference in state needs update)
      _prepareForModify();
      mModelRelations.updateKey(childObject);
      getModelState().getModelRelationsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    } else if (mSettings != null && mSettings.contains(childObject)) {
      // make sure current state is dirty (because reference in state needs update)
      _prepareForModify();
      mSettings.updateKey(childObject);
      getModelState().getSettingsCollection().updateKey(childObject._getState());
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Detaches a child under the given role from both the proxy side and the state side. A list that
   * becomes empty is nulled on the proxy side and freed on the state side, so the has* and count
   * methods report it as empty. The model is marked MODIFIED even for an unknown role.
   */
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
	_prepareForModify();
    super._removeChildObject(object,roleName);
    if (roleName.equals("ModelClass")) {
      if (mModelClasses != null) {
        mModelClasses.remove(object);
        if (mModelClasses.isEmpty()) {
          mModelClasses = null;
        }
      }
      getModelState().getModelClassesCollection().remove(object._getReference());
      if (getModelState().getModelClassesCollection().isEmpty()) {
        getModelState().freeModelClassesCollection();
      }
    } else if (roleName.equals("ModelRelation")) {
      if (mModelRelations != null) {
        mModelRelations.remove(object);
        if (mModelRelations.isEmpty()) {
          mModelRelations = null;
        }
      }
      getModelState().getModelRelationsCollection().remove((ModelRelationState) object._getState());
      if (getModelState().getModelRelationsCollection().isEmpty()) {
        getModelState().freeModelRelationsCollection();
      }
    } else if (roleName.equals("Setting")) {
      if (mSettings != null) {
        mSettings.remove(object);
        if (mSettings.isEmpty()) {
          mSettings = null;
        }
      }
      getModelState().getSettingsCollection().remove((ModelSettingState) object._getState());
      if (getModelState().getSettingsCollection().isEmpty()) {
        getModelState().freeSettingsCollection();
      }
    }
    // make sure current state is dirty
    _setDataState(DataState.MODIFIED);
  }

  /**
   * Reverse of _removeChildObject: attaches a child under the given role to both the proxy and the
   * state collection, creating the proxy collection on demand. Model classes are stored in the
   * state as references, the others as their state objects.
   */
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
	_prepareForModify();
    super._addChildObject(object,roleName);
    if (roleName.equals("ModelClass")) {
      getModelClassesCollection().add(object);
      getModelState().getModelClassesCollection().add(object._getReference());
    } else if (roleName.equals("ModelRelation")) {
      getModelRelationsCollection().add(object);
      getModelState().getModelRelationsCollection().add((ModelRelationState) object._getState());
    } else if (roleName.equals("Setting")) {
      getSettingsCollection().add(object);
      getModelState().getSettingsCollection().add((ModelSettingState) object._getState());
    }
    // make sure current state is dirty
    _setDataState(DataState.MODIFIED);
  }

	/**
	 * Changes the stored version and fires a property event with old and new values as strings.
	 * Setting the same value returns early, so there is no state change and no event.
	 */
	public void setVersion(int version) {
		_prepareForModify();
		int oldVersion = getModelState().getVersion();
		if (oldVersion == version) {
			return;
		}
		getModelState().setVersion(version);
		_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			_notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
		}
	}

	/**
	 * Loads the state first if needed and returns the version stored there.
	 */
	public int getVersion() {
		_prepareForRead();
		return getModelState().getVersion();
	}

  /**
   * The three metamodel accessors below read from the state without _prepareForRead, so on a
   * hollow proxy they depend on a state already being present.
   */
  public String _getMetamodelRelease() {
    return getModelState()._getMetamodelRelease();
  }

  public String _getMetamodelVersion() {
    return getModelState()._getMetamodelVersion();
  }
  
  public String _getMetamodelTimestamp() {
    return getModelState()._getMetamodelTimestamp();
  }
  
  /**
   * Returns the cached path object as is; unlike getAbsolutePath it never tries to locate it.
   */
  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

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
   * Only a hollow proxy is checked: if its file is gone it is marked INVALID, which _injectState
   * uses to decide between adding a model class and recording an unresolvable reference.
   */
  public void _checkExistence() {
    if (_getDataState() == DataState.HOLLOW) {
      // check if file it still there
      if (!_mFilesystemService.fileExists(getAbsolutePath())) {
        _setDataState(DataState.INVALID);
      }
    }
  }

	public String getPackage() {
		return _mPackage;
	}

	/**
	 * Lowercases with Locale.ENGLISH so the result does not depend on the default locale (for
	 * example, Turkish casing rules for "I"). Example: "Com.Acme" becomes "com.acme".
	 */
	public String getPackageToLower() {
		if (_mPackageToLower == null) {
			_mPackageToLower = _mPackage.toLowerCase(java.util.Locale.ENGLISH);
		}
		return _mPackageToLower;
	}

  /**
   * Joins getPackageToLower and getNameToLower with a dot and caches the result; setPackage resets
   * the cache.
   */
  public String getMdoKey() {
      if (_mMdoKey == null) {
          _mMdoKey = getPackageToLower() + "." + getNameToLower();
      }
      return _mMdoKey;
  }

	/**
	 * Updates the package on both proxy and state and resets both cached derived values, so
	 * getPackageToLower and getMdoKey recompute. Nothing here changes the data state or fires an
	 * event.
	 */
	public void setPackage(String newPackage) {
		_mPackage = newPackage;
		_mPackageToLower = null;
        _mMdoKey = null;
		getModelState().setPackage(newPackage);
	}

	/**
	 * Example: package "a.b" and name "M" give "a.b.M"; a null or empty package gives just "M".
	 */
	public String getQualifiedName() {
		if (_mPackage != null && _mPackage.length() > 0) {
			return _mPackage + "." + _mName;
		}
		return _mName;
	}

  /**
   * Reloads from disk only when there is loaded content to replace. A HOLLOW proxy loads on its
   * next access anyway, a NEW one has no file yet, and a CANCELLED one is skipped too.
   */
  public void _reload() throws LoadException {
    synchronized(_mMetamodel) {
      // don't reload if state is still hollow or this object is just created, or state has been cancelled
      if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED) {
        _load();
      }
    }
  }

  /**
   * Injects the state read from disk with a null parent path, so the child paths start at this
   * model. The modification time is then taken from disk so later checks compare against this
   * load.
   */
  public void _load() throws LoadException {
    _injectState(null, _mFilesystemService.loadMDO(_mRoot,getAbsolutePath()));
    // set last modified time based on what is on disk now
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  /**
   * Writes the model file after _prepareForSave, updates the timestamp from disk, then marks each
   * object returned by the iterator as SYNCED, since they were written with this file.
   */
  public void _save() throws SaveException {
    _prepareForSave();
    _mFilesystemService.saveMDO(this);
    // set last modified time based on what is on disk now
    setLastModified(_mFilesystemService.getLastModified(this));
    // mark the saved objects as synced
	MetamodelIterator it = iterator(false, false, true);
	while (it.hasNext()) {
		((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
	}
  }

	/**
	 * Reverts a rename or move using a refactoring history entry. If the parent changed, this
	 * object is first taken out of its current parent, all keys under it are cleared, then name,
	 * package and path are restored. If the aggregation key changed under the same parent, that
	 * parent (or the root) is told to re-key. Finally it is re-added to the previous parent under
	 * the same role.
	 */
	public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
		// The old reference string and aggregation key are captured before anything changes, since
		// the parent's re-key step needs the previous values.
		String lOldReferenceString = ((ReferenceManager.Reference) _getKey()).toReferenceString();
		String lOldAggregationKey = AggregationCollectionImpl.getKey(this);
		String lRoleName = null;
		DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
		if (lPreviousParent != _mParent) {
			lRoleName = _mParent._getAggregatedViaRole(this);
			_mParent._removeChildObject(this,lRoleName);
		}
		// Keys are cleared on every object from the iterator so they are rebuilt from the restored
		// name and package.
		MetamodelIterator it = iterator(false, false, true);
		while (it.hasNext()) {
			((DevelopmentObjectProxy) it.next())._clearKey();
		}
		_mName = historyEntry.getName();
		_mState.setName(_mName);
		setPackage(historyEntry.getPackage());
		// The history entry's path string is wrapped in a new MDOPath.
		_mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(),false);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// The re-key notice goes out only when the parent stayed the same; after a parent change,
		// the remove and add calls already keep the key in step.
		if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
			if (_mParent == null) {
				((RootImpl) getRoot())._childObjectRefactored(this);
			} else {
				_mParent._childObjectRefactored(lOldReferenceString,this);
			}
		}
		if (lPreviousParent != _mParent) {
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
	 * The ticketless form is refused while secure mode is on; otherwise it goes to the ticket form
	 * with a null ticket.
	 */
	public CommitResult commitChanges() throws SaveException, DeleteException {
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return commitChanges(null);
	}

	/**
	 * Throws SecurityException if the metamodel rejects the ticket. Otherwise the commit of this
	 * main object is left to the root's object cache manager.
	 */
	public CommitResult commitChanges(MetamodelTicket ticket) throws SaveException, DeleteException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "commitChanges(MetamodelTicket)", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
    return _mRoot._getObjectCacheManager().commitChangesForMDO(this);
	}

	/**
	 * Same secure-mode rule as commitChanges, forwarding with a null ticket.
	 */
	public RollbackResult rollbackChanges() throws LoadException {
		if (_mMetamodel.isSecureModeEnabled()) {
			String message = "operation not allowed in secure mode";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges()", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return rollbackChanges(null);
	}

	/**
	 * Ticket check as in commitChanges; the rollback itself is handled by the object cache
	 * manager.
	 */
	public RollbackResult rollbackChanges(MetamodelTicket ticket) throws LoadException {
		if (!_mMetamodel.isTicketValid(ticket)) {
			String message = "invalid ticket for this operation";
			if (sLocation.beError()) {
				sCategorySecurity.errorT(sLocation, "rollbackChanges(MetamodelTicket)", message);
			}
			throw new SecurityException(exceptionMessage(message));
		}
		return _mRoot._getObjectCacheManager().rollbackChangesForMDO(this);
	}

	/**
	 * Creates the text pool on first use and registers it with the cache manager. The flag passed
	 * is false for a NEW model, whose texts are not on disk yet. A hollow proxy is loaded first so
	 * the master language is known.
	 */
	public TextPool getTextPool() {
		synchronized(_mMetamodel) {
			if (_getDataState() == DataState.HOLLOW) {
				_prepareForRead();
			}
			if (_mTextPool == null) {
				_mTextPool = new TextPoolProxy(this,getModelState().getMasterLanguage(),_getDataState() != DataState.NEW);
				_mObjectCacheManager.registerTextPool(_mTextPool);
			}
			return _mTextPool;
		}
	}

	public String getMasterLanguage() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return getModelState().getMasterLanguage();
		}
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer) {
		// Registers the observer with a fixed event mask value; the other overload lets the caller
		// choose the mask.
		_mNotificationService.registerMDOObserver(this, observer, 65535);
	}

	public void attachChildrenObserver(DevelopmentObjectObserver observer, int eventMask) {
		_mNotificationService.registerMDOObserver(this, observer, eventMask);
	}

  public void detachChildrenObserver(DevelopmentObjectObserver observer) {
    _mNotificationService.unregisterMDOObserver(this, observer);
  }
  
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

	/**
	 * True when NEW, MODIFIED, DELETED or CANCELLED, or when an existing text pool reports
	 * changes; e.g. a SYNCED model whose text pool was edited still needs a commit.
	 */
	public boolean needsCommit() {
		DataState state = _getDataState();
		return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED || state == DataState.CANCELLED || ((_mTextPool != null) && _mTextPool.isModified()));
	}

  /**
   * Child cache keyed by object paths such as "ModelRelation:R1"; _injectState clears it and
   * refills it, so entries are valid only until the next load.
   */
  public DevelopmentObjectProxy cacheGet(String objectPath) {
    return (DevelopmentObjectProxy) _mChildrenCache.get(objectPath);
  }

  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    _mChildrenCache.put(objectPath, developmentObject);
  }

  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  /**
   * Finds the file path on first call: the root's MDO locator is tried first and, if that yields
   * nothing, the archive manager. Exceptions from either are logged and swallowed, so the method
   * returns null when neither finds a path, and it keeps trying on later calls.
   */
  public String getAbsolutePath() {
  	final String method = "getAbsolutePath()";
  	synchronized(_mMetamodel) {
      if (_mAbsolutePath == null) {
        try {
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage,_mName,WebDynproMDOEnum.MODEL);
        } catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }
        if (_mAbsolutePath == null) {
          try {
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage,_mName,WebDynproMDOEnum.MODEL);
          } catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
        }
      }
      return (_mAbsolutePath == null) ? null : _mAbsolutePath.getAbsolutePath();
    }
  }

  public MDOEnum _getType() {
  	return WebDynproMDOEnum.MODEL;
  }

	/**
	 * Shortcut with no source path identifier.
	 */
	public ModelClass createModelClass(String modelClassPackage, String modelClassName) throws CreateException {
		return createModelClass(modelClassPackage, modelClassName, (SourcePathIdentifier) null);
	}

  /**
   * Creates a new model class child under this model. It checks the data state, validates name and
   * package, rejects names that exist anywhere in the metamodel (ignoring case), computes the file
   * path, then builds the child with a fresh state and links it in both the proxy and the state
   * collections. A DataStateException from _prepareForModify becomes a CreateException.
   */
  public ModelClass createModelClass(String modelClassPackage, String modelClassName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
   	final String method = "createModelClass()";
  	synchronized(_mMetamodel) {
    try {
	// first, check if we are in a valid state
		_prepareForModify();
		// check if name is valid
		try {
			sNamingService.checkMainDevelopmentObjectName(modelClassName);
		} catch (IllegalNamingException ex) {
			String lMessage = "ModelClass name \"" + modelClassName + "\" is empty or contains illegal characters";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createModelClass()", lMessage);
      }
			throw new CreateException(lMessage,ex);
		}
		try {
			sNamingService.checkMainDevelopmentObjectPackage(modelClassPackage);
		} catch (IllegalNamingException ex) {
			String lMessage = "ModelClass package \"" + modelClassPackage + "\" is not a valid MDO package";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createModelClass()", lMessage);
      }
			throw new CreateException(lMessage,ex);
		}
    
    // The cached instance is fetched before the existence check; if only a DELETED instance
    // remains, the cache manager is told it is replaced, so the name can be reused.
    DevelopmentObjectProxy lObject = _mObjectCacheManager.getMDOInstance("WebDynpro",modelClassPackage,modelClassName,WebDynproMDOEnum.MODELCLASS);
		if (_mMetamodel.objectExists(modelClassPackage,modelClassName,WebDynproMDOEnum.MODELCLASS)) {
			String lMessage = "ModelClass \"" + modelClassPackage + "." + modelClassName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createModelClass()", lMessage);
      }	
			throw new CreateException(lMessage);
    } else {
      if (lObject != null && lObject._getDataState() == DataState.DELETED) {
        _mObjectCacheManager.existingMDOReplaced((CoreMainDevelopmentObject) lObject);
      }
    }
    
    // A null path means no valid path could be built for this package and name, and creation stops
    // before any proxy exists.
    MDOPath lAbsolutePath = _mFilesystemService.computeAbsolutePath(_mRoot._getMDOLocator(),modelClassPackage,modelClassName,WebDynproMDOEnum.MODELCLASS,sourcePathIdentifier);
    if (lAbsolutePath == null) {
    	// path is too long
      String lMessage = "could not get a valid path for ModelClass \"" + modelClassPackage + "." + modelClassName + "\" (path too long?)";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createModelClass()", lMessage);
      }
      throw new CreateException(exceptionMessage(lMessage));
    }
    
		ModelClassProxy lProxy = new ModelClassProxy(_mRoot,modelClassPackage,modelClassName,this);
		// _createState marks the child NEW; the path and source identifier are set before it joins
		// the collections.
		lProxy._createState();
		lProxy.setAbsolutePath(lAbsolutePath);
    lProxy.setSourcePathIdentifier(sourcePathIdentifier);
		getModelClassesCollection().add(lProxy);
    getModelState().getModelClassesCollection().add(lProxy._getReference());
		// The parent becomes MODIFIED because its state now holds a new reference.
		_setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("ModelClasses",lProxy);
			lProxy._notifyObjectCreated();
    }
      return lProxy;
    } catch (DataStateException ex) {
			throw new CreateException(ex);
    }
  	}
  }

	/**
	 * Shortcut: uses this model's own package and no source path identifier.
	 */
	public ModelClass createModelClass(String modelClassName) throws CreateException {
		return createModelClass(modelClassName, (SourcePathIdentifier) null);
	}

	public ModelClass createModelClass(String modelClassName, SourcePathIdentifier sourcePathIdentifier) throws CreateException {
		// The new model class goes into this model's package.
		return createModelClass(_mPackage, modelClassName, sourcePathIdentifier);
	}

  /**
   * Creates an embedded model relation. The name must pass the naming check and must not already
   * exist in this model (ignoring case). The new child's state is added straight to this model's
   * state, so it is saved with the model file.
   */
  public ModelRelation createModelRelation(String modelRelationName) throws CreateException {
   	final String method = "createModelRelation()";
  	synchronized(_mMetamodel) {
    try {
	// first, check if we are in a valid state
		_prepareForModify();
		// check if name is valid
		try {
			sNamingService.checkDevelopmentObjectName(modelRelationName);
		} catch (IllegalNamingException ex) {
			String lMessage = "ModelRelation name \"" + modelRelationName + "\" is empty or contains illegal characters";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createModelRelation()", lMessage);
      }
			throw new CreateException(lMessage,ex);
    }
    
    if (hasModelRelation(modelRelationName)) {
			String lMessage = "ModelRelation \"" + modelRelationName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createModelRelation()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    
		ModelRelationProxy lProxy = new ModelRelationProxy(_mRoot,modelRelationName,this);
		getModelRelationsCollection().add(lProxy);
    // _createState returns the child's new state, which is what the state collection stores for
    // relations.
    getModelState().getModelRelationsCollection().add((ModelRelationState) lProxy._createState());
    if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("ModelRelations",lProxy);
			lProxy._notifyObjectCreated();
    }
      return lProxy;
    } catch (DataStateException ex) {
			throw new CreateException(ex);
    }
  	}
  }

  /**
   * Creates an embedded setting the same way as createModelRelation: the name is checked and must
   * be unique within this model, then the new state is added to this model's state.
   */
  public ModelSetting createSetting(String modelSettingName) throws CreateException {
   	final String method = "createSetting()";
  	synchronized(_mMetamodel) {
    try {
	// first, check if we are in a valid state
		_prepareForModify();
		// check if name is valid
		try {
			sNamingService.checkDevelopmentObjectName(modelSettingName);
		} catch (IllegalNamingException ex) {
			String lMessage = "ModelSetting name \"" + modelSettingName + "\" is empty or contains illegal characters";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createSetting()", lMessage);
      }
			throw new CreateException(lMessage,ex);
    }
    
    if (hasSetting(modelSettingName)) {
			String lMessage = "ModelSetting \"" + modelSettingName + "\" already exists (ignoring case)";
      if (sLocation.beError()) {
      	sCategoryMisc.errorT(sLocation, "createSetting()", lMessage);
      }
      throw new CreateException(lMessage);
    }
    
		ModelSettingProxy lProxy = new ModelSettingProxy(_mRoot,modelSettingName,this);
		getSettingsCollection().add(lProxy);
    getModelState().getSettingsCollection().add((ModelSettingState) lProxy._createState());
    if (_mRoot.isEventingEnabled()) {
			_notifySubObjectCreated("Settings",lProxy);
			lProxy._notifyObjectCreated();
    }
      return lProxy;
    } catch (DataStateException ex) {
			throw new CreateException(ex);
    }
  	}
  }

  /**
   * Looks the model class up in this model's own package.
   */
  public ModelClass getModelClass(String modelClassName) {
		synchronized(_mMetamodel) {
			return getModelClass(_mPackage, modelClassName);
		}
  }

  /**
   * Loads the state first if needed; a missing collection means there are no model classes, so
   * null is returned.
   */
  public ModelClass getModelClass(String modelClassPackage, String modelClassName) {
  	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mModelClasses == null) {
      return null;
    }
    return (ModelClass) mModelClasses.get(modelClassPackage, modelClassName);
  	}
  }

  /**
   * Returns an array copy, empty when there are no model classes, so callers cannot change the
   * collection.
   */
  public ModelClass[] getModelClasses() {
  	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mModelClasses == null) {
      return new ModelClass[0];
    }
    return (ModelClass[]) mModelClasses.toArray(new ModelClass[0]);
  	}
  }

  /**
   * Creates the collection on demand for writers. Readers check the field for null instead, so
   * reads never allocate an empty collection.
   */
  MetamodelCollection getModelClassesCollection() {
    if (mModelClasses == null) {
      mModelClasses = new AggregationCollectionImpl(this,"ModelClasses");
    }
    return mModelClasses;
  }

  /**
   * Loads first if needed; returns null when there are no relations or none with this name.
   */
  public ModelRelation getModelRelation(String modelRelationName) {
  	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mModelRelations == null) {
      return null;
    }
    return (ModelRelation) mModelRelations.get(modelRelationName);
  	}
  }

  /**
   * Array copy, empty when there are no relations.
   */
  public ModelRelation[] getModelRelations() {
  	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mModelRelations == null) {
      return new ModelRelation[0];
    }
    return (ModelRelation[]) mModelRelations.toArray(new ModelRelation[0]);
  	}
  }

  /**
   * On-demand creation for writers, as with getModelClassesCollection.
   */
  MetamodelCollection getModelRelationsCollection() {
    if (mModelRelations == null) {
      mModelRelations = new AggregationCollectionImpl(this,"ModelRelations");
    }
    return mModelRelations;
  }

  /**
   * Loads first if needed; returns null when there are no settings or none with this name.
   */
  public ModelSetting getSetting(String modelSettingName) {
  	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mSettings == null) {
      return null;
    }
    return (ModelSetting) mSettings.get(modelSettingName);
  	}
  }

  /**
   * Array copy, empty when there are no settings.
   */
  public ModelSetting[] getSettings() {
  	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mSettings == null) {
      return new ModelSetting[0];
    }
    return (ModelSetting[]) mSettings.toArray(new ModelSetting[0]);
  	}
  }

  /**
   * On-demand creation for writers, as with the other collections.
   */
  MetamodelCollection getSettingsCollection() {
    if (mSettings == null) {
      mSettings = new AggregationCollectionImpl(this,"Settings");
    }
    return mSettings;
  }

	/**
	 * Uses the package of the main object returned by _getMDO, which is not necessarily the same
	 * call path as getModelClass(String).
	 */
	public boolean hasModelClass(String modelClassName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return (getModelClass(_getMDO().getPackage(),modelClassName) != null);
		}
	}

	public boolean hasModelClass(String modelClassPackage, String modelClassName) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			return (getModelClass(modelClassPackage,modelClassName) != null);
		}
	}

  /**
   * Zero when the collection was never created or was nulled after becoming empty.
   */
  public int getModelClassCount() {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (mModelClasses == null) {
				return 0;
			}
			return mModelClasses.size();
		}
  }

  public boolean hasModelRelation(String modelRelationName) {
	synchronized(_mMetamodel) {
    _prepareForRead();
    return (getModelRelation(modelRelationName) != null);
	}
  }

  public int getModelRelationCount() {
	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mModelRelations == null) {
      return 0;
    }
		return mModelRelations.size();
	}
  }

  public boolean hasSetting(String modelSettingName) {
	synchronized(_mMetamodel) {
    _prepareForRead();
    return (getSetting(modelSettingName) != null);
	}
  }

  public int getSettingCount() {
	synchronized(_mMetamodel) {
    _prepareForRead();
    if (mSettings == null) {
      return 0;
    }
		return mSettings.size();
	}
  }

  /**
   * The getters used by this method and the next one may rewrite stale references in the state as
   * a side effect.
   */
  public boolean hasLogicalDictionary() {
	synchronized(_mMetamodel) {
    return (getLogicalDictionary() != null);
	}
  }

  public boolean hasModelType() {
	synchronized(_mMetamodel) {
    return (getModelType() != null);
	}
  }

	/**
	 * Checks membership among the resolved used models only; an unresolvable entry is never found.
	 */
	public boolean hasUsedModel(Model object) {
		synchronized(_mMetamodel) {
			_prepareForRead();
			if (!getModelState().hasUsedModel()) {
				return false;
			}
			return _getUsedModels().contains(object);
		}
	}

  /**
   * Sets or clears the logical dictionary reference. It returns early if clearing when nothing is
   * stored, or setting the object that is already stored. A non-null target must pass
   * _checkForeignObject with the allowed type pair. Observers receive the old key and the new
   * proxy.
   */
  public void setLogicalDictionary(DevelopmentObject object) {
	synchronized(_mMetamodel) {
	_prepareForModify();
    DevelopmentObjectProxy lOldProxy = (DevelopmentObjectProxy) getLogicalDictionary();
    // Clearing compares against the raw state so that an unresolvable reference, for which the
    // getter returns null, can still be cleared.
    if (object == null && getModelState().getLogicalDictionary() == null || object != null && object == lOldProxy) {
      return;
    }
  	DevelopmentObjectProxy lNewProxy = (DevelopmentObjectProxy) object;
		if (lNewProxy == null) {
			getModelState().setLogicalDictionary(null);
  	} else {
			_checkForeignObject(lNewProxy, new String[][]{{"DtDictionary","DtLogicalDictionary"}});
			getModelState().setLogicalDictionary(lNewProxy._getReference());
  	}
  	_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("LogicalDictionary",lKey,lNewProxy);
		}
  }
}

  /**
   * Same flow as setLogicalDictionary for the model type. The target must belong to the same
   * metamodel, otherwise an IllegalObjectException is thrown.
   */
  public void setModelType(ModelType object) {
	synchronized(_mMetamodel) {
	_prepareForModify();
    ModelTypeProxy lOldProxy = (ModelTypeProxy) getModelType();
    if (object == null && getModelState().getModelType() == null || object != null && object == lOldProxy) {
      return;
    }
  	ModelTypeProxy lNewProxy = (ModelTypeProxy) object;
		if (lNewProxy != null) {
	    if (lNewProxy.getMetamodel() != getMetamodel()) {
	    	throw new IllegalObjectException("Object belongs to different address space!");
	  	}
			getModelState().setModelType(lNewProxy._getReference());
  	} else {
			getModelState().setModelType(null);
  	}
  	_setDataState(DataState.MODIFIED);
		if (_mRoot.isEventingEnabled()) {
			DevelopmentObjectKey lKey = null;
			if (lOldProxy != null) {
				lKey = lOldProxy._getKey();
			}
			_notifyReferencedObjectChanged("ModelType",lKey,lNewProxy);
		}
  }
}

  /**
   * Adds a used model reference. Null is ignored; a model from another root or an invalid one is
   * rejected; a reference already present is ignored without changing the data state.
   * _prepareForModify runs only after the duplicate check, so a no-op never makes the state dirty.
   */
  public void addUsedModel(Model object) {
  	synchronized(_mMetamodel) {
    if (object == null) {
        return;
    }
    if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
    }
    if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
    }
		_prepareForRead();
    ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
    if (getModelState().getUsedModelsCollection().get(lReference) != null) {
        return;
    }
	_prepareForModify();
  	getModelState().getUsedModelsCollection().add(lReference);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
			_notifyReferencedObjectAdded("UsedModels",(DevelopmentObjectProxy)object);
    }
   	}
  }

  /**
   * Resolves the stored reference on every call. A reference belonging to another model name goes
   * through _retrieveForeignObject; otherwise the object is fetched by key if it exists. A miss
   * swaps the reference for an unresolvable one that keeps its path, and a later hit swaps it
   * back, so the state tracks whether the target is there.
   */
  public DevelopmentObject getLogicalDictionary() {
	final String method = "getLogicalDictionary()";
    synchronized(_mMetamodel) {
    _prepareForRead();
    DevelopmentObjectProxy lResult = null;
    ReferenceManager.Reference lReference = getModelState().getLogicalDictionary();
    if (lReference != null) {
      if (!lReference.getModelName().equals("WebDynpro")) {
		lResult = _retrieveForeignObject(lReference);
      }
      else if (_mMetamodel.objectExists(lReference)) {
        lResult = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
      }
      if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
        getModelState().setLogicalDictionary(_mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
      } else {
	      if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
	      	getModelState().setLogicalDictionary(lResult._getReference());
	      }
      }
    }
    return((lResult));
    }
  }

  /**
   * Same resolve-and-swap logic as getLogicalDictionary, but only within this metamodel, with no
   * foreign lookup.
   */
  public ModelType getModelType() {
	final String method = "getModelType()";
    synchronized(_mMetamodel) {
    _prepareForRead();
    ModelTypeProxy lResult = null;
    if (getModelState().getModelType() != null) {
        ReferenceManager.Reference lReference = getModelState().getModelType();
        if (_mMetamodel.objectExists(lReference)) {
            lResult = (ModelTypeProxy) _mMetamodel.getObjectFromKey(lReference);
        }
	    if (lResult == null && !(lReference instanceof ReferenceManager.UnresolvableReference)) {
		    ReferenceManager.UnresolvableReference unresolvableRef = _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath());
		    getModelState().setModelType(unresolvableRef);
	      } else {
		      if (lResult != null && lReference instanceof ReferenceManager.UnresolvableReference) {
		      	getModelState().setModelType(lResult._getReference());
		      }
	      }
    }
    return((lResult));
    }
  }

  /**
   * Array of resolved used models; unresolvable entries are left out.
   */
  public Model[] getUsedModels() {
  	synchronized(_mMetamodel) {
		_prepareForRead();
		if (!getModelState().hasUsedModel()) {
			return new Model[0];
		}
        return (Model[]) _getUsedModels().toArray(new Model[0]);
  	}
  }
  
  /**
   * Resolves each used model reference to its proxy and swaps references in the state as it goes:
   * missing targets become unresolvable references and found ones turn back into normal
   * references. It iterates over a clone because those swaps change the live state collection.
   * Only resolved proxies are returned.
   */
  private MetamodelCollection _getUsedModels() {
	final String method = "_getUsedModels()";
	MetamodelCollection lResult = new AssociationCollectionImpl(this,"UsedModels");
	MetamodelCollection lCollection = null;
	try {
		lCollection = (MetamodelCollection) getModelState().getUsedModelsCollection().clone();
	} catch (CloneNotSupportedException ex) {
		// should not happen
	}
	Iterator it = lCollection.iterator();
	while (it.hasNext()) {
		ReferenceManager.Reference lReference = (ReferenceManager.Reference)it.next();
		DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) _mMetamodel.getObjectFromKey(lReference);
		if (lProxy == null) {
			if (!(lReference instanceof ReferenceManager.UnresolvableReference)) {
				//Determined associated object is not there. Replace with UnresolvableReference
				AssociationHelper.exchangeReferences(getModelState().getUsedModelsCollection(), lReference, _mReferenceManager.getUnresolvableReference(lReference.getMDOPackage(), lReference.getMDOName(), lReference.getMDOType(), lReference.getPath()));
			}
		    continue;
	    }
		lResult.add(lProxy);
		//Associated object now back. Replace the UnresolvableReference with its reference
		if (lReference instanceof ReferenceManager.UnresolvableReference) {
			AssociationHelper.exchangeReferences(getModelState().getUsedModelsCollection(), lReference, lProxy._getReference());
		}
    }
    return (lResult);
  }


  /**
   * Counts only the used models that currently resolve, so it can be lower than the number of
   * stored references.
   */
  public int getUsedModelCount() {
  	synchronized(_mMetamodel) {
		_prepareForRead();
		if (!getModelState().hasUsedModel()) {
			return 0;
        }
		return _getUsedModels().size();
  	}
  }

  /**
   * Removes a used model reference. It has the same argument checks as addUsedModel and returns
   * quietly when the reference is not stored, so no dirty state and no event in that case.
   */
  public void removeUsedModel(Model object) {
  	synchronized(_mMetamodel) {
    if (object == null) {
        return;
    }
    if (object.getRoot() != _mRoot) {
        throw new IllegalObjectException("Object belongs to different address space!");
    }
    if (!((DevelopmentObjectProxy)object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy)object)._getKey() + " is not valid!");
    }
    ReferenceManager.Reference lReference = ((DevelopmentObjectProxy)object)._getReference();
		_prepareForRead();
    if (!getModelState().hasUsedModel()) {
        return;
    }
    if (getModelState().getUsedModelsCollection().get(lReference) == null) {
        return;
    }
	_prepareForModify();
  	getModelState().getUsedModelsCollection().remove(((DevelopmentObjectProxy)object)._getReference());
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
			_notifyReferencedObjectRemoved("UsedModels",(DevelopmentObjectProxy)object);
		}
  	}
  }

  /**
   * Removes every used model returned by _getUsedModels, fires a single event for all of them, and
   * marks the model MODIFIED.
   */
  public void removeAllUsedModels() {
	synchronized(_mMetamodel) {
	_prepareForRead();
	if (!getModelState().hasUsedModel()) {
        return;
    }
	_prepareForModify();
	Iterator it = _getUsedModels().iterator();
	while (it.hasNext()) {
		   ModelProxy lProxy = (ModelProxy) it.next();
	    ReferenceManager.Reference lReference = lProxy._getReference();
		getModelState().getUsedModelsCollection().remove(lReference);
    }
    if (_mRoot.isEventingEnabled()) {
			_notifyAllReferencedObjectsRemoved("UsedModels");
		}
    _setDataState(DataState.MODIFIED);
  	}
  }

  /**
   * After the superclass delete, the model is also taken out of the root's model registry.
   */
  public void _delete(boolean unsetAssociations) throws DeleteException {
	  super._delete(unsetAssociations);   
      ((WebDynproRootImpl) _mRoot)._removeModel(this);
  }
  
  /**
   * Called by a model class that deletes itself. It acts only if the child is present, removes it
   * from both sides, frees empty collections and fires a sub-object deletion event.
   */
  void _removeModelClass(ModelClassProxy child) {
  	_prepareForModify();
    if (mModelClasses != null && mModelClasses.contains(child)) {
      mModelClasses.remove(child);
      if (mModelClasses.isEmpty()) {
        mModelClasses = null;
      }
      getModelState().getModelClassesCollection().remove(child._getReference());
      if (getModelState().getModelClassesCollection().isEmpty()) {
        getModelState().freeModelClassesCollection();
      }
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ModelClasses",child);
			}
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Counterpart of _removeModelClass for an embedded relation; the state side is matched by the
   * child's state object.
   */
  void _removeModelRelation(ModelRelationProxy child) {
  	_prepareForModify();
    if (mModelRelations != null && mModelRelations.contains(child)) {
      mModelRelations.remove(child);
      if (mModelRelations.isEmpty()) {
        mModelRelations = null;
      }
      getModelState().getModelRelationsCollection().remove((ModelRelationState) child._getState());
      if (getModelState().getModelRelationsCollection().isEmpty()) {
        getModelState().freeModelRelationsCollection();
      }
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("ModelRelations",child);
			}
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Counterpart of _removeModelClass for an embedded setting.
   */
  void _removeSetting(ModelSettingProxy child) {
  	_prepareForModify();
    if (mSettings != null && mSettings.contains(child)) {
      mSettings.remove(child);
      if (mSettings.isEmpty()) {
        mSettings = null;
      }
      getModelState().getSettingsCollection().remove((ModelSettingState) child._getState());
      if (getModelState().getSettingsCollection().isEmpty()) {
        getModelState().freeSettingsCollection();
      }
			if (_mRoot.isEventingEnabled()) {
				_notifySubObjectDeleted("Settings",child);
			}
      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Deep equality for comparisons. The superclass check runs first, then the states, then (if the
   * compare service asks for them) children and associations. The cast below relies on the
   * argument being a ModelProxy. Children are paired by package and name or by name, and sizes
   * must match, so extra or missing children make the result false.
   */
  public boolean _isEqualTo(DevelopmentObject object, CompareService compareService, boolean isRootObject) {
    if (!super._isEqualTo(object, compareService, isRootObject)) {
      return false;
    }
    ModelProxy lProxy = (ModelProxy) object;
    if (!_mState.isEqualTo(lProxy._mState, isRootObject)) {
      return false;
    }
    if (compareService.getIncludeChildren()) {
      // A null collection means "no children", so null on one side and non-null on the other means
      // unequal.
      if ((mModelClasses == null && lProxy.mModelClasses != null) || (mModelClasses != null && lProxy.mModelClasses == null)) {
        return false;
      }
      if (mModelClasses != null && lProxy.mModelClasses != null) {
        if (mModelClasses.size() != lProxy.mModelClasses.size()) {
          return false;
        }
        Iterator it = mModelClasses.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          // Model classes are paired by package and name; each pair is compared without root
          // status.
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mModelClasses.get(((CoreMainDevelopmentObject) lFirstProxy).getPackage(), lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mModelRelations == null && lProxy.mModelRelations != null) || (mModelRelations != null && lProxy.mModelRelations == null)) {
        return false;
      }
      if (mModelRelations != null && lProxy.mModelRelations != null) {
        if (mModelRelations.size() != lProxy.mModelRelations.size()) {
          return false;
        }
        Iterator it = mModelRelations.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mModelRelations.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
      if ((mSettings == null && lProxy.mSettings != null) || (mSettings != null && lProxy.mSettings == null)) {
        return false;
      }
      if (mSettings != null && lProxy.mSettings != null) {
        if (mSettings.size() != lProxy.mSettings.size()) {
          return false;
        }
        Iterator it = mSettings.iterator();
        while (it.hasNext()) {
          DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
          DevelopmentObjectProxy lSecondProxy = (DevelopmentObjectProxy) lProxy.mSettings.get(lFirstProxy.getName());
          if (lSecondProxy == null || !lFirstProxy._isEqualTo(lSecondProxy, compareService, false)) {
            return false;
          }
        }
      }
    }
    // Within one metamodel, targets are compared by identity unless both are inner objects of the
    // comparison, which the service pairs itself. Across metamodels, targets are compared by key,
    // and used models are found in the other metamodel by key.
    if (compareService.getIncludeAssociations()) {
		if (getMetamodel() == lProxy.getMetamodel()) {
			DevelopmentObjectProxy object1;
			DevelopmentObjectProxy object2;
			object1 = (DevelopmentObjectProxy) getLogicalDictionary();
			object2 = (DevelopmentObjectProxy) lProxy.getLogicalDictionary();
			if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
				if (!compareService.associateSameInnerObject(object1, object2)) {
					return false;
				}
			} else if (object1 != object2) {
				return false;
			}
			object1 = (DevelopmentObjectProxy) getModelType();
			object2 = (DevelopmentObjectProxy) lProxy.getModelType();
			if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
				if (!compareService.associateSameInnerObject(object1, object2)) {
					return false;
				}
			} else if (object1 != object2) {
				return false;
			}
			// Presence of used models must match on both sides before the entries are compared one
			// by one.
			if ((!getModelState().hasUsedModel() && lProxy.getModelState().hasUsedModel()) || (getModelState().hasUsedModel() && !lProxy.getModelState().hasUsedModel())) {
				return false;
			}
			if (getModelState().hasUsedModel()) {
				Iterator it;
				MetamodelCollection proxies1 = _getUsedModels();
				MetamodelCollection proxies2 = lProxy._getUsedModels();
				if (proxies1.size() != proxies2.size()) {
					return (false);
				}
				it = proxies1.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
					// An inner object is matched against each inner object on the other side; an
					// outer one must appear as the same proxy.
					if (compareService.isInnerObject1(lAssociatedProxy1)) {
						boolean lSameObjectFound = false;
						Iterator it2 = proxies2.iterator();
						while (it2.hasNext()) {
							DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
							if (compareService.isInnerObject2(lAssociatedProxy2)) {
								if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
									lSameObjectFound = true;
									break;
								}
							}
						}
						if (!lSameObjectFound) {
							return (false);
						}
					} else {
						if (!proxies2.contains(lAssociatedProxy1)) {
							return false;
						}
					}
				}
			}
		} else {
			DevelopmentObjectProxy object1;
			DevelopmentObjectProxy object2;
			object1 = (DevelopmentObjectProxy) getLogicalDictionary();
			object2 = (DevelopmentObjectProxy) lProxy.getLogicalDictionary();
			// When only one side has a logical dictionary, the exclusive-or makes the result
			// false; when both have one, their keys or inner pairing decide.
			if ((object1 != null) || (object2 != null)) {
				if (((object1 == null) ^ (object2 == null))) {
					return false;
				}
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
					if (!object1._getKey().equals(object2._getKey())) {
						return false;
					}
				}
			}
			object1 = (DevelopmentObjectProxy) getModelType();
			object2 = (DevelopmentObjectProxy) lProxy.getModelType();
			if ((object1 != null) || (object2 != null)) {
				if (((object1 == null) ^ (object2 == null))) {
					return false;
				}
				if (compareService.isInnerObject1(object1) && compareService.isInnerObject2(object2)) {
					if (!compareService.associateSameInnerObject(object1, object2)) {
						return false;
					}
				} else {
					if (!object1._getKey().equals(object2._getKey())) {
						return false;
					}
				}
			}
			if ((!getModelState().hasUsedModel() && lProxy.getModelState().hasUsedModel()) || (getModelState().hasUsedModel() && !lProxy.getModelState().hasUsedModel())) {
				return false;
			}
			if (getModelState().hasUsedModel()) {
				Iterator it;
				MetamodelCollection proxies1 = _getUsedModels();
				MetamodelCollection proxies2 = lProxy._getUsedModels();
				if (proxies1.size() != proxies2.size()) {
					return (false);
				}
				it = proxies1.iterator();
				while (it.hasNext()) {
					DevelopmentObjectProxy lAssociatedProxy1 = (DevelopmentObjectProxy) it.next();
					// Looks up the entry's counterpart in the other metamodel by key; null means
					// it has no counterpart there.
					DevelopmentObject lOtherObject = lProxy.getMetamodel().getObjectFromKey(lAssociatedProxy1._getKey());
					if (compareService.isInnerObject1(lAssociatedProxy1)) {
						boolean lSameObjectFound = false;
						Iterator it2 = proxies2.iterator();
						while (it2.hasNext()) {
							DevelopmentObjectProxy lAssociatedProxy2 = (DevelopmentObjectProxy) it2.next();
							if (compareService.isInnerObject2(lAssociatedProxy2)) {
								if (compareService.associateSameInnerObject(lAssociatedProxy1, lAssociatedProxy2)) {
									lSameObjectFound = true;
									break;
								}
							}
						}
						if (!lSameObjectFound) {
							return (false);
						}
					} else {
						if (lOtherObject == null || !proxies2.contains(lOtherObject)) {
							return false;
						}
					}
				}
			}
		}
    }
    return true;
  }

  /**
   * Records differences into the compare service instead of returning a result. Model classes use
   * the main-object aggregation delta with both state reference collections; relations and
   * settings use the embedded delta; associations follow when asked for.
   */
  public void _compareTo(DevelopmentObjectProxy object, CompareService compareService, boolean isRootObject) {
    ModelProxy lProxy = (ModelProxy) object;
    super._compareTo(object, compareService, isRootObject);
    _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
    if (compareService.getIncludeChildren()) {
      compareService.computeDeltaForMultipleMDOAggregation(this, "ModelClasses", mModelClasses, lProxy.mModelClasses, getModelState().getModelClassesCollection(), lProxy.getModelState().getModelClassesCollection());
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelRelations", mModelRelations, lProxy.mModelRelations);
      compareService.computeDeltaForMultipleNonMDOAggregation(this, "Settings", mSettings, lProxy.mSettings);
    }
    if (compareService.getIncludeAssociations()) {
		compareService.computeDeltaForSingleAssociation(this, "LogicalDictionary", (DevelopmentObjectProxy) getLogicalDictionary(), (DevelopmentObjectProxy) lProxy.getLogicalDictionary(), getModelState().getLogicalDictionary(), lProxy.getModelState().getLogicalDictionary());
		compareService.computeDeltaForSingleAssociation(this, "ModelType", (DevelopmentObjectProxy) getModelType(), (DevelopmentObjectProxy) lProxy.getModelType(), getModelState().getModelType(), lProxy.getModelState().getModelType());
		// The used models delta is computed only if at least one side has any.
		if (getModelState().hasUsedModel() || lProxy.getModelState().hasUsedModel()) {
			compareService.computeDeltaForMultipleAssociation(this, "UsedModels", _getUsedModels(), lProxy._getUsedModels(), getModelState().getUsedModelsCollection(), lProxy.getModelState().getUsedModelsCollection());
		}
    }
  }

  /**
   * Casts the shared state field; valid only once a state was created or injected, which the
   * prepare calls above handle.
   */
  private ModelState getModelState() {
    return (ModelState) _mState;
  }
  
  public MetaClass getMetaClass() {
    return _getMetaClass();
  }

  /**
   * Reading the holder's field here is what triggers the one-time meta class setup.
   */
  public static MetaClassImpl _getMetaClass() {
    return MetaClassHolder.metaClass;
  }

  public String _getClassName() {
    return "Model";
  }

  /**
   * Only the superclass checks run, under the metamodel lock; this class adds no checks of its
   * own.
   */
  public Vector _validate() {
    Vector lResult = new Vector();
  synchronized(_mMetamodel) {
    lResult.addAll(super._validate());
    }
    return lResult;
  }

  /**
   * A hollow proxy prints only its data state and key, so building the text never forces a load.
   */
  public String _toString() {
    StringBuffer lText = new StringBuffer();
    lText.append("Model[" + _getDataState() + ",MDO]:" + " Key=" + _getKey() + System.getProperty("line.separator"));
    if (_getDataState() == DataState.HOLLOW) {
      return lText.toString();
    }
    lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
    return lText.toString();
  }

}
