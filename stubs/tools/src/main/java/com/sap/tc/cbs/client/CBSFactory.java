/*
 * Stand-in for the maker's build-server client (com.sap.tc.cbs).
 */
package com.sap.tc.cbs.client;
public class CBSFactory {

  /** Nothing to log: no call reaches a build server from this machine. */
  public static void setServerCallLogOutput(Object logOutput) {
  }
}
