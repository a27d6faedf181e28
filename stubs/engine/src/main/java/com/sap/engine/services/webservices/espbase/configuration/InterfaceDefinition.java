// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class InterfaceDefinition {

    private String id;
    private String name;
    private String interfaceMappingId;
    private int type;
    private Variant[] variant;

    public String getId() {
        return id;
    }

    public void setId(String value) {
        this.id = value;
    }

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String getInterfaceMappingId() {
        return interfaceMappingId;
    }

    public void setInterfaceMappingId(String value) {
        this.interfaceMappingId = value;
    }

    public int getType() {
        return type;
    }

    public void setType(int value) {
        this.type = value;
    }

    public Variant[] getVariant() {
        return variant;
    }

    public void setVariant(Variant[] value) {
        this.variant = value;
    }
}
