/*
 * Stand-in for the maker's logging API (com.sap.tc.logging), which no registry serves:
 * the severity levels that the project's code passes to its loggers.
 */
package com.sap.tc.logging;

public final class Severity {

  public static final int ALL = 0;
  public static final int DEBUG = 100;
  public static final int PATH = 200;
  public static final int INFO = 300;
  public static final int WARNING = 400;
  public static final int ERROR = 500;
  public static final int FATAL = 600;
  public static final int NONE = 701;

  private Severity() {
  }

  public static String toString(int severity) {
    if (severity >= NONE) return "NONE";
    if (severity >= FATAL) return "FATAL";
    if (severity >= ERROR) return "ERROR";
    if (severity >= WARNING) return "WARNING";
    if (severity >= INFO) return "INFO";
    if (severity >= PATH) return "PATH";
    if (severity >= DEBUG) return "DEBUG";
    return "ALL";
  }

  static int parse(String name) {
    for (int s : new int[] {ALL, DEBUG, PATH, INFO, WARNING, ERROR, FATAL, NONE}) {
      if (toString(s).equalsIgnoreCase(name.trim())) return s;
    }
    return Integer.parseInt(name.trim());
  }

  static java.util.logging.Level toLevel(int severity) {
    if (severity >= ERROR) return java.util.logging.Level.SEVERE;
    if (severity >= WARNING) return java.util.logging.Level.WARNING;
    if (severity >= INFO) return java.util.logging.Level.INFO;
    if (severity >= PATH) return java.util.logging.Level.FINE;
    return java.util.logging.Level.FINER;
  }
}
