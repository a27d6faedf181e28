package com.sap.ide.webdynpro.ui.dialog.wizard;

import org.eclipse.jface.wizard.IWizard;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.SWT;
import org.eclipse.ui.PlatformUI;

/**
 * Wizard dialog of the Web Dynpro tools, opened on the active workbench window.
 */
public class WebDynproWizardDialog extends WizardDialog {

	public WebDynproWizardDialog(IWizard wizard) {
		this(wizard, false);
	}

	/**
	 * @param resizable whether the user may resize the dialog
	 */
	public WebDynproWizardDialog(IWizard wizard, boolean resizable) {
		// Must be called where there is an active workbench window, since its shell becomes the
		// parent.
		super(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), wizard);
		if (!resizable) {
			// Clears both the resize and maximize bits, so a fixed-size dialog also cannot be
			// maximized.
			setShellStyle(getShellStyle() & ~(SWT.RESIZE | SWT.MAX));
		}
	}
}
