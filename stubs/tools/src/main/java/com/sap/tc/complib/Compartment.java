/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a compartment of a development
 * configuration, i.e. one software component (<compartment> in the .confdef) with its build
 * variants and properties.
 */
package com.sap.tc.complib;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

public class Compartment {
  private String name;
  private String caption;
  private String description;
  private String scName;
  private String scVendor;
  private final Map buildVariants = new LinkedHashMap();
  private final List<Property> properties = new ArrayList<Property>();
  private final Map scAliases = new LinkedHashMap();
  private final List usedCompartments = new ArrayList();

  static Compartment read(Element e) {
    Compartment c = new Compartment();
    c.name = Xml.attr(e, "name");
    c.caption = Xml.text(e, "caption");
    c.description = Xml.text(e, "description");
    c.scName = Xml.attr(e, "sc-name");
    c.scVendor = Xml.attr(e, "sc-vendor");
    for (Element v : Xml.children(e, "build-variant")) {
      c.buildVariants.put(Xml.attr(v, "name"), BuildVariant.read(v));
    }
    for (Element p : Xml.children(Xml.child(e, "properties"), "property")) {
      Property property = new Property(Xml.attr(p, "name"), Xml.attr(p, "prefix"), Xml.attr(p, "namespace"));
      property.setValue(Xml.attr(p, "value"));
      c.properties.add(property);
    }
    for (Element a : Xml.children(e, "sc-alias")) {
      c.scAliases.put(Xml.attr(a, "compartment"), Xml.attr(a, "alias"));
    }
    for (Element u : Xml.children(e, "used-compartment")) {
      c.usedCompartments.add(Xml.attr(u, "name"));
    }
    return c;
  }

  /** Build variant name to build variant. */
  public java.util.Map getBuildVariants() {
    return buildVariants;
  }

  public String getCaption() {
    return caption;
  }

  public String getDescription() {
    return description;
  }

  /** Archives of a compartment come from a build server; a local one has none. */
  public boolean getHasArchiveState() {
    return false;
  }

  public String getName() {
    return name;
  }

  /** The property of the given name and namespace (any namespace if null); null if there is none. */
  public com.sap.tc.complib.Property getProperty(String propertyName, String namespace) {
    for (Property p : properties) {
      if (p.getName().equals(propertyName) && (namespace == null || namespace.equals(p.getNamespace()))) {
        return p;
      }
    }
    return null;
  }

  /** The alias the definition gives (<sc-alias compartment=".." alias=".."/>) to another compartment; null if none. */
  public String getSCAlias(String compartmentName) {
    return (String) scAliases.get(compartmentName);
  }

  /** Compartment name to alias. */
  public java.util.Map getScAliases() {
    return scAliases;
  }

  public String getScName() {
    return scName;
  }

  public String getScVendor() {
    return scVendor;
  }

  /** A compartment has a source state only in a repository; a local one has none. */
  public com.sap.tc.complib.SourceState getSourceState() {
    return null;
  }

  /** The names of the compartments this one uses (<used-compartment name=".."/>). */
  public java.util.List getUsedCompartments() {
    return usedCompartments;
  }

  /** False: a local compartment has no source state in a repository (see getSourceState). */
  public boolean hasInactiveSourceState() {
    return false;
  }

  /** False: a local compartment has no source state in a repository (see getSourceState). */
  public boolean hasSourceState() {
    return false;
  }

  /** Every compartment of this machine's configurations is local: no repository holds it. */
  public boolean isLocal() {
    return true;
  }
}
