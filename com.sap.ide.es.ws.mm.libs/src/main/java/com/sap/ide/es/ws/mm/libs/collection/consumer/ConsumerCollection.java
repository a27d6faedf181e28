/*
 * Declares a collection of consumers that is also a main development object and a metamodel
 * document, adding a deployable flag and a list of consumer references to the common collection
 * contract.
 */
package com.sap.ide.es.ws.mm.libs.collection.consumer;

import com.sap.ide.es.ws.mm.libs.collection.Collection;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;

public interface ConsumerCollection extends Collection, MainDevelopmentObject, MetamodelDocument {

	/* -------------------------------------- */
	/* ---------- Property(s) --------------- */
	/* -------------------------------------- */
	public void setDeployable(boolean value);
	public boolean getDeployable();

	/* -------------------------------------- */
	/* ------ Referenced Objects(s) --------- */
	/* -------------------------------------- */
	public void addConsumer(Consumer ref);
	public void removeConsumer(Consumer ref);
	public boolean hasConsumer(Consumer ref);
	public Consumer[] getConsumers();
	public void removeAllConsumers();	
	public int getConsumerCount();
}
