/*
 * Checked exception raised for parse and validation failures of command-line arguments, carrying a
 * message, a cause, or both.
 */
package com.sap.ide.commandline;

public final class CommandLineArgumentException extends Exception
{

    public CommandLineArgumentException( String message, Throwable cause )
    {
        super( message, cause );
    }

    public CommandLineArgumentException( String message )
    {
        super( message );
    }

    public CommandLineArgumentException( Throwable cause )
    {
        super( cause );
    }

}
