/*
 * Holds the two inputs of a restore: the ComponentConfiguration read back and the
 * IConfigurationData to fill. Subclasses implement restore on top of these protected fields.
 */
package com.sap.ide.mmservices.wd.composition.custom.base;

import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.mmservices.wd.composition.custom.IConfigurationData;
import com.sap.ide.mmservices.wd.composition.custom.IConfigurationRestore;

public abstract class BaseConfigurationRestore implements IConfigurationRestore {
    protected ComponentConfiguration mComponentConfiguration;
    protected IConfigurationData mConfigurationData;

    /**
     * Both fields stay null until their setters run, so a subclass's restore sees null for any
     * setter that was skipped.
     */
    public BaseConfigurationRestore() {
        mComponentConfiguration = null;
        mConfigurationData = null;
    }

    public void setComponentConfiguration(ComponentConfiguration componentConfiguration) {
        mComponentConfiguration = componentConfiguration;
    }

    public void setConfigurationData(IConfigurationData configurationData) {
        mConfigurationData = configurationData;
    }
}
