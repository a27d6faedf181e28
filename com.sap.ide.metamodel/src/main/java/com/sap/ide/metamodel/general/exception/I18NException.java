package com.sap.ide.metamodel.general.exception;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 * Special metadata foundation exception which enables to specify international texts
 * and message variables.
 *
 */
public class I18NException extends MetamodelException {

  private Exception mException = null;
  
  public I18NException() {
  }

  /**
   * Constructs an <code>I18NException</code> with a detailed message.
   * @param   exceptionText   a detailed message.
   */
  public I18NException(String exceptionText) {
    super(exceptionText);
  }

  /**
   * Constructs an <code>I18NException</code> with another exception object.
   * @param   exception   exception object from which to create
   *                      the current exception class.
   */
  public I18NException(Exception exception) {
    // A null cause leaves both the message and the nested exception unset, so getMessage and
    // getCause both return null.
    if (exception != null) {
      // Only the cause's message is copied. Its stack trace is reached through mException, which
      // getCause and printStackTrace use.
      super.setMessage(exception.getMessage());
      mException = exception;
    }
  }
  
  /**
   * Constructs an <code>I18NException</code> with a detailed message and another exception object.
   * @param   message         a detailed message.
   * @param   exception       exception object from which to create
   *                          the current exception class.
   */
  public I18NException(String message, Exception exception) {
    super(message);
    mException = exception;
  }

  /**
   * If the exception was constructed with another exception object, the other
   * object is returned.
   * @return The exception object from which the current exception was created or null,
   *          if the current exception was not constructed with any other exception.
   */
  public Throwable getCause() {
    // This returns the stored field rather than the Throwable cause, so the nested exception is
    // printed by the overrides below and not by the inherited chain.
    return mException;
  }

  /**
   * Prints <code>this Throwable</code> to the specified
   * print stream.
   *
   * @param ps <code>PrintStream</code> to use for output
   */
  public void printStackTrace(PrintStream ps) {
    // Locking the stream keeps this trace and the nested trace together when several threads write
    // to the same stream.
    synchronized(ps) {
      super.printStackTrace(ps);
      if (mException != null) {
        ps.print("nested: ");
        // The nested trace follows directly after a "nested: " prefix on the same stream.
        mException.printStackTrace(ps);
      }
    }
  }

  /**
   * Prints <code>this Throwable</code> to the specified
   * print writer.
   *
   * @param pw <code>PrintWriter</code> to use for output
   */
  public void printStackTrace(PrintWriter pw) {
    synchronized(pw) {
      super.printStackTrace(pw);
      if (mException != null) {
        pw.print("nested: ");
        mException.printStackTrace(pw);
      }
    }
  }

  public String toString()
  {
    StringBuffer sb = new StringBuffer("I18NException: ");

    String message = getMessage();

    // When the message is null the result is just the class prefix with nothing after it.
    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
        
}
