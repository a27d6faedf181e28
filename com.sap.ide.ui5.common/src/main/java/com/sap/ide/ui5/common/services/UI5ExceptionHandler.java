package com.sap.ide.ui5.common.services;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Exception handler to display CoreExceptions to the user via a UI, with
 * support for IStatus details.
 * 
 */
public class UI5ExceptionHandler {

	
	/**
	 * Handle an exception to display it to the user.
	 * 
	 * @param e exception to display
	 * @param parent parent for the dialog, may be null
	 * @param title message title of the dialog
	 * @param message message text of the dialog
	 */
	public static void handle(CoreException e, Shell parent, String title, String message) {
		// Status details such as child statuses are made available to the dialog.
		IStatus status = e.getStatus();
		ErrorDialog.openError(parent, title, message, status);
	}

}
