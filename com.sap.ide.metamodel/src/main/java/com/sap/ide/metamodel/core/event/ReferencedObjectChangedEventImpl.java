package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;
import com.sap.ide.metamodel.general.event.ReferencedObjectChangedEvent;

/**
 * Event for a single-valued reference that changed target. Either side may be unset.
 */
public class ReferencedObjectChangedEventImpl extends MetamodelEventImpl
	implements ReferencedObjectChangedEvent {

	/** The role associated with this event. */
	private String mRole;

	/** The old referenced object. */
	private DevelopmentObjectKey mOldReferencedObject;

	/** The new referenced object. */
	private DevelopmentObjectProxy mNewReferencedObject;
	
	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pRole The role associated with this event.
	 * @param pModifiedObject The modified object (source of the event).
	 * @param pOldReferencedObject The old referenced object.
	 * @param pNewReferencedObject The new referenced object.
	 */
	public ReferencedObjectChangedEventImpl(String pRole, DevelopmentObjectProxy pModifiedObject, 
										    DevelopmentObjectKey pOldReferencedObject, 
										    DevelopmentObjectProxy pNewReferencedObject) {
		super(pModifiedObject);
		// Id 128. The old and new references may each be null, meaning the reference was unset
		// before or after.
		mEventId = 128;		
		mRole = pRole;
		mOldReferencedObject = pOldReferencedObject;
		mNewReferencedObject = pNewReferencedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectChangedEvent#getRole()
	*/
	public String getRole() {
		return mRole;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectChangedEvent#getOldReferencedObject()
	*/
	public DevelopmentObjectKey getOldReferencedObject() {
		return mOldReferencedObject;
	}

	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see com.sap.ide.metamodel.general.event.ReferencedObjectChangedEvent#getNewReferencedObject()
	*/
	public DevelopmentObject getNewReferencedObject() {
		return mNewReferencedObject;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// Both sides are null-checked because setting or clearing a reference leaves one side
		// empty. For example, setting a reference prints "ReferencedObjectChanged<r>: <unset> -->
		// name".
		StringBuffer lBuf = new StringBuffer("ReferencedObjectChanged<" + mRole + ">: ");
		if(mOldReferencedObject == null) {
			lBuf.append("<unset>");
		} else {
			lBuf.append(mOldReferencedObject);
		}
		lBuf.append(" --> ");
		if(mNewReferencedObject == null) {
			lBuf.append("<unset>");
		} else {
			// The new side prints the proxy name, while the old side prints the key's string form.
			lBuf.append(mNewReferencedObject.getName());
		}
		
		return lBuf.toString();
	}
}
