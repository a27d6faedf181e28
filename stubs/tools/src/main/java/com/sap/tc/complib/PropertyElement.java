/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class PropertyElement {

  public com.sap.tc.complib.PropertyElement addChild(String arg0, String arg1) {
    return null;
  }

  public com.sap.tc.complib.PropertyElement getChild(String arg0) {
    return null;
  }

  public String getValue() {
    return null;
  }

  public void setNamespace(String arg0, Object arg1) {
  }
}
