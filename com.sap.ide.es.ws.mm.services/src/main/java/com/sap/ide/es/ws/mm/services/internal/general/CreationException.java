package com.sap.ide.es.ws.mm.services.internal.general;

/**
 * Wrapper for exceptions related to the mm creation.
 */
public abstract class CreationException extends Exception {
    
    /**
     * Serial version UID
     */
    static final long serialVersionUID = System.currentTimeMillis();
    
    /**
     * Gets the reason why the creation failed.
     *
     * @return Returns the reason why the creation failed
     */
    public abstract String getCreationFailedReason();

    public CreationException() {
        super();
    }
    
    /**
     * Creates a new object of this class with specified detail message.
     *
     * @param s the detail message
     */
   
    public CreationException(String s) {
        super(s);
    }
    
    /**
     * Creates a new object of this class with specified detail message and root cause.
     *
     * @param s  the detail message
     * @param ex the root cause
     */
    public CreationException(String s, Throwable ex) {
        super(s, ex);
    }
    
    /**
     * Creates a new object of this class with specified root cause.
     *
     * @param ex the root cause
     */
    public CreationException(Throwable ex) {
        super(ex);
    }
}
