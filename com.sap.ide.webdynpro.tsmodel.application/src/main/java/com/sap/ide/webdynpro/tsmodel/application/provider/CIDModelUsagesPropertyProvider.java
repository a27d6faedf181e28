/*
 * Configures the shared base class for the used-models folder, with "Used Models" as its display
 * text.
 */
package com.sap.ide.webdynpro.tsmodel.application.provider;

public class CIDModelUsagesPropertyProvider extends
		ComponentInterfaceDefinitionStructurePropertyProviderBase {

	public CIDModelUsagesPropertyProvider() {
		super("CIDModelUsages", "WDCIDModelUsages", "Used Models");
	}

}
