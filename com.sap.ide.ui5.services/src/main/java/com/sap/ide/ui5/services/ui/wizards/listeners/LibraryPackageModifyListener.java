package com.sap.ide.ui5.services.ui.wizards.listeners;

import com.sap.ide.ui5.services.core.LibraryDetails;
import com.sap.ide.ui5.services.validation.IValidatable;
import com.sap.ide.ui5.services.validation.LibraryFolder;

import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.widgets.Text;

public class LibraryPackageModifyListener extends NameModifyListener {

		
	private final Text mPackageText;
	private final LibraryDetails mLibDetails;
	
	public LibraryPackageModifyListener(IValidatable validatable, WizardPage wizardPage, Text packageText, LibraryDetails libDetails) {
		super(validatable, wizardPage);
		mPackageText = packageText;
		mLibDetails = libDetails;
	}
	

	/**
	 * Validates the package text and stores the resulting library folder in the shared library
	 * details.
	 */
	public void modifyText(ModifyEvent e) {
		//remove modifylistener, so that the programmatic change of text in package text field, which would again call modifyText doesn't happen
		mPackageText.removeModifyListener(this);
		
		// The listener is removed first so text changes made while validating do not call this
		// method again; it is re-added afterwards.
		super.modifyText(e);
		
		//validated folder
		LibraryFolder lFolder = new LibraryFolder(mValidatable.getValue()); 
		mLibDetails.setLibFolder(lFolder); 
		
		// Must stay after the update, or edits of the package field stop being tracked.
		mPackageText.addModifyListener(this);
	
	}
	
}
