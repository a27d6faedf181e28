/*
 * Stand-in for the maker's source-repository (DTR) client library: a server URL.
 */
package com.tssap.dtr.client.lib.protocol;

import java.net.MalformedURLException;

public class URL {

  private final java.net.URL url;

  public URL(String spec) throws MalformedURLException {
    url = new java.net.URL(spec);
  }

  public String getProtocol() {
    return url.getProtocol();
  }

  public String getHost() {
    return url.getHost();
  }

  /** The port; the protocol's default port if the URL names none. */
  public int getPort() {
    return url.getPort() >= 0 ? url.getPort() : url.getDefaultPort();
  }

  public String getPath() {
    return url.getPath();
  }

  public java.net.URL toURL() {
    return url;
  }

  public String toString() {
    return url.toString();
  }
}
