/*
 * Stand-in for the maker's model and tree framework (com.tssap.selena): an element with children.
 */
package com.tssap.selena.model.elements;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.extension.EntityExistenceProvider;
import com.tssap.selena.model.extension.ReferenceCollectionProvider;

public interface Container {

  /** The children, as the model's children providers give them. */
  EntityEnumeration children();

  EntityEnumeration childEntities();

  /** The element of the given name in the subtree below this container, or null. */
  Element findElement(UniqueName name);

  /** Whether an existence provider of the model can name a new child of the given kind here. */
  default boolean canCreateChildEntity(String shapeType, Entity template) {
    Entity parent = (Entity) this;
    for (EntityExistenceProvider p : parent.getModel().getExtensionManager().getProviders(EntityExistenceProvider.class)) {
      if (p.canCreateUniqueName(parent, shapeType, template)) {
        return true;
      }
    }
    return false;
  }

  /** Creates a child of the given kind through the first existence provider that can; returns it as found below this container, or null. */
  default Entity createChildEntity(String shapeType, Entity template) {
    Entity parent = (Entity) this;
    for (EntityExistenceProvider p : parent.getModel().getExtensionManager().getProviders(EntityExistenceProvider.class)) {
      if (p.canCreateUniqueName(parent, shapeType, template)) {
        UniqueName name = p.createUniqueName(parent, shapeType, template);
        if (name == null) {
          return null;
        }
        parent.getModel().getExtensionManager().modelContentsChanged();
        Element child = findElement(name);
        return child instanceof Entity ? (Entity) child : null;
      }
    }
    return null;
  }

  /** The diagrams (reference collections) of this entity, made by the model's reference collection providers on first request. */
  default Enumeration childReferenceCollections() {
    Entity entity = (Entity) this;
    List<ReferenceCollection> result = new ArrayList<ReferenceCollection>();
    for (ReferenceCollectionProvider p : entity.getModel().getExtensionManager().getProviders(ReferenceCollectionProvider.class)) {
      result.addAll(p.referenceCollections(entity));
    }
    return Collections.enumeration(result);
  }
}
