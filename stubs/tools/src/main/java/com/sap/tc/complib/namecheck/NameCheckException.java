/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.namecheck;
public class NameCheckException extends Exception {

  public NameCheckException(String message) {
    super(message);
  }

  public NameCheckException(String message, Throwable cause) {
    super(message, cause);
  }
}
