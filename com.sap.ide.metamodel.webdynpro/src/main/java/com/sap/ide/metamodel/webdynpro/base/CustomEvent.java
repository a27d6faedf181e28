package com.sap.ide.metamodel.webdynpro.base;

import com.sap.ide.metamodel.webdynpro.event.OutgoingEvent;

/**
 * An outgoing event owned by an application class. Use getAppClass to reach the owner, not a
 * search of the class's events.
 */
public interface CustomEvent extends OutgoingEvent {
    
    /**
     * Returns the application class this custom event is defined in.
     */
    public AppClass getAppClass();
}
