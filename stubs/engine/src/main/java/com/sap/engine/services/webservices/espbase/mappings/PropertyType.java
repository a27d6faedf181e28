// Stand-in for the application server web-service runtime API: WSDL mapping descriptor (mappings.xml) element.
package com.sap.engine.services.webservices.espbase.mappings;

public class PropertyType {

    private String name;
    private String _value;

    public String getName() {
        return name;
    }

    public void setName(String value) {
        this.name = value;
    }

    public String get_value() {
        return _value;
    }

    public void set_value(String value) {
        this._value = value;
    }

    public PropertyType() {
    }

    public PropertyType(String name, String value) {
        this.name = name;
        this._value = value;
    }

    static String find(PropertyType[] properties, String name) {
        if (properties != null) {
            for (PropertyType p : properties) {
                if (name.equals(p.getName())) {
                    return p.get_value();
                }
            }
        }
        return null;
    }

    static PropertyType[] set(PropertyType[] properties, String name, String value) {
        if (properties != null) {
            for (PropertyType p : properties) {
                if (name.equals(p.getName())) {
                    p.set_value(value);
                    return properties;
                }
            }
        }
        int n = properties == null ? 0 : properties.length;
        PropertyType[] result = new PropertyType[n + 1];
        if (n > 0) {
            System.arraycopy(properties, 0, result, 0, n);
        }
        result[n] = new PropertyType(name, value);
        return result;
    }
}
