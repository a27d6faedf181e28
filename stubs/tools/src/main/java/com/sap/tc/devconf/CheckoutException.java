/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class CheckoutException extends com.sap.tc.devconf.DevConfigException {

  public CheckoutException(String message) {
    super(message);
  }

  public CheckoutException(String message, Throwable cause) {
    super(message, cause);
  }
}
