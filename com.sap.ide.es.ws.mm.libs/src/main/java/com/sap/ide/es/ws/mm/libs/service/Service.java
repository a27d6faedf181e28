package com.sap.ide.es.ws.mm.libs.service;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

/**
 * Root of a service document; it owns at most one InterfaceDescription child, reached through the
 * has, get and create methods below.
 */
public interface Service
	extends
		WebServicesObject,
		MainDevelopmentObject,
		MetamodelDocument {

	/**
	 * Creates an owned child of type {@link InterfaceDescription interfaceDescription}. 
	 * 
	 * @return The owned child {@link InterfaceDescription interfaceDescription} 
	 * @see InterfaceDescription 
	 */
	InterfaceDescription createInterfaceDescription()
			throws CreateException;
	
	/**
	 * Creates an owned child of type {@link InterfaceDescription interfaceDescription}.
	 *  
	 * @return The owned child {@link InterfaceDescription interfaceDescription}
	 * @see InterfaceDescription 
	 */
	InterfaceDescription createInterfaceDescription(String name)
			throws CreateException;
	
	/**
	 * Is a owned child of type {@link InterfaceDescription interfaceDescription} available?. 
	 * 
	 * @see InterfaceDescription 
	 */
	boolean hasInterfaceDescription();
	
	/**
	 * Gets a owned child of type {@link InterfaceDescription interfaceDescription} or null if this relation is not exist. 
	 * 
	 * @see InterfaceDescription 
	 */
	InterfaceDescription getInterfaceDescription();
}
