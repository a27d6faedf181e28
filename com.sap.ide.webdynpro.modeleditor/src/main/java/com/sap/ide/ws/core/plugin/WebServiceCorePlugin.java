package com.sap.ide.ws.core.plugin;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Status;

/**
 * Error logging of the web-service tools.
 */
public class WebServiceCorePlugin {

    /**
     * Writes <code>e</code> to the Eclipse error log, attributed to <code>source</code>.
     */
    public static void logError(Throwable e, Class source) {
        // An exception without a message is logged as the class name followed by ": null".
        ILog.of(source).log(Status.error(source.getName() + ": " + e.getMessage(), e));
    }
}
