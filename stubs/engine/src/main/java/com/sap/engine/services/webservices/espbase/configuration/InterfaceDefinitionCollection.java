// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class InterfaceDefinitionCollection {

    private InterfaceDefinition[] interfaceDefinition;

    public InterfaceDefinition[] getInterfaceDefinition() {
        return interfaceDefinition;
    }

    public void setInterfaceDefinition(InterfaceDefinition[] value) {
        this.interfaceDefinition = value;
    }
}
