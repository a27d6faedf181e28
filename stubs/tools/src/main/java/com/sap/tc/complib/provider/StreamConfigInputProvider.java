/*
 * Stand-in for the maker's component library (com.sap.tc.complib): a configuration definition read
 * from a stream.
 */
package com.sap.tc.complib.provider;
public class StreamConfigInputProvider {
  public final java.io.InputStream stream;

  public StreamConfigInputProvider(java.io.InputStream stream) {
    this.stream = stream;
  }
}
