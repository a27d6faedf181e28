/*
 * Stand-in for the maker's component library (com.sap.tc.complib): creates the parts of component definitions.
 */
package com.sap.tc.complib;

import java.util.List;

public final class ComponentFactory {

  private static final String[] SCHEMA_VERSIONS = {"1.0.4", "1.0.3"};

  private ComponentFactory() {
  }

  public static String[] getSchemaVersions() {
    return SCHEMA_VERSIONS.clone();
  }

  public static PublicPart createPublicPart() {
    return new PublicPart();
  }

  /** A public part of the given name, added to the component's public parts. */
  public static PublicPart createPublicPart(String name, DevelopmentComponent dc) {
    PublicPart pp = new PublicPart();
    pp.setName(name);
    if (dc != null) {
      (dc.getPublicParts() != null ? dc.getPublicParts() : dc.emptyPublicParts()).put(name, pp);
    }
    return pp;
  }

  public static Entity createEntity() {
    return new Entity();
  }

  /** An entity of the given name and type, added to the public part's entities. */
  public static Entity createEntity(String name, String type, PublicPart pp) {
    Entity entity = new Entity();
    entity.setName(name);
    entity.setType(type);
    if (pp.getEntities() == null) pp.emptyEntities();
    pp.getEntities().add(entity);
    return entity;
  }

  public static Dependency createDependency() {
    return new Dependency();
  }

  /** A dependency on the whole referenced component, added to the component's dependencies. */
  public static Dependency createDependency(DCReference ref, DevelopmentComponent dc) {
    Dependency d = new Dependency();
    d.setComponent(ref);
    add(dc, d);
    return d;
  }

  /** A dependency on the referenced public part, added to the component's dependencies. */
  public static Dependency createDependency(PPReference ref, DevelopmentComponent dc) {
    Dependency d = new Dependency();
    d.setComponent(ref.getComponent());
    d.setPublicPart(ref.getName());
    add(dc, d);
    return d;
  }

  private static void add(DevelopmentComponent dc, Dependency d) {
    List list = dc.getDependencies() != null ? dc.getDependencies() : dc.emptyDependencies();
    list.add(d);
  }

  /** A property of the component, added to its properties. */
  public static Property createProperty(String name, String prefix, String namespace, DevelopmentComponent dc) {
    Property p = new Property(name, prefix, namespace);
    ((DevelopmentComponentImpl) dc).addProperty(p);
    return p;
  }
}
