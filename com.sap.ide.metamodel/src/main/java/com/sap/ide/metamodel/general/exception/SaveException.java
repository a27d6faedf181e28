/*
 * Signals that saving a metamodel object failed, optionally wrapping the exception that caused it.
 * The wrapped exception is exposed through getCause and appended to printed stack traces after a
 * "nested: " marker.
 */
package com.sap.ide.metamodel.general.exception;

public class SaveException extends MetamodelException {
  private Exception mException = null;
  
  public SaveException() {
  }

  public SaveException(String exceptionText) {
    super(exceptionText);
  }

  /**
   * If the argument is null nothing is recorded, so the message is "" and getCause returns null;
   * otherwise its message is reused.
   */
  public SaveException(Exception exception) {
    if(exception != null) {
      super.setMessage(exception.getMessage());
      mException = exception;
    }
  }

  public SaveException(String message, Exception exception) {
    super(message);
    mException = exception;
  }

  public Throwable getCause() {
    return mException;
  }
  
  public void printStackTrace(java.io.PrintStream ps) {
    // Locking the stream keeps the outer and nested traces together when other threads use it
    // concurrently.
    synchronized(ps) {
      super.printStackTrace(ps);
      if(mException != null) {
        ps.print("nested: ");
        mException.printStackTrace(ps);
      }
    }
  }
  
  public void printStackTrace(java.io.PrintWriter pw) {
    synchronized(pw) {
      super.printStackTrace(pw);
      if(mException != null) {
        pw.print("nested: ");
        mException.printStackTrace(pw);
      }
    }
  }
  
  public String toString() {
    // The label is fixed, and only the message follows it; the nested exception is left out.
    StringBuffer sb = new StringBuffer("SaveException: ");
    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
}
