/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.util;
public class Logbook {

  public static java.io.PrintWriter getInfoChapter() {
    return null;
  }
}
