// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class Variant {

    private String name;
    private InterfaceData interfaceData;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public InterfaceData getInterfaceData() {
        return interfaceData;
    }

    public void setInterfaceData(InterfaceData value) {
        this.interfaceData = value;
    }
}
