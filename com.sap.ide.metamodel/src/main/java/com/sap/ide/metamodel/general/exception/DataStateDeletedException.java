package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Thrown when the object has been deleted.
 */
public class DataStateDeletedException extends DataStateException {

  /**
   * The object and text are passed unchanged to DataStateException.
   */
  public DataStateDeletedException(DevelopmentObject errorObject, String exceptionText) {
    super(errorObject, exceptionText);
  }
}
