/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class ConnectionContext {

  public ConnectionContext() {
  }

  public ConnectionContext(String arg0, String arg1, java.security.KeyStore arg2, Object arg3) {
  }

  public String getPassword() {
    return null;
  }

  public String getUserName() {
    return null;
  }
}
