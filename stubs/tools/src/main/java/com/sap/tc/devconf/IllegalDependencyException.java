/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class IllegalDependencyException extends com.sap.tc.devconf.DevConfigException {

  public IllegalDependencyException(String arg0) {
    super(arg0);
  }

  public IllegalDependencyException(String arg0, Throwable arg1) {
    super(arg0, arg1);
  }
}
