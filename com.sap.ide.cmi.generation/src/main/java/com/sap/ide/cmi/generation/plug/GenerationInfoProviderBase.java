package com.sap.ide.cmi.generation.plug;

import com.sap.ide.cmi.generation.naming.NamingService;
import com.sap.ide.generationfwk.configuration.GenerationConfigurationBase;
import com.sap.ide.generationfwk.logging.ILogging;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.mmservices.core.checklayer.IDevelopmentObjectChecker;

/**
 * Informs the calling generator, where the code resulting from the generator
 * shall be written and what the template resources are that have to be used for
 * generation. The given methods must be used to define the codegeneration. The
 * GenerationInfoProviders are instantiated via Reflection and can be reused
 * during generation for all models of the same type.
 */
public abstract class GenerationInfoProviderBase {
	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * Should return this generator's registered to modeltyp
	 * 
	 * @return The registered modeltype
	 */
	public abstract String getModelType();

	//-----------------------------------------------------------------------------------------------------------------

	public abstract GenerationConfigurationBase getGenerationConfiguration(ILogging pLoggingService,
			                                                               boolean pUseCompiledTemplates);

	//-----------------------------------------------------------------------------------------------------------------

	/**
	 * @return a new instance of class {@link
	 *         com.sap.ide.cmi.generation.naming.NamingService} for the given
	 *         target path.
	 */
	public NamingService getNamingService(String pTargetPath) {
		// A new instance on every call with folder structure enabled; callers that need reuse
		// cache it, as the adapter base does.
		return new NamingService(pTargetPath);
	}

	// -----------------------------------------------------------------------------

	/**
	 * @param pRoot The DevelopmentObject that is the root element of the tree
	 *              that shall be checked.
	 * @return null or an instance of {@link IDevelopmentObjectChecker} with
	 *         which pRoot should be checked.
	 */
	public IDevelopmentObjectChecker getDevelopmentObjectChecker(DevelopmentObject pRoot) {

		// default implementation returns null
		return null;
	}
}
