// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

public class Service {

    /** Type of a service whose WSDL was given (outside-in) rather than generated. */
    public static final int SAP_OUTSIDEIN_SERVICE_TYPE = 1;

    private String id;
    private String name;
    private Integer type;
    private String serviceMappingId;
    private ServiceData serviceData;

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

    public Integer getType() {
        return type;
    }

    public void setType(Integer value) {
        this.type = value;
    }

    public String getServiceMappingId() {
        return serviceMappingId;
    }

    public void setServiceMappingId(String value) {
        this.serviceMappingId = value;
    }

    public ServiceData getServiceData() {
        return serviceData;
    }

    public void setServiceData(ServiceData value) {
        this.serviceData = value;
    }
}
