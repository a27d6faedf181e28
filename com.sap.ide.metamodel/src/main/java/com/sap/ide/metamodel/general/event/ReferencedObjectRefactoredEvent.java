package com.sap.ide.metamodel.general.event;

/**
 * This event is triggered if a referenced object was refactored.
 * The refactoring of a referenced object might implicate
 * a refactoring of its environment. Therefore you find
 * the relations which got the event and refactored the role
 * within the refactored object.
 *
 */
public interface ReferencedObjectRefactoredEvent extends MetamodelEvent {
  
}
