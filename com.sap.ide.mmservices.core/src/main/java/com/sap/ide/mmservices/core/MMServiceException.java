package com.sap.ide.mmservices.core;

/**
 * An exception that is occurred during execution of a MMService instance.
 */
public class MMServiceException extends RuntimeException {

    //
    // --- fields ---
    //

    /**
     * The class causing this exception.
     */
    private Class mClass;

    /**
     * The name of the failed method.
     */
    private String mMethod;

    /**
     * Must stay fixed so that serialized instances stay readable.
     */
    private static final long serialVersionUID = -2276705722331942343L;

    //
    // --- constructors ---
    //

    public MMServiceException(Class theClass, String methodName, String message) {
        this(theClass, methodName, message, null);
    }

    /**
     * Creates a MMServiceException.
     * 
     * @param theClass
     *            the class causing this exception.
     * @param methodName
     *            the name of the failed method
     * @param message
     *            an error message
     * @param t
     *            a lower level exception
     */
    public MMServiceException(Class theClass, String methodName, String message, Throwable t) {
        // t may be null, meaning there is no underlying cause.
        super(message, t);
        mClass = theClass;
        mMethod = methodName;
    }

    //
    // --- methods ---
    //

    /**
     * Returns the causing class.
     * 
     * @return the class causing this exception.
     */
    public Class getCausingClass() {
        return mClass;
    }

    /**
     * Returns the method.
     * 
     * @return the name of the method that caused this exception.
     */
    public String getMethodName() {
        return mMethod;
    }
}
