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

class ModelTypeProxy extends CommonDevelopmentObjectProxy
	implements
		ModelType,
		CoreMainDevelopmentObject {
	private static final Location sLocation =
		Location.getLocation(
			"com.sap.ide.metamodel.webdynpro.implementation.ModelTypeProxy");

	/**
	 * Holder class, so the metaclass tables are built only when MetaClassHolder is first touched,
	 * not when ModelTypeProxy loads.
	 */
	private static class MetaClassHolder {
		static WebDynproMetaClass metaClass = null;

		static {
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
			String[][] lOverriddenDefaultValues = new String[][] {};
			// Each row has eight columns; the last five rows are the setting-definition
			// aggregations and carry "true" with "ModelType" in two columns, unlike the first two
			// rows.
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
			String[][] lIncomingAggregations = { { "WebDynpro", "ModelTypes" }, };
			String[][] lAssociations = new String[][] {};
			String[][] lIncomingAssociations = { { "Model", "ModelType" }, };
			String[] lSubClasses = new String[] {};
			// The two property rows, the eight outgoing aggregations and the incoming WebDynpro
			// and Model relations here must stay in step with the mXxx fields and the role names
			// used further down.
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

	private AggregationCollectionImpl mClassStereotypes = null;
	private AggregationCollectionImpl mGenerationInfos = null;
	private OrderedAggregationCollectionImpl mModelClassMethodSettingDefinitions =
		null;
	private OrderedAggregationCollectionImpl mModelClassPropertySettingDefinitions =
		null;
	private OrderedAggregationCollectionImpl mModelClassSettingDefinitions = null;
	private OrderedAggregationCollectionImpl mModelRelationRoleSettingDefinitions =
		null;
	private OrderedAggregationCollectionImpl mModelRelationSettingDefinitions =
		null;
	private OrderedAggregationCollectionImpl mModelSettingDefinitions = null;

	protected String _mPackage;
	protected String _mPackageToLower;
	protected String _mMdoKey;
	protected TextPoolProxy _mTextPool = null;
	protected MDOPath _mAbsolutePath = null;
	protected SourcePathIdentifier _mSourcePathIdentifier = null;

	/**
	 * -1 is the initial value before any timestamp has been recorded.
	 */
	private long _mLastModified = -1;
	private long _mLastSynced = -1;
	/**
	 * Keyed by String; it starts empty for every instance.
	 */
	private Map<String, DevelopmentObjectProxy> _mChildrenCache = new HashMap<>();

	/**
	 * The superclass is asked first, so any relation it knows takes precedence over the ones
	 * handled here.
	 */
	public MetamodelCollection getRelationCollection(Relation relation) {
		MetamodelCollection lProxyCollection =
			super.getRelationCollection(relation);
		if (lProxyCollection != null)
			return lProxyCollection;
		// Never assigned, so if a relation matches nothing here the method returns null.
		MetamodelCollection lStateCollection = null;

		// A clone is returned so callers cannot add to or remove from the live aggregation; a null
		// field means nothing is loaded for that relation and falls through to null.
		if (relation.getName().equals("ClassStereotypes")
			&& mClassStereotypes != null)
			try {
				return (MetamodelCollection) mClassStereotypes.clone();
			} catch (CloneNotSupportedException ex) {
				// lProxyCollection is always null at this point, so a failed clone yields null
				// rather than an exception.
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

		return lProxyCollection;
	}

	/**
	 * Leaves name, package and state unset; the object is not registered with the cache manager.
	 */
	protected ModelTypeProxy() {
		// no-arg constructor
	}

	/**
	 * Order matters: _initialize must run before the cache manager and name fields are used, and
	 * the instance is registered only once name and package are set. It starts HOLLOW, so no state
	 * exists until one is loaded or created.
	 */
	public ModelTypeProxy(
		RootImpl root,
		String modelTypePackage,
		String modelTypeName) {
		_initialize(root);
		_mName = modelTypeName;
		_mPackage = modelTypePackage;
		_mObjectCacheManager.registerMDOInstance(this);
		_mAggregationKey = AggregationCollectionImpl.getKey(this);
		_setDataState(DataState.HOLLOW);
	}

	public DevelopmentObjectEnum getDevelopmentObjectEnum() {
		return WebDynproDevelopmentObjectEnum.MODELTYPE;
	}

	public void accept(MetamodelVisitor visitor) {
		// Visitors that are not WebDynproVisitor are ignored without error.
		if (visitor instanceof WebDynproVisitor)
			((WebDynproVisitor) visitor).visitModelType(this);
	}

	/**
	 * Create state without associations
	 */
	protected DevelopmentObjectState _createState() {
		_mState = new ModelTypeState();
		_setDataState(DataState.NEW);
		_mState.setName(this._mName);

		((ModelTypeState) _mState).setPackage(this._mPackage);
		((ModelTypeState) _mState).setMasterLanguage(_mMetamodel.getLanguage());

		RootMDOEnum enumeration = (RootMDOEnum) ((DevelopmentObject) _getRootMDO()).getDevelopmentObjectEnum();
		((ModelTypeState) _mState).setVersion(enumeration.getCurrentVersion());
		return _mState;
	}

	/**
	 * A new Vector each call: superclass children first, then each aggregation in the fixed order
	 * below. Aggregations that are still null add nothing.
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
	 * _prepareForRead runs first so the aggregation fields are filled before membership is tested.
	 */
	public String _getAggregatedViaRole(DevelopmentObjectProxy child) {
		_prepareForRead();
		String lRole = super._getAggregatedViaRole(child);
		// A non-empty role from the superclass wins; an empty string means "not found".
		if (!lRole.equals(""))
			return lRole;
		// Singular role names are returned, not the plural relation names used by
		// getRelationCollection. If a child were in several collections, the first match in this
		// order would win.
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
		// The child is in none of this object's aggregations.
		return "";
	}

}
