package com.sap.ide.login;

/**
 * Notified after a successful login with the filled-in user data.
 */
public interface LoginListener
{
	/**
	 * Called upon a login was successfully performed.
	 * @param data The corresponding login data filled with user login data (name, password etc)
	 */
	public void loginPerformed(UserValidator.Data data);
}
