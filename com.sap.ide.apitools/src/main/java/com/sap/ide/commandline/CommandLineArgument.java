/*
 * Describes one named command-line argument: its name, its help text, an example shown in usage,
 * and the factory that turns the words following the name into a typed value. The parser hands
 * each argument the words gathered after its name. The argument passes them to its factory, which
 * reports problems through the argument's createException.
 */
package com.sap.ide.commandline;

import java.util.Queue;

import com.sap.ide.commandline.Values.ValueFactory;

public final class CommandLineArgument<T>
{

    private final String                name;
    private final String                description;
    /**
     * Decides how many queued words are consumed and what typed value results.
     */
    private final ValueFactory<T> valueFactory;
    private final String                valueExample;

    public static <T> CommandLineArgument<T> create( final String parameter, ValueFactory<T> factory,
        final String valueExample, final String description )
    {
        return new CommandLineArgument<>( parameter, factory, valueExample, description );
    }

    private CommandLineArgument( String name, ValueFactory<T> factory, String valueExample, String description )
    {
        this.name = name;
        this.description = description;
        valueFactory = factory;
        this.valueExample = valueExample;
    }

    protected final String getName()
    {
        return name;
    }

    public final String getDescription()
    {
        return description;
    }

    public final T consumeValues( Queue<String> argumentQueue ) throws CommandLineArgumentException
    {
        // Words the factory leaves in the queue are not lost; readCommandLine puts them back into
        // the main queue.
        return valueFactory.create( this, argumentQueue );
    }

    public final String getCommandLineUsage()
    {
        final StringBuilder sb = new StringBuilder( getName() );
        // An empty example yields just the name, e.g. "-out"; the example "folder" yields "-out
        // <folder>".
        if( !"".equals( valueExample ) )
        {
            sb.append( ' ' ).append( '<' ).append( valueExample ).append( '>' );
        }
        return sb.toString();
    }

    public final CommandLineArgumentException createException( String message )
    {
        return new CommandLineArgumentException( "Invalid input for '" + getName() + "': " + message );
    }

    public CommandLineArgumentException createException( String message, Exception e )
    {
        return new CommandLineArgumentException( message, e );
    }

}
