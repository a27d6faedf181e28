/*
 * Stand-in for the maker's development-configuration API (com.sap.tc.devconf).
 */
package com.sap.tc.devconf;
public class UsedDCSearchInstruction {
  public static final com.sap.tc.devconf.UsedDCSearchInstruction DO_NOT_APPLY_RECURSIVE_SEARCH = new UsedDCSearchInstruction(null, false);

  public UsedDCSearchInstruction(com.sap.tc.devconf.DCUsageFilter usageFilter, boolean applyRecursiveSearch) {
  }
}
