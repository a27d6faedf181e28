// Stand-in for the application server web-service runtime API (configuration descriptors).
package com.sap.engine.services.webservices.espbase.configuration;

/** A configuration property: namespace, name and value. */
public class PropertyType {

    private String namespace;

    private String name;

    private String _value;

    public String getNamespace() {
        return namespace;
    }

    public void setNamespace(String namespace) {
        this.namespace = namespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String get_value() {
        return _value;
    }

    public void set_value(String value) {
        this._value = value;
    }
}
