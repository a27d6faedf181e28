// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class ServiceCollection {

    private Service[] service;

    public Service[] getService() {
        return service;
    }

    public void setService(Service[] value) {
        this.service = value;
    }
}
