/*
 * Represents one model type object of the metamodel as a proxy around a ModelTypeState, with eight
 * child aggregations: two unordered and six ordered. Each aggregation is kept twice, once as child
 * proxies in this class and once as child states in the ModelTypeState. State arrives through
 * _load, which calls _injectState to reuse or rebuild child proxies, through _createState for new
 * objects, or through the clipboard methods. Afterwards the create, add, remove, move, sort and
 * rename callbacks change both copies together, and most of them mark the object MODIFIED. Most
 * public reads and writes lock on the shared _mMetamodel object and run _prepareForRead or
 * _prepareForModify first. A null child collection means the aggregation is empty, and the readers
 * here turn that into null, an empty array, zero or -1.
 */
package com.sap.ide.metamodel.webdynpro.implementation;
import com.sap.ide.metamodel.common.implementation.CommonDevelopmentObjectProxy;
import com.sap.ide.metamodel.core.CoreMainDevelopmentObject;
import com.sap.ide.metamodel.core.DataState;
import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.core.DevelopmentObjectState;
import com.sap.ide.metamodel.core.RootImpl;
import com.sap.ide.metamodel.core.collection.AggregationCollectionImpl;
import com.sap.ide.metamodel.core.collection.OrderedAggregationCollectionImpl;
import com.sap.ide.metamodel.core.i18n.TextPoolProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectEnum;
import com.sap.ide.metamodel.general.MDOPath;
import com.sap.ide.metamodel.general.MetamodelCollection;
import com.sap.ide.metamodel.general.MetamodelVisitor;
import com.sap.ide.metamodel.general.RootMDOEnum;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.metainfo.Relation;
import com.sap.ide.metamodel.webdynpro.WebDynproDevelopmentObjectEnum;
import com.sap.ide.metamodel.webdynpro.WebDynproVisitor;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.Iterator;
import com.sap.ide.metamodel.core.i18n.LanguageState;
import com.sap.ide.metamodel.general.exception.CreateException;
import java.util.ArrayList;
import com.sap.ide.metamodel.MetamodelTicket;
import com.sap.ide.metamodel.core.refactoring.MDORefactoringHistoryEntryImpl;
import com.sap.ide.metamodel.core.service.ReferenceManager;
import com.sap.ide.metamodel.general.CommitResult;
import com.sap.ide.metamodel.general.DevelopmentObjectObserver;
import com.sap.ide.metamodel.general.MDOEnum;
import com.sap.ide.metamodel.general.MetamodelIterator;
import com.sap.ide.metamodel.general.RollbackResult;
import com.sap.ide.metamodel.general.exception.DeleteException;
import com.sap.ide.metamodel.general.exception.LoadException;
import com.sap.ide.metamodel.general.exception.SaveException;
import com.sap.ide.metamodel.general.i18n.TextPool;
import com.sap.ide.metamodel.webdynpro.WebDynproMDOEnum;
import java.io.OutputStreamWriter;
import java.util.Locale;
import com.sap.ide.metamodel.general.exception.DataStateException;
import com.sap.ide.metamodel.general.exception.IllegalNamingException;
import com.sap.ide.metamodel.webdynpro.framework.GenerationInfo;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassMethodSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassPropertySettingDefintion;
import com.sap.ide.metamodel.webdynpro.framework.ModelClassSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationRoleSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelRelationSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.StereotypeDefinition;
import com.sap.ide.metamodel.general.MetamodelOrderedCollection;
import com.sap.ide.metamodel.webdynpro.framework.ModelSettingDefinition;
import com.sap.ide.metamodel.general.exception.IllegalObjectException;
import com.sap.ide.metamodel.core.collection.OrderedStateCollection;

/**
 * Proxy side of a model type. Properties live in the ModelTypeState returned by getModelTypeState,
 * while each child aggregation is held both here as proxies and in that state as child states. Any
 * change to a child list must update both copies at the same positions, or reading through the
 * proxies and saving the state will disagree.
 */
