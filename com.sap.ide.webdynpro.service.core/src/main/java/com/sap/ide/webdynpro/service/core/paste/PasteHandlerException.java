package com.sap.ide.webdynpro.service.core.paste;

/**
 * This exception may be thrown in refactorBeforeExecution() of the paste handler. 
 */
public class PasteHandlerException extends PasteException {

	/**
	 * Carries no cause; the message, if any, is what displayPasteException shows.
	 */
	public PasteHandlerException() {
		super();
	}

	public PasteHandlerException(String message) {
		super(message);
	}
}
