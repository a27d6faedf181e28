/*
 * Ready-made value factories and validators for common argument types. Each factory removes at
 * most one word from the queue it is given. When a factory needs a value and none is left, it
 * throws through the argument's createException. Validators return null on success or a message
 * otherwise, and are combined with a factory through Values.validated.
 */
package com.sap.ide.commandline;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Queue;
import java.util.regex.Pattern;

import com.sap.ide.commandline.Values.ValueFactory;
import com.sap.ide.commandline.Values.ValueValidator;

public final class CommonValues
{

    /**
     * Takes the next word as a path without checking that it exists; pair it with FILE_EXISTS for
     * that.
     */
    public static final ValueFactory<File> FILE = new ValueFactory<File>()
    {
        @Override
        public File create( CommandLineArgument<?> argument, Queue<String> valueQueue )
            throws CommandLineArgumentException
        {
            if( valueQueue.isEmpty() )
            {
                throw argument.createException( "No value provided." );
            }

            return new File( valueQueue.remove() );
        }
    };

    public static final ValueFactory<File> FOLDER = new ValueFactory<File>()
    {
        @Override
        public File create( CommandLineArgument<?> argument, Queue<String> valueQueue )
            throws CommandLineArgumentException
        {
            if( valueQueue.isEmpty() )
            {
                throw argument.createException( "No value provided." );
            }

            final File folder = new File( valueQueue.remove() );
            if( folder.isFile() )
            {
                throw argument.createException( "Value '" + folder + "' is a file but expected a folder." );
            }
            // Creates the folder, including missing parents, as a side effect of parsing; an
            // existing folder is accepted as is.
            if( !folder.exists() && !folder.mkdirs() )
            {
                throw argument.createException( "Folder '" + folder + "' could not be created." );
            }
            return folder;
        }
    };

    /**
     * Returns null when the file or folder exists, otherwise an error message naming it.
     */
    public static final ValueValidator<File> FILE_EXISTS = new ValueValidator<File>()
    {
        @Override
        public String validate( File value )
        {
            if( !value.exists() )
            {
                return "File '" + value + "' does not exist.";
            }
            return null;
        }
    };

    public static ValueValidator<File> fileNamePattern( final String pattern )
    {
        return new ValueValidator<File>()
        {
            @Override
            public String validate( File value )
            {
                // The whole file name, without its directory, must match: the pattern .*\.jar
                // accepts "lib.jar" but not "lib.jar.bak".
                if( Pattern.matches( pattern, value.getName() ) )
                {
                    return null;
                }
                return "The name of file '" + value + "' does not conform to the regular expression '" + pattern + "'.";
            }
        };
    }

    /**
     * Used for flags: consumes nothing and yields null, so presence is tracked by isSet rather
     * than by the value; any words after the flag are left for the parser to requeue.
     */
    public static final ValueFactory<Void> NO_VALUES = new ValueFactory<Void>()
    {
        @Override
        public Void create( CommandLineArgument<?> parameter, Queue<String> valueQueue )
        {
            return null;
        }
    };

    public static final ValueFactory<String> STRING = new ValueFactory<String>()
    {
        @Override
        public String create( CommandLineArgument<?> parameter, Queue<String> valueQueue )
            throws CommandLineArgumentException
        {
            // On an empty queue the argument's own exception is thrown.
            if( valueQueue.isEmpty() )
            {
                throw parameter.createException( "No value provided." );
            }
            return valueQueue.remove();
        }
    };

    public final static ValueFactory<URI> URI = new ValueFactory<URI>()
    {
        @Override
        public URI create( CommandLineArgument<?> parameter, Queue<String> valueQueue )
            throws CommandLineArgumentException
        {
            // Reuses STRING so that an empty queue gives the same "No value provided." error.
            final String argument = STRING.create( parameter, valueQueue );
            try
            {
                return new URI( argument );
            }
            catch( URISyntaxException e )
            {
                // The cause is kept so the syntax error's details stay available.
                throw parameter.createException( "Argument '" + argument + "' is not a valid URI.", e );
            }
        }

    };

    private CommonValues()
    {
        // forbidden to instantiate
    }

}
