// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

/** The Java class of one schema type, whether the generator makes it, and its member mappings. */
public class SchemaTypeInfo {

    private final QName schemaType;

    private String javaClass;

    private boolean javaClassGenerated;

    private final List<CustomizationType> customizations = new ArrayList<CustomizationType>();

    public SchemaTypeInfo(QName schemaType, String javaClass, boolean javaClassGenerated) {
        this.schemaType = schemaType;
        this.javaClass = javaClass;
        this.javaClassGenerated = javaClassGenerated;
    }

    public QName getSchemaType() {
        return schemaType;
    }

    public String getJavaClass() {
        return javaClass;
    }

    public void setJavaClass(String javaClass) {
        this.javaClass = javaClass;
    }

    public boolean isJavaClassGenerated() {
        return javaClassGenerated;
    }

    public void setJavaClassGenerated(boolean javaClassGenerated) {
        this.javaClassGenerated = javaClassGenerated;
    }

    public void addCustomization(CustomizationType customization) {
        customizations.add(customization);
    }

    public CustomizationType[] getAllCustomizations() {
        return customizations.toArray(new CustomizationType[customizations.size()]);
    }
}
