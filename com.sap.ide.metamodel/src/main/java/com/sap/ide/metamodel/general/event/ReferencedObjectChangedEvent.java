package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;
import com.sap.ide.metamodel.general.DevelopmentObjectKey;

/**
 * This event is triggered, if the referenced object for a single value
 * reference role (cardinality 0...1) changed its value.
 * In this case the referenced object returned of the
 * <code>setReferencedObject</code> method is always
 * <code>null</code> and you are not able to detect
 * which object was changed. If the link is independent (you could not
 * make a link to a metamodel object), this event is not produced.
 * In this case you  have to register listeners also for all
 * referenced objects to get their removed or added events!
 * <p><b>WARNING:</b> Old or new referenced object could be <code>null</code>
 * if they are not yet loaded ({@link com.sap.ide.metamodel.general.DevelopmentObjectKey#isResolved isResolved} 
 * evaluates to
 * <code>false</code>). Therefore you will only get a <code>DevelopmentObjectKey</code>
 * which identifies the referenced objects. The objects can be loaded this way
 * through a call of {@link com.sap.ide.metamodel.general.DevelopmentObjectKey#load load}.</p>
 *
 */
public interface ReferencedObjectChangedEvent extends MetamodelEvent {

  /**
   * Returns the role on which the event was triggered.
   */
  public String getRole();
  
  /**
   * Returns the old referenced object. Returns a <code>DevelopmentObjectKey</code>
   * to locate this object. The object could not be resolved. Verify this using
   * {@link com.sap.ide.metamodel.general.DevelopmentObjectKey#isResolved isResolved}.
   */
  public DevelopmentObjectKey getOldReferencedObject();
  
  /**
   * Returns the new referenced object in its development object representation.
   * Tries to resolve the referenced object. Returns <code>null</code> if the
   * referenced object could not be resolved.
   */
  public DevelopmentObject getNewReferencedObject();
  
}
