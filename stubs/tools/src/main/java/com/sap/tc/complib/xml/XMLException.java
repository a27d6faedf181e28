/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.xml;
public class XMLException extends Exception {

  public XMLException(String message) {
    super(message);
  }

  public XMLException(String message, Throwable cause) {
    super(message, cause);
  }
}
