/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.cmpconf;
public class ConfigDeltaWriter {

  public void print(com.sap.tc.complib.cmpconf.IConfigComparisonResult comparisonResult, java.io.PrintWriter writer) {
    writer.println(comparisonResult.getConfigurationDelta());
  }
}
