package com.sap.ide.metamodel.general.event;

/**
 * This event is triggered if a property of the development object
 * changes. This might also be done through a refactoring on an orthogonal
 * object of the <code>DevelopmentLevel</code>.
 *
 */
public interface PropertyChangedEvent extends MetamodelEvent {

  /**
   * Returns the name of the property that has changed.
   */
  public String getPropertyName();
  
  /**
   * Returns the old value.
   */
  public String getOldValue();
  
  /**
   * Returns the new value.
   */
  public String getNewValue();

}
