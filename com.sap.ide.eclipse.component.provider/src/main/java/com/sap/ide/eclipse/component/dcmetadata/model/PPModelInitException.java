/*
 * Checked exception carrying just a message, without a cause.
 */
package com.sap.ide.eclipse.component.dcmetadata.model;

public class PPModelInitException extends Exception {

	public PPModelInitException(String aMessage) {
		super(aMessage);
	}

}
