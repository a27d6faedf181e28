/*
 * Stand-in for the maker's development-component tooling base (com.tssap.dii): a failed
 * repository operation, with an error code (13: cancelled by the user; 0: other).
 */
package com.tssap.dii.dtri.util;

public class RepositoryServiceException extends Exception {

  public static final int CANCELLED = 13;

  private final int errorCode;

  public RepositoryServiceException(String message) {
    this(message, 0);
  }

  public RepositoryServiceException(String message, int errorCode) {
    super(message);
    this.errorCode = errorCode;
  }

  public RepositoryServiceException(String message, Throwable cause) {
    super(message, cause);
    this.errorCode = 0;
  }

  public int getErrorCode() {
    return errorCode;
  }
}
