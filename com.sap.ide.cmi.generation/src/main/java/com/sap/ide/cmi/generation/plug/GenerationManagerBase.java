package com.sap.ide.cmi.generation.plug;

import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;
import com.sap.tc.logging.Location;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Prototype of centralised interface to all model-based code generation.
 */

public abstract class GenerationManagerBase {
  
  private static final Location TRACE_LOCATION = Location.getLocation(GenerationManagerBase.class.getName());
  
	public static final String MODEL_TYPE_SETTING_GENERATION_INFO_PROVIDER = "GenerationInfoProvider";       
  public static final String MODEL_TYPE_SETTING_GENERATION_INFO_PROVIDER_ECLIPSE = "GenerationInfoProviderEclipse";

  private static final String MODEL_SETTING_REQUIRES_CODE_GENERATION = "requiresCodeGeneration";

  private Map<String,GenerationInfoProviderBase> mGenerationInfoProviders = 
    Collections.synchronizedMap(new HashMap<String,GenerationInfoProviderBase>());
  
  private Set<GenerationConfigurationBase> mRefreshedConfigurations = Collections.synchronizedSet(new HashSet<GenerationConfigurationBase>());
  
	private Map<Boolean,GenerationConfigurationBase> mStandardGenerationConfigurations = Collections.synchronizedMap(new HashMap<Boolean,GenerationConfigurationBase>());
  
  /**
   * Finds an instance of a subclass of GenerationInfoProviderBase for a model type.<br>
   * To be implemented per model type. The platform-specific instance has to be instantiated and returned.
   * May return <code>null</code>.<br>
   * The GenerationInfoProvider must ensure that <code>initialize()</code> and <code>refresh()</code>
   * of the corresponding <code>GenerationConfiguration</code> are called before the <code>GenerationConfiguration</code>
   * gets first used.<br>
   * The className is retrieved from ModelType setting. Here, two different flavours must be differentiated: <br>
   * Eclipse/NWDS and SE/Server-side.
   */
  protected abstract GenerationInfoProviderBase findGenerationInfoProvider(ModelType modelType) throws Exception;

  protected abstract GenerationConfigurationBase findStandardGenerationConfiguration(ILogging logging, boolean useCompiledTemplates);

  /**
   * Returns a <code>GenerationConfiguration</code> for a <code>ModelType</code> and a <code>ILogging</code>.
   * The configuration is refreshed once before it is first returned.
   */
	public final GenerationConfigurationBase getGenerationConfiguration(ModelType modelType, ILogging logging, boolean useCompiledTemplates) {
    // Throws a NullPointerException when no provider is found for the model type, because
    // getGenerationInfoProvider returns null in that case.
    GenerationConfigurationBase generationConfiguration = getGenerationInfoProvider(modelType).getGenerationConfiguration(logging, useCompiledTemplates);
    // The check and the add are two separate calls on a synchronized set, so two threads can both
    // see the configuration as new and both refresh it. Refresh therefore has to tolerate being
    // run twice.
    if (!mRefreshedConfigurations.contains(generationConfiguration)) {
    	generationConfiguration.refresh();
      // Membership depends on the equals and hashCode of the configuration, so a provider that
      // returns a new, equal instance is not refreshed again.
      mRefreshedConfigurations.add(generationConfiguration);
    }
		return generationConfiguration;
	}

  /**
   * Returns the standard <code>GenerationConfiguration</code> for a <code>ILogging</code>.
   * The configuration is refreshed once before it is cached and returned.
   */
	public final GenerationConfigurationBase getStandardGenerationConfiguration(ILogging logging, boolean useCompiledTemplates) {
    // Only two keys are possible, so at most one standard configuration is cached per template
    // flavour, compiled or not.
    Boolean lBoolean = useCompiledTemplates ? Boolean.TRUE : Boolean.FALSE;
    // containsKey followed by get is not atomic. A concurrent caller may still find and refresh
    // its own instance, and the last put wins.
    if (mStandardGenerationConfigurations.containsKey(lBoolean))
      return mStandardGenerationConfigurations.get(lBoolean);
		// No null check is done here, so a subclass returning null causes a NullPointerException
		// at the refresh call below.
		GenerationConfigurationBase generationConfiguration = findStandardGenerationConfiguration(logging, useCompiledTemplates);
		// Refresh happens before the put, so a configuration that throws during refresh is never
		// cached and is looked up again on the next call.
		generationConfiguration.refresh();
		mStandardGenerationConfigurations.put(lBoolean, generationConfiguration);
		return generationConfiguration;
	}

