/*
 * Opens the development configuration wizard in a modal WizardDialog on the plugin's shell. It is
 * always available and enabled, whatever elements are selected.
 */
package com.sap.ide.eclipse.component.provider.actions;

import com.sap.ide.eclipse.component.provider.ComponentCategoryImage;
import com.sap.ide.eclipse.component.provider.ComponentProviderPlugin;
import com.sap.ide.eclipse.component.wizard.DevConfWizard;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.extension.action.IElementMultiAction;
import com.tssap.util.action.ICategory;

import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.swt.widgets.Shell;

public class DevConfNewAction implements IElementMultiAction {

	public DevConfNewAction() {
	}

	public ICategory getCategory() {
		return ComponentCategoryImage.CATEGORY__DEVCONF_NEW;
	}

	public boolean isAvailable(Element[] elements) {
		return true;
	}

	public boolean isEnabled(Element[] elements) {
		return true;
	}

	/**
	 * The selected elements are not used; the wizard starts the same way for any selection, and
	 * open() blocks until it is finished or cancelled.
	 */
	public void run(Element[] elements) {
		Shell shell = ComponentProviderPlugin.getPlugin().getMyShell();

		DevConfWizard wizard = new DevConfWizard();

		WizardDialog dialog = new WizardDialog(shell, wizard);
		dialog.open();
		return;
	}
}
