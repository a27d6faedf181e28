// Stand-in for the application server web-service runtime API: configuration descriptor (configurations.xml) element.
package com.sap.engine.services.webservices.espbase.configuration;

/** A list of configuration properties (one feature), which may be selected. */
public class PropertyListType {

    private PropertyType[] property;

    private Boolean selected;

    public PropertyType[] getProperty() {
        return property;
    }

    public void setProperty(PropertyType[] value) {
        this.property = value;
    }

    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(Boolean value) {
        this.selected = value;
    }

    public void addProperty(PropertyType p) {
        int n = property == null ? 0 : property.length;
        PropertyType[] result = new PropertyType[n + 1];
        if (n > 0) {
            System.arraycopy(property, 0, result, 0, n);
        }
        result[n] = p;
        property = result;
    }

    /** The property of the given namespace and name; null if the list has none. */
    public PropertyType getProperty(String namespace, String name) {
        if (property != null) {
            for (PropertyType p : property) {
                if (name.equals(p.getName()) && (namespace == null ? p.getNamespace() == null : namespace.equals(p.getNamespace()))) {
                    return p;
                }
            }
        }
        return null;
    }
}
