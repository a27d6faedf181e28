/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class BuildException extends com.sap.tc.devconf.DevConfigException {

  public BuildException(String message) {
    super(message);
  }

  public BuildException(String message, Throwable cause) {
    super(message, cause);
  }

  /** 0: the stand-in's build exceptions carry their message only, no error code. */
  public int getErrorCode() {
    return 0;
  }
}
