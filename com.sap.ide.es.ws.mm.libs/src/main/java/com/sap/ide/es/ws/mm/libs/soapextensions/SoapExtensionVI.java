package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * Namespace extension that also sets whether request and response elements are qualified.
 */
public interface SoapExtensionVI
	extends
		SoapExtensionNamespace {

	void setUseNamespaces(boolean useNamespaces
	);
	/**
	 * 	Request und Response Element sollen schon qualified sein
	 */
	boolean getUseNamespaces();
}
