package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * This event is triggered if referenced objects are removed
 * for a multi value reference role (cardinality 0...*).
 * In this case the referenced object returned of the
 * <code>removeReferencedObject</code> method is always
 * <code>null</code> and you are not able to detect
 * which object was deleted. If the link is independent, this
 * event will not be produced. In this case additional
 * the method 
 * {@link com.sap.ide.metamodel.general.DevelopmentObject
 * removeReferencedObject} you will not 
 * get the <code>ReferencedObjectRemovedEvent</code>. 
 * You must use listeners 
 * for all referenced objects and apply a common strategy if
 * an object is in parse error.
 *
 */
public interface ReferencedObjectRemovedEvent extends MetamodelEvent {

  /**
   * Returns the role on which the event was triggered.
   */
  public String getRole();
  
  /**
   * Returns the referenced object in its development object representation.
   * Tries to resolve the referenced object. Returns <code>null</code> if the
   * referenced object could not be resolved.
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
