/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class CIMInstancepathJavacimobject {

  public Object getJavaCIMObject() {
    return null;
  }
}
