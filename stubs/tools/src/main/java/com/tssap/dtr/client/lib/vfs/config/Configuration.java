/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.vfs.config;
public class Configuration {

  public static com.tssap.dtr.client.lib.vfs.config.IConfiguration getConfiguration() {
    return null;
  }
}
