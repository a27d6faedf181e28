/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class ComponentReference {

  public String getName() {
    return null;
  }

  public String getSCAlias() {
    return null;
  }

  public String getVendor() {
    return null;
  }

  public void setName(String arg0) {
  }

  public void setSCAlias(String arg0) {
  }

  public void setVendor(String arg0) {
  }

  public void validate() throws com.sap.tc.complib.validate.ValidationException {
  }
}