class ModelTypeProxy extends CommonDevelopmentObjectProxy
	implements
		ModelType,
		CoreMainDevelopmentObject {
	/**
	 * Logging location for every error this class logs before throwing, such as an illegal name, a
	 * duplicate child, or a refused commit or rollback.
	 */
	private static final Location sLocation =
		Location.getLocation(
			"com.sap.ide.metamodel.webdynpro.implementation.ModelTypeProxy");

	/**
	 * Keeps the meta class description in a nested class so that its static initializer runs only
	 * when _getMetaClass first reads metaClass. Java class initialization makes that run happen
	 * once, even with several threads.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
			// Two property rows, one per boolean property. Their first entries,
			// dependenciesAllowed and structureBindingEnabled, are the same names the setters send
			// in change events and _toString prints.
			String[][] lProperties =
				{
					{
						"dependenciesAllowed",
						"Boolean",
						"boolean",
						"false",
						"255",
						"false",
					},
					{
						"structureBindingEnabled",
						"Boolean",
						"boolean",
						"false",
						"255",
						"false",
					},
				};
			// This type overrides no inherited default values.
			String[][] lOverriddenDefaultValues = new String[][] {};
			// One row per child aggregation. The first entry is the relation name used by
			// getRelationCollection and _compareTo, and the second is the role name returned by
			// _getAggregatedViaRole. The six rows whose fifth entry is "true" are exactly the six
			// relations held below in OrderedAggregationCollectionImpl fields; the two with
			// "false" use AggregationCollectionImpl.
			String[][] lOutgoingAggregations =
				{
					{
						"ClassStereotypes",
						"ClassStereotype",
						"multiple",
						"StereotypeDefinition",
						"false",
						"",
						"normal",
						"",
					},
					{
						"GenerationInfos",
						"GenerationInfo",
						"multiple",
						"GenerationInfo",
						"false",
						"",
						"normal",
						"",
					},
					{
						"ModelClassMethodSettingDefinitions",
						"ModelClassMethodSettingDefinition",
						"multiple",
						"ModelClassMethodSettingDefinition",
						"true",
						"ModelType",
						"normal",
						"ModelType",
					},
					{
						"ModelClassPropertySettingDefinitions",
						"ModelClassPropertySettingDefinition",
						"multiple",
						"ModelClassPropertySettingDefintion",
						"true",
						"ModelType",
						"normal",
						"ModelType",
					},
					{
						"ModelClassSettingDefinitions",
						"ModelClassSettingDefinition",
						"multiple",
						"ModelClassSettingDefinition",
						"true",
						"ModelType",
						"normal",
						"ModelType",
					},
					{
						"ModelRelationRoleSettingDefinitions",
						"ModelRelationRoleSettingDefinition",
						"multiple",
						"ModelRelationRoleSettingDefinition",
						"true",
						"ModelType",
						"normal",
						"ModelType",
					},
					{
						"ModelRelationSettingDefinitions",
						"ModelRelationSettingDefinition",
						"multiple",
						"ModelRelationSettingDefinition",
						"true",
						"ModelType",
						"normal",
						"ModelType",
					},
					{
						"ModelSettingDefinitions",
						"ModelSettingDefinition",
						"multiple",
						"ModelSettingDefinition",
						"true",
						"ModelType",
						"normal",
						"ModelType",
					},
				};
			// One incoming aggregation row here and one incoming association row below. The type
			// declares no outgoing associations and no subclasses.
			String[][] lIncomingAggregations = { { "WebDynpro", "ModelTypes" }, };
			String[][] lAssociations = new String[][] {};
			String[][] lIncomingAssociations = { { "Model", "ModelType" }, };
			String[] lSubClasses = new String[] {};
			// Registers the description under the ModelType interface name, with
			// CommonDevelopmentObject as parent name, which matches the
			// CommonDevelopmentObjectProxy base of this class. The remaining arguments are passed
			// through unchanged.
			metaClass =
				new WebDynproMetaClass(
					"com.sap.ide.metamodel.webdynpro.framework.ModelType",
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
					"wdmodeltype",
					"");
		}
	}

	/**
	 * Unordered ClassStereotype children. The field is null until getClassStereotypesCollection
	 * creates it and is set back to null when the last child is removed, so readers treat null as
	 * empty.
	 */
	private AggregationCollectionImpl mClassStereotypes = null;
	/**
	 * Unordered GenerationInfo children, with the same null-means-empty rule as mClassStereotypes.
	 */
	private AggregationCollectionImpl mGenerationInfos = null;
	/**
	 * Ordered ModelClassMethodSettingDefinition children. Index i here holds the proxy whose state
	 * is at index i of the matching state collection, and the positional create, move and sort
	 * methods keep that alignment. The field is null while empty.
	 */
	private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions =
		null;
	/**
	 * Ordered ModelClassPropertySettingDefintion children, aligned index by index with the state
	 * collection and null while empty.
	 */
	private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions =
		null;
	/**
	 * Ordered ModelClassSettingDefinition children, aligned with the state collection and null
	 * while empty.
	 */
	private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;
	/**
	 * Ordered ModelRelationRoleSettingDefinition children, aligned with the state collection and
	 * null while empty.
	 */
	private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions =
		null;
	/**
	 * Ordered ModelRelationSettingDefinition children, aligned with the state collection and null
	 * while empty.
	 */
	private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions =
		null;
	/**
	 * Ordered ModelSettingDefinition children, aligned with the state collection and null while
	 * empty.
	 */
	private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;

	/**
	 * Package as given to the constructor or setPackage, in its original case. getQualifiedName
	 * uses it unchanged, and getAbsolutePath passes it to the path lookups.
	 */
	protected String _mPackage;
	/**
	 * Lower-case copy of _mPackage, built on demand by getPackageToLower. Null means it must be
	 * recomputed, which setPackage forces.
	 */
	protected String _mPackageToLower;
	/**
	 * Cached result of getMdoKey. setPackage resets it to null so the next call rebuilds it from
	 * the new package.
	 */
	protected String _mMdoKey;
	/**
	 * Text pool of this object. It is created lazily by getTextPool, or from a language state
	 * during clipboard injection, and is registered with the object cache manager in both cases.
	 */
	protected TextPoolProxy _mTextPool = null;
	/**
	 * Resolved file location. getAbsolutePath fills it on first use, while setAbsolutePath and
	 * _unrefactor overwrite it directly.
	 */
	protected MDOPath _mAbsolutePath = null;
	/**
	 * Stored by setSourcePathIdentifier and only handed back by getSourcePathIdentifier in this
	 * class.
	 */
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	/**
	 * File modification time reported by the filesystem service. It stays -1 until _load or _save
	 * sets it.
	 */
	private long _mLastModified = -1;
	/**
	 * Stays -1 until setLastSynced is called; no method of this class sets it on its own.
	 */
	private long _mLastSynced = -1;
	/**
	 * Maps child path strings such as "GenerationInfo:G1" to child proxies. _injectState clears it
	 * at the start and then refills it through cachePut on the object returned by _getMDO().
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();

	/**
	 * Returns the proxy collection for a relation. The base class answers first; otherwise the
	 * relation name is matched against this type's eight aggregations. A clone is returned rather
	 * than the field, so adding to or removing from the result does not change this proxy's own
	 * list. Names are compared with equals, so case must match exactly.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection =
			super.getRelationCollection(relation);
		// A non-null answer from the base class means the relation belongs to the inherited part
		// of the type.
		if (lProxyCollection != null)
			return lProxyCollection;
		MetamodelCollection lStateCollection = null;

		if (relation.getName().equals("ClassStereotypes")
			&& mClassStereotypes != null)
			try {
				return (MetamodelCollection) mClassStereotypes.clone();
			} catch (CloneNotSupportedException ex) {
				// If cloning fails, the method returns lProxyCollection, which is null here
				// because the base class gave no answer.
				return lProxyCollection;
			}
		if (relation.getName().equals("GenerationInfos") && mGenerationInfos != null)
			try {
				return (MetamodelCollection) mGenerationInfos.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		if (relation
			.getName()
			.equals("ModelClassMethodSettingDefinitions")
			&& mModelClassMethodSettingDefinitions != null)
			try {
				return (MetamodelCollection)
					mModelClassMethodSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		if (relation
			.getName()
			.equals("ModelClassPropertySettingDefinitions")
			&& mModelClassPropertySettingDefinitions != null)
			try {
				return (MetamodelCollection)
					mModelClassPropertySettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		if (relation.getName().equals("ModelClassSettingDefinitions")
			&& mModelClassSettingDefinitions != null)
			try {
				return (MetamodelCollection) mModelClassSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		if (relation
			.getName()
			.equals("ModelRelationRoleSettingDefinitions")
			&& mModelRelationRoleSettingDefinitions != null)
			try {
				return (MetamodelCollection)
					mModelRelationRoleSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		if (relation.getName().equals("ModelRelationSettingDefinitions")
			&& mModelRelationSettingDefinitions != null)
			try {
				return (MetamodelCollection) mModelRelationSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}
		if (relation.getName().equals("ModelSettingDefinitions")
			&& mModelSettingDefinitions != null)
			try {
				return (MetamodelCollection) mModelSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {
				return lProxyCollection;
			}

		// Reached for an unknown relation name, or when the matching collection is null because
		// the aggregation is empty; both cases return null.
		return lProxyCollection;
	}

	/**
	 * Leaves every field at its declared default, with no root, name, registration or data state.
	 * Only the other constructor does that setup.
	 */
	protected ModelTypeProxy() {
		// no-arg constructor
	}

	/**
	 * Creates a proxy for a model type identified by package and name, without loading any
	 * content.
	 */
	public ModelTypeProxy(
		RootImpl root,
		String modelTypePackage,
		String modelTypeName) {
		_initialize(root);
		_mName = modelTypeName;
		_mPackage = modelTypePackage;
		// Registers this instance with the object cache manager only after name and package are
		// set.
		_mObjectCacheManager.registerMDOInstance(this);
		// Computed only after name and package are assigned, because the key is derived from this
		// object. _unrefactor recomputes it after changing them.
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		// Starts HOLLOW, with no state object yet. _reload, _checkExistence, getTextPool and
		// _toString each handle HOLLOW separately.
		_setDataState(DataState.HOLLOW);
	}

	/**
	 * Fixed type tag for this proxy class; _getType returns the matching WebDynproMDOEnum
	 * constant.
	 */
	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODELTYPE;
	}

	/**
	 * Visitors that are not WebDynproVisitor instances are ignored without error.
	 */
	public void accept(MetamodelVisitor visitor) {
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor) visitor).visitModelType(this);
	}

	/**
	 * Create state without associations
	 */
	protected DevelopmentObjectState _createState() {
		// Builds a fresh state for a model type that does not exist yet and marks the proxy NEW.
		// The state receives the proxy's name and package, the metamodel's current language as
		// master language, and the current version of the root object's type.
		_mState = new ModelTypeState();
		_setDataState(DataState.NEW);
		_mState.setName(this._mName);

		((ModelTypeState) _mState).setPackage(this._mPackage);
		((ModelTypeState) _mState).setMasterLanguage(_mMetamodel.getLanguage());

		// The root MDO's development object enum must be a RootMDOEnum, or this cast throws
		// ClassCastException. Its current version becomes the version of the new state.
		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
		((ModelTypeState) _mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * Collects the base class children first, then the children of each non-empty aggregation in
	 * declaration order, from ClassStereotypes to ModelSettingDefinitions. The includeMDOs flag is
	 * only passed on to the base class.
	 */
	public Vector _getAllChildren(boolean includeMDOs) {
		Vector lResult = new Vector();
		lResult.addAll(super._getAllChildren(includeMDOs));
		if (mClassStereotypes != null)
			lResult.addAll(mClassStereotypes);
		if (mGenerationInfos != null)
			lResult.addAll(mGenerationInfos);
		if (mModelClassMethodSettingDefinitions != null)
			lResult.addAll(mModelClassMethodSettingDefinitions);
		if (mModelClassPropertySettingDefinitions != null)
			lResult.addAll(mModelClassPropertySettingDefinitions);
		if (mModelClassSettingDefinitions != null)
			lResult.addAll(mModelClassSettingDefinitions);
		if (mModelRelationRoleSettingDefinitions != null)
			lResult.addAll(mModelRelationRoleSettingDefinitions);
		if (mModelRelationSettingDefinitions != null)
			lResult.addAll(mModelRelationSettingDefinitions);
		if (mModelSettingDefinitions != null)
			lResult.addAll(mModelSettingDefinitions);
		return lResult;
	}

	/**
	 * Returns the singular role under which child is held, for example "GenerationInfo" for a
	 * member of mGenerationInfos. _unrefactor passes this role back into _removeChildObject and
	 * _addChildObject.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		// Read preparation runs before the collections are searched, as in the public getters.
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// A non-empty answer from the base class means the child belongs to an inherited role, and
		// that answer is returned.
		if (!lRole.equals(""))
			return lRole;
		if (mClassStereotypes != null && mClassStereotypes.contains(child))
			return "ClassStereotype";
		if (mGenerationInfos != null && mGenerationInfos.contains(child))
			return "GenerationInfo";
		if (mModelClassMethodSettingDefinitions != null
			&& mModelClassMethodSettingDefinitions.contains(child))
			return "ModelClassMethodSettingDefinition";
		if (mModelClassPropertySettingDefinitions != null
			&& mModelClassPropertySettingDefinitions.contains(child))
			return "ModelClassPropertySettingDefinition";
		if (mModelClassSettingDefinitions != null
			&& mModelClassSettingDefinitions.contains(child))
			return "ModelClassSettingDefinition";
		if (mModelRelationRoleSettingDefinitions != null
			&& mModelRelationRoleSettingDefinitions.contains(child))
			return "ModelRelationRoleSettingDefinition";
		if (mModelRelationSettingDefinitions != null
			&& mModelRelationSettingDefinitions.contains(child))
			return "ModelRelationSettingDefinition";
		if (mModelSettingDefinitions != null
			&& mModelSettingDefinitions.contains(child))
			return "ModelSettingDefinition";
		// Returns an empty string, not null, when the child is in none of the collections, the
		// same convention the base class result uses.
		return "";
	}


	/**
	 * Injects the model type's state: brings the child definition proxies in line with the
	 * state, reusing existing proxies where possible and deleting those no longer present.
	 */
	@Override
	protected void _injectState(String parentPath, DevelopmentObjectState state) {
		// Invalidates the cached data of the proxy.
		cacheInvalidate();
		// The new state is stored before the base class runs, so the base class and every
		// getModelTypeState call below read the incoming state, not the old one.
		_mState = state;

		// Injects the base object state via the superclass
		super._injectState(parentPath, state);

		// Shared by all eight blocks below; each block overwrites it before iterating.
		MetamodelCollection stateCollection = null;

		// Injects the state into the child proxy objects

		AggregationCollectionImpl lPreviousClassStereotypes = null;
		// Snapshot of the current stereotype proxies. Each proxy reused below is removed from the
		// snapshot, and whatever is left afterwards is deleted.
		if (mClassStereotypes != null) {
			try {
				lPreviousClassStereotypes = (AggregationCollectionImpl)mClassStereotypes.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		// The collection is rebuilt only when the state reports class stereotypes; otherwise the
		// field is cleared below.
		if (getModelTypeState().hasClassStereotype()) {
			try {
				// Iterates over a clone of the state collection, so the list being walked cannot
				// change during child injection.
				stateCollection = (MetamodelCollection)getModelTypeState().getClassStereotypesCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				StereotypeDefinitionState lState = (StereotypeDefinitionState)lChildIterator.next();

				StereotypeDefinitionProxy lProxy = null;
				if (mClassStereotypes != null) {
					// Reuses an existing proxy found under the child's lower-case name, so callers
					// that already hold that proxy keep a live object.
					lProxy = (StereotypeDefinitionProxy)mClassStereotypes.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					// Unordered aggregation: a new proxy is appended to the existing or lazily
					// created collection instead of a rebuilt one, so reused proxies keep their
					// places.
					lProxy = new StereotypeDefinitionProxy(_mRoot, lState.getName(), this);
					getClassStereotypesCollection().add(lProxy);
				}
				else {
					// Removing the reused proxy from the snapshot keeps it out of the deletion
					// loop below.
					lPreviousClassStereotypes.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// The child path is the parent path plus "/ClassStereotype:" and the child name,
				// or just "ClassStereotype:" and the name when parentPath is null, as in _load.
				// For parent "A" and child "S1" this gives "A/ClassStereotype:S1".
				final String childPath = parentPath != null ? parentPath + "/ClassStereotype:" + lState.getName() : "ClassStereotype:" + lState.getName();
				// Registers the proxy under that path before the child injects its own children,
				// whose paths extend this one.
				_getMDO().cachePut(childPath, lProxy);
				// Recursion: the child reuses or rebuilds its own subtree in the same way.
				lProxy._injectState(childPath, lState);
			}
		}
		else {
			// The state has no stereotypes, so the collection is dropped. Any old proxies are
			// handled by the deletion loop.
			mClassStereotypes = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousClassStereotypes != null) {
			// Deletes each old stereotype proxy the new state no longer names.
			Iterator lChildIterator = lPreviousClassStereotypes.iterator();
			while (lChildIterator.hasNext()) {
				StereotypeDefinitionProxy lProxy = (StereotypeDefinitionProxy)lChildIterator.next();
				// HOLLOW proxies are skipped and not deleted.
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same reuse-and-delete scheme for GenerationInfo children, starting with a snapshot of
		// the current proxies.
		AggregationCollectionImpl lPreviousGenerationInfos = null;
		if (mGenerationInfos != null) {
			try {
				lPreviousGenerationInfos = (AggregationCollectionImpl)mGenerationInfos.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		// The collection is rebuilt only when the state reports generation infos.
		if (getModelTypeState().hasGenerationInfo()) {
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getGenerationInfosCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				GenerationInfoState lState = (GenerationInfoState)lChildIterator.next();

				GenerationInfoProxy lProxy = null;
				if (mGenerationInfos != null) {
					// Existing GenerationInfo proxy under the child's lower-case name, if there is
					// one.
					lProxy = (GenerationInfoProxy)mGenerationInfos.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					// New proxies go straight into mGenerationInfos, which is created on demand.
					lProxy = new GenerationInfoProxy(_mRoot, lState.getName(), this);
					getGenerationInfosCollection().add(lProxy);
				}
				else {
					// Reused proxies are taken out of the snapshot so they survive.
					lPreviousGenerationInfos.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Path example: parent "A" and child "G1" give "A/GenerationInfo:G1".
				final String childPath = parentPath != null ? parentPath + "/GenerationInfo:" + lState.getName() : "GenerationInfo:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
		}
		else {
			// The state has none, so the proxy collection becomes null.
			mGenerationInfos = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousGenerationInfos != null) {
			Iterator lChildIterator = lPreviousGenerationInfos.iterator();
			while (lChildIterator.hasNext()) {
				GenerationInfoProxy lProxy = (GenerationInfoProxy)lChildIterator.next();
				// GenerationInfo proxies still in the snapshot are deleted unless they are HOLLOW.
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Ordered aggregations work differently from the two above. The current list is
		// snapshotted, but a new list is built in the state's order and then replaces the field,
		// so the proxy order follows the state order.
		OrderedAggregationCollectionImpl lPreviousModelClassMethodSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelClassMethodSettingDefinitions = null;
		if (mModelClassMethodSettingDefinitions != null) {
			try {
				lPreviousModelClassMethodSettingDefinitions = (OrderedAggregationCollectionImpl)mModelClassMethodSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelClassMethodSettingDefinition()) {
			// Fresh ordered list for this injection; the old list stays in the snapshot for the
			// deletion step.
			lOrderedModelClassMethodSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassMethodSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelClassMethodSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassMethodSettingDefinitionState lState = (ModelClassMethodSettingDefinitionState)lChildIterator.next();

				ModelClassMethodSettingDefinitionProxy lProxy = null;
				if (mModelClassMethodSettingDefinitions != null) {
					// Looks in the old list for a reusable proxy under the lower-case name.
					lProxy = (ModelClassMethodSettingDefinitionProxy)mModelClassMethodSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					// Unlike the unordered case, a new proxy is not added here; the add below
					// places it at the state's position.
					lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					// The reused proxy is removed from the snapshot so it is not deleted.
					lPreviousModelClassMethodSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Appending in iteration order reproduces the state order. For states [M2, M1] the
				// new list is [proxy M2, proxy M1], whatever the old order was.
				lOrderedModelClassMethodSettingDefinitions.add(lProxy);
				// Path example: parent "A" and child "M1" give
				// "A/ModelClassMethodSettingDefinition:M1".
				final String childPath = parentPath != null ? parentPath + "/ModelClassMethodSettingDefinition:" + lState.getName() : "ModelClassMethodSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// The old list is replaced only after every child has been placed.
			mModelClassMethodSettingDefinitions = lOrderedModelClassMethodSettingDefinitions;
		}
		else {
			// The state has no such children, so the list is cleared to null.
			mModelClassMethodSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelClassMethodSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelClassMethodSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassMethodSettingDefinitionProxy lProxy = (ModelClassMethodSettingDefinitionProxy)lChildIterator.next();
				// Proxies missing from the new state are deleted unless they are HOLLOW.
				if (lProxy._getDataState() != DataState.HOLLOW) {
					lProxy._deleteInternal();
				}
			}
		}



		// Same ordered rebuild for ModelClassPropertySettingDefintion children.
		OrderedAggregationCollectionImpl lPreviousModelClassPropertySettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelClassPropertySettingDefinitions = null;
		if (mModelClassPropertySettingDefinitions != null) {
			try {
				lPreviousModelClassPropertySettingDefinitions = (OrderedAggregationCollectionImpl)mModelClassPropertySettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelClassPropertySettingDefinition()) {
			// The new list is created under the relation name
			// ModelClassPropertySettingDefinitions.
			lOrderedModelClassPropertySettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassPropertySettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelClassPropertySettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassPropertySettingDefintionState lState = (ModelClassPropertySettingDefintionState)lChildIterator.next();

				ModelClassPropertySettingDefintionProxy lProxy = null;
				if (mModelClassPropertySettingDefinitions != null) {
					// An old proxy with this lower-case name, if present, is reused.
					lProxy = (ModelClassPropertySettingDefintionProxy)mModelClassPropertySettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					// New proxy for a state that has no matching old proxy.
					lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelClassPropertySettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// The position in the new list follows the state iteration order.
				lOrderedModelClassPropertySettingDefinitions.add(lProxy);
				// Path example: parent "A" and child "P1" give
				// "A/ModelClassPropertySettingDefinition:P1". The path segment uses the role name.
				final String childPath = parentPath != null ? parentPath + "/ModelClassPropertySettingDefinition:" + lState.getName() : "ModelClassPropertySettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// Swaps in the rebuilt list.
			mModelClassPropertySettingDefinitions = lOrderedModelClassPropertySettingDefinitions;
		}
		else {
			mModelClassPropertySettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelClassPropertySettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelClassPropertySettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassPropertySettingDefintionProxy lProxy = (ModelClassPropertySettingDefintionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					// Non-hollow proxies that were not reused are deleted.
					lProxy._deleteInternal();
				}
			}
		}



		// Ordered rebuild for ModelClassSettingDefinition children, following the same steps.
		OrderedAggregationCollectionImpl lPreviousModelClassSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelClassSettingDefinitions = null;
		if (mModelClassSettingDefinitions != null) {
			try {
				lPreviousModelClassSettingDefinitions = (OrderedAggregationCollectionImpl)mModelClassSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelClassSettingDefinition()) {
			lOrderedModelClassSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelClassSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassSettingDefinitionState lState = (ModelClassSettingDefinitionState)lChildIterator.next();

				ModelClassSettingDefinitionProxy lProxy = null;
				if (mModelClassSettingDefinitions != null) {
					// Reuse lookup by lower-case name in the old list.
					lProxy = (ModelClassSettingDefinitionProxy)mModelClassSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelClassSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelClassSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Appended in state order, so the list position matches the state position.
				lOrderedModelClassSettingDefinitions.add(lProxy);
				// Path example: parent "A" and child "C1" give "A/ModelClassSettingDefinition:C1".
				final String childPath = parentPath != null ? parentPath + "/ModelClassSettingDefinition:" + lState.getName() : "ModelClassSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// Rebuilt list replaces the old one.
			mModelClassSettingDefinitions = lOrderedModelClassSettingDefinitions;
		}
		else {
			mModelClassSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelClassSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelClassSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelClassSettingDefinitionProxy lProxy = (ModelClassSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					// Leftover non-hollow proxies are deleted.
					lProxy._deleteInternal();
				}
			}
		}



		// Ordered rebuild for ModelRelationRoleSettingDefinition children.
		OrderedAggregationCollectionImpl lPreviousModelRelationRoleSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelRelationRoleSettingDefinitions = null;
		if (mModelRelationRoleSettingDefinitions != null) {
			try {
				lPreviousModelRelationRoleSettingDefinitions = (OrderedAggregationCollectionImpl)mModelRelationRoleSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelRelationRoleSettingDefinition()) {
			lOrderedModelRelationRoleSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationRoleSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationRoleSettingDefinitionState lState = (ModelRelationRoleSettingDefinitionState)lChildIterator.next();

				ModelRelationRoleSettingDefinitionProxy lProxy = null;
				if (mModelRelationRoleSettingDefinitions != null) {
					// Reuse lookup by lower-case name.
					lProxy = (ModelRelationRoleSettingDefinitionProxy)mModelRelationRoleSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelRelationRoleSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Position follows the state order.
				lOrderedModelRelationRoleSettingDefinitions.add(lProxy);
				// Path example: parent "A" and child "R1" give
				// "A/ModelRelationRoleSettingDefinition:R1".
				final String childPath = parentPath != null ? parentPath + "/ModelRelationRoleSettingDefinition:" + lState.getName() : "ModelRelationRoleSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// Rebuilt list replaces the old one.
			mModelRelationRoleSettingDefinitions = lOrderedModelRelationRoleSettingDefinitions;
		}
		else {
			mModelRelationRoleSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelRelationRoleSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelRelationRoleSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationRoleSettingDefinitionProxy lProxy = (ModelRelationRoleSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					// Leftover non-hollow proxies are deleted.
					lProxy._deleteInternal();
				}
			}
		}



		// Ordered rebuild for ModelRelationSettingDefinition children.
		OrderedAggregationCollectionImpl lPreviousModelRelationSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelRelationSettingDefinitions = null;
		if (mModelRelationSettingDefinitions != null) {
			try {
				lPreviousModelRelationSettingDefinitions = (OrderedAggregationCollectionImpl)mModelRelationSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelRelationSettingDefinition()) {
			lOrderedModelRelationSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelRelationSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationSettingDefinitionState lState = (ModelRelationSettingDefinitionState)lChildIterator.next();

				ModelRelationSettingDefinitionProxy lProxy = null;
				if (mModelRelationSettingDefinitions != null) {
					// Reuse lookup by lower-case name.
					lProxy = (ModelRelationSettingDefinitionProxy)mModelRelationSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelRelationSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Position follows the state order.
				lOrderedModelRelationSettingDefinitions.add(lProxy);
				// Path example: parent "A" and child "L1" give
				// "A/ModelRelationSettingDefinition:L1".
				final String childPath = parentPath != null ? parentPath + "/ModelRelationSettingDefinition:" + lState.getName() : "ModelRelationSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// Rebuilt list replaces the old one.
			mModelRelationSettingDefinitions = lOrderedModelRelationSettingDefinitions;
		}
		else {
			mModelRelationSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelRelationSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelRelationSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelRelationSettingDefinitionProxy lProxy = (ModelRelationSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					// Leftover non-hollow proxies are deleted.
					lProxy._deleteInternal();
				}
			}
		}



		// Ordered rebuild for ModelSettingDefinition children, the last aggregation before the
		// proxy is marked SYNCED.
		OrderedAggregationCollectionImpl lPreviousModelSettingDefinitions = null;
		OrderedAggregationCollectionImpl lOrderedModelSettingDefinitions = null;
		if (mModelSettingDefinitions != null) {
			try {
				lPreviousModelSettingDefinitions = (OrderedAggregationCollectionImpl)mModelSettingDefinitions.clone();
			} catch (CloneNotSupportedException ex) {}
		}

		if (getModelTypeState().hasModelSettingDefinition()) {
			lOrderedModelSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelSettingDefinitions");
			try {
				stateCollection = (MetamodelCollection)getModelTypeState().getModelSettingDefinitionsCollection().clone();
			} catch (CloneNotSupportedException ex) {}

			Iterator lChildIterator = stateCollection.iterator();
			while (lChildIterator.hasNext()) {
				ModelSettingDefinitionState lState = (ModelSettingDefinitionState)lChildIterator.next();

				ModelSettingDefinitionProxy lProxy = null;
				if (mModelSettingDefinitions != null) {
					// Reuse lookup by lower-case name.
					lProxy = (ModelSettingDefinitionProxy)mModelSettingDefinitions.getWithExactCase(lState.getNameToLower());
				}
				if (lProxy == null) {  // no existing proxy found with this name
					lProxy = new ModelSettingDefinitionProxy(_mRoot, lState.getName(), this);
				}
				else {
					lPreviousModelSettingDefinitions.remove(lProxy);  // keep track of the proxies that are being reused
				}

				// Position follows the state order.
				lOrderedModelSettingDefinitions.add(lProxy);
				// Path example: parent "A" and child "D1" give "A/ModelSettingDefinition:D1".
				final String childPath = parentPath != null ? parentPath + "/ModelSettingDefinition:" + lState.getName() : "ModelSettingDefinition:" + lState.getName();
				_getMDO().cachePut(childPath, lProxy);
				lProxy._injectState(childPath, lState);
			}
			// Rebuilt list replaces the old one.
			mModelSettingDefinitions = lOrderedModelSettingDefinitions;
		}
		else {
			mModelSettingDefinitions = null;
		}

		// delete any existing proxies that have not been reused
		if (lPreviousModelSettingDefinitions != null) {
			Iterator lChildIterator = lPreviousModelSettingDefinitions.iterator();
			while (lChildIterator.hasNext()) {
				ModelSettingDefinitionProxy lProxy = (ModelSettingDefinitionProxy)lChildIterator.next();
				if (lProxy._getDataState() != DataState.HOLLOW) {
					// Leftover non-hollow proxies are deleted.
					lProxy._deleteInternal();
				}
			}
		}



		// Marks this proxy as synced with its state
		_setDataState(DataState.SYNCED);
	}




  /**
   * Injects state from the clipboard
   *
   */
  protected void _injectStateFromClipboard(final DevelopmentObjectState state, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Stores the pasted state directly. This path creates a new proxy for each child and reuses
    // none, unlike _injectState.
    _mState = state;

    // set texts
    LanguageState lLanguageState = (LanguageState)languageStates.get(state);
    // languageStates maps states to their language states. An entry for this state becomes a new
    // text pool, which is registered with the cache manager.
    if(lLanguageState != null)
    {
      _mTextPool = new TextPoolProxy(this, lLanguageState);
      _mObjectCacheManager.registerTextPool(_mTextPool);
      // Removes the consumed entry from the shared map.
      languageStates.remove(state);
    }

    // The base class injects its part only after the text pool is set up.
    super._injectStateFromClipboard(state, objectStates, languageStates, sourcePathIdentifier);


    // add sub objects
    // Vector local variable declaration
    java.util.Vector lVector = null;

    // add StereotypeDefinition objects
    if(getModelTypeState().hasClassStereotype())
    {

      // Each stereotype state gets a new proxy in the proxy collection. The state is already in
      // the ModelTypeState collection being iterated, so only the proxy side is added.
      for(Iterator it = getModelTypeState().getClassStereotypesCollection().iterator(); it.hasNext(); )
      {
        StereotypeDefinitionState lState = (StereotypeDefinitionState)it.next();
        StereotypeDefinitionProxy lProxy = new StereotypeDefinitionProxy(_mRoot, lState.getName(), this);
        getClassStereotypesCollection().add(lProxy);
        // Child clipboard injection runs after the proxy is in the collection and receives the
        // same maps and identifier.
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add GenerationInfo objects
    if(getModelTypeState().hasGenerationInfo())
    {

      // Same for GenerationInfo children.
      for(Iterator it = getModelTypeState().getGenerationInfosCollection().iterator(); it.hasNext(); )
      {
        GenerationInfoState lState = (GenerationInfoState)it.next();
        GenerationInfoProxy lProxy = new GenerationInfoProxy(_mRoot, lState.getName(), this);
        getGenerationInfosCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelClassMethodSettingDefinition objects
    if(getModelTypeState().hasModelClassMethodSettingDefinition())
    {

      // Ordered children are appended in the state collection's iteration order, so both lists end
      // up aligned.
      for(Iterator it = getModelTypeState().getModelClassMethodSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelClassMethodSettingDefinitionState lState = (ModelClassMethodSettingDefinitionState)it.next();
        ModelClassMethodSettingDefinitionProxy lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassMethodSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelClassPropertySettingDefintion objects
    if(getModelTypeState().hasModelClassPropertySettingDefinition())
    {

      // Same aligned append for ModelClassPropertySettingDefintion children.
      for(Iterator it = getModelTypeState().getModelClassPropertySettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelClassPropertySettingDefintionState lState = (ModelClassPropertySettingDefintionState)it.next();
        ModelClassPropertySettingDefintionProxy lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot, lState.getName(), this);
        getModelClassPropertySettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelClassSettingDefinition objects
    if(getModelTypeState().hasModelClassSettingDefinition())
    {

      // Same aligned append for ModelClassSettingDefinition children.
      for(Iterator it = getModelTypeState().getModelClassSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelClassSettingDefinitionState lState = (ModelClassSettingDefinitionState)it.next();
        ModelClassSettingDefinitionProxy lProxy = new ModelClassSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelRelationRoleSettingDefinition objects
    if(getModelTypeState().hasModelRelationRoleSettingDefinition())
    {

      // Same aligned append for ModelRelationRoleSettingDefinition children.
      for(Iterator it = getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelRelationRoleSettingDefinitionState lState = (ModelRelationRoleSettingDefinitionState)it.next();
        ModelRelationRoleSettingDefinitionProxy lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationRoleSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelRelationSettingDefinition objects
    if(getModelTypeState().hasModelRelationSettingDefinition())
    {

      // Same aligned append for ModelRelationSettingDefinition children.
      for(Iterator it = getModelTypeState().getModelRelationSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelRelationSettingDefinitionState lState = (ModelRelationSettingDefinitionState)it.next();
        ModelRelationSettingDefinitionProxy lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }
    // add ModelSettingDefinition objects
    if(getModelTypeState().hasModelSettingDefinition())
    {

      // Same aligned append for ModelSettingDefinition children.
      for(Iterator it = getModelTypeState().getModelSettingDefinitionsCollection().iterator(); it.hasNext(); )
      {
        ModelSettingDefinitionState lState = (ModelSettingDefinitionState)it.next();
        ModelSettingDefinitionProxy lProxy = new ModelSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelSettingDefinitionsCollection().add(lProxy);
        lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
      }
    }

    // Pasted objects count as NEW, even though their state came from the clipboard.
    _setDataState(DataState.NEW);
  }

  /**
   * paste from clipboard
   *
   */
  public java.util.ArrayList _clipboardPaste(final com.sap.ide.metamodel.core.metainfo.AggregationImpl aggregation, HashMap targetAggregations, java.util.ArrayList objectStatesOrdered, HashMap objectStates, HashMap languageStates, SourcePathIdentifier sourcePathIdentifier) throws CreateException
  {
    // Modification preparation comes first. Any exception from it is wrapped in a CreateException
    // before anything is pasted.
    try
    {
      _prepareForModify();
    }
    catch(Exception ex)
    {
      throw new CreateException(ex);
    }

    // Collects the proxies created here and, later, those created by the base class.
    ArrayList lResult = new ArrayList();

    // A non-null aggregation that is not one of this type's own aggregations goes entirely to the
    // base class, and no state is consumed here.
    if(aggregation != null)
    {
      ArrayList lAggregations = _getMetaClass()._getAggregations();
      if(!lAggregations.contains(aggregation))
      {
        return super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier);
      }
    }


    boolean lModified = false;

    // Walks the ordered states and takes the ones this type can hold. Each taken state is removed
    // from objectStatesOrdered, so the caller's list shrinks and only the rest reach the base
    // class at the end.
    for(Iterator it = objectStatesOrdered.iterator(); it.hasNext(); )
    {
      // Types are matched by exact class with getClass() ==, so a subclass of one of these state
      // classes is not handled here and falls through to the base class.
      DevelopmentObjectState lState = (DevelopmentObjectState)it.next();
      String lMessage;

      // Check wether the state's type is a StereotypeDefinition
      if(lState.getClass() == StereotypeDefinitionState.class)
      {
        // StereotypeDefinition already exists
        if(hasClassStereotype(lState.getName()))
        {
          // The duplicate check runs before anything is added for this state. States taken earlier
          // in the loop stay pasted when this throws.
          lMessage = "StereotypeDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Proxy and state go into both collections before the child's own injection.
        StereotypeDefinitionProxy lProxy = new StereotypeDefinitionProxy(_mRoot, lState.getName(), this);
        getClassStereotypesCollection().add(lProxy);
        getModelTypeState().getClassStereotypesCollection().add((StereotypeDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          // If child injection fails, the half-built proxy is deleted and the original exception
          // is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }
        // Removing the state marks it as taken, so the final base class call does not see it.
        it.remove();

        // Creation events fire only when eventing is on: first for the parent's relation, then for
        // the new child.
        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ClassStereotypes", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a GenerationInfo
      else if(lState.getClass() == GenerationInfoState.class)
      {
        // GenerationInfo already exists
        if(hasGenerationInfo(lState.getName()))
        {
          // Same duplicate rule for GenerationInfo states, with the same logging and exception.
          lMessage = "GenerationInfo \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Proxy and state are added to the unordered collections.
        GenerationInfoProxy lProxy = new GenerationInfoProxy(_mRoot, lState.getName(), this);
        getGenerationInfosCollection().add(lProxy);
        getModelTypeState().getGenerationInfosCollection().add((GenerationInfoState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          // A failed child injection removes the new proxy before the exception is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("GenerationInfos", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelClassMethodSettingDefinition
      else if(lState.getClass() == ModelClassMethodSettingDefinitionState.class)
      {
        // ModelClassMethodSettingDefinition already exists
        if(hasModelClassMethodSettingDefinition(lState.getName()))
        {
          // Same duplicate rule for ModelClassMethodSettingDefinition states.
          lMessage = "ModelClassMethodSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Appended at the end of both ordered lists, so pasted children follow the existing ones
        // and stay aligned.
        ModelClassMethodSettingDefinitionProxy lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassMethodSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add((ModelClassMethodSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          // A failed child injection removes the new proxy before the exception is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelClassMethodSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelClassPropertySettingDefintion
      else if(lState.getClass() == ModelClassPropertySettingDefintionState.class)
      {
        // ModelClassPropertySettingDefintion already exists
        if(hasModelClassPropertySettingDefinition(lState.getName()))
        {
          // Same duplicate rule for ModelClassPropertySettingDefintion states.
          lMessage = "ModelClassPropertySettingDefintion \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Appended at the end of both ordered lists.
        ModelClassPropertySettingDefintionProxy lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot, lState.getName(), this);
        getModelClassPropertySettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add((ModelClassPropertySettingDefintionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelClassPropertySettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelClassSettingDefinition
      else if(lState.getClass() == ModelClassSettingDefinitionState.class)
      {
        // ModelClassSettingDefinition already exists
        if(hasModelClassSettingDefinition(lState.getName()))
        {
          // Same duplicate rule for ModelClassSettingDefinition states.
          lMessage = "ModelClassSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Appended at the end of both ordered lists.
        ModelClassSettingDefinitionProxy lProxy = new ModelClassSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelClassSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelClassSettingDefinitionsCollection().add((ModelClassSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelClassSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelRelationRoleSettingDefinition
      else if(lState.getClass() == ModelRelationRoleSettingDefinitionState.class)
      {
        // ModelRelationRoleSettingDefinition already exists
        if(hasModelRelationRoleSettingDefinition(lState.getName()))
        {
          // Same duplicate rule for ModelRelationRoleSettingDefinition states.
          lMessage = "ModelRelationRoleSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Appended at the end of both ordered lists.
        ModelRelationRoleSettingDefinitionProxy lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationRoleSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add((ModelRelationRoleSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelRelationRoleSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelRelationSettingDefinition
      else if(lState.getClass() == ModelRelationSettingDefinitionState.class)
      {
        // ModelRelationSettingDefinition already exists
        if(hasModelRelationSettingDefinition(lState.getName()))
        {
          // Same duplicate rule for ModelRelationSettingDefinition states.
          lMessage = "ModelRelationSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Appended at the end of both ordered lists.
        ModelRelationSettingDefinitionProxy lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelRelationSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelRelationSettingDefinitionsCollection().add((ModelRelationSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelRelationSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
      // Check wether the state's type is a ModelSettingDefinition
      else if(lState.getClass() == ModelSettingDefinitionState.class)
      {
        // ModelSettingDefinition already exists
        if(hasModelSettingDefinition(lState.getName()))
        {
          // Same duplicate rule for ModelSettingDefinition states.
          lMessage = "ModelSettingDefinition \"" + lState.getName() + "\" already exists (ignoring case)";
          if(sLocation.beError())
          {
            sCategoryMisc.errorT(sLocation, "_clipboardPaste()", lMessage);
          }
          throw new CreateException(exceptionMessage(lMessage));
        }

        // Appended at the end of both ordered lists.
        ModelSettingDefinitionProxy lProxy = new ModelSettingDefinitionProxy(_mRoot, lState.getName(), this);
        getModelSettingDefinitionsCollection().add(lProxy);
        getModelTypeState().getModelSettingDefinitionsCollection().add((ModelSettingDefinitionState)lState);
        try
        {
          lProxy._injectStateFromClipboard(lState, objectStates, languageStates, sourcePathIdentifier);
        }
        catch(CreateException ex)
        {
          // A failed child injection removes the new proxy before the exception is rethrown.
          lProxy._deleteInternal();
          throw ex;
        }
        it.remove();

        if(_mRoot.isEventingEnabled())
        {
          _notifySubObjectCreated("ModelSettingDefinitions", lProxy);
          lProxy._notifyObjectCreated();
        }
        lModified = true;
        lResult.add(lProxy);
      }
    }

    // The data state changes only if at least one child was pasted here.
    if(lModified)
    {
      _setDataState(DataState.MODIFIED);
    }

    // States that no branch above claimed go to the base class, and its results are appended to
    // the list.
    if(!objectStatesOrdered.isEmpty())
    {
      lResult.addAll(super._clipboardPaste(aggregation, targetAggregations, objectStatesOrdered, objectStates, languageStates, sourcePathIdentifier));
    }
    return lResult;
  }

  /**
   * callback called when a from this object contained child object was refactored (eg. renamed)
   *
   */
  public void _childObjectRefactored(String oldAggregationKey, DevelopmentObjectProxy childObject)
  {
    // After a child is renamed its lookup key changes. The base class and then the collection
    // holding the child re-key it, together with the matching state collection.
    super._childObjectRefactored(oldAggregationKey, childObject);

    // check subobjects
    if((mClassStereotypes != null) && (mClassStereotypes.contains(childObject)))
    {
      // Only the first collection that contains the child is updated before the method returns. A
      // child found in no collection leaves the data state unchanged.
      _prepareForModify();
      mClassStereotypes.updateKey(childObject);
      // The state collection is re-keyed with the child's state, so both copies find it under the
      // new name.
      getModelTypeState().getClassStereotypesCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mGenerationInfos != null) && (mGenerationInfos.contains(childObject)))
    {
      _prepareForModify();
      mGenerationInfos.updateKey(childObject);
      getModelTypeState().getGenerationInfosCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelClassMethodSettingDefinitions != null) && (mModelClassMethodSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelClassMethodSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelClassPropertySettingDefinitions != null) && (mModelClassPropertySettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelClassPropertySettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelClassSettingDefinitions != null) && (mModelClassSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelClassSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelClassSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelRelationRoleSettingDefinitions != null) && (mModelRelationRoleSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelRelationRoleSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelRelationSettingDefinitions != null) && (mModelRelationSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelRelationSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelRelationSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }
    if((mModelSettingDefinitions != null) && (mModelSettingDefinitions.contains(childObject)))
    {
      _prepareForModify();
      mModelSettingDefinitions.updateKey(childObject);
      getModelTypeState().getModelSettingDefinitionsCollection().updateKey(childObject._getState());

      _setDataState(DataState.MODIFIED);
      return;
    }

  }


  /**
   * Detaches a child by role name, as returned by _getAggregatedViaRole, from both the proxy
   * collection and the state collection. An unknown role still marks the object MODIFIED after the
   * base class has run.
   */
  @Override
  public void _removeChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._removeChildObject(object, roleName);

    if (roleName.equals("ClassStereotype")) {
      // An emptied proxy collection is set back to null, the usual empty form readers check.
      if (mClassStereotypes != null) {
        mClassStereotypes.remove(object);
        if (mClassStereotypes.isEmpty()) {
          mClassStereotypes = null;
        }
      }

      // The state side is updated even when the proxy collection was already null, and an emptied
      // state collection is released.
      getModelTypeState().getClassStereotypesCollection().remove((StereotypeDefinitionState) object._getState());
      if (getModelTypeState().getClassStereotypesCollection().isEmpty()) {
        getModelTypeState().freeClassStereotypesCollection();
      }
    }
    else if (roleName.equals("GenerationInfo")) {
      if (mGenerationInfos != null) {
        mGenerationInfos.remove(object);
        if (mGenerationInfos.isEmpty()) {
          mGenerationInfos = null;
        }
      }

      getModelTypeState().getGenerationInfosCollection().remove((GenerationInfoState) object._getState());
      if (getModelTypeState().getGenerationInfosCollection().isEmpty()) {
        getModelTypeState().freeGenerationInfosCollection();
      }
    }
    else if (roleName.equals("ModelClassMethodSettingDefinition")) {
      // For ordered lists, removal shifts later children down by one in both copies, so positions
      // stay aligned.
      if (mModelClassMethodSettingDefinitions != null) {
        mModelClassMethodSettingDefinitions.remove(object);
        if (mModelClassMethodSettingDefinitions.isEmpty()) {
          mModelClassMethodSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().remove((ModelClassMethodSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelClassMethodSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassMethodSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelClassPropertySettingDefinition")) {
      if (mModelClassPropertySettingDefinitions != null) {
        mModelClassPropertySettingDefinitions.remove(object);
        if (mModelClassPropertySettingDefinitions.isEmpty()) {
          mModelClassPropertySettingDefinitions = null;
        }
      }

      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().remove((ModelClassPropertySettingDefintionState) object._getState());
      if (getModelTypeState().getModelClassPropertySettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassPropertySettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelClassSettingDefinition")) {
      if (mModelClassSettingDefinitions != null) {
        mModelClassSettingDefinitions.remove(object);
        if (mModelClassSettingDefinitions.isEmpty()) {
          mModelClassSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelClassSettingDefinitionsCollection().remove((ModelClassSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelClassSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelRelationRoleSettingDefinition")) {
      if (mModelRelationRoleSettingDefinitions != null) {
        mModelRelationRoleSettingDefinitions.remove(object);
        if (mModelRelationRoleSettingDefinitions.isEmpty()) {
          mModelRelationRoleSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().remove((ModelRelationRoleSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationRoleSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelRelationSettingDefinition")) {
      if (mModelRelationSettingDefinitions != null) {
        mModelRelationSettingDefinitions.remove(object);
        if (mModelRelationSettingDefinitions.isEmpty()) {
          mModelRelationSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelRelationSettingDefinitionsCollection().remove((ModelRelationSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelRelationSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationSettingDefinitionsCollection();
      }
    }
    else if (roleName.equals("ModelSettingDefinition")) {
      if (mModelSettingDefinitions != null) {
        mModelSettingDefinitions.remove(object);
        if (mModelSettingDefinitions.isEmpty()) {
          mModelSettingDefinitions = null;
        }
      }

      getModelTypeState().getModelSettingDefinitionsCollection().remove((ModelSettingDefinitionState) object._getState());
      if (getModelTypeState().getModelSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelSettingDefinitionsCollection();
      }
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * Attaches an existing child proxy under the given role. The proxy goes to the end of the proxy
   * collection and its current state to the end of the state collection. No events are sent here,
   * unlike the create methods.
   */
  @Override
  public void _addChildObject(DevelopmentObjectProxy object, String roleName) {
    _prepareForModify();
    super._addChildObject(object, roleName);

    if (roleName.equals("ClassStereotype")) {
      // Writer access creates the collection if it is null.
      getClassStereotypesCollection().add(object);
      getModelTypeState().getClassStereotypesCollection().add((StereotypeDefinitionState) object._getState());
    }
    else if (roleName.equals("GenerationInfo")) {
      getGenerationInfosCollection().add(object);
      getModelTypeState().getGenerationInfosCollection().add((GenerationInfoState) object._getState());
    }
    else if (roleName.equals("ModelClassMethodSettingDefinition")) {
      getModelClassMethodSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add((ModelClassMethodSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelClassPropertySettingDefinition")) {
      getModelClassPropertySettingDefinitionsCollection().add(object);
      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add((ModelClassPropertySettingDefintionState) object._getState());
    }
    else if (roleName.equals("ModelClassSettingDefinition")) {
      getModelClassSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelClassSettingDefinitionsCollection().add((ModelClassSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelRelationRoleSettingDefinition")) {
      getModelRelationRoleSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add((ModelRelationRoleSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelRelationSettingDefinition")) {
      getModelRelationSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelRelationSettingDefinitionsCollection().add((ModelRelationSettingDefinitionState) object._getState());
    }
    else if (roleName.equals("ModelSettingDefinition")) {
      getModelSettingDefinitionsCollection().add(object);
      getModelTypeState().getModelSettingDefinitionsCollection().add((ModelSettingDefinitionState) object._getState());
    }

    _setDataState(DataState.MODIFIED);
  }

  /**
   * The version is compared as an int, so setting the current value returns early with no data
   * state change and no event. A change from 2 to 3 sends "2" and "3" as old and new values.
   */
  public void setVersion(int version) {
    // Modification preparation runs even when the value turns out to be unchanged.
    _prepareForModify();
    int oldVersion = getModelTypeState().getVersion();
    if (oldVersion == version) {
      return;
    }
    getModelTypeState().setVersion(version);
    _setDataState(DataState.MODIFIED);
    if (_mRoot.isEventingEnabled()) {
      _notifyPropertyChanged("version", String.valueOf(oldVersion), String.valueOf(version));
    }
  }

  /**
   * Read preparation runs before the state is read.
   */
  public int getVersion() {
    _prepareForRead();
    return getModelTypeState().getVersion();
  }

  /**
   * Reads straight from the current state object, with no preparation.
   */
  public String _getMetamodelRelease() {
    return getModelTypeState()._getMetamodelRelease();
  }

  public String _getMetamodelVersion() {
    return getModelTypeState()._getMetamodelVersion();
  }

  public String _getMetamodelTimestamp() {
    return getModelTypeState()._getMetamodelTimestamp();
  }

  public MDOPath _getAbsolutePath() {
    return _mAbsolutePath;
  }

  /**
   * Replaces the lazily resolved path; getAbsolutePath then returns this path's string without
   * asking the locator.
   */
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
   * Only a HOLLOW proxy is checked. If no file exists at its resolved path it becomes INVALID;
   * loaded or new proxies are left alone.
   */
  public void _checkExistence() {
    if (_getDataState() == DataState.HOLLOW) {
      // getAbsolutePath may resolve the path here for the first time.
      if (_mFilesystemService.fileExists(getAbsolutePath()) == true) {
        return;
      }
      else {
        // set dataState invalid
        _setDataState(DataState.INVALID);
      }
    }
  }

  public String getPackage() {
    return _mPackage;
  }

  /**
   * Returns the LowerCase of _mPackage to avoid format checks and standardize to lower case.
   */
  public String getPackageToLower() {
    // Lower-cases with Locale.ENGLISH, so the result does not depend on the default locale;
    // "Com.Acme" becomes "com.acme".
    if (_mPackageToLower == null) {
      _mPackageToLower = _mPackage.toLowerCase(Locale.ENGLISH);
    }
    return _mPackageToLower;
  }

  /**
   * Returns key for current ModelType, which consists of packageName.name<br/>
   * Both properties are returned as lower case to avoid format checks and standardize to lower case.
   * Lower case is also used when the key is used further.
   * 
   * @return ModelType Key containing packageName and name
   */
  public String getMdoKey() {
    // Built once and cached by joining the lower-case package and getNameToLower() with a dot. For
    // package "Com.Acme" it starts with "com.acme.".
    if (_mMdoKey == null) {
      _mMdoKey = getPackageToLower() + "." + getNameToLower();
    }
    return _mMdoKey;
  }

  /**
   * Updates the package in the proxy and the state and resets both caches. It changes no data
   * state and sends no event.
   */
  public void setPackage(String newPackage) {
    // update new packageKey
    _mPackage = newPackage;
    // Cleared so that getPackageToLower and getMdoKey recompute from the new package.
    _mPackageToLower = null;
    _mMdoKey = null;
    // update state
    getModelTypeState().setPackage(newPackage);
  }

  /**
   * Package "com.acme" and name "T" give "com.acme.T"; a null or empty package gives just the
   * name, with no leading dot.
   */
  public String getQualifiedName() {
    if (_mPackage != null && _mPackage.length() > 0) {
      return _mPackage + "." + _mName;
    }

    return _mName;
  }

  /**
   * Under the metamodel lock, reloads only proxies that are not HOLLOW, NEW or CANCELLED.
   */
  public void _reload() throws LoadException {
    synchronized (_mMetamodel) {
      // (re)load MDO only if it's not new, cancelled or hollow
      if (_getDataState() != DataState.HOLLOW && _getDataState() != DataState.NEW && _getDataState() != DataState.CANCELLED) {
        _load();
      }
    }
  }

  /**
   * Reads the state from the resolved file and injects it with a null parent path, so child cache
   * paths start with the role, as in "GenerationInfo:G1". The modification time is recorded after
   * injection.
   */
  public void _load() throws LoadException {
    _injectState(null, _mFilesystemService.loadMDO(_mRoot, getAbsolutePath()));
    setLastModified(_mFilesystemService.getLastModified(this));
  }

  /**
   * Prepares, writes through the filesystem service and records the new file time. Then it marks
   * each object returned by the iterator SYNCED, since the saved file now holds their content.
   */
  public void _save() throws SaveException {
    _prepareForSave();
    _mFilesystemService.saveMDO(this);

    setLastModified(_mFilesystemService.getLastModified(this));
    // set DataState for children
    MetamodelIterator it = iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._setDataState(DataState.SYNCED);
    }
  }

  /**
   * Undoes a refactoring from a history entry by restoring name, package and path, and moves the
   * object back to the recorded parent if it has moved.
   */
  public void _unrefactor(MDORefactoringHistoryEntryImpl historyEntry) {
    // The old reference string and aggregation key are captured before anything changes, because
    // the parent notification below needs the old key.
    String lOldReferenceString = ((ReferenceManager.Reference) this._getKey()).toReferenceString();
    String lOldAggregationKey = AggregationCollectionImpl.getKey(this);

    String lRoleName = null;
    DevelopmentObjectProxy lPreviousParent = (DevelopmentObjectProxy) historyEntry.getParent();
    // If the parent differs, the object is first detached from its current parent, and the role is
    // remembered so the object can rejoin the old parent under the same role.
    if (lPreviousParent != _mParent) {
      lRoleName = _mParent._getAggregatedViaRole(this);
      _mParent._removeChildObject(this, lRoleName);
    }

    // Clears the keys of the objects returned by the iterator before the name and package change.
    MetamodelIterator it = this.iterator(false, false, true);
    while (it.hasNext()) {
      ((DevelopmentObjectProxy) it.next())._clearKey();
    }

    _mName = historyEntry.getName();
    _mState.setName(_mName);
    setPackage(historyEntry.getPackage());
    _mAbsolutePath = new MDOPath(historyEntry.getAbsolutePath(), false);

    // The aggregation key is recomputed from the restored name and package.
    _mAggregationKey = AggregationCollectionImpl.getKey(this);

    // The parent, or the root when there is no parent, is told about the key change only when the
    // parent stays the same; a moved object is added under its new key instead.
    if (!lOldAggregationKey.equals(_mAggregationKey) && lPreviousParent == _mParent) {
      //notify parent about childkey modification
      if (_mParent == null) {
        ((RootImpl) this.getRoot())._childObjectRefactored(this);
      }
      else {
        _mParent._childObjectRefactored(lOldReferenceString, this);
      }
    }
    if (lPreviousParent != _mParent) {
      // Re-attaches the object to the previous parent with the remembered role, then points
      // _mParent to it.
      lPreviousParent._addChildObject(this, lRoleName);
      _mParent = lPreviousParent;
    }
  }

  /**
   * Delegates to the filesystem service without changing the data state.
   */
  public void exportToFilesystem(String sourcePath) throws SaveException {
    _mFilesystemService.exportMDOToFilesystem(this, sourcePath);
  }

  /**
   * Delegates to the filesystem service; the writer is passed on unchanged.
   */
  public void exportToWriter(OutputStreamWriter writer) throws SaveException {
    _mFilesystemService.exportMDOToWriter(this, writer);
  }

  /**
   * The form without a ticket is refused with a SecurityException in secure mode. Otherwise it
   * continues with a null ticket, which still has to pass isTicketValid.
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
   * A ticket the metamodel rejects causes a logged SecurityException; an accepted one hands the
   * commit for this object to the object cache manager.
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
   * Same secure-mode rule as commitChanges(), here for rollback.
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
   * A ticket the metamodel rejects causes a logged SecurityException; otherwise the object cache
   * manager rolls back this object.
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
   * Creates the text pool lazily under the metamodel lock. A HOLLOW proxy is prepared for read
   * first, so the state's master language can be read. The pool is then built with that language
   * and a flag that is true unless the object is NEW.
   */
  public TextPool getTextPool() {
    synchronized (_mMetamodel) {
      if (_getDataState() == DataState.HOLLOW) {
        _prepareForRead();
      }

      if (_mTextPool == null) {
        _mTextPool = new TextPoolProxy(this, getModelTypeState().getMasterLanguage(), _getDataState() != DataState.NEW);
        _mObjectCacheManager.registerTextPool(_mTextPool);
      }

      return _mTextPool;
    }
  }

  /**
   * Read preparation runs before the master language is read from the state.
   */
  public String getMasterLanguage() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getModelTypeState().getMasterLanguage();
    }
  }

  /**
   * Registers with the fixed mask 65535; the other overload lets the caller choose the mask.
   */
  public void attachChildrenObserver(DevelopmentObjectObserver observer) {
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
   * True for a NEW, MODIFIED, DELETED or CANCELLED data state, or when a text pool exists and
   * reports changes. A SYNCED object with edited texts therefore still needs a commit.
   */
  public boolean needsCommit() {
    DataState state = _getDataState();
    return (state == DataState.NEW || state == DataState.MODIFIED || state == DataState.DELETED || state == DataState.CANCELLED || (_mTextPool != null && _mTextPool.isModified()));
  }

  /**
   * Retrieves an object from the cache of all children.
   * 
   * @param objectPath The children's absolute path in the filesystem.
   * @return The DevelopmentObject or null if object is not in the cache.
   */
  public DevelopmentObjectProxy cacheGet(String objectPath) {
    return _mChildrenCache.get(objectPath);
  }

  /**
   * Adds an object to the cache of all children.
   * 
   * @param objectPath The children's absolute path in the filesystem.
   * @param developmentObject The value of the object.
   */
  public void cachePut(String objectPath, DevelopmentObjectProxy developmentObject) {
    _mChildrenCache.put(objectPath, developmentObject);
  }

  /**
   * Invalidates the complete children cache.
   */
  public void cacheInvalidate() {
    _mChildrenCache.clear();
  }

  /**
   * Resolves the file path once and caches it, asking the MDO locator first and the archive
   * manager only if that gave no path. Exceptions from either are logged and swallowed, so the
   * result is null when neither finds this model type.
   */
  public String getAbsolutePath() {

    String method = "getAbsolutePath()";

    String s = null;
    synchronized (_mMetamodel) {
      // calculate absolute path lazily
      if (_mAbsolutePath == null) {

        // check MDOLocator first
        try {
          // Looks up the path by raw package, name and the MODELTYPE constant.
          _mAbsolutePath = _mRoot._getMDOLocator().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MODELTYPE);
        }
        catch (Throwable t) {
          sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "MDOLocator " + _mRoot._getMDOLocator() + " threw exception: ");
        }

        // check ArchiveManager if path is null
        if (_mAbsolutePath == null) {
          try {
            // Fallback lookup, reached only while the path is still null.
            _mAbsolutePath = _mRoot._getArchiveManager().getMDOPath(_mPackage, _mName, WebDynproMDOEnum.MODELTYPE);
          }
          catch (Throwable t) {
            sLoggingService.logException(t, sLocation, sCategoryMDOLocating, method, "ArchiveManager threw exception: ");
          }
        }
      }
      // Converted to a string under the lock; the result is null when the path is still
      // unresolved.
      s = _mAbsolutePath == null ? null : _mAbsolutePath.getAbsolutePath();
    }
    return s;
  }

  public MDOEnum _getType() {
    return WebDynproMDOEnum.MODELTYPE;
  }

  /**
   * Old and new values are compared as the strings "true" and "false". An equal value returns
   * early without modification or event; a change sends those strings as old and new values.
   */
  public void setDependenciesAllowed(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getModelTypeState().getDependenciesAllowed());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      else {
        getModelTypeState().setDependenciesAllowed(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("dependenciesAllowed", lOldValue, String.valueOf(value));
        }
      }
    }
  }

  /**
   * Reads under the metamodel lock after read preparation, like the other property getters.
   */
  public boolean getDependenciesAllowed() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getModelTypeState().getDependenciesAllowed();
    }
  }

  /**
   * Same string comparison and event rule as setDependenciesAllowed, for structureBindingEnabled.
   */
  public void setStructureBindingEnabled(boolean value) {
    synchronized (_mMetamodel) {
      _prepareForModify();
      String lOldValue = String.valueOf(getModelTypeState().getStructureBindingEnabled());
      if (lOldValue.equals(String.valueOf(value))) {
        return;
      }
      else {
        getModelTypeState().setStructureBindingEnabled(value);
        _setDataState(DataState.MODIFIED);
        if (_mRoot.isEventingEnabled()) {
          _notifyPropertyChanged("structureBindingEnabled", lOldValue, String.valueOf(value));
        }
      }
    }
  }

  /**
   * Reads under the metamodel lock after read preparation.
   */
  public boolean getStructureBindingEnabled() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return getModelTypeState().getStructureBindingEnabled();
    }
  }


    /** Creates a StereotypeDefinition object with the given name.
         * @param stereotypeDefinitionName The name of the StereotypeDefinition object. It must be valid and must not already exist.
         * @return The newly created StereotypeDefinition object.
         */
    public StereotypeDefinition createClassStereotype(String stereotypeDefinitionName) throws CreateException {
        final String method = "createClassStereotype()";
        StereotypeDefinitionProxy lProxy = null;

        // Every step runs under the metamodel lock, so the duplicate check and the two inserts
        // cannot interleave with other code that locks the same object.
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    // The name is validated first; an invalid name throws before the duplicate
                    // check.
                    sNamingService.checkDevelopmentObjectName(stereotypeDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "StereotypeDefinition name \"" + stereotypeDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                // The duplicate check uses hasClassStereotype, which reads the current proxy
                // collection.
                if (hasClassStereotype(stereotypeDefinitionName)) {
                    String lMessage = "StereotypeDefinition \"" + stereotypeDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The proxy is created only after both checks pass, so a failed call leaves no
                // proxy behind.
                lProxy = new StereotypeDefinitionProxy(_mRoot,
                                                       stereotypeDefinitionName,
                                                       this);
                // add subobject for read operations
                getClassStereotypesCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getClassStereotypesCollection().add((StereotypeDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ClassStereotypes",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                // Data state problems during preparation are converted to CreateException.
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }


    /** Creates a GenerationInfo object with the given name.
        * @param generationInfoName The name of the GenerationInfo object. It must be valid and must not already exist.
        * @return The newly created GenerationInfo object.
        */
    public GenerationInfo createGenerationInfo(String generationInfoName) throws CreateException {
        final String method = "createGenerationInfo()";
        GenerationInfoProxy lProxy = null;

        // Same lock, name check, duplicate check, insert and event sequence, for GenerationInfo.
        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(generationInfoName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "GenerationInfo name \"" + generationInfoName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasGenerationInfo(generationInfoName)) {
                    String lMessage = "GenerationInfo \"" + generationInfoName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The new proxy is added to the unordered collection and its fresh state to the
                // state collection.
                lProxy = new GenerationInfoProxy(_mRoot,
                                                 generationInfoName,
                                                 this);
                // add subobject for read operations
                getGenerationInfosCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getGenerationInfosCollection().add((GenerationInfoState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("GenerationInfos",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassMethodSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelClassMethodSettingDefinition objects.
        * @param modelClassMethodSettingDefinitionName The name of the ModelClassMethodSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelClassMethodSettingDefinition object.
        */
    public ModelClassMethodSettingDefinition createModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName) throws CreateException {
        final String method = "createModelClassMethodSettingDefinition()";
        ModelClassMethodSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassMethodSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassMethodSettingDefinition name \"" + modelClassMethodSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassMethodSettingDefinition(modelClassMethodSettingDefinitionName)) {
                    String lMessage = "ModelClassMethodSettingDefinition \"" + modelClassMethodSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Appended at the end of both ordered lists, so index i of the proxies stays
                // aligned with index i of the states.
                lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot,
                                                                    modelClassMethodSettingDefinitionName,
                                                                    this);
                // add subobject for read operations
                getModelClassMethodSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add((ModelClassMethodSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassMethodSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassMethodSettingDefinition object with the given name at the given position in the list of all 
        * ModelClassMethodSettingDefinition objects.
        * @param modelClassMethodSettingDefinitionName The name of the ModelClassMethodSettingDefinition object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelClassMethodSettingDefinition objects. This index will be used to position the newly created object.
        * @return The newly created ModelClassMethodSettingDefinition object.
        */
    public ModelClassMethodSettingDefinition createModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName, int position) throws CreateException {
        final String method = "createModelClassMethodSettingDefinition()";
        ModelClassMethodSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassMethodSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassMethodSettingDefinition name \"" + modelClassMethodSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassMethodSettingDefinition(modelClassMethodSettingDefinitionName)) {
                    String lMessage = "ModelClassMethodSettingDefinition \"" + modelClassMethodSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The same position is used for the proxy and state lists, so an insert at 0 moves
                // each existing child down one place in both. Index checking is left to the
                // collections' add methods.
                lProxy = new ModelClassMethodSettingDefinitionProxy(_mRoot,
                                                                    modelClassMethodSettingDefinitionName,
                                                                    this);
                // add subobject for read operations
                getModelClassMethodSettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassMethodSettingDefinitionsCollection().add(position, (ModelClassMethodSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassMethodSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassPropertySettingDefintion object with the given name.
        * The object will be appended to the end of the list of ModelClassPropertySettingDefintion objects.
        * @param modelClassPropertySettingDefintionName The name of the ModelClassPropertySettingDefintion object. It must be valid and must not already exist.
        * @return The newly created ModelClassPropertySettingDefintion object.
        */
    public ModelClassPropertySettingDefintion createModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName) throws CreateException {
        final String method = "createModelClassPropertySettingDefinition()";
        ModelClassPropertySettingDefintionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassPropertySettingDefintionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassPropertySettingDefintion name \"" + modelClassPropertySettingDefintionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassPropertySettingDefinition(modelClassPropertySettingDefintionName)) {
                    String lMessage = "ModelClassPropertySettingDefintion \"" + modelClassPropertySettingDefintionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Appended at the end of both ordered lists, keeping them aligned.
                lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot,
                                                                     modelClassPropertySettingDefintionName,
                                                                     this);
                // add subobject for read operations
                getModelClassPropertySettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add((ModelClassPropertySettingDefintionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassPropertySettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassPropertySettingDefintion object with the given name at the given position in the list of all 
        * ModelClassPropertySettingDefintion objects.
        * @param modelClassPropertySettingDefintionName The name of the ModelClassPropertySettingDefintion object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelClassPropertySettingDefintion objects. This index will be used to position the newly created object.
        * @return The newly created ModelClassPropertySettingDefintion object.
        */
    public ModelClassPropertySettingDefintion createModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName, int position) throws CreateException {
        final String method = "createModelClassPropertySettingDefinition()";
        ModelClassPropertySettingDefintionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassPropertySettingDefintionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassPropertySettingDefintion name \"" + modelClassPropertySettingDefintionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassPropertySettingDefinition(modelClassPropertySettingDefintionName)) {
                    String lMessage = "ModelClassPropertySettingDefintion \"" + modelClassPropertySettingDefintionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The same position is used in both lists, so they stay aligned.
                lProxy = new ModelClassPropertySettingDefintionProxy(_mRoot,
                                                                     modelClassPropertySettingDefintionName,
                                                                     this);
                // add subobject for read operations
                getModelClassPropertySettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassPropertySettingDefinitionsCollection().add(position, (ModelClassPropertySettingDefintionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassPropertySettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelClassSettingDefinition objects.
        * @param modelClassSettingDefinitionName The name of the ModelClassSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelClassSettingDefinition object.
        */
    public ModelClassSettingDefinition createModelClassSettingDefinition(String modelClassSettingDefinitionName) throws CreateException {
        final String method = "createModelClassSettingDefinition()";
        ModelClassSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassSettingDefinition name \"" + modelClassSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassSettingDefinition(modelClassSettingDefinitionName)) {
                    String lMessage = "ModelClassSettingDefinition \"" + modelClassSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Appended at the end of both ordered lists, keeping them aligned.
                lProxy = new ModelClassSettingDefinitionProxy(_mRoot,
                                                              modelClassSettingDefinitionName,
                                                              this);
                // add subobject for read operations
                getModelClassSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassSettingDefinitionsCollection().add((ModelClassSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelClassSettingDefinition object with the given name at the given position in the list of all 
        * ModelClassSettingDefinition objects.
        * @param modelClassSettingDefinitionName The name of the ModelClassSettingDefinition object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelClassSettingDefinition objects. This index will be used to position the newly created object.
        * @return The newly created ModelClassSettingDefinition object.
        */
    public ModelClassSettingDefinition createModelClassSettingDefinition(String modelClassSettingDefinitionName, int position) throws CreateException {
        final String method = "createModelClassSettingDefinition()";
        ModelClassSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelClassSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelClassSettingDefinition name \"" + modelClassSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelClassSettingDefinition(modelClassSettingDefinitionName)) {
                    String lMessage = "ModelClassSettingDefinition \"" + modelClassSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The same position is used in both lists, so they stay aligned.
                lProxy = new ModelClassSettingDefinitionProxy(_mRoot,
                                                              modelClassSettingDefinitionName,
                                                              this);
                // add subobject for read operations
                getModelClassSettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelClassSettingDefinitionsCollection().add(position, (ModelClassSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelClassSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelRelationRoleSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelRelationRoleSettingDefinition objects.
        * @param modelRelationRoleSettingDefinitionName The name of the ModelRelationRoleSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelRelationRoleSettingDefinition object.
        */
    public ModelRelationRoleSettingDefinition createModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName) throws CreateException {
        final String method = "createModelRelationRoleSettingDefinition()";
        ModelRelationRoleSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelRelationRoleSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelRelationRoleSettingDefinition name \"" + modelRelationRoleSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelRelationRoleSettingDefinition(modelRelationRoleSettingDefinitionName)) {
                    String lMessage = "ModelRelationRoleSettingDefinition \"" + modelRelationRoleSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Appended at the end of both ordered lists, keeping them aligned.
                lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot,
                                                                     modelRelationRoleSettingDefinitionName,
                                                                     this);
                // add subobject for read operations
                getModelRelationRoleSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add((ModelRelationRoleSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelRelationRoleSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelRelationRoleSettingDefinition object with the given name at the given position in the list of all 
        * ModelRelationRoleSettingDefinition objects.
        * @param modelRelationRoleSettingDefinitionName The name of the ModelRelationRoleSettingDefinition object. It must be valid and must not already exist.
        * @param position The desired position in the list of all existing ModelRelationRoleSettingDefinition objects. This index will be used to position the newly created object.
        * @return The newly created ModelRelationRoleSettingDefinition object.
        */
    public ModelRelationRoleSettingDefinition createModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName, int position) throws CreateException {
        final String method = "createModelRelationRoleSettingDefinition()";
        ModelRelationRoleSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelRelationRoleSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelRelationRoleSettingDefinition name \"" + modelRelationRoleSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelRelationRoleSettingDefinition(modelRelationRoleSettingDefinitionName)) {
                    String lMessage = "ModelRelationRoleSettingDefinition \"" + modelRelationRoleSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // The same position is used in both lists, so they stay aligned.
                lProxy = new ModelRelationRoleSettingDefinitionProxy(_mRoot,
                                                                     modelRelationRoleSettingDefinitionName,
                                                                     this);
                // add subobject for read operations
                getModelRelationRoleSettingDefinitionsCollection().add(position, lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().add(position, (ModelRelationRoleSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelRelationRoleSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }

    /** Creates an ModelRelationSettingDefinition object with the given name.
        * The object will be appended to the end of the list of ModelRelationSettingDefinition objects.
        * @param modelRelationSettingDefinitionName The name of the ModelRelationSettingDefinition object. It must be valid and must not already exist.
        * @return The newly created ModelRelationSettingDefinition object.
        */
    public ModelRelationSettingDefinition createModelRelationSettingDefinition(String modelRelationSettingDefinitionName) throws CreateException {
        final String method = "createModelRelationSettingDefinition()";
        ModelRelationSettingDefinitionProxy lProxy = null;

        synchronized (_mMetamodel) {
            try {
                _prepareForModify();
                try {
                    sNamingService.checkDevelopmentObjectName(modelRelationSettingDefinitionName);
                } catch (IllegalNamingException ex) {
                    String lMessage = "ModelRelationSettingDefinition name \"" + modelRelationSettingDefinitionName + "\" is empty or contains illegal characters";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage, ex);
                }
                if (hasModelRelationSettingDefinition(modelRelationSettingDefinitionName)) {
                    String lMessage = "ModelRelationSettingDefinition \"" + modelRelationSettingDefinitionName + "\" already exists (ignoring case)";
                    if (sLocation.beError()) {
                        sCategoryMisc.errorT(sLocation, method, lMessage);
                    }
                    throw new CreateException(lMessage);
                }
                // Appended at the end of both ordered lists, keeping them aligned.
                lProxy = new ModelRelationSettingDefinitionProxy(_mRoot,
                                                                 modelRelationSettingDefinitionName,
                                                                 this);
                // add subobject for read operations
                getModelRelationSettingDefinitionsCollection().add(lProxy);
                // add subobject to state for write operations
                getModelTypeState().getModelRelationSettingDefinitionsCollection().add((ModelRelationSettingDefinitionState) lProxy._createState());
                // notify subobject create
                if (_mRoot.isEventingEnabled()) {
                    _notifySubObjectCreated("ModelRelationSettingDefinitions",
                                            lProxy);
                    lProxy._notifyObjectCreated();
                }
            } catch (DataStateException ex) {
                throw new CreateException(ex);
            }
        }
        return lProxy;
    }


	public ModelRelationSettingDefinition createModelRelationSettingDefinition(String modelRelationSettingDefinitionName, int position) throws CreateException
	{
		final String method = "createModelRelationSettingDefinition()";

		ModelRelationSettingDefinitionProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check for corrupt name.
				try
				{
					sNamingService.checkDevelopmentObjectName(modelRelationSettingDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					final String lMessage = "ModelRelationSettingDefinition name \"" + modelRelationSettingDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage, ex);
				}

				// Check for existing ModelRelationSettingDefinition with same name.
				if (hasModelRelationSettingDefinition(modelRelationSettingDefinitionName))
				{
					final String lMessage = "ModelRelationSettingDefinition \"" + modelRelationSettingDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage);
				}

				// Create and register new ModelRelationSettingDefinition.
				lProxy = new ModelRelationSettingDefinitionProxy(_mRoot, modelRelationSettingDefinitionName, this);
				// The same position goes to the proxy list and, below, to the state list, so they
				// stay aligned.
				getModelRelationSettingDefinitionsCollection().add(position, lProxy);
				getModelTypeState().getModelRelationSettingDefinitionsCollection().add(position, (ModelRelationSettingDefinitionState)lProxy._createState());

				// Notify eventing framework.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ModelRelationSettingDefinitions", lProxy);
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

	public ModelSettingDefinition createModelSettingDefinition(String modelSettingDefinitionName) throws CreateException
	{
		final String method = "createModelSettingDefinition()";

		ModelSettingDefinitionProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check for corrupt name.
				try
				{
					sNamingService.checkDevelopmentObjectName(modelSettingDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					final String lMessage = "ModelSettingDefinition name \"" + modelSettingDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage, ex);
				}

				// Check for existing ModelSettingDefinition with same name.
				if (hasModelSettingDefinition(modelSettingDefinitionName))
				{
					final String lMessage = "ModelSettingDefinition \"" + modelSettingDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage);
				}

				// Create and register new ModelSettingDefinition.
				lProxy = new ModelSettingDefinitionProxy(_mRoot, modelSettingDefinitionName, this);
				// Appended at the end of both ordered lists, keeping them aligned.
				getModelSettingDefinitionsCollection().add(lProxy);
				getModelTypeState().getModelSettingDefinitionsCollection().add((ModelSettingDefinitionState)lProxy._createState());

				// Notify eventing framework.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ModelSettingDefinitions", lProxy);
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

	public ModelSettingDefinition createModelSettingDefinition(String modelSettingDefinitionName, int position) throws CreateException
	{
		final String method = "createModelSettingDefinition()";

		ModelSettingDefinitionProxy lProxy;

		synchronized (_mMetamodel)
		{
			try
			{
				_prepareForModify();

				// Check for corrupt name.
				try
				{
					sNamingService.checkDevelopmentObjectName(modelSettingDefinitionName);
				}
				catch (IllegalNamingException ex)
				{
					final String lMessage = "ModelSettingDefinition name \"" + modelSettingDefinitionName + "\" is empty or contains illegal characters";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage, ex);
				}

				// Check for existing ModelSettingDefinition with same name.
				if (hasModelSettingDefinition(modelSettingDefinitionName))
				{
					final String lMessage = "ModelSettingDefinition \"" + modelSettingDefinitionName + "\" already exists (ignoring case)";
					if (sLocation.beError())
					{ sCategoryMisc.errorT(sLocation, method, lMessage); }
					throw new CreateException(lMessage);
				}

				// Create and register new ModelSettingDefinition.
				lProxy = new ModelSettingDefinitionProxy(_mRoot, modelSettingDefinitionName, this);
				// The same position goes to the proxy list and, below, to the state list, so they
				// stay aligned.
				getModelSettingDefinitionsCollection().add(position, lProxy);
				getModelTypeState().getModelSettingDefinitionsCollection().add(position, (ModelSettingDefinitionState)lProxy._createState());

				// Notify eventing framework.
				if (_mRoot.isEventingEnabled())
				{
					_notifySubObjectCreated("ModelSettingDefinitions", lProxy);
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
	 * Returns null when there are no stereotypes at all; otherwise returns whatever the collection
	 * holds under that name.
	 */
	public StereotypeDefinition getClassStereotype(String stereotypeDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mClassStereotypes == null)
			{ return null; }
			return (StereotypeDefinition) mClassStereotypes.get(stereotypeDefinitionName);
		}
	}

	/**
	 * Returns an empty array instead of null when the aggregation is empty.
	 */
	public StereotypeDefinition[] getClassStereotypes()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mClassStereotypes == null)
			{ return new StereotypeDefinition[0]; }
			return (StereotypeDefinition[]) mClassStereotypes.toArray(new StereotypeDefinition[0]);
		}
	}

	/**
	 * Package-private writer access used by the create, add, paste and injection paths. It creates
	 * the collection on first use, while the public readers leave a null field as it is.
	 */
	MetamodelCollection getClassStereotypesCollection()
	{
		if (mClassStereotypes == null)
		{ mClassStereotypes = new AggregationCollectionImpl(this, "ClassStereotypes"); }
		return mClassStereotypes;
	}

	/**
	 * Returns null when there are no generation infos; otherwise returns the collection lookup
	 * result.
	 */
	public GenerationInfo getGenerationInfo(String generationInfoName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationInfos == null)
			{ return null; }
			return (GenerationInfo) mGenerationInfos.get(generationInfoName);
		}
	}

	public GenerationInfo[] getGenerationInfos()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationInfos == null)
			{ return new GenerationInfo[0]; }
			return (GenerationInfo[]) mGenerationInfos.toArray(new GenerationInfo[0]);
		}
	}

	/**
	 * Creates the GenerationInfos collection on first write access.
	 */
	MetamodelCollection getGenerationInfosCollection()
	{
		if (mGenerationInfos == null)
		{ mGenerationInfos = new AggregationCollectionImpl(this, "GenerationInfos"); }
		return mGenerationInfos;
	}

	public ModelClassMethodSettingDefinition getModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return null; }
			return (ModelClassMethodSettingDefinition) mModelClassMethodSettingDefinitions.get(modelClassMethodSettingDefinitionName);
		}
	}

	/**
	 * Returns null when the list is empty; for a non-empty list the index is passed to the
	 * collection unchanged.
	 */
	public ModelClassMethodSettingDefinition getModelClassMethodSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return null; }
			return (ModelClassMethodSettingDefinition) mModelClassMethodSettingDefinitions.get(position);
		}
	}

	public ModelClassMethodSettingDefinition[] getModelClassMethodSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return new ModelClassMethodSettingDefinition[0]; }
			return (ModelClassMethodSettingDefinition[]) mModelClassMethodSettingDefinitions.toArray(new ModelClassMethodSettingDefinition[0]);
		}
	}

	/**
	 * Creates the ordered ModelClassMethodSettingDefinitions list on first write access.
	 */
	MetamodelOrderedCollection getModelClassMethodSettingDefinitionsCollection()
	{
		if (mModelClassMethodSettingDefinitions == null)
		{ mModelClassMethodSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassMethodSettingDefinitions"); }
		return mModelClassMethodSettingDefinitions;
	}

	public ModelClassPropertySettingDefintion getModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return null; }
			return (ModelClassPropertySettingDefintion) mModelClassPropertySettingDefinitions.get(modelClassPropertySettingDefintionName);
		}
	}

	/**
	 * Returns null for an empty list; otherwise the index goes to the collection unchanged.
	 */
	public ModelClassPropertySettingDefintion getModelClassPropertySettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return null; }
			return (ModelClassPropertySettingDefintion) mModelClassPropertySettingDefinitions.get(position);
		}
	}

	public ModelClassPropertySettingDefintion[] getModelClassPropertySettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return new ModelClassPropertySettingDefintion[0]; }
			return (ModelClassPropertySettingDefintion[]) mModelClassPropertySettingDefinitions.toArray(new ModelClassPropertySettingDefintion[0]);
		}
	}

	/**
	 * Creates the ordered ModelClassPropertySettingDefinitions list on first write access.
	 */
	MetamodelOrderedCollection getModelClassPropertySettingDefinitionsCollection()
	{
		if (mModelClassPropertySettingDefinitions == null)
		{ mModelClassPropertySettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassPropertySettingDefinitions"); }
		return mModelClassPropertySettingDefinitions;
	}

	public ModelClassSettingDefinition getModelClassSettingDefinition(String modelClassSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return null; }
			return (ModelClassSettingDefinition) mModelClassSettingDefinitions.get(modelClassSettingDefinitionName);
		}
	}

	/**
	 * Returns null for an empty list; otherwise the index goes to the collection unchanged.
	 */
	public ModelClassSettingDefinition getModelClassSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return null; }
			return (ModelClassSettingDefinition) mModelClassSettingDefinitions.get(position);
		}
	}

	public ModelClassSettingDefinition[] getModelClassSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return new ModelClassSettingDefinition[0]; }
			return (ModelClassSettingDefinition[]) mModelClassSettingDefinitions.toArray(new ModelClassSettingDefinition[0]);
		}
	}

	/**
	 * Creates the ordered ModelClassSettingDefinitions list on first write access.
	 */
	MetamodelOrderedCollection getModelClassSettingDefinitionsCollection()
	{
		if (mModelClassSettingDefinitions == null)
		{ mModelClassSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelClassSettingDefinitions"); }
		return mModelClassSettingDefinitions;
	}

	public ModelRelationRoleSettingDefinition getModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return null; }
			return (ModelRelationRoleSettingDefinition) mModelRelationRoleSettingDefinitions.get(modelRelationRoleSettingDefinitionName);
		}
	}

	/**
	 * Returns null for an empty list; otherwise the index goes to the collection unchanged.
	 */
	public ModelRelationRoleSettingDefinition getModelRelationRoleSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return null; }
			return (ModelRelationRoleSettingDefinition) mModelRelationRoleSettingDefinitions.get(position);
		}
	}

	public ModelRelationRoleSettingDefinition[] getModelRelationRoleSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return new ModelRelationRoleSettingDefinition[0]; }
			return (ModelRelationRoleSettingDefinition[]) mModelRelationRoleSettingDefinitions.toArray(new ModelRelationRoleSettingDefinition[0]);
		}
	}

	/**
	 * Creates the ordered ModelRelationRoleSettingDefinitions list on first write access.
	 */
	MetamodelOrderedCollection getModelRelationRoleSettingDefinitionsCollection()
	{
		if (mModelRelationRoleSettingDefinitions == null)
		{ mModelRelationRoleSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationRoleSettingDefinitions"); }
		return mModelRelationRoleSettingDefinitions;
	}

	public ModelRelationSettingDefinition getModelRelationSettingDefinition(String modelRelationSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationSettingDefinitions == null)
			{ return null; }
			return (ModelRelationSettingDefinition) mModelRelationSettingDefinitions.get(modelRelationSettingDefinitionName);
		}
	}

	/**
	 * Returns null for an empty list; otherwise the index goes to the collection unchanged.
	 */
	public ModelRelationSettingDefinition getModelRelationSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationSettingDefinitions == null)
			{ return null; }
			return (ModelRelationSettingDefinition) mModelRelationSettingDefinitions.get(position);
		}
	}

	public ModelRelationSettingDefinition[] getModelRelationSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationSettingDefinitions == null)
			{ return new ModelRelationSettingDefinition[0]; }
			return (ModelRelationSettingDefinition[]) mModelRelationSettingDefinitions.toArray(new ModelRelationSettingDefinition[0]);
		}
	}

	/**
	 * Creates the ordered ModelRelationSettingDefinitions list on first write access.
	 */
	MetamodelOrderedCollection getModelRelationSettingDefinitionsCollection()
	{
		if (mModelRelationSettingDefinitions == null)
		{ mModelRelationSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelRelationSettingDefinitions"); }
		return mModelRelationSettingDefinitions;
	}

	public ModelSettingDefinition getModelSettingDefinition(String modelSettingDefinitionName)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelSettingDefinitions == null)
			{ return null; }
			return (ModelSettingDefinition) mModelSettingDefinitions.get(modelSettingDefinitionName);
		}
	}

	/**
	 * Returns null for an empty list; otherwise the index goes to the collection unchanged.
	 */
	public ModelSettingDefinition getModelSettingDefinition(int position)
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelSettingDefinitions == null)
			{ return null; }
			return (ModelSettingDefinition) mModelSettingDefinitions.get(position);
		}
	}

	public ModelSettingDefinition[] getModelSettingDefinitions()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelSettingDefinitions == null)
			{ return new ModelSettingDefinition[0]; }
			return (ModelSettingDefinition[]) mModelSettingDefinitions.toArray(new ModelSettingDefinition[0]);
		}
	}

	/**
	 * Creates the ordered ModelSettingDefinitions list on first write access.
	 */
	MetamodelOrderedCollection getModelSettingDefinitionsCollection()
	{
		if (mModelSettingDefinitions == null)
		{ mModelSettingDefinitions = new OrderedAggregationCollectionImpl(this, "ModelSettingDefinitions"); }
		return mModelSettingDefinitions;
	}

	/**
	 * The lock is entered again when getClassStereotype synchronizes on the same object, which
	 * Java monitors allow. This is the check the create and paste methods use to reject
	 * duplicates.
	 */
	public boolean hasClassStereotype(String stereotypeDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getClassStereotype(stereotypeDefinitionName) != null);
		}
		return lResult;
	}

	/**
	 * Returns zero for a null collection, otherwise its size.
	 */
	public int getClassStereotypeCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mClassStereotypes == null)
			{ return 0; }
			return mClassStereotypes.size();
		}
	}

	/**
	 * Existence check through getGenerationInfo, used by createGenerationInfo and _clipboardPaste.
	 */
	public boolean hasGenerationInfo(String generationInfoName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getGenerationInfo(generationInfoName) != null);
		}
		return lResult;
	}

	public int getGenerationInfoCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mGenerationInfos == null)
			{ return 0; }
			return mGenerationInfos.size();
		}
	}

	public boolean hasModelClassMethodSettingDefinition(String modelClassMethodSettingDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelClassMethodSettingDefinition(modelClassMethodSettingDefinitionName) != null);
		}
		return lResult;
	}

	public int getModelClassMethodSettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassMethodSettingDefinitions == null)
			{ return 0; }
			return mModelClassMethodSettingDefinitions.size();
		}
	}

	public boolean hasModelClassPropertySettingDefinition(String modelClassPropertySettingDefintionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelClassPropertySettingDefinition(modelClassPropertySettingDefintionName) != null);
		}
		return lResult;
	}

	public int getModelClassPropertySettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassPropertySettingDefinitions == null)
			{ return 0; }
			return mModelClassPropertySettingDefinitions.size();
		}
	}

	public boolean hasModelClassSettingDefinition(String modelClassSettingDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelClassSettingDefinition(modelClassSettingDefinitionName) != null);
		}
		return lResult;
	}

	public int getModelClassSettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelClassSettingDefinitions == null)
			{ return 0; }
			return mModelClassSettingDefinitions.size();
		}
	}

	public boolean hasModelRelationRoleSettingDefinition(String modelRelationRoleSettingDefinitionName)
	{
		boolean lResult;
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			lResult = (getModelRelationRoleSettingDefinition(modelRelationRoleSettingDefinitionName) != null);
		}
		return lResult;
	}

	public int getModelRelationRoleSettingDefinitionCount()
	{
		synchronized (_mMetamodel)
		{
			_prepareForRead();
			if (mModelRelationRoleSettingDefinitions == null)
			{ return 0; }
			return mModelRelationRoleSettingDefinitions.size();
		}
	}

  
  /**
   * Existence check through the name lookup, under the same re-entered lock.
   */
  public boolean hasModelRelationSettingDefinition(String modelRelationSettingDefinitionName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return (getModelRelationSettingDefinition(modelRelationSettingDefinitionName) != null);
    }
  }
  
  public int getModelRelationSettingDefinitionCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mModelRelationSettingDefinitions == null) {
        return 0;
      }
      else {
        return mModelRelationSettingDefinitions.size();
      }
    }
  }

  public boolean hasModelSettingDefinition(String modelSettingDefinitionName) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      return (getModelSettingDefinition(modelSettingDefinitionName) != null);
    }
  }
  
  public int getModelSettingDefinitionCount() {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (mModelSettingDefinitions == null) {
        return 0;
      }
      else {
        return mModelSettingDefinitions.size();
      }
    }
  }

  /**
   * Throws IllegalObjectException for an object that is not valid before looking it up, and
   * returns -1 when the list is empty.
   */
  public int getModelClassMethodSettingDefinitionPosition(ModelClassMethodSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelClassMethodSettingDefinitions == null) {
        return -1;
      }

      return mModelClassMethodSettingDefinitions.indexOf(object);
    }
  }
  
  /**
   * Same validity check, then -1 for an empty list or the index in it.
   */
  public int getModelClassPropertySettingDefinitionPosition(ModelClassPropertySettingDefintion object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelClassPropertySettingDefinitions == null) {
        return -1;
      }

      return mModelClassPropertySettingDefinitions.indexOf(object);
    }
  }

  /**
   * Same validity check, then -1 for an empty list or the index in it.
   */
  public int getModelClassSettingDefinitionPosition(ModelClassSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelClassSettingDefinitions == null) {
        return -1;
      }

      return mModelClassSettingDefinitions.indexOf(object);
    }
  }

  /**
   * Same validity check, then -1 for an empty list or the index in it.
   */
  public int getModelRelationRoleSettingDefinitionPosition(ModelRelationRoleSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelRelationRoleSettingDefinitions == null) {
        return -1;
      }

      return mModelRelationRoleSettingDefinitions.indexOf(object);
    }
  }
  
  /**
   * Same validity check, then -1 for an empty list or the index in it.
   */
  public int getModelRelationSettingDefinitionPosition(ModelRelationSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelRelationSettingDefinitions == null) {
        return -1;
      }

      return mModelRelationSettingDefinitions.indexOf(object);
    }
  }

  /**
   * Same validity check, then -1 for an empty list or the index in it.
   */
  public int getModelSettingDefinitionPosition(ModelSettingDefinition object) {
    synchronized (_mMetamodel) {
      _prepareForRead();
      if (!((DevelopmentObjectProxy) object)._isValid()) {
        throw new IllegalObjectException("Object " + ((DevelopmentObjectProxy) object)._getKey() + " is not valid!");
      }

      if (mModelSettingDefinitions == null) {
        return -1;
      }

      return mModelSettingDefinitions.indexOf(object);
    }
  }

  /**
   * Checks both positions against the current size. With three children each position must lie in
   * 0..2, so toPosition 3 throws with a message ending "between 0 and 2". An empty list returns
   * without error.
   */
  public void moveModelClassMethodSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelClassMethodSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelClassMethodSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelClassMethodSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelClassMethodSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelClassMethodSettingDefinitions.size() - 1));
      } 
      else {
        // The proxy is captured before the move so the event can name the object that moved.
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelClassMethodSettingDefinitions.get(fromPosition);
        // Modification preparation runs only after both positions have passed the checks.
        _prepareForModify();
        mModelClassMethodSettingDefinitions.move(fromPosition, toPosition);
        // The same move is applied to the state list, so positions stay aligned.
        getModelTypeState().getModelClassMethodSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelClassMethodSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  /**
   * Same bounds rule and aligned move for ModelClassPropertySettingDefintion children.
   */
  public void moveModelClassPropertySettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelClassPropertySettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelClassPropertySettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelClassPropertySettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelClassPropertySettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelClassPropertySettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelClassPropertySettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelClassPropertySettingDefinitions.move(fromPosition, toPosition);
        // Moves the matching state too.
        getModelTypeState().getModelClassPropertySettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelClassPropertySettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }

  /**
   * Same bounds rule and aligned move for ModelClassSettingDefinition children.
   */
  public void moveModelClassSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelClassSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelClassSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelClassSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelClassSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelClassSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelClassSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelClassSettingDefinitions.move(fromPosition, toPosition);
        // Moves the matching state too.
        getModelTypeState().getModelClassSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelClassSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }

  /**
   * Same bounds rule and aligned move for ModelRelationRoleSettingDefinition children.
   */
  public void moveModelRelationRoleSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelRelationRoleSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelRelationRoleSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelRelationRoleSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelRelationRoleSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelRelationRoleSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelRelationRoleSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelRelationRoleSettingDefinitions.move(fromPosition, toPosition);
        // Moves the matching state too.
        getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelRelationRoleSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  /**
   * Same bounds rule and aligned move for ModelRelationSettingDefinition children.
   */
  public void moveModelRelationSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelRelationSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelRelationSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelRelationSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelRelationSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelRelationSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelRelationSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelRelationSettingDefinitions.move(fromPosition, toPosition);
        // Moves the matching state too.
        getModelTypeState().getModelRelationSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelRelationSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  /**
   * Same bounds rule and aligned move for ModelSettingDefinition children.
   */
  public void moveModelSettingDefinition(int fromPosition, int toPosition) {
    synchronized (_mMetamodel) {
      _prepareForRead();

      if (mModelSettingDefinitions == null) {
        return;
      }

      if (fromPosition < 0 || fromPosition > mModelSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("fromPosition must be an integer value between 0 and " + (mModelSettingDefinitions.size() - 1));
      } 
      else if (toPosition < 0 || toPosition > mModelSettingDefinitions.size() - 1) {
        throw new IndexOutOfBoundsException("toPosition must be an integer value between 0 and " + (mModelSettingDefinitions.size() - 1));
      } 
      else {
        DevelopmentObjectProxy lProxy = (DevelopmentObjectProxy) mModelSettingDefinitions.get(fromPosition);
        _prepareForModify();
        mModelSettingDefinitions.move(fromPosition, toPosition);
        // Moves the matching state too.
        getModelTypeState().getModelSettingDefinitionsCollection().move(fromPosition, toPosition);
        _setDataState(DataState.MODIFIED);

        if (_mRoot.isEventingEnabled()) {
          _notifySubObjectMoved("ModelSettingDefinitions", lProxy, fromPosition, toPosition);
        }
      }
    }
  }
  
  /**
   * Runs the base deletion, then removes this object from the root's list of model types. The cast
   * requires the root to be a WebDynproRootImpl.
   */
  @Override
  public void _delete(boolean unsetAssociations) throws DeleteException {
    super._delete(unsetAssociations);
    ((WebDynproRootImpl) _mRoot)._removeModelType(this);
  }
  
  /**
   * Removes a stereotype that is deleting itself. Only a child actually held here is removed from
   * both copies; an emptied list or state collection is released, a delete event is sent when
   * eventing is on, and the object becomes MODIFIED. For a child not held here, only the
   * modification preparation runs.
   */
  void _removeClassStereotype(StereotypeDefinitionProxy child) {
    _prepareForModify();

    if ((mClassStereotypes != null) && mClassStereotypes.contains(child)) {
      mClassStereotypes.remove(child);
      if (mClassStereotypes.isEmpty()) {
        mClassStereotypes = null;
      }
      getModelTypeState().getClassStereotypesCollection().remove((StereotypeDefinitionState) child._getState());
      if (getModelTypeState().getClassStereotypesCollection().isEmpty()) {
        getModelTypeState().freeClassStereotypesCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ClassStereotypes", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Same removal rules for a GenerationInfo child.
   */
  void _removeGenerationInfo(GenerationInfoProxy child) {
    _prepareForModify();

    if ((mGenerationInfos != null) && mGenerationInfos.contains(child)) {
      mGenerationInfos.remove(child);
      if (mGenerationInfos.isEmpty()) {
        mGenerationInfos = null;
      }
      getModelTypeState().getGenerationInfosCollection().remove((GenerationInfoState) child._getState());
      if (getModelTypeState().getGenerationInfosCollection().isEmpty()) {
        getModelTypeState().freeGenerationInfosCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("GenerationInfos", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Same removal rules for an ordered child; later children shift down by one in both lists.
   */
  void _removeModelClassMethodSettingDefinition(ModelClassMethodSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelClassMethodSettingDefinitions != null) && mModelClassMethodSettingDefinitions.contains(child)) {
      mModelClassMethodSettingDefinitions.remove(child);
      if (mModelClassMethodSettingDefinitions.isEmpty()) {
        mModelClassMethodSettingDefinitions = null;
      }
      getModelTypeState().getModelClassMethodSettingDefinitionsCollection().remove((ModelClassMethodSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelClassMethodSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassMethodSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelClassMethodSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Same removal rules for a ModelClassPropertySettingDefintion child.
   */
  void _removeModelClassPropertySettingDefinition(ModelClassPropertySettingDefintionProxy child) {
    _prepareForModify();

    if ((mModelClassPropertySettingDefinitions != null) && mModelClassPropertySettingDefinitions.contains(child)) {
      mModelClassPropertySettingDefinitions.remove(child);
      if (mModelClassPropertySettingDefinitions.isEmpty()) {
        mModelClassPropertySettingDefinitions = null;
      }
      getModelTypeState().getModelClassPropertySettingDefinitionsCollection().remove((ModelClassPropertySettingDefintionState) child._getState());
      if (getModelTypeState().getModelClassPropertySettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassPropertySettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelClassPropertySettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Same removal rules for a ModelClassSettingDefinition child.
   */
  void _removeModelClassSettingDefinition(ModelClassSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelClassSettingDefinitions != null) && mModelClassSettingDefinitions.contains(child)) {
      mModelClassSettingDefinitions.remove(child);
      if (mModelClassSettingDefinitions.isEmpty()) {
        mModelClassSettingDefinitions = null;
      }
      getModelTypeState().getModelClassSettingDefinitionsCollection().remove((ModelClassSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelClassSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelClassSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelClassSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Same removal rules for a ModelRelationRoleSettingDefinition child.
   */
  void _removeModelRelationRoleSettingDefinition(ModelRelationRoleSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelRelationRoleSettingDefinitions != null) && mModelRelationRoleSettingDefinitions.contains(child)) {
      mModelRelationRoleSettingDefinitions.remove(child);
      if (mModelRelationRoleSettingDefinitions.isEmpty()) {
        mModelRelationRoleSettingDefinitions = null;
      }
      getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().remove((ModelRelationRoleSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelRelationRoleSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationRoleSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelRelationRoleSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }
  
  /**
   * Same removal rules for a ModelRelationSettingDefinition child.
   */
  void _removeModelRelationSettingDefinition(ModelRelationSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelRelationSettingDefinitions != null) && mModelRelationSettingDefinitions.contains(child)) {
      mModelRelationSettingDefinitions.remove(child);
      if (mModelRelationSettingDefinitions.isEmpty()) {
        mModelRelationSettingDefinitions = null;
      }
      getModelTypeState().getModelRelationSettingDefinitionsCollection().remove((ModelRelationSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelRelationSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelRelationSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelRelationSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }

  /**
   * Same removal rules for a ModelSettingDefinition child.
   */
  void _removeModelSettingDefinition(ModelSettingDefinitionProxy child) {
    _prepareForModify();

    if ((mModelSettingDefinitions != null) && mModelSettingDefinitions.contains(child)) {
      mModelSettingDefinitions.remove(child);
      if (mModelSettingDefinitions.isEmpty()) {
        mModelSettingDefinitions = null;
      }
      getModelTypeState().getModelSettingDefinitionsCollection().remove((ModelSettingDefinitionState) child._getState());
      if (getModelTypeState().getModelSettingDefinitionsCollection().isEmpty()) {
        getModelTypeState().freeModelSettingDefinitionsCollection();
      }

      if (_mRoot.isEventingEnabled()) {
        _notifySubObjectDeleted("ModelSettingDefinitions", child);
      }

      _setDataState(DataState.MODIFIED);
    }
  }


    //***********************************************************************
    // internal methods
    //***********************************************************************


    /**
     * This method compares two development object proxies deeply.
     *
     * @param    object    the object to be compared
     *
     * @param    compareService    the tree compare service to be used
     *
     * @param    isRootObject    whether the compared object is the root of the comparison
     *
     * @return   true if both objects are equal
     */

    @Override
    public boolean _isEqualTo(com.sap.ide.metamodel.general.DevelopmentObject object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject){
      //call method to compare basic developmentobjects
      { if (!super._isEqualTo(object, compareService, isRootObject)) {
          return false;
      }
      }
      // The base comparison has passed, so object is treated as a ModelTypeProxy. The states are
      // compared next, then the children if the compare service includes them.
      ModelTypeProxy lProxy = (ModelTypeProxy) object;

      // call general compare method of inherited state
      { if (!_mState.isEqualTo(lProxy._mState, isRootObject)){
        return false;
      }
      }

      // specific comparison code
      if (compareService.getIncludeChildren())
      {
        // ***********************************************************************
        // Table for aggregations (roles)
        // ***********************************************************************

        // aggregations
        if ((mClassStereotypes == null && lProxy.mClassStereotypes != null) || (mClassStereotypes != null && lProxy.mClassStereotypes == null)){
            // A null list on one side and a non-null list on the other count as different.
            return false;
        }
        if (mClassStereotypes != null && lProxy.mClassStereotypes != null){
            if (mClassStereotypes.size() != lProxy.mClassStereotypes.size()){
                return false;
            }
            java.util.Iterator it = mClassStereotypes.iterator();
            while (it.hasNext()){
                DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                // Unordered aggregation: children are paired by name, so order does not matter.
                // [S1, S2] equals [S2, S1] when the paired children are equal.
                DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mClassStereotypes.get(lFirstProxy.getName()));
                if (lSecondProxy == null){
                    return false;
                }
                if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mGenerationInfos == null && lProxy.mGenerationInfos != null) || (mGenerationInfos != null && lProxy.mGenerationInfos == null)){
            return false;
        }
        if (mGenerationInfos != null && lProxy.mGenerationInfos != null){
            if (mGenerationInfos.size() != lProxy.mGenerationInfos.size()){
                return false;
            }
            java.util.Iterator it = mGenerationInfos.iterator();
            while (it.hasNext()){
                DevelopmentObjectProxy lFirstProxy = (DevelopmentObjectProxy) it.next();
                // GenerationInfos are also paired by name; a name missing on the other side means
                // unequal.
                DevelopmentObjectProxy lSecondProxy = ((DevelopmentObjectProxy) lProxy.mGenerationInfos.get(lFirstProxy.getName()));
                if (lSecondProxy == null){
                    return false;
                }
                if (!lFirstProxy._isEqualTo(lSecondProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelClassMethodSettingDefinitions == null && lProxy.mModelClassMethodSettingDefinitions != null) || (mModelClassMethodSettingDefinitions != null && lProxy.mModelClassMethodSettingDefinitions == null)){
            return false;
        }
        if (mModelClassMethodSettingDefinitions != null && lProxy.mModelClassMethodSettingDefinitions != null){
            if (mModelClassMethodSettingDefinitions.size() != lProxy.mModelClassMethodSettingDefinitions.size()){
                return false;
            }
            // Ordered aggregation: children are compared index by index, so [M1, M2] and [M2, M1]
            // differ.
            for (int i=0; i< mModelClassMethodSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelClassMethodSettingDefinitions.get(i);
                // A null entry on the other side counts as a difference.
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelClassMethodSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelClassPropertySettingDefinitions == null && lProxy.mModelClassPropertySettingDefinitions != null) || (mModelClassPropertySettingDefinitions != null && lProxy.mModelClassPropertySettingDefinitions == null)){
            return false;
        }
        if (mModelClassPropertySettingDefinitions != null && lProxy.mModelClassPropertySettingDefinitions != null){
            if (mModelClassPropertySettingDefinitions.size() != lProxy.mModelClassPropertySettingDefinitions.size()){
                return false;
            }
            // Compared index by index, as for the other ordered lists.
            for (int i=0; i< mModelClassPropertySettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelClassPropertySettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelClassPropertySettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelClassSettingDefinitions == null && lProxy.mModelClassSettingDefinitions != null) || (mModelClassSettingDefinitions != null && lProxy.mModelClassSettingDefinitions == null)){
            return false;
        }
        if (mModelClassSettingDefinitions != null && lProxy.mModelClassSettingDefinitions != null){
            if (mModelClassSettingDefinitions.size() != lProxy.mModelClassSettingDefinitions.size()){
                return false;
            }
            // Compared index by index.
            for (int i=0; i< mModelClassSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelClassSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelClassSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelRelationRoleSettingDefinitions == null && lProxy.mModelRelationRoleSettingDefinitions != null) || (mModelRelationRoleSettingDefinitions != null && lProxy.mModelRelationRoleSettingDefinitions == null)){
            return false;
        }
        if (mModelRelationRoleSettingDefinitions != null && lProxy.mModelRelationRoleSettingDefinitions != null){
            if (mModelRelationRoleSettingDefinitions.size() != lProxy.mModelRelationRoleSettingDefinitions.size()){
                return false;
            }
            // Compared index by index.
            for (int i=0; i< mModelRelationRoleSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelRelationRoleSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelRelationRoleSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelRelationSettingDefinitions == null && lProxy.mModelRelationSettingDefinitions != null) || (mModelRelationSettingDefinitions != null && lProxy.mModelRelationSettingDefinitions == null)){
            return false;
        }
        if (mModelRelationSettingDefinitions != null && lProxy.mModelRelationSettingDefinitions != null){
            if (mModelRelationSettingDefinitions.size() != lProxy.mModelRelationSettingDefinitions.size()){
                return false;
            }
            // Compared index by index.
            for (int i=0; i< mModelRelationSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelRelationSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelRelationSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
        // aggregations
        if ((mModelSettingDefinitions == null && lProxy.mModelSettingDefinitions != null) || (mModelSettingDefinitions != null && lProxy.mModelSettingDefinitions == null)){
            return false;
        }
        if (mModelSettingDefinitions != null && lProxy.mModelSettingDefinitions != null){
            if (mModelSettingDefinitions.size() != lProxy.mModelSettingDefinitions.size()){
                return false;
            }
            // Compared index by index; the method returns true only after every included
            // aggregation matched.
            for (int i=0; i< mModelSettingDefinitions.size(); i++){
                DevelopmentObjectProxy lAggregatedProxy = (DevelopmentObjectProxy) lProxy.mModelSettingDefinitions.get(i);
                if (lAggregatedProxy == null)
                {
                    return false;
                }
                if (!((DevelopmentObjectProxy) mModelSettingDefinitions.get(i))._isEqualTo(lAggregatedProxy, compareService, false)){
                    return false;
                }
            }
        }
      }
      
      return true;
    }

    /**
     * This method compares two development object proxies 
     *
     * @param    object    the proxy to be compared
     *
     * @param    compareService    the tree compare service to be used
     *
     * @param    isRootObject    whether the compared object is the root of the comparison
     */
    
    @Override
    public void _compareTo(DevelopmentObjectProxy object, com.sap.ide.metamodel.core.compare.CompareService compareService, boolean isRootObject){
      // Adds this type's differences to the compare service: base class first, then the state,
      // then one delta per aggregation when children are included. All eight aggregations use the
      // same non-MDO multiple-aggregation delta, and lists may be null.
      ModelTypeProxy lProxy = (ModelTypeProxy) object;
      super._compareTo(object, compareService, isRootObject);

      // call general compare method of inherited state
      _mState.compareTo(this, lProxy._mState, compareService, isRootObject);
      
      if (compareService.getIncludeChildren())
      {
        // ***********************************************************************
        // Table for aggregations (roles)
        // ***********************************************************************
        
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ClassStereotypes", mClassStereotypes, lProxy.mClassStereotypes);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "GenerationInfos", mGenerationInfos, lProxy.mGenerationInfos);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelClassMethodSettingDefinitions", mModelClassMethodSettingDefinitions, lProxy.mModelClassMethodSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelClassPropertySettingDefinitions", mModelClassPropertySettingDefinitions, lProxy.mModelClassPropertySettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelClassSettingDefinitions", mModelClassSettingDefinitions, lProxy.mModelClassSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelRelationRoleSettingDefinitions", mModelRelationRoleSettingDefinitions, lProxy.mModelRelationRoleSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelRelationSettingDefinitions", mModelRelationSettingDefinitions, lProxy.mModelRelationSettingDefinitions);
        // aggregations
        compareService.computeDeltaForMultipleNonMDOAggregation(this, "ModelSettingDefinitions", mModelSettingDefinitions, lProxy.mModelSettingDefinitions);
      }
      
    }

   
    
    
    /**
     * Reading MetaClassHolder.metaClass triggers the holder's one-time initialization on the first
     * call.
     */
    public static com.sap.ide.metamodel.core.metainfo.MetaClassImpl _getMetaClass() {
      return MetaClassHolder.metaClass;
    }

    /**
     * Fixed class name, independent of the object's own name.
     */
    public java.lang.String _getClassName() {
	    return "ModelType";
    }


    /** 
     * This method can be called to check the consistency of the object proxy. 
     * It delegates its call to the super class.
     *
     * @return a vector which contains consistency violations.
     */
    @Override
	public java.util.Vector _validate() {
      // Adds no checks of its own; the base results are copied into a new Vector under the
      // metamodel lock.
      java.util.Vector lResult = new java.util.Vector();
      synchronized (_mMetamodel){
        lResult.addAll(super._validate());
      }
      return lResult;
  	}
    
  
    /** 
     * This method can be called for debugging purposes.
     *
     * @return a string describing the proxy object.
     */
    public java.lang.String _toString(){
      // Debug text: a header with data state and key, then the two boolean properties and the
      // name, unless the proxy is HOLLOW.
      StringBuffer lText = new java.lang.StringBuffer();
      lText.append("ModelType[" + _getDataState() + "," + "MDO" + "]:"
	                         + " Key=" + _getKey() + System.getProperty("line.separator"));
      // A HOLLOW proxy returns only the header, so printing it does not call the property getters,
      // which prepare for read.
      if (_getDataState() == DataState.HOLLOW)
	  {
	    return lText.toString();
	  }
      lText.append(" ->dependenciesAllowed: " + getDependenciesAllowed() + System.getProperty("line.separator"));
      lText.append(" ->name: " + getName() + System.getProperty("line.separator"));
      lText.append(" ->structureBindingEnabled: " + getStructureBindingEnabled() + System.getProperty("line.separator"));
      return lText.toString();
    }  
    
    
    /**
     * Sorts the proxies with the comparator, then rebuilds the state list in the same order by
     * looking up each state by name. For proxies sorted to [B, A], the map {A: stateA, B: stateB}
     * refills the cleared state list as [stateB, stateA]. This relies on names being unique within
     * the list, which the create methods check.
     */
    public void sortModelClassMethodSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			// Modification preparation runs before the empty check, so it happens even when there
			// is nothing to sort.
			_prepareForModify();
			if (mModelClassMethodSettingDefinitions == null) {
				return;
			}
			mModelClassMethodSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelClassMethodSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelClassMethodSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    /**
     * Same sort-then-rebuild-by-name steps for ModelClassPropertySettingDefintion children.
     */
    public void sortModelClassPropertySettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelClassPropertySettingDefinitions == null) {
				return;
			}
			mModelClassPropertySettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelClassPropertySettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelClassPropertySettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    /**
     * Same sort-then-rebuild-by-name steps for ModelClassSettingDefinition children.
     */
    public void sortModelClassSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelClassSettingDefinitions == null) {
				return;
			}
			mModelClassSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelClassSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelClassSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    /**
     * Same sort-then-rebuild-by-name steps for ModelRelationRoleSettingDefinition children.
     */
    public void sortModelRelationRoleSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelRelationRoleSettingDefinitions == null) {
				return;
			}
			mModelRelationRoleSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelRelationRoleSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelRelationRoleSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    /**
     * Same sort-then-rebuild-by-name steps for ModelRelationSettingDefinition children.
     */
    public void sortModelRelationSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelRelationSettingDefinitions == null) {
				return;
			}
			mModelRelationSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelRelationSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelRelationSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    /**
     * Same sort-then-rebuild-by-name steps for ModelSettingDefinition children.
     */
    public void sortModelSettingDefinitions(java.util.Comparator a_comparator) {
	    synchronized (_mMetamodel) {
			_prepareForModify();
			if (mModelSettingDefinitions == null) {
				return;
			}
			mModelSettingDefinitions.sort(a_comparator);
			OrderedStateCollection lStateRoot = this.getModelTypeState()
					.getModelSettingDefinitionsCollection();
			java.util.HashMap lMap = new java.util.HashMap();
			java.util.Iterator i = lStateRoot.iterator();
			while (i.hasNext()) {
				com.sap.ide.metamodel.core.DevelopmentObjectState lState = (com.sap.ide.metamodel.core.DevelopmentObjectState) i
						.next();
				lMap.put(lState.getName(), lState);
			}
			lStateRoot.clear();
			DevelopmentObjectProxy lProxy;
			java.util.Iterator j = mModelSettingDefinitions.iterator();
			while (j.hasNext()) {
				lProxy = (DevelopmentObjectProxy) j.next();
				lStateRoot.add(lMap.get(lProxy.getName()));
			}
			_setDataState(DataState.MODIFIED);
	    }
    }
    
    
    /**
     * Casts the shared state field. It throws ClassCastException if another state type was
     * injected and returns null before any state exists.
     */
    private ModelTypeState getModelTypeState() {
	    return (ModelTypeState) _mState;
    }

	/**
	 * Public accessor for the same static meta class that _getMetaClass returns.
	 */
	public com.sap.ide.metamodel.general.metainfo.MetaClass getMetaClass(){
		return _getMetaClass();
	}
}
