package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * Marks a parameter to be sent in the SOAP header instead of the body.
 */
public interface SoapExtensionParameter
	extends
		SoapExtensionNamespace {

	void setIsHeader(boolean isHeader);
	/**
	 * 	Der Request der Funktion soll im Header enthalten sein
	 */
	boolean getIsHeader();
}
