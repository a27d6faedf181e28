/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class CIMClient {

  public CIMClient() {
  }

  public CIMClient(com.sap.lcr.api.cimclient.CIMOMClient arg0) {
  }

  public String getHost() {
    return null;
  }

  public Object getPort() {
    return null;
  }

  public void ping() throws com.sap.lcr.api.cimclient.CIMClientException {
  }
}
