package com.sap.ide.j2ee.servicelayer.util.vcs;

import com.tssap.util.core.NestedException;

/**
 * exception to report problems which occur during the access
 *  of a version control system
 *
 *  
 */
public class VCSInteractionException extends NestedException {
    
    /**
     * Default constructor generating an <code>VCSInteractionException<code>
     * without Nested Exception
     */
    public VCSInteractionException() {
        // Creates the exception with neither a message nor a nested cause.
        super();
    }
    
    /**
     * Constructor generating an <code>VCSInteractionException<code> with Nested Exception
     * @param throwable A Nested Exception
     */
    public VCSInteractionException(Throwable throwable) {
        // Wraps the given throwable as the nested cause of this exception.
        super(throwable);
    }

    /**
     * Constructor generating an <code>VCSInteractionException<code> with 
     * an additional message and a Nested Exceptions
     * @param message The additional message
     * @param throwable The Nested Exceptions
     */
    public VCSInteractionException(String message, Throwable throwable) {
        // Keeps the message together with the nested cause.
        super(message, throwable);
    }

    /**
     * Constructor generating an <code>VCSInteractionException<code> with an
     * additional message
     * @param message The additional message
     */
    public VCSInteractionException(String message) {
        // Carries only a message, without a nested cause.
        super(message);
    }
}
