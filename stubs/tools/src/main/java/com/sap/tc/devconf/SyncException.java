/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class SyncException extends Exception {

  public SyncException(String message) {
    super(message);
  }

  public SyncException(String message, Throwable cause) {
    super(message, cause);
  }

  /** The stand-in's sync exceptions carry their message only: no component name, vendor or error code (0). */
  public String getComponentName() {
    return null;
  }

  public String getComponentVendor() {
    return null;
  }

  public int getErrorCode() {
    return 0;
  }
}
