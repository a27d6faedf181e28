/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 * The repository a source state lives in, known by its URL.
 */
package com.sap.tc.complib;
public class Repository {
  private final String url;

  Repository(String url) {
    this.url = url;
  }

  public String getURL() {
    return url;
  }
}
