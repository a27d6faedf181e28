package com.sap.ide.ui5.services.templates;

/**
 * A UI5 template could not be handled in the template stores.
 */
public class UI5TemplateException extends Exception {

	/**
	 * Exceptions are Serializable; the fixed id keeps the serial form stable.
	 */
	private static final long serialVersionUID = 1L;

	public UI5TemplateException(String message) {
		super(message);
	}
}
