/*
 * Stand-in for the maker's change-management client (com.sap.cms).
 */
package com.sap.cms.util.exception.client;
public class CMSClientDTCNotFoundException extends Exception {

  public CMSClientDTCNotFoundException(String message) {
    super(message);
  }

  public CMSClientDTCNotFoundException(String message, Throwable cause) {
    super(message, cause);
  }
}
