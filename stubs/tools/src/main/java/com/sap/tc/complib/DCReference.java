/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a reference to a development component.
 */
package com.sap.tc.complib;

public class DCReference extends ComponentReference {

  public DCReference() {
  }

  public DCReference(String name, String vendor) {
    super(name, vendor, null);
  }

  public DCReference(String name, String vendor, String scAlias) {
    super(name, vendor, scAlias);
  }
}
