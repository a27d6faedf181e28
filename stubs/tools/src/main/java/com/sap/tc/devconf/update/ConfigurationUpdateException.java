/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public class ConfigurationUpdateException extends Exception {

  public ConfigurationUpdateException(String message) {
    super(message);
  }

  public ConfigurationUpdateException(String message, Throwable cause) {
    super(message, cause);
  }
}
