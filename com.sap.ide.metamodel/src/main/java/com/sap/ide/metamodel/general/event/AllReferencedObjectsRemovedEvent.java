package com.sap.ide.metamodel.general.event;

/**
 * This event is triggered if the referenced objects were removed
 * for a single value reference role (cardinality 0...1).
 * In this case the referenced object returned of the
 * <code>removeReferencedObject</code> method is always
 * <code>null</code> and you are not able to detect
 * which object was removed. If the link is independent, this
 * event does never occur and you must use listeners for all
 * referenced objects!
 *
 */
public interface AllReferencedObjectsRemovedEvent extends MetamodelEvent {
  
  /**
   * Returns the role on which the event was triggered.
   */
  public String getRole();
  
}
