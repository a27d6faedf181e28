/*
 * Forwards every GenerationInfoProviderBase operation to a wrapped provider and caches naming
 * services per target path. Model type, generation configuration and checker requests reach the
 * wrapped provider on each call. A naming service request reaches it only for a path not seen
 * before, and the result is stored and handed out again afterwards. GenerationInfoProviderAdapter
 * builds on this by also caching configurations.
 */
package com.sap.ide.cmi.generation.plug;

import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;

import java.util.HashMap;
import java.util.Map;

/**
 * This class implements a client-side proxy to work together with a class
 * implementing the {@link GenerationInfoProviderBase}
 */
public abstract class GenerationInfoProviderAdapterBase extends GenerationInfoProviderBase {
	//-----------------------------------------------------------------------------------------------------------------

	public GenerationInfoProviderAdapterBase(GenerationInfoProviderBase pPlugin) {
		super();

		// The wrapped provider must not be null: each overridden method calls it, so null would
		// surface as NullPointerException on first use.
		setGenerationInfoProviderBase(pPlugin);

		// A plain HashMap with no synchronization, so concurrent getNamingService calls on one
		// adapter need outside locking.
		mNamingServices = new HashMap<String, NamingService>();
	}
	//-----------------------------------------------------------------------------------------------------------------

	@Override
	public GenerationConfigurationBase getGenerationConfiguration(ILogging pLoggingService,
			                                                      boolean pUseCompiledTemplates) {

		// Not cached at this level; each call reaches the wrapped provider.
		return getGenerationInfoProviderBase().getGenerationConfiguration(pLoggingService, pUseCompiledTemplates);
	}

	//-----------------------------------------------------------------------------------------------------------------

	@Override
	public String getModelType() {
		return getGenerationInfoProviderBase().getModelType();
	}

	//-----------------------------------------------------------------------------------------------------------------

	@Override
	public NamingService getNamingService(String pTargetPath) {
		NamingService namingService = null;

		// Keys are the raw target path strings compared with equals, not normalized paths, so two
		// spellings of one directory get separate entries; a null path is also a valid key.
		if (getNamingServices().containsKey(pTargetPath)) {
			// Repeated calls with an equal path return the same NamingService instance, so
			// settings changed on it, such as isFolderStructure, are seen by later callers.
			namingService = getNamingServices().get(pTargetPath);
		} else {
			// delegate to the provider
			namingService = getGenerationInfoProviderBase().getNamingService(pTargetPath);

			// add the return value to the map
			getNamingServices().put(pTargetPath, namingService);
		}

		return namingService;
	}

	//-----------------------------------------------------------------------------------------------------------------

	@Override
	public IDevelopmentObjectChecker getDevelopmentObjectChecker(DevelopmentObject pRoot) {
		// The default base implementation returns null, so callers must allow for no checker.
		return getGenerationInfoProviderBase().getDevelopmentObjectChecker(pRoot);

	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @param pPlugin The implementation of an adapter object for {@link
	 *                com.sap.ide.cmi.generation.plug.GenerationInfoProviderBase}
	 *                (setter).
	 */
	private void setGenerationInfoProviderBase(GenerationInfoProviderBase pPlugin) {
		mGenerationInfoProviderBase = pPlugin;
	}

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @return The implementation of an adapter object for {@link
	 *         com.sap.ide.cmi.generation.plug.GenerationInfoProviderBase}
	 *         (getter).
	 */
	private GenerationInfoProviderBase getGenerationInfoProviderBase() {
		return mGenerationInfoProviderBase;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private Map<String, NamingService> getNamingServices() {
		return mNamingServices;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private Map<String, NamingService>  mNamingServices;
	private GenerationInfoProviderBase  mGenerationInfoProviderBase;
}
