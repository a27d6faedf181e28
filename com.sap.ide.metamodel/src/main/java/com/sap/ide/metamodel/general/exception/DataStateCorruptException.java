package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Thrown when the object could not be read correctly from its file.
 */
public class DataStateCorruptException extends DataStateException {

  /**
   * The object and text are passed unchanged to DataStateException.
   */
  public DataStateCorruptException(DevelopmentObject errorObject, String exceptionText) {
    super(errorObject, exceptionText);
  }
}
