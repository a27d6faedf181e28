package com.sap.ide.es.ws.mm.services.external.services;

/**
 * This exception indicates that an exception occured during the save
 * operation of a Model Object.
 */
public class CommonSaveException extends Exception {

	/**
	 * Set from the clock when the class loads, so the value can differ between runs.
	 */
	static final long serialVersionUID = System.currentTimeMillis();	 

	/**
	 * Constructor of an exception.
	 * 
	 * @param ex - the underlying exception which produced this exception.	
	 */
	public CommonSaveException(Throwable ex) {

		// Keeps ex as the cause, so getCause() returns it.
		super(ex);
	}
}
