package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Unchecked: thrown on an attempt to modify a read-only object.
 */
public class ObjectNotModifiableException extends RuntimeException {
  /**
   * This field is transient, so a deserialized copy returns null from getErrorObject.
   */
  private transient DevelopmentObject mErrorObject;

  public ObjectNotModifiableException(DevelopmentObject errorObject, String exceptionText) {
    super(exceptionText);
    mErrorObject = errorObject;
  }

  public DevelopmentObject getErrorObject() {
    return mErrorObject;
  }
}
