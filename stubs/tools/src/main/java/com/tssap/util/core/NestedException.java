/*
 * Stand-in for the maker's core utilities (com.tssap.util.core): a checked exception that nests its cause.
 */
package com.tssap.util.core;

public class NestedException extends Exception {

  private static final long serialVersionUID = 1L;

  public NestedException() {
  }

  public NestedException(String message) {
    super(message);
  }

  public NestedException(Throwable cause) {
    super(cause);
  }

  public NestedException(String message, Throwable cause) {
    super(message, cause);
  }
}
