/*
 * Supplies code-generation templates with facts derived from a Web Dynpro metamodel: CMI
 * cardinality constants as source text, the relation roles a model class can reach, direct
 * subclasses, name-sorted properties, and setting values with fallbacks. The target-role queries
 * all build on getAllTargetRoles, which scans every relation of the class's model and returns the
 * opposite roles sorted by name; the navigable and cardinality variants only filter that result.
 * Setting lookups read the element's own setting first, then the default held by the model type's
 * matching setting definition. The overloads that take a defaultValue return it when any link in
 * that chain is null. The static legacyClasses list and the two name comparators are the only
 * shared state.
 */
package com.sap.ide.webdynpro.generation.runtime;

import com.sap.ide.metamodel.dictionary.datatype.BooleanEnum;
import com.sap.ide.metamodel.dictionary.datatype.DtSimpleType;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ModelTemplateHelper extends BaseTemplateHelper {

	/**
	 * Returns the fully qualified CMICardinality constant as Java source text for generated code.
	 * NONE and every value not matched above throw; a null argument falls through to the last
	 * branch, where cardinality.toString() throws NullPointerException.
	 */
	public String getCMICardinality(CardinalityEnum cardinality) {
		if (CardinalityEnum._0_1.equals(cardinality)) {
			return "com.sap.tc.cmi.metadata.CMICardinality.CARDINALITY_ZERO_TO_ONE";

		} else if (CardinalityEnum._0_N.equals(cardinality)) {
			return "com.sap.tc.cmi.metadata.CMICardinality.CARDINALITY_MANY";

		} else if (CardinalityEnum._1_1.equals(cardinality)) {
			return "com.sap.tc.cmi.metadata.CMICardinality.CARDINALITY_ONE";

		} else if (CardinalityEnum._1_N.equals(cardinality)) {
			return "com.sap.tc.cmi.metadata.CMICardinality.CARDINALITY_ONE_TO_MANY";
		} else if (CardinalityEnum.NONE.equals(cardinality)) {
			throw new RuntimeException("Unsupported Cardinality: " + cardinality.toString());
		} else {
			throw new RuntimeException("Unsupported Cardinality: " + cardinality.toString());
		}
	}

	/**
	 * Roles are compared by reference, and the relation is expected to hold at least two roles.
	 * Any role that is not the same object as roles[0] gets roles[0] back.
	 */
	public ModelRelationRole getOtherRole(ModelRelationRole role) {
		final ModelRelation relation = role.getModelRelation();
		final ModelRelationRole[] roles = relation.getModelRelationRoles();
		if (roles[0] == role) {
			return roles[1];
		}
		return roles[0];
	}

	/**
	 * Collects only direct subclasses, those whose getSuperClass() equals modelClass, in the
	 * model's class order; subclasses of those subclasses are not included. Returns a zero-length
	 * array when there are none.
	 */
	public ModelClass[] getDerivedModelClasses(ModelClass modelClass) {

		List result = new ArrayList();

		Model model = modelClass.getModel();
		ModelClass[] modelClasses = model.getModelClasses();

		for (int i = 0; i < modelClasses.length; i++) {
			if (modelClass.equals(modelClasses[i].getSuperClass())) {
				result.add(modelClasses[i]);
			}
		}
		if (result.isEmpty()) {
			return new ModelClass[] {};
		} else {
			return (ModelClass[]) result.toArray(new ModelClass[result.size()]);
		}
	}
	
	public String getModelClassName(ModelRelationRole role) {
		return role.getModelClass().getName();
	}

	/**
	 * Keeps the navigable roles from getAllTargetRoles whose cardinality is 0..N or 1..N, so the
	 * name order is preserved. Enum values are compared by reference.
	 */
	public ModelRelationRole[] getTargetRolesToN(ModelClass modelClass) {

		List targetRolesToN = new ArrayList(); 
		
		ModelRelationRole[] targetRoles = getAllTargetRoles(modelClass);
		for (int i = 0; i < targetRoles.length; i++) {
			if (targetRoles[i].getNavigable() && (targetRoles[i].getCardinality() == CardinalityEnum._0_N || targetRoles[i].getCardinality() == CardinalityEnum._1_N)) {
				targetRolesToN.add(targetRoles[i]);
			}
		}
	
		if (targetRolesToN.isEmpty()) {
			return new ModelRelationRole[] {};
		} else {
			return (ModelRelationRole[]) targetRolesToN.toArray(new ModelRelationRole[targetRolesToN.size()]);
		}
	}

	/**
	 * NONE is grouped with 0..1 and 1..1 as a to-one role. Together with getTargetRolesToN this
	 * splits the navigable roles that carry one of those five cardinalities.
	 */
	public ModelRelationRole[] getTargetRolesTo1(ModelClass modelClass) {

		List targetRolesTo1 = new ArrayList(); 
		
		ModelRelationRole[] targetRoles = getAllTargetRoles(modelClass);
		for (int i = 0; i < targetRoles.length; i++) {
			if (targetRoles[i].getNavigable()
					&& (targetRoles[i].getCardinality() == CardinalityEnum._0_1
							|| targetRoles[i].getCardinality() == CardinalityEnum._1_1 || targetRoles[i]
							.getCardinality() == CardinalityEnum.NONE)) {

				targetRolesTo1.add(targetRoles[i]);
			}
		}

		if (targetRolesTo1.isEmpty()) {
			return new ModelRelationRole[] {};
		} else {
			return (ModelRelationRole[]) targetRolesTo1.toArray(new ModelRelationRole[targetRolesTo1.size()]);
		}
	}

	public ModelRelationRole[] getAllNavigableTargetRoles(ModelClass modelClass) {

		List targetRolesNavigable = new ArrayList();

		ModelRelationRole[] targetRoles = getAllTargetRoles(modelClass);
		for (int i = 0; i < targetRoles.length; i++) {
			if (targetRoles[i].getNavigable()) {
				targetRolesNavigable.add(targetRoles[i]);
			}
		}
		if (targetRolesNavigable.isEmpty()) {
			return new ModelRelationRole[] {};
		} else {
			return (ModelRelationRole[]) targetRolesNavigable.toArray(new ModelRelationRole[targetRolesNavigable
					.size()]);
		}
	}

	/**
	 * For every relation of the class's model, a role owned by modelClass contributes the opposite
	 * role. A relation whose two roles both belong to modelClass contributes both. Example:
	 * relation A–B with role "parent" on A and "children" on B yields "children" for A and
	 * "parent" for B. The result is sorted by role name.
	 */
	public ModelRelationRole[] getAllTargetRoles(ModelClass modelClass) {

		List targetRoles = new ArrayList();

		ModelRelation [] modelRelations = modelClass.getModel().getModelRelations();

		for (int i = 0; i < modelRelations.length; i++) {
			ModelRelationRole[] roles = modelRelations[i].getModelRelationRoles();
			if (roles[0].getModelClass().equals(modelClass)) {
				targetRoles.add(roles[1]);
			}
			if (roles[1].getModelClass().equals(modelClass)) {
				targetRoles.add(roles[0]);
			}
		}

		if (targetRoles.isEmpty()) {
			return new ModelRelationRole[] {};
		} else {
			Collections.sort(targetRoles, roleComparator);
			return (ModelRelationRole[]) targetRoles.toArray(new ModelRelationRole[targetRoles.size()]);
		}
	}
	
	/**
	 * The array obtained from modelClass.getProperties() is sorted by name and that same array
	 * object is returned.
	 */
	public Property[] getProperties (ModelClass modelClass) {
		Property[] properties = modelClass.getProperties();
		Arrays.sort(properties, propertyComparator);
		return properties;
	}
	
	
	/**
	 * An explicit, non-empty model setting wins. Otherwise the model type's setting definition
	 * supplies the default, which is returned as is even if null or empty. defaultValue comes back
	 * only through the caught NullPointerException, for example when the model has no type or the
	 * type defines no such setting. Example: setting absent, definition default "y" gives "y"; no
	 * model type gives defaultValue.
	 */
	public String getSettingValue(Model model, String settingName, String defaultValue) {
		String settingValue = null;
		try {
			if (model.hasSetting(settingName)) {
				settingValue = model.getSetting(settingName).getValue();
			}
			if (settingValue == null || settingValue.length() == 0) {
				AbstractModelSettingDefinition def = model.getModelType().getModelSettingDefinition(settingName);
				return def.getDefaultValue();
			}
			return settingValue; 
		} catch (NullPointerException nex) {
			return defaultValue;
		}
	}
	/**
	 * Compare the given <code>value</code> with the value of the setting. It may be a default value
	 */
	public boolean hasSettingValue(ModelClass modelClass, String settingName, String value) {

		// Uses getSettingValue0, so an explicit empty value is compared as "" and is not replaced
		// by the default. A null value matches only when neither the class nor its model type
		// supplies anything.
		String result = getSettingValue0(modelClass, settingName);

		return result == null ? value == null : result.equals(value);

	}
	public String getSettingValue(ModelClass modelClass, String settingName) {

		String result = getSettingValue0(modelClass, settingName);

		// Maps "no value anywhere" to "" so templates can print the result directly.
		return result == null ? "" : result;
	}

	/**
	 * The class's own setting wins even when its value is empty. Otherwise the model type's
	 * class-setting default is used. Null is returned when the model has no type or the type has
	 * no definition for settingName; these checks avoid the NullPointerException path used by the
	 * overloads below.
	 */
	private String getSettingValue0(ModelClass modelClass, String settingName) {

		if (modelClass.hasSetting(settingName)) {
			return modelClass.getSetting(settingName).getValue();
		}
		final Model model = modelClass.getModel();
		if (model.getModelType() == null) {
			return null;
		}
		final ModelType modelType = model.getModelType();
		if (!modelType.hasModelClassSettingDefinition(settingName)) {
			return null;
		}

		return modelType.getModelClassSettingDefinition(settingName).getDefaultValue();
	}
	
	/**
	 * Same fallback chain as the Model overload, using the class-setting definition. Unlike
	 * getSettingValue0, an empty explicit value here falls through to the default.
	 */
	public String getSettingValue(ModelClass modelClass, String settingName, String defaultValue) {
		String settingValue = null;
		try {
			if (modelClass.hasSetting(settingName)) {
				settingValue = modelClass.getSetting(settingName).getValue();
			}
			if (settingValue == null || settingValue.length() == 0) {
				AbstractModelSettingDefinition def = modelClass.getModel().getModelType().getModelClassSettingDefinition(settingName);
				return def.getDefaultValue();
			}
			return settingValue; 
		} catch (NullPointerException nex) {
			return defaultValue;
		}
	}	

	/**
	 * Relation settings take their default from the model type's relation-setting definition.
	 */
	public String getSettingValue(ModelRelation modelRelation, String settingName, String defaultValue) {
		String settingValue = null;
		try {
			if (modelRelation.hasSetting(settingName)) {
				settingValue = modelRelation.getSetting(settingName).getValue();
			}
			if (settingValue == null || settingValue.length() == 0) {
				AbstractModelSettingDefinition def = modelRelation.getModel().getModelType().getModelRelationSettingDefinition(settingName);
				return def.getDefaultValue();
			}
			return settingValue; 
		} catch (NullPointerException nex) {
			return defaultValue;
		}
	}

	public String getSettingValue(ModelRelationRole modelRelationRole, String settingName, String defaultValue) {
		String settingValue = null;
		try {
			if (modelRelationRole.hasSetting(settingName)) {
				settingValue = modelRelationRole.getSetting(settingName).getValue();
			}
			if (settingValue == null || settingValue.length() == 0) {
				// A role reaches the model through its owning class, so a role without a class
				// ends in defaultValue.
				AbstractModelSettingDefinition def = modelRelationRole.getModelClass().getModel().getModelType().getModelRelationRoleSettingDefinition(settingName);
				return def.getDefaultValue();
			}
			return settingValue;
		} catch (NullPointerException nex) {
			return defaultValue;
		}
	}

	public String getSettingValue(ModelClassProperty modelClassProp, String settingName, String defaultValue) {
		String settingValue = null;
		try {
			if (modelClassProp.hasSetting(settingName)) {
				settingValue = modelClassProp.getSetting(settingName).getValue();
			}
			if (settingValue == null || settingValue.length() == 0) {
				// The owning class is cast to ModelClass. A ClassCastException is not caught; only
				// NullPointerException leads to defaultValue.
				AbstractModelSettingDefinition def = ((ModelClass) modelClassProp.getAppClass()).getModel().getModelType().getModelClassPropertySettingDefinition(settingName);
				return def.getDefaultValue();
			}
			return settingValue;
		} catch (NullPointerException nex) {
			return defaultValue;
		}
	}

	public String getSettingValue(ModelClassMethod modelClassMethod, String settingName, String defaultValue) {
		String settingValue = null;
		try {
			if (modelClassMethod.hasSetting(settingName)) {
				settingValue = modelClassMethod.getSetting(settingName).getValue();
			}
			if (settingValue == null || settingValue.length() == 0) {
				// Method settings follow the same chain as property settings, using the
				// method-setting definition.
				AbstractModelSettingDefinition def = ((ModelClass) modelClassMethod.getAppClass()).getModel().getModelType().getModelClassMethodSettingDefinition(settingName);
				return def.getDefaultValue();
			}
			return settingValue;
		} catch (NullPointerException nex) {
			return defaultValue;
		}
	}	
	
	/**
	 * Filters with hasSettingValue, so classes that only inherit the type's default also match.
	 * Passing null selects classes for which no value exists at all.
	 */
	public ModelClass[] getModelClassesWithSettingValue(Model model, String settingName, String settingValue) {

		List result = new ArrayList();

		ModelClass[] classes = model.getModelClasses();
		for (int i = 0; i < classes.length; i++) {
			if (hasSettingValue(classes[i], settingName, settingValue)) {
				result.add(classes[i]);
			}
		}

		return (ModelClass[]) result.toArray(new ModelClass[result.size()]);

	}

	/**
	 * Strips an English plural: "Properties" becomes "Property", "Roles" becomes "Role".
	 * "ParametersMappings" is special-cased because the plain rule would only give
	 * "ParametersMapping".
	 */
	public String getSingularName(String name) {
		if (name.equals("ParametersMappings")) {
			return "ParameterMapping";
		}
		if (name.endsWith("ies")) {
			return name.substring(0, name.length() - 3) + "y";
		}
		if (name.endsWith("s")) {
			return name.substring(0, name.length() - 1);
		}
		return name;
	}


	/**
	 * Returns the API name of the ModelClass
	 * @param modelClass
	 * @return APIname
	 */
	public String getAPIName(ModelClass modelClass) {
		return modelClass.getQualifiedName();
	}

	/**
	 * Returns the FPI name of the ModelClass depending on the model's type
	 * @param modelClass
	 * @return FPIname
	 */
	public String getFPIName(ModelClass modelClass) {
		// Example: class "a.B" in the model accepted by generateFPI gives "a.B.IFramework"; in any
		// other model it stays "a.B".
		String className = modelClass.getQualifiedName();
		if (generateFPI(modelClass.getModel())) {
			return  className + ".IFramework" ;
		}
		return className;
	}


	/**
	 * Returns true if the model class is a multi version object
	 * @param modelClass
	 * @return true if it is a multi version object
	 */
	public boolean isMRO(ModelClass modelClass) {
	// A missing setting counts as false, and only the exact, case-sensitive string "true" counts
	// as true.
	ModelClassSetting setting = modelClass.getSetting("isVersionable");

	return (setting != null) && setting.getValue().equals("true");
	}

	/**
	 * Returns true if model needs to generate the FPI (Framework Programmig Interface)
	 * @param model
	 * @return true of model is the progmodel model
	 */
	public boolean generateFPI(Model model) {
		// Only the model whose name is exactly this string generates the framework interface.
		return model.getName().equals("IWDProgmodelRepository");
	}
	/**
	 * Both the package and the simple class name must match; the name is looked up in
	 * legacyClasses by a linear contains.
	 */
	public boolean generateLegacyAPI(ModelClass modelClass) {
		return modelClass.getPackage().equals("com.sap.tc.webdynpro.progmodel.repository") &&
				legacyClasses.contains(modelClass.getName());

	}

	/**
	 * Filled once by the static initializer below and only read by generateLegacyAPI.
	 */
	private static final List legacyClasses = new ArrayList();
	static {
		legacyClasses.add("IWDAbstractViewInfo");
		legacyClasses.add("IWDActionInfo");
		legacyClasses.add("IWDApplicationInfo");
		legacyClasses.add("IWDApplicationPropertyInfo");
		legacyClasses.add("IWDBusinessGraphicsInfo");
		legacyClasses.add("IWDComponentControllerUsageInfo");
		legacyClasses.add("IWDComponentInfo");
		legacyClasses.add("IWDComponentInterfaceDefinitionInfo");
		legacyClasses.add("IWDComponentInterfaceImplementationInfo");
		legacyClasses.add("IWDComponentInterfaceInfo");
		legacyClasses.add("IWDComponentUsageInfo");
		legacyClasses.add("IWDConfigurationInfo");
		legacyClasses.add("IWDContextAttributeMappingInfo");
		legacyClasses.add("IWDContextElementMappingInfo");
		legacyClasses.add("IWDControllerInfo");
		legacyClasses.add("IWDControllerUsageInfo");
		legacyClasses.add("IWDEmptyViewInfo");
		legacyClasses.add("IWDEventBindingInfo");
		legacyClasses.add("IWDEventHandlerInfo");
		legacyClasses.add("IWDFrameworkEventInfo");
		legacyClasses.add("IWDInboundPlugInfo");
		legacyClasses.add("IWDIncomingEventInfo");
		legacyClasses.add("IWDInterfaceViewInfo");
		legacyClasses.add("IWDNavigationLinkInfo");
		legacyClasses.add("IWDNavigationTargetReferenceInfo");
		legacyClasses.add("IWDOutboundPlugInfo");
		legacyClasses.add("IWDParameterInfo");
		legacyClasses.add("IWDParameterizedFeatureInfo");
		legacyClasses.add("IWDParameterMappingInfo");
		legacyClasses.add("IWDUIElementInfo");
		legacyClasses.add("IWDUIElementLibraryInfo");
		legacyClasses.add("IWDViewContainerAssignmentInfo");
		legacyClasses.add("IWDViewContainerInfo");
		legacyClasses.add("IWDViewInfo");
		legacyClasses.add("IWDViewUsageInfo");
		legacyClasses.add("IWDWindowInfo");
	}

		
	/**
	 * Walks the base-type chain of a simple type. The first external representation with an
	 * explicit TRUE or FALSE translate flag decides. Any other flag, or a missing representation,
	 * defers to the base type. Non-simple types and the end of the chain give false. Example: a
	 * type without a flag whose base type has TRUE is translatable.
	 */
	public boolean isTranslatable(Object dataType) {
		if(dataType instanceof DtSimpleType) {
			DtSimpleType simpleType = (DtSimpleType)dataType;
			if(simpleType.hasExternalRepresentation()) {
				BooleanEnum translateFlag = simpleType.getExternalRepresentation().getTranslateFlag();
				if(BooleanEnum.TRUE.equals(translateFlag))
					return true;
				if(BooleanEnum.FALSE.equals(translateFlag))
					return false;
			}
			if(simpleType.hasBaseType())
				return isTranslatable(simpleType.getBaseType());
		}
		return false;
	}

	/**
	 * Orders roles by name with String.compareTo, which is case-sensitive, so uppercase names sort
	 * before lowercase ones. A role with a null name causes a NullPointerException during sorting.
	 */
	private final Comparator roleComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((ModelRelationRole)o1).getName().compareTo(((ModelRelationRole)o2).getName());
		}
	};
	
	/**
	 * Orders properties by name in the same case-sensitive way as roleComparator; used by
	 * getProperties.
	 */
	private final Comparator propertyComparator = new Comparator() {
		public int compare(Object o1, Object o2) {
			return ((com.sap.ide.metamodel.webdynpro.base.Property)o1).getName().compareTo(((com.sap.ide.metamodel.webdynpro.base.Property)o2).getName());
		}
	};

}
