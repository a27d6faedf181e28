// Stand-in for the application server web-service runtime API: schema to Java type mapping.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

import javax.xml.namespace.QName;

/** Maps an XML attribute of a schema type to a Java member. */
public class AttributeMapping extends CustomizationType {

    public AttributeMapping(QName xmlName, String javaVarName) {
        super(xmlName, javaVarName);
    }
}
