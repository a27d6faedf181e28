/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a reference to a software component.
 */
package com.sap.tc.complib;

public class SCReference extends ComponentReference {

  public SCReference() {
  }

  public SCReference(String name, String vendor) {
    super(name, vendor, null);
  }
}
