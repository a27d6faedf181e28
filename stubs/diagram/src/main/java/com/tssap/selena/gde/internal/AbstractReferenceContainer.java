/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): what references and diagrams share: a name below the shown entity, child references, own properties.
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Element;
import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Model;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.ReferenceContainer;
import com.tssap.selena.model.elements.UniqueName;
import com.tssap.selena.model.enum_.EntityEnumeration;
import com.tssap.selena.model.util.EnumerationConverter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps an ordered list of child references, a property map and a parent entity; add() makes this
 * container the child's parent, and delete() removes this from a container parent. Entities match
 * by unique name; canAddReference refuses null or an entity already shown directly, ignoring
 * links, while findElement and findReference search the subtree depth first.
 */
public abstract class AbstractReferenceContainer implements ReferenceContainer {

  private final UniqueName uniqueName;
  private Entity parent;
  private final List children = new ArrayList();
  protected final Map properties = new HashMap();

  protected AbstractReferenceContainer(UniqueName uniqueName, Entity parent) {
    this.uniqueName = uniqueName;
    this.parent = parent;
  }

  public UniqueName getUniqueName() {
    return uniqueName;
  }

  public Entity getParent() {
    return parent;
  }

  public Model getModel() {
    return parent == null ? null : parent.getModel();
  }

  public Object getObjectPropertyValue(String name) {
    return properties.get(name);
  }

  /** Adds a child reference; it takes this container as parent. */
  public void add(AbstractReferenceContainer child) {
    child.parent = this;
    children.add(child);
  }

  public void remove(Reference child) {
    children.remove(child);
  }

  public boolean canAddReference(Entity entity, Reference template) {
    if (entity == null) return false;
    for (int i = 0; i < children.size(); i++) {
      Object c = children.get(i);
      if (c instanceof Reference && !(c instanceof DiagramLink) && sameEntity(((Reference) c).getEntity(), entity)) {
        return false;
      }
    }
    return true;
  }

  public Reference addReference(Entity entity, Reference template) {
    DiagramElement r = new DiagramElement(entity);
    if (template instanceof AbstractReferenceContainer) {
      r.properties.putAll(((AbstractReferenceContainer) template).properties);
    }
    add(r);
    return r;
  }

  /** Removes this reference from its container. */
  public void delete() {
    if (parent instanceof AbstractReferenceContainer) {
      ((AbstractReferenceContainer) parent).children.remove(this);
    }
  }

  /** The child references, in order. */
  public List getChildReferences() {
    return children;
  }

  public EntityEnumeration children() {
    return EnumerationConverter.toEntityEnumeration(new ArrayList(children).iterator());
  }

  public EntityEnumeration childEntities() {
    return children();
  }

  public Element findElement(UniqueName name) {
    for (int i = 0; i < children.size(); i++) {
      AbstractReferenceContainer c = (AbstractReferenceContainer) children.get(i);
      if (c.getUniqueName().equals(name)) return c;
      Element e = c.findElement(name);
      if (e != null) return e;
    }
    return null;
  }

  /** The reference of the entity in the subtree below this container, or null. */
  public Reference findReference(Entity entity) {
    for (int i = 0; i < children.size(); i++) {
      AbstractReferenceContainer c = (AbstractReferenceContainer) children.get(i);
      if (c instanceof Reference && sameEntity(((Reference) c).getEntity(), entity)) return (Reference) c;
      Reference r = c.findReference(entity);
      if (r != null) return r;
    }
    return null;
  }

  private static boolean sameEntity(Entity a, Entity b) {
    return a == b || (a != null && b != null && a.getUniqueName().equals(b.getUniqueName()));
  }
}
