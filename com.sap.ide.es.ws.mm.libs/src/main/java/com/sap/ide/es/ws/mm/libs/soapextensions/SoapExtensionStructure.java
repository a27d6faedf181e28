package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * SOAP extension owned by a Structure.
 */
public interface SoapExtensionStructure
	extends
		AbstractExtension {

	/**
	 * True lets the fields of the structure be transferred in any order.
	 */
	void setUnorderedFields(boolean unorderedFields);
	/**
	 * 	Felder der Struktur k√∂nnen in beliebger Reihenfolge uebertragen
	 * 		werden.
		(Input bei Sender und Output bei Receiver)
	 */
	boolean getUnorderedFields();
}
