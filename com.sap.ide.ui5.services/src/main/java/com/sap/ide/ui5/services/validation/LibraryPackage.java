package com.sap.ide.ui5.services.validation;

import com.sap.ide.ui5.services.check.LibraryValidationService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The wrapper class around the library package to perform validation on the
 * user input:
 * <p>
 * </p>
 * 
 */
public class LibraryPackage implements IValidatable {

	// the local attributes that are full with respect to representation of the
	// library package.
	private String message;
	private String mValue;
	private IStatus mLibraryValidationStatus;

	public LibraryPackage(String packageName) {
		super();
		setValue(packageName);
	}

	@Override
	public String getMessage() {
		return message;
	}

	@Override
	public String getValue() {
		return mValue;
	}

	@Override
	public boolean isValid(WizardPage wizardPage) {
		validate();
		// if the error status is not ok
		if (!this.mLibraryValidationStatus.isOK()) {
			wizardPage.setErrorMessage(message);
		}
		return this.mLibraryValidationStatus.isOK();
	}

	@Override
	public void setValue(String packageName) {
		this.mValue = packageName;
	}

	/**
	 * Internally uses the {@link LibraryValidationService} to validate the
	 * package name.
	 */
	private void validate() {

		this.mLibraryValidationStatus = LibraryValidationService.getValidationStatusForLibraryName(mValue);
		// if the error status is ok
		if (this.mLibraryValidationStatus.isOK()) {
			// no error message to be set
			this.message = null;
		} else {
			this.message = this.mLibraryValidationStatus.getMessage();
		}

	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("LibraryPackage [mValue="); //$NON-NLS-1$
		builder.append(mValue);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
