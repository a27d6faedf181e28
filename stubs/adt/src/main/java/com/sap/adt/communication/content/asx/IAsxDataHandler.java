/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): one element of an ASX (ABAP
 * XML) document while it is read.
 */
package com.sap.adt.communication.content.asx;

public interface IAsxDataHandler {

	/** @return the text of the element */
	String getSimpleValue();

	/** Passes each child element of this element to the parser. */
	void delegateDeserializationTo(IAsxDataParser parser);
}
