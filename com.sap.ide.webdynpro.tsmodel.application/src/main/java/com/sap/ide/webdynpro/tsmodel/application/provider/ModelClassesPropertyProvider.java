package com.sap.ide.webdynpro.tsmodel.application.provider;

/**
 * Configures the shared structure-node property logic for the "ModelClasses" subdomain with its
 * two further strings.
 */
public class ModelClassesPropertyProvider extends DevelopmentObjectStructurePropertyProviderBase {

    public ModelClassesPropertyProvider() {
        super("ModelClasses", "WDModelClasses", "Model Classes");
    }
}
