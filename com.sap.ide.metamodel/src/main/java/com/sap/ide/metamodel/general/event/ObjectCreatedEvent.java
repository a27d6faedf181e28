package com.sap.ide.metamodel.general.event;

/**
 * This event is triggered if a top level object is created
 *
 */
public interface ObjectCreatedEvent extends MetamodelEvent {

}
