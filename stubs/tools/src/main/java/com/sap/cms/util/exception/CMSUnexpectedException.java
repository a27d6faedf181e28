/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception;
public class CMSUnexpectedException extends Exception {

  public CMSUnexpectedException(String arg0) {
    super(arg0);
  }

  public CMSUnexpectedException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
