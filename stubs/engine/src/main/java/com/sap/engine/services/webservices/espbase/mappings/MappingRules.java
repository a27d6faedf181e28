// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

public class MappingRules {

    private InterfaceMapping[] _interface;
    private ServiceMapping[] service;

    public InterfaceMapping[] getInterface() {
        return _interface;
    }

    public void setInterface(InterfaceMapping[] value) {
        this._interface = value;
    }

    public ServiceMapping[] getService() {
        return service;
    }

    public void setService(ServiceMapping[] value) {
        this.service = value;
    }
}
