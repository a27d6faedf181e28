/*
 * Wraps a single-selection list dialog over the applications given to the constructor, labelling
 * each by its metamodel name. open keeps the chosen application only when the dialog ends with OK
 * and otherwise stores null, so getApplication reflects the last open.
 */
package com.sap.ide.webdynpro.ui.dialog.selection;

import com.sap.ide.metamodel.general.MetamodelObject;
import com.sap.ide.metamodel.webdynpro.Application;

import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.dialogs.ElementListSelectionDialog;

/**
 * Lets the user pick one of the given Web Dynpro applications.
 */
public class SelectWDApplicationDialog {

	private final Shell mShell;
	private final Application[] mApplications;
	private Application mApplication;

	public SelectWDApplicationDialog(Shell shell, Application[] applications) {
		mShell = shell;
		mApplications = applications;
	}

	/** Shows the dialog modally; returns the window code. */
	public int open() {
		ElementListSelectionDialog dialog = new ElementListSelectionDialog(mShell, new LabelProvider() {
			public String getText(Object element) {
				// Every element must be a MetamodelObject, or this cast fails while the list is
				// filled.
				return ((MetamodelObject) element).getName();
			}
		});
		dialog.setTitle("Web Dynpro Application");
		dialog.setMessage("Select a Web Dynpro application:");
		dialog.setElements(mApplications);
		dialog.setMultipleSelection(false);
		int code = dialog.open();
		mApplication = code == Window.OK ? (Application) dialog.getFirstResult() : null;
		return code;
	}

	/** The selected application; null if cancelled. */
	public Application getApplication() {
		return mApplication;
	}
}
