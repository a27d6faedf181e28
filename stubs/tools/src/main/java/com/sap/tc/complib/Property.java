/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a top-level property of a development component.
 */
package com.sap.tc.complib;

public class Property extends PropertyElement {

  public Property(String name, String prefix, String namespace) {
    super(name, null);
    setNamespace(prefix, namespace);
  }
}
