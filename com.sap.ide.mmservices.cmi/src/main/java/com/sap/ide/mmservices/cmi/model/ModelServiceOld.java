package com.sap.ide.mmservices.cmi.model;

import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;

/**
 * Identifies model types by comparing ModelType names with the string constants below.
 */
public class ModelServiceOld {

  public static final int TYPE_INTERFACE          = 0;
  public static final int TYPE_MODELCLASS         = 1;
  public static final int TYPE_MODELCLASS_OR_INTERFACE = 2;

  public static final String MODEL_SETTING_DEFINITION_IS_LOCAL = "isLocal";
  public static final String MODEL_SETTING_DEFINITION_IS_EXECUTEABLE = "isExecutable";

  public static final String RUNTIME_REPOSITORY_MODEL_TYPE_PACKAGE = "com.sap.ide.webdynpro.modeltypes";

  public static final String MODEL_CLASS_SETTING_DEFINITION_MODEL_CLASS_TYPE = "ModelClassType";

  /**
   * Model type names compared with ModelType.getName(); the match is exact and case-sensitive.
   */
  public static final String MODEL_TYPE_RFCADAPTER = "RFCAdapter";
  public static final String MODEL_TYPE_DYNAMIC_RFCADAPTER = "DynamicRFCAdapter";
  public static final String MODEL_TYPE_REVERSE_ENGINEERED = "ReverseEngineered";
  public static final String MODEL_TYPE_GENERIC_MODEL = "GenericModel";
  public static final String MODEL_TYPE_RUNTIME_REPOSITORY = "RuntimeRepository";
  public static final String MODEL_TYPE_ESF_TYPED_MODEL = "ESFTypedModel";
  public static final String MODEL_TYPE_WEBSERVICE_MODEL = "WebService";
  public static final String MODEL_TYPE_JAVABEAN_MODEL = "JavaBean";
  public static final String MODEL_TYPE_ADAPTIVE_WEBSERVICE_MODEL = "AdaptiveWebservice";

  /**
   * Check if a model type is RFCAdapter.
   * @param model
   * @return
   *         true if the model type is RFCAdapter otherwise false.
   */
  public static boolean hasModelTypeRfcAdapter(Model model) {
    // Null model, null model type, and a different type name all yield false. A null type name
    // throws NullPointerException.
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_RFCADAPTER);
      }
    }
    return false;
  }

  /**
   * Check if a model type is DynamicRFCAdapter.
   * 
   * @param model
   * @return
   *         true if the model type is DynamicRFCAdapter otherwise false.
   */
  public static boolean hasModelTypeDynamicRfcAdapter(Model model) {
    // Exact name comparison, so a name like "RFCAdapter" does not match here, even though both
    // names share that text.
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_DYNAMIC_RFCADAPTER);
      }
    }
    return false;
  }

  /**
   * Check if a model type is GenericModel.
   * @param model
   * @return
   *        true if the model type is GenericModel.
   */
  public static boolean hasModelTypeGenericModel(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_GENERIC_MODEL);
      }
    }
    return false;
  }

  /**
   * Check if a model type is ReverseEngineered.
   * @param model
   * @return
   *        true if the model type is ReverseEngineered.
   */
  public static boolean hasModelTypeReverseEngenereed(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_REVERSE_ENGINEERED);
      }
    }
    return false;
  }

  /*
   * Check if a model type is a RuntimeRepository.
   * @param model
   * @return
   *         true if the model type is a RuntimeRepository.
   */
  public static boolean hasModelTypeRuntimeRepository(Model model) {
    // Same lookup as the other checks: false for a null model or null model type.
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_RUNTIME_REPOSITORY);
      }
    }
    return false;
  }

  /**
   * Check if a model type is ESFTypedModel.
   * @param model
   * @return
   *         true if the model type is ESFTypedModel.
   */
  public static boolean hasModelTypeEsfModel(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_ESF_TYPED_MODEL);
      }
    }
    return false;
  }

  /**
   * Check if a model type is a WebService model based on the name of the model type.
   * @param model
   * @return
   *         true if the model type is a WebService based model.
   */
  public static boolean hasModelTypeWebServiceModel(Model model) {
    // Compares only against "WebService"; an "AdaptiveWebservice" model gives false here and is
    // checked by a separate method.
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_WEBSERVICE_MODEL);
      }
    }
    return false;
  }

  /**
   * Check if a model type is JavaBeanModel.
   * @param model
   * @return
   *         true if the model type is JavaBeanModel
   */
  public static boolean hasModelTypeJavaBean(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_JAVABEAN_MODEL);
      }
    }
    return false;
  }

  /**
   * Check if a model type is AdaptiveWebServiceModel.
   * @param model
   * @return
   *         true if the model type is AdaptiveWebServiceModel
   */
  public static boolean hasModelTypeAdaptiveWebServiceModel(Model model) {
    if (model != null) {
      ModelType modelType = model.getModelType();
      if (modelType != null) { 
        return modelType.getName().equals(MODEL_TYPE_ADAPTIVE_WEBSERVICE_MODEL);
      }
    }
    return false;
  }
}
