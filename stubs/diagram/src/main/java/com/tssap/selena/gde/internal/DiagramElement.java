/*
 * Stand-in for the maker's diagram framework (com.tssap.selena): a reference held in memory; properties it does not hold itself come from its entity
 * (its string properties from the entity's string properties).
 */
package com.tssap.selena.gde.internal;

import com.tssap.selena.model.elements.Entity;
import com.tssap.selena.model.elements.Reference;
import com.tssap.selena.model.elements.UniqueName;

public class DiagramElement extends AbstractReferenceContainer implements Reference {

  /** The domain of diagrams and references: the framework's, apart from the domains of the entities they show. */
  public static final String DOMAIN = "com.tssap.selena.gde";

  public static final String REFERENCE_SUBDOMAIN = "Reference";

  private final Entity entity;

  public DiagramElement(Entity entity) {
    super(nameFor(entity), null);
    this.entity = entity;
  }

  /** A template: properties for a reference still to be made; it shows no entity. */
  public static DiagramElement createTemplate() {
    return new DiagramElement(null);
  }

  private static UniqueName nameFor(Entity entity) {
    if (entity == null) return null;
    UniqueName n = entity.getUniqueName();
    return new UniqueName(DOMAIN, REFERENCE_SUBDOMAIN, n.getLocation(), n.getName(),
        new String[] {n.getDomain(), n.getSubDomain()});
  }

  public Entity getEntity() {
    return entity;
  }

  public String getPropertyValue(String name) {
    if (properties.containsKey(name) || entity == null) {
      Object v = properties.get(name);
      return v == null ? null : v.toString();
    }
    return entity.getPropertyValue(name);
  }

  public Object getObjectPropertyValue(String name) {
    if (properties.containsKey(name) || entity == null) return properties.get(name);
    return entity.getObjectPropertyValue(name);
  }

  public void setPropertyValue(String name, String value) {
    properties.put(name, value);
  }

  public boolean hasProperty(String name) {
    return getObjectPropertyValue(name) != null || getPropertyValue(name) != null;
  }

  public String toString() {
    return "Reference[" + (entity == null ? null : entity.getUniqueName()) + "]";
  }
}
