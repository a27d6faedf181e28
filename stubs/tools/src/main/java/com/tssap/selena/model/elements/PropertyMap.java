/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): something that holds named properties.
 */
package com.tssap.selena.model.elements;

public interface PropertyMap {

  /** The value of the named property, as the model's property providers give it; null if none. */
  Object getObjectPropertyValue(String propertyName);
}
