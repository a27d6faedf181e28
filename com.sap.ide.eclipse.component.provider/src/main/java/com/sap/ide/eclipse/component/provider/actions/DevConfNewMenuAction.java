/*
 * Opens the development configuration wizard from a workbench window menu. The workbench calls
 * init to supply the window, and run later uses that window's shell as the dialog parent.
 * Selection changes and dispose need no handling.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.wizard.DevConfWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class DevConfNewMenuAction implements IWorkbenchWindowActionDelegate {
	private IWorkbenchWindow window;

	public void run(IAction action) {
		openWizard(window.getShell());
	}

	private void openWizard(Shell shell) {
		DevConfWizard wizard = new DevConfWizard();
		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
	}

	public void selectionChanged(IAction action, ISelection selection) {
	}

	public void dispose() {
	}

	/**
	 * Must happen before run, which dereferences the stored window.
	 */
	public void init(IWorkbenchWindow win) {
		this.window = win;
	}
}
