// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

import javax.xml.namespace.QName;

public class ServiceMapping {

    private ImplementationLink implementationLink;
    private EndpointMapping[] endpoint;
    private PropertyType[] property;

    public ImplementationLink getImplementationLink() {
        return implementationLink;
    }

    public void setImplementationLink(ImplementationLink value) {
        this.implementationLink = value;
    }

    public EndpointMapping[] getEndpoint() {
        return endpoint;
    }

    public void setEndpoint(EndpointMapping[] value) {
        this.endpoint = value;
    }

    public PropertyType[] getProperty() {
        return property;
    }

    public void setProperty(PropertyType[] value) {
        this.property = value;
    }

    /** The value of the named property; null if it is not set. */
    public String getProperty(String name) {
        return PropertyType.find(property, name);
    }

    /** Sets the named property, replacing an earlier value. */
    public void setProperty(String name, String value) {
        property = PropertyType.set(property, name, value);
    }

    /** Read from the ServiceMappingId property. */
    public String getServiceMappingId() {
        return getProperty("ServiceMappingId");
    }

    /** Read from the SIName property. */
    public String getSIName() {
        return getProperty("SIName");
    }

    /** Read from the ServiceName property. */
    public QName getServiceName() {
        return qname("ServiceName");
    }

    private QName qname(String name) {
        String value = getProperty(name);
        return value == null ? null : QName.valueOf(value);
    }
}
