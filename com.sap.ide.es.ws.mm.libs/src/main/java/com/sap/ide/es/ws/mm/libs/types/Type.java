package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.interfacedescription.Fault;
import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionType;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Base of Elementary, Structure and Table. The original slot holds either a ComplexTypeReference
 * or a Fault, yet getOriginal returns a ComplexTypeReference, so Fault appears to be one of its
 * subtypes. Parent types are held as references that this type does not own, and they sit beside
 * the single parentTypeName string; the two are stored separately and nothing shown keeps them in
 * step. Several parents can be added, although the generated Java output supports only one.
 */
public interface Type
	extends
		WebServicesObject {

	/**
	 * Abstract Java type: input types may derive from it but always expect the supertype.
	 */
	void setIsAbstract(boolean isAbstract);
	/**
	 * 	Der Java Typ ist abstract - inputtypen koennen zwar ableiten, aber erwarten immer den SuperTyp
	 */
	boolean getIsAbstract();

	void setIsInterface(boolean isInterface);
	/**
	 * (Zur Zeit ohne Bedeutung in VI)
	 */
	boolean getIsInterface();

	/**
	 * Single name string, separate from the list of parent types managed below.
	 */
	void setParentTypeName(String parentTypeName);
	/**
	 * 	Mehrfach-Vererbung wir erst von uns unterstuetzt, aber nicht im Java Output.
	 */
	String getParentTypeName();

	/**
	 * Qualified name of the template class, kept only in the metamodel rather than as a relation.
	 */
	void setQualifier(String qualifier);
	/**
	 * 	Zur Templateunterstuetzung (nur im Meta-Model): Qualifizierter Name fuer nach der Template-Klasse (nicht ueber Relation)
	 */
	String getQualifier();

	/**
	 * Creates an owned child of type {@link ComplexTypeReference originalAsComplexTypeReference}. 
	 * 
	 * @return The owned child {@link ComplexTypeReference originalAsComplexTypeReference} 
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference createOriginalAsComplexTypeReference()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link ComplexTypeReference originalAsComplexTypeReference}.
	 *  
	 * @return The owned child {@link ComplexTypeReference originalAsComplexTypeReference}
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference createOriginalAsComplexTypeReference(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Fault originalAsFault}. 
	 * 
	 * @return The owned child {@link Fault originalAsFault} 
	 * @see Fault 
	 */
	Fault createOriginalAsFault()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Fault originalAsFault}.
	 *  
	 * @return The owned child {@link Fault originalAsFault}
	 * @see Fault 
	 */
	Fault createOriginalAsFault(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link ComplexTypeReference original} available?. 
	 * 
	 * @see ComplexTypeReference 
	 */
	boolean hasOriginal();
	
	/**
	 * Gets a owned child of type {@link ComplexTypeReference original} or null if this relation is not exist. 
	 * 
	 * @see ComplexTypeReference 
	 */
	ComplexTypeReference getOriginal();
	
	/**
	 * Creates an owned child of type {@link SoapExtensionType soapExtensionType}. 
	 * 
	 * @return The owned child {@link SoapExtensionType soapExtensionType} 
	 * @see SoapExtensionType 
	 */
	SoapExtensionType createSoapExtensionType()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link SoapExtensionType soapExtensionType}.
	 *  
	 * @return The owned child {@link SoapExtensionType soapExtensionType}
	 * @see SoapExtensionType 
	 */
	SoapExtensionType createSoapExtensionType(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link SoapExtensionType soapExtensionType} available?. 
	 * 
	 * @see SoapExtensionType 
	 */
	boolean hasSoapExtensionType();
	
	/**
	 * Gets a owned child of type {@link SoapExtensionType soapExtensionType} or null if this relation is not exist. 
	 * 
	 * @see SoapExtensionType 
	 */
	SoapExtensionType getSoapExtensionType();
	
	/**
	 * Refers an owned referenced object of type {@link Type parentType}. 
	 * 
	 * @param parentType
	 * @see Type 
	 */
	void addParentType(Type parentType);
	
	/**
	 * Removes the reference to an owned referenced object of type {@link Type parentType}. 
	 * 
	 * @param parentType
	 * @see Type 
	 */
	void removeParentType(Type parentType);
	
	/**
	 * Has the owned referenced object of type {@link Type parentType}. 
	 * 
	 * @param parentType
	 * @see Type 
	 */
	boolean hasParentType(Type parentType);
	
	/**
	 * Returns the owned array of referenced objects of type {@link Type parentType}. 
	 * 
	 * @return The owned referenced objects
	 * @see Type 
	 */
	Type[] getParentTypes();
	
	/**
	 * Removes all references to an owned referenced object of type {@link Type parentType}. 
	 * 
	 * @see Type 
	 */
	void removeAllParentTypes();
	
	/**
	 * Returns the number of owned referenced objects of type {@link Type parentType}. 
	 * 
	 * @return The size of the referenced objects
	 * @see Type 
	 */
	int getParentTypeCount();
}
