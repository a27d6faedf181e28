/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class OfflineException extends com.sap.tc.devconf.DevConfigException {

  public OfflineException(String message) {
    super(message);
  }

  public OfflineException(String message, Throwable cause) {
    super(message, cause);
  }
}
