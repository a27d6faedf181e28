package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Thrown when the object is invalid, e.g. after a rollback or reload.
 */
public class DataStateInvalidException extends DataStateException {

  /**
   * The object and text are passed unchanged to DataStateException.
   */
  public DataStateInvalidException(DevelopmentObject errorObject, String exceptionText) {
    super(errorObject, exceptionText);
  }
}
