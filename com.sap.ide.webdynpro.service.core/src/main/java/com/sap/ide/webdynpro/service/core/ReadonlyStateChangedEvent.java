package com.sap.ide.webdynpro.service.core;

import com.sap.ide.metamodel.general.event.MetamodelUserEvent;

/**
 * This event is fired, when the read-only state is changed.
 *
 */
public class ReadonlyStateChangedEvent
	extends MetamodelUserEvent {

    //********************************************************************************************************************
    //********************************************************************************************************************
    //*******************                                                                            *********************
    //*******************           PUBLIC INSTANCE METHODS                                          *********************
    //*******************                                                                            *********************
    //********************************************************************************************************************
    //********************************************************************************************************************
    
	/**
     * The constructor of <code>ReadonlyStateChangedEvent</code>.
     */
    public ReadonlyStateChangedEvent() {
    }

}
