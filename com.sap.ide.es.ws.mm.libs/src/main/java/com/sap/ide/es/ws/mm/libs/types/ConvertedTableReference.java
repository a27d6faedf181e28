package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Table reference whose dimension and lineType child describe the converted table. The lineType
 * child is a ConvertedTypeReference, so a table of converted tables cannot be built through this
 * interface. The create, has and get methods for lineType and for the SOAP table extension each
 * manage a single owned child slot, and get returns null while the slot is empty.
 */
public interface ConvertedTableReference
	extends
		AbstractConvertedTypeReference {

	/**
	 * Sets the attribute value of <code>dimension</code>.
	 * 
	 * @param value The new value <code>int</code> to set
	 */		
	void setDimension(int value);
	
	/**
	 * Gets the value of the attribute <code>dimension</code>.
	 * 
	 * @return The attribute value <code>int</code> 
	 */		
	int getDimension();
	
	/**
	 * Creates an owned child of type {@link ConvertedTypeReference lineType}. 
	 * 
	 * @return The owned child {@link ConvertedTypeReference lineType} 
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference createLineType()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTypeReference lineType}.
	 *  
	 * @return The owned child {@link ConvertedTypeReference lineType}
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference createLineType(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link ConvertedTypeReference lineType} available?. 
	 * 
	 * @see ConvertedTypeReference 
	 */
	boolean hasLineType();
	
	/**
	 * Gets a owned child of type {@link ConvertedTypeReference lineType} or null if this relation is not exist. 
	 * 
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference getLineType();
	
	/**
	 * Creates an owned child of type {@link SoapExtensionTable soapExtensionTable}. 
	 * 
	 * @return The owned child {@link SoapExtensionTable soapExtensionTable} 
	 * @see SoapExtensionTable 
	 */
	SoapExtensionTable createSoapExtensionTable()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link SoapExtensionTable soapExtensionTable}.
	 *  
	 * @return The owned child {@link SoapExtensionTable soapExtensionTable}
	 * @see SoapExtensionTable 
	 */
	SoapExtensionTable createSoapExtensionTable(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link SoapExtensionTable soapExtensionTable} available?. 
	 * 
	 * @see SoapExtensionTable 
	 */
	boolean hasSoapExtensionTable();
	
	/**
	 * Gets a owned child of type {@link SoapExtensionTable soapExtensionTable} or null if this relation is not exist. 
	 * 
	 * @see SoapExtensionTable 
	 */
	SoapExtensionTable getSoapExtensionTable();
}
