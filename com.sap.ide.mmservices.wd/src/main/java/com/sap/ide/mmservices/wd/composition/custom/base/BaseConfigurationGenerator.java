/*
 * Holds the configuration data a generator works from. Subclasses implement generate and read
 * mConfigurationData, which stays null until setConfigurationData is called, so that call has to
 * come first.
 */
package com.sap.ide.mmservices.wd.composition.custom.base;

import com.sap.ide.mmservices.wd.composition.custom.IConfigurationData;
import com.sap.ide.mmservices.wd.composition.custom.IConfigurationGenerator;

public abstract class BaseConfigurationGenerator implements IConfigurationGenerator {
    protected IConfigurationData mConfigurationData;

    public BaseConfigurationGenerator() {
        mConfigurationData = null;
    }

    public void setConfigurationData(IConfigurationData configurationData) {
        mConfigurationData = configurationData;
    }
}
