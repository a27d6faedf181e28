package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered if a sub object was moved.
 *
 */
public interface SubObjectMovedEvent extends MetamodelEvent {
  
  /**
   * Returns the role by which the sub object is in the parent.
   */
  public String getRole();
  
  /**
   * Returns the moved sub object. This is not <code>null</code> because
   * a move operation could only be done on the <code>DevelopmentLevel</code>.
   */
  public DevelopmentObject getSubObject();
  
  /**
   * Returns the from position.
   */
  public int getFromPosition();
  
  /**
   * Returns the to position.
   */
  public int getToPosition();
   
}
