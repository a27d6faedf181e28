/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception.client;
public class CMSClientDTCDeletedException extends Exception {

  public CMSClientDTCDeletedException(String arg0) {
    super(arg0);
  }

  public CMSClientDTCDeletedException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
