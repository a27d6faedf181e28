/*
 * Wraps any logger object through reflection. The constructor looks up public methods with one
 * String parameter named Debug, Verbose, Info, Warning and Error on the object's class. Each of
 * this class's methods with the same name forwards to the method that was found. When one is
 * missing, Info falls back to System.out, Warning and Error fall back to System.err, and Debug and
 * Verbose drop the message.
 */
package com.sap.ide.generationfwk.ant;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ApplicationRunnerTaskLogger
{

    private Object logger = null;
    private Class loggerClass = null;

    private Method debug = null;
    private Method verbose = null;
    private Method info = null;
    private Method warning = null;
    private Method error = null;

    /**
     * A single one-element array that is reused for every invocation instead of being allocated
     * per call.
     */
    private Object[] args = null;

    /**
     * A null logger object throws NullPointerException at getClass; SecurityException is caught
     * only for the Debug lookup and propagates from the others.
     */
    public ApplicationRunnerTaskLogger(Object loggerObject)
    {
        logger = loggerObject;
        loggerClass = loggerObject.getClass();
        args = new Object[1];
        try
        {
            debug = loggerClass.getMethod("Debug", String.class);
        }
        catch (SecurityException e)
        {}
        catch (NoSuchMethodException e)
        {}

        try
        {
            verbose = loggerClass.getMethod("Verbose", String.class);
        }
        catch (NoSuchMethodException nsm)
        {
            // Verbose falls back to the Debug method, which may itself be null.
            verbose = debug;
        }

        try
        {
            info = loggerClass.getMethod("Info", String.class);
        }
        catch (NoSuchMethodException nsm)
        {}

        try
        {
            warning = loggerClass.getMethod("Warning", String.class);
        }
        catch (NoSuchMethodException nsm)
        {}

        try
        {
            error = loggerClass.getMethod("Error", String.class);
        }
        catch (NoSuchMethodException nsm)
        {}
    }

    /**
     * The stream is used only when no method was found; an exception from the invoked logger
     * method loses the message without any stream fallback.
     */
    private void out(String message, Method method, PrintStream stream)
    {
        if (method != null)
        {
            try
            {
                args[0] = message;
                method.invoke(logger, args);
            }
            catch (IllegalAccessException ia)
            {}
            catch (InvocationTargetException ita)
            {}
        }
        else
        {
            if (stream != null)
                stream.println(message);
        }
    }

    public void Debug(String message)
    {
        out(message, debug, null);
    }

    public void Verbose(String message)
    {
        out(message, verbose, null);
    }

    public void Info(String message)
    {
        out(message, info, System.out);
    }

    public void Warning(String message)
    {
        out(message, warning, System.err);
    }

    public void Error(String message)
    {
        out(message, error, System.err);
    }
}
