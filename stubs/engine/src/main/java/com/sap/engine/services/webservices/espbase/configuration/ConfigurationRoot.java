// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class ConfigurationRoot {

    private InterfaceDefinitionCollection dTConfig;
    private ServiceCollection rTConfig;

    public InterfaceDefinitionCollection getDTConfig() {
        return dTConfig;
    }

    public void setDTConfig(InterfaceDefinitionCollection value) {
        this.dTConfig = value;
    }

    public ServiceCollection getRTConfig() {
        return rTConfig;
    }

    public void setRTConfig(ServiceCollection value) {
        this.rTConfig = value;
    }
}
