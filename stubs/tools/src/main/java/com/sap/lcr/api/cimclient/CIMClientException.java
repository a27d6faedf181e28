/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class CIMClientException extends com.sap.lcr.api.cimclient.WrapperException {

  public CIMClientException(String message) {
    super(message);
  }

  public CIMClientException(String message, Throwable cause) {
    super(message, cause);
  }
}
