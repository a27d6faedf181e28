/*
 * Stand-in for the maker's model and diagram framework (com.tssap.selena): an element a diagram shows references in; its children are those references.
 */
package com.tssap.selena.model.elements;

public interface ReferenceContainer extends Entity {

  /** Whether a reference to the entity, made from the template, may be added here. */
  boolean canAddReference(Entity entity, Reference template);

  /** Adds a reference to the entity with the template's own properties; returns it. */
  Reference addReference(Entity entity, Reference template);
}
