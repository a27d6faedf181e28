package com.sap.ide.cmi.generation.dependency;

import com.sap.ide.metamodel.webdynpro.model.Model;

// Used to store model specific dependencies
public class ModelDependency {
	// Setting to store boolean value if generation required.
	private static final String MODEL_SETTING_REQUIRES_CODE_GENERATION = "requiresCodeGeneration";
	// The model.
	private Model mModel = null;

	/**
	 * The target path is accepted but not stored; only the model is kept.
	 */
	public ModelDependency(String targetPath, Model model) {
		setModel(model);
	}

	private void setModel(Model model) {
		mModel = model;
	}

	public Model getModel() {
		return mModel;
	}

	/**
	 * Same rule as GenerationInfoProviderCore.isModelGenerationRequired: the model's own setting
	 * wins, otherwise the model type's default, and only the exact string "true" enables
	 * generation.
	 */
	public boolean isModelGeneration() {
		if (!getModel().hasModelType()) {
			return false;
		}
		// Check whether generation of Model supported
		if (!getModel().getModelType().hasModelSettingDefinition(
				MODEL_SETTING_REQUIRES_CODE_GENERATION)) {
			return false;
		}

		// If model requires generation?
		if ((getModel().hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) && "true"
				.equals(getModel().getSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION)
						.getValue()))
				|| (!getModel().hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) && "true"
						.equals(getModel().getModelType().getModelSettingDefinition(
								MODEL_SETTING_REQUIRES_CODE_GENERATION).getDefaultValue()))) {
			return Boolean.TRUE;
		}

		return Boolean.FALSE;
	}
}
