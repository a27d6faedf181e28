/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.cmpconf;
public class ConfigurationComparisonException extends Exception {

  public ConfigurationComparisonException(String message) {
    super(message);
  }

  public ConfigurationComparisonException(String message, Throwable cause) {
    super(message, cause);
  }
}
