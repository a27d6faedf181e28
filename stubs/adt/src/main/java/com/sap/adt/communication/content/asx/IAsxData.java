/*
 * Stand-in for the ABAP development tools communication API (com.sap.adt): data read from the values
 * of an ASX (ABAP XML) document.
 */
package com.sap.adt.communication.content.asx;

public interface IAsxData extends IAsxDataParser {

	IAsxDataSetList serialize();

	String getDataName();
}
