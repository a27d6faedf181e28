/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class Component {

  public String getCaption() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public String getName() {
    return null;
  }

  public String getVendor() {
    return null;
  }

  public Object setCaption(String arg0) {
    return null;
  }

  public Object setDescription(String arg0) {
    return null;
  }

  public Object setName(String arg0) {
    return null;
  }

  public Object setVendor(String arg0) {
    return null;
  }
}
