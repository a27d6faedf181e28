/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.namecheck;
public class NameCheckException extends Exception {

  public NameCheckException(String arg0) {
    super(arg0);
  }

  public NameCheckException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
