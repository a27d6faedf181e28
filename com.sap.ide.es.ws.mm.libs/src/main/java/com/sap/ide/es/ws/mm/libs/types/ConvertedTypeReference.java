package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionConvertedTypeRef;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Reference to a converted type. It keeps the plain type name without prefixes such as TABLE OF or
 * REF TO, and owns at most one SoapExtensionConvertedTypeRef child, which is reached through the
 * has, get and create methods below and returns null while absent.
 */
public interface ConvertedTypeReference
	extends
		AbstractConvertedTypeReference {

	/**
	 * Expects only the bare name; wrappers like TABLE OF are described by the owning table
	 * instead.
	 */
	void setOriginalType(String originalType);
	/**
	 * 	Der DDIC-Typname ohne Zusatz wie ... TABLE OF, REF TO
	 */
	String getOriginalType();

	/**
	 * Creates an owned child of type {@link SoapExtensionConvertedTypeRef soapExtensionConvertedTypeRef}. 
	 * 
	 * @return The owned child {@link SoapExtensionConvertedTypeRef soapExtensionConvertedTypeRef} 
	 * @see SoapExtensionConvertedTypeRef 
	 */
	SoapExtensionConvertedTypeRef createSoapExtensionConvertedTypeRef()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link SoapExtensionConvertedTypeRef soapExtensionConvertedTypeRef}.
	 *  
	 * @return The owned child {@link SoapExtensionConvertedTypeRef soapExtensionConvertedTypeRef}
	 * @see SoapExtensionConvertedTypeRef 
	 */
	SoapExtensionConvertedTypeRef createSoapExtensionConvertedTypeRef(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link SoapExtensionConvertedTypeRef soapExtensionConvertedTypeRef} available?. 
	 * 
	 * @see SoapExtensionConvertedTypeRef 
	 */
	boolean hasSoapExtensionConvertedTypeRef();
	
	/**
	 * Gets a owned child of type {@link SoapExtensionConvertedTypeRef soapExtensionConvertedTypeRef} or null if this relation is not exist. 
	 * 
	 * @see SoapExtensionConvertedTypeRef 
	 */
	SoapExtensionConvertedTypeRef getSoapExtensionConvertedTypeRef();
}
