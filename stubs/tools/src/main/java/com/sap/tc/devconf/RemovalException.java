/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class RemovalException extends com.sap.tc.devconf.DevConfigException {

  public RemovalException(String message) {
    super(message);
  }

  public RemovalException(String message, Throwable cause) {
    super(message, cause);
  }
}
