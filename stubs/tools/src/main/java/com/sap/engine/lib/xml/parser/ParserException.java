/*
 * Stand-in for the maker's engine library (com.sap.engine.lib.xml.parser): an XML document that
 * cannot be parsed.
 */
package com.sap.engine.lib.xml.parser;

public class ParserException extends Exception {

  public ParserException(String message) {
    super(message);
  }

  public ParserException(String message, Throwable cause) {
    super(message, cause);
  }
}
