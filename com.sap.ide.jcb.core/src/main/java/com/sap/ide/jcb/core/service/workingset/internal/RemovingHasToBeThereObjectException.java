/*
 * Checked exception that can wrap another Throwable in its own field; when one is wrapped, it
 * reports that cause's message, localized message and string in place of its own.
 */
package com.sap.ide.jcb.core.service.workingset.internal;

/**
 * Exception for the removal of objects marked as has-to-be-there.
 */
public class RemovingHasToBeThereObjectException extends Exception {

	/**
	 * Stays null after the no-argument constructor, and every override below then falls back to
	 * the superclass behaviour.
	 */
	private Throwable mCause = null;

    /**
     *  Constructor of the RemovingHasToBeThereObjectException.
     */
    public RemovingHasToBeThereObjectException() {
        super();
    }

    /**
     *  Constructor of the exception for wrapping another Throwable cause.
     */
    public RemovingHasToBeThereObjectException(Throwable t) {
        super();
        mCause = t;
    }
    
    public Throwable getCause() {    	
    	return mCause;
    }
    
    public String getLocalizedMessage() {
    	if (mCause != null) {
    		return mCause.getLocalizedMessage();
    	} else {
    		return super.getLocalizedMessage();
    	}
    }
    
    public String getMessage() {
    	if (mCause != null) {
    		return mCause.getMessage();
    	} else {
    		return super.getMessage();
    	}
    }
    
    /**
     * With a cause, the result is the fixed prefix followed by the cause's toString.
     */
    public String toString() {
    	if (mCause != null) {
    		return ("RemovingHasToBeThereObjectException Exception : " + mCause.toString());
    	} else {
    		return "RemovingHasToBeThereObjectException Exception";
    	}
    }
}
