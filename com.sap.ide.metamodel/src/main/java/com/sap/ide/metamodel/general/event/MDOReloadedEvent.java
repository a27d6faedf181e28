package com.sap.ide.metamodel.general.event;

/**
 * This event indicates that a single object or a complete
 * <code>DevelopmentLevel</code> was reloaded.
 *
 */
public interface MDOReloadedEvent extends MetamodelEvent {
    
}
