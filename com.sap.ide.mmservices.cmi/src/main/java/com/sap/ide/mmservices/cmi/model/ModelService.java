package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.UnresolvableObject;
import com.sap.ide.metamodel.general.exception.ReflectionException;
import com.sap.ide.metamodel.general.metainfo.Association;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.mmservices.cmi.modelclass.ModelClassService;
import com.sap.ide.mmservices.core.MMServiceException;
import com.sap.ide.mmservices.core.general.DevelopmentObjectNameComparator;
import com.sap.ide.mmservices.wdbase.types.CompoundType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A utility class, which provides convenient accessor methods for model elements of type
 * <b>com.sap.ide.metamodel.webdynpro.model.Model</b> .
 * @see Model
 */
public final class ModelService {

  /**
   * Selector values for addModelClassesOfModel: 0 keeps only interfaces, 1 keeps only
   * non-interface model classes, and 2 keeps both.
   */
  public static final int TYPE_INTERFACE          = 0;
  public static final int TYPE_MODELCLASS         = 1;
  public static final int TYPE_MODELCLASS_OR_INTERFACE = 2;

  public static final String MODEL_SETTING_DEFINITION_IS_LOCAL = "isLocal";
  public static final String MODEL_SETTING_DEFINITION_IS_EXECUTEABLE = "isExecutable";

  public static final String RUNTIME_REPOSITORY_MODEL_TYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";

  public static final String MODEL_CLASS_SETTING_DEFINITION_MODEL_CLASS_TYPE = "ModelClassType";
  public static final String MODEL_CLASS_SETTING_IS_VERSIONABLE = "isVersionable";

  public static final String SETTING_CMI_IS_GENERIC_BASE_INTERFACE = "sap.cmi.isGenericBaseInterface";

