package com.sap.ide.webdynpro.generation.dependency;

import com.sap.ide.metamodel.webdynpro.framework.AbstractModelSettingDefinition;
import com.sap.ide.metamodel.webdynpro.model.AbstractModelSetting;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.tc.logging.Location;

/** 
 * The <code>ModelDependency</code> class is slightly representing a model to its file generation perspectives. In this sense 
 * it is possible to determine whether code has to be generated for the passed model.
 */
public class ModelDependency {

  /** Location for tracing. */
  private final static Location  TRACE_LOCATION                      = Location.getLocation(ModelDependency.class.getName());

  /** Model type setting name denoting code generation support. */
  private final static String    MODEL_SETTING_REQUIRES_CODE_GENERATION = "requiresCodeGeneration";

  /**
   * Shared by all callers; each newInstance call rebinds it, so a held reference follows the most
   * recently passed model.
   */
  private static ModelDependency   mModelDependency         = null;

  private Model                  mModel                     = null;

  private String                 mTargetPath                    = "";

  /**
   * Instantiates a new model dependency.
   * 
   * @param pTarget is the target path.
   * @param pModel is the model aspect.
   */
  private ModelDependency(String pTarget, Model pModel) {
    super();
    setTargetPath(pTarget);
    setModel(pModel);
  }

  /**
   * Returns the shared model dependency, set to the passed target path and model.
   * 
   * @param pTarget is the target path.
   * @param pModel is the model aspect.
   */
  final static ModelDependency newInstance(String pTarget, Model pModel) {

    // The first call creates the shared instance, later calls only rebind its target path and
    // model.
    if (getModelDependency() == null) {
      setModelDependency(new ModelDependency(pTarget, pModel));
    }
    else {
      getModelDependency().setTargetPath(pTarget);
      getModelDependency().setModel(pModel);
    }

    return getModelDependency();
  }

  private void setModel(Model pModel) {
    mModel = pModel;
  }

  /**
   * @return the model
   */
  public Model getModel() {
    return mModel;
  }

  private void setTargetPath(String pTargetPath) {
    mTargetPath = pTargetPath;
  }

  /**
   * @return Returns the mTargetPath.
   */
  private String getTargetPath() {
    return mTargetPath;
  }

  /**
   * @return Returns the mModelDependency of type ModelDependency.
   */
  private static ModelDependency getModelDependency() {
    return mModelDependency;
  }

  private static void setModelDependency(ModelDependency pModelDependency) {
    mModelDependency = pModelDependency;
  }

  /**
   * @return true if the model has to be generated otherwise false
   */
  public boolean isModelGeneration() {

    // A model without a model type, or whose type defines no requiresCodeGeneration setting, is
    // never generated.
    if (!getModel().hasModelType()) {
      return false;
    }
    if (!getModel().getModelType().hasModelSettingDefinition(MODEL_SETTING_REQUIRES_CODE_GENERATION)) {
      return false;
    }

    // An explicit model setting overrides the type's default; only the exact text "true" enables
    // generation, so "TRUE" or null values count as false.
    if (getModel().hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) &&
        "true".equals(((AbstractModelSetting) getModel().getSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION)).getValue()) ||
        !getModel().hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) &&
        "true".equals(((AbstractModelSettingDefinition) getModel().getModelType().getModelSettingDefinition(MODEL_SETTING_REQUIRES_CODE_GENERATION)).getDefaultValue())) {
      return true;
    }

    return false;
  }
}
