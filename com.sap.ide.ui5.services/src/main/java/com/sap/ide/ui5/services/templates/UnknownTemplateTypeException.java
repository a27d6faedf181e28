/*
 * Checked exception thrown when a template type has no matching store, carrying a message that
 * describes the type.
 */
package com.sap.ide.ui5.services.templates;

public class UnknownTemplateTypeException extends Exception {

	private static final long serialVersionUID = 4248248786184577945L;

	public UnknownTemplateTypeException(String string) {
		super(string);
	}

}
