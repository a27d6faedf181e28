/*
 * Keeps the package name, component name and component configuration behind the IConfigurationData
 * accessors. Subclasses supply isValid, the one interface method not implemented here, and can
 * read the protected fields directly.
 */
package com.sap.ide.mmservices.wd.composition.custom.base;

import com.sap.ide.metamodel.webdynpro.configuration.ComponentConfiguration;
import com.sap.ide.mmservices.wd.composition.custom.IConfigurationData;

/**
 * <p>Base class for classes that hold the information necessary to create component entries.</p>
 */
public abstract class BaseConfigurationData implements IConfigurationData {
    protected ComponentConfiguration mComponentConfiguration ;
    protected String mPackage;
    protected String mComponent;

    /**
     * Strings start empty rather than null, so getPackage and getComponent return an empty string
     * until a setter runs. The configuration starts null.
     */
    public BaseConfigurationData() {
        mComponentConfiguration = null;
        mPackage = "";
        mComponent = "";
    }

    public void setComponentConfiguration(ComponentConfiguration componentConfiguration) {
        mComponentConfiguration = componentConfiguration;
    }

    public ComponentConfiguration getComponentConfiguration() {
        return mComponentConfiguration;
    }

    public String getComponent() {
        return mComponent;
    }

    public String getPackage() {
        return mPackage;
    }

    /**
     * Setters store the value as given, with no check, so a null argument replaces the empty
     * default.
     */
    public void setComponent(String component) {
        this.mComponent = component;
    }

    public void setPackage(String packageName) {
        this.mPackage = packageName;
    }
}
