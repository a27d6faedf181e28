// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class OperationData {

    private String name;
    private PropertyListType[] propertyList;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public PropertyListType[] getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(PropertyListType[] value) {
        this.propertyList = value;
    }
}
