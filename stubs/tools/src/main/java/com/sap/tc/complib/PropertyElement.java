/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a named value with named children, in a namespace.
 */
package com.sap.tc.complib;

import java.util.ArrayList;
import java.util.List;

public class PropertyElement {

  private final String name;
  private String value;
  private String prefix;
  private String namespace;
  private final List<PropertyElement> children = new ArrayList<PropertyElement>();

  public PropertyElement(String name, String value) {
    this.name = name;
    this.value = value;
  }

  public String getName() { return name; }
  public String getValue() { return value; }
  public void setValue(String value) { this.value = value; }
  public String getNamespace() { return namespace; }
  public String getPrefix() { return prefix; }

  public void setNamespace(String prefix, Object namespace) {
    this.prefix = prefix;
    this.namespace = namespace == null ? null : namespace.toString();
  }

  public PropertyElement addChild(String name, String value) {
    PropertyElement child = new PropertyElement(name, value);
    children.add(child);
    return child;
  }

  /** The first child of the given name; null if there is none. */
  public PropertyElement getChild(String name) {
    for (PropertyElement c : children) {
      if (c.name.equals(name)) return c;
    }
    return null;
  }

  public List<PropertyElement> getChildren() {
    return children;
  }
}
