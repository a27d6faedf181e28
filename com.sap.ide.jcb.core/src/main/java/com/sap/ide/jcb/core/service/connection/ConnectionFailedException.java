package com.sap.ide.jcb.core.service.connection;

/**
 * Thrown when the logon to the back-end system fails; the message tells why.
 */
public class ConnectionFailedException extends Exception {

	/**
	 * The back-end exception is kept as the cause and its message reused as this message.
	 */
	public ConnectionFailedException(String message, Throwable cause) {
		super(message, cause);
	}
}
