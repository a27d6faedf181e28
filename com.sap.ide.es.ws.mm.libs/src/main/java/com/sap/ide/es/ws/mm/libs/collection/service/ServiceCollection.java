/*
 * Declares a collection of services that is also a main development object and a metamodel
 * document; it adds no properties of its own, only a list of service references.
 */
package com.sap.ide.es.ws.mm.libs.collection.service;

import com.sap.ide.es.ws.mm.libs.collection.Collection;
import com.sap.ide.es.ws.mm.libs.service.Service;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

public interface ServiceCollection extends Collection, MainDevelopmentObject, MetamodelDocument {

	/* -------------------------------------- */
	/* ---------- Property(s) --------------- */
	/* -------------------------------------- */
	/* _NONE_ for now */

	/* -------------------------------------- */
	/* ------ Referenced Objects(s) --------- */
	/* -------------------------------------- */
	public void addService(Service ref);
	public void removeService(Service ref);
	public boolean hasService(Service ref);
	public Service[] getServices();
	public void removeAllServices();	
	public int getServiceCount();
}
