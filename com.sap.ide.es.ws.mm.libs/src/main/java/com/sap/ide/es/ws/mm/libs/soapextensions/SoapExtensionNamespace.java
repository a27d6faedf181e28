package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * Base for the extensions that carry an XML localname and namespace.
 */
public interface SoapExtensionNamespace
	extends
		AbstractExtension {

	void setLocalname(String localname);
	/**
	 * 	Eine auslesbare externe Repraesentation des Typnamens
	 */
	String getLocalname();

	void setNamespace(String namespace);
	/**
	 * 	Der Namespace fuer das Element
	 */
	String getNamespace();
}
