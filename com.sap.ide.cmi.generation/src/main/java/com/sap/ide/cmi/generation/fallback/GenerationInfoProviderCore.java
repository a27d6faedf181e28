package com.sap.ide.cmi.generation.fallback;

import com.sap.ide.metamodel.webdynpro.model.Model;

/**
 * Common helper methods and constants for the CMI classes implementation
 * generation.
 */
public abstract class GenerationInfoProviderCore
{
	/**
	 * Name of the model setting that declares, whether a model requires code
	 * generation.
	 */
	private static final String MODEL_SETTING_REQUIRES_CODE_GENERATION =   "requiresCodeGeneration";

	/**
	 * Always returns null for this provider.
	 */
	public final static String getModelType()
	{
		return null;
	}

	public final static String getConfigurationFileName(
        boolean useCompiledTemplates)
    {
        // Returns one of two fixed file names, chosen by useCompiledTemplates.
        return useCompiledTemplates
            ? "CommonModelGenerationConfigurationCompiled.xml"
            : "CommonModelGenerationConfiguration.xml";
    }

	/*
	 * Check whether the model requires the generation.
	 */
	public static boolean isModelGenerationRequired(Model model)
	{
		// Check whether the model has the ModelType.
		if (!model.hasModelType())
		{
			// A model without a model type never requires generation.
			return false;
		}
		// Check whether generation of Model supported
		if (!model.getModelType().hasModelSettingDefinition( MODEL_SETTING_REQUIRES_CODE_GENERATION) )
		{
			// If the type does not define the setting, generation is off whatever the model itself
			// says.
			return false;
		}
		// If model requires generation?
		if (   (model.hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) && "true".equals(model.getSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION).getValue()) )
			|| (!model.hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) && "true".equals(model.getModelType().getModelSettingDefinition(MODEL_SETTING_REQUIRES_CODE_GENERATION).getDefaultValue()) )
			)
		{
			// An explicit model setting overrides the type default; comparison is case sensitive,
			// so "TRUE" counts as false.
			return Boolean.TRUE;
		}
		return Boolean.FALSE;		
	}

}
