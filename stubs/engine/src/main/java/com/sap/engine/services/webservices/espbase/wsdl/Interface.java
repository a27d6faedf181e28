// Stand-in for the application server web-service runtime API: WSDL 1.1 documents.
package com.sap.engine.services.webservices.espbase.wsdl;

import javax.xml.namespace.QName;

/** A port type of a WSDL document. */
public class Interface {

    private final QName name;

    public Interface(QName name) {
        this.name = name;
    }

    public QName getName() {
        return name;
    }
}
