/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 * The change management server that maintains a configuration, known by its URL.
 */
package com.sap.lcr.api.sapmodel;
public class SAP_ChangeManagementServer {
  private final String url;

  SAP_ChangeManagementServer(String url) {
    this.url = url;
  }

  public static com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject getClassname() {
    return new CIMInstancepathJavacimobject(SAP_ChangeManagementServer.class);
  }

  public String getURL() {
    return url;
  }
}
