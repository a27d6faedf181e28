/*
 * Builds the event sent when a development object is created, with the new object as source and id
 * 1; its text form shows the object's name.
 */
package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.event.ObjectCreatedEvent;

public class ObjectCreatedEventImpl extends MetamodelEventImpl
	implements ObjectCreatedEvent {

	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pCreatedObject The created object (source of the event)
	 */
	public ObjectCreatedEventImpl(DevelopmentObjectProxy pCreatedObject) {
		super(pCreatedObject);
		mEventId = 1;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// getName is declared on DevelopmentObject, so no cast to the proxy is needed here.
		return "ObjectCreatedEvent: " + getModifiedObject().getName();
	}

}
