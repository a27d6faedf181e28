package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.SubObjectMovedEvent;

/**
 * Event for reordering a sub object within a role of its parent. It records the positions before
 * and after the move.
 */
public class SubObjectMovedEventImpl extends MetamodelEventImpl
	implements SubObjectMovedEvent {
	
	/** The role associated with this event. */
	private String mRole;

	/** The moved sub object. */
	private DevelopmentObjectProxy mSubObject;

	/** The position of the moved object before the move was performed. */
	private int mFromPosition;

	/** The position of the moved object after the move was performed. */
	private int mToPosition;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 * @param pSubObject The sub object that was moved.
	 * @param pFromPosition The position of the moved object before the move was performed.
	 * @param pToPosition The position of the moved object after the move was performed.
	 */
	public SubObjectMovedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject, 
								   DevelopmentObjectProxy pSubObject, int pFromPosition, int pToPosition) {
		super(pModifiedObject);
		// Id 32. This is the sub-object counterpart of the referenced-object move event (1024).
		mEventId = 32;
		mRole = pRole;
		mSubObject = pSubObject;
		mFromPosition = pFromPosition;
		// Both positions index the child list of this role on the modified parent.
		mToPosition = pToPosition;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectMovedEvent#getRole()
	*/	
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectMovedEvent#getSubObject()
	*/
	public DevelopmentObject getSubObject() {
		return mSubObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectMovedEvent#getFromPosition()
	*/
	public int getFromPosition() {
		return mFromPosition;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.SubObjectMovedEvent#getToPosition()
	*/
	public int getToPosition() {
		return mToPosition;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// For example, moving child c from 3 to 1 prints "SubObjectMovedEvent<r>: c(position: 3
		// --> 1)". A null sub object throws here.
		return "SubObjectMovedEvent<" + mRole + ">: " + mSubObject.getName() + "(position: " + 
			   mFromPosition + " --> " + mToPosition + ")";
	}
    
}
