/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). A failure reported by the name server.
 */
package com.sap.lcr.namealloc.api;

public class NameNotFoundException extends Exception {

  public NameNotFoundException(String message) {
    super(message);
  }

  public NameNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