  /**
   * Returns the <code>GenerationInfoProviderBase</code> instance for a model type.
   * Calls <code>findGenerationInfoProvider()</code> if necessary.
   */
  protected final GenerationInfoProviderBase getGenerationInfoProvider(ModelType modelType) {
    // A null model type is rejected with an exception here, so the null branch further down never
    // runs.
    if (modelType == null) {
      throw new RuntimeException("Unable to find GenerationInfoProvider, because model type is null");
    }
    GenerationInfoProviderBase generationInfoProvider =
      getGenerationInfoProviders().get(modelType.getQualifiedName());
    if (generationInfoProvider != null)
      return generationInfoProvider;
    try {
      // Any exception from the lookup is swallowed and handled like a missing provider, so callers
      // only ever see null.
      generationInfoProvider = findGenerationInfoProvider(modelType);
    } catch (Exception e){
     
    }
    if (generationInfoProvider == null) {
      // next five lines only for traces:
      String message = "";
      if (modelType == null)
        message = "Unable to find GenerationInfoProvider, because model type is null";
      else
        message = "Unable to find GenerationInfoProvider for model type " + modelType.getQualifiedName();
      // A failed lookup is not cached, so every later call for this model type runs
      // findGenerationInfoProvider again.
      return null;
    }
    // Two threads that both miss the cache may each find a provider, and the later put replaces
    // the earlier one.
    getGenerationInfoProviders().put(modelType.getQualifiedName(), generationInfoProvider);
    return generationInfoProvider;
	}

  /**
   * Returns <code>true</code> if generation has to be performed for a model.<br>
   * A model is requiring code generation, if the value of the model setting "requiresCodeGeneration"
   * is set to "true" for the corresponding model itself or its model type.
   */
  public final boolean isModelGenerationRequired(ModelType modelType, Model model) {
    // A null model type means no generation. A null model is not checked and fails further down
    // once the type defines the setting.
    if (modelType == null)
      return false;
    // If the model type does not define the setting, the model's own value is ignored.
    if (!modelType.hasModelSettingDefinition(MODEL_SETTING_REQUIRES_CODE_GENERATION))
      return false;
    // The model's own setting overrides the type's default whenever it is present. Only the exact
    // lowercase string "true" counts, so "TRUE" or a null value gives false.
    if ((model.hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) && "true".equals(model.getSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION).getValue()))
      || (!model.hasSetting(MODEL_SETTING_REQUIRES_CODE_GENERATION) 
          && "true".equals(modelType.getModelSettingDefinition(MODEL_SETTING_REQUIRES_CODE_GENERATION).getDefaultValue()))) {
        return true;
      } else
        return false;
  }

  /**
   * Returns the corresponding <code>NamingService</code> for a <code>ModelType</code>.<br>
   * Returns a default <code>NamingService</code>, if there is no GenerationInfoProvider found for the model type.
   */
	public final NamingService getNamingService(ModelType modelType, String targetPath) {
    // With a null model type this throws instead of falling back to the default NamingService.
    GenerationInfoProviderBase generationInfoProvider = getGenerationInfoProvider(modelType);
    if (generationInfoProvider == null) {
      return new NamingService();
    }
    return generationInfoProvider.getNamingService(targetPath);	
	}

  private Map<String,GenerationInfoProviderBase> getGenerationInfoProviders() {
    return mGenerationInfoProviders;
  }

  public IDevelopmentObjectChecker getDevelopmentObjectChecker(final ModelType modelType, final DevelopmentObject developmentObject) {
    // Unlike getNamingService, this has no fallback: an unknown model type gives a
    // NullPointerException.
    return getGenerationInfoProvider(modelType).getDevelopmentObjectChecker(developmentObject);
  }

  public final String getStandardConfigurationFileName(boolean useCompiledTemplates) {
   	
    // Picks the file name that matches the same compiled or uncompiled switch used for the
    // standard configuration cache.
    if (useCompiledTemplates)
      return "CommonModelGenerationConfigurationCompiled.xml";
    else
      return "CommonModelGenerationConfiguration.xml";
  }

}
