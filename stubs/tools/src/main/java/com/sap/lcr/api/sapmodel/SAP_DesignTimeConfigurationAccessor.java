/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class SAP_DesignTimeConfigurationAccessor extends com.sap.lcr.api.sapmodel.JavaCIMObjectAccessor {

  public SAP_DesignTimeConfigurationAccessor() {
  }

  public SAP_DesignTimeConfigurationAccessor(com.sap.lcr.api.cimclient.CIMClient arg0) {
  }

  public com.sap.lcr.api.sapmodel.CIMInstancenameJavacimobject[] enumerateInstances(boolean arg0, boolean arg1, Object arg2) throws com.sap.lcr.api.cimclient.LcrException {
    return null;
  }

  public com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration getInstance(String arg0) {
    return null;
  }
}
