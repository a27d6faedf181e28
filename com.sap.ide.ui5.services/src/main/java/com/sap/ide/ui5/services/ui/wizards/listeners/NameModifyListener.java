/*
 * Validates each edit of a text field and shows the result on a wizard page as its error message
 * and completion state.
 */
package com.sap.ide.ui5.services.ui.wizards.listeners;

import com.sap.ide.ui5.services.validation.IValidatable;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Text;

public class NameModifyListener implements ModifyListener {

	protected final IValidatable mValidatable;
	private final WizardPage mWizardPage;

	public NameModifyListener(IValidatable validatable, WizardPage wizardPage) {
		mValidatable = validatable;
		mWizardPage = wizardPage;
	}

	public void modifyText(ModifyEvent e) {
		// The event source must be a Text; any other source throws ClassCastException.
		Text source = (Text) e.getSource();
		String userInput = source.getText();

		mValidatable.setValue(userInput);

		// setValue must come first, so that the message and the validity read afterwards describe
		// the new input.
		mWizardPage.setErrorMessage(mValidatable.getMessage());
		mWizardPage.setPageComplete(mValidatable.isValid(mWizardPage));
	}
}
