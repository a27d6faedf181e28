/*
 * Builds the event for a deleted development object, keeping the object as source and also
 * recording its parent, which getParent later returns; the text form shows the deleted object's
 * name.
 */
package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.ObjectDeletedEvent;

public class ObjectDeletedEventImpl extends MetamodelEventImpl
	implements ObjectDeletedEvent {
	
	/** The deleted object's parent object.*/
	private DevelopmentObject mParent;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pDeleteObject The deleted object (source of the event)
	 */
	public ObjectDeletedEventImpl(DevelopmentObjectProxy pDeleteObject) {
		super(pDeleteObject);
		mEventId = 2;
		// The parent is read once at construction and kept, so getParent returns this captured
		// reference rather than asking the proxy again; a null pDeleteObject throws
		// NullPointerException here.
		mParent = pDeleteObject._getParent();
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ObjectDeletedEvent#getParent()
	*/
	public DevelopmentObject getParent() {
		return mParent;
	}
		
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		return "ObjectDeletedEvent: " + getModifiedObject().getName();
	}

}
