// Stand-in for the XLIFF text library com.sap.s2x: a document that cannot be written.
package com.sap.s2x.core;

public class MarshalException extends Exception {

    public MarshalException(String message, Throwable cause) {
        super(message, cause);
    }
}
