/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class SAP_DesignTimeConfiguration extends com.sap.lcr.api.sapmodel.CIM_ManagedElement {
  public java.io.File file;

  public SAP_DesignTimeConfiguration(java.io.File arg0) {
    this.file = arg0;
  }

  public String getDisplayPath() {
    return file.getPath();
  }

  public String getName() {
    return file.getName().substring(0, file.getName().length() - ".confdef".length());
  }

  public String[] getNatures() {
    return new String[0];
  }
}
