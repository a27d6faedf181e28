package com.sap.ide.ui5.services.check;

import com.sap.ide.ui5.ctrl.metamodel.library.util.LibraryValidator;
import com.sap.ide.ui5.services.UI5ServicesPlugin;

import org.eclipse.emf.common.util.ResourceLocator;

/**
 * Validator for the library metamodel whose messages are resolved through the UI5 services plug-in
 * rather than the ecore plug-in.
 */
public class ModelValidator extends LibraryValidator {
	
	public static final ModelValidator INSTANCE = new ModelValidator();

	//This method is overridden in order to return the ResourceLocator of UI5Services
	@Override
	protected ResourceLocator getEcoreResourceLocator() {
		// Message keys used by the inherited checks must therefore exist in this plug-in's
		// resources.
		return UI5ServicesPlugin.getDefault().getPluginResourceLocator();
	}
}
