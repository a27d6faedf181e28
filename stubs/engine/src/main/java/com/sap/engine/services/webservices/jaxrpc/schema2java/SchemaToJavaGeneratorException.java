// Stand-in for the application server web-service runtime API: schema to Java generator.
package com.sap.engine.services.webservices.jaxrpc.schema2java;

/** A schema the generator cannot map to Java. */
public class SchemaToJavaGeneratorException extends Exception {

    private static final long serialVersionUID = 1L;

    public SchemaToJavaGeneratorException(String message, Throwable cause) {
        super(message, cause);
    }
}
