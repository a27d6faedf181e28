/*
 * Static helpers that build Web Dynpro metamodel objects for a runtime repository model: the model
 * itself, its classes, relations between two classes, and methods and properties of a class. Every
 * helper except createRuntimeRepositoryModel disables auto-notification on the metamodel root
 * before editing and re-enables it in a finally block, so a batch of changes is made without
 * notifications. Wherever the model's type defines an "isLocal" setting for the kind of object
 * created, the helper creates that setting, binds it to its definition and sets its value to
 * "true". Model, class and relation creation report failures to the plugin's internalError and
 * still return a result, while method and property creation let CreateException reach the caller.
 */
package com.sap.ide.webdynpro.service.modeleditor;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.CreateException;
import com.sap.ide.metamodel.importers.WebDynproMetamodelUtil;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Procedure;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.enums.CardinalityEnum;
import com.sap.ide.metamodel.webdynpro.enums.VisibilityEnum;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethod;
import com.sap.ide.metamodel.webdynpro.model.ModelClassMethodSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelation;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationSetting;
import com.sap.ide.webdynpro.service.core.MetamodelServices;

public class ServiceCreation {
    
    /**
     * Lazily filled cache of the Class object for the ModelService name, passed to internalError
     * as the reporting class; each error path loads it through classForName on first use and
     * reuses it afterwards.
     */
    static Class modelServiceClass;

