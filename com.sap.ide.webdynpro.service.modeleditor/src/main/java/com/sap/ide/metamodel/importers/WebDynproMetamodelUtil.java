/*
 * Static helpers that look up metamodel objects and create them only when the lookup returns null,
 * so an existing object is reused when one is found. Each setting helper follows the same order.
 * It finds or creates the named setting, then attaches the definition of that name from the owning
 * model's model type, reached by walking up from the owner, then stores the value. On every path
 * the definition is assigned before the value. MetamodelException from any lookup or creation goes
 * to the caller.
 */
package com.sap.ide.metamodel.importers;

import com.sap.ide.metamodel.general.SourcePathIdentifier;
import com.sap.ide.metamodel.general.exception.MetamodelException;
import com.sap.ide.metamodel.webdynpro.WebDynproRoot;
import com.sap.ide.metamodel.webdynpro.base.Property;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;
import com.sap.ide.metamodel.webdynpro.model.ModelClassProperty;
import com.sap.ide.metamodel.webdynpro.model.ModelClassPropertySetting;
import com.sap.ide.metamodel.webdynpro.model.ModelClassSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRole;
import com.sap.ide.metamodel.webdynpro.model.ModelRelationRoleSetting;
import com.sap.ide.metamodel.webdynpro.model.ModelSetting;

public abstract class WebDynproMetamodelUtil {
  
  /**
   * Looks up the model by package and name and creates one only on null, so the source path
   * identifier is ignored when the model already exists.
   */
  public static Model getOrCreateModel(WebDynproRoot webdynproRoot, String packageName, String modelName,
          SourcePathIdentifier sourcePathIdentifier) throws MetamodelException {
    Model result = webdynproRoot.getModel(packageName, modelName);
    if (result == null) {
      result = webdynproRoot.createModel(packageName, modelName, sourcePathIdentifier);
    }
    
    return result;
  }
  
  /**
   * Follows the same lookup-then-create pattern, scoped to the given model; the source path
   * identifier matters only when the class has to be created.
   */
  public static ModelClass getOrCreateModelClass(Model model, String packageName, String className,
          SourcePathIdentifier sourcePathIdentifier) throws MetamodelException {
    ModelClass result = model.getModelClass(packageName, className);
    if (result == null) {
      result = model.createModelClass(packageName, className, sourcePathIdentifier);
    }
    
    return result;
  }
  
  /**
   * An existing setting is reused, yet on both paths its definition is reassigned from the model
   * type before the new value replaces the old one.
   */
  public static void setModelSetting(Model model, String settingName, String settingValue) throws MetamodelException {
    ModelSetting modelSetting = model.getSetting(settingName);
    if (modelSetting == null) {
      modelSetting = model.createSetting(settingName);
    }
    
    // The value is written through a cast to AbstractModelSetting; a setting object of any other
    // type throws ClassCastException after the definition has been set.
    modelSetting.setSettingDefinition(model.getModelType()
        .getModelSettingDefinition(settingName));
    ((AbstractModelSetting) modelSetting).setValue(settingValue);
  }
  
  /**
   * Model class settings take their definition from the model type of the class's owning model.
   */
  public static void setModelClassSetting(ModelClass modelClass, String settingName, String settingValue)
          throws MetamodelException {
    ModelClassSetting modelClassSetting = modelClass.getSetting(settingName);
    if (modelClassSetting == null) {
      modelClassSetting = modelClass.createSetting(settingName);
    }
    
    modelClassSetting.setSettingDefinition(modelClass.getModel()
        .getModelType()
        .getModelClassSettingDefinition(settingName));
    ((AbstractModelSetting) modelClassSetting).setValue(settingValue);
  }
  
  /**
   * Relation role settings reach the model type through the role's relation and then that
   * relation's model.
   */
  public static void setModelRelationRoleSetting(ModelRelationRole modelRelationRole, String settingName,
          String settingValue) throws MetamodelException {
    ModelRelationRoleSetting modelRelationRoleSetting = modelRelationRole.getSetting(settingName);
    if (modelRelationRoleSetting == null) {
      modelRelationRoleSetting = modelRelationRole.createSetting(settingName);
    }
    
    modelRelationRoleSetting.setSettingDefinition(modelRelationRole.getModelRelation()
        .getModel()
        .getModelType()
        .getModelRelationRoleSettingDefinition(settingName));
    ((AbstractModelSetting) modelRelationRoleSetting).setValue(settingValue);
  }
  
  /**
   * The property is cast to Property to get its owning class, which is then cast to ModelClass. If
   * either cast fails, the ClassCastException comes after the setting may already have been
   * created.
   */
  public static void setModelClassPropertySetting(ModelClassProperty modelClassProperty, String settingName,
          String settingValue) throws MetamodelException {
    ModelClassPropertySetting modelClassPropertySetting = modelClassProperty.getSetting(settingName);
    if (modelClassPropertySetting == null) {
      modelClassPropertySetting = modelClassProperty.createSetting(settingName);
    }
    
    modelClassPropertySetting.setSettingDefinition(((ModelClass) ((Property) modelClassProperty).getAppClass())
        .getModel()
        .getModelType()
        .getModelClassPropertySettingDefinition(settingName));
    ((AbstractModelSetting) modelClassPropertySetting).setValue(settingValue);
  }
  
}
