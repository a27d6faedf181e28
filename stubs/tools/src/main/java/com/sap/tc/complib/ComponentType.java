/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class ComponentType {

  public ComponentType() {
  }

  public ComponentType(String arg0, String arg1) {
  }

  public String getSubType() {
    return null;
  }

  public String getType() {
    return null;
  }

  public String getVendor() {
    return null;
  }

  public void setSubType(String arg0) {
  }

  public void validate() throws com.sap.tc.complib.validate.ValidationException {
  }
}
