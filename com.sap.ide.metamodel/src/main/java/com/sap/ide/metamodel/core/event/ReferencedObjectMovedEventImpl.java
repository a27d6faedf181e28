package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.ReferencedObjectMovedEvent;

/**
 * Event for reordering one object inside a role's reference list. It records the positions before
 * and after the move.
 */
public class ReferencedObjectMovedEventImpl	extends MetamodelEventImpl 
	implements ReferencedObjectMovedEvent {

	/** The role associated with this event. */
	private String mRole;

	/** The referenced object that was moved. */
	private DevelopmentObjectProxy mReferencedObject;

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
	 * @param pReferencedObject  The referenced object that was moved.
	 * @param pFromPosition The position of the moved object before the move was performed.
	 * @param pToPosition The position of the moved object after the move was performed.
	 */
	public ReferencedObjectMovedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject, 
										  DevelopmentObjectProxy pReferencedObject, int pFromPosition, 
										  int pToPosition) {
		super(pModifiedObject);
		// Id 1024. This class and the sub-object move event (32) share the same from/to layout.
		mEventId = 1024;		
		mRole = pRole;
		mReferencedObject = pReferencedObject;
		mFromPosition = pFromPosition;
		// Both positions are meaningful only as indexes within this role's list on the modified
		// object.
		mToPosition = pToPosition;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectMovedEvent#getRole()
	*/
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectMovedEvent#getReferencedObject()
	*/
	public DevelopmentObject getReferencedObject() {
		return mReferencedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectMovedEvent#getFromPosition()
	*/
	public int getFromPosition() {
		return mFromPosition;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectMovedEvent#getToPosition()
	*/
	public int getToPosition() {
		return mToPosition;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// For example, moving x from 0 to 2 prints "ReferencedObjectMovedEvent<r>: x(position: 0
		// --> 2)". There is no space before the parenthesis. A null referenced object throws here.
		return "ReferencedObjectMovedEvent<" + mRole + ">: " + mReferencedObject.getName() +
			   "(position: " + mFromPosition + " --> " + mToPosition + ")";
	}
    
}
