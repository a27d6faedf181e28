/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf.update;
public class FatalConfigurationUpdateException extends Exception {

  public FatalConfigurationUpdateException(String arg0) {
    super(arg0);
  }

  public FatalConfigurationUpdateException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
