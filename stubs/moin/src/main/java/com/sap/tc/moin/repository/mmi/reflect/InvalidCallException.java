// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** A feature (by name or number) that the element's type does not have, or a call in the wrong state. */
public class InvalidCallException extends JmiException {

    private static final long serialVersionUID = 1L;

    public InvalidCallException(Object feature, RefObject elementInError, String operation) {
        super("Invalid call " + operation + " for feature " + feature, elementInError);
    }
}
