package com.sap.ide.login;

import org.eclipse.core.runtime.IProgressMonitor;

/**
 * Similar to the {@link LoginListener} interface
 */
public interface LoginListenerWithProgress
{
	/**
	 * Called upon a login was successfully performed.
	 * @param data The corresponding login data filled with user login data (name, password etc)
	 * @param monitor The corresponding monitor to show progress into
	 */
	public void loginPerformed(UserValidator.Data data, IProgressMonitor monitor);
}
