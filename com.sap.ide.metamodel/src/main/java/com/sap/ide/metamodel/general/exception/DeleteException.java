/*
 * Signals that deleting a metamodel object failed, optionally carrying the exception behind it.
 * The nested exception is kept in its own field, returned by getCause and printed under a "nested:
 * " prefix after this trace.
 */
package com.sap.ide.metamodel.general.exception;

public class DeleteException extends MetamodelException {
  private Exception mException = null;
  
  public DeleteException() {
  }

  public DeleteException(String exceptionText) {
    super(exceptionText);
  }

  /**
   * A null argument leaves both the message and the cause unset, so getMessage gives "" and
   * getCause gives null.
   */
  public DeleteException(Exception exception) {
    if(exception != null) {
      super.setMessage(exception.getMessage());
      mException = exception;
    }
  }

  public DeleteException(String message, Exception exception) {
    super(message);
    mException = exception;
  }

  public Throwable getCause() {
    return mException;
  }
  
  public void printStackTrace(java.io.PrintStream ps) {
    // Synchronizing on the stream stops lines from other threads landing between the outer and the
    // nested trace.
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
    // Prefixes the message with a fixed label that is not taken from the runtime class name.
    StringBuffer sb = new StringBuffer("DeleteException: ");
    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
}
