/*
 * Stand-in for the application server's descriptor converter (com.sap.engine.lib.converter): a
 * descriptor could not be read or converted.
 */
package com.sap.engine.lib.converter;

public class ConversionException extends Exception {
  public ConversionException(String message, Throwable cause) {
    super(message, cause);
  }
}
