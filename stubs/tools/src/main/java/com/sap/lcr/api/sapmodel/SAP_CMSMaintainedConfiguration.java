/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 * The association of a configuration with the change management server that maintains it.
 */
package com.sap.lcr.api.sapmodel;
public class SAP_CMSMaintainedConfiguration {
  public static com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject getClassname() {
    return new CIMInstancepathJavacimobject(SAP_CMSMaintainedConfiguration.class);
  }
}
