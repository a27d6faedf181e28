/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs.config;
public class Configuration implements com.tssap.dtr.client.lib.vfs.config.IConfiguration {
  private static final Configuration INSTANCE = new Configuration();

  public static com.tssap.dtr.client.lib.vfs.config.IConfiguration getConfiguration() {
    return INSTANCE;
  }

  /** The repository clients set up on this machine: none, as no repository server answers here. */
  public java.util.Iterator clients() {
    return java.util.Collections.emptyIterator();
  }

  /** Null: no client of that name (nor any other) is set up on this machine. */
  public com.tssap.dtr.client.lib.vfs.config.IClient getClient(String clientName) {
    return null;
  }

  /** Nothing to activate: this machine sets up no client (getClient finds none) and nothing asks for the active one. */
  public void setActiveClient(com.tssap.dtr.client.lib.vfs.config.IClient client) {
  }
}
