package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.ReferencedObjectRemovedEvent;

/**
 * Event for a single object removed from a role's reference list.
 */
public class ReferencedObjectRemovedEventImpl extends MetamodelEventImpl
	implements ReferencedObjectRemovedEvent {
	
	/** The role associated with this event. */
	private String mRole;

	/** The removed referenced object. */
	private DevelopmentObjectProxy mReferencedObject;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 * @param pReferencedObject The referenced object that was removed.
	 */
	public ReferencedObjectRemovedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject, 
										    DevelopmentObjectProxy pReferencedObject) {
		super(pModifiedObject);
		// Id 512, the counterpart of the added event (256).
		mEventId = 512;		
		mRole = pRole;	
		// The removed object is kept so listeners can still read it after the removal.
		mReferencedObject = pReferencedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectRemovedEvent#getRole()
	*/
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectRemovedEvent#getReferencedObject()
	*/
	public DevelopmentObject getReferencedObject() {
		return mReferencedObject;
	}	
		
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		 // Prints the removed object's name. This needs a non-null reference, and the proxy must
		 // still answer getName() after removal.
		 return "ReferencedObjectRemovedEvent<"+mRole+">: " + mReferencedObject.getName();
	 }  
    
}
