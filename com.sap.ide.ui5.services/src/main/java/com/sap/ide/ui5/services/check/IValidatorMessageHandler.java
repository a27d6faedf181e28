package com.sap.ide.ui5.services.check;

/**
 * Receives validator messages either tied to an inspected object or general; messageType carries
 * the severity.
 */
public interface IValidatorMessageHandler {

	/**
	 * Adds a message for the affected object
	 * @param object the affected object to add the message to
	 * @param message some informative message
	 * @param messageType the severity of the message
	 */
	public void addMessage(Object object, String message, int messageType);
	
	/**
	 * Adds a general message form the validator (not directly related to an object
	 * inspected by the validator)
	 * @param message some informative message
	 * @param messageType the severity of the message
	 */
	public void addMessage(String message, int messageType);
	
}
