/*
 * Builds multi-line log entries and writes them to a plugin's log. The three public methods differ
 * only in severity. logWithSeverity maps the Severity to a private type code for the header text
 * and to an IStatus severity, and composeStringFrom turns the caller's class, method, message and
 * throwable into the entry text.
 */
package com.sap.ide.ui5.common.logging;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.core.runtime.Status;
import org.osgi.framework.Bundle;
import org.osgi.framework.Constants;

public class LoggerUtils {
	public enum Severity {
		INFO, WARNING, ERROR;
	}

	private static final int TYPE_ERROR = 0;
	private static final int TYPE_WARNING = 1;
	private static final int TYPE_INFO = 2;

	public void logWarningMessage(Class<?> theClass, String methodName,
			String message, Plugin plugin, Throwable t) {
		logWithSeverity(Severity.WARNING, theClass, methodName, message,
				plugin, t);
	}

	public void logErrorMessage(Class<?> theClass, String methodName,
			String message, Plugin plugin, Throwable t) {
		logWithSeverity(Severity.ERROR, theClass, methodName, message, plugin,
				t);
	}

	public void logInfoMessage(Class<?> theClass, String methodName,
			String message, Plugin plugin, Throwable t) {
		logWithSeverity(Severity.INFO, theClass, methodName, message, plugin,
				t);
	}

	private void logWithSeverity(Severity severity, Class<?> theClass,
			String methodName, String message, Plugin plugin, Throwable t) {
		// Starts at error, so ERROR and any unmatched Severity keep these initial values.
		int utilsTypeError = TYPE_ERROR;
		int errorStatus = Status.ERROR;

		switch (severity) {
		case INFO:
			utilsTypeError = TYPE_INFO;
			errorStatus = Status.INFO;
			break;
		case WARNING:
			utilsTypeError = TYPE_WARNING;
			errorStatus = Status.WARNING;
			break;
		default:
			break;
		}
		String msg = composeStringFrom(theClass, methodName, message, t,
				plugin, utilsTypeError);

		String pluginId = plugin == null ? "" : plugin.getBundle()
				.getSymbolicName();

		// The status severity doubles as the status code. Without a plugin the entry is composed
		// but never logged.
		Status status = new Status(errorStatus, pluginId, errorStatus, msg, t);
		if (plugin != null) {
			plugin.getLog().log(status);
		}
	}

	private String composeStringFrom(Class<?> theClass, String methodName,
			String message, Throwable t, Plugin plugin, int type) {

		Bundle bundle = (plugin == null) ? null : plugin.getBundle();
		String pluginName = (plugin == null) ? "" : bundle
				.getHeaders().get(Constants.BUNDLE_NAME);

		String pluginId = (plugin == null) ? "" : bundle.getSymbolicName();

		String className = (theClass == null) ? "" : theClass.getName();
		String method = (methodName == null) ? "" : methodName;
		String messageText = (message == null) ? "" : message;
		// Only the exception's class name and message go into the text, no stack trace; the
		// throwable itself still travels in the Status.
		String exceptionText = (t == null) ? "" : t.getClass().getName() + ": "
				+ t.getMessage();

		String msg = new String();
		switch (type) {
		case TYPE_ERROR:
			msg = "Internal Error";
			break;
		case TYPE_WARNING:
			msg = "Internal Warning";
			break;
		case TYPE_INFO:
			msg = "Internal Info";
			break;
		default:
			msg = "Internal Info";
			break;
		}

		// For an error with class a.B, method run, message x and no exception, the entry reads
		// Internal Error, then six indented lines such as Class : a.B and Exception : with an
		// empty value.
		msg += "\n" + "   " + "Plugin Name" + ": " + pluginName;
		msg += "\n" + "   " + "Plugin ID" + "  : " + pluginId;
		msg += "\n" + "   " + "Class" + "      : " + className;
		msg += "\n" + "   " + "Method" + "     : " + method;
		msg += "\n" + "   " + "Message" + "    : " + messageText;
		msg += "\n" + "   " + "Exception" + "  : " + exceptionText;

		msg += "\n";
		return msg;
	}
}
