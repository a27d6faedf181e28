package com.sap.ide.login;

import org.eclipse.core.runtime.IStatus;

/**
 * Interface for classes, that check for validity of some conditions
 */
public interface IValidityChecker
{
	/**
	 * Validates the current status.
	 * @pre Precondition: {@link #canValidate()} is true
	 * @return IStatus.OK if everything is ok.
	 * @return An IStatus reflecting the current status, otherwise
	 */
	public IStatus validate(UserValidator.Data data);
	
	/**
	 * Determines, whether we can perform the IStatus validation
	 * @return true if we can perform, otherwise false
	 */
	public boolean canValidate();
}
