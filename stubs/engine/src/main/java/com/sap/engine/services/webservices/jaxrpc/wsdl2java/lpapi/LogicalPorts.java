// Stand-in for the application server web-service client API: the logical ports file of a generated
// proxy (service interface and its ports).
package com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi;

public class LogicalPorts {

    private String interfaceName;
    private LogicalPortType[] logicalPort = new LogicalPortType[0];

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }

    public LogicalPortType[] getLogicalPort() {
        return logicalPort;
    }

    public void setLogicalPort(LogicalPortType[] logicalPort) {
        this.logicalPort = logicalPort;
    }
}
