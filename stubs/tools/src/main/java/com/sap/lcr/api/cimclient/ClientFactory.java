/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class ClientFactory {

  public com.sap.lcr.api.cimclient.CIMOMClient createClient(com.tssap.dtr.client.lib.protocol.URL arg0, java.security.KeyStore arg1, String arg2, String arg3) {
    return new CIMOMClient(arg0, arg2);
  }

  public static com.sap.lcr.api.cimclient.ClientFactory newInstance() {
    return new ClientFactory();
  }
}
