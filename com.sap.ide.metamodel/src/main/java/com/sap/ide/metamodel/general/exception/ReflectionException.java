package com.sap.ide.metamodel.general.exception;

import com.sap.tc.logging.Category;
import com.sap.tc.logging.Location;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;

/**
 * Special metadata exception for the metamodel reflection facility.
 *
 */
public class ReflectionException extends MetamodelException {
  
  private static final Location sLocation = 
    Location.getLocation("com.sap.ide.metamodel.general.exception.ReflectionException");
  
  private static final Category sCategoryReflection = 
    Category.getCategory("/MetamodelCore/Reflection");
  
  private Exception mException = null;
  
  /**
   * Constructs a <code>ReflectionException</code> with a detailed message.
   * @param   exceptionText   a detailed message.
   */
  public ReflectionException(String exceptionText) {
    super(exceptionText);
    
    // The log entry is written while the exception is constructed, so every instance is logged
    // whether or not it is later caught.
    if (sLocation.beError()) {
      // getCallingMethod prints this exception's own stack trace to work out the method name. This
      // is done only when error logging is enabled for the location.
      sCategoryReflection.errorT(sLocation, "reflection error " + 
        "in method \"" + getCallingMethod() + "\": " + exceptionText);
    }

  }

  /**
   * Constructs a <code>ReflectionException</code> with another exception object.
   * @param   exception   exception object from which to create
   *                      the current exception class.
   */
  public ReflectionException(Exception exception) {
    // With a null cause the message stays unset, and the log line shows "null" as its text.
    if (exception != null) {
      super.setMessage(exception.getMessage());
      mException = exception;
    }
    
    if (sLocation.beError()) {
      sCategoryReflection.errorT(sLocation, "reflection error " + 
        "in method \"" + getCallingMethod() + "\": " +
        (exception != null ? exception.getMessage() : null));
    }
  }
  
  /**
   * Constructs a <code>ReflectionException</code> with a detailed message and another exception object.
   * @param   message         a detailed message.
   * @param   exception       exception object from which to create
   *                          the current exception class.
   */
  public ReflectionException(String message, Exception exception) {
    super(message);
    mException = exception;
    
    if (sLocation.beError()) {
      sCategoryReflection.errorT(sLocation, "reflection error " + 
        "in method \"" + getCallingMethod() + "\": " + message);
    }
  }

  /**
   * If the exception was constructed with another exception object, the other
   * object is returned.
   * @return The exception object from which the current exception was created or null,
   *          if the current exception was not constructed with any other exception.
   */
  public Throwable getCause() {
    // The cause is kept in this class's own field, matching the nested printing done in
    // printStackTrace below.
    return mException;
  }

  /**
   * Prints <code>this Throwable</code> to the specified
   * print stream.
   *
   * @param ps <code>PrintStream</code> to use for output
   */
  public void printStackTrace(PrintStream ps) {
    // Synchronize on error output stream so that output by JRE
    // is synchronized.
    synchronized(ps) {
      super.printStackTrace(ps);
      if (mException != null) {
        ps.print("nested: ");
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
    // Guarantee that output by a metadata exception is synchronized.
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
    StringBuffer sb = new StringBuffer("ReflectionException: ");

    String message = getMessage();

    if (message != null) {
      sb.append(message);
    }

    return sb.toString();
  }
  
  // Derives the method name from the second line of this exception's stack trace.
  private String getCallingMethod() {
    // The trace is rendered into a string so that its lines can be read back one by one.
    StringWriter lWriter = new StringWriter();
    printStackTrace(new PrintWriter(lWriter));
    BufferedReader lReader = new BufferedReader(new StringReader(lWriter.getBuffer().toString()));
    String lLine = null;
    
    try {
      // The first line is skipped because it is the exception header. The second line is the top
      // stack frame, the place where the exception was created.
      lReader.readLine();
      lLine = lReader.readLine();
      lReader.close();
      lWriter.close();
    }
    catch(IOException ex) {
      // This fallback applies only to read failures. A missing second line gives null and fails at
      // the indexOf call below.
      return "<unknown>";
    }
    
    // The offset 27 is the length of "com.sap.ide.metamodel.core.", so the name begins right after
    // that prefix. If the prefix is absent, indexOf returns -1 and the start becomes 26.
    int lPos1 = lLine.indexOf("com.sap.ide.metamodel.core.") + 27;
    int lPos2 = lLine.indexOf('(');
    
    // An example: "at com.sap.ide.metamodel.core.a.B.m(B.java:5)" gives "a.B.m()". The substring
    // throws when lPos1 is greater than lPos2 or when lPos2 is -1.
    return lLine.substring(lPos1, lPos2) + "()";
  }
  
}
