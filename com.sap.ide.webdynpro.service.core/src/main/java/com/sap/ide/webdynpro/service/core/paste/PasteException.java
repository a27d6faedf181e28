/*
 * Checked exception that signals a failed paste operation, with or without a message.
 */
package com.sap.ide.webdynpro.service.core.paste;

/**
 * Exception raised by paste operations
 * 
 */
public class PasteException extends Exception
{
    public PasteException()
    {
        super();
    }
    
    public PasteException(String message)
    {
        super(message);
    }
}
