package com.sap.ide.ui5.services.validation;

import com.sap.ide.ui5.services.check.LibraryValidationService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The wrapper class around the library name to perform validation on the user
 * input:
 * <p>
 * </p>
 * 
 */
public class LibraryName implements IValidatable {

	// local attributes that are full with respect to representation of the
	// library name
	private String mMessage;
	private String mValue;
	private IStatus mLibraryValidationStatus;

	public LibraryName(String libraryName) {
		super();
		setValue(libraryName);
	}

	
	public void setValue(String libName) {
		this.mValue = libName;
	}

	/**
	 * Library names and package names both go through the library-name rule.
	 */
	private void validate() {

		// The status is recomputed on each call, so the message always reflects the current value.
		this.mLibraryValidationStatus = LibraryValidationService.getValidationStatusForLibraryName(mValue);
		// if the error status is ok
		if (this.mLibraryValidationStatus.isOK()) {
			// no error message to be set
			this.mMessage = null;
		} else {
			this.mMessage = this.mLibraryValidationStatus.getMessage();
		}

	}

	/**
	 * Clears the page error when valid, so a fixed input removes a stale message.
	 */
	public boolean isValid(WizardPage wizardPage) {
		validate();
		// if the error status is not ok
		if (!this.mLibraryValidationStatus.isOK()) {
			wizardPage.setErrorMessage(this.mMessage);
		} else{
			wizardPage.setErrorMessage(null);
		}
		return this.mLibraryValidationStatus.isOK();
	}

	/**
	 * Null until isValid has run once, because validation runs only inside isValid.
	 */
	public String getMessage() {
		return this.mMessage;
	}

	public String getValue() {
		return mValue;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LibraryName [mValue="); //$NON-NLS-1$
		builder.append(mValue);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
