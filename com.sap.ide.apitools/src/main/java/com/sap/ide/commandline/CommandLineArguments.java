/*
 * Read-only view of parsed values, looked up by the argument object itself.
 */
package com.sap.ide.commandline;

public interface CommandLineArguments
{

    public abstract <T> T getValue( CommandLineArgument<T> arg );

    public abstract boolean isSet( CommandLineArgument<Void> arg );

}
