package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * Adds request and response element names to the inherited localname and namespace.
 */
public interface SoapExtensionFunction
	extends
		SoapExtensionNamespace {

	/**
	 * The request element name is meant to default to the function name when left unset.
	 */
	void setSOAPRequestName(String request);
	/**
	 * 	Und dann an zweiter Stelle den Namen, der im Element fuer den Request Message verwendet wird.
	 	(Default: Funktionsname)	
	 */
	String getSOAPRequestName();

	void setSOAPResponseName(String response);
	/**
	 * 	Und dann an dritter Stelle der Name des Response Elements
	 */
	String getSOAPResponseName();
}
