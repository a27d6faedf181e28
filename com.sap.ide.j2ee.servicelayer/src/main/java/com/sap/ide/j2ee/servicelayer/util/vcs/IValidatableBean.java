package com.sap.ide.j2ee.servicelayer.util.vcs;

/**
 * Interface for general beans. No specific state ist expected.
 *
 *  
 */
public interface IValidatableBean {

    /**
     * Constant (value is {@value}) describing the Content was not initialized.
     */
    int VALSTATE_NOT_INITIALIZED = 0;

    /**
     * Constant (value is {@value}) describing, that the Content could be successfully
     * validated.
     */
    int VALSTATE_VALID_CONTENT = 1;

    /**
     * Constant (value is {@value}) describing, that returned the Content could not
     * be validated.
     */
    int VALSTATE_INVALID_CONTENT = 2;

    /**
     * Validates the Content of the Bean.
     * @return one of the Values
     * {@link IValidatableBean#VALSTATE_VALID_CONTENT VALSTATE_VALID_CONTENT},
     * {@link IVCSValidateableBean#VALSTATE_RESOURCE_DONT_EXISTS VALSTATE_RESOURCE_DONT_EXISTS},
     * {@link IVCSValidateableBean#VALSTATE_VCS_STATE_NOT_INITIALIZED VALSTATE_VCS_STATE_NOT_INITIALIZED},
     * {@link IValidatableBean#VALSTATE_INVALID_CONTENT VALSTATE_INVALID_CONTENT}
     * {@link IValidatableBean#VALSTATE_NOT_INITIALIZED VALSTATE_NOT_INITIALIZED}  
     */
    int checkContent();
}
