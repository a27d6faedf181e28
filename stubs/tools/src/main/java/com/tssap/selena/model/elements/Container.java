/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element with children.
 */
package com.tssap.selena.model.elements;

import com.tssap.selena.model.enum_.EntityEnumeration;

public interface Container {

  /** The children, as the model's children providers give them. */
  EntityEnumeration children();

  EntityEnumeration childEntities();

  /** The element of the given name in the subtree below this container, or null. */
  Element findElement(UniqueName name);
}
