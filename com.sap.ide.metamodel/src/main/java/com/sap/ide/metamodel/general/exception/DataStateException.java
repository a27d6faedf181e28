package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Unchecked: thrown from any access to an object whose data state does not allow it.
 */
public class DataStateException extends RuntimeException {
  /**
   * This field is transient, so a deserialized copy has no object and getErrorObject then returns
   * null.
   */
  private transient DevelopmentObject mErrorObject;

  public DataStateException(DevelopmentObject errorObject, String exceptionText) {
    super(exceptionText);
    mErrorObject = errorObject;
  }

  /**
   * Returns the object whose data state caused the exception.
   */
  public DevelopmentObject getErrorObject() {
    return mErrorObject;
  }
}
