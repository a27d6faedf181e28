// Stand-in for the XLIFF text library com.sap.s2x: a GUID of an unexpected version.
package com.sap.s2x.tools;

public class GUIDVersionException extends Exception {

    public GUIDVersionException(String message) {
        super(message);
    }
}
