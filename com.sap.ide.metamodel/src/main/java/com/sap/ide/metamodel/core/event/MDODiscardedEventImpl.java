/*
 * Builds an event marking a development object proxy as discarded, keeping the proxy as source
 * plus an event id; its text form names the object by key.
 */
package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.event.MDODiscardedEvent;

public class MDODiscardedEventImpl extends MetamodelEventImpl
	implements MDODiscardedEvent {

	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pModifiedObject The modified object (source of the event)
	 */
	public MDODiscardedEventImpl(DevelopmentObjectProxy pModifiedObject) {
		super(pModifiedObject);
		// The base constructor leaves mEventId at 0, so it must be set here.
		mEventId = 16384;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		return "MDODiscardedEvent: " + ((DevelopmentObjectProxy)getModifiedObject())._getKey();
	}

}
