/*
 * Stand-in for the maker's build-server client (com.sap.tc.cbs).
 */
package com.sap.tc.cbs.client;
public class CBSFactory {
  private static Object serverCallLogOutput = null;

  public static void setServerCallLogOutput(Object arg0) {
    serverCallLogOutput = arg0;
  }
}
