/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class SAP_CMSMaintainedConfiguration {

  public static com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject getClassname() {
    return null;
  }
}
