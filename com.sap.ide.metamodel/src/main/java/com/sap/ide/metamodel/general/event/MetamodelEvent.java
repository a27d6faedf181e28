package com.sap.ide.metamodel.general.event;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Abstract base interface for all development object events.
 *
 */
public interface MetamodelEvent {

  /**
   * Event IDs; they are bit flags and can be combined to determine
   * which events should be consumed.
   */
  public static final int OBJECT_CREATED = 0x0001;
  /**
   * Each ID is a distinct single bit, so any set of IDs can be OR-ed into one mask and tested with
   * a bitwise AND. A new ID must take the next unused power of two, here 0x10000.
   */
  public static final int OBJECT_DELETED = 0x0002;
  public static final int PROPERTY_CHANGED = 0x0004;
  public static final int SUB_OBJECT_CREATED = 0x0008;
  public static final int SUB_OBJECT_DELETED = 0x0010;
  public static final int SUB_OBJECT_MOVED = 0x0020;
  public static final int OBJECT_REFACTORED = 0x0040;
  
  /**
   * The referenced-object IDs continue the same bit sequence, 0x0080 through 0x0800, so they never
   * overlap the object and sub-object IDs above.
   */
  public static final int REFERENCED_OBJECT_CHANGED = 0x0080;
  public static final int REFERENCED_OBJECT_ADDED = 0x0100;
  public static final int REFERENCED_OBJECT_REMOVED = 0x0200;
  public static final int REFERENCED_OBJECT_MOVED = 0x0400;
  public static final int REFERENCED_OBJECT_REFACTORED = 0x0800;

  /**
   * Bit 0x1000 is reported apart from REFERENCED_OBJECT_REMOVED. A mask that wants both must set
   * both bits.
   */
  public static final int ALL_REFERENCED_OBJECTS_REMOVED = 0x1000;
  // this first event is a discrete collier of the event REFERENCED_OBJECT_REMOVED.
  // Has the disadvantage, that the referenced object in the event is null and therefore
  // the developer does not know which objects are removed or not.
  
  public static final int MDO_RELOADED = 0x2000;
  // this event is triggered if the developmentobject or its subobjects will be loaded anew
  // e.g. by the getDevelopmentObject of Developmentlevel
  
  public static final int MDO_DISCARDED = 0x4000;
  // this event is triggered if the developmentobject or its subobjects will be invalid 

  public static final int USER_EVENT = 0x8000;
  // this event is triggered by the user of metamodel to develop him further as he
  // prefer on top of metamodel   

  public static final int ALL_EVENTS = OBJECT_CREATED | OBJECT_DELETED |
      PROPERTY_CHANGED | SUB_OBJECT_CREATED | SUB_OBJECT_DELETED |
      SUB_OBJECT_MOVED | OBJECT_REFACTORED | REFERENCED_OBJECT_CHANGED |
      REFERENCED_OBJECT_ADDED | REFERENCED_OBJECT_REMOVED | REFERENCED_OBJECT_MOVED |
      REFERENCED_OBJECT_REFACTORED | ALL_REFERENCED_OBJECTS_REMOVED | 
      MDO_DISCARDED | MDO_RELOADED | USER_EVENT;
  
  /** 
   * Returns the <code>DevelopmentObject</code> which triggered
   * this event. This is necessary to distinguish events from different
   * objects within a <code>MetamodelElementListener</code>
   * to which multiple objects are registered.
   */
  public DevelopmentObject getModifiedObject();

  /**
   * Return the event ID which could be used within a switch statement
   * to distinguish the concrete implementation.
   */
  public int getEventId();

}
