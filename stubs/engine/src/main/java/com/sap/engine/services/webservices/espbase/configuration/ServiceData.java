// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class ServiceData {

    private String name;
    private String namespace;
    private String contextRoot;
    private String domainId;
    private BindingData[] bindingData;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String value) {
        this.namespace = value;
    }

    public String getContextRoot() {
        return contextRoot;
    }

    public void setContextRoot(String value) {
        this.contextRoot = value;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String value) {
        this.domainId = value;
    }

    public BindingData[] getBindingData() {
        return bindingData;
    }

    public void setBindingData(BindingData[] value) {
        this.bindingData = value;
    }
}
