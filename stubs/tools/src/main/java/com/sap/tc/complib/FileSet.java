/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib;
public class FileSet {

  public java.util.List getExcludes() {
    return null;
  }

  public java.util.List getIncludes() {
    return null;
  }

  public void setExcludes(String arg0) {
  }

  public void setIncludes(String arg0) {
  }
}
