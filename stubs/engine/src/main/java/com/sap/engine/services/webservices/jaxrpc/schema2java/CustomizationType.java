// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import javax.xml.namespace.QName;

/** How one XML element or attribute of a schema type maps to a Java member. */
public abstract class CustomizationType {

    private QName xmlName;

    private String javaVarName;

    private boolean dataMember;

    protected CustomizationType(QName xmlName, String javaVarName) {
        this.xmlName = xmlName;
        this.javaVarName = javaVarName;
    }

    public QName getXmlName() {
        return xmlName;
    }

    public String getJavaVarName() {
        return javaVarName;
    }

    public void setJavaVarName(String javaVarName) {
        this.javaVarName = javaVarName;
    }

    public boolean isDataMember() {
        return dataMember;
    }

    public void setDataMember(boolean dataMember) {
        this.dataMember = dataMember;
    }
}
