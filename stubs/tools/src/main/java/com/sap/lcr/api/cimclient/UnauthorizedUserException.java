/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class UnauthorizedUserException extends com.sap.lcr.api.cimclient.CIMClientException {

  public UnauthorizedUserException(String message) {
    super(message);
  }

  public UnauthorizedUserException(String message, Throwable cause) {
    super(message, cause);
  }
}
