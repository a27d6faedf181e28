package com.sap.ide.eclipse.component.dcmdcommons.model;

/**
 * Exception occurs if some problems are occured 
 * at the time a model is initialized after it was instantiated.
 */
public class ModelInitException extends Exception {

    /**
     * Default constructor
     */
    public ModelInitException() {
        // Thrown while a model is being initialized after construction.
        super();
    }

    /**
     * Constructor with problem description
     */
    public ModelInitException(String message) {
        super(message);
    }
}
