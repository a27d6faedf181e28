// Stand-in for the application server web-service client API: reads a logical ports file.
package com.sap.engine.services.webservices.jaxrpc.wsdl2java.lpapi;

import com.sap.engine.services.webservices.espbase.DescriptorXml;

import java.io.IOException;

public class LogicalPortFactory {

    public LogicalPorts loadLogicalPorts(String fileName) throws IOException {
        return DescriptorXml.load(fileName, LogicalPorts.class);
    }
}
