/*
 * Stand-in for the maker's build-server client (com.sap.tc.cbs).
 */
package com.sap.tc.cbs.client;
public class CBSFactory {

  public static void setServerCallLogOutput(Object arg0) {
  }
}
