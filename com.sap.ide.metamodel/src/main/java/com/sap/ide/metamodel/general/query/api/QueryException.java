package com.sap.ide.metamodel.general.query.api;

/**
 * Unchecked: thrown when a query cannot be evaluated on the model.
 */
public class QueryException extends RuntimeException {

  public QueryException(String message) {
    super(message);
  }

  /**
   * The cause is kept, so its own stack trace is reported with this one.
   */
  public QueryException(String message, Exception cause) {
    super(message, cause);
  }
}
