package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered, if referenced objects are added
 * for a multi value reference role (cardinality 0...*).
 * In this case the referenced object returned of the
 * <code>addReferencedObject</code> method is always
 * <code>null</code> and you are not able to detect
 * which object was added. If the link is independent, this
 * event is produced but the referenced objects could not be
 * retrieved by this event. Use the next higher referencer onto this
 * relation (which is typically a parent node) and get there all
 * referenced objects for this role. Or go to the parent node which
 * is an ancestor of all referenced objects.
 *
 */
public interface ReferencedObjectAddedEvent extends MetamodelEvent {

  /**
   * Returns the role on which the event was triggered.
   */
  public String getRole();
  
  /**
   * Returns the referenced object in its development object representation.
   * Tries to resolve the referenced object. Returns <code>null</code> if the
   * referenced object could not be resolved. Therefore the object could already
   * be deleted.
   * <p><b>WARNING:</b> The referenced object could be <code>null</code> if the
   * development object
   * is now loaded ({@link com.sap.ide.metamodel.general.DevelopmentObjectKey#isResolved isResolved} 
   * evaluates to
   * <code>false</code>). Therefore you will only get a <code>DevelopmentObjectKey</code>
   * which identifies the referenced object. The referenced object can be loaded
   * this way through a call of 
   * {@link com.sap.ide.metamodel.general.DevelopmentObjectKey#load load}.</p>
   */
  public DevelopmentObject getReferencedObject();
  
}
