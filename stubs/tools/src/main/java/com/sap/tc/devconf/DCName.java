/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 * The name and vendor of a development component.
 */
package com.sap.tc.devconf;
public class DCName {
  final String name;
  final String vendor;

  public DCName(String dcName, String dcVendor) {
    name = dcName;
    vendor = dcVendor;
  }
}
