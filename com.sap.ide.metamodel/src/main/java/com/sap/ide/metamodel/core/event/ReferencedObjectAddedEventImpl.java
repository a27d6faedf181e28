package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.ReferencedObjectAddedEvent;

/**
 * Event for a single object added to a role's reference list. It carries both the owner and the
 * added object.
 */
public class ReferencedObjectAddedEventImpl extends MetamodelEventImpl
	implements ReferencedObjectAddedEvent {
	
	/** The role associated with this event. */
	private String mRole;

	/** The added referenced object. */
	private DevelopmentObjectProxy mReferencedObject;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 * @param pReferencedObject The referenced object that was added.
	 */
	public ReferencedObjectAddedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject, 
										  DevelopmentObjectProxy pReferencedObject) {
		super(pModifiedObject);
		// Id 256 is distinct from removed (512), moved (1024) and changed (128), so each reference
		// event kind can be told apart.
		mEventId = 256;		
		mRole = pRole;
		// Stored without a null check. toString() needs it to be non-null.
		mReferencedObject = pReferencedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectAddedEvent#getRole()
	*/
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectAddedEvent#getReferencedObject()
	*/
	public DevelopmentObject getReferencedObject() {
		return mReferencedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		 // Prints the added object's name, not its key. A null referenced object throws a
		 // NullPointerException.
		 return "ReferencedObjectAddedEvent<"+mRole+">: " + mReferencedObject.getName();
	 }  
    
}
