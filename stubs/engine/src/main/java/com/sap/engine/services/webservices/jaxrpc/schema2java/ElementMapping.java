// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import javax.xml.namespace.QName;

/** Maps an XML element of a schema type to a Java member. */
public class ElementMapping extends CustomizationType {

    public ElementMapping(QName xmlName, String javaVarName) {
        super(xmlName, javaVarName);
    }
}
