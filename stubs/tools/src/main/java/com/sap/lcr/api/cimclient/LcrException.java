/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class LcrException extends Exception {

  public LcrException(String arg0) {
    super(arg0);
  }

  public LcrException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
