package com.sap.ide.jcb.core.util;

/**
 * Minimal logger that writes every level unconditionally to standard output; there is no level
 * filtering, so debug and trace messages always appear.
 */
public class LogHandler
{
    //~ Methods --------------------------------------------------------------------------------------------------------
    /**
     * @param infoMsg message printed with the INFO prefix
     */
    public static void logInfo(
        Object infoMsg)
    {
        System.out.println("INFO : " + infoMsg);
    }

    /**
     * @param debugMsg message printed with the DEBUG prefix
     */
    public static void logDebug(
        Object debugMsg)
    {
        System.out.println("DEBUG : " + debugMsg);
    }

    /**
     * @param t the throwable whose stack trace is printed
     */
    public static void logException(
        Throwable t)
    {
        System.out.println("EXCEPTION occurred");
        // The trace goes to standard output rather than standard error so it stays interleaved
        // with the other log lines; a null throwable fails here with a NullPointerException.
        t.printStackTrace(System.out);
    }

    /**
     * @param traceMsg message printed with the TRACE prefix
     */
    public static void logTrace(
        Object traceMsg)
    {
        System.out.println("TRACE : " + traceMsg);
    }
}
