// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class BindingData {

    private String name;
    private String bindingName;
    private String bindingNamespace;
    private String configurationId;
    private String groupConfigId;
    private String interfaceId;
    private String interfaceMappingId;
    private String url;
    private URLSchemeType urlScheme;
    private String variantName;
    private boolean active;
    private boolean editable;
    private OperationData[] operation;
    private PropertyListType[] propertyList;
    private UDDIEntity[] uDDIEntity;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getBindingName() {
        return bindingName;
    }

    public void setBindingName(String value) {
        this.bindingName = value;
    }

    public String getBindingNamespace() {
        return bindingNamespace;
    }

    public void setBindingNamespace(String value) {
        this.bindingNamespace = value;
    }

    public String getConfigurationId() {
        return configurationId;
    }

    public void setConfigurationId(String value) {
        this.configurationId = value;
    }

    public String getGroupConfigId() {
        return groupConfigId;
    }

    public void setGroupConfigId(String value) {
        this.groupConfigId = value;
    }

    public String getInterfaceId() {
        return interfaceId;
    }

    public void setInterfaceId(String value) {
        this.interfaceId = value;
    }

    public String getInterfaceMappingId() {
        return interfaceMappingId;
    }

    public void setInterfaceMappingId(String value) {
        this.interfaceMappingId = value;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String value) {
        this.url = value;
    }

    public URLSchemeType getUrlScheme() {
        return urlScheme;
    }

    public void setUrlScheme(URLSchemeType value) {
        this.urlScheme = value;
    }

    public String getVariantName() {
        return variantName;
    }

    public void setVariantName(String value) {
        this.variantName = value;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean value) {
        this.active = value;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean value) {
        this.editable = value;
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
