/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class ClientFactory {

  public com.sap.lcr.api.cimclient.CIMOMClient createClient(com.tssap.dtr.client.lib.protocol.URL url, java.security.KeyStore keyStore, String user, String password) {
    return new CIMOMClient(url, user);
  }

  public static com.sap.lcr.api.cimclient.ClientFactory newInstance() {
    return new ClientFactory();
  }
}
