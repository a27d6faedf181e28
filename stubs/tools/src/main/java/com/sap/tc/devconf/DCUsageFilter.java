/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class DCUsageFilter {

  public DCUsageFilter(boolean arg0, boolean arg1, boolean arg2, boolean arg3, boolean arg4) {
  }
}
