/*
 * Unchecked exception holding only a message, so throwing methods need no throws clause.
 */
package com.sap.ide.webdynpro.service.core;

public class CallbackException extends RuntimeException {
  
    public CallbackException(String s) {
        super(s);
    }
}
