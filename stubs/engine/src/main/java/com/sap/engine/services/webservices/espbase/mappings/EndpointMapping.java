// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

public class EndpointMapping {

    private PropertyType[] property;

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

    /** Read from the PortQName property. */
    public String getPortQName() {
        return getProperty("PortQName");
    }
}
