/*
 * Reports internal errors both to the user and to the plugin log. The two display methods queue an
 * error dialog on the UI thread and then log through logError, which hands the entry to a new
 * LoggerUtils at ERROR severity. Because the dialog is queued with asyncExec, the caller returns
 * without waiting for it.
 */
package com.sap.ide.ui5.common.logging;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Plugin;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ErrorLoggingService {

	/**
	 * Diplay a simple error message on the screen and write an error message to
	 * the plug-in's log file. Both with a description of the UI5 internal
	 * error.
	 * 
	 * 
	 * @param theClass
	 * @param methodName
	 * @param message
	 * @param throwable
	 * @param plugin
	 */
	public static void displayAndLogError(final Class<?> theClass,
			final String methodName, final String message,
			final Throwable throwable, final Plugin plugin) {
		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				IWorkbenchWindow wb = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				// With no active workbench window the dialog is skipped, but the log entry is
				// still written.
				if (wb != null) {
					MessageDialog.openError(wb.getShell(), "Internal Error",
							message);
				}
			}
		});
		logError(theClass, methodName, message, throwable, plugin);
	}

	public static void displayAndLogErrorForStatusObject(
			final Class<Object> theClass, final String methodName,
			final Throwable throwable, final Plugin plugin,
			final IStatus status) {
		// Computed outside the runnable so the dialog and the log use the same text; a null status
		// yields an empty message.
		final String statusMessage = getMessageFromStatus(status);

		Display.getDefault().asyncExec(new Runnable() {
			@Override
			public void run() {
				IWorkbenchWindow wb = PlatformUI.getWorkbench()
						.getActiveWorkbenchWindow();
				if (wb != null) {
					ErrorDialog.openError(wb.getShell(), "Internal Error",
							statusMessage, status);
				}
			}
		});
		logError(theClass, methodName, statusMessage, throwable, plugin);
	}

	private static String getMessageFromStatus(IStatus status) {
		return (status != null) ? status.getMessage() : "";
	}

	public static void logError(Class<?> theClass, String methodName,
			String message, Throwable t, Plugin plugin) {
		LoggerUtils logger = new LoggerUtils();
		logger.logErrorMessage(theClass, methodName, message, plugin, t);
	}

}
