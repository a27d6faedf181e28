/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class JavaCIMObjectAccessor {

  public com.sap.lcr.api.sapmodel.CIMInstancepathJavacimobject[] associators(com.sap.lcr.api.sapmodel.SAP_DesignTimeConfiguration arg0, Object arg1, Object arg2, Object arg3, Object arg4, Object arg5) {
    return null;
  }
}
