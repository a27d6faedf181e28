/*
 * Declares a consumer as a main development object and metamodel document that contains a single
 * interface description. The description is made by one of two create methods and then read back
 * without a name.
 */
package com.sap.ide.es.ws.mm.libs.consumer;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.interfacedescription.InterfaceDescription;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface Consumer extends
		WebServicesObject,
		MainDevelopmentObject,
		MetamodelDocument {

	/* ----------------------------------------- */
	/* --------- Contained  Object(s) ---------- */
	/* ----------------------------------------- */
	public InterfaceDescription createInterfaceDescription() throws CreateException;
	/**
	 * This overload takes a leadingBinding string at creation; both forms may throw
	 * CreateException.
	 */
	public InterfaceDescription createInterfaceDescription(String leadingBinding) throws CreateException;
	public boolean hasInterfaceDescription();
	public InterfaceDescription getInterfaceDescription();
}
