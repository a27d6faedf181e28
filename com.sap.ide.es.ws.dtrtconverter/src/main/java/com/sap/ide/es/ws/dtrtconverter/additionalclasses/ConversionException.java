package com.sap.ide.es.ws.dtrtconverter.additionalclasses;

/**
 * Thrown when the design-time model cannot be converted into runtime descriptors.
 */
public class ConversionException extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Message-only form, for faults the converter finds in the model itself.
	 */
	public ConversionException(String message) {
		super(message);
	}

	/**
	 * Wraps a failure from a library call and keeps it as the cause.
	 */
	public ConversionException(Throwable cause) {
		super(cause);
	}
}
