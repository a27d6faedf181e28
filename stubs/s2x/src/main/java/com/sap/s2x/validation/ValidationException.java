// Stand-in for the XLIFF text library com.sap.s2x: a text or document that fails validation.
package com.sap.s2x.validation;

public class ValidationException extends Exception {

    public ValidationException(String message) {
        super(message);
    }
}
