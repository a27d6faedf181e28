/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.protocol.util;
public class LogUtil {

  public static void logElapsedTime(long elapsed, String message) {
    java.util.logging.Logger.getLogger(LogUtil.class.getName()).fine(message + ": " + elapsed + " ms");
  }
}
