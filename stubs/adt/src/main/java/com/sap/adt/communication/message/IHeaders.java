/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): the header fields of a
 * request or response.
 */
package com.sap.adt.communication.message;

public interface IHeaders {

	/** One header field. */
	interface IField {

		String getName();

		String getValue();
	}

	void setField(IField field);

	/** @return the value of the field, <code>null</code> if there is none (names ignore case) */
	String getValue(String name);
}
