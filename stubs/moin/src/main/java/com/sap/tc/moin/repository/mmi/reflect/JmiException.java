// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** Error of a repository call; may name the element it concerns. */
public class JmiException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    private RefObject elementInError;

    public JmiException() {
    }

    public JmiException(String message) {
        super(message);
    }

    public JmiException(Throwable cause) {
        super(cause);
    }

    public JmiException(String message, RefObject elementInError) {
        super(message);
        this.elementInError = elementInError;
    }

    public RefObject getElementInError() {
        return elementInError;
    }

    public void setElementInError(RefObject elementInError) {
        this.elementInError = elementInError;
    }
}
