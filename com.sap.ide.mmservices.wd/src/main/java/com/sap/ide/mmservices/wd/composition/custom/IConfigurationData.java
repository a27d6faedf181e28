package com.sap.ide.mmservices.wd.composition.custom;

import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;

/**
 * <p>Interface for classes that store the data necessary for the creation of a 
 * ApplicationConfiguration entry.</p>
 */
public interface IConfigurationData {
    // getters and setters for properties
    void   setPackage(String packageName);
    /**
     * Package and component names are plain strings; the base implementation starts both as empty
     * strings, not null.
     */
    String getPackage();
    void   setComponent(String componentName);
    String getComponent();
    void   setComponentConfiguration(ComponentConfiguration componentConfiguration);
    /**
     * May return null until a configuration has been set.
     */
    ComponentConfiguration getComponentConfiguration();

    /**
     * <p>Performs a cursory check if the values are valid at all (not null etc) to a minimal
     * extend that makes writing the result to an XUA file possible.</p>
     * 
     * @return a flag indicating if the configuration data represents a valid entry.
     */
    boolean isValid();
}
