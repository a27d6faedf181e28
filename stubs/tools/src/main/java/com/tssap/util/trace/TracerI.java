/*
 * Stand-in for the maker's tracing framework (com.tssap.util.trace): a tracer of one class.
 * Severities as its callers pass them: 1 fatal, 2 error, 3 warning, 4 info, 5 and up debug.
 */
package com.tssap.util.trace;

public interface TracerI {

  /** Whether debug messages are written. */
  boolean debug();

  void debug(String message);

  void debug(String message, Throwable t);

  void info(String message);

  void info(String message, Throwable t);

  void warning(String message);

  void warning(String message, Throwable t);

  void error(String message);

  void error(String message, Throwable t);

  void log(int severity, String message);

  void log(int severity, String message, Throwable t);

  /** A message meant for the user, under the given category. */
  void userOut(String category, int severity, String message);

  void userOut(int severity, String message);

  /** A message for the user with its details. */
  void userOut(String message, String details);

  /** A message with its details. */
  default void info(String message, String details) {
    info(message + " " + details);
  }

  default void debug(String message, String details) {
    if (debug()) debug(message + " " + details);
  }

  /** A message of the named method of a class. */
  default void info(Class source, String method, String message) {
    info(source.getName() + "." + method + ": " + message);
  }

  /** A message of a method of the traced class. */
  default void error(String method, String message) {
    error(method + ": " + message);
  }

  default void error(String method, String message, Throwable t) {
    error(method + ": " + message, t);
  }

  default void error(Class source, String method, String message) {
    error(source.getName() + "." + method + ": " + message);
  }

  default void error(Class source, String method, String message, Throwable t) {
    error(source.getName() + "." + method + ": " + message, t);
  }
}
