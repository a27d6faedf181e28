/*
 * Wraps a GenerationInfoProvider and caches the generation configuration it returns, keyed by the
 * compiled-templates flag. The provider is passed to the base adapter, which forwards model type,
 * naming service and checker requests. It is also kept here with its subclass type so the
 * public-part file list provider can be reached. After the first call for a flag value, later
 * calls with that value return the stored configuration without asking the provider.
 */
package com.sap.ide.cmi.generation.plug;

import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.logging.ILogging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Adapter for a {@link GenerationInfoProvider} that caches its generation
 * configurations.
 */
public class GenerationInfoProviderAdapter extends GenerationInfoProviderAdapterBase {
	/**
	 * The wrapped provider creates a new PublicPartFileListProvider on every call, and this method
	 * does not cache it.
	 */
	public PublicPartFileListProvider getPublicPartFileListProvider() {
		return getGenerationInfoProvider().getPublicPartFileListProvider();
	}
	//-----------------------------------------------------------------------------------------------------------------

	public GenerationInfoProviderAdapter(GenerationInfoProvider pPlugin) {
		super(pPlugin);

		// A separate reference is kept because the base class stores the provider privately and
		// only as GenerationInfoProviderBase.
		setGenerationInfoProvider(pPlugin);

		mGenerationConfigurations = Collections.synchronizedMap(new HashMap<Boolean, GenerationConfigurationBase>());

	}
	//-----------------------------------------------------------------------------------------------------------------

	@Override
	public GenerationConfigurationBase getGenerationConfiguration(ILogging pLoggingService,
			                                                      boolean pUseCompiledTemplates) {

		GenerationConfigurationBase result = null;

		// Only two keys exist; e.g. calls with true, false, true reach the provider twice, and the
		// third call returns the result of the first.
		Boolean key = (pUseCompiledTemplates)
					  ? Boolean.TRUE
					  : Boolean.FALSE;

		// Testing with containsKey rather than checking get for null means a null configuration
		// from the provider is cached too and not requested again.
		if (getGenerationConfigurations().containsKey(key)) {
			result = getGenerationConfigurations().get(key);
		} else {
			// delegate to the provider
			result = getGenerationInfoProvider().getGenerationConfiguration(pLoggingService, pUseCompiledTemplates);

			// add the return value to the map
			getGenerationConfigurations().put(key, result);
		}
		return result;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @param pPlugin The implementation of an adapter object for {@link
	 *                com.sap.ide.cmi.generation.plug.GenerationInfoProvider}
	 *                (setter).
	 */
	private void setGenerationInfoProvider(GenerationInfoProvider pPlugin) {
		mGenerationInfoProvider = pPlugin;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @return The implementation of an adapter object for {@link
	 *         com.sap.ide.cmi.generation.plug.GenerationInfoProvider}
	 *         (getter).
	 */
	private GenerationInfoProvider getGenerationInfoProvider() {
		return mGenerationInfoProvider;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private Map<Boolean, GenerationConfigurationBase> getGenerationConfigurations() {
		return mGenerationConfigurations;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private Map<Boolean, GenerationConfigurationBase> mGenerationConfigurations;
	private GenerationInfoProvider mGenerationInfoProvider;
}
