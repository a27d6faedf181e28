/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): the diagrams of a model's entities, one an entity, made when first asked for.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.extension.ReferenceCollectionProvider;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DiagramProvider implements ReferenceCollectionProvider {

  private final Map diagrams = new LinkedHashMap();

  public synchronized List referenceCollections(Entity entity) {
    DiagramImpl diagram = (DiagramImpl) diagrams.get(entity.getUniqueName());
    if (diagram == null) {
      diagram = new DiagramImpl(entity);
      diagrams.put(entity.getUniqueName(), diagram);
    }
    return Collections.singletonList(diagram);
  }

  public synchronized ReferenceCollection findReferenceCollection(UniqueName name) {
    for (Object d : diagrams.values()) {
      if (((DiagramImpl) d).getUniqueName().equals(name)) return (ReferenceCollection) d;
    }
    return null;
  }

  public Reference createReferenceTemplate() {
    return DiagramElement.createTemplate();
  }
}
