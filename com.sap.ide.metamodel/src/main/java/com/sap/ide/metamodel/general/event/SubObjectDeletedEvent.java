package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered if a sub object is deleted.
 *
 */
public interface SubObjectDeletedEvent extends MetamodelEvent {

  /**
   * Returns the role by which the sub object is under the parent.
   */
  public String getRole();

  /**
   * Returns the removed sub object. This is not <code>null</code> because
   * a delete operation could only be done on the <code>DevelopmentLevel</code>.
   */
  public DevelopmentObject getSubObject();

}
