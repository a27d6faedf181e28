// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

import javax.xml.namespace.QName;

public class InterfaceMapping {

    private String sEIName;
    private ImplementationLink implementationLink;
    private OperationMapping[] operation;
    private PropertyType[] property;

    public String getSEIName() {
        return sEIName;
    }

    public void setSEIName(String value) {
        this.sEIName = value;
    }

    public ImplementationLink getImplementationLink() {
        return implementationLink;
    }

    public void setImplementationLink(ImplementationLink value) {
        this.implementationLink = value;
    }

    public OperationMapping[] getOperation() {
        return operation;
    }

    public void setOperation(OperationMapping[] value) {
        this.operation = value;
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

    /** Read from the InterfaceMappingID property. */
    public String getInterfaceMappingID() {
        return getProperty("InterfaceMappingID");
    }

    /** Read from the BindingType property. */
    public String getBindingType() {
        return getProperty("BindingType");
    }

    /** Read from the BindingQName property. */
    public QName getBindingQName() {
        return qname("BindingQName");
    }

    /** Read from the PortTypeQName property. */
    public QName getPortType() {
        return qname("PortTypeQName");
    }

    private QName qname(String name) {
        String value = getProperty(name);
        return value == null ? null : QName.valueOf(value);
    }
}
