/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class SCReference extends com.sap.tc.complib.ComponentReference {

  public String getName() {
    return null;
  }

  public String getSCAlias() {
    return null;
  }

  public String getVendor() {
    return null;
  }
}
