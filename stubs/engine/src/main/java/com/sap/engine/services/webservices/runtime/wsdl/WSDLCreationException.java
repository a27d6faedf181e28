// Stand-in for the application server web-service runtime API: errors of WSDL creation.
package com.sap.engine.services.webservices.runtime.wsdl;

import java.util.Arrays;

/** A WSDL creation error, given by message key and arguments. */
public class WSDLCreationException extends Exception {

    private static final long serialVersionUID = 1L;

    private final String key;

    public WSDLCreationException(String key, Object[] args) {
        super(key + " " + Arrays.toString(args));
        this.key = key;
    }

    public String getKey() {
        return key;
    }
}
