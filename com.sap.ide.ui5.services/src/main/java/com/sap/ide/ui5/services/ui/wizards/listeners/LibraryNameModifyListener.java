/*
 * Extends the validating name listener so that each library-name edit, once validated, is copied
 * into the package text field when one was given.
 */
package com.sap.ide.ui5.services.ui.wizards.listeners;

import com.sap.ide.ui5.services.validation.IValidatable;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Text;

public class LibraryNameModifyListener extends NameModifyListener {

	
	private final Text mPackageText;
	
	public LibraryNameModifyListener(IValidatable validatable, WizardPage wizardPage, Text packageText) {
		super(validatable, wizardPage);
		mPackageText = packageText;
	}
	

	public void modifyText(ModifyEvent e) {
		super.modifyText(e);
		if ( mPackageText != null )
		{	
			// The value is read back from the validatable rather than from the raw event text, so
			// the package field receives whatever setValue stored.
			String nameText = mValidatable.getValue(); //library name is validated
			mPackageText.setText(nameText);
		}
	}
	
	

}
