/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception.client;
public class CMSClientDTCDeletedException extends Exception {

  public CMSClientDTCDeletedException(String message) {
    super(message);
  }

  public CMSClientDTCDeletedException(String message, Throwable cause) {
    super(message, cause);
  }
}
