/*
 * Checked exception for failures reading or writing API profiles, with a message, a cause, or
 * both.
 */
package com.sap.ide.apitools.components;

public class ApiProfileException extends Exception {
	public ApiProfileException(String message, Throwable cause) {
		super(message, cause);
	}
	public ApiProfileException(String message) {
		super(message);
	}
	public ApiProfileException(Throwable cause) {
		super(cause);
	}
}
