/*
 * Stand-in for the maker's landscape-directory client (com.sap.lcr): a connection to the landscape
 * directory at a URL. The landscape directory is not rebuilt; see CIMClient.
 */
package com.sap.lcr.api.cimclient;
public class CIMOMClient {
  public com.tssap.dtr.client.lib.protocol.URL url;
  public String user;

  public CIMOMClient(com.tssap.dtr.client.lib.protocol.URL url, String user) {
    this.url = url;
    this.user = user;
  }
}
