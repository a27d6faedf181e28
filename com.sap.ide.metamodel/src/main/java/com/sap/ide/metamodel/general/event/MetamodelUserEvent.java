package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Abstract base class for all user events.
 * These events are triggered by the user of the metamodel.
 *
 */
public abstract class MetamodelUserEvent implements MetamodelEvent {

  /**
   * The ID is fixed to USER_EVENT and has no setter, so every subclass reports 0x8000 and
   * subclasses can only be told apart by their class.
   */
  private int mEventId = MetamodelEvent.USER_EVENT;
  private DevelopmentObject mModifiedObject = null;
  
  public MetamodelUserEvent() {
  }
  
  public final void setModifiedObject(DevelopmentObject modifiedObject) {
    mModifiedObject = modifiedObject;
  }
  
  public final DevelopmentObject getModifiedObject() {
    return mModifiedObject;
  }
  
  public final int getEventId() {
    return mEventId;  
  }
  
  /**
   * This throws a NullPointerException while setModifiedObject has not yet been called with a
   * non-null object.
   */
  public final String toString() {
    return "UserEvent: " + getClass().getName() + ", object: " + 
      getModifiedObject().getName();
  }  
  
}
