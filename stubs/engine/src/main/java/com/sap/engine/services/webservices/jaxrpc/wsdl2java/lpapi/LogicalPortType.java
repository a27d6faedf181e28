// Stand-in for the application server web-service client API: one logical port of a generated proxy.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi;

public class LogicalPortType {

    private String name;
    private String interfaceName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }
}
