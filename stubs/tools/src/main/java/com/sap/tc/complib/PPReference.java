/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a reference to a public part of a development component.
 */
package com.sap.tc.complib;

public class PPReference {

  private String name;
  private DCReference component;

  public PPReference() {
  }

  public PPReference(String name, DCReference component) {
    this.name = name;
    this.component = component;
  }

  public String getName() { return name; }
  public void setName(String name) { this.name = name; }
  public DCReference getComponent() { return component; }
  public void setComponent(DCReference component) { this.component = component; }
}
