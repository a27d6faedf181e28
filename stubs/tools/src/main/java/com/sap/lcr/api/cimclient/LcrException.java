/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class LcrException extends Exception {

  public LcrException(String message) {
    super(message);
  }

  public LcrException(String message, Throwable cause) {
    super(message, cause);
  }
}
