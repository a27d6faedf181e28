package com.sap.ide.ui5.services.validation;

import org.eclipse.jface.wizard.WizardPage;

/**
 * The interface to implement the validation logic for wizard user input:
 * <p>
 * </p>
 * 
 */
public interface IValidatable {

	/**
	 * checks whether the user input is valid or not.Calling this method will
	 * result in validation.
	 * 
	 * @return boolean
	 */
	public boolean isValid(WizardPage wizardPage);

	/**
	 * This returns the message after calling isValid{} method. If there are no
	 * error, it returns null, else returns respective text message back to
	 * the caller.
	 * 
	 * @return String message.
	 */
	public String getMessage();

	/**
	 * This sets the value when the aggregate class is instantiated.
	 * 
	 * @param String
	 *            userInput.
	 */
	public void setValue(String userInput);
	
	/**
	 * This method returns the input value.
	 * 
	 * @return
	 */
	public String getValue();

}
