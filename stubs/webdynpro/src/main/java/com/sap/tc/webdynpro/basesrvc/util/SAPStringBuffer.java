// Stand-in for the Web Dynpro base services' unsynchronized string buffer.
package com.sap.tc.webdynpro.basesrvc.util;

public final class SAPStringBuffer {
  private final StringBuilder b = new StringBuilder();

  public SAPStringBuffer append(char c) {
    b.append(c);
    return this;
  }

  public SAPStringBuffer append(String s) {
    b.append(s);
    return this;
  }

  public int length() {
    return b.length();
  }

  public String toString() {
    return b.toString();
  }
}
