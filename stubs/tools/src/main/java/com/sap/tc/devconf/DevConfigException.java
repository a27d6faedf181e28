/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class DevConfigException extends Exception {

  public DevConfigException(String arg0) {
    super(arg0);
  }

  public DevConfigException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
