package com.sap.ide.metamodel.general.exception;

import com.sap.ide.metamodel.general.DevelopmentObject;

/**
 * Thrown by validate() for an object that breaks a rule of its metamodel; the message comes from
 * the caller.
 */
public class ValidationException extends MetamodelException {
  /**
   * This field is transient, so after serialization getErrorObject returns null and only the
   * message survives.
   */
  private transient DevelopmentObject mErrorObject;

  public ValidationException(DevelopmentObject errorObject, String exceptionText) {
    super(exceptionText);
    mErrorObject = errorObject;
  }

  public DevelopmentObject getErrorObject() {
    return mErrorObject;
  }
}
