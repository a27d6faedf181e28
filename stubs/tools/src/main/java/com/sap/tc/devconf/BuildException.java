/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class BuildException extends com.sap.tc.devconf.DevConfigException {

  public BuildException(String arg0) {
    super(arg0);
  }

  public BuildException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }

  /** 0: the stand-in's build exceptions carry their message only, no error code. */
  public int getErrorCode() {
    return 0;
  }
}
