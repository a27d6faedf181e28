// Stand-in for the application server web-service runtime API: WSDL model errors.
package com.sap.engine.services.webservices.espbase.wsdl.exceptions;

/** A WSDL document that cannot be read, built or written. */
public class WSDLException extends Exception {

    private static final long serialVersionUID = 1L;

    public WSDLException(String message) {
        super(message);
    }

    public WSDLException(String message, Throwable cause) {
        super(message, cause);
    }
}
