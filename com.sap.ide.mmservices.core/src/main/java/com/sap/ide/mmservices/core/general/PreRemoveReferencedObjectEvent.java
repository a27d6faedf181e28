/*
 * Metamodel user event that carries the development object given to its constructor and returns it
 * unchanged through getReferencedObject.
 */
package com.sap.ide.mmservices.core.general;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelUserEvent;

public class PreRemoveReferencedObjectEvent extends MetamodelUserEvent {
	private DevelopmentObject mReferencedObject = null;
	
	public PreRemoveReferencedObjectEvent(DevelopmentObject referencedObject) {
		super();
		mReferencedObject = referencedObject;
	}
	
	public DevelopmentObject getReferencedObject() {
		return mReferencedObject;
	}
}
