package com.sap.ide.es.ws.mm.libs.soapextensions;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;

/**
 * Holds the serializer class name for one SOAP runtime mapping.
 */
public interface SoapExtRuntimeClass
	extends
		WebServicesObject {

	void setSerializer(String serializer);
	/**
	 * 	Specifies a Java class that provides a Java Serializer/Deserializer for a Java XSD Type
	 */
	String getSerializer();
}
