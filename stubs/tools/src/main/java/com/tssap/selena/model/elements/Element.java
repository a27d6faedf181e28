/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a named node of a model.
 */
package com.tssap.selena.model.elements;

public interface Element extends PropertyMap {

  UniqueName getUniqueName();

  /** The model this element belongs to; a model returns itself. */
  Model getModel();

  /** The entity this element was found under; null for a model. */
  Entity getParent();

  /** Deletes the element through the model's existence providers. */
  void delete();
}
