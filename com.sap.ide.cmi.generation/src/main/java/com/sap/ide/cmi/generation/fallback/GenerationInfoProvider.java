/*
 * Supplies the generation framework with CMI generation info by handing each overridden query to
 * the static helpers of GenerationInfoProviderCore; it holds no state of its own.
 */
package com.sap.ide.cmi.generation.fallback;

import com.sap.ide.generationfwk.configuration.GenerationConfiguration;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.metamodel.webdynpro.model.Model;

/**
 * Fallback provider of the info for the generation of CMI classes based on the
 * generation framework.
 * 
 * @see com.sap.ide.cmi.generation.plug.GenerationInfoProvider
 * */
public class GenerationInfoProvider
    extends
      com.sap.ide.cmi.generation.plug.GenerationInfoProvider
{

	public GenerationInfoProvider(){
		
	}
	
    @Override
    public GenerationConfigurationBase getGenerationConfiguration(
        ILogging logging, boolean useCompiledTemplates)
    {
        // Which configuration file is read depends only on useCompiledTemplates; the logging
        // object is passed on unchanged.
        return new GenerationConfiguration(
            GenerationInfoProviderCore.getConfigurationFileName(useCompiledTemplates),
            logging);
    }

	public boolean isModelGenerationRequired(Model model)
	{
		// True only when the model's type defines the generation setting and the effective value
		// is "true".
		return GenerationInfoProviderCore.isModelGenerationRequired(model);
	}

	@Override
	public String getModelType()
	{
		// Always yields null, since the core helper returns no model type.
		return GenerationInfoProviderCore.getModelType();
	}

}
