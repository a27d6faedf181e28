/*
 * Stand-in for the maker's model and diagram framework (com.tssap.selena): a diagram node or link that shows an entity; its own properties hold its placement, others come from the entity.
 */
package com.tssap.selena.model.elements;

public interface Reference extends ReferenceContainer {

  /** The entity this reference shows. */
  Entity getEntity();

  String getPropertyValue(String name);

  void setPropertyValue(String name, String value);

  boolean hasProperty(String name);
}
