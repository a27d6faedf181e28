package com.sap.ide.ui5.services.validation;

import com.sap.ide.ui5.services.check.LibraryValidationService;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.wizard.WizardPage;

/**
 * The wrapper class around the vendor name to perform validation on the user
 * input:
 * <p>
 * </p>
 * 
 */
public class VendorName implements IValidatable {

	// has the following representation for vendor name
	private String mMessage;
	/**
	 * This default is overwritten right away by the constructor's setValue call.
	 */
	private String mValue = "vendor.example"; //$NON-NLS-1$
	private IStatus mVendorValidationStatus;

	public VendorName(String name) {
		super();
		setValue(name);
	}

	public String getMessage() {
		return this.mMessage;
	}

	/**
	 * Validates at once, so getMessage is current right after construction or any change.
	 */
	public void setValue(String name) {
		this.mValue = name;
		validate();
	}

	private void validate() {
		this.mVendorValidationStatus = LibraryValidationService.getValidationStatusForVendorName(this.mValue);
		// if the error status is ok
		if (this.mVendorValidationStatus.isOK()) {
			// no error message to be set
			this.mMessage = null;
		} else {
			this.mMessage = this.mVendorValidationStatus.getMessage();
		}

	}

	/**
	 * Validates again on each call. A valid name leaves an earlier page error message unchanged.
	 */
	public boolean isValid(WizardPage wizardPage) {
		validate();
		// if the error status is not ok
		if (!this.mVendorValidationStatus.isOK()) {
			wizardPage.setErrorMessage(this.mMessage);
		}
		return this.mVendorValidationStatus.isOK();
	}

	public String getValue() {
		return this.mValue;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("VendorName [mValue="); //$NON-NLS-1$
		builder.append(mValue);
		builder.append("]"); //$NON-NLS-1$
		return builder.toString();
	}

}
