/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class PPReference {

  public PPReference() {
  }

  public PPReference(String arg0, com.sap.tc.complib.DCReference arg1) {
  }

  public com.sap.tc.complib.DCReference getComponent() {
    return null;
  }

  public String getName() {
    return null;
  }

  public void setComponent(com.sap.tc.complib.DCReference arg0) {
  }

  public void setName(String arg0) {
  }
}
