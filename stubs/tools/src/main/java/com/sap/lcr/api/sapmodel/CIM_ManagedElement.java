/*
 * Stand-in for the maker's landscape-directory and name-server clients (com.sap.lcr).
 * An element the landscape directory lists, with the caption and description it was given.
 */
package com.sap.lcr.api.sapmodel;
public class CIM_ManagedElement {
  String caption;
  String description;

  public String getCaption() {
    return caption;
  }

  public String getDescription() {
    return description;
  }
}
