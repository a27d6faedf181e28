package com.sap.ide.mmservices.wd.composition.custom;

/**
 * <p>Interface for the generator of <code>application</code> entries. Implementers of
 * this interface cover the creation of a specific type of entry.</p>
 */
public interface IConfigurationGenerator {
    void setConfigurationData(IConfigurationData configurationData);
    /**
     * Works on the data passed to setConfigurationData, so set that first; the base class starts
     * it as null.
     */
    void generate();
}
