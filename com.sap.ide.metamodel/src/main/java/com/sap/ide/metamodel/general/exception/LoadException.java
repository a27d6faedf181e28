/*
 * Signals that loading a metamodel object failed, with an optional wrapped exception. getCause
 * returns that exception, and both printStackTrace overloads print it after this exception's trace
 * so the root failure stays visible.
 */
package com.sap.ide.metamodel.general.exception;

public class LoadException extends MetamodelException {
  private Exception mException = null;
  
  public LoadException() {
  }

  public LoadException(String exceptionText) {
    super(exceptionText);
  }

  /**
   * For a non-null argument the message is taken from the wrapped exception; for null, the message
   * stays empty and no cause is recorded.
   */
  public LoadException(Exception exception) {
    if(exception != null) {
      super.setMessage(exception.getMessage());
      mException = exception;
    }
  }

  public LoadException(String message, Exception exception) {
    super(message);
    mException = exception;
  }

  public Throwable getCause() {
    return mException;
  }
  
  public void printStackTrace(java.io.PrintStream ps) {
    // The lock on the stream keeps this trace and the nested one contiguous when several threads
    // write to it.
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
    // Only the message is appended after the label; the nested exception is not mentioned here.
    StringBuffer sb = new StringBuffer("LoadException: ");
    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
}
