/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public class IllegalUpdateStateException extends Exception {

  public IllegalUpdateStateException(String message) {
    super(message);
  }

  public IllegalUpdateStateException(String message, Throwable cause) {
    super(message, cause);
  }
}
