/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 */
package com.sap.lcr.api.sapmodel;
public class CIMInstancenameJavacimobject {
  public Object object;

  public CIMInstancenameJavacimobject(Object object) {
    this.object = object;
  }

  public Object getJavaCIMObject() {
    return object;
  }
}
