package com.sap.ide.ui5.services;

/**
 * Exception attached to the compound message of a {@link CompoundService}.
 *
 */
public class CompoundServiceException extends Exception {

	/**
	 * Fixed serial id keeps the serialized form compatible.
	 */
	private static final long serialVersionUID = -9219878468453969697L;

}
