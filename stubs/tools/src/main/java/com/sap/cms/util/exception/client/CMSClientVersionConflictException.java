/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception.client;
public class CMSClientVersionConflictException extends Exception {

  public CMSClientVersionConflictException(String message) {
    super(message);
  }

  public CMSClientVersionConflictException(String message, Throwable cause) {
    super(message, cause);
  }
}
