/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class DCName {

  public DCName(String arg0, String arg1) {
  }
}
