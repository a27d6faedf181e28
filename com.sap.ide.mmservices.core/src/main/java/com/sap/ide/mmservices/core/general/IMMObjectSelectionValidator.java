package com.sap.ide.mmservices.core.general;

/** Classes that implement this interface are able to do additional validation of a selection of MM objects.
 */
public interface IMMObjectSelectionValidator {

	/** Do additional validation for the user selection
	 * @param selection the currently selected object(s)
	 * @return null if user selection is valid, otherwise an error message
	 */
	String isValid(Object selection);

}
