package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.event.MetamodelUserEvent;

/**
 * This event is fired, when a referenced <code>DevelopmentObject</code> has to be removed from the metamodel.
 *
 */
public class PreRemoveReferencedObjectEvent
	extends MetamodelUserEvent {

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           INSTANCE VARIABLES                                               *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************

	/** The referenced <code>DevelopmentObject</code> to be removed. */
	private DevelopmentObject 	mReferencedObject	= null;

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           PUBLIC INSTANCE METHODS                                          *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************
    
	/**
     * The constructor of <code>PreRemoveReferencedObjectEvent</code>.
     *
     * @param 	referencedObject	The referenced <code>DevelopmentObject</code> to be removed.
     */
	public PreRemoveReferencedObjectEvent(DevelopmentObject referencedObject) {
		// The object is stored as given; null is not rejected.
		mReferencedObject 	= referencedObject;
	}
	
    /**
     * Returns the referenced <code>DevelopmentObject</code> to be removed.
     *
     * @return 	The referenced <code>DevelopmentObject</code> to be removed.
     */
	public DevelopmentObject getReferencedObject() {
		// May return null if the event was built with null.
		return mReferencedObject;
	}
	
	
}
