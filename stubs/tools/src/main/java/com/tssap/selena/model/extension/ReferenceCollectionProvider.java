/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): makes and keeps the diagrams (reference collections) of a model's entities.
 */
package com.tssap.selena.model.extension;

import java.util.List;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;

public interface ReferenceCollectionProvider {

  /** The diagrams of the entity, made on first request. */
  List<ReferenceCollection> referenceCollections(Entity entity);

  /** A diagram made so far, by its name; null if none. */
  ReferenceCollection findReferenceCollection(UniqueName name);

  /** A reference not yet in a diagram, whose properties a new reference takes. */
  Reference createReferenceTemplate();
}
