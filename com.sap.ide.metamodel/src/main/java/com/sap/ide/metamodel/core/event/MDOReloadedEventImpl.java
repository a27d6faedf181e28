/*
 * Builds an event marking a development object proxy as reloaded; the proxy is the source and the
 * text form shows its key.
 */
package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.event.MDODiscardedEvent;

public class MDOReloadedEventImpl extends MetamodelEventImpl
	implements MDODiscardedEvent {

	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pModifiedObject The modified object (source of the event)
	 */
	public MDOReloadedEventImpl(DevelopmentObjectProxy pModifiedObject) {
		super(pModifiedObject);
		mEventId = 8192;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// getModifiedObject is typed as DevelopmentObject, so the cast back to the proxy reaches
		// _getKey; a null source throws NullPointerException here.
		return "MDOReloadedEvent: " + ((DevelopmentObjectProxy)getModifiedObject())._getKey();
	}

}
