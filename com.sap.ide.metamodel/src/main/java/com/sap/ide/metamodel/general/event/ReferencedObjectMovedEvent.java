package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered (in some cases), if the referenced objects were moved
 * for a multi value reference role (cardinality 0...*).
 * In this case the referenced object returned of the
 * <code>addReferencedObject</code> method is always
 * <code>null</code> and you are not able to detect
 * which object was added. If the link is independent, this
 * event will not be produced. In this case you must use listeners 
 * for all referenced objects because link versions cannot react
 * on these events.
 *
 */
public interface ReferencedObjectMovedEvent extends MetamodelEvent {

  /**
   * Returns the role on which the event was triggered.
   */
  public String getRole();
  
  /**
   * Returns the referenced object in its development object representation.
   * Tries to resolve the referenced object. Returns <code>null</code> if the
   * referenced object could not be resolved.
   */
  public DevelopmentObject getReferencedObject();
  
  /**
   * Returns the from position.
   */
  public int getFromPosition();

  /**
   * Returns the to position.
   */
  public int getToPosition();

}
