/*
 * Measures elapsed wall-clock milliseconds between a start call and a later stop call using
 * System.currentTimeMillis, and renders that difference followed by an optional label.
 */
package com.sap.ide.jcb.core.util;

/**
 * Simple instrumentation tool.
 */
public final class StopWatch
{
    //~ Instance/static variables --------------------------------------------------------------------------------------

    private long              fStart;
    private long              fStop;
    private String            message;  // optional text printed after the duration

    //~ Methods --------------------------------------------------------------------------------------------------------

    public void start ()
            {
                start(null);
            }

    public void start(String timedCriteria)
            {
			    message = timedCriteria;
                // Clearing the previous stop time means a reused watch never reports the prior
                // run; stop must be called again before toValue or toString give a meaningful
                // duration.
                fStop = 0;
                fStart = System.currentTimeMillis();
            }

    public void stop ()
            {
                fStop = System.currentTimeMillis();
            }

    public void stopAndWrite ()
            {
                stop();

                System.out.println(this);
            }

    public String toString()
    {
        StringBuffer result = new StringBuffer();
        // For example, start at 1000 and stop at 1250 gives "250 ms " followed by the label; the
        // trailing space remains when no label was passed.
        result.append(fStop - fStart);
        result.append(" ms ");
	    if(message != null)
	           result.append(message);
        return result.toString();
    }

    public long toValue()
            {
                return fStop - fStart;
            }
}
