/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class BuildVariant {

  public java.util.List getBuildOptionNames() {
    return null;
  }

  public java.util.List getBuildOptionValues(String arg0) {
    return null;
  }
}
