/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.cmpconf;
public class ConfigurationComparisonException extends Exception {

  public ConfigurationComparisonException(String arg0) {
    super(arg0);
  }

  public ConfigurationComparisonException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
