/*
 * Stand-in for the maker's model framework (com.tssap.selena): the rule of a diagram saying which entities it shows in a container:
 * in a reference, the children of its entity; in the diagram itself, the children of the diagram's entity.
 */
package com.tssap.selena.model.providers.rc;

import com.tssap.selena.model.elements.Container;
import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.ModelDeltaNode;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceCollection;
import com.tssap.selena.model.elements.ReferenceContainer;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.enum_.UniqueNameEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;
import java.util.ArrayList;
import java.util.List;

public class AllChildrenRule {

  /** The unique names of the entities shown as children of the container. */
  public UniqueNameEnumeration childReferencedEntities(ReferenceContainer container) {
    Entity entity = container instanceof Reference ? ((Reference) container).getEntity() : container.getParent();
    List names = new ArrayList();
    if (entity != null) {
      for (EntityEnumeration en = ((Container) entity).children(); en.hasMoreElements();) {
        names.add(((Element) en.next()).getUniqueName());
      }
    }
    return EnumerationConverter.toUniqueNameEnumeration(names.iterator());
  }

  /** The part of a model change that concerns the diagram: the change of the diagram's model, else null. */
  public ModelDeltaNode getReferencedEntitiesDelta(ReferenceCollection collection, ModelDeltaNode rootDelta) {
    if (rootDelta == null || collection.getModel() == null) return null;
    return rootDelta.getModel() == collection.getModel() ? rootDelta : null;
  }
}
