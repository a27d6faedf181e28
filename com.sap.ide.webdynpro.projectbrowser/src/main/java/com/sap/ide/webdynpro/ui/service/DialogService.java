/*
 * Each method parents its dialog on the active shell of the current display and returns after the
 * modal open. Display.getCurrent is null off the UI thread, so both methods must be called on it.
 */
package com.sap.ide.webdynpro.ui.service;

import com.sap.ide.metamodel.webdynpro.Application;
import com.sap.ide.webdynpro.ui.dialog.selection.SelectWDApplicationDialog;
import com.sap.ide.webdynpro.ui.dialog.selection.SelectWDProjectDialog;

import org.eclipse.swt.widgets.Display;

/**
 * Shows the Web Dynpro selection dialogs modally; the returned dialog holds the choice.
 */
public class DialogService {

	public static SelectWDProjectDialog displaySelectProjectDialog() {
		SelectWDProjectDialog dialog = new SelectWDProjectDialog(Display.getCurrent().getActiveShell());
		dialog.open();
		return dialog;
	}

	public static SelectWDApplicationDialog displaySelectApplicationDialog(Application[] applications) {
		SelectWDApplicationDialog dialog = new SelectWDApplicationDialog(Display.getCurrent().getActiveShell(), applications);
		dialog.open();
		return dialog;
	}
}
