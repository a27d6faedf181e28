package com.sap.ide.metamodel.general.exception;

/**
 * Identifies the fact that an argument is not an instance of any of the classes specified in the array
 * this exception is thrown with.
 */
public class IllegalObjectException extends IllegalArgumentException {
  private String mMessage = "";

  /**
   * Each row must hold at least two entries: index 0 is the metamodel and index 1 is the class. An
   * empty array gives only the header line.
   */
  public IllegalObjectException(String[][] allowedClasses) {
    mMessage = "Expected instance of the following class(es):";

    for (int i = 0; i < allowedClasses.length; i++) {
      // Each allowed class adds its own line, e.g. two rows give a header plus two lines.
      mMessage += "\nMetamodel: " + allowedClasses[i][0] + ", Class: " + allowedClasses[i][1];
    }
  }

  public IllegalObjectException(String message) {
    mMessage = message;
  }

  /**
   * Overridden so the text built here is returned instead of the superclass's message, which is
   * never set.
   */
  public String getMessage() {
    return mMessage;
  }
}
