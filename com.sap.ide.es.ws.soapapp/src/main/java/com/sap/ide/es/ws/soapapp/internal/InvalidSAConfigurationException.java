package com.sap.ide.es.ws.soapapp.internal;

/**
 * This exception is thrown when an operation accesses an invalid technological configuration. 
 * 
 */
public class InvalidSAConfigurationException extends Exception {

	/**
	 * This is set from the clock when the class loads, so it differs from run to run and
	 * serialized instances will not deserialize across runs.
	 */
	static final long serialVersionUID = System.currentTimeMillis();

	/**
	 * Defines an exception with the passed message string.
	 * 
	 */
	public InvalidSAConfigurationException(String msg){
		// The message is handed unchanged to Exception.
		super(msg);
	}
}
