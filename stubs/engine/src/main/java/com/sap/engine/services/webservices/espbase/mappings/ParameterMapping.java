// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

public class ParameterMapping {

    private String wSDLParameterName;
    private String javaType;
    private String defaultValue;
    private int parameterType;
    private int position;
    private boolean exposed;
    private boolean header;
    private PropertyType[] property;

    public String getWSDLParameterName() {
        return wSDLParameterName;
    }

    public void setWSDLParameterName(String value) {
        this.wSDLParameterName = value;
    }

    public String getJavaType() {
        return javaType;
    }

    public void setJavaType(String value) {
        this.javaType = value;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String value) {
        this.defaultValue = value;
    }

    public int getParameterType() {
        return parameterType;
    }

    public void setParameterType(int value) {
        this.parameterType = value;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int value) {
        this.position = value;
    }

    public boolean isExposed() {
        return exposed;
    }

    public void setExposed(boolean value) {
        this.exposed = value;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean value) {
        this.header = value;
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

    /** Read from the true".equals(getProperty("IsOptional property. */
    public boolean isOptional() {
        return "true".equals(getProperty("IsOptional"));
    }

    /** Read from the JavaParamName property. */
    public String getJavaParamName() {
        return getProperty("JavaParamName");
    }
}
