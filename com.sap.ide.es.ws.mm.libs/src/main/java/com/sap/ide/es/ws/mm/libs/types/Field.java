package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Member of a Structure. It owns a single typeReference slot, and each createTypeReferenceAs
 * method fills that slot with one concrete subtype: complex, converted table, converted type,
 * fault, inline complex table or inline primitive table. The getTypeReference method returns the
 * slot as the common TypeReference, so callers must check the runtime type, and it returns null
 * while hasTypeReference is false. fieldName only counts when dataMember is true, and javaName is
 * always used as the attribute name in the generated Java class. Keep the create variants and the
 * single getter in step when you add a new reference kind.
 */
public interface Field
	extends
		WebServicesObject {

	void setDataMember(boolean dataMember);
	/**
	 * 	Wird in dieses Element gemappt.
	 */
	boolean getDataMember();

	/**
	 * Ignored unless getDataMember returns true.
	 */
	void setFieldName(String fieldName);
	/**
	 * 	Nur relevant wenn dataMember = true ist
	 */
	String getFieldName();

	void setJavaName(String javaName);
	/**
	 * 	Zur Zeit immer als attributname in der Java Klassenrepraesentation
	 */
	String getJavaName();

	/**
	 * Creates an owned child of type {@link ComplexTypeReference typeReferenceAsComplexTypeReference}. 
	 * 
	 * @return The owned child {@link ComplexTypeReference typeReferenceAsComplexTypeReference} 
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference createTypeReferenceAsComplexTypeReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ComplexTypeReference typeReferenceAsComplexTypeReference}.
	 *  
	 * @return The owned child {@link ComplexTypeReference typeReferenceAsComplexTypeReference}
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference createTypeReferenceAsComplexTypeReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTableReference typeReferenceAsConvertedTableReference}. 
	 * 
	 * @return The owned child {@link ConvertedTableReference typeReferenceAsConvertedTableReference} 
	 * @see ConvertedTableReference 
	 */
	ConvertedTableReference createTypeReferenceAsConvertedTableReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTableReference typeReferenceAsConvertedTableReference}.
	 *  
	 * @return The owned child {@link ConvertedTableReference typeReferenceAsConvertedTableReference}
	 * @see ConvertedTableReference 
	 */
	ConvertedTableReference createTypeReferenceAsConvertedTableReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTypeReference typeReferenceAsConvertedTypeReference}. 
	 * 
	 * @return The owned child {@link ConvertedTypeReference typeReferenceAsConvertedTypeReference} 
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference createTypeReferenceAsConvertedTypeReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ConvertedTypeReference typeReferenceAsConvertedTypeReference}.
	 *  
	 * @return The owned child {@link ConvertedTypeReference typeReferenceAsConvertedTypeReference}
	 * @see ConvertedTypeReference 
	 */
	ConvertedTypeReference createTypeReferenceAsConvertedTypeReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Fault typeReferenceAsFault}. 
	 * 
	 * @return The owned child {@link Fault typeReferenceAsFault} 
	 * @see Fault 
	 */
	Fault createTypeReferenceAsFault()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Fault typeReferenceAsFault}.
	 *  
	 * @return The owned child {@link Fault typeReferenceAsFault}
	 * @see Fault 
	 */
	Fault createTypeReferenceAsFault(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlineComplexTableReference typeReferenceAsInlineComplexTableReference}. 
	 * 
	 * @return The owned child {@link InlineComplexTableReference typeReferenceAsInlineComplexTableReference} 
	 * @see InlineComplexTableReference 
	 */
	InlineComplexTableReference createTypeReferenceAsInlineComplexTableReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlineComplexTableReference typeReferenceAsInlineComplexTableReference}.
	 *  
	 * @return The owned child {@link InlineComplexTableReference typeReferenceAsInlineComplexTableReference}
	 * @see InlineComplexTableReference 
	 */
	InlineComplexTableReference createTypeReferenceAsInlineComplexTableReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlinePrimitiveTableReference typeReferenceAsInlinePrimitiveTableReference}. 
	 * 
	 * @return The owned child {@link InlinePrimitiveTableReference typeReferenceAsInlinePrimitiveTableReference} 
	 * @see InlinePrimitiveTableReference 
	 */
	InlinePrimitiveTableReference createTypeReferenceAsInlinePrimitiveTableReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InlinePrimitiveTableReference typeReferenceAsInlinePrimitiveTableReference}.
	 *  
	 * @return The owned child {@link InlinePrimitiveTableReference typeReferenceAsInlinePrimitiveTableReference}
	 * @see InlinePrimitiveTableReference 
	 */
	InlinePrimitiveTableReference createTypeReferenceAsInlinePrimitiveTableReference(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link TypeReference typeReference} available?. 
	 * 
	 * @see TypeReference 
	 */
	boolean hasTypeReference();
	
	/**
	 * Gets a owned child of type {@link TypeReference typeReference} or null if this relation is not exist. 
	 * 
	 * @see TypeReference 
	 */
	TypeReference getTypeReference();
}
