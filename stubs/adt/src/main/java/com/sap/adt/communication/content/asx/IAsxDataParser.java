/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): receives the child
 * elements of an ASX (ABAP XML) element.
 */
package com.sap.adt.communication.content.asx;

public interface IAsxDataParser {

	/** Called once for each child element, with a handler positioned at it. */
	void accept(IAsxDataHandler dataHandler, String tagName);

	boolean shouldPreserveLineEndCharacters();

	boolean shouldRemoveInvalidXmlCharacters();
}
