/*
 * Resolves the generation-unit naming for models and model classes when one generation run mixes
 * model types. Each call derives the model type from the model (for a model class, from its owning
 * model). It then asks the stored generation manager for the NamingService of that type and the
 * stored target path, and delegates to that service. The manager and target path are set once in
 * the constructor and shared by every lookup.
 */
package com.sap.ide.cmi.generation.naming;

import com.sap.ide.cmi.generation.plug.GenerationManagerBase;
import com.sap.ide.cmi.generation.service.GenerationService;
import com.sap.ide.generationfwk.naming.NamingGenerationUnitJava;
import com.sap.ide.generationfwk.naming.NamingServiceBase;
import com.sap.ide.metamodel.webdynpro.model.Model;
import com.sap.ide.metamodel.webdynpro.model.ModelClass;

/**
 * Different model types can be used at one generation. Therefore a generic naming service is necessary.
 * @see com.sap.ide.cmi.generation.naming.NamingService
 */
public class GenericNamingService {

	//-----------------------------------------------------------------------------------------------------------------
	
	public GenericNamingService(GenerationManagerBase pGenerationManager, String pTargetPath) {
		super();

		// Both fields must be set before either naming method runs; a null manager makes every
		// lookup throw NullPointerException.
		setGenerationManager(pGenerationManager);
		setTargetPath(pTargetPath);
	}
	
	//-----------------------------------------------------------------------------------------------------------------
	
	public NamingGenerationUnitJava getModelNaming(Model pModel) {
		// The service is looked up on each call instead of being kept, because the type comes from
		// the model passed in; two models of different types in one run can thus be named by
		// different services.
		NamingService lNamingService = 
			getGenerationManager().getNamingService(GenerationService.getModelType(pModel),
												    getTargetPath());
		return lNamingService.getModelNaming(pModel);
	}

	//-----------------------------------------------------------------------------------------------------------------
	
	public NamingGenerationUnitJava getModelClassNaming(ModelClass pModelClass) {
		// A model class is resolved through its owning model's type and the same target path as
		// that model.
		NamingService lNamingService = 
			getGenerationManager().getNamingService(GenerationService.getModelType(pModelClass.getModel()),
												    getTargetPath());
		return lNamingService.getModelClassNaming(pModelClass);
	}

	//-----------------------------------------------------------------------------------------------------------------

	private GenerationManagerBase getGenerationManager() {
		return mGenerationManager;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private void setGenerationManager(GenerationManagerBase pGenerationManager) {
		mGenerationManager = pGenerationManager;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private void setTargetPath(String pTargetPath) {
		// A null path is stored as the empty string, matching the field's initializer, so the
		// manager never receives null from getTargetPath.
		if (pTargetPath == null) {
			mTargetPath = "";
		} else {
			//  Normalize path in order to avoid punctual errors
			mTargetPath = NamingServiceBase.getNormalizedFileName(pTargetPath);
		}
	}

	//-----------------------------------------------------------------------------------------------------------------

	private String getTargetPath() {
		return mTargetPath;
	}

	//-----------------------------------------------------------------------------------------------------------------

	private GenerationManagerBase mGenerationManager;
	private String				  mTargetPath = "";
}
