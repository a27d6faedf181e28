/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public class IllegalUpdateStateException extends Exception {

  public IllegalUpdateStateException(String arg0) {
    super(arg0);
  }

  public IllegalUpdateStateException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
