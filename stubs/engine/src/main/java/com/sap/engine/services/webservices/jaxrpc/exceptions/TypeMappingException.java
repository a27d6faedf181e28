// Stand-in for the application server web-service runtime API.
package com.sap.engine.services.webservices.jaxrpc.exceptions;

/** A type or descriptor that cannot be mapped, read or written. */
public class TypeMappingException extends Exception {

    private static final long serialVersionUID = 1L;

    public TypeMappingException(String message) {
        super(message);
    }

    public TypeMappingException(String message, Throwable cause) {
        super(message, cause);
    }
}
