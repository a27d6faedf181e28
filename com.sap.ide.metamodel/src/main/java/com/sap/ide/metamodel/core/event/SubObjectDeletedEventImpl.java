package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.SubObjectDeletedEvent;

/**
 * Event sent to a parent when a sub object is deleted from a role.
 */
public class SubObjectDeletedEventImpl extends MetamodelEventImpl
	implements SubObjectDeletedEvent {
	
	/** The role associated with this event. */
	private String mRole;

	/** The deleted sub object. */
	private DevelopmentObjectProxy mSubObject;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 * @param pSubObject The sub object that is removed.
	 */
	public SubObjectDeletedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject, 
									 DevelopmentObjectProxy pSubObject) {
		super(pModifiedObject);
		// Id 16, distinct from the top-level object-deleted id 2.
		mEventId = 16;
		mRole = pRole;
		// The deleted child proxy is kept so listeners can identify it after deletion.
		mSubObject = pSubObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectDeletedEvent#getRole()
	*/	
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectDeletedEvent#getSubObject()
	*/
	public DevelopmentObject getSubObject() {
		return mSubObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		 // Calls getName() on the deleted child. A null sub object throws, and the proxy must
		 // still answer after deletion.
		 return "SubObjectDeletedEvent<"+mRole+">: " + mSubObject.getName();
	 }  
    
}
