/*
 * Declares the configuration of one consumer as a main development object and metamodel document.
 * It holds a JNDI name, a set of runtime variants created and found by name, and a single
 * reference to the consumer being configured.
 */
package com.sap.ide.es.ws.mm.libs.configuration.consumer;

import com.sap.ide.es.ws.mm.libs.WebServicesObject;
import com.sap.ide.es.ws.mm.libs.consumer.Consumer;
import com.sap.ide.es.ws.mm.libs.variant.RtVariant;
import com.sap.ide.metamodel.general.MainDevelopmentObject;
import com.sap.ide.metamodel.general.MetamodelDocument;
import com.sap.ide.metamodel.general.exception.CreateException;

public interface ConsumerConfiguration extends
		WebServicesObject,
		MainDevelopmentObject,
		MetamodelDocument {
	
	/* ----------------------------------------- */
	/* ------------ Property(s) ---------------- */
	/* ----------------------------------------- */
	public void setJndiName(String name);
	public String getJndiName();
	
	/* ----------------------------------------- */
	/* *** ReferencedObject(Container) ********* */
	/* ----------------------------------------- */
	public RtVariant createRtVariant(String name) throws CreateException;
	public boolean hasRtVariant(String name);
	public int getRtVariantCount();
	public RtVariant getRtVariant(String name);
	public RtVariant[] getRtVariants();
	
	/* ----------------------------------------- */
	/* --------- Referenced Object               */
	/* ----------------------------------------- */	
	public void setConsumer(Consumer ref);
	public Consumer getConsumer();
	public boolean hasConsumer();
}
