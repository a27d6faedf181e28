package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.refactoring.RefactoredObject;

/**
 * This event is triggered if the environment of an instance of
 * <code>DevelopmentObject</code> was refactored and therefore
 * it has also possibly to be refactored. Therefore you find
 * the relations which got the event and a map of successors
 * to predecessors with the old name and the new name.
 */
public interface ObjectRefactoredEvent extends MetamodelEvent {

  /**
   * Returns an instance implementing <code>RefactoredObject</code>
   * to find the roles which have initiated this event and a map
   * of successors to predecessors.
   */
  public RefactoredObject getRefactoredObject();
  
}
