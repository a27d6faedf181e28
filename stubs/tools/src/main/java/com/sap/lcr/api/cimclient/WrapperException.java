/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.cimclient;
public class WrapperException extends Exception {

  public WrapperException(String arg0) {
    super(arg0);
  }

  public WrapperException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
