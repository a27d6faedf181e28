/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class SourceState {

  public String getInactiveLocation() {
    return null;
  }

  public String getLocation() {
    return null;
  }

  public com.sap.tc.complib.Repository getRepository() {
    return null;
  }

  public boolean isExportAllowed() {
    return false;
  }
}
