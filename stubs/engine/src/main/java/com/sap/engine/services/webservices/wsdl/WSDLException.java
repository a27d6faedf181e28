// Stand-in for the application server web-service runtime API: WSDL errors of the schema generator.
package com.sap.engine.services.webservices.wsdl;

/** A schema or WSDL that cannot be generated. */
public class WSDLException extends Exception {

    private static final long serialVersionUID = 1L;

    public WSDLException(String message) {
        super(message);
    }
}
