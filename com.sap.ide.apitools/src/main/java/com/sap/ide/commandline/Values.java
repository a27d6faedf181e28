/*
 * Combinators over value factories: one wraps a factory with validators, the other repeats a
 * factory until its queue is empty, producing a list.
 */
package com.sap.ide.commandline;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public final class Values
{

    /**
     * Removes the words it needs from the queue and leaves the rest; failures are reported as
     * CommandLineArgumentException.
     */
    public static interface ValueFactory<T>
    {
        T create( CommandLineArgument<?> argument, Queue<String> valueQueue ) throws CommandLineArgumentException;
    }

    /**
     * Returns null for an acceptable value, otherwise the error message.
     */
    public static interface ValueValidator<T>
    {
        String validate( T value );
    }

    public static <T> ValueFactory<T> validated( final ValueFactory<T> factory,
        final ValueValidator<T>... validators )
    {
        return new ValueFactory<T>()
        {
            @Override
            public T create( CommandLineArgument<?> argument, Queue<String> valueQueue )
                throws CommandLineArgumentException
            {
                final T value = factory.create( argument, valueQueue );
                // Validators run in the given order, and the first message aborts with that
                // argument's exception.
                for( ValueValidator<T> validator: validators )
                {
                    final String message = validator.validate( value );
                    if( message != null )
                    {
                        throw argument.createException( message );
                    }
                }
                return value;
            }
        };
    }

    public static <T> ValueFactory<List<T>> multiple( final ValueFactory<T> factory )
    {
        return new ValueFactory<List<T>>()
        {
            @Override
            public List<T> create( CommandLineArgument<?> argument, Queue<String> valueQueue )
                throws CommandLineArgumentException
            {
                final List<T> result = new ArrayList<>();
                // Each inner call must remove at least one word or the loop does not end. An empty
                // queue yields an empty list, so a parameter given with no values still parses.
                while( !valueQueue.isEmpty() )
                {
                    result.add( factory.create( argument, valueQueue ) );
                }
                return result;
            }

        };
    }

    private Values()
    {
        // forbidden to instantiate
    }

}
