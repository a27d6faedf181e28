/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class SAP_DesignTimeConfiguration extends com.sap.lcr.api.sapmodel.CIM_ManagedElement {

  public String getDisplayPath() {
    return null;
  }

  public String getName() {
    return null;
  }

  public String[] getNatures() {
    return null;
  }
}
