/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class Compartment {

  public java.util.Map getBuildVariants() {
    return null;
  }

  public String getCaption() {
    return null;
  }

  public String getDescription() {
    return null;
  }

  public boolean getHasArchiveState() {
    return false;
  }

  public String getName() {
    return null;
  }

  public com.sap.tc.complib.Property getProperty(String arg0, String arg1) {
    return null;
  }

  public String getSCAlias(String arg0) {
    return null;
  }

  public java.util.Map getScAliases() {
    return null;
  }

  public String getScName() {
    return null;
  }

  public String getScVendor() {
    return null;
  }

  public com.sap.tc.complib.SourceState getSourceState() {
    return null;
  }

  public java.util.List getUsedCompartments() {
    return null;
  }

  public boolean hasInactiveSourceState() {
    return false;
  }

  public boolean hasSourceState() {
    return false;
  }

  public boolean isLocal() {
    return false;
  }
}
