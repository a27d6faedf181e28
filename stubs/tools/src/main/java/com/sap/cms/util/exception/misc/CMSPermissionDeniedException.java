/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception.misc;
public class CMSPermissionDeniedException extends Exception {

  public CMSPermissionDeniedException(String arg0) {
    super(arg0);
  }

  public CMSPermissionDeniedException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
