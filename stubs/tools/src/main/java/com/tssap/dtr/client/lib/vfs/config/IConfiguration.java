/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs.config;
public interface IConfiguration {

  java.util.Iterator clients();

  com.tssap.dtr.client.lib.vfs.config.IClient getClient(String clientName);

  void setActiveClient(com.tssap.dtr.client.lib.vfs.config.IClient client);
}
