/*
 * Base exception for metamodel operations; it keeps its own message copy so subclasses can set the
 * text after construction.
 */
package com.sap.ide.metamodel.general.exception;

public class MetamodelException extends Exception {
  private String mExceptionText = null;

  public MetamodelException() {
  }

  public MetamodelException(String exceptionText) {
    super(exceptionText);
    mExceptionText = exceptionText;
  }

  /**
   * Returns the empty string rather than null when no text was given or null was set.
   */
  public String getMessage() {
    if (mExceptionText == null) {
      return "";
    } else {
      return mExceptionText;
    }
  }

  /**
   * Affects only getMessage; the text handed to the Throwable constructor stays as it was.
   */
  public void setMessage(String exceptionText) {
    mExceptionText = exceptionText;
  }
}
