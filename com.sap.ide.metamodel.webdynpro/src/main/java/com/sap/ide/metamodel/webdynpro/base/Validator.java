package com.sap.ide.metamodel.webdynpro.base;

/**
 * A procedure that acts as a validator of its application class. Validators are ordered, so they
 * can be created at a given position and reordered with moveValidator on the class.
 */
public interface Validator extends Procedure {
    
    /**
     * Returns the application class this validator is defined in.
     * 
     * @return The application class this validator is defined in.
     */
    public AppClass getAppClass();
}
