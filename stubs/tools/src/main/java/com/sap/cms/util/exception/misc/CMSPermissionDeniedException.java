/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception.misc;
public class CMSPermissionDeniedException extends Exception {

  public CMSPermissionDeniedException(String message) {
    super(message);
  }

  public CMSPermissionDeniedException(String message, Throwable cause) {
    super(message, cause);
  }
}
