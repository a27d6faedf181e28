/*
 * Stand-in for the maker's component library: DC and public-part metadata (com.sap.tc.complib).
 * A development configuration is defined on a change management server; none answers here.
 */
package com.sap.tc.complib;
public class ConfigurationFactory {

  public static com.sap.tc.complib.DevelopmentConfiguration initializeDevelopmentConfiguration(com.sap.tc.complib.provider.ConfigurationInputProvider arg0) throws com.sap.tc.complib.xml.XMLException, com.sap.tc.complib.provider.ProviderException, com.sap.tc.complib.validate.ValidationException, java.io.IOException {
    throw new com.sap.tc.complib.provider.ProviderException("development configurations come from a change management server; this machine reads none");
  }

  public static com.sap.tc.complib.DevelopmentConfiguration initializeDevelopmentConfiguration(com.sap.tc.complib.provider.StreamConfigInputProvider arg0) throws com.sap.tc.complib.xml.XMLException, com.sap.tc.complib.provider.ProviderException, com.sap.tc.complib.validate.ValidationException, java.io.IOException {
    throw new com.sap.tc.complib.provider.ProviderException("development configurations come from a change management server; this machine reads none");
  }
}
