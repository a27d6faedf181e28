package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelEvent;

/**
 * Base class for all metamodel events.
 */
public abstract class MetamodelEventImpl implements MetamodelEvent {

	/** Unique id of the event. */
	protected int mEventId;

	/** The development object that was modified (source of the event). */
	protected DevelopmentObjectProxy mModifiedObject = null;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pObjectProxy The development object that was modified (source of the event)
	 */
	public MetamodelEventImpl(DevelopmentObjectProxy pObjectProxy) {
		// The proxy is stored as passed, without a copy or null check. The toString() methods of
		// subclasses dereference it.
		mModifiedObject = pObjectProxy;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.MetamodelEvent#getModifiedObject()
	*/
	public DevelopmentObject getModifiedObject() {
		return mModifiedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.MetamodelEvent#getEventId()
	*/
	public int getEventId() {
		return mEventId;
	}
		
}
