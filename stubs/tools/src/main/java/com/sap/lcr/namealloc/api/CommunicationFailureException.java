/*
 * Stand-in for the maker's name-server client (com.sap.lcr.namealloc). A failure reported by the name server.
 */
package com.sap.lcr.namealloc.api;

public class CommunicationFailureException extends Exception {

  public CommunicationFailureException(String message) {
    super(message);
  }

  public CommunicationFailureException(String message, Throwable cause) {
    super(message, cause);
  }
}
