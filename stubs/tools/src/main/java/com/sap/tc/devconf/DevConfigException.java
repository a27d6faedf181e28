/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class DevConfigException extends Exception {

  public DevConfigException(String message) {
    super(message);
  }

  public DevConfigException(String message, Throwable cause) {
    super(message, cause);
  }
}
