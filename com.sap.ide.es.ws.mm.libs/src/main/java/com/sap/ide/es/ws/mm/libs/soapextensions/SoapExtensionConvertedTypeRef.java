package com.sap.ide.es.ws.mm.libs.soapextensions;

/**
 * SOAP extension owned by a ConvertedTypeReference.
 */
public interface SoapExtensionConvertedTypeRef
	extends
		AbstractExtension {

	void setIsAttribute(boolean isAttribute);
	/**
	 * 	Den Parameternamen Oder das DataMember als Attribut interpretieren
	 */
	boolean getIsAttribute();
}
