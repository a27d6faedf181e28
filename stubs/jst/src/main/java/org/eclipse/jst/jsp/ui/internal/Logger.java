// Stand-in for JST's JSP UI logger: writes to the log of the platform.
package org.eclipse.jst.jsp.ui.internal;

import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class Logger {

	/** An error; the severity of the log entry is taken from the low bits (202 = ERROR with a trace). */
	public static final int ERROR = IStatus.ERROR;

	public static void log(int level, String message, Throwable exception) {
		int severity = level & (IStatus.ERROR | IStatus.WARNING | IStatus.INFO);
		ILog.of(Logger.class).log(new Status(severity == 0 ? IStatus.ERROR : severity, "org.eclipse.jst.jsp.ui", message, exception));
	}
}
