/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 * The path of an object of the landscape directory: the object (or, for a class name, its class).
 */
package com.sap.lcr.api.sapmodel;
public class CIMInstancepathJavacimobject {
  private final Object object;

  CIMInstancepathJavacimobject(Object object) {
    this.object = object;
  }

  public Object getJavaCIMObject() {
    return object;
  }
}
