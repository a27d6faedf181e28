/*
 * Queues an information dialog asking the user to reload a project, with at most one dialog
 * pending per project name. A static set holds the names whose dialog is queued, and repeat calls
 * return early. The name is removed when the UI thread runs the dialog.
 */
package com.sap.ide.metamodel.core.project;

import com.sap.ide.metamodel.core.services.TextPool;

import java.util.HashSet;
import java.util.Set;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;

public class ProjectReloadNotificator {
	
	private final static TextPool mTextPool = TextPool.getInstance();	
	
	private static Set sRequests = new HashSet();

	public static void showReloadProjectPopup(String projectName) {
		
		// A matching name means a dialog for this project is already queued.
		if(sRequests.contains(projectName)) {
			// request is already displayed
			return;
		} else {
			sRequests.add(projectName);
		}

		final String finalProjectName = projectName;
		
		// show the dialog asynchronously on the UI thread
		Display.getDefault().asyncExec(new Runnable() {
			
			public void run() {

				// The name is removed before the dialog opens, so a new request made while it is
				// showing queues another dialog.
				sRequests.remove(finalProjectName);

				IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
				// With no active window, the dialog is created without a parent shell.
				Shell shell = window != null ? window.getShell() : null;
				String[] buttonNames = new String[1];
				buttonNames[0] = mTextPool.getText(402);
				MessageDialog dialog = new MessageDialog(
					shell, mTextPool.getText(414), null,
					mTextPool.getText(415, finalProjectName),
					MessageDialog.INFORMATION, buttonNames, 0);
				dialog.open();
				dialog.close();
				
			}
		});
		
	}
	
}
