/*
 * Stand-in for the maker's landscape-directory client (com.sap.lcr). The landscape directory is not
 * rebuilt: it answers only if this machine holds its folder (~/.dtc/lcr/<host>_<port>, or below the
 * system property com.sap.lcr.store).
 */
package com.sap.lcr.api.cimclient;
public class CIMClient {
  public com.sap.lcr.api.cimclient.CIMOMClient client;

  public CIMClient(com.sap.lcr.api.cimclient.CIMOMClient client) {
    this.client = client;
  }

  public String getHost() {
    return client.url.getHost();
  }

  public int getPort() {
    return client.url.getPort();
  }

  public java.io.File getStore() {
    String dir = System.getProperty("com.sap.lcr.store", System.getProperty("user.home") + java.io.File.separator + ".dtc" + java.io.File.separator + "lcr");
    return new java.io.File(dir, client.url.getHost() + "_" + client.url.getPort());
  }

  public void ping() throws com.sap.lcr.api.cimclient.CIMClientException {
    java.io.File store = getStore();
    if (!store.isDirectory()) {
      throw new CIMClientException("no landscape directory answers at " + client.url + " on this machine (" + store + " missing)");
    }
  }
}
