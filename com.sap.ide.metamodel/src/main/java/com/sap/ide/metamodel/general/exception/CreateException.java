/*
 * Signals that creating a metamodel object failed, optionally wrapping the exception that caused
 * it. The wrapped exception is returned by getCause and printed after this exception's own trace,
 * so a log shows both.
 */
package com.sap.ide.metamodel.general.exception;

public class CreateException extends MetamodelException {
  private Exception mException = null;

  public CreateException() {
  }

  public CreateException(String exceptionText) {
    super(exceptionText);
  }

  /**
   * With a null argument nothing is set, so getMessage yields the empty string and getCause yields
   * null; otherwise the wrapped exception's message is copied.
   */
  public CreateException(Exception exception) {
    if(exception != null) {
      super.setMessage(exception.getMessage());
      mException = exception;
    }
  }

  public CreateException(String message, Exception exception) {
    super(message);
    mException = exception;
  }

  public void printStackTrace(java.io.PrintStream ps) {
    // Holding the stream's lock keeps both traces together when other threads print to the same
    // stream.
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
  
  public Throwable getCause() {
    return mException;
  }

  public String toString() {
    // The label is fixed, so a subclass that does not override toString still prints
    // "CreateException: ".
    StringBuffer sb = new StringBuffer("CreateException: ");
    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
}
