package com.sap.ide.mmservices.wd.composition.custom;

import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;

/**
 * <p>Interface used to extract 'runtime users data' from an 
 * {@link ComponentConfiguration} object received from the configuration file</p>
 */
public interface IConfigurationRestore {
    void setComponentConfiguration(ComponentConfiguration componentConfiguration);

    void setConfigurationData(IConfigurationData configurationData);

    /**
     * Set both the component configuration and the configuration data first; the base class starts
     * both as null.
     */
    void restore();
}
