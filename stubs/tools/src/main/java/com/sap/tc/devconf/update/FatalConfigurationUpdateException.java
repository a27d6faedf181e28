/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public class FatalConfigurationUpdateException extends Exception {

  public FatalConfigurationUpdateException(String message) {
    super(message);
  }

  public FatalConfigurationUpdateException(String message, Throwable cause) {
    super(message, cause);
  }
}