  /**
   * 
   * @param model
   * @return true if defined model supports dependencies between (generated) models
   *          otherwise false
   */
  public static boolean supportsModelDependencies(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) {
        return modelType.getDependenciesAllowed();
      }
    }
    return false;
  }

  /**
   * Convert an array of ModelRelationRole objects to an array of ModelRelationInfo objects.
   * 
   * @param sourceRoles
   *          the source roles.
   * @param clazz
   *          the source class for all roles.
   * @return the equivalent ModelRelationInfo object.
   */
  public static ModelRelationInfo[] convertToModelRelationInfos(ModelRelationRole[] sourceRoles, ModelClass clazz) {
    ModelRelationInfo[] infoObjects = new ModelRelationInfo[sourceRoles.length];
    for (int i = 0; i < sourceRoles.length; i++) {
      ModelRelationRole sourceRole = sourceRoles[i];
      infoObjects[i] = new ModelRelationInfo(sourceRole.getModelRelation(), sourceRole.getModelClass());
    }
    return infoObjects;
  }

  /**
   * Provides information about all modelrelations, which are defined or are used by the provided model class.
   * @param modelClass
   *          the model class
   * @param querySuperClass
   *          boolean determines if the super classes should be examined for model relations too. If false, only the
   *          modelrelations, which are directly assigned to the model class are found.
   * @return array of ModelRelationInfos
   * @see ModelRelationInfo
   */
  public static ModelRelationInfo[] getModelRelationInfos(ModelClass modelClass, boolean querySuperClass) {
    // Keyed by relation name, so the first info found for a name wins. The class's own relations
    // are added before those of its interfaces and superclasses, so they take precedence over
    // inherited ones with the same name.
    Map<String, ModelRelationInfo> modelRelations = new HashMap<String, ModelRelationInfo>();
    addModelRelationInfos(modelClass, querySuperClass, modelRelations);
    // The map has no defined iteration order, so the returned array is unordered. Callers that
    // need a stable order pass it to sort.
    return modelRelations.values().toArray(new ModelRelationInfo[modelRelations.size()]);
  }

  /**
   * Sorts the given array of ModelRelationInfo objects in place in relationship to their respective model classes
   * @param modelClass
   *          the model class
   * @param relations
   *          array of model relations that are to be sorted
   * @see ModelRelationInfo
   */
  public static void sort(ModelClass modelClass, ModelRelationInfo[] relations) {
    List<ModelRelationInfo> sortedMembers = new ArrayList<ModelRelationInfo>(relations.length);
    // Sorting with the natural order of ModelRelationInfo first means relations with the same
    // source class keep that order after the hierarchy pass below.
    Arrays.sort(relations);
    // Moves every relation whose source class is in the hierarchy of modelClass into
    // sortedMembers, superclasses first, and sets its slot in relations to null.
    sort(modelClass, relations, sortedMembers, DevelopmentObjectNameComparator.INSTANCE);
    // add remaining
    for (int i = 0; i < relations.length; i++) {
      if (relations[i] != null) {
        sortedMembers.add(relations[i]);
      }
    }
    // sortedMembers holds exactly relations.length entries, so toArray writes back into the
    // caller's array and sorts it in place.
    sortedMembers.toArray(relations);
  }

  /**
   * Provides modelrelations defined for a model.
   * @param model
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for model relations too or not
   * @return array of ModelRelation objects, which is empty if no modelrelation was found
   */
  public static ModelRelation[] getModelRelations(Model model, boolean queryUsedModels) {
    // The capacity is only a size hint. With queryUsedModels the list can grow beyond the model's
    // own relation count.
    List<ModelRelation> relations = new ArrayList<ModelRelation>(model.getModelRelationCount());
    addModelRelationsOfModel(model, relations, queryUsedModels);
    return relations.toArray(new ModelRelation[relations.size()]);
  }

  /**
   * Provides interfaces defined for a model.
   * @param model
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for modelclasses too or not
   * @return array of ModelClass objects, which is empty if no interface was found
   */
  public static ModelClass[] getInterfaces(Model model, boolean queryUsedModels) {
    return getInterfaces(model, queryUsedModels, null);
  }

  /**
   * Provides interfaces defined for a model.
   * @param model
   *          The model
   * @param queryUsedModels
   *          Determines whether used models should be examined for modelclasses too or not
   * @param filter
   *           Array of ModelClass objects that should be excluded from the search result
   * @return Array of ModelClass objects, which is empty if no interface was found
   */
  public static ModelClass[] getInterfaces(Model model, boolean queryUsedModels, ModelClass[] filter) {
    // Unlike the other getters, the filter is applied without a null check; filterModelClasses
    // handles a null filter itself.
    List<ModelClass> interfaces = new ArrayList<ModelClass>(model.getModelClassCount());
    addModelClassesOfModel(model, interfaces, TYPE_INTERFACE, queryUsedModels);
    filterModelClasses(interfaces, filter);
    return interfaces.toArray(new ModelClass[interfaces.size()]);
  }

  /**
   * Provides model classes defined for a model.
   * @param model
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for modelclasses too or not
   * @return array of ModelClass objects, which is empty if no model class was found
   */
  public static ModelClass[] getModelClasses(Model model, boolean queryUsedModels) {
    return getModelClasses(model, queryUsedModels, null);
  }

  /**
   * Provides model classes defined for a model.
   * @param model 
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for modelclasses too or not
   * @param filter
   *           Array of ModelClass objects that should be excluded from the search result
   * @return Array of ModelClass objects, which is empty if no model class was found
   */
  public static ModelClass[] getModelClasses(Model model, boolean queryUsedModels, ModelClass[] filter) {
    List<ModelClass> modelClasses = new ArrayList<ModelClass>(model.getModelClassCount());
    addModelClassesOfModel(model, modelClasses, TYPE_MODELCLASS, queryUsedModels);
    if (filter != null) {
    	filterModelClasses(modelClasses, filter);
    }
    return modelClasses.toArray(new ModelClass[modelClasses.size()]);
  }

  /**
   * Provides all model classes and interfaces defined for a model.
   * @param model
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for modelclasses and interfaces too or not
   * @return array of ModelClass objects, which is empty if no ModelClass and/or interface was found
   */
  public static ModelClass[] getModelClassesAndInterfaces(Model model, boolean queryUsedModels) {
    return getModelClassesAndInterfaces(model, queryUsedModels, null);
  }
  
  /**
   * Provides all model classes and interfaces defined for a model.
   * @param model 
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for modelclasses and interfaces too or not
   * @param filter
   *           Array of ModelClass objects that should be excluded from the search result
   * @return Array of ModelClass objects, which is empty if no ModelClass and/or interface was found
   */
  public static ModelClass[] getModelClassesAndInterfaces(Model model, boolean queryUsedModels, ModelClass[] filter) {
    List<ModelClass> modelClasses = getModelClassesAndInterfacesAsList(model, queryUsedModels, filter);
    return modelClasses.toArray(new ModelClass[modelClasses.size()]);
  }

  /**
   * Provides all model classes and interfaces defined for a model.
   * @param model
   *          the model
   * @param queryUsedModels
   *          determines whether used models should be examined for modelclasses and interfaces too or not
   * @param filter
   *           Array of ModelClass objects that should be excluded from the search result
   * @return list of ModelClass objects, which is empty if no ModelClass and/or interface was found
   */
  public static List<ModelClass> getModelClassesAndInterfacesAsList(Model model, boolean queryUsedModels, ModelClass[] filter) {
    List<ModelClass> modelClasses = new ArrayList<ModelClass>(model.getModelClassCount());
    addModelClassesOfModel(model, modelClasses, TYPE_MODELCLASS_OR_INTERFACE, queryUsedModels);
    if (filter != null) {
    	filterModelClasses(modelClasses, filter);
    }
    return modelClasses;
  }

  /**
   * Tries to find a model class, which is defined for a model or for one of its used models.
   * @param model
   *          the model
   * @param packageName
   *          the package of the model class
   * @param modelclassName
   *          the name of the model class
   * @return true if the model class was found otherwise false
   */
  public static boolean hasModelClassOrInterface(Model model, String packageName, String modelclassName) {
    // The model's own classes are checked first. A class with the same name in a used model is
    // found only if the model itself lacks it.
    if (model.hasModelClass(packageName, modelclassName)) {
      return true;
    }

    // Uses the transitive closure of used models, not just the direct ones.
    Model[] models = getUsedModels(model);
    for (int j = 0; j < models.length; j++) {
      if (models[j].hasModelClass(packageName, modelclassName)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Creates a list with qualified names of all given ModelClass objects.
   * @param modelClasses
   *          array of model classes to be examined
   * @return array of qualified names of all given ModelClass objects.
   * @see ModelClass#getQualifiedName
   */
  public static String[] getQualifiedNames(ModelClass[] modelClasses) {
    String[] modelClassNames = new String[modelClasses.length];
    for (int i = 0; i < modelClasses.length; i++) {
      modelClassNames[i] = modelClasses[i].getQualifiedName();
    }
    return modelClassNames;
  }

  /**
   * Provides models of type Model, which are defined as used models by the provide model.
   * @param model
   *          model that is to be examined
   * @return array of model objects, which is empty if no model was found
   */
  public static Model[] getUsedModels(Model model) {
    return getUsedModels(model, true);
  }

  /**
   * Provides models of type Model, which are defined as used models by the provide model.
   * @param model
   *          model that is to be examined
   * @param queryUsedModels
   *          determines whether used models should be examined for used models too or not
   * @return array of model objects, which is empty if no model was found
   */
  public static Model[] getUsedModels(Model model, boolean queryUsedModels) {
    // The count check skips the traversal entirely when there are no direct used models, and
    // yields an empty array rather than null.
    Model[] models = null; 
    if (model.getUsedModelCount() > 0) {
      List<Model> usedModels = new ArrayList<Model>();
      addUsedModelsOfModel(model, usedModels, queryUsedModels);
      models = usedModels.toArray(new Model[usedModels.size()]);
    } else {
    	models = new Model[] {};
    }
    return models;
  }

  /**
   * Check if the relation of the given role has exactly two roles and both of them are navigable.
   * @param target
   *          the role whose relation is to be examined
   * @return
   *          true if both roles of the relation are navigable otherwise false
   */
  public static boolean isRelationBidirectional(ModelRelationRole target) {
    if (target != null) {
      // Only relations with exactly two roles can count as bidirectional; any other role count
      // yields false.
      ModelRelationRole[] roles = target.getModelRelation().getModelRelationRoles();
      if (roles.length == 2) {
        return roles[0].getNavigable() && roles[1].getNavigable(); 
      }
    }
    return false;
  }

  /**
   * Check if structure binding is enabled for the provided model.
   * @param model
   * @return
   *         true if structure binding is enabled otherwise false
   */
  public static boolean getStructureBindingEnabled(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getStructureBindingEnabled();
      }
    }
    return false;
  }

  /**
   * Check if structure binding is enabled for the provided model class  
   * @param modelClass
   * @return
   *         true if structure binding is enabled otherwise false
   */
  public static boolean getStructureBindingEnabled(ModelClass modelClass) {
    if (modelClass != null) {
      return ModelService.getStructureBindingEnabled(modelClass.getModel());
    }
    return false;
  }

  /**
   * Check if structure binding is enabled for the provided model class property 
   * @param modelClassProperty
   * @return
   *         true if structure binding is enabled otherwise false
   */
  public static boolean getStructureBindingEnabled(ModelClassProperty modelClassProperty) {
    if (modelClassProperty != null) {
      // Assumes the parent of a property is always a ModelClass; another parent type throws
      // ClassCastException.
      return ModelService.getStructureBindingEnabled(((ModelClass)modelClassProperty.getParent()).getModel());
    }
    return false;
  }

  /**
   * 
   * @param model
   * @param fqn
   * @param includeUsedModels
   * @return The found model class.
   */
  public static ModelClass getModelClass(Model model, String fqn, boolean includeUsedModels) {
    // CompoundType splits the qualified name into package and simple name, for example "a.b.C"
    // into "a.b" and "C".
    CompoundType type = new CompoundType(fqn);
    return getModelClass(model, type.getPackage(), type.getName(), includeUsedModels);
  }

  /**
   * Return the model class with the given package and name (which has to be defined by the given model or one of its
   * used models)
   * @param model
   *          search the model class within the given model
   * @param packageName
   *          the package of the model class
   * @param className
   *          the class name of the model class
   * @param onlySearchInternally
   *          determines whether the used models of the used models should be searched too or not
   * @return the modelclass, or null if none was found
   */
  public static ModelClass getModelClass(Model model, String packageName, String className, boolean onlySearchInternally) {

    // Returns a class of the model itself before looking at used models. The flag is passed on as
    // the recursion switch of getUsedModels, so true searches the whole closure of used models.
    if (model.hasModelClass(packageName, className)) {
      return model.getModelClass(packageName, className);
    }

    Model[] models = getUsedModels(model, onlySearchInternally);
    for (int i = 0; i < models.length; i++) {
      if (models[i].hasModelClass(packageName, className)) {
        return models[i].getModelClass(packageName, className);
      }
    }
    return null;
  }

  /**
   * Returns the value of the provided model as boolean value.
   * @param model
   *          the model
   * @param definitionName
   *           the name of setting, which is defined in the model type  
   * @return true if the value of the setting is true, otherwise false
   */
  public static boolean valueOfSettingAsBoolean(Model model, String definitionName) {

    // An explicit value on the model takes precedence. A setting whose value is null falls through
    // to the model type's default.
    if (model.hasSetting(definitionName)) {
      String value = model.getSetting(definitionName).getValue();
      if (value != null) {
        // Matches only the exact lowercase string "true"; "TRUE" or " true" count as false.
        return Boolean.TRUE.toString().equals(value);
      }
    }

    ModelType modelType = model.getModelType();

    // With no explicit value and no definition on the model type, the result is false.
    if ((modelType != null) && (modelType.hasModelSettingDefinition(definitionName))) {
      return Boolean.TRUE.toString().equals(modelType.getModelSettingDefinition(definitionName).getDefaultValue());
    }
    return false;
  }

  /**
   * Returns the value of the modelrelationship as boolean value.
   * @param modelRelation
   *          the model relation
   * @param definitionName
   *           the name of setting, which is defined in the model type  
   * @return true if the value of the setting is true, otherwise false
   */
  public static boolean valueOfSettingAsBoolean(ModelRelation modelRelation, String definitionName) {

    if (modelRelation.hasSetting(definitionName)) {
      String value = modelRelation.getSetting(definitionName).getValue();
      if (value != null) {
        return Boolean.TRUE.toString().equals(value);
      }
    }

    // The model of the relation is assumed non-null; only its model type may be null here.
    Model model = modelRelation.getModel();
    ModelType modelType = model.getModelType();

    if ((modelType != null) && (modelType.hasModelRelationSettingDefinition(definitionName))) {
      return Boolean.TRUE.toString().equals(modelType.getModelRelationSettingDefinition(definitionName).getDefaultValue());
    }
    return false;
  }

  /**
   * Check whether a model can be a valid used model of the given model
   * @param model
   * @param usedModel
   * @return true if usedModel can be added as a used model of model
   */
  public static boolean isValidUsedModel(Model model, Model usedModel) {
    
    if (usedModel == null) {
      return false;
    }
    
    // Also returns false when model is null, because supportsModelDependencies returns false for
    // null.
    if (!supportsModelDependencies(model)) {
      return false;
    }
    
    // no self 
    if (model == usedModel) {
      return false;
    }
    
    // can only use models of same type
    if (model.getModelType() != usedModel.getModelType()) {
      return false;
    } 
    
    // usedModel is already used by model
    if (model.hasUsedModel(usedModel)) {
      return false;
    }
    
    // no used mutually circles
    if (usedModel.hasUsedModel(model)) {
      return false;
    }
    
    return true;
  }

  /**
   * 
   * @param modelClass
   * @return the ModelType of the ModelClass
   */
  public static ModelType getModeltype(ModelClass modelClass) {
    return getModelType(modelClass.getModel());
  }

  /**
   * 
   * @param modelRelation
   * @return the ModelType of the ModelRelation
   */
  public static ModelType getModeltype(ModelRelation modelRelation) {
    return getModelType(modelRelation.getModel());
  }

  /**
   * 
   * @param modelRelationRole
   * @return the ModelType of the ModelRelationRole
   */
  public static ModelType getModeltype(ModelRelationRole modelRelationRole) {
    return getModelType(modelRelationRole.getModelRelation().getModel());
  }

  /**
   * 
   * @param property
   * @return the ModelType of the ModelClassProperty
   */
  public static ModelType getModeltype(ModelClassProperty property) {
    return getModelType(((ModelClass)property.getParent()).getModel());
  }

  /**
   * 
   * @param method
   * @return the ModelType of the ModelClassMethod
   */
  public static ModelType getModeltype(ModelClassMethod method) {
    return getModelType(((ModelClass)method.getParent()).getModel());
  }

  /**
   * 
   * @param model
   * @return the ModelType of the Model
   */
  public static ModelType getModelType(Model model) {
    return (model != null) ? model.getModelType() : null;
  }

  /**
   * 
   * @param model
   * @return the DevelopmentObjectKey if the ModelType has danlging state or null
   */
  public static DevelopmentObjectKey getDanglingModelType(Model model) {
    // Reads the association reflectively and includes unresolvable targets, so a reference to a
    // missing model type comes back as an UnresolvableObject carrying its key instead of null.
    Association association = model.getMetaClass().getAssociation("ModelType");
    DevelopmentObject obj = getAssociatedObject(model, association, true);
    if (obj instanceof UnresolvableObject) {
      return obj.getKey();
    }
    return null;
  }

  /**
   * 
   * @param role
   * @return the DevelopmentObjectKey if the ModelClass has danlging state or null
   */
  public static DevelopmentObjectKey getDanglingModelClass(ModelRelationRole role) {
    Association association = role.getMetaClass().getAssociation("ModelClass");
    DevelopmentObject obj = getAssociatedObject(role, association, true);
    if (obj instanceof UnresolvableObject) {
      return obj.getKey();
    }
    return null;
  }

  private static DevelopmentObject getAssociatedObject(DevelopmentObject object, Association association, boolean includeUnresolvables) {
    try {
      // The includeUnresolvables parameter is not forwarded; true is always passed.
      return object.getAssociatedObject(association, true);
    } catch (ReflectionException e) {
      // Wraps the checked reflection error in the unchecked service exception so callers need no
      // throws clause.
      throw new MMServiceException(ModelService.class, "getAssociatedObject", e.getMessage(), e);
    }
  }
  
  private static void addModelClassesOfModel(Model model, List<ModelClass> allModelClasses, int modelClassType, boolean queryUsedModels) {

    // Used models are added before the model's own classes, so in the result the deepest
    // dependencies come first. Recursion does not guard against cycles between used models.
    if (queryUsedModels && model.getUsedModelCount() > 0) {
      Model[] models = model.getUsedModels();
      for (int i = 0; i < models.length; i++) {
        addModelClassesOfModel(models[i], allModelClasses, modelClassType, queryUsedModels);
      }
    }

    ModelClass[] modelClasses = model.getModelClasses();
    for (int j = 0; j < modelClasses.length; j++) {
      // contains is a linear scan, so collecting n classes costs O(n²); it also keeps classes
      // reached through several used models from appearing twice.
      if (((modelClasses[j].getIsInterface() && modelClassType == TYPE_INTERFACE) || (!modelClasses[j].getIsInterface() && modelClassType == TYPE_MODELCLASS) || modelClassType == TYPE_MODELCLASS_OR_INTERFACE) && !allModelClasses.contains(modelClasses[j])) {
        allModelClasses.add(modelClasses[j]);
      }
    }
  }

  private static void addModelRelationsOfModel(Model model, List<ModelRelation> allModelRelations, boolean queryUsedModels) {

    if (queryUsedModels && model.getUsedModelCount() > 0) {
      Model[] models = model.getUsedModels();
      for (int i = 0; i < models.length; i++) {
        addModelRelationsOfModel(models[i], allModelRelations, queryUsedModels);
      }
    }

    ModelRelation[] relations = model.getModelRelations();
    for (int j = 0; j < relations.length; j++) {
      if (!allModelRelations.contains(relations[j])) {
        allModelRelations.add(relations[j]);
      }
    }

    return;
  }

  private static void addUsedModelsOfModel(Model model, List<Model> usedModels, boolean queryUsedModels) {

    // Recurses into used models first, so indirect used models precede direct ones in the result.
    // The contains check keeps each model once.
    if (queryUsedModels && model.getUsedModelCount() > 0) {
      Model[] models = model.getUsedModels();
      for (int i = 0; i < models.length; i++) {
        addUsedModelsOfModel(models[i], usedModels, queryUsedModels);
      }
    }

    if (model.getUsedModelCount() > 0) {
      Model[] models = model.getUsedModels();
      for (int i = 0; i < models.length; i++) {
        if (!usedModels.contains(models[i])) {
          usedModels.add(models[i]);
        }
      }
    }
  }

  private static void addModelRelationInfos(ModelClass modelClass, boolean querySuperClass, Map<String, ModelRelationInfo> modelRelations) {
    if (modelClass == null) {
      return;
    }
    ModelClass curClass = modelClass;
    // The class itself is always processed, even when querySuperClass is false; the flag only
    // stops the walk up the superclass chain.
    do {
      ModelRelationInfo[] curModelRelations = getModelRelationInfos(curClass);
      for (int i = 0; i < curModelRelations.length; i++) {
        String name = curModelRelations[i].getName();
        if (modelRelations.get(name) == null) {
          modelRelations.put(name, curModelRelations[i]);
        }
      }
      final int interfaceCount = curClass.getInterfaceCount();
      if (interfaceCount > 0) {
        ModelClass[] curInterfaces = curClass.getInterfaces();
        for (int i = 0; i < curInterfaces.length; i++) {
          // Interfaces are always searched through their whole inheritance, regardless of
          // querySuperClass.
          addModelRelationInfos(curInterfaces[i], true, modelRelations);
        }
      }
      // Assumes the superclass of a model class is itself a ModelClass.
      curClass = (ModelClass)curClass.getSuperClass();
    } while (curClass != null && querySuperClass);
  }

  private static ModelRelationInfo[] getModelRelationInfos(ModelClass modelClass) {
    ModelRelationRole[] sourceRoles = ModelClassService.getSourceRoles(modelClass);
    List<ModelRelationInfo> infos = new ArrayList<ModelRelationInfo>(sourceRoles.length);
    for (int i = 0; i < sourceRoles.length; i++) {
      // The info records the queried class as source, whereas convertToModelRelationInfos takes
      // the class stored on the role.
      infos.add(new ModelRelationInfo(sourceRoles[i].getModelRelation(), modelClass));
    }
    return infos.toArray(new ModelRelationInfo[infos.size()]);
  }

  private static void sort(ModelClass modelClass, ModelRelationInfo[] relations, List<ModelRelationInfo> sortedMembers, Comparator<DevelopmentObject> comparator) {
    // Recurses into the superclass first, so inherited relations come before the class's own.
    // Interfaces skip the superclass step.
    if (!modelClass.getIsInterface() && modelClass.hasSuperClass()) {
      sort((ModelClass)modelClass.getSuperClass(), relations, sortedMembers, comparator);
    }
    if (modelClass.getInterfaceCount() > 0) {
      ModelClass[] interfaces = modelClass.getInterfaces();
      // Sorts the array returned by getInterfaces in place, so interface order is deterministic by
      // name.
      Arrays.sort(interfaces, comparator);
      for (int i = 0; i < interfaces.length; i++) {
        sort(interfaces[i], relations, sortedMembers, comparator);
      }
    }
    for (int i = 0; i < relations.length; i++) {
      if (relations[i] != null) {
        // Nulling a relation once it is taken means a class reached by several paths, such as a
        // shared interface, adds each of its relations only once.
        if (relations[i].getSourceModelClass().equals(modelClass)) {
          sortedMembers.add(relations[i]);
          relations[i] = null;
        }
      }
    }
  }

  private static void filterModelClasses(List<ModelClass> allModelClasses, ModelClass[] filter) {
  	// Each filter entry removes at most one occurrence, which is enough because the collectors
  	// never add duplicates. Null entries are ignored.
  	for (int j = 0; filter != null && j < filter.length; j++) {
	    for (int i = 0; i < allModelClasses.size(); i++) {
	      ModelClass modelClass = allModelClasses.get(i);
	      if ((filter[j] != null) && (filter[j].equals(modelClass))) {
	        // Breaking right after the removal avoids skipping the element shifted into index i.
	        allModelClasses.remove(i);
	        break;
	      }
	    }
  	}
  }
}
