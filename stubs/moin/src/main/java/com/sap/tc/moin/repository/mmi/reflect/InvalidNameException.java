// Stand-in for the metamodel repository runtime (MOIN): an in-memory store of model elements and links.
package com.sap.tc.moin.repository.mmi.reflect;

/** A name that is not a feature, class, package or association name. */
public class InvalidNameException extends JmiException {

    private static final long serialVersionUID = 1L;

    public InvalidNameException(String name) {
        super("Invalid name: " + name);
    }
}
