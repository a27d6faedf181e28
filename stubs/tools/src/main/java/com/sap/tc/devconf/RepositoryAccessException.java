/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class RepositoryAccessException extends com.sap.tc.devconf.DevConfigException {

  public RepositoryAccessException(String message) {
    super(message);
  }

  public RepositoryAccessException(String message, Throwable cause) {
    super(message, cause);
  }
}
