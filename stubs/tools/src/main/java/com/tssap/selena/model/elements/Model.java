/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): the root entity of a tree, with its providers.
 */
package com.tssap.selena.model.elements;

import com.tssap.selena.model.extension.ExtensionManager;
import com.tssap.selena.model.extension.ReferenceCollectionProvider;

public interface Model extends Entity {

  Entity findEntity(UniqueName name);

  ExtensionManager getExtensionManager();

  /** A new reference template of the diagrams of this model, from its first reference collection provider; null if it has none. */
  default Reference createReferenceTemplate() {
    for (ReferenceCollectionProvider p : getExtensionManager().getProviders(ReferenceCollectionProvider.class)) {
      return p.createReferenceTemplate();
    }
    return null;
  }

  /** The diagram of the given name made so far in this model, or null. */
  default ReferenceCollection findReferenceCollection(UniqueName name) {
    for (ReferenceCollectionProvider p : getExtensionManager().getProviders(ReferenceCollectionProvider.class)) {
      ReferenceCollection c = p.findReferenceCollection(name);
      if (c != null) {
        return c;
      }
    }
    return null;
  }
}
