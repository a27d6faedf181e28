package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered if a top level object is deleted
 *
 */
public interface ObjectDeletedEvent extends MetamodelEvent {
  
  /**
   * In order to be able to distinguish the removed object
   * within the listener you must check the real removed object with
   * this method.
   */
  public DevelopmentObject getParent();
  
}
