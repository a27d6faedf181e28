// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

public class OperationMapping {

    private String javaMethodName;
    private String wSDLOperationName;
    private ParameterMapping[] parameter;
    private PropertyType[] property;

    public String getJavaMethodName() {
        return javaMethodName;
    }

    public void setJavaMethodName(String value) {
        this.javaMethodName = value;
    }

    public String getWSDLOperationName() {
        return wSDLOperationName;
    }

    public void setWSDLOperationName(String value) {
        this.wSDLOperationName = value;
    }

    public ParameterMapping[] getParameter() {
        return parameter;
    }

    public void setParameter(ParameterMapping[] value) {
        this.parameter = value;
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
}
