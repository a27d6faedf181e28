/*
 * Builds an event carrying only the source proxy and id 2048; unlike its sibling events it stores
 * no role or second object.
 */
package com.sap.ide.metamodel.core.event;

import com.sap.ide.metamodel.core.DevelopmentObjectProxy;
import com.sap.ide.metamodel.general.event.ReferencedObjectRefactoredEvent;

public class ReferencedObjectRefactoredEventImpl extends MetamodelEventImpl
	implements ReferencedObjectRefactoredEvent {

	// ----------------------------------------------------------------------------------------
	/**
	 * Initialization constructor.
	 * 
	 * @param pModifiedObject The refactored object (source of the event)
	 */
	public ReferencedObjectRefactoredEventImpl(DevelopmentObjectProxy pModifiedObject) {
		super(pModifiedObject);
		mEventId = 2048;
	}
	
	// ----------------------------------------------------------------------------------------
	/* (non-Javadoc)
	* @see java.lang.Object#toString()
	*/
	public String toString() {
		// The text never varies: no key, name or role of the source is added to the buffer.
		StringBuffer lBuf = new StringBuffer("ReferencedObjectRefactoredEvent");
		
		return lBuf.toString();

	}
}
