/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception;
public class CMSUnexpectedException extends Exception {

  public CMSUnexpectedException(String message) {
    super(message);
  }

  public CMSUnexpectedException(String message, Throwable cause) {
    super(message, cause);
  }
}