    /**
     * creates a new model and assigns the runtime repository model type to it
     * 
     * @return the created model
     */
    public static Model createRuntimeRepositoryModel(WebDynproRoot root, String packageName, String modelName, SourcePathIdentifier sourceFile) {
        Model model = null;
        try {
            // The model is created before its type is looked up, so it already exists in the root
            // even if the type cannot be found.
            model = root.createModel(packageName, modelName, sourceFile);
            ModelType modelType = root.getModelType("com.sap.ide.webdynpro.modeltypes", "RuntimeRepository"); 
            // A missing type is only reported, with the last argument false, and the method does
            // not return early; it goes on to set the type and the code generation setting.
            if (modelType == null)
                ServiceModelEditorPlugin.internalError(modelServiceClass == null ? modelServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.ModelService") : modelServiceClass, "createRuntimeRepositoryModel", "Could not find required model type com.sap.ide.webdynpro.modeltypes.RuntimeRepository", null, false); 
            
            model.setModelType(modelType);

            // mark the model as requiring code generation
            WebDynproMetamodelUtil.setModelSetting(model, "requiresCodeGeneration", "true");

        } catch (Exception ex) {
            // Any exception lands here and is reported under the name "createModel"; the returned
            // model is null if createModel itself failed, or the created but partly configured
            // model if a later step failed.
            ServiceModelEditorPlugin.internalError(modelServiceClass == null ? modelServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.ModelService") : modelServiceClass, "createModel", "Failed to create model "
                    + packageName + '.' + modelName, ex, false);
        }
        return model;

    }

    /**
     * create a new model class and makes some basic settings (abstract/interface)
     * 
     * @return the model class that was created
     */
    public static ModelClass createModelClass(Model model, String modelClassName, String modelClassPackagePath, SourcePathIdentifier sourceFileIdentifier,
            boolean isInterface, boolean isAbstract) {
        ModelClass modelClass = null;

      try {
        DevelopmentObject modelObject = (DevelopmentObject) model;
        // Notification stays off until the finally block, covering creation of the class, its
        // flags and its optional setting.
        modelObject.getRoot().disableAutoNotify();        

        modelClass = model.createModelClass(modelClassPackagePath, modelClassName, sourceFileIdentifier);
        modelClass.setIsAbstract(isAbstract);
        modelClass.setIsInterface(isInterface);
        
        ModelType modelType = modelClass.getModel().getModelType();
        // The isLocal setting is added only when the model has a type and that type defines a
        // model class setting of that name; otherwise the class is returned without it.
        if (modelType != null && modelType.hasModelClassSettingDefinition("isLocal")) {
          ModelClassSetting modelSetting = modelClass.createSetting("isLocal");
          modelSetting.setSettingDefinition(model.getModelType().getModelClassSettingDefinition("isLocal"));
          ((AbstractModelSetting)modelSetting).setValue("true");
        }
      } catch (CreateException ex) {
        // Only CreateException is caught; the returned class is null if creation failed, or partly
        // configured if creating the setting failed.
        ServiceModelEditorPlugin.internalError(modelServiceClass == null ? modelServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.ModelService") : modelServiceClass, "createModelClass", "Failed to create model class  "
                + modelClassName, ex, false);

      } finally {
        
        // Re-enabling runs on success and on failure, so a failed creation does not leave the root
        // with notification switched off.
        DevelopmentObject modelObject = (DevelopmentObject) model;
        modelObject.getRoot().enableAutoNotify();
      }

        return modelClass;
    }

   
    /**
     * creates an (association) relation between two model classes, does not generate any source!
     */
  public static ModelRelation createModelRelation(String name, String sourceModelClassPersonalRole, ModelClass sourceModelClass, CardinalityEnum sourceCardinality,
      boolean sourceNavigable, boolean sourceAggregate, String targetModelClassPersonalRole, ModelClass targetModelClass, CardinalityEnum targetCardinality,
      boolean targetNavigable, boolean targetAggregate) {
    
    ModelRelation relation = null;
    try {
      
      // Notification is switched through the source class's root, and the finally block uses the
      // same object, so disable and enable always act on one root.
      DevelopmentObject modelObject = (DevelopmentObject) sourceModelClass;
      modelObject.getRoot().disableAutoNotify();  
      
      // The relation is created in the source class's model, not the target's.
      relation = sourceModelClass.getModel().createModelRelation(name);
      
      // Both roles are created before either is configured; the source role is created first, then
      // the target role, each named by its personal role string.
      ModelRelationRole sourceModelRole = relation.createModelRelationRole(sourceModelClassPersonalRole);
      ModelRelationRole targetModelRole = relation.createModelRelationRole(targetModelClassPersonalRole);
      
      sourceModelRole.setModelClass(sourceModelClass);
      sourceModelRole.setCardinality(sourceCardinality);
      sourceModelRole.setNavigable(sourceNavigable);
      sourceModelRole.setAggregate(sourceAggregate);
      
      targetModelRole.setModelClass(targetModelClass);
      targetModelRole.setCardinality(targetCardinality);
      targetModelRole.setNavigable(targetNavigable);
      targetModelRole.setAggregate(targetAggregate);
      
      // now make the relation local
      ModelType modelType = sourceModelClass.getModel().getModelType();
      if (modelType != null) {
        // The relation-level setting and the role-level settings are checked separately, so a
        // model type may mark the relation local without its roles, or the reverse.
        if (modelType.hasModelRelationSettingDefinition("isLocal")) {
          ModelRelationSetting settingRelation = relation.createSetting("isLocal");
          settingRelation.setSettingDefinition(sourceModelClass.getModel().getModelType().getModelRelationSettingDefinition("isLocal"));
          ((AbstractModelSetting) settingRelation).setValue("true");
        }
        if (modelType.hasModelRelationRoleSettingDefinition("isLocal")) {
          ModelRelationRoleSetting settingSource = sourceModelRole.createSetting("isLocal");
          settingSource.setSettingDefinition(sourceModelClass.getModel().getModelType().getModelRelationRoleSettingDefinition("isLocal"));
          ((AbstractModelSetting) settingSource).setValue("true");
        
          ModelRelationRoleSetting settingTarget = targetModelRole.createSetting("isLocal");
          // The target role's setting definition is taken from the target class's model type,
          // while the source role's comes from the source class's model type.
          settingTarget.setSettingDefinition(targetModelClass.getModel().getModelType().getModelRelationRoleSettingDefinition("isLocal"));
          ((AbstractModelSetting) settingTarget).setValue("true");
        }
      }
      
    } catch (CreateException ex) {
      // On failure the returned relation is null if the relation itself could not be created,
      // otherwise it may have only some roles or settings filled in.
      ServiceModelEditorPlugin.internalError(modelServiceClass == null ? modelServiceClass = classForName("com.sap.ide.webdynpro.service.modeleditor.ModelService") : modelServiceClass, "createModelRelation", "Failed to create model relation "
          + name, ex, false);

    } finally {
      DevelopmentObject modelObject = (DevelopmentObject) sourceModelClass;
      modelObject.getRoot().enableAutoNotify();
    }

    return relation;
  }

    /**
     * creates a method in the given model class and marks it local if the model type supports it
     * 
     * @throws CreateException
     */
  public static ModelClassMethod createMethod(ModelClass modelClass, String name, VisibilityEnum methodVisibility,
      MetamodelServices.CompoundType methodCompoundType) throws CreateException {
    ModelClassMethod resultMethod = null;
    // No catch clause: a CreateException from any step passes to the caller after the finally
    // block has re-enabled notification.
    try {
      DevelopmentObject modelObject = (DevelopmentObject) modelClass;
      modelObject.getRoot().disableAutoNotify();
      
      ModelClassMethod method = modelClass.createMethod(name);
      ((Procedure) method).setVisibility(methodVisibility);
      // The type is set after the visibility, using the compound type handed in by the caller.
      MetamodelServices.setType(method, methodCompoundType);
            
      ModelType modelType = modelClass.getModel().getModelType();
      if (modelType != null && modelType.hasModelClassMethodSettingDefinition("isLocal")) {
        ModelClassMethodSetting modelSetting = method.createSetting("isLocal");
        modelSetting.setSettingDefinition(modelClass.getModel().getModelType().getModelClassMethodSettingDefinition("isLocal"));
        ((AbstractModelSetting)modelSetting).setValue("true");
      }
      // The result is assigned only once every step has succeeded; on an exception the method
      // throws instead of returning.
      resultMethod = method;
    } finally {
      DevelopmentObject modelObject = (DevelopmentObject) modelClass;
      modelObject.getRoot().enableAutoNotify();
    }
    return resultMethod;
  }

    /**
     * creates a property in the given model class and marks it local if the model type supports it
     * 
     * @throws CreateException
     */
  public static ModelClassProperty createProperty(ModelClass modelClass, String name, MetamodelServices.CompoundType type, VisibilityEnum methodVisibility, boolean readOnly) throws CreateException {
    ModelClassProperty resultProperty = null;
    try {
      DevelopmentObject modelObject = (DevelopmentObject) modelClass;
      modelObject.getRoot().disableAutoNotify();

      ModelClassProperty property = modelClass.createProperty(name);
      // Unlike createMethod, the type is set before visibility and read-only flag.
      MetamodelServices.setType(property, type);
      ((Property) property).setVisibility(methodVisibility);
      ((Property) property).setReadonly(readOnly);

      ModelType modelType = modelClass.getModel().getModelType();
      if (modelType != null && modelType.hasModelClassPropertySettingDefinition("isLocal")) {
        ModelClassPropertySetting modelSetting = property.createSetting("isLocal");
        modelSetting.setSettingDefinition(modelClass.getModel().getModelType().getModelClassPropertySettingDefinition("isLocal"));
        ((AbstractModelSetting)modelSetting).setValue("true");
      }
      // Assigned last, so a returned property always has its type, visibility, read-only flag and,
      // where supported, its isLocal setting.
      resultProperty = property;
    } finally {
      DevelopmentObject modelObject = (DevelopmentObject) modelClass;
      modelObject.getRoot().enableAutoNotify();
    }
    return resultProperty;
  }
  
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError carrying the
   * same message, which lets the error paths call it inside a conditional expression without their
   * own try block.
   */
  static Class classForName(String name) 
  { 
    try 
    { 
      return Class.forName(name); 
    } 
    catch (ClassNotFoundException exc) 
    { 
      throw new NoClassDefFoundError(exc.getMessage()); 
    } 
  } 

}
