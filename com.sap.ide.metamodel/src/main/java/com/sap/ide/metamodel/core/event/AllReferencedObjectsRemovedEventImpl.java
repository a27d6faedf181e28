package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.event.AllReferencedObjectsRemovedEvent;

/**
 * Event for a role whose referenced objects were all removed at once. It carries only the role and
 * the modified object, with no list of what was removed.
 */
public class AllReferencedObjectsRemovedEventImpl extends MetamodelEventImpl 
	implements AllReferencedObjectsRemovedEvent {
	
	/** The role associated with this event. */
	private String mRole;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 */
	public AllReferencedObjectsRemovedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject) {
		super(pModifiedObject);
		// Every event class here sets its own power-of-two id (1 up to 16384). Reusing a value
		// would make two event kinds indistinguishable by getEventId().
		mEventId = 4096;		
		mRole = pRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.AllReferencedObjectsRemovedEvent#getRole()
	*/
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
   	 // The role is printed as given, so a null role shows as "null".
   	 return "AllReferencedObjectsRemovedEvent<"+mRole+">";
    }

}
