/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class WrapperException extends Exception {

  public WrapperException(String message) {
    super(message);
  }

  public WrapperException(String message, Throwable cause) {
    super(message, cause);
  }
}
