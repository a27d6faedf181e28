/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class CIMClientException extends com.sap.lcr.api.cimclient.WrapperException {

  public CIMClientException(String arg0) {
    super(arg0);
  }

  public CIMClientException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
