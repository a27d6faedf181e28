/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class ConnectionContext {
  public String user;
  public String password;

  public ConnectionContext(String user, String password, java.security.KeyStore keyStore, Object arg3) {
    this.user = user;
    this.password = password;
  }

  public String getPassword() {
    return password;
  }

  public String getUserName() {
    return user;
  }
}
