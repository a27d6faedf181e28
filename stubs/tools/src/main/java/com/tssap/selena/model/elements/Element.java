/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): a named node of a model.
 */
package com.tssap.selena.model.elements;

import com.tssap.selena.model.extension.DeleteProvider;

public interface Element extends PropertyMap {

  UniqueName getUniqueName();

  /** The model this element belongs to; a model returns itself. */
  Model getModel();

  /** The entity this element was found under; null for a model. */
  Entity getParent();

  /** Deletes the element through the model's existence providers. */
  void delete();

  /** Whether an existence provider of the model that applies to this element reports it deleted. */
  default boolean isDeleted() {
    for (DeleteProvider p : getModel().getExtensionManager().getProviders(DeleteProvider.class)) {
      if (getModel().getExtensionManager().serves(p, this) && p.isDeleteProviderApplicable(this) && p.isDeleted(this)) {
        return true;
      }
    }
    return false;
  }

  /** Whether a delete provider of the model that applies to this element allows deleting it. */
  default boolean canDelete() {
    for (DeleteProvider p : getModel().getExtensionManager().getProviders(DeleteProvider.class)) {
      if (getModel().getExtensionManager().serves(p, this) && p.isDeleteProviderApplicable(this) && p.canDelete(this)) {
        return true;
      }
    }
    return false;
  }
}
