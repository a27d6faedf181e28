package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Configures the shared structure-node property logic for the "ModelModelUsages" subdomain with
 * its two further strings.
 */
public class ModelModelUsagesPropertyProvider extends DevelopmentObjectStructurePropertyProviderBase {

    public ModelModelUsagesPropertyProvider() {
        super("ModelModelUsages", "WDModelModelUsages", "Used Models");
    }
}
