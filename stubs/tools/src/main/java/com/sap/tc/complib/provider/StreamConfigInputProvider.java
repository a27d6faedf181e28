/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.provider;
public class StreamConfigInputProvider {

  public StreamConfigInputProvider(java.io.InputStream arg0) {
  }
}
