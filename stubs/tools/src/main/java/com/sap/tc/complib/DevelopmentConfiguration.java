/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class DevelopmentConfiguration {

  public String getBuildServer() {
    return null;
  }

  public String getCMS() {
    return null;
  }

  public String getCaption() {
    return null;
  }

  public java.util.Map getCompartments() {
    return null;
  }

  public String getConfigVersion() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public String getLocation() {
    return null;
  }

  public String getName() {
    return null;
  }

  public String getNameServer() {
    return null;
  }

  public boolean isLocal() {
    return false;
  }
}
