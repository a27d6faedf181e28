package com.sap.ide.cmi.generation.plug;

import com.sap.ide.cmi.generation.logging.LoggingService;
import com.sap.ide.generationfwk.configuration.GenerationConfiguration;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.metamodel.webdynpro.enums.ImplementationLanguageEnum;
import com.sap.ide.metamodel.webdynpro.framework.GenerationInfo;
import com.sap.ide.metamodel.webdynpro.framework.ModelType;
import com.sap.tc.logging.Location;
import com.sap.tc.logging.Severity;

/**
 * A lazily created singleton that finds the generation info provider for a model type.
 */
public class GenerationManager extends GenerationManagerBase {

	/**
	 * Location for trace and logging information
	 */
	private static final Location TRACE_LOCATION = Location.getLocation(GenerationManager.class.getName());

	/**
	 * Private constructor, instances are obtained via {@link #getInstance()}.
	 * 
	 */
	private GenerationManager() {
		super();

	}

	/**
	 * Factory method returns an instance of GenerationManager. If no instance
	 * exists one is created using the private constructor. Otherwise the
	 * existing one is returned.
	 */
	public final static GenerationManager getInstance() {

		// Not synchronized, so two threads calling at the same moment may create two instances.
		if (mGenerationManager == null) {
			mGenerationManager = new GenerationManager();
		}
		return mGenerationManager;
	}

	/**
	 * Method which cleans up the static data of the generation manager. Should
	 * be called at the end of e.g. an Ant build process.
	 * 
	 */
	public static final void shutDown() {
		// After this, the next getInstance call builds a fresh manager without any earlier state.
		mGenerationManager = null;
	}

	/**
	 * @return Tries to retrieve the java generation informatin provider name
	 *         for an given {@link ModelType} MetaModel.
	 */
	private String getGenerationInfoProviderName(ModelType pModelType) {
		// An empty string means no Java provider was found; findGenerationInfoProvider checks for
		// exactly that.
		String lGenerationInfoProviderName = "";

		// get all code generation info objects from given model type
		GenerationInfo[] lGenerationInfos = pModelType.getGenerationInfos();

		// search within code generation informations for that
		// item, that contains the java code generation information provider
		// implementation class
		for (int i = 0; i < lGenerationInfos.length; i++) {

			Object lImplementationLanguage = lGenerationInfos[i].getImplementationLanguage();
			// The first Java entry wins; any later Java entries are ignored.
			if (lImplementationLanguage.equals(ImplementationLanguageEnum.JAVA)) {
				lGenerationInfoProviderName = lGenerationInfos[i].getGenerationInfoProvider();
				break;
			}
		}

		return lGenerationInfoProviderName;
	}

	/**
	 * Subclass of GenerationManagerBase overrides
	 * findGenerationInfoProvider in order to provide specific
	 * GenerationInfoProvider for specific model type.
	 * 
	 * @param pModelType
	 *            specific model type to be retrieved
	 * @return found GenerationInfoProvider
	 */
	
	@Override
	protected GenerationInfoProviderBase findGenerationInfoProvider(ModelType pModelType) throws Exception {
		
		GenerationInfoProviderBase lModelGenerationInfoProvider;
		
		String lProviderClassName = getGenerationInfoProviderName(pModelType);
		// Types without a Java provider get the fallback provider, still wrapped in the caching
		// adapter.
		if (lProviderClassName.length() == 0) {
			if (LoggingService.CATEGORY.beInfo()) {
				LoggingService.CATEGORY.logT(Severity.INFO, TRACE_LOCATION,
						"No specific GenerationInfoProvider found for model type " + pModelType.getQualifiedName());
			}

			// use the fallback generation info provider
			lModelGenerationInfoProvider = new GenerationInfoProviderAdapter(new com.sap.ide.cmi.generation.fallback.GenerationInfoProvider());
		} else {
			if (LoggingService.CATEGORY.beInfo()) {
				LoggingService.CATEGORY.logT(Severity.INFO, TRACE_LOCATION, "Name of GenerationInfoProvider = " + lProviderClassName);
			}
			// load the provider class
			Class lProviderClass = null;

			try {
				// Loaded through this class's own class loader, so the provider class must be
				// visible to it.
				lProviderClass = getClass().getClassLoader().loadClass(lProviderClassName);
			} catch (ClassNotFoundException ex) {
				// Could not load the generation info provider
				throw new RuntimeException("Could not load GenerationInfoProvider class " + lProviderClassName
						+ " for model type " + pModelType.getQualifiedName(), ex);

			}

			// The check is against GenerationInfoProviderBase, but the cast below is to
			// GenerationInfoProvider, so a class that extends only the base passes the check and
			// then fails with a ClassCastException.
			if (com.sap.ide.cmi.generation.plug.GenerationInfoProviderBase.class.isAssignableFrom(lProviderClass)) {

				// newInstance needs a public no-argument constructor; its failures are passed up
				// through this method's throws Exception.
				lModelGenerationInfoProvider = new GenerationInfoProviderAdapter(
						(GenerationInfoProvider) lProviderClass.newInstance());

			} else {
				// The generation information provider class
				// for the mm-model does not extend GenerationInfoProviderBase
				throw new RuntimeException("GenerationInfoProvider class " + lProviderClassName
						+ " for model type " + pModelType.getQualifiedName()
						+ " can no be assigned to " + GenerationInfoProviderBase.class.getName());
				
			}
		}

		return lModelGenerationInfoProvider;
	}

	//---------
	
	/**
	 * See a longer description in {@link GenerationManagerBase}.
	 * 
	 * @return a new instance of the class {@link GenerationConfiguration}
	 *         built from the standard configuration file.
	 */
	@Override
	public GenerationConfigurationBase findStandardGenerationConfiguration(ILogging pLoggingService,
			                                                               boolean pUseCompiledTemplates) {

		return new GenerationConfiguration(getStandardConfigurationFileName(pUseCompiledTemplates), pLoggingService);
	}
	
	//--------------------------------------------------------------------------------------------

	public PublicPartFileListProvider getPublicPartFileListProvider(ModelType pModelType) {
		// The cast holds because findGenerationInfoProvider always wraps providers in a
		// GenerationInfoProviderAdapter.
		GenerationInfoProviderAdapter gipBase = (GenerationInfoProviderAdapter) getGenerationInfoProvider(pModelType);
		return gipBase.getPublicPartFileListProvider();
	}

	/**
	 * The singleton instance.
	 */
	private static GenerationManager mGenerationManager = null;
}
