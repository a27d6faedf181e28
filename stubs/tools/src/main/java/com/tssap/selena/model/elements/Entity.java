/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element with children.
 */
package com.tssap.selena.model.elements;

public interface Entity extends Element, Container {

  /** Whether a delete provider of the model that applies to this entity allows deleting it. */
  default boolean canDelete() {
    for (com.tssap.selena.model.extension.EntityExistenceProvider p : getModel().getExtensionManager().getProviders(com.tssap.selena.model.extension.EntityExistenceProvider.class)) {
      if (p.isDeleteProviderApplicable(this) && p.canDelete(this)) {
        return true;
      }
    }
    return false;
  }
}
