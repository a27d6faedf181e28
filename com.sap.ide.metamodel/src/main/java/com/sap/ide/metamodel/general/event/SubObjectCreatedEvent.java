package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered if a sub object is created.
 *
 */
public interface SubObjectCreatedEvent extends MetamodelEvent {
  
  /**
   * Returns the role by which the sub object is under the parent.
   */
  public String getRole();

  /**
   * Returns the created sub object. This is not <code>null</code> because
   * a create operation could only be done on the <code>DevelopmentLevel</code>.
   */
  public DevelopmentObject getSubObject();
}
