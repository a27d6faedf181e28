/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class CIM_ManagedElement {

  public String getCaption() {
    return null;
  }

  public String getDescription() {
    return null;
  }
}
