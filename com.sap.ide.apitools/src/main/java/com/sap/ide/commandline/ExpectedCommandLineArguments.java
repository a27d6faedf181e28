/*
 * Parses a String array against a declared set of arguments. Callers register parameters and flags
 * first, then call readCommandLine. It walks the words in order and groups the words after each
 * known name into a value queue for that argument's factory to convert. Finally it checks that
 * every required argument was seen. Results come back as a CommandLineArguments view over a map
 * keyed by argument object, and getUsage renders the same registrations as a synopsis.
 */
package com.sap.ide.commandline;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public final class ExpectedCommandLineArguments
{

    /**
     * Pairs an argument with whether it may be omitted; it is compared by identity, so each
     * registration counts as its own entry.
     */
    private static class Expectation<T>
    {
        private final CommandLineArgument<T> argument;
        private final boolean                                  optional;

        public Expectation( CommandLineArgument<T> argument, boolean optional )
        {
            this.argument = argument;
            this.optional = optional;
        }
    }

    /**
     * Defaults to rejecting unknown words.
     */
    public static ExpectedCommandLineArguments create()
    {
        return create( true );
    }

    public static ExpectedCommandLineArguments create( boolean failOnUnexpectedArgument )
    {
        return new ExpectedCommandLineArguments( failOnUnexpectedArgument );
    }

    private ExpectedCommandLineArguments( boolean failOnUnexpectedArgument )
    {
        this.failOnUnexpectedArgument = failOnUnexpectedArgument;
    }

    /**
     * The map finds expectations by name while parsing, and the list keeps registration order for
     * usage. Registering a name twice leaves only the later one in the map but both in the list.
     */
    private final Map<String, Expectation<?>> expectationMap = new HashMap<>();
    private final List<Expectation<?>>        expectationList = new ArrayList<>();

    private final Set<Expectation<?>>         processedExpectations = new HashSet<>();

    private final boolean                     failOnUnexpectedArgument;

    public final <T> ExpectedCommandLineArguments expectParameter( CommandLineArgument<T> parameter, boolean optional )
    {
        final Expectation<T> expectation = new Expectation<>( parameter, optional );
        expectationList.add( expectation );
        expectationMap.put( parameter.getName(), expectation );
        return this;
    }

    public final ExpectedCommandLineArguments expectFlag( CommandLineArgument<Void> flag )
    {
        return expectParameter( flag, true );
    }

    public final CommandLineArguments readCommandLine( String[] args ) throws CommandLineArgumentException
    {
        final Queue<String> argumentQueue = new LinkedList<>( Arrays.asList( args ) );
        final Map<CommandLineArgument<?>, Object> valueMap = new HashMap<>();
        while( !argumentQueue.isEmpty() )
        {
            final String name = argumentQueue.remove();
            if( expectationMap.containsKey( name ) )
            {
                final Queue<String> valueQueue = new LinkedList<>();
                // Gathering stops at the next registered name, so a value can never equal an
                // argument name: for "-in a b -out c", "-in" gets [a, b].
                while( !argumentQueue.isEmpty() && !expectationMap.containsKey( argumentQueue.peek() ) )
                {
                    valueQueue.add( argumentQueue.remove() );
                }
                final Expectation<?> expectation = expectationMap.get( name );
                final CommandLineArgument<?> argument = expectation.argument;
                Object value = argument.consumeValues( valueQueue );
                // Leftover words go to the end of the main queue and are later read as names. With
                // a single-value factory, "-in a b" leaves b, which is unknown and throws unless
                // unexpected arguments are tolerated.
                if( !valueQueue.isEmpty() )
                {
                    argumentQueue.addAll( valueQueue );
                }
                // A name given twice keeps the later value.
                valueMap.put( argument, value );
                this.processedExpectations.add( expectation );
            }
            else
            {
                // When tolerated, an unknown word is simply dropped.
                if( failOnUnexpectedArgument )
                {
                    throw new CommandLineArgumentException( "Unknown command line argument '" + name + "' found." );
                }
            }
        }
        // Required arguments are checked only after all words are consumed, and the first missing
        // one in map iteration order is reported.
        final ArrayList<Expectation<?>> unprocessedExpectations = new ArrayList<Expectation<?>>( expectationMap
            .values() );
        unprocessedExpectations.removeAll( processedExpectations );
        for( final Expectation<?> expectation: unprocessedExpectations )
        {
            if( !expectation.optional )
            {
                throw new CommandLineArgumentException( "Required command line argument '"
                    + expectation.argument.getName() + "' is missing" );
            }
        }
        return new CommandLineArguments()
        {
            @Override
            public <T> T getValue( CommandLineArgument<T> arg )
            {
                // The unchecked cast holds because each value was produced by the factory of the
                // same argument key; an argument that was not parsed returns null.
                return (T) valueMap.get( arg );
            }

            @Override
            public boolean isSet( CommandLineArgument<Void> arg )
            {
                // Flags store null, so presence is tested with containsKey, not by value.
                return valueMap.containsKey( arg );
            }
        };
    }

    public final String getUsage( String commandName )
    {
        final StringBuilder commandLineBuilder = new StringBuilder( commandName );
        final StringBuilder descriptionBuilder = new StringBuilder();
        for( final Expectation<?> expectation: expectationList )
        {
            commandLineBuilder.append( ' ' );
            if( expectation.optional )
            {
                commandLineBuilder.append( '[' );
            }
            commandLineBuilder.append( expectation.argument.getCommandLineUsage() );
            if( expectation.optional )
            {
                commandLineBuilder.append( ']' );
            }
            if( descriptionBuilder.length() > 0 )
            {
                descriptionBuilder.append( '\n' );
            }
            descriptionBuilder.append( expectation.argument.getName() );
            descriptionBuilder.append( ' ' );
            descriptionBuilder.append( expectation.argument.getDescription() );
        }
        commandLineBuilder.append( '\n' );
        commandLineBuilder.append( descriptionBuilder );
        return commandLineBuilder.toString();
    }

}
