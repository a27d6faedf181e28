/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class IllegalDependencyException extends com.sap.tc.devconf.DevConfigException {

  public IllegalDependencyException(String message) {
    super(message);
  }

  public IllegalDependencyException(String message, Throwable cause) {
    super(message, cause);
  }
}
