package com.sap.ide.metamodel.general;

import com.sap.ide.metamodel.general.event.MetamodelEvent;

/**
 * Implements observer functionality for the development object level.
 */
public interface DevelopmentObjectObserver
{
	/**
	 * Is called on every event: creation, deletion, property change, association or
	 * content change, context change (moving among aggregations), state change (i.e. getting 
	 * modified etc.), and property validity (valid/invalid).
	 *
	 * @param aChangeEvent the event for the observer.
	 */
	public void update (MetamodelEvent aChangeEvent);
	
	/**
	 * Is called with several events at once.
	 * 
	 * @param theChangeEvents the events for the observer
	 */	
	public void update (MetamodelEvent[] theChangeEvents);		
}
