package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.SubObjectCreatedEvent;

/**
 * Event sent to a parent when a sub object is created under a role. The parent is the event source
 * and the child is stored separately.
 */
public class SubObjectCreatedEventImpl extends MetamodelEventImpl
	implements SubObjectCreatedEvent {
	
	/** The role associated with this event. */
	private String mRole;

	/** The added sub object. */
	private DevelopmentObjectProxy mSubObject;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 * @param pSubObject The sub object that was created.
	 */
	public SubObjectCreatedEventImpl (String pRole, DevelopmentObjectProxy pModifiedObject, 
									  DevelopmentObjectProxy pSubObject) {
		super(pModifiedObject);
		// Id 8, distinct from the top-level object-created id 1.
		mEventId = 8;
		mRole = pRole;
		// Stored without a null check. toString() dereferences it.
		mSubObject = pSubObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectCreatedEvent#getRole()
	*/
	public String getRole() {
		return mRole;
	}

	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectCreatedEvent#getSubObject()
	*/	
	public DevelopmentObject getSubObject() {
		return mSubObject;
	}

	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		 // Prints the child's name rather than the parent's. A null sub object throws here.
		 return "SubObjectCreatedEvent<"+mRole+">: " + mSubObject.getName();
	 }  
    
}
