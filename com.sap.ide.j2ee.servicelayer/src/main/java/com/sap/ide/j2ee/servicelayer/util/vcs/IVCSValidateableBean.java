package com.sap.ide.j2ee.servicelayer.util.vcs;

/**
 * Interface for beans which can be validated against a VCS. 
 * No specific state ist expected.
 *
 *  
 */
public interface IVCSValidateableBean  extends IValidatableBean {

    /**
     * Constant (value is {@value}) describeing the VCS is not yet initialized. 
     * Marker Value used internally.
     */
    int VALSTATE_VCS_STATE_NOT_INITIALIZED = 3;

    /**
     * Constant describeing, 
     * that at least one resource in the bean dont exists.
     */
    int VALSTATE_RESOURCE_DONT_EXISTS = 4;

}
