/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class UnauthorizedUserException extends com.sap.lcr.api.cimclient.CIMClientException {

  public UnauthorizedUserException(String arg0) {
    super(arg0);
  }

  public UnauthorizedUserException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
