package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionTable;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Table type whose single lineType slot can be filled with any of six TypeReference subtypes
 * through the createLineTypeAs methods. getLineType returns the slot as the common TypeReference,
 * so callers must check its runtime type, and it returns null while hasLineType is false. The
 * table also owns at most one SoapExtensionTable child, which follows the same create, has and get
 * pattern. This mirrors the Field relation, so a new reference kind should be added to both.
 */
public interface Table
	extends
		Type {

	/**
	 * Creates an owned child of type {@link ComplexTypeReference lineTypeAsComplexTypeReference}. 
	 * 
	 * @return The owned child {@link ComplexTypeReference lineTypeAsComplexTypeReference} 
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference createLineTypeAsComplexTypeReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ComplexTypeReference lineTypeAsComplexTypeReference}.
	 *  
	 * @return The owned child {@link ComplexTypeReference lineTypeAsComplexTypeReference}
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference createLineTypeAsComplexTypeReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTableReference lineTypeAsConvertedTableReference}. 
	 * 
	 * @return The owned child {@link ConvertedTableReference lineTypeAsConvertedTableReference} 
	 * @see ConvertedTableReference 
	 */
	ConvertedTableReference createLineTypeAsConvertedTableReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTableReference lineTypeAsConvertedTableReference}.
	 *  
	 * @return The owned child {@link ConvertedTableReference lineTypeAsConvertedTableReference}
	 * @see ConvertedTableReference 
	 */
	ConvertedTableReference createLineTypeAsConvertedTableReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTypeReference lineTypeAsConvertedTypeReference}. 
	 * 
	 * @return The owned child {@link ConvertedTypeReference lineTypeAsConvertedTypeReference} 
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference createLineTypeAsConvertedTypeReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTypeReference lineTypeAsConvertedTypeReference}.
	 *  
	 * @return The owned child {@link ConvertedTypeReference lineTypeAsConvertedTypeReference}
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference createLineTypeAsConvertedTypeReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Fault lineTypeAsFault}. 
	 * 
	 * @return The owned child {@link Fault lineTypeAsFault} 
	 * @see Fault 
	 */
	Fault createLineTypeAsFault()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Fault lineTypeAsFault}.
	 *  
	 * @return The owned child {@link Fault lineTypeAsFault}
	 * @see Fault 
	 */
	Fault createLineTypeAsFault(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlineComplexTableReference lineTypeAsInlineComplexTableReference}. 
	 * 
	 * @return The owned child {@link InlineComplexTableReference lineTypeAsInlineComplexTableReference} 
	 * @see InlineComplexTableReference 
	 */
	InlineComplexTableReference createLineTypeAsInlineComplexTableReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlineComplexTableReference lineTypeAsInlineComplexTableReference}.
	 *  
	 * @return The owned child {@link InlineComplexTableReference lineTypeAsInlineComplexTableReference}
	 * @see InlineComplexTableReference 
	 */
	InlineComplexTableReference createLineTypeAsInlineComplexTableReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlinePrimitiveTableReference lineTypeAsInlinePrimitiveTableReference}. 
	 * 
	 * @return The owned child {@link InlinePrimitiveTableReference lineTypeAsInlinePrimitiveTableReference} 
	 * @see InlinePrimitiveTableReference 
	 */
	InlinePrimitiveTableReference createLineTypeAsInlinePrimitiveTableReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlinePrimitiveTableReference lineTypeAsInlinePrimitiveTableReference}.
	 *  
	 * @return The owned child {@link InlinePrimitiveTableReference lineTypeAsInlinePrimitiveTableReference}
	 * @see InlinePrimitiveTableReference 
	 */
	InlinePrimitiveTableReference createLineTypeAsInlinePrimitiveTableReference(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link TypeReference lineType} available?. 
	 * 
	 * @see TypeReference 
	 */
	boolean hasLineType();
	
	/**
	 * Gets a owned child of type {@link TypeReference lineType} or null if this relation is not exist. 
	 * 
	 * @see TypeReference 
	 */
	TypeReference getLineType();
	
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
