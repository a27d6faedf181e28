package com.sap.ide.j2ee.util.core;

/**
 * Thrown when a string cannot be split as asked.
 */
public class StringUtilException extends Exception {

	/**
	 * Checked, so callers of the splitting helpers must handle it.
	 */
	public StringUtilException(String message) {
		super(message);
	}
}
