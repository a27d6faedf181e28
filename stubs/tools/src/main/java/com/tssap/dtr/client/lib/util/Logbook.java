/*
 * Stand-in for the maker's source-repository (DTR) client (com.tssap.dtr).
 */
package com.tssap.dtr.client.lib.util;
public class Logbook {
  private static final java.io.PrintWriter INFO = new java.io.PrintWriter(System.out, true);

  /** The info chapter of the client's log book: standard output. */
  public static java.io.PrintWriter getInfoChapter() {
    return INFO;
  }
}
