package com.sap.ide.metamodel.core.service;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Singleton implementation of service handling logging of exceptions.
 */
public class LoggingService
{
    /**
     * Singleton instance of the current LoggingService
     */
    private static LoggingService sInstance = null;

    /**
     * Constructor.
     */
    private LoggingService()
    {
    }

    /**
     * Get the singleton instance.
     * @return LoggingService the singleton instance.
     */
    public static LoggingService getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new LoggingService();
        }
        return sInstance;
    }

    /**
     * Log exception with stack trace.
     * @param t Throwable to log
     * @param location Logger to use
     * @param category Category to use
     * @param method Name of method where log entry comes from
     * @param message Message sent to logger
     */
    public void logException(Throwable t, Location location, Category category, String method, String message)
    {
        // The stack trace is formatted only when error level is enabled, so logging costs nothing
        // when that level is off.
        if (location.beError())
        {
            StringWriter lStringWriter = new StringWriter();
            PrintWriter lPrintWriter = new PrintWriter(lStringWriter);

            t.printStackTrace(lPrintWriter);
            category.errorT(location, method, message + lStringWriter.toString());

            try
            {
                // Closing a StringWriter has no effect and releases nothing; the catch exists only
                // because close declares IOException.
                lStringWriter.close();
                lPrintWriter.close();
            }
            catch (IOException ex)
            {
                // isn't too bad here...
            }
        }
    }

}
