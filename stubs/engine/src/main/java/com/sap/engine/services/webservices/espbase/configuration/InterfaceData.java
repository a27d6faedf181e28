// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class InterfaceData {

    private String name;
    private String namespace;
    private Description[] description;
    private OperationData[] operation;
    private PropertyListType[] propertyList;
    private UDDIEntity[] uDDIEntity;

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

    public Description[] getDescription() {
        return description;
    }

    public void setDescription(Description[] value) {
        this.description = value;
    }

    public OperationData[] getOperation() {
        return operation;
    }

    public void setOperation(OperationData[] value) {
        this.operation = value;
    }

    public PropertyListType[] getPropertyList() {
        return propertyList;
    }

    public void setPropertyList(PropertyListType[] value) {
        this.propertyList = value;
    }

    public UDDIEntity[] getUDDIEntity() {
        return uDDIEntity;
    }

    public void setUDDIEntity(UDDIEntity[] value) {
        this.uDDIEntity = value;
    }
}
