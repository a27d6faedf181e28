/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class ConnectionContext {
  public String user;
  public String password;

  public ConnectionContext(String arg0, String arg1, java.security.KeyStore arg2, Object arg3) {
    this.user = arg0;
    this.password = arg1;
  }

  public String getPassword() {
    return password;
  }

  public String getUserName() {
    return user;
  }
}
