// Stand-in for the application server web-service runtime API: Java name to XML name registry.
package com.sap.engine.services.webservices.runtime.wsdl;

import java.util.HashMap;

import javax.xml.namespace.QName;

/** Which XML qualified name each Java type was given. */
public class NameMappingRegistry extends HashMap<String, QName> {

    private static final long serialVersionUID = 1L;
}
