package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * SOAP extension owned by a Table or ConvertedTableReference.
 */
public interface SoapExtensionTable
	extends
		AbstractExtension {

	void setItemLabel(String itemLabel);
	/**
	 * 	Label fuer das Item (Element Name)
	 */
	String getItemLabel();
}
