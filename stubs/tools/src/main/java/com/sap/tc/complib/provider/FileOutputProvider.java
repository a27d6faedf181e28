/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 */
package com.sap.tc.complib.provider;
public class FileOutputProvider {

  public FileOutputProvider() {
  }

  public FileOutputProvider(String arg0, com.sap.tc.complib.DevelopmentComponent arg1) {
  }

  public void selectPublicPart(String arg0) throws com.sap.tc.complib.provider.ProviderException {
  }
}
