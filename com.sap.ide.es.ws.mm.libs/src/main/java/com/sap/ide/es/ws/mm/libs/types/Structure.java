package com.sap.ide.es.ws.mm.libs.types;

import com.sap.ide.es.ws.mm.libs.soapextensions.SoapExtensionStructure;
import com.sap.ide.metamodel.general.exception.CreateException;

import java.util.Comparator;

/**
 * Ordered list of named Field children plus at most one SOAP structure extension. Fields can be
 * reached by name or by position; createField with an index inserts at that position, and
 * moveField and sortFields reorder the list in place. Because the order is kept, positions taken
 * from getFieldPosition or getField with an index become stale after any move, sort or insert.
 * getField with a name returns null when no field has that name. The SOAP structure extension slot
 * works like the other single-child relations: it returns null until it is created.
 */
public interface Structure
	extends
		Type {

	/**
	 * Creates an owned child of type {@link Field field}. 
	 * 
	 * @return The owned child {@link Field field} 
	 * @see Field 
	 */
	Field createField(String name)
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link Field field}. 
	 * 
	 * @return The owned child {@link Field field} 
	 * @see Field 
	 */
	Field createField(String name, int index)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link Field field} at name available?. 
	 * 
	 * @param name
	 * @see Field 
	 */
	boolean hasField(String name);
	
	/**
	 * Returns the number of owned child of type {@link Field field}. 
	 * 
	 * @return The number of owned child {@link Field field} 
	 * @see Field 
	 */
	int getFieldCount();
	
	/**
	 * Gets a owned child of type {@link Field field} at name or null if this relation is not exist. 
	 * 
	 * @param name
	 * @see Field 
	 */
	Field getField(String name);
	
	/**
	 * Gets a owned child of type {@link Field field} at position index. 
	 * 
	 * @param index
	 * @see Field 
	 */
	Field getField(int index);
	
	/**
	 * Get all owned child references of type {@link Field field}. 
	 * 
	 * @see Field 
	 */
	Field[] getFields();
	
	/**
	 * Position of the given field in this structure's ordered list, matching the index that
	 * getField with an index expects.
	 */
	int getFieldPosition(Field field);
	
	/**
	 * Moves an owned child of type {@link Field field} into position. 
	 * 
	 * @param oldIndex
	 * @param newIndex
	 * @see Field 
	 */
	void moveField(int oldIndex, int newIndex);
	
	/**
	 * Sorts the array of owned child of type {@link Field field}. 
	 * 
	 * @param comparator
	 * @see Field 
	 */
	void sortFields(Comparator comparator);
	
	/**
	 * Creates an owned child of type {@link SoapExtensionStructure soapExtensionStructure}. 
	 * 
	 * @return The owned child {@link SoapExtensionStructure soapExtensionStructure} 
	 * @see SoapExtensionStructure 
	 */
	SoapExtensionStructure createSoapExtensionStructure()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link SoapExtensionStructure soapExtensionStructure}.
	 *  
	 * @return The owned child {@link SoapExtensionStructure soapExtensionStructure}
	 * @see SoapExtensionStructure 
	 */
	SoapExtensionStructure createSoapExtensionStructure(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link SoapExtensionStructure soapExtensionStructure} available?. 
	 * 
	 * @see SoapExtensionStructure 
	 */
	boolean hasSoapExtensionStructure();
	
	/**
	 * Gets a owned child of type {@link SoapExtensionStructure soapExtensionStructure} or null if this relation is not exist. 
	 * 
	 * @see SoapExtensionStructure 
	 */
	SoapExtensionStructure getSoapExtensionStructure();
}
