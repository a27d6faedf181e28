/*
 * Extends Link with a source and a target event name and a name-keyed set of Mappings;
 * createMapping may throw CreateException.
 */
package com.sap.ide.metamodel.composition.composition;

import com.sap.ide.metamodel.general.exception.CreateException;

public interface EventLink extends Link{
	
	void setEventName(String eventName);
	String getEventName();
	void setTargetEventName(String targetEventName);
	String getTargetEventName();

	Mapping createMapping(String name) throws CreateException;
	boolean hasMapping(String name);
	int getMappingCount();
	Mapping getMapping(String name);
	Mapping[] getMappings();
}
